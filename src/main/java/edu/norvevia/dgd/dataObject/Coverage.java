/*
 * Holds per-exon coverage figures as plain fields with bean-style accessors, and Exon keeps one
 * instance per exon. Apart from exonSize every value is a String, so nothing parses, checks or
 * converts it on the way in.
 */
package edu.norvevia.dgd.dataObject;

public class Coverage {
	/**
	 * Min, max and average stay as the caller's text, so parse them before comparing. String order
	 * differs from numeric order: "9" sorts after "10".
	 */
	String minCoverage;
	String maxCoverage;
	String avgCoverage;
	/**
	 * The only numeric field here. It is separate from Exon's own exonSize, and nothing keeps the
	 * two equal.
	 */
	int exonSize;
	String numBasesNotCoveredLessThan20X;
	String percentBasesNotCoveredgreaterThan20X;
	String percentageBasesCoveredGreateThan20X;
	String baitsInSSV5;
	public String getMinCoverage() {
		return minCoverage;
	}
	public void setMinCoverage(String minCoverage) {
		this.minCoverage = minCoverage;
	}
	public String getMaxCoverage() {
		return maxCoverage;
	}
	public void setMaxCoverage(String maxCoverage) {
		this.maxCoverage = maxCoverage;
	}
	public String getAvgCoverage() {
		return avgCoverage;
	}
	public void setAvgCoverage(String avgCoverage) {
		this.avgCoverage = avgCoverage;
	}
	public int getExonSize() {
		return exonSize;
	}
	public void setExonSize(int exonSize) {
		this.exonSize = exonSize;
	}
	public String getNumBasesNotCoveredLessThan20X() {
		return numBasesNotCoveredLessThan20X;
	}
	public void setNumBasesNotCoveredLessThan20X(
			String numBasesNotCoveredLessThan20X) {
		this.numBasesNotCoveredLessThan20X = numBasesNotCoveredLessThan20X;
	}
	public String getPercentBasesNotCoveredgreaterThan20X() {
		return percentBasesNotCoveredgreaterThan20X;
	}
	public void setPercentBasesNotCoveredgreaterThan20X(
			String percentBasesNotCoveredgreaterThan20X) {
		this.percentBasesNotCoveredgreaterThan20X = percentBasesNotCoveredgreaterThan20X;
	}
	public String getPercentageBasesCoveredGreateThan20X() {
		return percentageBasesCoveredGreateThan20X;
	}
	public void setPercentageBasesCoveredGreateThan20X(
			String percentageBasesCoveredGreateThan20X) {
		this.percentageBasesCoveredGreateThan20X = percentageBasesCoveredGreateThan20X;
	}
	public String getBaitsInSSV5() {
		return baitsInSSV5;
	}
	public void setBaitsInSSV5(String baitsInSSV5) {
		this.baitsInSSV5 = baitsInSSV5;
	}

}
