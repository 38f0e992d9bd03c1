/*
 * Checks that FastaParser returns 1-based, inclusive base ranges from a file named chr<name>.fa.
 * The first test writes a 180-base FASTA in 60-base rows to a temporary directory, so ranges fall
 * inside a row, on a row's last base, on the next row's first base, and across a row break.
 */
package edu.norvevia.dgd.process;

import java.io.File;
import java.nio.file.Files;

import junit.framework.TestCase;

public class FastaParserTest extends TestCase {

	public void testBasesWithinARowAndAcrossItsEnd() throws Exception {
		File dir = Files.createTempDirectory("fasta").toFile();
		StringBuilder bases = new StringBuilder();
		for (int i = 0; i < 180; i++) {
			// A fixed, uneven ACGT pattern, so a window shifted by one base would give different
			// text and fail.
			bases.append("ACGT".charAt((i * 7 + i / 5) % 4));
		}
		String rows = bases.substring(0, 60) + "\n" + bases.substring(60, 120) + "\n" + bases.substring(120) + "\n";
		File fasta = new File(dir, "chrT.fa");
		Files.write(fasta.toPath(), (">chrT\n" + rows).getBytes("US-ASCII"));
		fasta.deleteOnExit();
		dir.deleteOnExit();

		FastaParser parser = new FastaParser(dir.getPath() + File.separator);
		// Positions 5..10 (1-based, inclusive) are indexes 4..9, hence substring(4, 10).
		assertEquals(bases.substring(4, 10), parser.getSequence("T", 5, 10));
		// Position 120 is the last base of row two and 121 the first of row three.
		assertEquals(bases.substring(119, 120), parser.getSequence("T", 120));
		assertEquals(bases.substring(120, 121), parser.getSequence("T", 121));
		// the row's newline comes back with the bases
		assertEquals(bases.substring(57, 60) + "\n" + bases.substring(60, 63), parser.getSequence("T", 58, 63));
	}

	public void testSpeciesKeyAloneReadsFromTheWorkingDirectory() throws Exception {
		File fasta = new File("chrDgdTest.fa");
		Files.write(fasta.toPath(), ">chrDgdTest\nACGTACGT\n".getBytes("US-ASCII"));
		try {
			// Bases 3..6 of ACGTACGT are G, T, A, C.
			assertEquals("GTAC", new FastaParser(3).getSequence("DgdTest", 3, 6));
		} finally {
			fasta.delete();
		}
	}
}
