/*
 * Runs CDRImporter with a listener on a temporary Alcatel file for customer 1, file number 1 and
 * March 2001. The file holds a header and five call lines, two of them invalid. The test waits for
 * the asynchronous import to finish. It then checks the order of events, the stored file and call
 * rows, and the error log. A second test expects an IOException when the engine was never
 * connected.
 */
package com.ralbetro.JTarif.cdrimport;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.ralbetro.JTarif.SQLEngine;
import com.ralbetro.JTarif.TestDB;

// CDRImporter with the AlcatelParser against the sample database
public class CDRImporterTest {

  private SQLEngine engine;

  @Before
  public void setUp() throws Exception {
    engine = TestDB.reload();
  }

  private static String line(String date, String number) {
    // Every line shares subscriber 201, duration 00:05:30 (330 s), 12 units and cost 1.44, which
    // the query at 334 matches.
    return "***** 201 T01 0000 " + date + " 10:15 00:05:30 12 0 0 " + number + " 201 G1 1.44 U N";
  }

  @Test
  public void storesValidLinesAndLogsTheOthers() throws Exception {
    File cdrs = File.createTempFile("alcatel", ".txt");
    FileWriter w = new FileWriter(cdrs);
    // The header is not a valid line, so it is reported as "skip 1" and not as invalid.
    w.write("Alcatel 4400 Gebuehrenliste\n");
    w.write(line("15.03.01", "987654.1") + "\n");
    // 1033 is read as the provider and 0711 as the destination with the default country 49, which
    // row checks at 334.
    w.write(line("16.03.01", "10330711987654.2") + "\n");
    w.write(line("2001-03-17", "0221123456.1") + "\n");
    w.write(line("18.03.01", "0044207946.3") + "\n");
    w.write(line("19.03.01", "0099123456.1") + "\n");
    w.close();

    final Vector events = new Vector();
    CDRImporter importer = new CDRImporter(engine, null);
    importer.addParseEventListener(new ParseEventListener() {
      public void starting() { events.add("starting"); }
      public void canceling() { events.add("canceling"); }
      public void ready() { events.add("ready"); }
      public void readyWithParsing() { events.add("readyWithParsing"); }
      public void gotRawCDR(RawCDR one) { events.add("got " + one.getDate()); }
      public void invalidLine(String line, int lineNumber) { events.add("invalid " + lineNumber); }
      public void skipLine(String line, int lineNumber) { events.add("skip " + lineNumber); }
    });
    // Date(year-1900, month from 0, day): 101,2,1 is 2001-03-01 and 101,2,31 is 2001-03-31,
    // matching the cdr_file query below.
    importer.processFile(1, new Date(101, 2, 1), new Date(101, 2, 31), cdrs.getPath());
    // processFile returns before parsing ends, so the test polls for up to 200 × 50 ms = 10 s
    // until readyWithParsing arrives.
    for (int i = 0; i < 200 && !events.contains("readyWithParsing"); i++)
      Thread.sleep(50);

    // "ready" is removed on its own because only its presence is checked, not its position among
    // the other events.
    assertTrue(events.remove("ready"));
    assertEquals(Arrays.asList("starting", "skip 1", "got 2001-3-15", "got 2001-3-16", "invalid 4",
        "got 2001-3-18", "invalid 6", "readyWithParsing"), events);
    assertEquals(1, TestDB.count("select count(*) from cdr_file where file_no = 1 and kund_id = 1"
        + " and file_von = '2001-03-01' and file_bis = '2001-03-31'"));
    // The three stored rows match the three "got" events.
    assertEquals(3, TestDB.count("select count(*) from cdr_raw where file_no = 1 and kund_id = 1"));
    assertEquals(1, TestDB.count("select count(*) from cdr_raw where cdr_provider = 1033 and cdr_country = 49"
        + " and cdr_destination = 711 and cdr_duration = 330 and cdr_units = 12 and cdr_cost = 1.44"));
    assertEquals(1, TestDB.count("select count(*) from cdr_raw where cdr_provider = 0 and cdr_country = 44 and cdr_destination = 7946"));

    // cdrParsingError.log lies in the working directory and holds the raw invalid lines in file
    // order.
    List<String> log = Files.readAllLines(new File("cdrParsingError.log").toPath());
    assertEquals(Arrays.asList(line("2001-03-17", "0221123456.1"), line("19.03.01", "0099123456.1")), log);
  }

  @Test(expected = java.io.IOException.class)
  public void fileInformationNotStoredIsReported() throws Exception {
    File cdrs = File.createTempFile("alcatel", ".txt");
    // The SQLEngine here is never connected; the test passes only if processFile throws an
    // IOException.
    new CDRImporter(new SQLEngine(), null).processFile(1, new Date(), new Date(), cdrs.getPath());
  }
}
