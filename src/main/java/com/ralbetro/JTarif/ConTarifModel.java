/*
 * Builds, at construction, a list of every provider with each of its offers, plus one entry for
 * each provider that has no offer at all. Two count queries size the array first, and then a union
 * query fills it in provider-name order.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;

public class ConTarifModel{

   private SQLEngine con = new SQLEngine(); 

   public DTProviderTarif[] modell;

   public ConTarifModel(SQLEngine con){
   this.con = con;
   modell = search();
  }

  /**
   * Columns 3 to 5 are read by position because the second half of the union supplies them as
   * literals: offer id 0 and the text 'null' for name and description.
   */
  private DTProviderTarif[] search(){
   int 
	 	 allCount     		 = 0,
     	 index              = 0;
    String  
		 countCommand        = "Select count (provider.prv_id) from provider,angebote "+
                               " where angebote.prv_id = provider.prv_id ",
		 countCommand_       = "select count ( distinct provider.prv_id) " +
                               " from provider,angebote"+
							   " where not (provider.prv_id in (select prv_id from angebote))",
         sCommand            = "((Select provider.prv_id,provider.prv_cname,angebote.offer_id,"+
 		                       "angebote.offer_cname,angebote.description"+
							   " from provider,angebote where angebote.prv_id = provider.prv_id)"+
							   " union (Select distinct provider.prv_id,provider.prv_cname,0,"+ 
  							   " 'null','null' from provider,angebote "+
							   " where not (provider.prv_id in (select prv_id from angebote)))) order by prv_cname"; 
	 DTProviderTarif[]                   
		modell               = null;
	 ResultSet
		management_result_set = null;
try{
 	management_result_set = con.selectQuery(countCommand,1);
	management_result_set.next();
	allCount = management_result_set.getInt(1);  
	management_result_set = null;   
	management_result_set = con.selectQuery(countCommand_,1);
    management_result_set.next();
    allCount = allCount+management_result_set.getInt(1);
	management_result_set = null;
	// The array length is the sum of both counts; if the union returns more rows, indexing fails
	// and search returns null, and fewer rows leave null entries at the end.
	modell 					 =  new DTProviderTarif[allCount];
	
	management_result_set = con.selectQuery(sCommand,allCount);

	while(management_result_set.next()){
		modell[index]          = new DTProviderTarif();
        modell[index].prv_id   = management_result_set.getInt("prv_id");
		modell[index].prv_name = management_result_set.getString("prv_cname");
		modell[index].trf_id   = management_result_set.getInt(3);
		modell[index].trf_name = management_result_set.getString(4);
		modell[index].trf_description = management_result_set.getString(5); 
	    ++index;
	 }
	return modell;
	}catch(Exception e){System.out.println("Fehler");} 
	return null;
  }
}
