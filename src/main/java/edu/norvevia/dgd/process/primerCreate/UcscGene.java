/*
 * Holds one RefSeq transcript row as built by PrimerDAO.getGenesInRange: its location, strand,
 * symbol, names and the exon list parsed from the same row. getGeneExonVariantMap uses instances
 * as HashMap keys, and since no equals or hashCode is defined, two objects with equal fields are
 * still different keys.
 */
package edu.norvevia.dgd.process.primerCreate;

import java.util.List;

public class UcscGene {
	/**
	 * Filled with the unversioned refGene name by getGenesInRange.
	 */
	String geneId;
	String geneSymbol;
	String ucscGeneName;
	/**
	 * Starts as the refGene name and is replaced by the versioned name from getTranscriptForGene
	 * when one is found.
	 */
	String refSeqGeneName;
	int ucscGStart;
	int ucscGStop;
	String ucscGChr; 
	String ucscGStrand;
	List<UcscGeneExon> ucscGeneExonsList;
	List<UcscGeneTranscript> ucscGeneTranscriptList;
	/**
	 * Copied from the exonCount column rather than derived from the size of ucscGeneExonsList.
	 */
	int exonCounts;
	
	public String getGeneId() {
		return geneId;
	}
	public void setGeneId(String geneId) {
		this.geneId = geneId;
	}
	public String getGeneSymbol() {
		return geneSymbol;
	}
	public void setGeneSymbol(String geneSymbol) {
		this.geneSymbol = geneSymbol;
	}
	public String getUcscGeneName() {
		return ucscGeneName;
	}
	public void setUcscGeneName(String ucscGeneName) {
		this.ucscGeneName = ucscGeneName;
	}
	public String getRefSeqGeneName() {
		return refSeqGeneName;
	}
	public void setRefSeqGeneName(String refSeqGeneName) {
		this.refSeqGeneName = refSeqGeneName;
	}
	public List<UcscGeneExon> getUcscGeneExonsList() {
		return ucscGeneExonsList;
	}
	public void setUcscGeneExonsList(List<UcscGeneExon> ucscGeneExonsList) {
		this.ucscGeneExonsList = ucscGeneExonsList;
	}
	public int getExonCounts() {
		return exonCounts;
	}
	public void setExonCounts(int exonCounts) {
		this.exonCounts = exonCounts;
	}
	public int getUcscGStart() {
		return ucscGStart;
	}
	public void setUcscGStart(int ucscGStart) {
		this.ucscGStart = ucscGStart;
	}
	public int getUcscGStop() {
		return ucscGStop;
	}
	public void setUcscGStop(int ucscGStop) {
		this.ucscGStop = ucscGStop;
	}
	public String getUcscGChr() {
		return ucscGChr;
	}
	public void setUcscGChr(String ucscGChr) {
		this.ucscGChr = ucscGChr;
	}
	public String getUcscGStrand() {
		return ucscGStrand;
	}
	public void setUcscGStrand(String ucscGStrand) {
		this.ucscGStrand = ucscGStrand;
	}
	public List<UcscGeneTranscript> getUcscGeneTranscriptList() {
		return ucscGeneTranscriptList;
	}
	public void setUcscGeneTranscriptList(
			List<UcscGeneTranscript> ucscGeneTranscriptList) {
		this.ucscGeneTranscriptList = ucscGeneTranscriptList;
	}
	
	
}
