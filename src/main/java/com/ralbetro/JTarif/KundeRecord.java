/*
 * Data holder for one customer: public string fields for company and contact data, followed by
 * iZugang and the sSetup, sTakt, sUmsatz and sBindung strings.
 */
package com.ralbetro.JTarif;

public class KundeRecord {

  public String sCompany1 = new String("");              //------- Firmendaten
  public String sCompany2 = new String("");
  public String sAddress1 = new String("");
  public String sAddress2 = new String("");
  /**
   * New records start with Salzburg, 5020 and Austria as location defaults.
   */
  public String sCity = new String("Salzburg");
  public String sZIP = new String("5020");
  public String sState = new String("Salzburg");
  public String sCountry = new String("Austria");
  public String sPhone = new String("");
  public String sEMail = new String("");
  public String sWeb = new String("");
  public int iZugang = 0;                                //------- Netzeigenschaften
  public String sSetup = new String("");
  public String sTakt = new String("");
  public String sUmsatz = new String("");
  public String sBindung = new String("");

  //-----------------------------------------------------------

  public void Clear() {
    this.sCompany1 = "";
    this.sCompany2 = "";
    this.sAddress1 = "";
    this.sAddress2 = "";
    this.sCity = "";
    this.sZIP = "";
    this.sState = "";
    this.sCountry = "";
    this.sPhone = "";
    this.sEMail = "";
    this.sWeb = "";
    this.iZugang = 0;
    this.sSetup = "";
    this.sTakt = "";
    this.sUmsatz = "";
    this.sBindung = "";
  }

  //-----------------------------------------------------------

 }
