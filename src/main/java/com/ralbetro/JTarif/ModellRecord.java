/*
 * Data holder for one tariff: the provider name that ModellDB.getCells filters on, a cost matrix,
 * and description and price strings.
 */
package com.ralbetro.JTarif;

public class ModellRecord {

  public String sPRVName = new String("");
  /**
   * The matrix has 5 rows of 48 cells, and Clear fills only columns 0-6 of each row. Column 0 gets
   * a label such as "Zone 02" for row 2, and the other filled cells get Integer 0.
   */
  public Object sMatrix[][] = new Object[5][48];                //------- Verbindungskosten
  public String sDescr = new String("");                         //------- Tarifdaten
  public String sInitial = new String("");
  public String sBasic = new String("");
  public String sDiscount = new String("0");

  //-----------------------------------------------------------

  public void Clear() {
    this.sPRVName = "";
    for (int j=0; j<5; j++) {
      for (int i=0; i<7; i++) {
        if (i == 0) {
          this.sMatrix[j][i] = new String("Zone " + "0" + j);
        } else {
          this.sMatrix[j][i] = new Integer(0);
        }
      }
    }
    this.sDescr = "";
    this.sInitial = "";
    this.sBasic = "";
    this.sDiscount = "";
  }

  //-----------------------------------------------------------

 }
