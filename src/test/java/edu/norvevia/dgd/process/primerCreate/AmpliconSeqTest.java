/*
 * Tests AmpliconSeq: building an amplicon around a variant from the chrZ rows and the DAS bases,
 * and masking bases under variants. The first test needs chromInfo, snp138 rows and the DAS
 * server. The second works on a 10-base sequence in memory.
 */
package edu.norvevia.dgd.process.primerCreate;

import edu.norvevia.dgd.TestRows;

import java.util.Arrays;
import java.util.List;

public class AmpliconSeqTest extends TestRows {

	public void testAmpliconWindowSequenceAndMaskedCopy() throws Exception {
		// A chromosome size of 2400 caps the amplicon's end.
		TestRows.update("insert into hg19.chromInfo (chrom, size) values (?,?)", TestRows.CHR, 2400);
		// snp138 rows store a 0-based chromStart, so rsZ1 covers base 1100 and rsZ2 covers bases
		// 1200..1201. Only those three bases are expected as N. The insertion, the zero-length row
		// and the LARGEDELETION row leave the sequence as it is.
		TestRows.insertSnp("rsZ1", 1099, 1100, "single", "A/G");
		TestRows.insertSnp("rsZ2", 1199, 1201, "deletion", "-/AT");
		TestRows.insertSnp("rsZ3", 1299, 1300, "insertion", "-/C");
		TestRows.insertSnp("rsZ4", 1399, 1399, "single", "A/G");
		TestRows.insertSnp("rsZ5", 1499, 1500, "deletion", "LARGEDELETION");
		Variation query = new Variation();
		query.setvChr(TestRows.CHR);
		query.setVstart(1999);
		query.setVstop(2000);

		AmpliconSeq amplicon = new AmpliconSeq().createAmpliconObject(query, "hg19");

		// The start lies 950 bases before the variant: 1999 - 950 = 1049.
		assertEquals(1049, amplicon.getAmpliconStart());
		// 950 bases past the variant would pass the chromosome's end
		assertEquals(2400, amplicon.getAmpliconEnd());
		// Positions 1049..2400 (1-based) are indexes 1048..2399.
		String bases = TestRows.fastaBases().substring(1048, 2400);
		assertEquals(bases, amplicon.getSequence());
		char[] masked = bases.toCharArray();
		// A masked position maps to index position - 1049, so base 1100 is index 51.
		masked[1100 - 1049] = 'N';
		masked[1200 - 1049] = 'N';
		masked[1201 - 1049] = 'N';
		assertEquals(new String(masked), amplicon.getMaskedSeq());
	}

	public void testMaskingForOligoKeepsBasesInLowercaseOrWritesN() throws Exception {
		AmpliconSeq amplicon = new AmpliconSeq();
		amplicon.setSequence("ACGTACGTAC");
		amplicon.setAmpliconStart(100);
		amplicon.setAmpliconEnd(109);
		List<Variation> variants = Arrays.asList(variant(101, 103, "deletion"), variant(105, 106, "single"), variant(107, 108, "insertion"));
		// Positions 100..109 map to indexes 0..9. The deletion 101..103 lowercases 102 and 103,
		// the single 105..106 lowercases 106, and the insertion changes nothing. The second call
		// writes N in place of each lowercased base.
		assertEquals("ACgtACgTAC", amplicon.maskAmpliconSequenceForOligo(amplicon, variants));
		assertEquals("ACNNACNTAC", amplicon.maskAmpliconSequenceForOligoToN(amplicon, variants));
		// a variant over the last base and past the sequence's end
		assertEquals("ACGTACGTAc", amplicon.maskAmpliconSequenceForOligo(amplicon, Arrays.asList(variant(108, 111, "deletion"))));
	}

	private Variation variant(int vstart, int vstop, String vClass) {
		Variation v = new Variation();
		v.setVstart(vstart);
		v.setVstop(vstop);
		v.setvClass(vClass);
		v.setvObserved("A/G");
		return v;
	}
}
