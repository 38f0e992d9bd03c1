/*
 * Holds one exon of a transcript, created by PrimerDAO.getExonsForGene from the exonStarts and
 * exonEnds lists and tested against a variant's span in getGeneExonVariantMap.
 */
package edu.norvevia.dgd.process.primerCreate;

public class UcscGeneExon {
	String ucscExonId;
	/**
	 * Start and stop come straight from the parsed fields; getGeneExonVariantMap widens them by
	 * splice when checking overlap.
	 */
	int ucscExonStart;
	int ucscExonStop;
	String ucscExonStrand;
	String ucscExonPhase; 
	/**
	 * One-based position of the start field in the row, independent of strand.
	 */
	int exonNumber;
	/**
	 * Set to the refGene name of the row the exon came from.
	 */
	String exonParentTranscriptAccId;
	/**
	 * Starts as an empty string rather than null.
	 */
	String equalExon="";
	
	public String getUcscExonId() {
		return ucscExonId;
	}
	public void setUcscExonId(String ucscExonId) {
		this.ucscExonId = ucscExonId;
	}
	public int getUcscExonStart() {
		return ucscExonStart;
	}
	public void setUcscExonStart(int ucscExonStart) {
		this.ucscExonStart = ucscExonStart;
	}
	public int getUcscExonStop() {
		return ucscExonStop;
	}
	public void setUcscExonStop(int ucscExonStop) {
		this.ucscExonStop = ucscExonStop;
	}
	public String getUcscExonStrand() {
		return ucscExonStrand;
	}
	public void setUcscExonStrand(String ucscExonStrand) {
		this.ucscExonStrand = ucscExonStrand;
	}
	public String getUcscExonPhase() {
		return ucscExonPhase;
	}
	public void setUcscExonPhase(String ucscExonPhase) {
		this.ucscExonPhase = ucscExonPhase;
	}
	public int getExonNumber() {
		return exonNumber;
	}
	public void setExonNumber(int exonNumber) {
		this.exonNumber = exonNumber;
	}
	public String getExonParentTranscriptAccId() {
		return exonParentTranscriptAccId;
	}
	public void setExonParentTranscriptAccId(String exonParentTranscriptAccId) {
		this.exonParentTranscriptAccId = exonParentTranscriptAccId;
	}
	public String getEqualExon() {
		return equalExon;
	}
	public void setEqualExon(String equalExon) {
		this.equalExon = equalExon;
	}
	
}
