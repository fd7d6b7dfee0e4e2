/*
 * Holds the editable fields of one provider as public strings plus one int, none of them null
 * after construction. A new record prefills city, ZIP, state and country with a default location
 * and leaves the rest empty, while Clear blanks every field including the location, so a cleared
 * record differs from a fresh one.
 */
package com.ralbetro.JTarif;

public class ProviderRecord {
	public String sCompany1;
	public String sCompany2;
	public String sAddress1;
	public String sAddress2;
	public String sCity;
	public String sZIP;
	public String sState;
	public String sCountry;
	public String sPhone;
	public String sEMail;
	public String sWeb;
	public int iZugang;
	public String sSetup;
	public String sTakt;
	public String sUmsatz;
	public String sBindung;
	
	public ProviderRecord() {
		sCompany1 = new String("");
		sCompany2 = new String("");
		sAddress1 = new String("");
		sAddress2 = new String("");
		sCity = new String("Salzburg");
		sZIP = new String("5020");
		sState = new String("Salzburg");
		sCountry = new String("Austria");
		sPhone = new String("");
		sEMail = new String("");
		sWeb = new String("");
		iZugang = 0;
		sSetup = new String("");
		sTakt = new String("");
		sUmsatz = new String("");
		sBindung = new String("");
	}
	
	public void Clear() {
		sCompany1 = "";
		sCompany2 = "";
		sAddress1 = "";
		sAddress2 = "";
		sCity = "";
		sZIP = "";
		sState = "";
		sCountry = "";
		sPhone = "";
		sEMail = "";
		sWeb = "";
		iZugang = 0;
		sSetup = "";
		sTakt = "";
		sUmsatz = "";
		sBindung = "";
		
	}
}
