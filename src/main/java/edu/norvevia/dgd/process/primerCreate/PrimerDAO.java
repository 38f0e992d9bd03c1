/*
 * Looks up chromosome sizes, variants from the snp138 table, and RefSeq genes with their exons and
 * versioned transcript names from a per-assembly UCSC database, and fetches amplicon sequence
 * through UcscDAS. Each query method opens its own connection with getUcscConnection(assembly),
 * binds the chromosome or names as parameters, maps rows into Variation or UcscGene objects, and
 * closes the connection in finally; failures are printed and rethrown. getGenesInRange calls
 * getTranscriptForGene and getExonsForGene for every row, so one gene query opens one extra
 * connection per gene. getGeneExonVariantMap then pairs those genes' exons with the first variant
 * of a list.
 */
package edu.norvevia.dgd.process.primerCreate;

import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.util.StringUtils;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimerDAO extends AbstractDAO {

	/**
	 * Converts the alleles, refNCBI, refUCSC and allele-frequency blobs into strings while variant
	 * rows are mapped.
	 */
	StringUtils su = new StringUtils();
	/**
	 * Padding in bases added on both sides of an exon when getGeneExonVariantMap tests whether a
	 * variant touches it.
	 */
	int splice =10;

	/**
	 * Wraps an assembly name in backticks and doubles any backtick inside it, so the query text
	 * reads it as a single database name; hg19 becomes `hg19` and a`b becomes `a``b`.
	 */
	private String quoteIdentifier(String name){
		return "`" + name.replace("`", "``") + "`";
	}
	
	/**
	 * Returns the size column of chromInfo for one chromosome. The table name is unqualified, so
	 * the database comes from the connection for the assembly, and unlike the other lookups an
	 * empty assembly is passed through without falling back to hg19.
	 */
	public int getChromSize(String chr, String assembly) throws Exception{
		int size =0; 
		String sql = "select chrom,size from chromInfo where chrom=?";
		Connection conn=null; 
		// A failed connection or query is printed and thrown on.
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getVariantsWithinnRange method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			ps.setString(1, chr);
			ResultSet rs=ps.executeQuery();
			while (rs.next()){
				// If more than one row matches, the last one wins. When there is no match, the
				// method returns 0.
				size= rs.getInt("size");
			}
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}		
		return size;
	}
	
	
	/**
	 * Fills a UcscDAS request for the region and returns whatever returnSeq gives back; an empty
	 * assembly falls back to hg19, and a null one throws at length().
	 */
	public String getAmpliconSequence(String chr, int start, int stop, String assembly) throws Exception{
		UcscDAS ucscDas = new UcscDAS();
		ucscDas.setChr(chr); ucscDas.setStart(start); ucscDas.setStop(stop); 
		if (assembly.length()>0) ucscDas.setAssembly(assembly); else ucscDas.setAssembly("hg19");
		ucscDas.setNucSeq("dna"); ucscDas.setSegment("segment"); 
		String ampliconSeq=ucscDas.returnSeq();
		return ampliconSeq;
	}
	
	/**
	 * Maps each gene to an exon that overlaps the first variant of vList once the exon is padded
	 * by splice on both sides, so an empty vList throws and later variants are ignored. Because
	 * put overwrites, a gene with several matching exons keeps the last one in its exon list,
	 * which on the minus strand is the lowest-numbered. UcscGene defines no equals or hashCode, so
	 * keys match by identity. Example: exon 100-200 and variant 205-206 give 210>=205 and 90<=206,
	 * so the pair is kept.
	 */
	public Map<UcscGene,UcscGeneExon> getGeneExonVariantMap(List<UcscGene> geneList, List<Variation> vList) throws Exception{
		Map<UcscGene,UcscGeneExon> geneExonVariantMap= new HashMap<UcscGene,UcscGeneExon>();
		for (UcscGene g : geneList){
			List<UcscGeneExon> eList = g.getUcscGeneExonsList();
			for (UcscGeneExon e : eList){
				if (e.getUcscExonStop()+splice>=vList.get(0).getVstart() && e.getUcscExonStart()-splice<=vList.get(0).getVstop() ){ 
					geneExonVariantMap.put(g, e);
				}
			}
		}
		return geneExonVariantMap;
	}
	
	/**
	 * Returns every snp138 row on chrom that overlaps start..end, sorted by chromStart, or an
	 * empty list when there is none; an empty assembly means hg19.
	 */
	public List<Variation> getVariantsWithinRange(String chrom, int start, int end, String assembly ) throws Exception{
		if (assembly.length()==0) assembly = "hg19";
		List<Variation> variantsList = new ArrayList<Variation>();
		// Only chrom is bound as a parameter; the int bounds are written into the text and the
		// assembly goes through quoteIdentifier. A row overlaps when it starts at or before end
		// and ends at or after start, so a variant at 95-101 is kept for the range 100-200.
		String sql=new StringBuilder().append("select s.* from ").append(quoteIdentifier(assembly)).append(".snp138 s\n")
				.append("where s.chrom=?").append("\n") 
				.append("and s.chromStart<=").append(end).append("\n")
				.append("and s.chromEnd>=").append(start).append("\n")
				.append("order by s.chromStart ASC").toString();		
		Connection conn=null; 
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getVariantsWithinnRange method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			ps.setString(1, chrom);
			ResultSet rs=ps.executeQuery();
			while (rs.next()){
				Variation v = new Variation();
				// The rs name fills both the display name and the id.
				v.setVarName(rs.getString("name")); v.setVid(rs.getString("name")); 
				v.setvChr(rs.getString("chrom"));
				v.setVstart(rs.getInt("chromStart")); v.setVstop(rs.getInt("chromEnd")); 
				Blob allBlob=rs.getBlob("alleles"); v.setVarAlleles(su.getBlobToString(allBlob));
				Blob refncbi = rs.getBlob("refNCBI"); v.setRefNCBI(su.getBlobToString(refncbi));
				Blob refucsc = rs.getBlob("refUCSC"); v.setRefUCSC(su.getBlobToString(refucsc));
				v.setvObserved(rs.getString("observed")); v.setvClass(rs.getString("class"));
				v.setvStrand(rs.getString("strand")); v.setvMoltype(rs.getString("molType"));
				v.setvFunc(rs.getString("func")); v.setvValid(rs.getString("valid"));
				variantsList.add(v);
			}
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}		
		return variantsList;
	}
	
	/**
	 * Runs the same overlap query as getVariantsWithinRange but never returns an empty list.
	 */
	public List<Variation> getVariantsInQuery(String chrom, int start, int end, String assembly ) throws Exception{
		if (assembly.length()==0) assembly = "hg19";
		List<Variation> variantsList = new ArrayList<Variation>();
		String sql=new StringBuilder().append("select s.* from ").append(quoteIdentifier(assembly)).append(".snp138 s\n")
				.append("where s.chrom=?").append("\n") 
				.append("and s.chromStart<=").append(end).append("\n")
				.append("and s.chromEnd>=").append(start).append("\n")
				.append("order by s.chromStart ASC").toString();		
		Connection conn=null; 
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getVariantsInQuery method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			ps.setString(1, chrom);
			ResultSet rs=ps.executeQuery();
			while (rs.next()){
				Variation v = new Variation();
				v.setVarName(rs.getString("name")); v.setVid(rs.getString("name")); 
				v.setvChr(rs.getString("chrom"));
				v.setVstart(rs.getInt("chromStart")); v.setVstop(rs.getInt("chromEnd")); 
				Blob allBlob=rs.getBlob("alleles"); v.setVarAlleles(su.getBlobToString(allBlob));
				Blob refncbi = rs.getBlob("refNCBI"); v.setRefNCBI(su.getBlobToString(refncbi));
				Blob refucsc = rs.getBlob("refUCSC"); v.setRefUCSC(su.getBlobToString(refucsc));
				v.setvObserved(rs.getString("observed")); v.setvClass(rs.getString("class"));
				v.setvStrand(rs.getString("strand")); v.setvMoltype(rs.getString("molType"));
				v.setvFunc(rs.getString("func")); v.setvValid(rs.getString("valid"));
				variantsList.add(v);
			}
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}
		
		// With no rows, one placeholder named novel is added. It covers exactly start..end and has
		// every text field set to NA, so the list always has at least one entry.
		if (variantsList.size()==0){ 
			System.out.println("no data");
			Variation v = new Variation(); v.setVarName("novel"); v.setVid("novel1"); 
			v.setvChr(chrom); v.setVstart(start); v.setVstop(end); 
			v.setVarAlleles("NA"); v.setRefNCBI("NA"); v.setRefUCSC("NA"); 
			v.setvObserved("NA"); v.setvClass("NA"); v.setvStrand("NA"); 
			v.setvMoltype("NA"); v.setvFunc("NA"); v.setvValid("NA");
			variantsList.add(v);
		}
			
		return variantsList;
	}
	
	/**
	 * Fetches snp138 rows whose name is in varNameList and groups them by name, since one name can
	 * map to several rows; names with no row are absent from the map. The assembly is not
	 * defaulted here.
	 */
	public Map<String,List<Variation>> getVariantsByName(List<String> varNameList, String assembly) throws Exception{
		Map<String,List<Variation>> mapVar = new HashMap<String,List<Variation>>();
		String varName="";
		// Builds one placeholder per name and cuts the trailing comma and space, so three names
		// give ?, ?, ?; an empty list leaves an empty string, and substring(0, -2) throws.
		for (String var : varNameList){ varName = varName+"?, "; }
		varName = varName.substring(0, varName.length()-2);  
		String sql=new StringBuilder().append("select s.* from ").append(quoteIdentifier(assembly)).append(".snp138 s\n")
				.append("where s.name in (").append(varName).append(")").toString();		
		Connection conn=null; 
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getVariantsByName method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			int index=1;
			// Binds the names in list order, one to each placeholder.
			for (String var : varNameList){ ps.setString(index++, var); }
			ResultSet rs=ps.executeQuery();
			while (rs.next()){
				Variation v = new Variation();
				v.setVarName(rs.getString("name")); v.setVid(rs.getString("name")); 
				v.setvChr(rs.getString("chrom"));
				v.setVstart(rs.getInt("chromStart")); v.setVstop(rs.getInt("chromEnd")); 
				Blob allBlob=rs.getBlob("alleles"); v.setVarAlleles(su.getBlobToString(allBlob));
				Blob refncbi = rs.getBlob("refNCBI"); v.setRefNCBI(su.getBlobToString(refncbi));
				Blob refucsc = rs.getBlob("refUCSC"); v.setRefUCSC(su.getBlobToString(refucsc));
				v.setvObserved(rs.getString("observed")); v.setvClass(rs.getString("class"));
				v.setvStrand(rs.getString("strand")); v.setvMoltype(rs.getString("molType"));
				v.setvFunc(rs.getString("func")); v.setvValid(rs.getString("valid"));
				// Unlike the range queries, these rows also carry the weight and allele-frequency
				// columns.
				v.setMapWeight(rs.getString("weight"));
				v.setvAlleleFreqCt(su.getBlobToString(rs.getBlob("alleleFreqCount"))); v.setVarAlleleFreqs(su.getBlobToString(rs.getBlob("alleleFreqs")));
				// Appends to the list already stored for this name or starts a new one.
				if (mapVar.containsKey(v.getVarName())){
					List<Variation> variationList = mapVar.get(v.getVarName());
					variationList.add(v);
					mapVar.put(v.getVarName(), variationList);
				}else {
					List<Variation> variantsList = new ArrayList<Variation>();
					variantsList.add(v);
					mapVar.put(v.getVarName(), variantsList);
				}
			}
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}		
		return mapVar;
	}
	
	/**
	 * Returns refGene transcripts on chrom whose span overlaps start..stop and that have a
	 * knownToRefSeq link to a knownGene entry; distinct drops repeats produced by the join. Each
	 * gene comes back with its exons and a versioned transcript name.
	 */
	public List<UcscGene> getGenesInRange(String chrom, int start, int stop, String assembly) throws Exception{
		List<UcscGene> geneList = new ArrayList<UcscGene>();
		Connection conn=null;
		if (assembly.length()==0) assembly = "hg19";
		String sql=new StringBuilder().append("select distinct r.name, r.chrom, r.strand, r.txStart, r.txEnd, r.name2, r.exonCount, r.exonStarts, r.exonEnds \n") 
				.append("from ").append(quoteIdentifier(assembly)).append(".refGene r, \n")
				.append(quoteIdentifier(assembly)).append(".knownGene k, \n").append(quoteIdentifier(assembly)).append(".knownToRefSeq kr \n")
				.append("where r.chrom=?").append("\n")
				.append("and r.txEnd>=").append(start).append("\n")
				.append("and r.txStart<=").append(stop).append("\n") 
				.append("and kr.value=r.name\n").append( " and kr.name=k.name;").toString();		
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getGeneInRange method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			ps.setString(1, chrom);
			ResultSet rs=ps.executeQuery();
			while (rs.next()){
				UcscGene ug = new UcscGene();				 
				ug.setGeneId(rs.getString("name")); 
				// refSeqGeneName must hold the plain refGene name before the next call, because
				// getTranscriptForGene reads it from the gene; geneId keeps the unversioned name.
				ug.setGeneSymbol(rs.getString("name2")); ug.setRefSeqGeneName(rs.getString("name")); 
				// Opens a second connection while this result set is still open, once per row.
				ug.setRefSeqGeneName(getTranscriptForGene(ug,assembly));
				ug.setUcscGChr(rs.getString("chrom")); 
				ug.setUcscGStart(rs.getInt("txStart")); ug.setUcscGStop(rs.getInt("txEnd"));
				ug.setUcscGStrand(rs.getString("strand")); 
				ug.setExonCounts(rs.getInt("exonCount"));
				// Reads exonStarts, exonEnds, strand and name from the current row, so it must run
				// before the next rs.next().
				List<UcscGeneExon> exonsList = getExonsForGene(rs);
				ug.setUcscGeneExonsList(exonsList);
				System.out.println("found gene"+ug.getGeneSymbol());
				geneList.add(ug);
			}
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}		
		return geneList;
	}
	
	/**
	 * Turns the comma-separated exonStarts and exonEnds blobs of the current row into exons
	 * numbered from 1 in the order the starts are listed.
	 */
	private List<UcscGeneExon> getExonsForGene(ResultSet rs) throws SQLException{
		List<UcscGeneExon> exonsList =  new ArrayList<UcscGeneExon>();
		Blob blob = rs.getBlob("exonStarts");
		// Reads all but the last byte of the blob. The split uses limit -1, so trailing empty
		// fields are kept, and each field left must parse as an integer.
		byte [] bdata = blob.getBytes(1, (int)blob.length()-1);
		String exonStarts = new String(bdata);
		String [] exonStartList = exonStarts.trim().split(",",-1);
		Blob blob1 = rs.getBlob("exonEnds");
		byte [] bdata1 = blob1.getBytes(1, (int)blob1.length()-1);
		String exonEnds = new String(bdata1);
		String [] exonEndsList = exonEnds.trim().split(",",-1);
		// Any strand other than + takes the else branch.
		if (rs.getString("strand").equals("+")){
			for (int i=0; i<exonStartList.length; i++){
				UcscGeneExon e = new UcscGeneExon();
				int num = i+1;
				e.setExonNumber(num);
				e.setExonParentTranscriptAccId(rs.getString("name"));
				e.setUcscExonId(rs.getString("name")+"_E"+num);
				e.setUcscExonStart(Integer.parseInt(exonStartList[i]));
				e.setUcscExonStop(Integer.parseInt(exonEndsList[i]));				
				exonsList.add(e);
			}
		}else{
			// On the minus strand the list is built from the last field back, but numbers still
			// follow the field index: with three exons the list holds _E3, _E2, _E1 in that order.
			for (int i=exonStartList.length-1; i>=0; i--){
				UcscGeneExon e = new UcscGeneExon();
				int num = i+1;
				e.setExonNumber(num);
				e.setExonParentTranscriptAccId(rs.getString("name"));
				e.setUcscExonId(rs.getString("name")+"_E"+num);
				e.setUcscExonStart(Integer.parseInt(exonStartList[i]));
				e.setUcscExonStop(Integer.parseInt(exonEndsList[i]));
				exonsList.add(e);
			}
		}
		return exonsList;
	}
	
	/**
	 * The method returns the accession with its version appended, for example NM_000546 becoming
	 * NM_000546.5. If no row matches, it returns the unversioned name unchanged. The last
	 * matching row wins.
	 */
	public String getTranscriptForGene(UcscGene gene,String assembly) throws Exception{
		Connection conn=null; 
		String name = gene.getRefSeqGeneName();
		if (assembly.length()==0) assembly="hg19";
		// refGene and gbCdnaInfo are unqualified, so they are read from the database of the
		// connection; the bin column is selected but not read.
		String sql = "select rg.bin as '#bin', CONCAT(rg.name,'.',gi.version) as 'name'  \n" +
				"from refGene rg inner join gbCdnaInfo gi on rg.name=gi.acc\n"+
				"where rg.name=?"; 
		try{ conn=this.getUcscConnection(assembly);  System.out.println("in getTranscript method.."+conn);} catch (Exception connectionException){ connectionException.printStackTrace(); throw connectionException;}
		System.out.println(sql);
		try{ 
			PreparedStatement ps=conn.prepareStatement(sql);
			ps.setString(1, gene.getRefSeqGeneName());
			ResultSet rs=ps.executeQuery();
			while (rs.next()){name = rs.getString("name"); }
		}catch(Exception excecutionException){excecutionException.printStackTrace(); throw excecutionException;}
		finally{try{ conn.close();}catch(Exception closeConn){closeConn.printStackTrace();}}		
		return name;
	}
}
