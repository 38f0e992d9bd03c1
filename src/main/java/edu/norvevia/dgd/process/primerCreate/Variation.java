/*
 * Holds one genomic variation record as a plain mutable bean: a name and id, a chromosome, integer
 * start and stop positions, an integer score, and the remaining attributes kept as unparsed
 * strings. Callers fill it through setters and read it back through getters. No method checks or
 * converts values, so the order of start and stop, and the format of the string fields, are
 * whatever the caller stored. Instances come back in lists from the primer DAO and can be handed
 * on to amplicon building.
 */
package edu.norvevia.dgd.process.primerCreate;

public class Variation {

	/**
	 * Fields have package access, so classes in this package can read or write them directly
	 * without going through the setters.
	 */
	String varName;
	String vid;
	String vChr;
	/**
	 * Only the positions and the score are numeric; numeric-looking values such as inExonNumber
	 * and mapWeight are strings and must be parsed by whoever reads them.
	 */
	int vstart;
	int vstop;
	int score;
	String vStrand;
	String refNCBI;
	String refUCSC;
	String vObserved;
	String vMoltype;
	String vClass;
	String vValid;
	String vAvgHet;
	String vFunc;
	String vAlleleFreqCt;
	String varAlleles;
	String varAlleleFreqs;
	String inExonNumber;
	String mapWeight;
	
	public String getVarName() {
		return varName;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
	public String getVid() {
		return vid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	/**
	 * Accessors for fields with a lowercase v prefix keep that prefix as it stands, as in getvChr,
	 * so callers must use exactly that spelling.
	 */
	public String getvChr() {
		return vChr;
	}
	public void setvChr(String vChr) {
		this.vChr = vChr;
	}
	public int getVstart() {
		return vstart;
	}
	public void setVstart(int vstart) {
		this.vstart = vstart;
	}
	public int getVstop() {
		return vstop;
	}
	public void setVstop(int vstop) {
		this.vstop = vstop;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public String getvStrand() {
		return vStrand;
	}
	public void setvStrand(String vStrand) {
		this.vStrand = vStrand;
	}
	public String getRefNCBI() {
		return refNCBI;
	}
	public void setRefNCBI(String refNCBI) {
		this.refNCBI = refNCBI;
	}
	public String getRefUCSC() {
		return refUCSC;
	}
	public void setRefUCSC(String refUCSC) {
		this.refUCSC = refUCSC;
	}
	public String getvObserved() {
		return vObserved;
	}
	public void setvObserved(String vObserved) {
		this.vObserved = vObserved;
	}
	public String getvMoltype() {
		return vMoltype;
	}
	public void setvMoltype(String vMoltype) {
		this.vMoltype = vMoltype;
	}
	public String getvClass() {
		return vClass;
	}
	public void setvClass(String vClass) {
		this.vClass = vClass;
	}
	public String getvValid() {
		return vValid;
	}
	public void setvValid(String vValid) {
		this.vValid = vValid;
	}
	public String getvAvgHet() {
		return vAvgHet;
	}
	public void setvAvgHet(String vAvgHet) {
		this.vAvgHet = vAvgHet;
	}
	public String getvFunc() {
		return vFunc;
	}
	public void setvFunc(String vFunc) {
		this.vFunc = vFunc;
	}
	public String getvAlleleFreqCt() {
		return vAlleleFreqCt;
	}
	public void setvAlleleFreqCt(String vAlleleFreqCt) {
		this.vAlleleFreqCt = vAlleleFreqCt;
	}
	public String getVarAlleles() {
		return varAlleles;
	}
	public void setVarAlleles(String varAlleles) {
		this.varAlleles = varAlleles;
	}
	public String getVarAlleleFreqs() {
		return varAlleleFreqs;
	}
	public void setVarAlleleFreqs(String varAlleleFreqs) {
		this.varAlleleFreqs = varAlleleFreqs;
	}
	public String getInExonNumber() {
		return inExonNumber;
	}
	public void setInExonNumber(String inExonNumber) {
		this.inExonNumber = inExonNumber;
	}
	public String getMapWeight() {
		return mapWeight;
	}
	public void setMapWeight(String mapWeight) {
		this.mapWeight = mapWeight;
	}
	
		
}
