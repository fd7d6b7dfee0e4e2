/*
 * Holds one call record's fields as strings, all starting empty; Clear resets the ids and the
 * interval to "0" and the start time to a blank time mask.
 */
package com.ralbetro.JTarif;

public class AnrufRecord {
  public String sKundId       = new String("");
  public String sKundName     = new String("");
  public String sCDRId        = new String("");
  public String sCDRName      = new String("");
  public String sCDRDescription = new String("");
  public String sIntervall    = new String("");
  public String sDistance     = new String("");
  public String sStarttime    = new String("");

  /**
   * Unlike the initial values, this leaves "0" in the ids and the interval.
   */
  public void Clear() {
    sKundId        = "0";
    sKundName      = "";
    sCDRId         = "0";
    sCDRName       = "";
    sCDRDescription= "";
    sIntervall     = "0";
    sDistance      = "";
    sStarttime     = "  :  ";
  }
}
