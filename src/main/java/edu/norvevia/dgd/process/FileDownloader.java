package edu.norvevia.dgd.process;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies what a URL (ftp, http or file) holds into a local file, trying again when an attempt
 * fails.
 */
public class FileDownloader {
	String externalFile;
	String localFile;
	int maxRetryCount;

	/**
	 * Makes one attempt and up to maxRetryCount more; when the last one fails, its exception is
	 * thrown.
	 */
	public void download() throws Exception {
		// No end condition: only the return after a whole copy or the throw on the last attempt
		// leaves the loop.
		for (int attempt = 0; ; attempt++) {
			try {
				InputStream in = new URL(externalFile).openStream();
				try {
					// A partial file left by a failed attempt is overwritten by the next one.
					Files.copy(in, Paths.get(localFile), StandardCopyOption.REPLACE_EXISTING);
				} finally {
					in.close();
				}
				return;
			} catch (Exception e) {
				// With maxRetryCount 2 there are three attempts in all; zero or a negative count
				// allows just one.
				if (attempt >= maxRetryCount) {
					throw e;
				}
				// Attempts follow each other at once, with no pause between them.
				System.out.println("download of " + externalFile + " failed, trying again: " + e);
			}
		}
	}

	public void setExternalFile(String externalFile) {
		this.externalFile = externalFile;
	}
	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}
	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}

}
