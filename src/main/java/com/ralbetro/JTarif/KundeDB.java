/*
 * In-memory list of customer records kept in a Vector, with the cursor actRecord marking the
 * record that updateRecord or deleteRecord acts on. newRecord appends an empty record and moves
 * the cursor to it, and setActualRecord moves it to an existing index. deleteRecord resets the
 * cursor to NORECORD, so each update or delete needs one of those two calls first. getCells turns
 * the records into table rows, and testRecords adds two sample entries.
 */
package com.ralbetro.JTarif;

import java.util.Vector;

public class KundeDB {

  /**
   * Cursor value for no current record; updating or deleting while it is set makes the Vector
   * throw an index exception.
   */
  public final int NORECORD = -1;

  /**
   * records mirrors the Vector size; newRecord and deleteRecord always change both together.
   */
  public int records;
  public int actRecord;

  private Vector database = new Vector();

  //-----------------------------------------------------------

  public KundeDB() {
    records = 0;
    actRecord = NORECORD;
  }

  //-----------------------------------------------------------

  public void deleteRecord() {
    // Later records shift down one index, so row numbers taken from an earlier getCells call no
    // longer match.
    database.removeElementAt(actRecord);
    records--;
    actRecord = NORECORD;
  }

  //-----------------------------------------------------------

  public Vector getCells() {
    // Each row holds the first company name, the second company name, the city and the country;
    // row i is record i, so a table row index can go straight to setActualRecord.
    Vector cells = new Vector();

    for (int i=0; i<records; i++) {
      Vector line = new Vector();
      line.add(((KundeRecord)database.elementAt(i)).sCompany1);
      line.add(((KundeRecord)database.elementAt(i)).sCompany2);
      line.add(((KundeRecord)database.elementAt(i)).sCity);
      line.add(((KundeRecord)database.elementAt(i)).sCountry);
      cells.add(line);
    }
    return cells;
  }

  //-----------------------------------------------------------

  public KundeRecord newRecord() {
    KundeRecord cRecord = new KundeRecord();

    actRecord = records;
    records++;
    database.add(cRecord);
    return cRecord;
  }

  //-----------------------------------------------------------

  public KundeRecord setActualRecord(int rec) {
    actRecord = rec;
    return (KundeRecord)database.elementAt(actRecord);
  }

  //-----------------------------------------------------------

  public void testRecords() {
    KundeRecord cRecord = newRecord();
    cRecord.sCompany1 = "PTA"; cRecord.sCompany2 = "Post und Telekom Austria AG"; cRecord.sAddress1 = "Kabelstraße 15"; cRecord.sAddress2 = ""; cRecord.sCity = "Wien"; cRecord.sZIP = "1010"; cRecord.sState = "Wien"; cRecord.sCountry = "Austria"; cRecord.sPhone = "0660/0660"; cRecord.sEMail = "tarifinfo@telekom.at"; cRecord.sWeb = "www.pta.at"; cRecord.iZugang = 2; cRecord.sSetup = "500"; cRecord.sTakt = "60"; cRecord.sUmsatz = ""; cRecord.sBindung = "12";
    updateRecord(cRecord);
    cRecord = newRecord();
    cRecord.sCompany1 = "UTA"; cRecord.sCompany2 = ""; cRecord.sAddress1 = "Lustigstraße 1"; cRecord.sAddress2 = ""; cRecord.sCity = "Wien"; cRecord.sZIP = "1110"; cRecord.sState = "Wien"; cRecord.sCountry = "Austria"; cRecord.sPhone = "0660/1002"; cRecord.sEMail = "info@uta.at"; cRecord.sWeb = "www.uta.at"; cRecord.iZugang = 0; cRecord.sSetup = "300"; cRecord.sTakt = "30"; cRecord.sUmsatz = "500"; cRecord.sBindung = "";
    updateRecord(cRecord);
  }
  //-----------------------------------------------------------

  public void updateRecord(KundeRecord cRecord) {
    database.setElementAt(cRecord, actRecord);
  }

  //-----------------------------------------------------------

}
