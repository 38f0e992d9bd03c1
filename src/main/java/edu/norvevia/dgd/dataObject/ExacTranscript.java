/*
 * Extends Transcript with per-transcript values: identifiers, an ExacExon list, coding start and
 * end as ints, and fifteen metrics held as text. It only stores data, and every accessor passes a
 * reference or value in or out with no checks.
 */
package edu.norvevia.dgd.dataObject;

import java.util.List;

public class ExacTranscript extends Transcript {
	String exacTranscriptName;
	String ucscKnwonTranscriptId;
	/**
	 * The list reference is kept as given, so later changes made through the caller's list show up
	 * here. A null is stored unchanged.
	 */
	List<ExacExon> exonsList; 
	/**
	 * A String that nothing ties to exonsList.size(), so set both together when either changes.
	 */
	String numExons;
	/**
	 * Coding bounds are ints, so a transcript whose bounds were never set reports 0 for both
	 * rather than null.
	 */
	int exaccdsStart;
	int exaccdsEnd;
	/**
	 * The first twelve metrics form four groups of three (mu, n, exp, Z), each split into Syn, Mis
	 * and Lof. All are text and must be parsed before any arithmetic.
	 */
	String muSyn;
    String muMis;
    String muLof;
    String nSyn;
    String nMis;
    String nLof;
    String expSyn;
    String expMis;
    String expLof;
    String synZ;
    String misZ;
    String lofZ;
    String plI;
    String pREC;
    String pNull;
    
	public String getExacTranscriptName() {
		return exacTranscriptName;
	}
	public void setExacTranscriptName(String exacTranscriptName) {
		this.exacTranscriptName = exacTranscriptName;
	}
	public String getUcscKnwonTranscriptId() {
		return ucscKnwonTranscriptId;
	}
	public void setUcscKnwonTranscriptId(String ucscKnwonTranscriptId) {
		this.ucscKnwonTranscriptId = ucscKnwonTranscriptId;
	}
	public List<ExacExon> getExonsList() {
		return exonsList;
	}
	public void setExonsList(List<ExacExon> exonsList) {
		this.exonsList = exonsList;
	}
	public String getNumExons() {
		return numExons;
	}
	public void setNumExons(String numExons) {
		this.numExons = numExons;
	}
	public int getExaccdsStart() {
		return exaccdsStart;
	}
	public void setExaccdsStart(int exaccdsStart) {
		this.exaccdsStart = exaccdsStart;
	}
	public int getExaccdsEnd() {
		return exaccdsEnd;
	}
	public void setExaccdsEnd(int exaccdsEnd) {
		this.exaccdsEnd = exaccdsEnd;
	}
	public String getMuSyn() {
		return muSyn;
	}
	public void setMuSyn(String muSyn) {
		this.muSyn = muSyn;
	}
	public String getMuMis() {
		return muMis;
	}
	public void setMuMis(String muMis) {
		this.muMis = muMis;
	}
	public String getMuLof() {
		return muLof;
	}
	public void setMuLof(String muLof) {
		this.muLof = muLof;
	}
	/**
	 * getnSyn, getnMis, getnLof, getpREC and getpNull keep the field's lowercase first letter in
	 * the accessor name, so callers must use these exact spellings.
	 */
	public String getnSyn() {
		return nSyn;
	}
	public void setnSyn(String nSyn) {
		this.nSyn = nSyn;
	}
	public String getnMis() {
		return nMis;
	}
	public void setnMis(String nMis) {
		this.nMis = nMis;
	}
	public String getnLof() {
		return nLof;
	}
	public void setnLof(String nLof) {
		this.nLof = nLof;
	}
	public String getExpSyn() {
		return expSyn;
	}
	public void setExpSyn(String expSyn) {
		this.expSyn = expSyn;
	}
	public String getExpMis() {
		return expMis;
	}
	public void setExpMis(String expMis) {
		this.expMis = expMis;
	}
	public String getExpLof() {
		return expLof;
	}
	public void setExpLof(String expLof) {
		this.expLof = expLof;
	}
	public String getSynZ() {
		return synZ;
	}
	public void setSynZ(String synZ) {
		this.synZ = synZ;
	}
	public String getMisZ() {
		return misZ;
	}
	public void setMisZ(String misZ) {
		this.misZ = misZ;
	}
	public String getLofZ() {
		return lofZ;
	}
	public void setLofZ(String lofZ) {
		this.lofZ = lofZ;
	}
	public String getPlI() {
		return plI;
	}
	public void setPlI(String plI) {
		this.plI = plI;
	}
	public String getpREC() {
		return pREC;
	}
	public void setpREC(String pREC) {
		this.pREC = pREC;
	}
	public String getpNull() {
		return pNull;
	}
	public void setpNull(String pNull) {
		this.pNull = pNull;
	}
	
	
	
	
}
