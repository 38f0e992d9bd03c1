/*
 * A plain holder with a getter and setter per field and no checks, so any field stays null or zero
 * until it is set. The setters keep the lists they are given rather than copies, so a caller that
 * later changes such a list also changes the gene.
 */
package edu.norvevia.dgd.dataObject;

import java.util.List;

/**
 * A gene with its RefSeq transcripts and the HGMD variants that carry no exon position.
 */
public class Gene {
	/**
	 * The query tests key the gene map by this symbol, such as "DGDT1".
	 */
	String genesymbol;
	String chr;
	int start;
	int stop;
	List<Transcript> transcriptList;
	List<VariationMutSpec> variantListForGene;

	public String getGenesymbol() {
		return genesymbol;
	}
	public void setGenesymbol(String genesymbol) {
		this.genesymbol = genesymbol;
	}
	public String getChr() {
		return chr;
	}
	public void setChr(String chr) {
		this.chr = chr;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getStop() {
		return stop;
	}
	public void setStop(int stop) {
		this.stop = stop;
	}
	public List<Transcript> getTranscriptList() {
		return transcriptList;
	}
	public void setTranscriptList(List<Transcript> transcriptList) {
		this.transcriptList = transcriptList;
	}
	public List<VariationMutSpec> getVariantListForGene() {
		return variantListForGene;
	}
	public void setVariantListForGene(List<VariationMutSpec> variantListForGene) {
		this.variantListForGene = variantListForGene;
	}

}
