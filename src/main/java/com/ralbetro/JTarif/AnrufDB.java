/*
 * Keeps call records in memory as a Vector, with a record count and a cursor, actRecord, that
 * marks the current record. newRecord appends a record and moves the cursor to it. updateRecord
 * writes a record back at the cursor, so it must follow newRecord or setActualRecord. getCells and
 * getrecord copy six display fields per record into nested Vectors in a fixed column order.
 * deleteRecord removes the record at the cursor and resets the cursor to NORECORD.
 */
package com.ralbetro.JTarif;

import java.util.Vector;

public class AnrufDB {
  private Vector database = new Vector();
  /**
   * Cursor value for "no current record", set by the constructor and by deleteRecord.
   */
  public final int NORECORD = -1;
  /**
   * Kept equal to the Vector's size by newRecord and deleteRecord; getCells loops up to it.
   */
  public int records;
  public int actRecord;

  public AnrufDB() {
    records = 0;
    actRecord = NORECORD;
  }

  /**
   * Needs a valid cursor, since removeElementAt throws for NORECORD (-1); later records shift down
   * by one index, so any index held elsewhere may then point at a different record.
   */
  public void deleteRecord() {
    database.removeElementAt(actRecord);
    records--;
    actRecord = NORECORD;
  }

  /**
   * Each row lists customer name, CDR name, CDR description, interval, distance and start time;
   * sKundId and sCDRId are not included.
   */
  public Vector getCells() {
    Vector vCells = new Vector();
    for (int i=0;i<records;i++) {
      Vector rec = new Vector();
      rec.add(((AnrufRecord)database.elementAt(i)).sKundName);
      rec.add(((AnrufRecord)database.elementAt(i)).sCDRName);
      rec.add(((AnrufRecord)database.elementAt(i)).sCDRDescription);
      rec.add(((AnrufRecord)database.elementAt(i)).sIntervall);
      rec.add(((AnrufRecord)database.elementAt(i)).sDistance);
      rec.add(((AnrufRecord)database.elementAt(i)).sStarttime);
      vCells.add(rec);
    }
    return vCells;
  }

  public Vector getrecord(int index) {
    Vector rec = new Vector();
    rec.add(((AnrufRecord)database.elementAt(index)).sKundName);
    rec.add(((AnrufRecord)database.elementAt(index)).sCDRName);
    rec.add(((AnrufRecord)database.elementAt(index)).sCDRDescription);
    rec.add(((AnrufRecord)database.elementAt(index)).sIntervall);
    rec.add(((AnrufRecord)database.elementAt(index)).sDistance);
    rec.add(((AnrufRecord)database.elementAt(index)).sStarttime);
    return rec;
  }

  public AnrufRecord newRecord() {
    AnrufRecord anrufRecord = new AnrufRecord();
    // The new index equals the old count: with 3 stored records the new one gets index 3 and the
    // count becomes 4.
    actRecord = records;
    records++;
    database.add(anrufRecord);
    return anrufRecord;
  }

  public AnrufRecord setActualRecord(int index) {
    actRecord = index;
    return ((AnrufRecord)database.elementAt(actRecord));
  }

  /**
   * Fills five sample records; each goes through newRecord and then updateRecord, which stores the
   * same object again at the cursor.
   */
  public void testRecords() {
    AnrufRecord rec = newRecord();
    rec.sIntervall = "5";
    rec.sDistance = "r";
    rec.sStarttime = "07:15";
    rec.sKundId = "1";
    rec.sKundName = "Muster Max";
    rec.sCDRId = "1";
    rec.sCDRName = "Jänner01";
    rec.sCDRDescription = "Eintragung der Jännergespräche.";
    updateRecord(rec);

    rec = newRecord();
    rec.sIntervall = "15";
    rec.sDistance = "2";
    rec.sStarttime = "08:15";
    rec.sKundId = "1";
    rec.sKundName = "Beispiel Anna";
    rec.sCDRId = "1";
    rec.sCDRName = "Jänner01";
    rec.sCDRDescription = "Eintragung der Jännergespräche.";
    updateRecord(rec);

    rec = newRecord();
    rec.sIntervall = "25";
    rec.sDistance = "4";
    rec.sStarttime = "10:15";
    rec.sKundId = "1";
    rec.sKundName = "Muster Max";
    rec.sCDRId = "3";
    rec.sCDRName = "Februar01";
    rec.sCDRDescription = "Eintragung der Februargespräche.";
    updateRecord(rec);

    rec = newRecord();
    rec.sIntervall = "5";
    rec.sDistance = "4";
    rec.sStarttime = "08:15";
    rec.sKundId = "1";
    rec.sKundName = "Muster Max";
    rec.sCDRId = "2";
    rec.sCDRName = "Jänner02";
    rec.sCDRDescription = "Eintragung der Jänner-Ferngespräche.";
    updateRecord(rec);

    rec = newRecord();
    rec.sIntervall = "7";
    rec.sDistance = "1";
    rec.sStarttime = "11:15";
    rec.sKundId = "3";
    rec.sKundName = "Probe Karl";
    rec.sCDRId = "1";
    rec.sCDRName = "Jänner01";
    rec.sCDRDescription = "Eintragung der Jännergespräche.";
    updateRecord(rec);
  }

  /**
   * Replaces the entry at the cursor; with the cursor at NORECORD, setElementAt throws.
   */
  public void updateRecord(AnrufRecord ar) {
    database.setElementAt(ar,actRecord);
  }
}
