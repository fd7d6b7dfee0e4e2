/*
 * Connects to the database with settings from prop/connection.properties, loads the provider and
 * offer caches and prints the resulting provider-to-offer mapping to standard output. All of this
 * work happens in the constructor, and every listener callback is empty.
 */
package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

public class ImportTest implements ImportEventListener {

  private SQLEngine engine = null;
  private CDRImporter importer = null;
  private int customer = 1;
  private Date from, until;

  public void startParsing() {}
  public void starting() {}
  public void canceling() {}
  public void ready() {}
  public void readyWithParsing() {}
  public void invalidLine(String line, int lineNumber) {}
  public void skipLine(String line, int lineNumber) {}

  public static void main(String argv[]) throws ParseException, IOException {
    new ImportTest();
  }

  public ImportTest() {
    engine = new SQLEngine();
    Properties properties = new Properties();
    try {
      FileInputStream in = new FileInputStream("prop/connection.properties");
      properties.load(in);
      in.close();
    } catch (Exception e) {}
    engine.connect(properties.getProperty("JDBC_DRIVER"), properties.getProperty("JDBC_URL"),
        properties.getProperty("JDBC_UID"), properties.getProperty("JDBC_PWD"));
    try {
      ProviderInfo.getAllProviders(engine);
      OfferInfo.getAllOffers(engine);
      // The mapper gets no parent component and a fresh empty Hashtable, and its return value is
      // printed.
      System.out.println(ProviderToModelMapper.getProviderToModelMapping(null, new Hashtable()));
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
