/*
 * Loads call invoices joined with their customer and offer into an array of DTCallData, and adds a
 * placeholder entry for each customer without any call invoice. The constructor takes the
 * SQLEngine to use, and init must run before modell is read. If any query throws, fill prints a
 * message and returns null, so modell becomes null.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;

/**
 * ConCallModel returns database queries on base of call invoices as a DTCallData array
 */
public class ConCallModel
{
	private SQLEngine con = new SQLEngine();
	ResultSet rs = null;
	public DTCallData [] modell;
	
		public ConCallModel(SQLEngine c){
			con = c;
		}
		private DTCallData [] fill(){
			String query1 = "Select count(*) from db2admin.call_invoice,angebote,kunde ";
			query1+= " where kunde.kund_id = call_invoice.kund_id ";
			query1+= " and call_invoice.offer_id = angebote.offer_id ";
			String query2 = "(Select call_invoice.lfd_nr,kunde.kund_id,kunde.kund_name, ";
			query2+= " call_invoice.offer_id,angebote.offer_cname, "; 
			query2+= " call_invoice.cd_von,call_invoice.cinv_renr,call_invoice.cinv_description ";
			query2+= " from db2admin.call_invoice,angebote,kunde ";
			query2+= " where kunde.kund_id = call_invoice.kund_id ";
			query2+= " and call_invoice.offer_id = angebote.offer_id) union ";
			// Placeholder rows for customers without invoices carry 0 for both ids, the text null
			// as offer name, and SQL null for date, invoice number and description.
			query2+= "(Select 0,kunde.kund_id,kunde.kund_name,0,'null',";
			query2+= " null,null,null ";
			query2+= " from kunde where not (kunde.kund_id in (select call_invoice.kund_id ";
			query2+= " from call_invoice))) ";
		try{
			rs = con.selectQuery(query1,1);
			rs.next();
			int nocall_stuff_one = rs.getInt(1);
			rs = con.selectQuery("Select count(*) from kunde where not (kunde.kund_id in (select call_invoice.kund_id  from call_invoice)) ",1);
			rs.next();
			int nocall_stuff_rest = rs.getInt(1);
			int no_stuff = nocall_stuff_one + nocall_stuff_rest;
			rs=null;
			// The array has one slot more than the counted rows, so slots after the last row read
			// stay null. UNION drops duplicate rows, so fewer rows than counted can arrive.
			DTCallData [] res = new DTCallData [no_stuff+1];
			int counter=0;
			rs = con.selectQuery(query2,no_stuff);
			while (rs.next() ){
				res[counter] = new DTCallData();
				res[counter].lfd_nr = rs.getInt(1);
				res[counter].kund_id = rs.getInt(2);
				res[counter].kund_name = rs.getString(3);
				res[counter].offer_id = rs.getInt(4);
				res[counter].offer_name = rs.getString(5);
				res[counter].cd_von = rs.getString(6);	
				res[counter].rechnungsnummer = rs.getString(7);
				res[counter].call_description = rs.getString(8);
				
				counter++;
			} 
			return res;
		}catch(Exception e){
			System.out.println("Fehler in ConCallModel ");
		}
		return null;
	}
	public void init(){
		modell=fill();
	}
}
