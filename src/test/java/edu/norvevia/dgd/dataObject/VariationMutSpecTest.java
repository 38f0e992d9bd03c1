package edu.norvevia.dgd.dataObject;

import edu.norvevia.dgd.TestRows;
import edu.norvevia.dgd.process.UCSCGenesQuery;

import java.util.List;
import java.util.Map;

public class VariationMutSpecTest extends TestRows {

	private void insertMutation(String accNum, String gene, Integer start, Integer end) throws Exception {
		TestRows.update("insert into hgmd_pro.allmut (acc_num, gene, chromosome, startCoord, endCoord, disease, hgvs, tag) values (?,?,?,?,?,?,?,?)",
				accNum, gene, "Z", start, end, "test disease", "c.1A>G", "DM");
	}

	public void testMutationsAttachedToOverlappingExonsAndToTheGene() throws Exception {
		TestRows.insertRefGene("NM_900001", "DGDT1", "+", 1000, 2000, "1000,1500,", "1200,2000,");
		TestRows.update("insert into hg19.gbCdnaInfo (acc, version) values (?,?)", "NM_900001", 3);
		insertMutation("CM1", "DGDT1", 1215, 1215);  // within the 15-base pad after exon 1
		insertMutation("CM2", "DGDT1", 1216, 1216);  // just past it
		insertMutation("CM3", "DGDT1", null, null);  // no position: kept on the gene
		insertMutation("CM4", "DGDT9", 1100, 1100);  // another gene

		Map<String, Gene> genes = new UCSCGenesQuery().queryRefSeqGenesCreateGeneInfoMap("hg19");
		genes = new VariationMutSpec().returnGenesWithVariantsForGene(genes, "hg19");

		List<Exon> exons = genes.get("DGDT1").getTranscriptList().get(0).getExons();
		List<VariationMutSpec> inFirst = exons.get(0).getExonVariantsLIst();
		assertEquals(1, inFirst.size());
		assertEquals("CM1", inFirst.get(0).getAcc_num());
		assertEquals("Z", inFirst.get(0).getChr());
		assertEquals(1215, inFirst.get(0).getStartCoord());
		assertEquals("test disease", inFirst.get(0).getDisease());
		assertEquals(0, exons.get(1).getExonVariantsLIst().size());
		List<VariationMutSpec> onGene = genes.get("DGDT1").getVariantListForGene();
		assertEquals(1, onGene.size());
		assertEquals("CM3", onGene.get(0).getAcc_num());
		assertEquals(0, onGene.get(0).getStartCoord());
	}
}
