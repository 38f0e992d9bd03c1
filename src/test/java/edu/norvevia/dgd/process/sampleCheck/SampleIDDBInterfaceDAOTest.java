/*
 * Integration tests that write reference SNPs and TaqMan sample calls through
 * SampleIDDBInterfaceDAO into the sample-check database, then read rows back with plain JDBC
 * queries to check counts and stored column values. The snp and sample helpers build fixture
 * objects, and first runs a one-parameter query on its own connection.
 */
package edu.norvevia.dgd.process.sampleCheck;

import edu.norvevia.dgd.TestRows;
import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.dataObject.SNP;
import edu.norvevia.dgd.dataObject.SampleTaqmanSNP;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SampleIDDBInterfaceDAOTest extends TestRows {

	SampleIDDBInterfaceDAO samplecheckDao = new SampleIDDBInterfaceDAO();

	private SNP snp(String dbsnpId) {
		SNP snpObj = new SNP();
		snpObj.setDbsnpId(dbsnpId);
		// The assay id is "C__" plus the dbsnp id, so snp("rsZ1") yields "C__rsZ1", the same assay
		// id that sample() sets.
		snpObj.setAssayId("C__" + dbsnpId);
		snpObj.setGeneSymbol("IL12RB2");
		snpObj.setGeneName("interleukin 12 receptor; beta 2");
		snpObj.setContextSeq("AGAGCAGG[A/C]GAAAACCC");
		snpObj.setChr("1");
		snpObj.setLocation(67861520);
		snpObj.setNcbiAssembly("37");
		snpObj.setSnptype("Silent Mutation");
		snpObj.setSource("1000G");
		return snpObj;
	}

	private SampleTaqmanSNP sample(String sampleName, String genotype) {
		SampleTaqmanSNP snpObj = new SampleTaqmanSNP();
		// Every call built here carries assay C__rsZ1, whichever map key it is filed under.
		snpObj.setAssayId("C__rsZ1");
		snpObj.setExperimentName("dgd-test");
		snpObj.setSampleName(sampleName);
		snpObj.setQual("99.125");
		snpObj.setZygosity("Het");
		snpObj.setGenotype(genotype);
		return snpObj;
	}

	/** The first column of the first row that sql, with its value, selects. */
	private String first(String sql, String value) throws Exception {
		Connection conn = new AbstractDAO().getSampleIdCheckDBConnection();
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			ps.setString(1, value);
			ResultSet rs = ps.executeQuery();
			// Null when no row matches, which the rolled-back s5 check relies on.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			// Closed in finally so a failing query still releases the connection.
			conn.close();
		}
	}

	public void testReferenceSnpsLoadedAndCounted() throws Exception {
		// Counted first so the check below holds whatever rows the table already has: one SNP from
		// loadRefSnps plus two from loadRefSnpsInDB gives before + 3.
		int before = samplecheckDao.selectSnps();
		Map<String, SNP> one = new HashMap<String, SNP>();
		one.put("a", snp("rsZ1"));
		assertEquals(1, samplecheckDao.loadRefSnps(one));
		Map<String, SNP> two = new HashMap<String, SNP>();
		two.put("b", snp("rsZ2"));
		two.put("c", snp("rsZ3"));
		assertEquals(2, samplecheckDao.loadRefSnpsInDB(two));
		assertEquals(before + 3, samplecheckDao.selectSnps());
		assertEquals("37", first("select ncbi_assembly_build from DGDSampleCheck.reference_snps where snp_id=?", "rsZ1"));
		// The integer location 67861520 set in snp() is read back as a string.
		assertEquals("67861520", first("select ncbi_assembly_pos from DGDSampleCheck.reference_snps where snp_id=?", "rsZ3"));
	}

	public void testSampleCallsLoadedEachCommittedOnItsOwn() throws Exception {
		Map<String, List<SampleTaqmanSNP>> calls = new LinkedHashMap<String, List<SampleTaqmanSNP>>();
		calls.put("C__rsZ1", Arrays.asList(sample("s1", "A/C"), sample("s2", "C/C")));
		calls.put("C__rsZ2", Arrays.asList(sample("s3", "A/A")));
		// Two calls under the first key plus one under the second give 3.
		assertEquals(3, samplecheckDao.loadSampleSnpsInDB(calls));
		assertEquals("99.125", first("select qual from DGDSampleCheck.sample_taqman_analysis_KB where sample_name=?", "s2"));

		// the genotype column is too narrow for the second call: the first stays, the second is rolled back
		calls.clear();
		calls.put("C__rsZ1", Arrays.asList(sample("s4", "A/C"), sample("s5", "A/C/G/T/A/C/G/T/A/C/G/T/A/C/G/T/A/C")));
		// Only s4 is stored, so the count returned is 1.
		assertEquals(1, samplecheckDao.loadSampleSnpsInDB(calls));
		assertEquals("s4", first("select sample_name from DGDSampleCheck.sample_taqman_analysis_KB where sample_name=?", "s4"));
		assertNull(first("select sample_name from DGDSampleCheck.sample_taqman_analysis_KB where sample_name=?", "s5"));
	}
}
