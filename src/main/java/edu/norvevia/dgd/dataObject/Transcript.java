/*
 * A plain holder with a getter and setter per field and no checks. The exon list is kept as given
 * rather than copied, and it stays null until setExons is called.
 */
package edu.norvevia.dgd.dataObject;

import java.util.List;

/**
 * One RefSeq transcript of a gene, with its coding bounds and exons.
 */
public class Transcript {
	String refSeqTranscriptId;
	int trStart;
	int trStop;
	/**
	 * In the query tests, cdsStart and cdsEnd sit 100 bases inside the transcript because
	 * insertRefGene writes them that way: a 1000..2000 transcript gives 1100 and 1900.
	 */
	int cdsStart;
	int cdsEnd;
	List<Exon> exons;

	public String getRefSeqTranscriptId() {
		return refSeqTranscriptId;
	}
	public void setRefSeqTranscriptId(String refSeqTranscriptId) {
		this.refSeqTranscriptId = refSeqTranscriptId;
	}
	public int getTrStart() {
		return trStart;
	}
	public void setTrStart(int trStart) {
		this.trStart = trStart;
	}
	public int getTrStop() {
		return trStop;
	}
	public void setTrStop(int trStop) {
		this.trStop = trStop;
	}
	public int getCdsStart() {
		return cdsStart;
	}
	public void setCdsStart(int cdsStart) {
		this.cdsStart = cdsStart;
	}
	public int getCdsEnd() {
		return cdsEnd;
	}
	public void setCdsEnd(int cdsEnd) {
		this.cdsEnd = cdsEnd;
	}
	public List<Exon> getExons() {
		return exons;
	}
	public void setExons(List<Exon> exons) {
		this.exons = exons;
	}

}
