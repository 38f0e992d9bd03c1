/*
 * A plain holder with a getter and setter per field and no checks, so a text field stays null and
 * location stays zero until set. Its fields are package-private, so classes of this package can
 * read and write them without the accessors.
 */
package edu.norvevia.dgd.dataObject;

/**
 * A reference SNP of a TaqMan assay, as loaded into reference_snps.
 */
public class SNP {
	/**
	 * The rs name of the SNP.
	 */
	String dbsnpId;
	String assayId;
	String geneSymbol;
	String geneName;
	String contextSeq;
	String chr;
	/**
	 * This is an int, unlike the text fields, so an unset position reads as 0, not null.
	 */
	int location;
	/**
	 * The NCBI assembly build as text, such as "37"; the loaders store it as an integer.
	 */
	String ncbiAssembly;
	String snptype;
	String source;

	public String getDbsnpId() {
		return dbsnpId;
	}
	public void setDbsnpId(String dbsnpId) {
		this.dbsnpId = dbsnpId;
	}
	public String getAssayId() {
		return assayId;
	}
	public void setAssayId(String assayId) {
		this.assayId = assayId;
	}
	public String getGeneSymbol() {
		return geneSymbol;
	}
	public void setGeneSymbol(String geneSymbol) {
		this.geneSymbol = geneSymbol;
	}
	public String getGeneName() {
		return geneName;
	}
	public void setGeneName(String geneName) {
		this.geneName = geneName;
	}
	public String getContextSeq() {
		return contextSeq;
	}
	public void setContextSeq(String contextSeq) {
		this.contextSeq = contextSeq;
	}
	public String getChr() {
		return chr;
	}
	public void setChr(String chr) {
		this.chr = chr;
	}
	public int getLocation() {
		return location;
	}
	public void setLocation(int location) {
		this.location = location;
	}
	public String getNcbiAssembly() {
		return ncbiAssembly;
	}
	public void setNcbiAssembly(String ncbiAssembly) {
		this.ncbiAssembly = ncbiAssembly;
	}
	public String getSnptype() {
		return snptype;
	}
	public void setSnptype(String snptype) {
		this.snptype = snptype;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

}
