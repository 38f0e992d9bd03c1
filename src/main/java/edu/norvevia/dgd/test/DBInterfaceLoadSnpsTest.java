/*
 * Exercises the sample-check DAO by building small in-memory SNP maps, loading them and printing
 * the returned row counts. testAll is the JUnit 3 entry point and runs only the sample-genotype
 * load against the live database.
 */
package edu.norvevia.dgd.test;

import edu.norvevia.dgd.dataObject.SNP;
import edu.norvevia.dgd.dataObject.SampleTaqmanSNP;
import edu.norvevia.dgd.process.sampleCheck.SampleIDDBInterfaceDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class DBInterfaceLoadSnpsTest extends TestCase {

	SampleIDDBInterfaceDAO samplecheckDao = new SampleIDDBInterfaceDAO();
	
	public DBInterfaceLoadSnpsTest(String testName) {
		super(testName);
	}
	
	public void testAll() throws Exception{
		testSampleSNPsLoad();
	}
	
	private void testCheck()throws Exception {
		int numRows;
		// Prints 0 both for an empty table and when the count query failed, since selectSnps
		// swallows errors.
		numRows = samplecheckDao.selectSnps();
		System.out.println(numRows);
		
	}
	
	private void testRefSnpLoad() throws Exception {
		Map<String , SNP> snpMaptoLoad = new HashMap<String, SNP>();
		SNP snpObj = new SNP();
		snpObj.setDbsnpId("rs2229546");
		snpObj.setAssayId("C__22274310_10");
		snpObj.setGeneSymbol("IL12RB2");
		snpObj.setGeneName("interleukin 12 receptor; beta 2");
		snpObj.setContextSeq("AGAGCAGGGGCTCCGACCCAAAGCC[A/C]GAAAACCCAGCCTGTCCCTGGACGG");
		snpObj.setChr("1");
		snpObj.setLocation(67861520);
		snpObj.setNcbiAssembly("37");
		snpObj.setSnptype("Silent Mutation;UTR 3;Transversion Substitution;Intragenic");
		snpObj.setSource("1000G");
		// The key is the assay id, but the loader uses keys only to fetch values, so any unique
		// key would insert the same row.
		snpMaptoLoad.put("C__22274310_10", snpObj);
		int num = samplecheckDao.loadRefSnpsInDB(snpMaptoLoad);
		System.out.println(num);
					
	}
	
	private void testSampleSNPsLoad() throws Exception {
		Map<String , List<SampleTaqmanSNP>> snpMaptoLoad = new HashMap<String, List<SampleTaqmanSNP>>();
		List<SampleTaqmanSNP> sampleList = new ArrayList<SampleTaqmanSNP>();
		SampleTaqmanSNP snpObj = new SampleTaqmanSNP();
		snpObj.setAssayId("C__22274310_10");
		snpObj.setExperimentName("hello");
		snpObj.setSampleName("testSample");
		// Quality must be numeric text because the loader parses it with Double.valueOf.
		snpObj.setQual("100.000");
		snpObj.setZygosity("Het");
		snpObj.setGenotype("a/c");
		sampleList.add(snpObj);
		// One list holding one record, so a successful load prints 1.
		snpMaptoLoad.put("C__22274310_10", sampleList);
		int num = samplecheckDao.loadSampleSnpsInDB(snpMaptoLoad);
		System.out.println(num);
					
	}
}
