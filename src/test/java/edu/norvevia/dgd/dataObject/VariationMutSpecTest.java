/*
 * Tests VariationMutSpec against rows in the local MySQL hg19 and hgmd_pro databases. The rows
 * come from TestRows, and its setUp and tearDown clear them. The first test builds a gene map with
 * UCSCGenesQuery and then attaches HGMD mutations to exons or to the gene. The other two tests use
 * a gene made in memory to check that statements get closed and that failures are thrown.
 */
package edu.norvevia.dgd.dataObject;

import edu.norvevia.dgd.TestRows;
import edu.norvevia.dgd.dao.AbstractDAO;
import edu.norvevia.dgd.process.UCSCGenesQuery;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VariationMutSpecTest extends TestRows {

	/**
	 * Writes an allmut row on chromosome "Z", which has no chr prefix. A null start and end model
	 * a mutation with no position.
	 */
	private void insertMutation(String accNum, String gene, Integer start, Integer end) throws Exception {
		TestRows.update("insert into hgmd_pro.allmut (acc_num, gene, chromosome, startCoord, endCoord, disease, hgvs, tag) values (?,?,?,?,?,?,?,?)",
				accNum, gene, "Z", start, end, "test disease", "c.1A>G", "DM");
	}

	public void testMutationsAttachedToOverlappingExonsAndToTheGene() throws Exception {
		TestRows.insertRefGene("NM_900001", "DGDT1", "+", 1000, 2000, "1000,1500,", "1200,2000,");
		// Without this gbCdnaInfo row, the inner join in the gene query would drop NM_900001, and
		// DGDT1 would be missing from the map.
		TestRows.update("insert into hg19.gbCdnaInfo (acc, version) values (?,?)", "NM_900001", 3);
		insertMutation("CM1", "DGDT1", 1215, 1215);  // within the 15-base pad after exon 1
		insertMutation("CM2", "DGDT1", 1216, 1216);  // just past it
		insertMutation("CM3", "DGDT1", null, null);  // no position: kept on the gene
		insertMutation("CM4", "DGDT9", 1100, 1100);  // another gene

		// Both calls take the assembly name, and the second returns the map with the variants
		// attached.
		Map<String, Gene> genes = new UCSCGenesQuery().queryRefSeqGenesCreateGeneInfoMap("hg19");
		genes = new VariationMutSpec().returnGenesWithVariantsForGene(genes, "hg19");

		List<Exon> exons = genes.get("DGDT1").getTranscriptList().get(0).getExons();
		List<VariationMutSpec> inFirst = exons.get(0).getExonVariantsLIst();
		assertEquals(1, inFirst.size());
		assertEquals("CM1", inFirst.get(0).getAcc_num());
		assertEquals("Z", inFirst.get(0).getChr());
		assertEquals(1215, inFirst.get(0).getStartCoord());
		assertEquals("test disease", inFirst.get(0).getDisease());
		// CM2 at 1216 lies past exon 1's pad and far before exon 2 at 1500, so no exon takes it.
		// CM4 belongs to DGDT9, which has no refGene row.
		assertEquals(0, exons.get(1).getExonVariantsLIst().size());
		List<VariationMutSpec> onGene = genes.get("DGDT1").getVariantListForGene();
		assertEquals(1, onGene.size());
		assertEquals("CM3", onGene.get(0).getAcc_num());
		// The null startCoord of CM3 reads back as 0.
		assertEquals(0, onGene.get(0).getStartCoord());
	}

	/** DGDT1 with one transcript of one exon, 1000..1200. */
	private Gene gene(String chr) {
		Exon exon = new Exon();
		exon.setUcscExonStart(1000);
		exon.setUcscExonStop(1200);
		Transcript tr = new Transcript();
		tr.setExons(Arrays.asList(exon));
		Gene gene = new Gene();
		gene.setGenesymbol("DGDT1");
		gene.setChr(chr);
		gene.setTranscriptList(Arrays.asList(tr));
		return gene;
	}

	public void testStatementsOfTheExonAndGeneLookupsAreClosed() throws Exception {
		Connection real = new AbstractDAO().getLocalMysqlConnection("hg19");
		List<Statement> opened = new ArrayList<Statement>();
		// Wraps the real connection so every Statement it hands out, prepared or plain, is
		// recorded, letting the test check each one after the call.
		Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			Object result = method.invoke(real, args);
			if (result instanceof Statement) opened.add((Statement) result);
			return result;
		});
		try {
			new VariationMutSpec().returnVariantsForGene(gene(TestRows.CHR), conn);
			// Two statements are expected, one for the exon lookup and one for the gene lookup,
			// and both must be closed by the time the call returns.
			assertEquals(2, opened.size());
			for (Statement s : opened) assertTrue(s.isClosed());
		} finally {
			// Only the real connection holds a server resource; the proxy delegates to it.
			real.close();
		}
	}

	public void testFailedLookupIsThrownNotReturnedAsTheMap() throws Exception {
		Map<String, Gene> genes = new TreeMap<String, Gene>();
		// The test expects the exception from the lookup to come out of
		// returnGenesWithVariantsForGene rather than a map being returned.
		genes.put("DGDT1", gene("Z")); // without the "chr" prefix
		try {
			new VariationMutSpec().returnGenesWithVariantsForGene(genes, "hg19");
			fail("the chromosome has no chr prefix");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
	}
}
