/*
 * Tests UCSCGenesQuery against refGene, gbCdnaInfo, knownToRefSeq and knownToEnsembl rows on chrZ
 * in the local hg19 database. setUp writes two DGDT1 transcripts that have version rows and one
 * DGDT2 transcript that has none. The tests check the RefSeq gene map, the Ensembl lookup for
 * chosen symbols, and that a database lacking the tables makes both queries throw.
 */
package edu.norvevia.dgd.process;

import edu.norvevia.dgd.TestRows;
import edu.norvevia.dgd.dataObject.ExacGene;
import edu.norvevia.dgd.dataObject.ExacTranscript;
import edu.norvevia.dgd.dataObject.Exon;
import edu.norvevia.dgd.dataObject.Gene;
import edu.norvevia.dgd.dataObject.Transcript;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

public class UCSCGenesQueryTest extends TestRows {

	UCSCGenesQuery query = new UCSCGenesQuery();

	protected void setUp() throws Exception {
		super.setUp();
		TestRows.insertRefGene("NM_900001", "DGDT1", "+", 1000, 2000, "1000,1500,", "1200,2000,");
		TestRows.insertRefGene("NM_900002", "DGDT1", "+", 1050, 1950, "1050,", "1950,");
		// no gbCdnaInfo row: the inner join leaves this one out
		TestRows.insertRefGene("NM_900003", "DGDT2", "-", 3000, 4000, "3000,", "4000,");
		// NM_900003 gets no version row here, which is why DGDT2 is absent from the map below.
		TestRows.update("insert into hg19.gbCdnaInfo (acc, version) values (?,?), (?,?)", "NM_900001", 3, "NM_900002", 1);
	}

	public void testRefSeqGenesBySymbolWithVersionedTranscriptsAndExons() throws Exception {
		Map<String, Gene> genes = query.queryRefSeqGenesCreateGeneInfoMap("hg19");
		// Only DGDT1 is left, because DGDT2's only transcript lacks a gbCdnaInfo row.
		assertEquals(1, genes.size());
		Gene gene = genes.get("DGDT1");
		assertEquals(TestRows.CHR, gene.getChr());
		TreeSet<String> names = new TreeSet<String>();
		Transcript first = null;
		for (Transcript tr : gene.getTranscriptList()) {
			names.add(tr.getRefSeqTranscriptId());
			// Transcript ids carry the gbCdnaInfo version after a dot: NM_900001 with version 3
			// becomes NM_900001.3.
			if (tr.getRefSeqTranscriptId().equals("NM_900001.3")) first = tr;
		}
		assertEquals(new TreeSet<String>(Arrays.asList("NM_900001.3", "NM_900002.1")), names);
		// insertRefGene sets the CDS to txStart + 100 and txEnd - 100, which gives 1100 and 1900
		// here.
		assertEquals(1100, first.getCdsStart());
		assertEquals(1900, first.getCdsEnd());
		assertEquals(2, first.getExons().size());
		Exon second = first.getExons().get(1);
		// Exon ids are 1-based positions in the exon list, so the exon starting at 1500 is "2".
		assertEquals("2", second.getUcscExonId());
		assertEquals(1500, second.getUcscExonStart());
		assertEquals(2000, second.getUcscExonStop());
		// The size counts both ends: 2000 - 1500 + 1 = 501.
		assertEquals(501, second.getExonSize());
		assertEquals(TestRows.CHR, second.getChr());
	}

	public void testEnsemblTranscriptsForTheGivenSymbols() throws Exception {
		// ucZ003.1 maps to DGDT2's transcript, which is not among the requested symbols, so it
		// must not appear in the result.
		TestRows.update("insert into hg19.knownToRefSeq (name, value) values (?,?), (?,?)", "ucZ001.1", "NM_900001", "ucZ003.1", "NM_900003");
		TestRows.update("insert into hg19.knownToEnsembl (name, value) values (?,?), (?,?)", "ucZ001.1", "ENST900001", "ucZ003.1", "ENST900003");
		Map<String, ExacGene> genes = query.queryEnsemblGeneForRefSeq(Arrays.asList("DGDT1"), "hg19");
		assertEquals(1, genes.size());
		ExacGene gene = genes.get("DGDT1");
		assertEquals("DGDT1", gene.getEnsemblGeneSymbol());
		assertEquals(1, gene.getEnsemblTranscript().size());
		ExacTranscript tr = gene.getEnsemblTranscript().get(0);
		// Here the RefSeq id is unversioned, as stored in knownToRefSeq.
		assertEquals("NM_900001", tr.getRefSeqTranscriptId());
		assertEquals("ENST900001", tr.getExacTranscriptName());
		assertEquals("ucZ001.1", tr.getUcscKnwonTranscriptId());
		assertEquals(2, tr.getExonsList().size());
		// The exons come from the refGene row of NM_900001, whose first exon ends at 1200.
		assertEquals(1200, tr.getExonsList().get(0).getUcscExonStop());
	}

	public void testQueryFailuresAreThrownNotReturnedAsAnEmptyMap() throws Exception {
		// hgmd_pro has none of the UCSC tables
		try {
			// The hgmd_pro database has no refGene table, so the SQLException must reach the
			// caller.
			query.queryRefSeqGenesCreateGeneInfoMap("hgmd_pro");
			fail("refGene is missing");
		} catch (SQLException expected) {
		}
		try {
			query.queryEnsemblGeneForRefSeq(Arrays.asList("DGDT1"), "hgmd_pro");
			fail("refGene is missing");
		} catch (SQLException expected) {
		}
	}
}
