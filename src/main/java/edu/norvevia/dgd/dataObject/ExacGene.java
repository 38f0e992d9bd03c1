/*
 * Extends Gene with a known-gene id, an Ensembl symbol and a list of ExacTranscript objects, all
 * stored and read through plain accessors with no checks.
 */
package edu.norvevia.dgd.dataObject;

import java.util.List;

public class ExacGene extends Gene {

	String ucscKnownGene;
	String ensemblGeneSymbol;
	List<ExacTranscript> ensemblTranscript;

	public String getEnsemblGeneSymbol() {
		return ensemblGeneSymbol;
	}

	public void setEnsemblGeneSymbol(String ensemblGeneSymbol) {
		this.ensemblGeneSymbol = ensemblGeneSymbol;
	}

	public List<ExacTranscript> getEnsemblTranscript() {
		return ensemblTranscript;
	}

	public void setEnsemblTranscript(List<ExacTranscript> ensemblTranscript) {
		this.ensemblTranscript = ensemblTranscript;
	}

	/**
	 * Both chr overrides read and write the chr field inherited from Gene directly, with no prefix
	 * handling.
	 */
	@Override
	public String getChr() {
		return chr;
	}

	@Override
	public void setChr(String chr) {
		this.chr = chr;
	}

	public String getUcscKnownGene() {
		return ucscKnownGene;
	}

	public void setUcscKnownGene(String ucscKnownGene) {
		this.ucscKnownGene = ucscKnownGene;
	}

}
