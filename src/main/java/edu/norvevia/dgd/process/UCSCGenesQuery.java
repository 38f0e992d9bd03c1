/*
 * Loads RefSeq gene models from a local MySQL database named by the assembly and groups them into
 * TreeMaps keyed by gene symbol. Each method opens its own connection through AbstractDAO and runs
 * one query. For every row it either creates a gene object from that row's chromosome and
 * transcript bounds or reuses the one already in the map. It then appends a transcript whose exons
 * come from the comma-separated exonStarts and exonEnds blobs. One method returns Gene objects for
 * all rows; the other joins knownToRefSeq and knownToEnsembl for a caller's symbol list and
 * returns ExacGene objects.
 */
package edu.norvevia.dgd.process;

import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.dataObject.ExacExon;
import edu.norvevia.dgd.dataObject.ExacGene;
import edu.norvevia.dgd.dataObject.ExacTranscript;
import edu.norvevia.dgd.dataObject.Exon;
import edu.norvevia.dgd.dataObject.Gene;
import edu.norvevia.dgd.dataObject.Transcript;
import edu.norvevia.dgd.util.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UCSCGenesQuery {
	
	/**
	 * Builds a map from gene symbol (name2) to Gene, with one Transcript per refGene row. Rows
	 * sharing a symbol are merged into the first Gene seen. That Gene keeps the chrom and
	 * txStart/txEnd of its first row, and every later transcript reuses those bounds. On any
	 * exception the stack trace is printed and the exception is thrown on.
	 */
	public Map<String, Gene> queryRefSeqGenesCreateGeneInfoMap(String assembly) throws Exception{
		
		// A TreeMap keeps the returned genes ordered by symbol.
		Map<String, Gene> geneDataMap = new TreeMap<String,Gene>();
		
		
		AbstractDAO db = new AbstractDAO();
		Connection conn = null;
		String ucscSql = "";
		try {
			
			// The assembly name picks the connection and also the schema that prefixes each table
			// in the SQL below.
			conn = db.getLocalMysqlConnection(assembly);
			// The inner join keeps only refGene rows that have a gbCdnaInfo entry, and trName
			// appends that entry's version, e.g. name NM_000001 with version 3 gives NM_000001.3.
			ucscSql = "select rg.bin as '#bin', CONCAT(rg.name,'.',gi.version) as 'trName', rg.chrom, rg.strand, rg.txStart, rg.txEnd, rg.cdsStart, rg.cdsEnd, rg.exonCount, rg.exonStarts, rg.exonEnds, rg.score, rg.name2, rg.cdsStartStat, rg.cdsEndStat, rg.exonFrames  \n" +
					"from "+quoteIdentifier(assembly)+".refGene rg inner join "+quoteIdentifier(assembly)+".gbCdnaInfo gi on rg.name=gi.acc"; 
			System.out.println(ucscSql);			
			PreparedStatement ps=conn.prepareStatement(ucscSql);    
			ResultSet rs=ps.executeQuery();   
			
			while(rs.next()){	
				Gene geneObj = new Gene ();
				List<Transcript> trList = new ArrayList<Transcript>();
				
				String genesymbol = rs.getString("name2");
				// A repeated symbol reuses the stored Gene and its transcript list, so the new
				// transcript is appended to that same list.
				if (geneDataMap.containsKey(genesymbol)){
					geneObj = geneDataMap.get(genesymbol);
					trList = geneObj.getTranscriptList();
				}else{
					geneObj.setGenesymbol(genesymbol);
					geneObj.setChr(rs.getString("chrom"));
					geneObj.setStart(Integer.parseInt(rs.getString("txStart")));
					geneObj.setStop(Integer.parseInt(rs.getString("txEnd")));
				}
				
				Transcript tr = new Transcript();
				tr.setRefSeqTranscriptId(rs.getString("trName"));
				// Transcript bounds come from the gene, which holds the first row seen for this
				// symbol, not from this row's txStart/txEnd.
				tr.setTrStart(geneObj.getStart());
				tr.setTrStop(geneObj.getStop());
				tr.setCdsStart(Integer.parseInt(rs.getString("cdsStart")));
				tr.setCdsEnd(Integer.parseInt(rs.getString("cdsEnd")));
				
				String exonObjStstr = new StringUtils().getBlobToString(rs.getBlob("exonStarts"));	
				// The trailing comma is dropped so the split gives no final empty entry, e.g.
				// "100,200," becomes ["100","200"]; the -1 limit keeps any inner empty entries,
				// and those leave that exon's start or stop unset.
				if(exonObjStstr.endsWith(",")){
					exonObjStstr = exonObjStstr.substring(0,exonObjStstr.length()-1);	
				}							
				String[] exobjStList = exonObjStstr.split("\\,", -1);
				 
				String exonObjEstr = new StringUtils().getBlobToString(rs.getBlob("exonEnds"));	
				if(exonObjEstr.endsWith(",")){
					exonObjEstr = exonObjEstr.substring(0,exonObjEstr.length()-1);	
				}							
				String[] exobjEList = exonObjEstr.split("\\,", -1);
				List<Exon> exonListInTr = new ArrayList<Exon>();
				// Exons are numbered from 1 in blob order, and each end is read at the same index
				// as its start, so both lists must have the same length.
				for (int ex=0; ex<exobjStList.length; ex++){					
					Exon e        = new Exon();					
					e.setUcscExonId     (String.valueOf(ex+1));
					e.setChr            (geneObj.getChr());
					if (exobjStList[ex].length()>0) { e.setUcscExonStart     (Integer.parseInt(exobjStList[ex]));  }
					if (exobjEList[ex]. length()>0) { e.setUcscExonStop      (Integer.parseInt(exobjEList[ex])); }
					// Size counts both ends, e.g. start 100 and stop 200 give 101.
					e.setExonSize       (e.getUcscExonStop()-e.getUcscExonStart()+1);
					exonListInTr.add    (e);
				}
				tr.setExons(exonListInTr);
				trList.add(tr);
				
				// For a new symbol this put is the insertion; for an existing one it stores the
				// same Gene again.
				geneObj.setTranscriptList(trList);
				geneDataMap.put(genesymbol, geneObj);
			} 
		 
		} catch (Exception e) {
			// The connection is still closed in the finally block after the exception is rethrown.
			e.printStackTrace();
			throw e;
		} finally{
			if (conn != null) {
				conn.close();
			}
		}		
		return geneDataMap;		
	}
	
	
		/**
		 * Returns ExacGene objects for the given symbols, with one ExacTranscript per refGene row
		 * joined through knownToRefSeq to knownToEnsembl, so a RefSeq transcript with several
		 * Ensembl mappings yields several transcripts. Genes merge by symbol with the same
		 * first-row rule as queryRefSeqGenesCreateGeneInfoMap. geneList must not be empty: the
		 * placeholder string would then be empty and substring(0,-1) throws before any query runs.
		 */
		public Map<String,ExacGene> queryEnsemblGeneForRefSeq(List<String> geneList, String assembly) throws Exception{
		
		// one bind placeholder per gene symbol
		String genenamesIncl = "";
		for (String genesymbol : geneList){
			genenamesIncl += "?,";
		}
		// Drops the trailing comma, e.g. three symbols give "?,?," and then "?,?,?".
		genenamesIncl = genenamesIncl.substring(0,genenamesIncl.length()-1);
		Map<String,ExacGene> exacEnsemblGeneDataMap = new TreeMap<String,ExacGene>();
		
		
		AbstractDAO db = new AbstractDAO();
		Connection conn = null;
		String ucscSql = "";
		try {
			
			conn = db.getLocalMysqlConnection(assembly);
			ucscSql = 
"select rg.name, rg.chrom, rg.strand, rg.txStart, rg.txEnd, rg.cdsStart, rg.cdsEnd, rg.exonCount, rg.exonStarts, rg.exonEnds, rg.score, rg.name2, rg.cdsStartStat, rg.cdsEndStat, rg.exonFrames, e.name as ucscTranscript, e.value as exacTranscript  \n"+ 
"from \n"+
quoteIdentifier(assembly)+".refGene as rg, \n"+
quoteIdentifier(assembly)+".knownToEnsembl as e, \n"+
quoteIdentifier(assembly)+".knownToRefSeq as k \n"+ 
"where rg.name=k.value \n"+
"and k.name=e.name\n"+
"" +
"and rg.name2 in (  \n"+
genenamesIncl+
")";
    		
			System.out.println(ucscSql);			
			PreparedStatement ps=conn.prepareStatement(ucscSql);    
			// Symbols are bound in list order, one per placeholder, with JDBC indices starting at
			// 1.
			int paramIndex = 1;
			for (String genesymbol : geneList){
				ps.setString(paramIndex++, genesymbol);
			}
			ResultSet rs=ps.executeQuery();   
			
			while(rs.next()){	
				ExacGene geneObj = new ExacGene ();
				List<ExacTranscript> trList = new ArrayList<ExacTranscript> ();
				
				String genesymbol = rs.getString("name2");
				if (exacEnsemblGeneDataMap.containsKey(genesymbol)){
					geneObj = exacEnsemblGeneDataMap.get(genesymbol);
					trList = geneObj.getEnsemblTranscript();
				}else{
					
					// Each new symbol is printed once, comma separated, as a trace of the genes
					// found.
					System.out.print(genesymbol+",");
					geneObj.setEnsemblGeneSymbol (genesymbol);
					geneObj.setChr               (rs.getString("chrom"));
					geneObj.setStart             (Integer.parseInt(rs.getString("txStart")));
					geneObj.setStop              (Integer.parseInt(rs.getString("txEnd")));
				}
				
				
				
				ExacTranscript tr = new ExacTranscript();
				// ucscTranscript and exacTranscript are the query's aliases for knownToEnsembl's
				// name and value columns.
				tr.setRefSeqTranscriptId (rs.getString("name"));
				tr.setExacTranscriptName (rs.getString("exacTranscript"));
				tr.setUcscKnwonTranscriptId(rs.getString("ucscTranscript"));
				tr.setTrStart            (geneObj.getStart());
				tr.setTrStop             (geneObj.getStop());
				tr.setCdsStart           (Integer.parseInt(rs.getString("cdsStart")));
				tr.setCdsEnd             (Integer.parseInt(rs.getString("cdsEnd")));
				
				String exonObjStstr = new StringUtils().getBlobToString(rs.getBlob("exonStarts"));	
				if(exonObjStstr.endsWith(",")){
					exonObjStstr = exonObjStstr.substring(0,exonObjStstr.length()-1);	
				}							
				String[] exobjStList = exonObjStstr.split("\\,", -1);
				 
				String exonObjEstr = new StringUtils().getBlobToString(rs.getBlob("exonEnds"));	
				if(exonObjEstr.endsWith(",")){
					exonObjEstr = exonObjEstr.substring(0,exonObjEstr.length()-1);	
				}							
				String[] exobjEList = exonObjEstr.split("\\,", -1);
				List<ExacExon> exonListInTr = new ArrayList<ExacExon>();
				for (int ex=0; ex<exobjStList.length; ex++){					
					ExacExon e        = new ExacExon();					
					e.setUcscExonId     (String.valueOf(ex+1));
					e.setChr            (geneObj.getChr());
					if (exobjStList[ex].length()>0) { e.setUcscExonStart     (Integer.parseInt(exobjStList[ex]));  }
					if (exobjEList[ex]. length()>0) { e.setUcscExonStop      (Integer.parseInt(exobjEList[ex])); }
					e.setExonSize       (e.getUcscExonStop()-e.getUcscExonStart()+1);
					
					
					
					exonListInTr.add    (e);
				}
				tr.setExonsList(exonListInTr);				
				trList.add(tr);
				
				geneObj.setEnsemblTranscript(trList);
				exacEnsemblGeneDataMap.put(genesymbol, geneObj);
			} 
		 
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally{
			if (conn != null) {
				conn.close();
			}
		}		
		return exacEnsemblGeneDataMap;		
	}
	
	/**
	 * Wraps a name in backticks for MySQL and doubles any backtick inside it, e.g. a`b becomes
	 * `a``b`, so the name stays a single identifier.
	 */
	private static String quoteIdentifier(String name){
		return "`" + name.replace("`", "``") + "`";
	}
	
	
	 
	
	
			
 
}
