package edu.norvevia.dgd.dataObject;

/**
 * One sample's TaqMan call for one SNP assay, as loaded into sample_taqman_analysis_KB.
 */
public class SampleTaqmanSNP {
	/**
	 * The tests find and remove their rows by this name alone, "dgd-test", so rows of one
	 * experiment share it.
	 */
	String experimentName;
	String assayId;
	String sampleName;
	/**
	 * The call quality as text, such as "100.000"; the loader parses it as a number.
	 */
	String qual;
	/**
	 * Held as text next to genotype; the two are set separately and not checked against each
	 * other.
	 */
	String zygosity;
	String genotype;

	public String getExperimentName() {
		return experimentName;
	}
	public void setExperimentName(String experimentName) {
		this.experimentName = experimentName;
	}
	public String getAssayId() {
		return assayId;
	}
	public void setAssayId(String assayId) {
		this.assayId = assayId;
	}
	public String getSampleName() {
		return sampleName;
	}
	public void setSampleName(String sampleName) {
		this.sampleName = sampleName;
	}
	public String getQual() {
		return qual;
	}
	public void setQual(String qual) {
		this.qual = qual;
	}
	public String getZygosity() {
		return zygosity;
	}
	public void setZygosity(String zygosity) {
		this.zygosity = zygosity;
	}
	public String getGenotype() {
		return genotype;
	}
	public void setGenotype(String genotype) {
		this.genotype = genotype;
	}

}
