// Stand-in for the UCSC DAS server, which can't be reached here: it answers the DNA requests that
// UcscDAS sends, with bases read from FASTA files.
//   java stubs/DasServer.java PORT FASTA_DIR
// GET .../<assembly>/dna?segment=<chr>:<start>,<stop> answers a DAS DNA record of the bases
// start..stop (1-based, both ends included) of FASTA_DIR/<chr>.fa, read at each request.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class DasServer {

	public static void main(String[] args) throws Exception {
		Path fastaDir = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> answer(exchange, fastaDir));
		server.start();
		System.out.println("DAS stand-in on port " + args[0] + ", serving " + fastaDir.toAbsolutePath());
	}

	static void answer(HttpExchange exchange, Path fastaDir) throws java.io.IOException {
		int status = 200;
		String body;
		try {
			String query = exchange.getRequestURI().getQuery();
			if (!exchange.getRequestURI().getPath().endsWith("/dna") || !query.startsWith("segment=")) {
				throw new IllegalArgumentException("only dna?segment=chr:start,stop is served");
			}
			String[] segment = query.substring("segment=".length()).split("[:,]");
			String chr = segment[0];
			int start = Integer.parseInt(segment[1]);
			int stop = Integer.parseInt(segment[2]);
			String dna = readBases(fastaDir.resolve(chr + ".fa")).substring(start - 1, stop);
			StringBuilder record = new StringBuilder("<?xml version=\"1.0\" standalone=\"no\"?>\n<DASDNA>\n");
			record.append("<SEQUENCE id=\"").append(chr).append("\" start=\"").append(start).append("\" stop=\"").append(stop)
					.append("\" version=\"1.00\">\n<DNA length=\"").append(dna.length()).append("\">\n");
			for (int i = 0; i < dna.length(); i += 50) {
				record.append(dna, i, Math.min(i + 50, dna.length())).append('\n');
			}
			body = record.append("</DNA>\n</SEQUENCE>\n</DASDNA>\n").toString();
		} catch (Exception e) {
			status = 400;
			body = "bad request: " + e + "\n";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The bases of a FASTA file of one sequence: every line but the header, joined. */
	static String readBases(Path fasta) throws java.io.IOException {
		List<String> lines = Files.readAllLines(fasta);
		StringBuilder bases = new StringBuilder();
		for (String line : lines) {
			if (!line.startsWith(">")) {
				bases.append(line.trim());
			}
		}
		return bases.toString();
	}
}
