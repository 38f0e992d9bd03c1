/*
 * Writes reference SNPs and per-sample TaqMan genotype calls into the sample-check database, and
 * counts the stored reference SNPs. The single-record insert goes through a Spring SqlUpdate on
 * the inherited sample-id data source. The two bulk loaders and the count each get a JDBC
 * connection from a new AbstractDAO. Both bulk loaders turn autocommit off, reuse one prepared
 * statement for every row, commit after each row and restore autocommit in finally. So an
 * SQLException keeps every earlier row, rolls back only the pending one and ends the loop with the
 * partial count.
 */
package edu.norvevia.dgd.process.sampleCheck;

import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.dataObject.SNP;
import edu.norvevia.dgd.dataObject.SampleTaqmanSNP;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.SqlUpdate;

public class SampleIDDBInterfaceDAO extends AbstractDAO {
	
	/**
	 * Inserts the SNP for whichever key the map's iterator yields first and returns SqlUpdate's
	 * row count; an empty map inserts nothing and returns 0.
	 */
	public int loadRefSnps(Map<String, SNP> refSNPsMap) throws Exception {
		Set<String> refSnpKeyset = refSNPsMap.keySet();
		Iterator<String>refSnpItr = refSnpKeyset.iterator();
		if (refSnpItr.hasNext()) {
			SNP refSnpObj = refSNPsMap.get(refSnpItr.next());	
			SqlUpdate su = new SqlUpdate(this.getSampleIdDataSource(), "insert into reference_snps (snp_id, snp_assay_identifier, gene_symbol, gene_name, context_sequence, ncbi_assembly_build, ncbi_assembly_chr, ncbi_assembly_pos, snp_type, source, created, modified) values (?,?,?,?,?,?,?,?,?,?,?,?)");
			// Declared types must follow the twelve placeholders in order; the sixth is declared
			// INTEGER, and the last two are TIMESTAMP for the two new Date values.
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			 su.declareParameter(new SqlParameter(Types.INTEGER));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.INTEGER));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.VARCHAR));
			su.declareParameter(new SqlParameter(Types.TIMESTAMP));
			su.declareParameter(new SqlParameter(Types.TIMESTAMP));			
			// compile must run after all parameters are declared and before update, which then
			// binds the array by position.
			su.compile();
			Object[] oa = new Object[]{refSnpObj.getDbsnpId(),refSnpObj.getAssayId(),refSnpObj.getGeneSymbol(), 
					refSnpObj.getGeneName(),refSnpObj.getContextSeq(),refSnpObj.getNcbiAssembly(), refSnpObj.getChr(),
					refSnpObj.getLocation(),refSnpObj.getSnptype(),refSnpObj.getSource(),new Date(),new Date()};
					return su.update(oa);
			}
		return 0;
		}

	
	/**
	 * Returns the number of rows inserted. On an SQLException it prints the trace, rolls back the
	 * uncommitted row and returns the rows already committed instead of throwing.
	 */
	public int loadRefSnpsInDB(Map<String, SNP> refSNPsMap) throws Exception {
		AbstractDAO db = new AbstractDAO();
		Connection conn = db.getSampleIdCheckDBLoadConnection();
		PreparedStatement ps = null;
		Set<String> refSnpKeyset = refSNPsMap.keySet();
		Iterator<String>refSnpItr = refSnpKeyset.iterator();
		int count = 0;
		String sql = "insert into DGDSampleCheck.reference_snps (snp_id, snp_assay_identifier, gene_symbol, gene_name, context_sequence, ncbi_assembly_build, ncbi_assembly_chr, ncbi_assembly_pos, snp_type, source, created, modified) values (?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sql);			
			while (refSnpItr.hasNext()) {
				SNP refSnpObj = refSNPsMap.get(refSnpItr.next());
				ps.setString(1,refSnpObj.getDbsnpId());
				ps.setString(2,refSnpObj.getAssayId());
				ps.setString(3, refSnpObj.getGeneSymbol());
				ps.setString(4, refSnpObj.getGeneName());
				ps.setString(5,refSnpObj.getContextSeq());
				// The assembly string is parsed here, so "37" becomes 37. A non-numeric or null
				// value throws NumberFormatException, which the SQLException handler does not
				// catch, so it leaves the method once the finally block has run.
				ps.setInt(6, Integer.parseInt(refSnpObj.getNcbiAssembly()));
				ps.setString(7, refSnpObj.getChr());
				ps.setInt(8, refSnpObj.getLocation());
				ps.setString(9, refSnpObj.getSnptype());
				ps.setString(10, refSnpObj.getSource());
				// created and modified are bound as java.sql.Date here, whereas the sample loader
				// binds Timestamps.
				ps.setDate(11, new java.sql.Date(new Date().getTime()));
				ps.setDate(12, new java.sql.Date(new Date().getTime()));
				count+=ps.executeUpdate();
				// Committing per row means a later failure cannot undo rows already written.
				conn.commit();
				
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			if (conn != null) {
				try {
					System.err.print("Transaction is being rolled back");
					conn.rollback();
				} catch (SQLException excep) {
					excep.printStackTrace();
				}
			}
		
		} finally {
			if (ps != null) {
				ps.close();
			}
			conn.setAutoCommit(true);
		}
		return count;
		}
	
	
	/**
	 * Every SampleTaqmanSNP in every list of the map becomes one row; the keys are used only to
	 * look the lists up.
	 */
	public int loadSampleSnpsInDB(Map<String, List<SampleTaqmanSNP>> sampleSNPMap) throws Exception {
		AbstractDAO db = new AbstractDAO();
		Connection conn = db.getSampleIdCheckDBLoadConnection();
		PreparedStatement ps = null;
		Set<String> sampleSnpKeyset = sampleSNPMap.keySet();
		Iterator<String>sampleSnpItr = sampleSnpKeyset.iterator();
		int count = 0;
		String sql = "insert into DGDSampleCheck.sample_taqman_analysis_KB (experiment_name, snp_assay_id, sample_name, qual, zygosity, genotype, created, modified) values (?,?,?,?,?,?,?,?)";
		try {
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(sql);			
			while (sampleSnpItr.hasNext()) {
				List<SampleTaqmanSNP> sampleList = sampleSNPMap.get(sampleSnpItr.next());
				
				for (SampleTaqmanSNP sampleSNPObj:sampleList) {
					ps.setString(1,sampleSNPObj.getExperimentName());
					ps.setString(2,sampleSNPObj.getAssayId());
					ps.setString(3, sampleSNPObj.getSampleName());
					// The quality string goes through Double into BigDecimal, so "100.000" is
					// stored as 100.0. Null or non-numeric text throws an unchecked exception that
					// escapes the SQLException handler.
					ps.setBigDecimal(4, BigDecimal.valueOf(Double.valueOf(sampleSNPObj.getQual())));
					ps.setString(5, sampleSNPObj.getZygosity());
					ps.setString(6, sampleSNPObj.getGenotype());
					ps.setTimestamp(7,new Timestamp(new Date().getTime()));
					ps.setTimestamp(8, new Timestamp(new Date().getTime()));
					count+=ps.executeUpdate();
					conn.commit();
					
				}
		
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			if (conn != null) {
				try {
					System.err.print("Transaction is being rolled back");
					conn.rollback();
				} catch (SQLException excep) {
					excep.printStackTrace();
				}
			}
		
		} finally {
			if (ps != null) {
				ps.close();
			}
			conn.setAutoCommit(true);
		}
		return count;
		}
	
	/**
	 * Returns the row count of reference_snps, read by the column label count(*). It returns 0 if
	 * preparing or running the query throws, because every exception is printed and swallowed. The
	 * connection is closed in finally.
	 */
	public int selectSnps() throws Exception{
		int size = 0;
		AbstractDAO dao = new AbstractDAO();
		Connection conn = dao.getSampleIdCheckDBConnection();
		PreparedStatement ps;
		String sql = "select count(*) from DGDSampleCheck.reference_snps";
	    System.out.println(sql);
	    try {
			ps = conn.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
			    size = rs.getInt("count(*)");
			}
			
		} catch (Exception excecutionException){
			excecutionException.printStackTrace();
		}
		finally{
			try{
				conn.close();	
			}
			catch(Exception closeConn){
				closeConn.printStackTrace();
			}
			
		}
		return size;
	}
	

}
