package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;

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
    engine.connect("COM.ibm.db2.jdbc.net.DB2Driver", "jdbc:db2://db.example:9000/CDRDB", "db2admin", "PASSWORD");
    try {
      ProviderInfo.getAllProviders(engine);
      OfferInfo.getAllOffers(engine);
      System.out.println(ProviderToModelMapper.getProviderToModelMapping(null, new Hashtable()));
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
