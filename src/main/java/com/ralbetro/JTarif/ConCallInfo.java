/*
 * Loads, copies and deletes one call invoice, keyed by customer, offer and running number,
 * together with its detail rows, through a shared SQLEngine. init fills the header fields from
 * call_invoice joined with angebote, and it fills the rCalls array from cinv_details. insert
 * writes the header and the rCalls rows under a kept or new running number. It then recomputes the
 * total cost from the stored details and returns a freshly loaded object. delete and insert commit
 * at the end and roll back on any exception; update chains delete and insert.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;

public class ConCallInfo {
    
 /**
  * Overwritten by the constructor argument, so instances built through the constructor use the
  * caller's engine.
  */
 private SQLEngine con = new SQLEngine();
 public int kund_id;
 public int offer_id;
 public int lfd_nr;
 public String cinv_renr = null;
 public String cinv_description = null;
 public String offer_name = null;
 public String cd_von = null;
 public float cinv_cost=0;
 public DTCallRecord rCalls[];
 
 public ConCallInfo(int kund_id, int offer_id, int lfd_nr,SQLEngine con){
  
  this.con = con;
  
  // Zuweisen der uebergebenen Parameter
  
  this.kund_id =  kund_id;
  this.offer_id = offer_id;
  this.lfd_nr = lfd_nr;
  
 }
 
 // loescht den gewaehlten Eintrag
 public void delete(){
 
 int zp = -1;
 
 try {
  String strZp = new String(
  " delete from cinv_details " +
  " where offer_id = " + offer_id + " and kund_id = " + kund_id + " and lfd_nr = " + lfd_nr);
  
  // Detail rows are removed before the header; the commit follows both statements, and an
  // exception before it leads to rollback.
  con.updateQuery(strZp,false);
  
  strZp = new String(" delete from call_invoice" +
  " where offer_id = " + offer_id + " and kund_id = " + kund_id +  " and lfd_nr = " + lfd_nr);
  
  con.updateQuery(strZp,false);
  
  con.commit();
 } catch (Exception e){
 System.out.println("Fehler in delete : ConCallInfo");
  con.rollback();
 }

 }  
 
 public void init(){
  int i = 0;
  int hilf = 0;
  int l = 0;
  int anz  = 0;
  
  int call_id=0;
  int lfd =0;
  int call_count = 0;
  int takt_count =0;
  float cost =0;
  int zone_id=0;
  int timezone = 0;
  ResultSet rs=null; 
  
  String strZp = new String("Select call_id,lfd_nr,cid_takt_count,cid_call_count,cid_cost,zone_id,timezone from cinv_details where offer_id = " + offer_id + " and kund_id = " + kund_id + " and lfd_nr = " + lfd_nr);
  String strGp = new String("Select count(*) from cinv_details where offer_id = " + offer_id + " and kund_id = " + kund_id + " and lfd_nr = " + lfd_nr);
  String strRp = new String("Select angebote.offer_cname,call_invoice.cd_von,call_invoice.cinv_renr,call_invoice.cinv_description,call_invoice.cinv_cost from call_invoice,angebote where call_invoice.offer_id = " + offer_id + " and call_invoice.kund_id = " + kund_id + " and call_invoice.lfd_nr = " + lfd_nr + " and call_invoice.offer_id = angebote.offer_id " );
  
  try {
   // hole Rechnungsdaten
   rs =  con.selectQuery(strRp,1);
   rs.next();
   cinv_renr = rs.getString("cinv_renr");
   cinv_description = rs.getString("cinv_description");
   offer_name = rs.getString("offer_cname");
   cd_von = rs.getString("cd_von");
   cinv_cost = rs.getFloat("cinv_cost");
  
   // hole Anzahl der zu speichernden Daten
   rs = con.selectQuery(strGp,1);
   rs.next();
   // The row count plus one sizes rCalls: 4 detail rows give an array of 5 whose last slot stays
   // null.
   l = rs.getInt(1) + 1;
    
   // hole Daten
    rs = con.selectQuery(strZp,l); 
    
    rCalls = new DTCallRecord[l];
    
    while (rs.next()) {
     rCalls[i] = new DTCallRecord();
     rCalls[i].call_id = rs.getInt("call_id");
     rCalls[i].lfd_nr = rs.getInt("lfd_nr");
     rCalls[i].takt_count = rs.getInt("cid_takt_count");
     rCalls[i].call_count = rs.getInt("cid_call_count");
     rCalls[i].cost =  rs.getFloat("cid_cost");
     rCalls[i].zone_id = rs.getInt("zone_id");
     rCalls[i].timezone = rs.getInt("timezone");
     i++;
   }
   } catch (Exception e) {
     // Any error, including a missing header row, ends loading and keeps the fields read so far.
     System.out.println(new String("Es sind keine Daten vorhanden" + e));
    }
 }
 
 // verdoppelt einfache Hochkommas fuer SQL-Zeichenketten
 private String escape(String text){
  // Doubles single quotes so the text fits inside a quoted SQL literal, e.g. O'Neil becomes
  // O''Neil; a null result is concatenated as the word null.
  return text == null ? null : text.replace("'", "''");
 }
 
 /**
  * With fail false and up true, the running number is the customer's highest plus one, or 1 if
  * none exists; otherwise lfd_nr is kept. With up false, the current invoice is deleted first and
  * the rCalls rows are reinserted, numbered from 1.
  */
 public ConCallInfo insert(int offerId,boolean fail,boolean up){

  ResultSet rsRch = null;
  ResultSet rs = null;
  ResultSet rsPrv = null;
  int pr = 0;
  int temp = 0;
  int lfd = 0;
  int lfd_dummy = 0;
  
   try{
 
    // Anlegen der Rechnung
  
    String strZp = new String("Select prv_id from angebote where offer_id = " + offerId);
    // The provider id of the target offer goes into the header and into every detail row.
    rsPrv = con.selectQuery(strZp,1);
    // TODO Abfrage ist unbedingt richtig zu machen
    rsPrv.next();
    pr = rsPrv.getInt("prv_id");
  
    if(fail == false){        
    // Suche immer die hoechste Laufende Nummer
     strZp = new String("Select lfd_nr from call_invoice where lfd_nr in (Select max(lfd_nr) from call_invoice where kund_id = " + kund_id + ") ");
     rs = con.selectQuery(strZp,1);
     if(up == true){ 
      if(rs.next())
       lfd = rs.getInt("lfd_nr") + 1;
      else lfd = 1;
     } else {lfd = lfd_nr;}
    } else {lfd = lfd_nr;}

   if(up == false) {this.delete();}
    // Fuege Rechnungsdaten ein
     String strKp = new String("insert into call_invoice values( " + kund_id + "," + lfd + "," + pr + "," + offerId + ",'" + escape(cd_von) + "',null,'" + escape(cinv_renr) + "','" + escape(cinv_description) + "'," + cinv_cost + " )");
     con.updateQuery(strKp,true);
    
   // Abfrage, ob vollstaendige Liste eingefuegt werden soll (wegen failure)
   // ist gleich false
   
    if(up == false){
   
      // fail true leaves out the last rCalls slot, which init leaves null.
      if(fail == true) 
       temp = rCalls.length -1;
      else temp = rCalls.length;
      
      for(int j = 0; j < temp ; j++) {
       strZp = new String("insert into cinv_details values( " + kund_id + "," + lfd + "," + (j+1) + "," + pr + "," + offerId + "," + rCalls[j].zone_id + "," + rCalls[j].timezone + "," + rCalls[j].takt_count +  "," + rCalls[j].call_count + "," + rCalls[j].cost + " ) ");
          con.updateQuery(strZp,false);
      }
    }
       con.commit();
    
    // The total is summed from the stored detail rows rather than taken from the header field.
    String sql = new String("Select sum(cid_cost) from cinv_details where offer_id = " + offerId + " and kund_id = " + kund_id + " and lfd_nr = " + lfd);
    rsRch = con.selectQuery(sql,1);
    rsRch.next();
    // With no detail rows SUM yields NULL, which getFloat reads as 0.
    cinv_cost = rsRch.getFloat(1);
      
    sql = new String(" update call_invoice set cinv_cost = " + cinv_cost  + " where offer_id = " + offerId + " and kund_id = " + kund_id + " and lfd_nr = " + lfd);
    con.updateQuery(sql,true);  
      
    // The result is reloaded under the running number actually used, while this object keeps its
    // old key.
    ConCallInfo info = new ConCallInfo(kund_id,offerId,lfd,con);
      // Daten sind eingefuegt, initialisiere Daten fuer return
    info.init();
      
    return info; 
   } catch (Exception e) {
     // A null return tells the caller the insert failed.
     con.rollback();
     System.out.println("Fehler: Klasse ConCallInfo/insert ");
   }
    return null;
  }
   
   
 public void update(){
  ResultSet rs = null;
  ResultSet rs2 = null;
  ResultSet rsPrv = null;
  int pr = 0;
  
  try {
   // insert with fail true and up false deletes again and rewrites all rCalls entries but the last
   // one under the same key; exceptions are ignored here.
   delete();
  insert(offer_id,true,false);
  
  } catch (Exception e) {
  
  }

 }
 
 
}
