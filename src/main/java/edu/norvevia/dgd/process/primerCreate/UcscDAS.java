package edu.norvevia.dgd.process.primerCreate;

import edu.norvevia.dgd.dao.AbstractDAO;

import java.io.InputStream;
import java.net.URL;

/**
 * Asks the UCSC DAS server, whose address is das.url in dgd.properties, for a genomic segment.
 */
public class UcscDAS {
	String chr;
	int start;
	int stop;
	String assembly;
	/**
	 * The DAS command, such as "dna".
	 */
	String nucSeq;
	/**
	 * The name of the request's parameter, such as "segment".
	 */
	String segment;

	/**
	 * Sends GET <das url><assembly>/<nucSeq>?<segment>=<chr>:<start>,<stop> and returns the body,
	 * the DAS record as it came.
	 */
	public String returnSeq() throws Exception {
		// Nothing is URL-encoded, and das.url must end where the assembly name follows.
		URL url = new URL(AbstractDAO.getSetting("das.url") + assembly + "/" + nucSeq + "?" + segment + "=" + chr + ":" + start + "," + stop);
		InputStream in = url.openStream();
		try {
			// Decoded as UTF-8 whatever charset the server declares.
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}

	public void setChr(String chr) {
		this.chr = chr;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public void setStop(int stop) {
		this.stop = stop;
	}
	public void setAssembly(String assembly) {
		this.assembly = assembly;
	}
	public void setNucSeq(String nucSeq) {
		this.nucSeq = nucSeq;
	}
	public void setSegment(String segment) {
		this.segment = segment;
	}

}
