package edu.norvevia.dgd.dao;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Opens connections to the UCSC, local mirror and sample-check MySQL servers. Addresses, users and
 * passwords are read from dgd.properties on the classpath. The caller closes what it gets.
 */
public class AbstractDAO {

	/**
	 * Loaded once for the whole JVM; edits to dgd.properties after the first getSetting call are
	 * not seen until restart.
	 */
	private static Properties settings;

	/**
	 * Returns one entry of dgd.properties, the file being read on the first call.
	 */
	public static synchronized String getSetting(String key) throws Exception {
		if (settings == null) {
			Properties p = new Properties();
			// Without dgd.properties on the classpath, in is null and the load or close below
			// throws a NullPointerException.
			InputStream in = AbstractDAO.class.getResourceAsStream("/dgd.properties");
			try { p.load(in); } finally { in.close(); }
			// Assigned only after a successful load, so a failed read leaves settings null and the
			// next call tries the file again.
			settings = p;
		}
		// A key absent from the file gives null, which the callers concatenate into their URLs as
		// the text "null".
		return settings.getProperty(key);
	}

	/**
	 * The url setting of the prefix ends where a database name may follow, so database is
	 * appended to it.
	 */
	private Connection getConnection(String prefix, String database) throws Exception {
		return DriverManager.getConnection(getSetting(prefix + ".url") + database,
				getSetting(prefix + ".user"), getSetting(prefix + ".password"));
	}

	/**
	 * A connection to the local mirror of the UCSC tables, with the assembly as default database.
	 */
	public Connection getLocalMysqlConnection(String assembly) throws Exception {
		return getConnection("local", assembly);
	}

	/**
	 * A connection to the UCSC Genome Browser's server, with the assembly as default database.
	 */
	public Connection getUcscConnection(String assembly) throws Exception {
		return getConnection("ucsc", assembly);
	}

	public Connection getSampleIdCheckDBConnection() throws Exception {
		return getConnection("sampleCheck", "DGDSampleCheck");
	}

	/**
	 * The same database as getSampleIdCheckDBConnection, reached with the separate sampleCheckLoad
	 * url, user and password.
	 */
	public Connection getSampleIdCheckDBLoadConnection() throws Exception {
		return getConnection("sampleCheckLoad", "DGDSampleCheck");
	}

	public DataSource getSampleIdDataSource() throws Exception {
		// Reads the same settings as getSampleIdCheckDBConnection; the data source opens a new
		// connection each time one is asked of it.
		return new DriverManagerDataSource(getSetting("sampleCheck.url") + "DGDSampleCheck",
				getSetting("sampleCheck.user"), getSetting("sampleCheck.password"));
	}
}
