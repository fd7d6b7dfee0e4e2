/*
 * In-memory list of tariff records with the same cursor scheme as the customer list. newRecord
 * appends and selects, setActualRecord selects by index, updateRecord replaces at the cursor, and
 * deleteRecord removes and resets the cursor to NORECORD. getCells returns rows only for the given
 * provider name. A row number from it therefore equals a Vector index only when no other
 * provider's records come earlier in the Vector.
 */
package com.ralbetro.JTarif;

import java.util.Objects;
import java.util.Vector;

public class ModellDB {

  public final int NORECORD = -1;

  public int records;
  public int actRecord;

  private Vector database = new Vector();

  //-----------------------------------------------------------

  public ModellDB() {
    records = 0;
    actRecord = NORECORD;
  }

  //-----------------------------------------------------------

  public void deleteRecord() {
    database.removeElementAt(actRecord);
    records--;
    actRecord = NORECORD;
  }

  //-----------------------------------------------------------

  public Vector getCells(String sPRVName) {
    Vector cells = new Vector();

    for (int i=0; i<records; i++) {
      // Objects.equals lets a null name match only records whose sPRVName is also null; new
      // records start with an empty name.
      if (Objects.equals(((ModellRecord)database.elementAt(i)).sPRVName, sPRVName)) {
        Vector line = new Vector();
        // Each row holds the description, then the sInitial, sBasic and sDiscount strings.
        line.add(((ModellRecord)database.elementAt(i)).sDescr);
        line.add(((ModellRecord)database.elementAt(i)).sInitial);
        line.add(((ModellRecord)database.elementAt(i)).sBasic);
        line.add(((ModellRecord)database.elementAt(i)).sDiscount);
        cells.add(line);
      }
    }
    return cells;
  }

  //-----------------------------------------------------------

  public ModellRecord newRecord() {
    ModellRecord cRecord = new ModellRecord();

    actRecord = records;
    records++;
    database.add(cRecord);
    return cRecord;
  }

  //-----------------------------------------------------------

  public ModellRecord setActualRecord(int rec) {
    actRecord = rec;
    return (ModellRecord)database.elementAt(actRecord);
  }

  //-----------------------------------------------------------

  public void testRecords() {
    // Sample data fills matrix rows 0-3 and columns 1-6, leaving column 0 and row 4 null. This
    // first record stores i + j, so row 2, column 3 holds 5.
    ModellRecord mrTarif = newRecord();
    mrTarif.sPRVName = "PTA";
    for (int j=0; j<4; j++) {
      for (int i=0; i<7; i++) {
        if (i != 0) {
          mrTarif.sMatrix[j][i] = new Integer(i + j);
        }
      }
    }
    mrTarif.sDescr = "Busines"; mrTarif.sInitial = "1600"; mrTarif.sBasic = "300"; mrTarif.sDiscount = "0";
    updateRecord(mrTarif);

    mrTarif = newRecord();
    mrTarif.sPRVName = "PTA";
    for (int j=0; j<4; j++) {
      for (int i=0; i<7; i++) {
        if (i != 0) {
          mrTarif.sMatrix[j][i] = new Integer(i + 5);
        }
      }
    }
    mrTarif.sDescr = "Economy"; mrTarif.sInitial = "1000"; mrTarif.sBasic = "200"; mrTarif.sDiscount = "0";
    updateRecord(mrTarif);

    mrTarif = newRecord();
    mrTarif.sPRVName = "UTA";
    for (int j=0; j<4; j++) {
      for (int i=0; i<7; i++) {
        if (i != 0) {
          mrTarif.sMatrix[j][i] = new Integer(i + 2);
        }
      }
    }
    mrTarif.sDescr = "Partner"; mrTarif.sInitial = "1300"; mrTarif.sBasic = "130"; mrTarif.sDiscount = "0";
    updateRecord(mrTarif);
  }

  //-----------------------------------------------------------

  public void updateRecord(ModellRecord cRecord) {
    database.setElementAt(cRecord, actRecord);
  }

  //-----------------------------------------------------------

}
