/*
 * Loads, creates, changes and deletes one tariff offer across several database tables, and holds
 * it in public fields: a name and description, three fixed charges, five zone descriptions, 24
 * hourly slots and a 5 by 24 cost grid. The constructor reads everything through init. Callers
 * then edit the fields and either call insert to store a copy under a new offer id or update to
 * rewrite the current one; delete removes every row for the id. All SQL goes through the SQLEngine
 * passed in, and delete, init, insert and update catch their own exceptions and print them instead
 * of throwing.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;

public class ConTarifInfo{



    /**
     * Fixed charges keyed by fks_sid 1, 2 and 3 in fixkst_tarif; each stays 0 when no matching row
     * exists.
     */
    public float   
      basicCharge    = 0f,
      initialCharge  = 0f,
      discount       = 0f;



    public String
       providerName,
       tarifModelName       = null,
       tarifModelDefinition = null;


   
    /**
     * Cost per zone row (5) and hourly slot column (24); init fills it in query order, and insert
     * writes cell [i][j] as zone i+1 and time zone j+1.
     */
    public float[][] fCosts = new float[5][24];

 
    /**
     * One description per zone row of fCosts; insert stores entry i as zone_id i+1.
     */
    public String[] location_description = new String[5];


    /**
     * Default hourly slot bounds; init may overwrite them from the database, and insert stores
     * slot i as time zone i+1 of the new offer.
     */
    public String[]  time_from ={
			"00:00","01:00","02:00","03:00",
			"04:00","05:00","06:00","07:00",
			"08:00","09:00","10:00","11:00",
			"12:00","13:00","14:00","15:00",
			"16:00","17:00","18:00","19:00",
			"20:00","21:00","22:00","23:00"
			};
       
    public String[]  time_to   ={ 
      "01:00","02:00","03:00","04:00",
      "05:00","06:00","07:00","08:00",
	  "09:00","10:00","11:00","12:00",
	  "13:00","14:00","15:00","16:00",
	  "17:00","18:00","19:00","20:00",
    "21:00","22:00","23:00","24:00"
                                  };

    
    /**
     * The constructor replaces this engine with the one it is given, so every query and commit
     * goes through the caller's engine.
     */
    private SQLEngine    con = new SQLEngine(); 
    private int trf_id;
    private int prv_id; 

  

  
    					
    /**
     * Loads the offer immediately; prv_id is stored, but the loading queries select only by
     * trf_id.
     */
    public ConTarifInfo(int prv_id, int trf_id, SQLEngine con){

     
     this.con        = con;
     this.trf_id     = trf_id;
     this.prv_id     = prv_id;	

 
     init(this.trf_id); 
    }	
   

  /**
   * Removes the offer's rows from six tables; each statement passes false, all six are committed
   * together at the end, and any exception rolls them back.
   */
  public void delete(){  	    
    String 
     sCommand           = null;

   try{
    sCommand = " delete from angebote where offer_id = " + trf_id;
	con.updateQuery(sCommand,false);

	sCommand = " delete from ortszonen where offer_id = " + trf_id; 
	con.updateQuery(sCommand,false);

	sCommand = " delete from zeitzonen where offer_id = " + trf_id;  
	con.updateQuery(sCommand,false);

	sCommand = " delete from fixkst_tarif where offer_id = " + trf_id;  
	con.updateQuery(sCommand,false);

	sCommand = " delete from duration where offer_id = " + trf_id;  
	con.updateQuery(sCommand,false);

	sCommand = " delete from verbentg where offer_id = " + trf_id;  
	con.updateQuery(sCommand,false);

    con.commit();
   }catch(Exception e){ 
          System.out.println("Fehler:delete:ConTarifInfo:"+e);
	    con.rollback();
       }
	}


    private void init(int trf_id){

	
    int    iCount          = 0, 
           j               = 0, 
           l               = 0, 
           iRow            = 0,
           timezone        = 0,
           time_zone       = 0,
           zone_id         = 0,
           zone            = 0;

    String
           sCommand        = null,
           command_basic   = null;

    ResultSet 
           result_set      = null;


 sCommand = "Select verbentg.vbe_ngrpreis,ortszonen.zone_id,ortszonen.description,"+
 		    "zeitzonen.timezone,zeitzonen.time_to,zeitzonen.time_from from verbentg,"+
 			"ortszonen,zeitzonen,angebote where verbentg.offer_id = "+trf_id+
 			" and verbentg.timezone = zeitzonen.timezone "+
 			" and zeitzonen.offer_id = "+trf_id+
 			" and ortszonen.offer_id = "+trf_id+
 			" and angebote.offer_id = "+trf_id+
 			" and verbentg.prv_id = ortszonen.prv_id "+
 			" and verbentg.prv_id = zeitzonen.prv_id "+
 			" and verbentg.zone_id = ortszonen.zone_id order by ortszonen.zone_id,"+
 			"zeitzonen.timezone";

 command_basic   = "Select angebote.description,angebote.offer_cname,provider.prv_cname"+
 				  " from angebote,provider "+
    			  " where angebote.offer_id = "+trf_id+
 				  " and provider.prv_id = angebote.prv_id ";


    try{
     // Reads the offer's name and description plus its provider's name from the first row only; if
     // no row comes back, the getString call throws and the catch leaves the fields unchanged.
     result_set = con.selectQuery(command_basic,1);
     result_set.next();	
     providerName         = result_set.getString("prv_cname");
     tarifModelName       = result_set.getString("offer_cname");
     tarifModelDefinition = result_set.getString("description");

     // Gebuehren: 1 Einrichtung, 2 Grundgebuehr, 3 Rabatt
     result_set = con.selectQuery("Select fks_sid,rft_nbetr from fixkst_tarif where offer_id = "+trf_id,3);
     // Each fixed-cost row is matched by its fks_sid; other ids are ignored, and a repeated id
     // keeps the last value read.
     while (result_set.next()){
      if (result_set.getInt("fks_sid") == 1) initialCharge = result_set.getFloat("rft_nbetr");
      if (result_set.getInt("fks_sid") == 2) basicCharge   = result_set.getFloat("rft_nbetr");
      if (result_set.getInt("fks_sid") == 3) discount      = result_set.getFloat("rft_nbetr");
     }

    // An id of 0 skips the zone and time grid, leaving the default slots and zero costs;
    // ConTarifModel lists providers with no offer under id 0.
    if(trf_id != 0){
    
     // Rows come sorted by zone_id and then timezone, and at most 120 are requested, one per cell
     // of the 5 by 24 grid; the first row seeds zone 0, slot 0.
     result_set = con.selectQuery(sCommand,120);
     result_set.next();
     timezone  =  result_set.getInt("timezone");
     zone_id   =  result_set.getInt("zone_id");
	 zone      =  0; 
	 iRow      =  0;


	 location_description[zone]   = new String(result_set.getString("description")); 	
	 time_from[iRow]              = new String(result_set.getString("time_from"));
	 time_to[iRow]                = new String(result_set.getString("time_to"));
	 fCosts[zone][iRow]           = result_set.getFloat("vbe_ngrpreis");

	// rows are ordered by zone; a new zone_id starts the next zone row
	while (result_set.next()){
	 time_zone = timezone;
	 // The previous zone id is saved before zone_id is overwritten by the new row, so a change of
	 // zone can be detected.
	 int prev_zone_id = zone_id;
	 timezone = result_set.getInt("timezone");
	 
	 zone_id =  result_set.getInt("zone_id");
 

	 // In the same zone the loop advances one slot and reads that slot's times; a new zone moves
	 // down one row and restarts at slot 0 without reading times. Example: 24 rows for zone 1
	 // followed by zone 2 fill row 0, slots 0 to 23, and then row 1 starts at slot 0. A sixth zone
	 // or a 25th slot runs past the arrays, and the exception ends loading with the grid partly
	 // filled.
	 if(zone_id == prev_zone_id){
	   iRow++;
       time_from[iRow] = new String(result_set.getString("time_from"));
       time_to[iRow]   = new String(result_set.getString("time_to"));  
      }else{ 
	   zone++;	  
       location_description[zone] = new String(result_set.getString("description"));
	   iRow = 0;
	  } 
      fCosts[zone][iRow] = result_set.getFloat("vbe_ngrpreis");     
   }
 }  
} catch(Exception e){System.out.println("Fehler:init:ConTarifInfo:"+e);} 
 }





 /**
  * Stores the current field values as a brand-new offer for prv_id and returns a fresh object
  * loaded back from the database, or null after a rollback if any step fails.
  */
 public ConTarifInfo insert(int prv_id){

   int  
     i              = 0,
     j              = 0,
     qS             = -1,
     qM             = -1;
  
   ResultSet 
     _result_set    = null;  

   String    
     Command        = null,
     command_basic  = null,
     sCommand       = null;

   try{ 

	command_basic = "Select offer_id from angebote where offer_id in"+
					" (Select max(offer_id) from angebote) ";

	_result_set = con.selectQuery(command_basic,1);       
	
	_result_set.next();
	// The new offer id is one above the current highest offer_id, for example 41 when the highest
	// is 40.
	qS = _result_set.getInt("offer_id")+1;


	Command = "insert into angebote values( "+prv_id    +
             ","+qS +",'"+quoteLiteral(tarifModelDefinition)+"','"+quoteLiteral(tarifModelName)+"' )"; 
	// A negative result from updateQuery is turned into an exception so that the catch rolls back
	// everything written so far.
	if (con.updateQuery(Command,false) < 0) throw new Exception(Command);


    int
	  v_counter      = 0,
	  duration_count = 0;


 for(int _i = 0; _i < 24; _i++){

	 // Slot i becomes time zone i+1, and the third value is always 1.
	 Command = "Insert Into zeitzonen values("+prv_id+","+(_i+1)+",1"+ 
     ",'"+quoteLiteral(time_from[_i])+"','"+quoteLiteral(time_to[_i])+"',"+qS+")";

	 if (con.updateQuery(Command,false) < 0) throw new Exception(Command);
    }

 for(int _i = 0; _i < 5; _i++){
	 Command = "Insert Into ortszonen values("+prv_id+","+(_i+1)+","+
               "'"+quoteLiteral(location_description[_i])+"',"+qS+")";
     if (con.updateQuery(Command,false) < 0) throw new Exception(Command);
	 }
		
 // Each of the 120 cells gets a duration row and a verbentg row that share a running counter
 // numbered row by row: zone index 2 and slot 5 give zone 3, time zone 6 and counter 2*24+6 = 54.
 for(int _i = 0; _i < 5; _i++){
     for(int _j = 0; _j < 24; _j++){
		
          int fg = (_i+1) ,tz = (_j+1) ;
          ++duration_count; 
		  Command = "insert into duration values( "+prv_id+"," +
              qS +"," + duration_count + ",-1) "; 
          if (con.updateQuery(Command,false) < 0) throw new Exception(Command);  
	 
		   Command ="insert into verbentg values( "+prv_id+"," +
               qS +"," + fg + "," +
               tz + "," +duration_count + ","   + 
               fCosts[_i][_j]   + ",0 )";  
           if (con.updateQuery(Command,false) < 0) throw new Exception(Command);    
		 }
      }

        // Three fixed-cost rows are written, with fks_sid 1, 2 and 3 in that order.
        Command = "insert into fixkst_tarif values ( "  +  prv_id      +
            ","  +  qS               +
            ","  + (1)       		   +
            ","  + (initialCharge)   +
            " )";
  
        if (con.updateQuery(Command,false) < 0) throw new Exception(Command);
	
        Command = "insert into fixkst_tarif values ( "  +  prv_id      +
		    ","  +  qS                    +
            ","  + (2)        		    +
            ","  + (basicCharge)      	+
            " )";
  
        if (con.updateQuery(Command,false) < 0) throw new Exception(Command);
	
        Command = "insert into fixkst_tarif values ( "  +  prv_id      +
        ","  +  qS                    +
        ","  + (3)        		    +
        ","  + (discount)        	    +
        " )";
        if (con.updateQuery(Command,false) < 0) throw new Exception(Command);
	// The work is committed only after every insert succeeds; the returned object re-runs init on
	// the new id.
	con.commit();
	return (new ConTarifInfo(prv_id, qS, con)); 

  }catch(Exception e) {
	  System.out.println("Fehler:insert:ConTarifInfo:"+e);	
	  con.rollback();
	return null;
      }
 }





 /**
  * Rewrites the current offer's name, description, zone descriptions, costs and fixed charges in
  * place, but not its time slots. Each statement passes true, the method calls neither commit nor
  * rollback, result codes are not checked, and an exception stops the remaining statements.
  */
 public void update(){   

   int   i              = 0,
         j              = 0,
         qS             = -1,
         qM             = -1;

   ResultSet _result_set = null;        
    
   String command_router = null,
          command_basic  = null,
          Command        = null;

   try{ 

		Command = "update angebote set ("+
        		  " description, offer_cname)"+
                  " = ( '"+quoteLiteral(tarifModelDefinition) + "','"+
                  quoteLiteral(tarifModelName)+ "' )"+
                  " where offer_id =  "+trf_id;
        con.updateQuery(Command, true);

    int
		v_counter  = 0,
    	duration_count = 0; 

        for(int _i = 0; _i < 5; _i++){

    	   Command = "update ortszonen set("+
               " description ) = ROW( '"+ quoteLiteral(location_description[_i]) + "') "+
               "where offer_id = "+trf_id+" and"+
               " zone_id = "+ (_i+1);
		   con.updateQuery(Command, true); 
		}

         for(int _i = 0; _i < 5; _i++){
           for(int _j = 0; _j< 24; _j++){
             // Cell [i][j] is found by lfd_nr i*24+j+1, the same running number that insert gives
             // each cell.
             ++duration_count;
             Command = "update verbentg set("+
       		 " Vbe_ngrpreis) = ROW( "+ fCosts[_i][_j] +" ) "+
			 "where lfd_nr = "+ 
              duration_count +" and offer_id = "+trf_id; 
             con.updateQuery(Command,true);  
             }
          }
        
		Command = "update fixkst_tarif set ( rft_nbetr ) = ROW("+initialCharge+" )"+
                  "where offer_id = "+trf_id+" and fks_sid =  1";
                con.updateQuery(Command,true);

		Command = "update fixkst_tarif set ( rft_nbetr ) = ROW("+basicCharge+" )"+
                  "where offer_id = "+trf_id+" and fks_sid =  2";
                con.updateQuery(Command,true);

		Command = "update fixkst_tarif set ( rft_nbetr ) = ROW("+discount+" )"+
                  "where offer_id = "+trf_id+" and fks_sid = 3";
                con.updateQuery(Command,true);

  } catch(Exception e){System.out.println("Fehler:update:ConTarifInfo:"+e);	}
}

 /**
  * Doubles every single quote for use inside an SQL string literal, so it's becomes it''s; a null
  * value becomes the text null through String.valueOf.
  */
 private static String quoteLiteral(String value){
   return String.valueOf(value).replace("'", "''");
 }
}
