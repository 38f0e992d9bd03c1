/*
 * Tests PrimerDAO against chrZ rows in the local hg19 database. The queries covered are chromosome
 * size, snp138 variants by range, by query window and by name, genes overlapping a range with
 * their numbered exons, the exon each variant lies near, and a DAS sequence request. hgmd_pro,
 * which has no snp138 table, is used to check that a failed query throws.
 */
package edu.norvevia.dgd.process.primerCreate;

import edu.norvevia.dgd.TestRows;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PrimerDAOTest extends TestRows {

	PrimerDAO prDao = new PrimerDAO();

	public void testChromSize() throws Exception {
		TestRows.update("insert into hg19.chromInfo (chrom, size) values (?,?)", TestRows.CHR, 2400);
		assertEquals(2400, prDao.getChromSize(TestRows.CHR, "hg19"));
		// A chromosome with no chromInfo row gives 0, not an exception.
		assertEquals(0, prDao.getChromSize("chrNone", "hg19"));
	}

	public void testVariantsInRangeInQueryAndByName() throws Exception {
		TestRows.insertSnp("rsZ1", 99, 100, "single", "A/G");
		TestRows.insertSnp("rsZ2", 199, 201, "deletion", "-/AT");
		TestRows.insertSnp("rsZ3", 300, 300, "insertion", "-/C");
		// The same name on a second row, so getVariantsByName must return both rows.
		TestRows.insertSnp("rsZ1", 1500, 1501, "single", "A/G");

		// The range 100..199 takes rsZ1, whose chromEnd is 100, and rsZ2, whose chromStart is 199.
		// It leaves out rsZ3 at 300 and the second rsZ1 row at 1500.
		List<Variation> inRange = prDao.getVariantsWithinRange(TestRows.CHR, 100, 199, "hg19");
		assertEquals(2, inRange.size());
		assertEquals("rsZ1", inRange.get(0).getVarName());
		// vstart keeps snp138's 0-based chromStart of 99.
		assertEquals(99, inRange.get(0).getVstart());
		// The allele text is the alleles column that insertSnp always writes.
		assertEquals("A,G,", inRange.get(0).getVarAlleles());
		assertEquals("deletion", inRange.get(1).getvClass());
		assertEquals("-/AT", inRange.get(1).getvObserved());
		// a row ending just before the range is left out
		List<Variation> pastFirst = prDao.getVariantsWithinRange(TestRows.CHR, 101, 199, "");
		assertEquals(1, pastFirst.size());
		assertEquals("rsZ2", pastFirst.get(0).getVarName());

		// No snp138 row touches 600..700, so the result is one "novel" variant spanning the query,
		// with class "NA".
		List<Variation> novel = prDao.getVariantsInQuery(TestRows.CHR, 600, 700, "hg19");
		assertEquals(1, novel.size());
		assertEquals("novel", novel.get(0).getVarName());
		assertEquals(600, novel.get(0).getVstart());
		assertEquals(700, novel.get(0).getVstop());
		assertEquals("NA", novel.get(0).getvClass());
		// A zero-length row at 300 still matches the query 300..300.
		assertEquals("rsZ3", prDao.getVariantsInQuery(TestRows.CHR, 300, 300, "hg19").get(0).getVarName());

		Map<String, List<Variation>> byName = prDao.getVariantsByName(Arrays.asList("rsZ1", "rsZ2"), "hg19");
		assertEquals(2, byName.size());
		assertEquals(2, byName.get("rsZ1").size());
		Variation rsZ2 = byName.get("rsZ2").get(0);
		assertEquals(201, rsZ2.getVstop());
		// The weight and allele-frequency count come back as text, "1" and "2".
		assertEquals("1", rsZ2.getMapWeight());
		assertEquals("2", rsZ2.getvAlleleFreqCt());
		assertEquals("0.9,0.1,", rsZ2.getVarAlleleFreqs());
	}

	public void testFailedVariantQueryIsThrownNotReportedAsNovel() throws Exception {
		try {
			// A missing table must give an SQLException, not the "novel" placeholder that an empty
			// result produces.
			prDao.getVariantsInQuery(TestRows.CHR, 600, 700, "hgmd_pro"); // no snp138 there
			fail("snp138 is missing");
		} catch (SQLException expected) {
		}
	}

	public void testGenesInRangeAndTheExonNearAVariant() throws Exception {
		TestRows.insertRefGene("NM_900001", "DGDT1", "+", 1000, 2000, "1000,1500,", "1200,2000,");
		TestRows.insertRefGene("NM_900004", "DGDT4", "-", 1100, 1900, "1100,1400,1700,", "1200,1500,1900,");
		// DGDT5 overlaps the range but has no knownGene row, and DGDT6 lies outside 1150..1160, so
		// only DGDT1 and DGDT4 are expected.
		TestRows.insertRefGene("NM_900005", "DGDT5", "+", 1000, 1500, "1000,", "1500,"); // no knownGene
		TestRows.insertRefGene("NM_900006", "DGDT6", "+", 5000, 6000, "5000,", "6000,"); // out of range
		TestRows.update("insert into hg19.gbCdnaInfo (acc, version) values (?,?)", "NM_900001", 3);
		TestRows.update("insert into hg19.knownGene (name) values (?), (?), (?)", "ucZ001.1", "ucZ004.1", "ucZ006.1");
		TestRows.update("insert into hg19.knownToRefSeq (name, value) values (?,?), (?,?), (?,?)",
				"ucZ001.1", "NM_900001", "ucZ004.1", "NM_900004", "ucZ006.1", "NM_900006");
		TestRows.insertSnp("rsZ10", 1209, 1210, "single", "C/T");

		List<UcscGene> genes = prDao.getGenesInRange(TestRows.CHR, 1150, 1160, "hg19");
		assertEquals(2, genes.size());
		// The list's order is not fixed, so the two genes are told apart by symbol.
		UcscGene plus = genes.get(0).getGeneSymbol().equals("DGDT1") ? genes.get(0) : genes.get(1);
		UcscGene minus = genes.get(0) == plus ? genes.get(1) : genes.get(0);
		assertEquals("NM_900001.3", plus.getRefSeqGeneName());
		assertEquals("NM_900001", plus.getGeneId());
		// Exon ids take the form <unversioned accession>_E<number>.
		assertEquals("NM_900001_E1", plus.getUcscGeneExonsList().get(0).getUcscExonId());
		// no gbCdnaInfo row: the name stays unversioned
		assertEquals("NM_900004", minus.getRefSeqGeneName());
		assertEquals(3, minus.getExonCounts());
		List<UcscGeneExon> minusExons = minus.getUcscGeneExonsList();
		// On the minus strand, exon numbers run from the gene's 3' end in genome order. The first
		// listed exon, 1700..1900, is E3, and the last, 1100..1200, is exon 1.
		assertEquals("NM_900004_E3", minusExons.get(0).getUcscExonId());
		assertEquals(1700, minusExons.get(0).getUcscExonStart());
		assertEquals(1, minusExons.get(2).getExonNumber());
		assertEquals(1200, minusExons.get(2).getUcscExonStop());

		// rsZ10 lies 10 bases past exon 1 of both genes: within the splice margin
		List<Variation> variants = prDao.getVariantsInQuery(TestRows.CHR, 1210, 1210, "hg19");
		Map<UcscGene, UcscGeneExon> exonNear = prDao.getGeneExonVariantMap(genes, variants);
		assertEquals(2, exonNear.size());
		// Both genes have an exon 1 ending at 1200, so each gene maps to its own exon 1.
		assertEquals("NM_900001_E1", exonNear.get(plus).getUcscExonId());
		assertEquals("NM_900004_E1", exonNear.get(minus).getUcscExonId());
		Variation further = new Variation();
		further.setVstart(1211);
		further.setVstop(1212);
		// A variant at 1211..1212 lies outside the margin of every exon, so no gene gets an entry.
		assertEquals(0, prDao.getGeneExonVariantMap(genes, Arrays.asList(further)).size());
	}

	public void testAmpliconSequenceFromTheDasServer() throws Exception {
		// Asks the DAS server for bases 1001..1100 of chrZ, which is 100 bases, as the length
		// attribute shows.
		String record = prDao.getAmpliconSequence(TestRows.CHR, 1001, 1100, "hg19");
		assertTrue(record, record.contains("<DNA length=\"100\">"));
		// The DNA element holds the bases split across lines, so the line breaks are removed
		// before the comparison. The bases 1001..1100 are indexes 1000..1099 of the FASTA.
		String bases = new AmpliconXomAnalyzer().parseRecord(record).replaceAll("\n", "");
		assertEquals(TestRows.fastaBases().substring(1000, 1100), bases);
	}
}
