package edu.norvevia.dgd.process.primerCreate;

import java.io.StringReader;

import nu.xom.Builder;
import nu.xom.Document;

/**
 * Reads the bases out of a DAS DNA record.
 */
public class AmpliconXomAnalyzer {

	/**
	 * Returns the text of the record's DNA element, line breaks included.
	 */
	public String parseRecord(String record) throws Exception {
		Document doc = new Builder().build(new StringReader(record));
		// Only the first DNA element is read; a record without one throws from get(0).
		return doc.query("//DNA").get(0).getValue();
	}

}
