/*
 * Runs the JDK's HttpServer on a free localhost port to check FileDownloader. A good path must
 * arrive byte for byte, and a 404 path must end in an IOException after the retries are spent.
 * failedRequests counts each 404 answer, so the test can tell how many attempts were made.
 */
package edu.norvevia.dgd.process;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import junit.framework.TestCase;

public class FileDownloaderTest extends TestCase {

	HttpServer server;
	AtomicInteger failedRequests = new AtomicInteger();

	/** Serves /A_prot.txt on localhost; any other path answers 404. */
	protected void setUp() throws Exception {
		// Port 0 lets the system pick a free port; downloader reads it back through getAddress.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "HLA-A alignment\nA*01:01:01:01 MAVMAPRTLL\n".getBytes("UTF-8");
			if (!exchange.getRequestURI().getPath().equals("/A_prot.txt")) {
				failedRequests.incrementAndGet();
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	protected void tearDown() {
		server.stop(0);
	}

	private FileDownloader downloader(String path, File local) {
		FileDownloader fd = new FileDownloader();
		fd.setExternalFile("http://localhost:" + server.getAddress().getPort() + path);
		fd.setLocalFile(local.getPath());
		// Two retries mean a failing download makes three requests: the first attempt plus two
		// more.
		fd.setMaxRetryCount(2);
		return fd;
	}

	public void testDownloadArrivesWhole() throws Exception {
		File local = File.createTempFile("A_prot", ".txt");
		local.deleteOnExit();
		downloader("/A_prot.txt", local).download();
		assertEquals("HLA-A alignment\nA*01:01:01:01 MAVMAPRTLL\n", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
	}

	public void testUnreadableUrlThrowsOnceTheRetriesAreSpent() throws Exception {
		File local = File.createTempFile("missing", ".txt");
		local.deleteOnExit();
		try {
			downloader("/missing.txt", local).download();
			// URL.openStream on an http URL answering 404 throws FileNotFoundException, which is
			// an IOException.
			fail("a URL that answers 404 must end in an exception");
		} catch (IOException expected) {
		}
		// Three requests: one attempt plus maxRetryCount retries, and each one reached the 404
		// branch.
		assertEquals(3, failedRequests.get());
	}
}
