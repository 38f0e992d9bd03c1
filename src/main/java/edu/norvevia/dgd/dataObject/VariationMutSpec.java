/*
 * Carries one mutation record from the hgmd_pro.allmut table and also loads such records onto
 * genes. returnGenesWithVariantsForGene opens one MySQL connection for the assembly and runs
 * returnVariantsForGene on each gene in the map. It writes each result back under the same key,
 * then closes the connection. returnVariantsForGene first queries, for each exon of every
 * transcript, the rows that overlap the padded exon and stores them on that exon. It then queries
 * the gene's rows that have no start coordinate and stores those on the gene.
 */
package edu.norvevia.dgd.dataObject;

import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.process.primerCreate.Variation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VariationMutSpec extends Variation {

	/**
	 * Fields are public and also have accessors; the loaders below fill them only through the
	 * setters.
	 */
	public String gene;
	public String	disease;
	public String	amino;
	public String	base;
	public String	tag;
	public String	gdbid;
	public String	omimid;
	public String	deletion;
	public String	insertion;
	public String	codon;
	public String	codonAff;
	public String	descr;
	public String	hgvs;
	public String	hgvsAlt;
	public String	dbsnp;
	public String	pmid;
	public String	acc_num;
	public String chr;
	public int startCoord;
	public int endCoord;

	/**
	 * Mutates and returns the same map it is given. An empty assembly falls back to hg19, while a
	 * null one throws on length() before any connection opens.
	 */
	public Map<String, Gene> returnGenesWithVariantsForGene(Map<String, Gene> geneMap, String assembly) throws Exception{
		Set<String> geneNamesSet = geneMap.keySet();
		// Looping over a copy of the keys keeps the put calls below away from the set being
		// iterated.
		ArrayList<String> genelist = new ArrayList<String>();
		genelist.addAll(geneNamesSet);
		AbstractDAO db = new AbstractDAO();
		Connection conn = null;
		if (assembly.length()==0)
			assembly="hg19";
		try {
			conn = db.getLocalMysqlConnection(assembly);
			for (String gene : genelist){
				Gene geneObj =  geneMap.get(gene);
				System.out.println("querying gene:" + gene);
				geneObj = returnVariantsForGene(geneObj, conn);
				geneMap.put(gene, geneObj );
			}
		}catch (Exception e){
			e.printStackTrace();
			throw e;
	 	}finally{
	 		if (conn != null)
	 			conn.close();
	 	}
		return geneMap;
	}
	
	/**
	 * Returns the same Gene it received, modified in place. The gene's chromosome must contain
	 * "chr": "chr7" splits to ["", "7"] and binds "7". A name without "chr" leaves one element, so
	 * index 1 throws ArrayIndexOutOfBoundsException.
	 */
	public Gene returnVariantsForGene(Gene gene, Connection conn) throws Exception{
		String hgmdSql = "";
		String hgmdOtherMutSql = "";
		if(gene.getGenesymbol().equalsIgnoreCase("ADA"))
			System.out.println("here");
		for(Transcript tr: gene.getTranscriptList()){
			for(Exon ex: tr.getExons()){
				// exon window padded by 15 bases on each side
				hgmdSql = "select * from hgmd_pro.allmut as a where a.gene=? and chromosome=? and startCoord<=? and endCoord>=?";
		
				PreparedStatement ps = conn.prepareStatement(hgmdSql);
				ps.setString(1, gene.getGenesymbol());
				ps.setString(2, gene.getChr().split("chr")[1]);
				// Overlap test against the padded window. For an exon at 1000–1200 the window is
				// 985–1215, so a row at 1210–1214 matches, while a row ending at 984 fails
				// endCoord>=985.
				ps.setObject(3, ex.getUcscExonStop()+15);
				ps.setObject(4, ex.getUcscExonStart()-15);
				ResultSet rs = ps.executeQuery();
				// A new list is made for each exon, so an exon with no matching rows still gets an
				// empty list instead of keeping an older one.
				List<VariationMutSpec> mutSpecList = new ArrayList<VariationMutSpec>();
				while(rs.next()){
					VariationMutSpec v = new VariationMutSpec();
					v.setGene(rs.getString("gene"));
					v.setDisease(rs.getString("disease"));
					v.setAcc_num(rs.getString("acc_num"));
					v.setAmino(rs.getString("amino"));
					v.setBase(rs.getString("base"));
					v.setTag(rs.getString("tag"));
					// The chromosome is stored as the table returns it, which is the form the
					// query matched, without the chr prefix.
					v.setChr(rs.getString("chromosome"));
					v.setStartCoord(rs.getInt("startCoord"));
					v.setEndCoord(rs.getInt("endCoord"));
					v.setCodon(rs.getString("codon"));
					v.setGdbid(rs.getString("gdbid"));
					v.setOmimid(rs.getString("omimid"));
					v.setCodonAff(rs.getString("codonAff"));
					v.setDbsnp(rs.getString("dbsnp"));
					v.setHgvs(rs.getString("hgvs"));
					// hgvsAlt is filled from the hgvsAll column; keep this mapping the same in
					// both loops.
					v.setHgvsAlt(rs.getString("hgvsAll"));
					v.setDeletion(rs.getString("deletion"));
					v.setInsertion(rs.getString("insertion"));
					v.setDescr(rs.getString("descr"));
					v.setPmid(rs.getString("pmid"));
					mutSpecList.add(v);
				}
				if(mutSpecList.size()>0)
					System.out.println("here!");
				ex.setExonVariantsLIst(mutSpecList);
				// Closing the statement also closes its ResultSet, as JDBC requires.
				ps.close();
			}
		}
		// gene mutations without exon positions
		hgmdOtherMutSql = "select * from hgmd_pro.allmut as a where a.gene=? and a.startCoord is null";
		
		// This query does not depend on transcripts, so it runs even for a gene that has none.
		PreparedStatement ps = conn.prepareStatement(hgmdOtherMutSql);
		ps.setString(1, gene.getGenesymbol());
		ResultSet rs = ps.executeQuery();
		List<VariationMutSpec> geneMutSpecList = new ArrayList<VariationMutSpec>();
		while(rs.next()){
			VariationMutSpec v = new VariationMutSpec();
			v.setGene(rs.getString("gene"));
			v.setDisease(rs.getString("disease"));
			v.setAcc_num(rs.getString("acc_num"));
			v.setAmino(rs.getString("amino"));
			v.setBase(rs.getString("base"));
			v.setTag(rs.getString("tag"));
			v.setChr(rs.getString("chromosome"));
			// startCoord is NULL for every row here, and getInt turns SQL NULL into 0, so all of
			// these records carry startCoord 0.
			v.setStartCoord(rs.getInt("startCoord"));
			v.setEndCoord(rs.getInt("endCoord"));
			v.setCodon(rs.getString("codon"));
			v.setGdbid(rs.getString("gdbid"));
			v.setOmimid(rs.getString("omimid"));
			v.setCodonAff(rs.getString("codonAff"));
			v.setDbsnp(rs.getString("dbsnp"));
			v.setHgvs(rs.getString("hgvs"));
			v.setHgvsAlt(rs.getString("hgvsAll"));
			v.setDeletion(rs.getString("deletion"));
			v.setInsertion(rs.getString("insertion"));
			v.setDescr(rs.getString("descr"));
			v.setPmid(rs.getString("pmid"));
			geneMutSpecList.add(v);
		}
		ps.close();
		// Replaces the gene-level list with the new one, which is empty when no row matched.
		gene.setVariantListForGene(geneMutSpecList);
		
	
		return gene;
	}
	public String getGene() {
		return gene;
	}
	public void setGene(String gene) {
		this.gene = gene;
	}
	
	public String getDisease() {
		return disease;
	}
	public void setDisease(String disease) {
		this.disease = disease;
	}
	public String getAmino() {
		return amino;
	}
	public void setAmino(String amino) {
		this.amino = amino;
	}
	public String getBase() {
		return base;
	}
	public void setBase(String base) {
		this.base = base;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getGdbid() {
		return gdbid;
	}
	public void setGdbid(String gdbid) {
		this.gdbid = gdbid;
	}
	public String getOmimid() {
		return omimid;
	}
	public void setOmimid(String omimid) {
		this.omimid = omimid;
	}
	public String getDeletion() {
		return deletion;
	}
	public void setDeletion(String deletion) {
		this.deletion = deletion;
	}
	public String getInsertion() {
		return insertion;
	}
	public void setInsertion(String insertion) {
		this.insertion = insertion;
	}
	public String getCodon() {
		return codon;
	}
	public void setCodon(String codon) {
		this.codon = codon;
	}
	public String getCodonAff() {
		return codonAff;
	}
	public void setCodonAff(String codonAff) {
		this.codonAff = codonAff;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getHgvs() {
		return hgvs;
	}
	public void setHgvs(String hgvs) {
		this.hgvs = hgvs;
	}
	public String getHgvsAlt() {
		return hgvsAlt;
	}
	public void setHgvsAlt(String hgvsAlt) {
		this.hgvsAlt = hgvsAlt;
	}
	public String getDbsnp() {
		return dbsnp;
	}
	public void setDbsnp(String dbsnp) {
		this.dbsnp = dbsnp;
	}
	public String getPmid() {
		return pmid;
	}
	public void setPmid(String pmid) {
		this.pmid = pmid;
	}
	public String getAcc_num() {
		return acc_num;
	}
	public void setAcc_num(String acc_num) {
		this.acc_num = acc_num;
	}
	public String getChr() {
		return chr;
	}
	public void setChr(String chr) {
		this.chr = chr;
	}
	public int getStartCoord() {
		return startCoord;
	}
	public void setStartCoord(int startCoord) {
		this.startCoord = startCoord;
	}
	public int getEndCoord() {
		return endCoord;
	}
	public void setEndCoord(int endCoord) {
		this.endCoord = endCoord;
	}

}
