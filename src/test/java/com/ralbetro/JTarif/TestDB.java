/*
 * Gives tests a shared, connected SQLEngine on sample data. Each call reruns the SQL script on the
 * one static connection.
 */
package com.ralbetro.JTarif;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.Properties;

// Test helper: connects JTarif.verbindung with prop/connection.properties, as JTarif does,
// and reloads db/tarifdb.sql so that every test starts on the sample data.
public class TestDB {

  public static SQLEngine reload() throws Exception {
    // The connection is opened only on the first call in the JVM; later calls reuse
    // JTarif.verbindung and only reload the data.
    if (JTarif.verbindung == null) {
      Properties properties = new Properties();
      FileInputStream in = new FileInputStream("prop/connection.properties");
      properties.load(in);
      in.close();
      JTarif.verbindung = new SQLEngine();
      JTarif.verbindung.connect(properties.getProperty("JDBC_DRIVER"), properties.getProperty("JDBC_URL"),
          properties.getProperty("JDBC_UID"), properties.getProperty("JDBC_PWD"));
    }
    // With autocommit on, the script's changes are committed without an explicit commit, so the
    // code under test sees them.
    JTarif.verbindung.getConnection().setAutoCommit(true);
    Statement st = JTarif.verbindung.getConnection().createStatement();
    st.execute(new String(Files.readAllBytes(Paths.get("db/tarifdb.sql")), StandardCharsets.UTF_8));
    st.close();
    return JTarif.verbindung;
  }

  public static int count(String sql) throws Exception {
    java.sql.ResultSet rs = JTarif.verbindung.selectQuery(sql, 1);
    // The query must return at least one row with a numeric first column; the result of next is
    // not checked.
    rs.next();
    return rs.getInt(1);
  }
}
