/*
 * One contract: hand out a JDBC Connection, which may throw anything.
 */
package edu.norvevia.dgd.dao;

import java.sql.Connection;

public interface DAO {
	public Connection getConnection() throws Exception;
	}
