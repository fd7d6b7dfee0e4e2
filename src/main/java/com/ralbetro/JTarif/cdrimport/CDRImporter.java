package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class takes the filename of a CDR file, parses it in a background thread
 * and stores the file information and every parsed raw CDR to the database.
 * To receive status and result information of the parsing work, register
 * @see ParseEventListener listeners; an event is sent for every single state.
 */

public class CDRImporter {

  private SQLEngine engine;
  /**
   * The error log is relative to the working directory. FileWriter(String) truncates it on every
   * processFile call, so it holds only the invalid lines of the latest file.
   */
  private static final String ERROR_LOG_FILE = "cdrParsingError.log";
  private CDRFile currentFile = null;
  /**
   * For each Provider this hashtable should contain a Mapping to one Offer.
   */
  private Hashtable tarifModels;
  private Vector listeners;
  private Thread parseThread;
  private Thread transformThread;
  /**
   * Volatile so that a cancel() from another thread is seen by the parse thread, which checks the
   * flag once before each line.
   */
  private volatile boolean cancel = false;


  /**
   *
   * @param sqle a SQLEngine that is used to retrieve and store information
   * @param mapping a Hashtable that contains the mappings from Providers to Offers
   */
  public CDRImporter(SQLEngine sqle, Hashtable mapping) {
    engine = sqle;
    tarifModels = mapping;
    listeners = new Vector();
  }

  /**
   * This method accepts a filename as a parameter and processes this file.
   * The file is read with the AlcatelParser in a separate thread; lines that
   * cannot be parsed are written to the error log file.
   * @param cID the customers ID for this file
   * @param from the earliest date that can occur for CDRs in the given file
   * @param until the latest date that can occur for CDRs in the given file
   * @param filename the filename of the file that will be processed
   * @throws IOException if the file or the error log cannot be opened, or the file information cannot be stored
   */
  public void processFile(int cID, Date from, Date until, String filename) throws IOException {
    // Both files are opened before the try, so a failure to open either one reaches the caller as
    // the IOException itself.
    FileReader fileIn = new FileReader(filename);
    FileWriter fileOut = new FileWriter(ERROR_LOG_FILE);
    BufferedReader bufIn = new BufferedReader(fileIn);
    PrintWriter logOut = new PrintWriter(fileOut);
    try {
      // The parse thread reads this field rather than its own reference, so it must not be
      // replaced while an earlier parse is still storing CDRs.
      currentFile = new CDRFile(cID, from, until);
      // The file record has to be stored first: storeFileInfo sets the fileID, and storeCDR stores
      // nothing while fileID is 0.
      storeFileInfo(currentFile);
      Parser parser = new AlcatelParser(cID, engine);
      Runnable runner = new ParseTask(bufIn, parser, logOut, fileIn, fileOut);
      // processFile returns as soon as the thread is started. The ready event fires on the calling
      // thread, so it may arrive before or after starting from the parse thread.
      new Thread(runner).start();
      fireReady();
    } catch (SQLException sqle) {
      // ParseTask, which normally closes these files, was never started, so they are closed here.
      fileIn.close();
      fileOut.close();
      throw new IOException("Error while storing file information: " + sqle.getMessage());
    }
  }

  /**
   * This class reads the file line by line, lets the parser create raw CDRs
   * and stores them to the database
   */
  class ParseTask implements Runnable {
    final BufferedReader bufIn; final Parser parser; final PrintWriter logOut;
    final FileReader fileIn; final FileWriter fileOut;

    ParseTask(BufferedReader bi, Parser p, PrintWriter lo, FileReader fi, FileWriter fo) {
      this.bufIn = bi;
      this.parser = p;
      this.logOut = lo;
      this.fileIn = fi;
      this.fileOut = fo;
    }
    /**
     * All events fired from here run on the parse thread, not on the thread that called
     * processFile.
     */
    public void run() {
         // READING the File
        fireStarting();
        String line;
        int lineNumber = 0;
        RawCDR one = null; // last parsed CDR, reported if storing fails
        // Cancelling takes effect only between lines. The current line is finished first, and
        // readyWithParsing still fires afterwards.
        while(!cancel) {
          try {
            line = bufIn.readLine();
          }
          catch (IOException ex) {
            // a read error ends the parsing like the end of the file
            line = null;
          }
          if (line == null) break;
          // Line numbers start at 1 and also count skipped and invalid lines, so they match the
          // line positions in the file.
          lineNumber++;
          if(parser.isValidLine(line)) {
            try {
              // gotRawCDR is fired before the CDR is stored, so listeners also see CDRs whose
              // storing then fails.
              one = parser.parseLine(line);
              // a Cdr object is ready to be used
              gotRawCDR(one);
              storeCDR(currentFile, one);
            } catch (ParseException ex) {
              // put line to the logfile
              logOut.println(line);
              fireInvalidLine(line, lineNumber);
            } catch (SQLException sqle) {
                fireCDRStoringError(one);
            }
          } else fireSkipLine(line, lineNumber);
        }
        // Close errors are ignored so that readyWithParsing is always fired.
        try {
          fileIn.close();
          fileOut.close();
        } catch (IOException ex1) {
        }
        // We're ready with parsing now
        fireReadyWithParsing();
    }
  }

  /**
   * Forwards one parsed RawCDR to the registered listeners
   */

  public void gotRawCDR(RawCDR one) {
    fireGotRawCDR(one);
  }

  /**
   * The flag is never reset, so this importer stops after the current line of any later file too.
   * canceling fires at once on the caller's thread, before the loop has actually stopped.
   */
  public void cancel() {
    cancel = true;
    fireCanceling();
  }

  public void addParseEventListener(ParseEventListener e) {
    // A listener added while parsing only receives the events fired after it was added.
    listeners.addElement(e);
  }

  private void fireStarting() {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).starting();
  }

  private void fireCanceling() {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).canceling();
  }

  private void fireReady() {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).ready();
  }

  private void fireReadyWithParsing() {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).readyWithParsing();
  }

  private void fireGotRawCDR(RawCDR one) {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).gotRawCDR(one);
  }

  private void fireInvalidLine(String line, int lineNumber) {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).invalidLine(line, lineNumber);
  }

  private void fireCDRStoringError(RawCDR one) {

  }


  private void fireSkipLine(String line, int lineNumber) {
    Enumeration e = listeners.elements();
    while(e.hasMoreElements())
      ((ParseEventListener)e.nextElement()).skipLine(line, lineNumber);
  }

  /**
   * Stores an Information record for the given CDR file to the Database
   * and sets the fileID of the parameter file
   * Information includes the customer ID, the import date and the date range of the file
   * @param file the CDRFile to store
   */

  private void storeFileInfo(CDRFile file) throws SQLException {
    // The next FILE_NO is max+1, for example 41 becomes 42. On an empty table max is SQL NULL and
    // getInt returns 0, so the first file gets 1.
    String stmt = "SELECT max(FILE_NO) FROM CDR_FILE";
    ResultSet rs = engine.selectQuery(stmt, 1);
    if (rs != null) {
      if(rs.next())
        file.setFileID(rs.getInt(1)+1);
      else
        file.setFileID(1);
      stmt = "INSERT INTO CDR_FILE(FILE_NO, KUND_ID, FILE_IMPORTED, FILE_VON, FILE_BIS) VALUES(";
      stmt += file.fileID + ", "
              + file.custID + ", '"
              + file.getImportDate() + "', '"
              + file.getFromDate() + "', '"
              + file.getUntilDate() + "')";
      System.out.println(stmt);
      // A negative update count is treated as a failed insert, so processFile reports it and no
      // parse thread is started.
      if (engine.updateQuery(stmt, true) < 0) throw new SQLException("CDR_FILE insert failed");
    } else throw new SQLException("CDR_FILE not readable");
  }

  /**
   * Stores a raw CDR to the database, needs a CDRFile object to determine the fileID and custID of the CDR.
   * @param file the CDRFile that contains information about the the fileID, and custID
   * @param cdr the raw CDR data to store to the database
   * @throws SQLException
   */
  private void storeCDR(CDRFile file, RawCDR cdr) throws SQLException {
    int cdrNr;
    // With a customer ID or file ID of 0, the CDR is dropped without an exception or event.
    if(file.custID!=0 && file.fileID!=0) {
      // CDR_NO is numbered across all files, not per file. It costs one max query for each stored
      // CDR.
      String stmt = "SELECT max(CDR_NO) FROM CDR_RAW";
      cdrNr = 1;
      ResultSet rs = engine.selectQuery(stmt, 1);
      // If the query yields no ResultSet, the CDR is not stored and no exception is thrown.
      if(rs!=null) {
        if(rs.next())
          cdrNr = rs.getInt(1)+1;
        stmt = "INSERT ";
        stmt += "INTO CDR_RAW(FILE_NO, KUND_ID, CDR_NO, CDR_DATE, CDR_TIME, CDR_DURATION, CDR_UNITS, CDR_TLNNR, CDR_PROVIDER, CDR_COUNTRY, CDR_DESTINATION, CDR_COST) VALUES(";
        // The time column is always written as 00:00:00; only the date comes from the CDR.
        stmt += file.fileID + ", "
                + file.custID + ", "
                + cdrNr + ", '"
                + sqlString(cdr.getDate()) + "', '"
                + "00:00:00" + "', "
                + cdr.duration + ", "
                + cdr.units + ", '"
                + sqlString(cdr.tlnNr) + "', "
                + cdr.providerCode + ", "
                + cdr.countryCode + ", "
                + cdr.destinationCode + ", "
                + cdr.cost + ")";
        System.out.println(stmt);
        // The update count is not checked here. fireCDRStoringError is reached only through an
        // SQLException raised by the engine or the ResultSet.
        engine.updateQuery(stmt, true);
      }
    }
  }

  /**
   * Returns the text of the given value for use inside a quoted SQL string literal
   */
  private static String sqlString(Object value) {
    // Doubles single quotes so the text stays inside its literal, e.g. it's becomes it''s. A null
    // value becomes the text null.
    return String.valueOf(value).replace("'", "''");
  }
}
