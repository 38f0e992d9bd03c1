package edu.norvevia.dgd;

import edu.norvevia.dgd.dao.AbstractDAO;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;

import junit.framework.TestCase;

/**
 * Writes and removes the tests' own rows, on chromosome chrZ and with names of their own, through
 * the connection settings of dgd.properties. A test extending it starts and ends with none of them.
 */
public abstract class TestRows extends TestCase {

	/**
	 * Every test row sits on chrZ or carries a name prefix that clear() deletes by; rows outside
	 * these stay behind.
	 */
	public static final String CHR = "chrZ";

	public static void update(String sql, Object... values) throws Exception {
		// Each update opens and closes its own connection; the tables are named with their
		// database, so hg19 is only the default.
		Connection conn = new AbstractDAO().getLocalMysqlConnection("hg19");
		try {
			PreparedStatement ps = conn.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are numbered from 1.
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		} finally {
			conn.close();
		}
	}

	/** A refGene row on chrZ, its coding part 100 bases inside the transcript. */
	public static void insertRefGene(String name, String name2, String strand, int txStart, int txEnd, String exonStarts, String exonEnds) throws Exception {
		// exonCount is the number of entries in exonStarts: "1000,1500," gives 2, since split
		// drops the trailing empty entry. For tx 1000..2000 the coding part is 1100..1900.
		update("insert into hg19.refGene (bin, name, chrom, strand, txStart, txEnd, cdsStart, cdsEnd, exonCount, exonStarts, exonEnds, score, name2, cdsStartStat, cdsEndStat, exonFrames) values (0,?,?,?,?,?,?,?,?,?,?,0,?,'cmpl','cmpl','0,')",
				name, CHR, strand, txStart, txEnd, txStart + 100, txEnd - 100, exonStarts.split(",").length, exonStarts, exonEnds, name2);
	}

	/** A snp138 row on chrZ; chromStart is 0-based, as in UCSC's tables. */
	public static void insertSnp(String name, int chromStart, int chromEnd, String snpClass, String observed) throws Exception {
		// Allele counts and frequencies are fixed at 2 and "0.9,0.1,".
		update("insert into hg19.snp138 (chrom, chromStart, chromEnd, name, strand, refNCBI, refUCSC, observed, molType, class, valid, func, weight, alleleFreqCount, alleles, alleleFreqs) values (?,?,?,?,'+','A','A',?,'genomic',?,'by-cluster','intron',1,2,'A,G,','0.9,0.1,')",
				CHR, chromStart, chromEnd, name, observed, snpClass);
	}

	/** The bases of chrZ, as stubs/start.sh has the DAS stand-in serve them. */
	public static String fastaBases() throws Exception {
		List<String> lines = Files.readAllLines(Paths.get("src/test/resources/das/chrZ.fa"));
		// Drops the header line and joins the rows, so index 0 is base 1: substring(1000, 1100)
		// holds bases 1001..1100.
		return String.join("", lines.subList(1, lines.size()));
	}

	protected void setUp() throws Exception {
		// Clearing first removes rows left by a run that stopped before its tearDown.
		clear();
	}

	protected void tearDown() throws Exception {
		clear();
	}

	/** Removes every row that the tests write. */
	public static void clear() throws Exception {
		// New test rows must match one of these keys, or they outlive the test and can change
		// later results.
		update("delete from hg19.refGene where chrom=?", CHR);
		update("delete from hg19.gbCdnaInfo where acc like ?", "NM_9%");
		update("delete from hg19.knownGene where name like ?", "ucZ%");
		update("delete from hg19.knownToRefSeq where name like ?", "ucZ%");
		update("delete from hg19.knownToEnsembl where name like ?", "ucZ%");
		update("delete from hg19.chromInfo where chrom=?", CHR);
		update("delete from hg19.snp138 where name like ?", "rsZ%");
		update("delete from hgmd_pro.allmut where gene like ?", "DGDT%");
		update("delete from DGDSampleCheck.reference_snps where snp_id like ?", "rsZ%");
		update("delete from DGDSampleCheck.sample_taqman_analysis_KB where experiment_name=?", "dgd-test");
	}
}
