/*
 * Runs a real network download: testAll calls downloadFile, which points a FileDownloader at a
 * remote FTP alignment file and a local path, caps retries at one and downloads.
 */
package edu.norvevia.dgd.test;

import edu.norvevia.dgd.process.FileDownloader;

import junit.framework.TestCase;

public class FileDownloaderTest extends TestCase {

	public FileDownloaderTest(String testName) {
		super(testName);
	}
	
	public void testAll() throws Exception {
		downloadFile();
	}
	
public void downloadFile() throws Exception {
	FileDownloader fd = new FileDownloader();
	fd.setExternalFile("ftp://ftp.ebi.ac.uk/pub/databases/ipd/imgt/hla/alignments/A_prot.txt");
	fd.setLocalFile("/data/imgtAlign/A_prot.txt");
	fd.setMaxRetryCount(1);
	fd.download();
	System.out.println("done with downloading");
	
}

}
