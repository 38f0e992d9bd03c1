/*
 * Extends UcscGeneExon with a size, coding bounds, a Coverage record, a pseudoscore, a list of
 * VariationMutSpec records and its own chromosome. VariationMutSpec.returnVariantsForGene fills
 * the variant list of each exon it visits.
 */
package edu.norvevia.dgd.dataObject;

import edu.norvevia.dgd.process.primerCreate.UcscGeneExon;

import java.util.List;

public class Exon extends UcscGeneExon {
	int exonSize;
	int codingExonStart;
	int codingExonStop;
		
	Coverage coverage;
	String pseudoscore;
	/**
	 * Each setter call replaces the list rather than appending to it. returnVariantsForGene sets a
	 * fresh list, possibly empty, on every exon it visits.
	 */
	List<VariationMutSpec> exonVariantsLIst;
	/**
	 * Private, so ExacExon reaches it only through getChr and setChr.
	 */
	private String chr;
	

	
	public int getExonSize() {
		return exonSize;
	}
	public void setExonSize(int exonSize) {
		this.exonSize = exonSize;
	}
	public int getCodingExonStart() {
		return codingExonStart;
	}
	public void setCodingExonStart(int codingExonStart) {
		this.codingExonStart = codingExonStart;
	}
	public int getCodingExonStop() {
		return codingExonStop;
	}
	public void setCodingExonStop(int codingExonStop) {
		this.codingExonStop = codingExonStop;
	}
	public Coverage getCoverage() {
		return coverage;
	}
	public void setCoverage(Coverage coverage) {
		this.coverage = coverage;
	}
	public String getPseudoscore() {
		return pseudoscore;
	}
	public void setPseudoscore(String pseudoscore) {
		this.pseudoscore = pseudoscore;
	}
	public List<VariationMutSpec> getExonVariantsLIst() {
		return exonVariantsLIst;
	}
	public void setExonVariantsLIst(List<VariationMutSpec> exonVariantsLIst) {
		this.exonVariantsLIst = exonVariantsLIst;
	}
	public void setChr(String chr) {
		this.chr=chr;
	}
	
	public String getChr(){
		return chr;
	}
	
}
