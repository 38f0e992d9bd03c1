/*
 * Exercises by hand the primer DAO, the UCSC DAS sequence fetcher and a direct UCSC MySQL
 * connection against live hg19 data, printing results rather than asserting them. JUnit 3 calls
 * only public test methods, so testAll is the entry point, and it runs just the variant range
 * query. The private helpers run only if called from there.
 */
package edu.norvevia.dgd.test;

import edu.norvevia.dgd.process.primerCreate.AmpliconSeq;
import edu.norvevia.dgd.process.primerCreate.PrimerDAO;
import edu.norvevia.dgd.process.primerCreate.UcscDAS;
import edu.norvevia.dgd.process.primerCreate.UcscGene;
import edu.norvevia.dgd.process.primerCreate.Variation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import junit.framework.TestCase;

public class PrimerDaoTest extends TestCase {

	PrimerDAO prDao = new PrimerDAO();
	
	public PrimerDaoTest(String testName) {
		super(testName);
	}
	
	
	public void testAll() throws Exception{
		testVariantsInRange();
	}
	
	private void testGetVariantByName() throws Exception {
		String name = "chr2";
		int start = 109379683;
		int stop = 109384854;
		String assembly = "hg19";
		List<Variation> varList = prDao.getVariantsWithinRange(name, start, stop, assembly);
		// get(0) throws IndexOutOfBoundsException when no variant lies in the range.
		System.out.println("varList is:" + varList.get(0).getVarName());
	}
	
	private void testMaskAmpliconSeq() throws Exception {
		String chr = "chr1";
		int start = 135;
		int stop = 555;
		String assembly = "hg19";
		List<Variation> vList = prDao.getVariantsInQuery(chr, start, stop, assembly);
		// Builds the amplicon from the first variant found, so the query must return at least one.
		AmpliconSeq ampSeqObj = new AmpliconSeq().createAmpliconObject(vList.get(0), assembly);
		System.out.println("AmpliconObject:" + ampSeqObj.getMaskedSeq());
	}
	
	private void testGetAmpliconObj() throws Exception{
		String chr = "chr1";
		int start = 135;
		int stop = 435;
		String assembly = "hg19";
		String seq = prDao.getAmpliconSequence(chr,start,stop,assembly); 
		System.out.println("yes!!" + seq);
	}
	
	private void testGetSequence() throws Exception {
		String chr = "chr1";
		int start = 152278300;
		int stop  = 152278399;
		UcscDAS ucscD = new UcscDAS();
		ucscD.setChr(chr);
		ucscD.setStart(start);
		ucscD.setStop(stop);
		// The fetcher is configured entirely through setters before returnSeq is called.
		ucscD.setSegment("segment");
		ucscD.setNucSeq("dna");
		ucscD.setAssembly("hg19");
		String sequence = ucscD.returnSeq();
		System.out.println("the sequence is :" + sequence);
		
	}
	
	private void testVariantsInRange() throws Exception {
		String chr = "chr1";
		int start = 189904234;
		// Start equals stop, so the range is a single position.
		int stop = 189904234;
		String assembly =  "hg19";
		List<Variation> varList = prDao.getVariantsWithinRange(chr, start, stop, assembly);
		System.out.println(varList.size());
		
	}
	
	private void testVariantsInQuery() throws Exception {
		String chr = "chr2";
		int start = 189903283;
		int stop = 189905184;
		String assembly =  "hg19";
		List<Variation> varList = prDao.getVariantsWithinRange(chr, start, stop, assembly);
		for(Variation v:varList){
			// Prints a marker when a returned variant starts exactly at 189903352, which lies
			// inside the queried range.
			if(v.getVstart()==189903352){
				System.out.println("check variant!!");
			}
		}
		System.out.println(varList.size());
		
	}
	
	private void testGetConnection() throws Exception {
		System.out.println("com.mysql.jdbc.Driver");
		// Registers the MySQL driver class by name so DriverManager can open the connection to the
		// public UCSC server.
		Class.forName("com.mysql.jdbc.Driver");
		Properties p = new Properties();
	    p.put("user","genome");
	    p.put("password","");
	    Connection c1 =
	    DriverManager.getConnection("jdbc:mysql://genome-mysql.cse.ucsc.edu:3306/hg19", p);
	    
		System.out.println("It works !");
		c1.close();
	}
	
	
	
	
	
	private void testGetGenesInRange() throws Exception {
		String chr = "chr1";
		int start = 152278434;
		// A one-base range, so the printed size counts the genes the DAO returns for that single
		// position.
		int stop  = 152278434;
		String assembly = "hg19";
		List<UcscGene> geneList = prDao.getGenesInRange(chr, start, stop, assembly);
		System.out.println(geneList.size());
	}
	
	
	
	private void testChromSize() throws Exception {
		String chr = "chr3";
		String assembly = "hg19";
		int size = prDao.getChromSize(chr, assembly);
		System.out.println("size is " + size);
	}
}
