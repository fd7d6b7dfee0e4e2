/*
 * Keeps provider records in memory as an indexed list with a cursor: newRecord appends an entry
 * and selects it, setActualRecord selects an existing index, and updateRecord and deleteRecord act
 * on the selected index. The public count records must stay equal to the list size, since getCells
 * iterates up to it to build table rows.
 */
package com.ralbetro.JTarif;

import java.util.Vector;

public class ProviderDB {
	private Vector database;
	public int records;
	/**
	 * Index of the selected record, or NORECORD; after two newRecord calls on an empty store it is
	 * 1 and records is 2.
	 */
	public int actRecord;
	
	public final int NORECORD = -1;
	
	public ProviderDB() {
		database = new Vector();
		records = 0;
		actRecord = NORECORD;
	}
	
	/**
	 * Needs a selected record; with NORECORD (-1) the Vector throws
	 * ArrayIndexOutOfBoundsException. Later entries shift down one index, so the selection is
	 * cleared.
	 */
	public void deleteRecord() {
		database.removeElementAt(actRecord);
		records--;
		actRecord = NORECORD;
	}
	
	/**
	 * Each row holds four columns: short name, long name, city and country.
	 */
	public Vector getCells() {
		Vector ret = new Vector();
		
		for(int i=0;i<records;i++) {
			Vector row = new Vector();
			row.add(((ProviderRecord)database.elementAt(i)).sCompany1);
			row.add(((ProviderRecord)database.elementAt(i)).sCompany2);
			row.add(((ProviderRecord)database.elementAt(i)).sCity);
			row.add(((ProviderRecord)database.elementAt(i)).sCountry);
			ret.add(row);
		}
		return ret;
	}
	
	public ProviderRecord newRecord() {
		ProviderRecord rec = new ProviderRecord();
		
		actRecord = records;
		records++;
		database.add(rec);
		
		return rec;
	}
	
	public ProviderRecord setActualRecord(int record) {
		actRecord = record;
		return (ProviderRecord)database.elementAt(actRecord);
	}
	
	public void testRecords() {
		ProviderRecord rec;
		
		rec = newRecord();
		rec.sCompany1 = "PTA";
		rec.sCompany2 = "Post und Telekom Austria AG";
		rec.sAddress1 = "Kabelstraße 15";
		rec.sAddress2 = "";
		rec.sCity = "Wien";
		rec.sZIP = "1010";
		rec.sState = "Wien";
		rec.sCountry = "Austria";
		rec.sPhone = "0660/0660";
		rec.sEMail = "tarifinfo@telekom.at";
		rec.sWeb = "www.pta.at";
		rec.iZugang = 2;
		rec.sSetup = "500";
		rec.sTakt = "60";
		rec.sUmsatz = "";
		rec.sBindung = "12";
		updateRecord(rec);
		
		rec = newRecord();
		rec.sCompany1 = "UTA";
		rec.sCompany2 = "";
		rec.sAddress1 = "Lustigstraße 1";
		rec.sAddress2 = "";
		rec.sCity = "Wien";
		rec.sZIP = "1110";
		rec.sState = "Wien";
		rec.sCountry = "Austria";
		rec.sPhone = "0660/1002";
		rec.sEMail = "info@uta.at";
		rec.sWeb = "www.uta.at";
		rec.iZugang = 0;
		rec.sSetup = "300";
		rec.sTakt = "30";
		rec.sUmsatz = "500";
		rec.sBindung = "";
		updateRecord(rec);
	}
	
	public void updateRecord(ProviderRecord rec) {
		database.setElementAt(rec, actRecord);
	}
	
}
