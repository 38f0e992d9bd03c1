package edu.norvevia.dgd.util;

import java.sql.Blob;

public class StringUtils {

	/**
	 * Returns the blob's bytes as text, such as UCSC's comma lists of exon starts.
	 */
	public String getBlobToString(Blob blob) throws Exception {
		// JDBC blob positions start at 1; the bytes are decoded with the platform's default
		// charset.
		return new String(blob.getBytes(1, (int) blob.length()));
	}

}
