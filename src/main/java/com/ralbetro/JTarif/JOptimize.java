/*
 * Finds the cheapest combination of tariff models for one customer's calls. The constructor loads
 * the calls, each call's offer zones and the per-model price tables from SQL through the
 * SQLEngine. It must run fill_calls, fill_tarifModell and fill_charge in that order, because each
 * step sizes its arrays from counts the previous one stored in shared fields. Both searches score
 * a mix with cdr_cost, which adds each chosen model's base charge and, for each call, the cheapest
 * price among the chosen models. getBestMix_ enumerates mixes of one to nine models using
 * nachfolger and binom. getBestMix sweeps genetic-algorithm settings, with MyGenotype turning a
 * 15-bit chromosome into a model set and its cost into a fitness, and logs each run to a text
 * file.
 */
package com.ralbetro.JTarif;

import banda.genalg.BasicAlterer;
import banda.genalg.BitChromosome;
import banda.genalg.GeneticAlgorithm;
import banda.genalg.Genotype;
import banda.genalg.LinearScaler;
import banda.genalg.ProportionalAllocator;
import banda.genalg.TournamentSelector;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Vector;

  /**
   * Instances keep all loaded data in fields that the search methods read and overwrite. rs and
   * sqlQuery are reused by every loading step. kostenMin, provider, mycost and calculatedCosts
   * hold the results of the last search.
   */
  public class JOptimize {
      
    /**
     * Database access used by every loading step and by getBestMix_ when it fetches model names.
     */
    private SQLEngine con;
    private int kund_id = -1; // die Kunden-ID
    private int lfd_nr = -1; // die ID der Selektion
    private int offer_id = -1; // die Hauptangebot-ID des Kunden
    /**
     * Set once per offer inside fill_tarifModell, so after construction it holds the count for the
     * last offer in call_offer_id. fill_charge and best_provider size and bound their loops with
     * it.
     */
    public int anz_tarifmodell=-1; // Anzahl der Tarifsmodelle
    public int anz_calls = -1; // Anzahl der Anrufe des Kunden
    private int anz_ortszonen = -1; // Anzahl der Ortszonen
    /**
     * Indexed by an offer's position in call_offer_id, which is the value fill_calls writes into
     * column 4 of array_calls.
     */
    public JCube[] cube; // Cube der alle gueltigen Tarifmodelle enthaelt
    /**
     * Base charge per tariff model index. fill_charge sets every entry to 100.0, so a mix of three
     * models starts at 300.0 in cdr_cost.
     */
    public double[] array_charge; // Grundkosten der Tarifmodelle
    /**
     * One entry per offer, in call_offer_id order, each listing that offer's distinct zone ids in
     * ascending order. A zone's position in this list is the zone index stored in array_calls.
     */
    public JOrtszonen[] ortszonen;  //Ortszonen des Angebotes
    /**
     * One row per call with five columns: the 1-based timezone, the zone position within the
     * offer's ortszonen, cid_takt_count, the integer cost, and the offer position within
     * call_offer_id.
     */
    public int[][] array_calls; // Anrufe des Kunden
    /**
     * Distinct offer ids of the customer's calls in the period, sorted ascending. This order is
     * what lets fill_calls walk the sorted calls offer by offer.
     */
    public int[] call_offer_id; // Angebote, ueber die die Anrufe liefen
    
    /**
     * Cost of the last mix scored by MyGenotype.getRawFitness, or -1.0 when that mix was empty.
     */
    public double mycost = 0.0d;
    
    /**
     * Model indices of the cheapest mix found by best_provider, in the descending order that
     * nachfolger produces.
     */
    public int[] provider; // Mix an Providern der niedrigsten Kosten
    /**
     * Reset to 1E31 at the start of best_provider so that any realistic first cost replaces it.
     */
    private double kostenMin = 1E31; // bisherige minimal Kosten
    /**
     * Row k holds the offer short name and the provider short name for provider[k].
     */
    public String[][] prov = null; // Kurznamen der Tarifmodelle
    /**
     * Copied from kostenMin only after getBestMix_ has fetched all model names.
     */
    public double calculatedCosts = 0d; // Kosten die sich aus der
                                        // Berechnung ergaben
    private String sqlQuery = null;
    /**
     * Shared cursor that each loading step replaces. fill_charge advances whatever is left over
     * from the last price query.
     */
    private ResultSet rs = null;
    private int zahler = 0;
    
    // Laufzeitabmessung
    long time1=0;
    long time2=0;
    long time3=0;
  
    // Zaehler fuer die Rechnungen des Optimierungsprogramms
    public long counter=0;
    
  
  // =========================================================================
  
  
  // Konstruktor            
  public JOptimize(int kund_id,int offer_id,int lfd_nr,String from,String to, SQLEngine con) {
    
    // Exceptions from fill_calls or fill_tarifModell leave the constructor as
    // IllegalStateException, so no instance is created with half-loaded calls or prices.
    this.con = con;
    
    this.kund_id=kund_id;
    this.offer_id = offer_id;
    this.lfd_nr = lfd_nr;
    // Fuellt Arrays mit Anrufen
    
    fill_calls(from,to);

    // Fuellt die Tarifmodelle
    fill_tarifModell();
    
    // Fuellt die Grundkosten
    fill_charge();
    
  }
  
  
  
  
  
  // =========================================================================
  
  
  // Ermittelt den besten Mix an Provider
   private void best_provider(int count) {
    // Tries every subset of 1 to count tariff models and keeps the cheapest by cdr_cost. For size
    // p+1 it starts at [p, ..., 1, 0] and steps through the remaining binom(anz_tarifmodell, p+1)
    // - 1 subsets with nachfolger. count must not exceed anz_tarifmodell, because the first subset
    // of size p+1 contains index p.
    int sum=0;
    int[] best = new int[1];
    double cost;
    kostenMin = 1E31;
    
    // Ermittelt den niedrigsten Preis bei eine Mix
    for (int p=0;p<count;p++) {
      
      // Smallest combination of this size in descending form; for p = 2 it is [2, 1, 0].
      int[] meine = new int[p+1];
      
      for(int k=0;k<p+1;k++){
        meine[k]= p-k;
      }
 
      cost = cdr_cost(meine,p+1);

      // The strict comparison keeps the earlier combination when costs are equal. Because sizes
      // are tried in increasing order, the smaller mix wins such ties.
      if (cost < kostenMin) { 
        best = new int[p+1];
        kostenMin = cost;
        for(int k=0;k<p+1;k++){
          best[k]= meine[k];
        }          
      }
      
      // The starting combination was already scored, so this loop makes one step fewer than the
      // number of subsets. For 4 models and size 2 it visits [2,0], [3,0], [2,1], [3,1] and [3,2]
      // after the start [1,0].
      for(int k=1;k<binom(anz_tarifmodell,p+1);k++) {
        
        meine = nachfolger(meine,anz_tarifmodell,p+1);
        
        cost = cdr_cost(meine,p+1);
        
        if (cost < kostenMin) {
          best = new int[p+1];
          kostenMin = cost;
          for(int l=0;l<p+1;l++) {
            best[l]= meine[l];
          }
        }
      }
      
    }
  
    // Macht des Bestmoegliche Mix public
    provider = new int[best.length];
    
    // Copies the winner into the public field that getBestMix_ reads.
    for (int p=0;p<best.length;p++) {
      provider[p] = best[p];
    }
    
  }
  
   
   
   
  
  // =========================================================================
  
  // Berechnet den Binomialkoeffizienten (n über k)
  private int binom(int n,int k) {
    
    // Applies Pascal's rule recursively, with k == 1 and k == 0 or k == n as base cases. For
    // example, binom(4,2) = binom(3,1) + binom(3,2) = 3 + 3 = 6. It expects 0 <= k <= n and
    // returns an int.
    if(k==1)
      return n;
    if(k==0||k==n)
      return 1;

    return binom(n-1,k-1)+binom(n-1,k);
    
  }
  
  
  
  // =========================================================================
  

  
  // Berechnet die Kosten der Anrufe die mit einem Tarifmodell getaetigt
  // wurden
  private double call_cost(int call,int provider) {
    double cost = 1d;
    double charge = 0d;
    int time_zone;
    int zone_id;
    double duration;
    int offer;
    
    // Timezone values are 1-based, while the last axis of the price table runs from 0 to 23.
    time_zone = array_calls[call][0]-1;
    zone_id = array_calls[call][1];
    // The unit count is divided by 60. For 90 units and a price of 0.12, the cost is 1.5 * 0.12 =
    // 0.18; cost starts at 1 so the single multiplication gives exactly this product.
    duration = array_calls[call][2]/60d;
    // Selects the cube of the call's own offer, so provider is a model index in that offer's
    // vektor_offer_id order.
    offer = array_calls[call][4];
    
    // Preis mal Dauer
    cost *= cube[offer].array_tarifModellAll[provider][zone_id][time_zone] * duration;
    
    return cost;
  }
  
  
  
  
  
  // =========================================================================
  
  
  
  // Berechnet die Kosten aller Anrufe
  private double cdr_cost(int[] dserv,int anz_serv) {
    // Totals the base charges of the anz_serv models in dserv, then adds, for each call, the
    // lowest price among those models. With two models charged 100 each and one call costing 0.3
    // and 0.2, the total is 200.2. anz_serv must be at least 1, because min reads temp[0].
    double cost = 0.0d;
    double[] temp = new double[anz_serv];
    
    // Addiert erst einmal alle Grundkosten auf
    for(int k=0;k<anz_serv;k++) {
      cost = cost + array_charge[dserv[k]];
    } 
    
    // Rechnet Anrufe ab
    for(int k=0;k<anz_calls;k++) {
      
      // Waehlt den guenstigsten Anbieter fuer diesen Anruf
      for(int j=0;j<anz_serv;j++)
        temp[j]=call_cost(k,dserv[j]); 
      
      // Addiert
      cost = cost + min(temp,anz_serv);
    }
    
    return(cost);
  
  }
  
  
  
  
  // =========================================================================
  
  
  
  // Verdoppelt einfache Anfuehrungszeichen fuer SQL-Literale
  private static String escape(String s) {
    // Doubles each single quote so the value stays inside the quoted date literal. null is
    // returned unchanged, and StringBuffer.append then writes the text null.
    return s == null ? null : s.replace("'", "''");
  }
  
  
  
  
  // =========================================================================
  
  
  
  // Fuellt Datenstrukturen mit Anrufen des Kunden im ausgewaehlten 
  // Zeitraum
  private void fill_calls(String from,String to) {
    
    // Loads the calls in stages: the distinct offers, each offer's distinct zones, and the call
    // rows. It then rewrites the offer and zone ids in each row as array positions.
    try{
      
      System.out.println("Beginne mit dem Laden der Anrufe!");
      time1 = System.currentTimeMillis();
      
      // Ermittelt die Anzahl der verschiedenen Angebote der Anrufe
      sqlQuery = new StringBuffer("select count (distinct offer_id) from cinv_details ")
                                  .append(" where kund_id = ")
                                  .append(kund_id)
                                  .append(" and CID_DATE  BETWEEN '")
                                  .append(escape(from))
                                  .append("' and '")
                                  .append(escape(to))
                                  .append("'").toString();

      // The count from this query sizes call_offer_id; the next query fills it in ascending offer
      // order.
      rs = con.selectQuery(sqlQuery,1);          
      
      rs.next();
          
      int anz = rs.getInt(1);
      
      call_offer_id = new int[anz];

      sqlQuery = new StringBuffer("select distinct offer_id from cinv_details ")
                                  .append(" where kund_id = ")
                                  .append(kund_id)
                                  .append(" and CID_DATE  BETWEEN '")
                                  .append(escape(from))
                                  .append("' and '")
                                  .append(escape(to))
                                  .append("' order by offer_id ").toString();
      
      rs = con.selectQuery(sqlQuery,anz);
      
      for(int k=0;k<anz;k++) {
        rs.next();
        call_offer_id[k] = rs.getInt("offer_id");
      }
      
      
      // ortszonen[j] belongs to call_offer_id[j], so both arrays share the offer position index.
      ortszonen = new JOrtszonen[anz];


      // Besorgt die Anzahl der zu unterscheidenden Ortszonen
      for(int j=0;j<anz;j++){
        sqlQuery = new StringBuffer("select count (distinct zone_id) from ortszonen where offer_id = ")
                    .append(call_offer_id[j]).toString();
        rs = con.selectQuery(sqlQuery,1);
        rs.next();
        int anz_z = rs.getInt(1);
        
        // ORDER BY zone_id makes a zone's array position equal to its rank among the offer's
        // zones; with zones [3, 5, 9], zone 5 gets index 1.
        sqlQuery = new StringBuffer("select distinct zone_id from ortszonen where offer_id = ")
                    .append(call_offer_id[j]).append(" order by zone_id ").toString();
        rs =  con.selectQuery(sqlQuery,anz_z);
        
        ortszonen[j] = new JOrtszonen();
        ortszonen[j].zonen = new int[anz_z];
        
        for(int k=0;k<anz_z;k++) {
          rs.next();
          ortszonen[j].zonen[k] = rs.getInt("zone_id");
        }
      }
      
      // Liest die Intervals um die echte Anzahl der Anruefe zu
      // ermitteln
      sqlQuery = new StringBuffer("select count(*) from cinv_details ")
                                  .append(" where kund_id = ")
                                  .append(kund_id)
                                  .append(" and CID_DATE  BETWEEN '")
                                  .append(escape(from))
                                  .append("' and '")
                                  .append(escape(to))
                                  .append("'").toString(); 

      rs = con.selectQuery(sqlQuery,1);          
      
      // An empty result counts as zero calls, which leaves array_calls with no rows.
      if(rs.next()==true) {
        anz_calls = rs.getInt(1);
      } else {
        anz_calls=0;
      }

      // Fuellt die Rohanrufe in ein Array
      sqlQuery = new StringBuffer("select timezone,zone_id,cid_takt_count,int4(cid_cost),offer_id from cinv_details ")
                                  .append(" where kund_id = ")
                                  .append(kund_id)
                                  .append(" and CID_DATE  BETWEEN '")
                                  .append(escape(from))
                                  .append("' and '")
                                  .append(escape(to))
                                  .append("' order by offer_id,zone_id ").toString();              

      // Rows arrive sorted by offer_id, then zone_id. The zone remapping loop below depends on
      // this grouping by offer.
      rs = con.selectQuery(sqlQuery,anz_calls);

      array_calls = new int[anz_calls][5];
      int helper;

      for(int k=0;k<anz_calls;k++) {
        rs.next();
        for(int j=0;j<5;j++) {
          array_calls[k][j] = rs.getInt(j+1);
        }
        
        // Looks up the offer's position in call_offer_id; with call_offer_id [7, 12], offer 12
        // becomes 1.
        helper = array_calls[k][4];
        
        // Ersetzt die offer_id durch ihren Index in call_offer_id
        for(int j=0;j<call_offer_id.length;j++) {
          if(helper==call_offer_id[j]){
            array_calls[k][4] = j;
            break;
          }
        }
      }



      // Ortszonen anpassen
      
      int calls_zaehler=0;
      // Walks the calls once. Since the rows are sorted by offer id and call_offer_id is
      // ascending, the positions in column 4 rise in blocks. calls_zaehler therefore moves through
      // the block for offer k before k increases, and the bound check stops at the last call.
      for(int k=0;k<call_offer_id.length;k++) {
      
        while(calls_zaehler<anz_calls&&array_calls[calls_zaehler][4]==k){
        
          for(int j=0;j<ortszonen[k].zonen.length;j++) {
            
            // Replaces the raw zone id with its position in the offer's sorted zone list. A zone
            // that is not in the list keeps its raw id.
            if(array_calls[calls_zaehler][1]==ortszonen[k].zonen[j]){
              array_calls[calls_zaehler][1] = j;
              break;
            }
            
          }
          
          calls_zaehler++;  
        }
      
      }
      
            

      time2 = System.currentTimeMillis();
      System.out.println("Laden der Anrufe erfolgreich beendet");
      System.out.println("Es wurden "+anz_calls+" Gespraeche geladen");  
      System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n");
    
    } catch (Exception e) {
      System.out.println("Fehler beim Fuellen der Anrufe: JOptimize "+e);
      throw new IllegalStateException("Fehler beim Fuellen der Anrufe: JOptimize", e);
    }
  }
  
  
  
  // =========================================================================  




  // Fuellt Datenstrukturen fuer Charge (hier erstmal geskipt!!!!)
  private void fill_charge() {

    try{
      
      // The size comes from anz_tarifmodell, so this must run after fill_tarifModell. Every model
      // gets the same charge of 100.0, and an exception here is only printed, so construction
      // still completes.
      array_charge = new double[anz_tarifmodell];
      
      for(int k=0;k<anz_tarifmodell;k++) {
        rs.next();
        array_charge[k] = 100.0d;
      }
    
    } catch (Exception e) {
      System.out.println("Fehler beim Fuellen der Grundkosten: JOptimize ");
    }
  }

  
  
  // =========================================================================
  
  
  
  // Fuellt Datenstrukturen fuer Tarifmodelle
  private void fill_tarifModell() {
    
    // One cube per customer offer, filled in the same order as call_offer_id.
    cube = new JCube[call_offer_id.length];
    
    try{
      
      System.out.println("Beginne mit dem Laden des Tarifmodells!");
      time1 = System.currentTimeMillis();
      
      // For each offer, it counts and lists the tariff models reachable through zonemap and
      // verbentg. It then counts the offer's zones and reads all prices into a models × zones × 24
      // array.
      for(int o=0;o<call_offer_id.length;o++){
      
        // Anzahl der Tarifmodelle
        sqlQuery = new StringBuffer("SELECT count (distinct b.offer_id) FROM") 
                   .append("\tangebote ang, zonemap a, verbentg b ").append(" WHERE") 
                   .append("\t  ang.offer_id = ").append(call_offer_id[o])
                   .append(" AND") 
                   .append("\tang.prv_id = a.prv_id ")
                   .append("AND") 
                   .append("\tang.offer_id = a.offer_id ")
                   .append("AND") 
                   .append("\ta.ort_prv_id = b.prv_id ") 
                   .append("AND") 
                   .append("\ta.ort_offer_id = b.offer_id ") 
                   .append("AND") 
                   .append("\ta.ort_zone_id = b.zone_id ").toString();
      
      rs = con.selectQuery(sqlQuery,1);          
      
      if(rs.next()==true) {
        // Overwrites the shared count on every pass. Cubes of different offers can therefore have
        // different first dimensions, while the field ends with the last offer's value.
        anz_tarifmodell = rs.getInt(1);
      } else {
        anz_tarifmodell=0;
      }
      
      
      
      
      // Holt die offer_ids des Angebots des Kunden
      sqlQuery = new StringBuffer("SELECT distinct (b.offer_id) FROM") 
                   .append("\tangebote ang, zonemap a, verbentg b") 
                   .append(" WHERE") 
                   .append("\t  ang.offer_id = ") 
                   .append(call_offer_id[o]) 
                   .append(" AND") 
                   .append("\tang.prv_id = a.prv_id ") 
                   .append(" AND")
                   .append("\tang.offer_id = a.offer_id ") 
                   .append(" AND")
                   .append("\ta.ort_prv_id = b.prv_id ") 
                   .append(" AND")
                   .append("\ta.ort_offer_id = b.offer_id ") 
                   .append(" AND")
                   .append("\ta.ort_zone_id = b.zone_id ") 
                   .append(" ORDER BY b.offer_id ").toString();
      
      rs = con.selectQuery(sqlQuery,anz_tarifmodell);
  
      cube[o] = new JCube();      
      cube[o].vektor_offer_id = new int [anz_tarifmodell]; 
      
      for(int k=0;k<anz_tarifmodell;k++) {
        rs.next();
        // Model ids in ascending order; position k here is the model index used in
        // array_tarifModellAll, array_charge and every mix.
        cube[o].vektor_offer_id[k] = rs.getInt("offer_id");
      }
  
      // Es wird gezaehlt wieviele Ortszonen das Angebot des Kunden 
      // benutzt
      sqlQuery = new StringBuffer("select count (*) from ortszonen where offer_id  = ").append(call_offer_id[o]).toString();
      rs = con.selectQuery(sqlQuery,1);          
      
      if(rs.next()==true) {
        // The count(*) of the offer's rows in ortszonen becomes the zone dimension of the price
        // table.
        anz_ortszonen = rs.getInt(1);
      } else {
        anz_ortszonen=0;
      }
      
      
      // Holt die Tarifmodelle des Angebots des Kunden
      sqlQuery = new StringBuffer("SELECT")
                  .append("\ta.prv_id,")  // rs1
                 .append("  a.offer_id, ") // rs2
                 .append(" a.zone_id, ") // rs3
                 .append(" b.prv_id, ") // rs4
                 .append(" b.offer_id, ") // rs5
                 .append(" b.zone_id, ") // rs6
                 .append(" b.timezone, ") // rs7
                 .append(" b.lfd_nr, ") // rs8
                 .append(" b.vbe_ngrpreis") // rs9
                 .append(" FROM") 
                 .append("\tangebote ang , ") 
                 .append(" zonemap a , ") 
                 .append(" verbentg b  ")
                 .append(" WHERE") 
                 .append("\t  ang.offer_id = ") 
                 .append(call_offer_id[o])
                 .append(" AND") 
                 .append("\tang.prv_id = a.prv_id ") 
                 .append(" AND") 
                 .append("\tang.offer_id = a.offer_id ")
                 .append(" AND") 
                 .append("\ta.ort_prv_id = b.prv_id ") 
                 .append(" AND") 
                 .append("\ta.ort_offer_id = b.offer_id ") 
                 .append(" AND") 
                 .append("\ta.ort_zone_id = b.zone_id ") 
                 .append(" ORDER BY b.offer_id,a.zone_id,b.timezone").toString(); 
      
      // The ordering by model, zone and timezone matches the nesting of the fill loop below.
      rs = con.selectQuery(sqlQuery,0);

      cube[o].array_tarifModellAll = new double[anz_tarifmodell][anz_ortszonen][24];
    
      int anzz = 0;
      
      // Rows are consumed strictly in sequence. Index [k][l][m] is therefore the m-th timezone row
      // of the l-th zone of the k-th model only when every model has exactly anz_ortszonen × 24
      // rows. If rows run out, the remaining prices stay 0.0, and any extra rows are not read.
      for(int k=0;k<anz_tarifmodell;k++) {
        for(int l=0;l<anz_ortszonen;l++) {
          for(int m=0;m<24;m++) {
            if(rs.next()==true) {
              anzz++;
              // getFloat widens to double, so the stored price has only float precision.
              cube[o].array_tarifModellAll[k][l][m] = rs.getFloat("vbe_ngrpreis");
            }
          }
        }
      }  
      
    }  
      
      time2 = System.currentTimeMillis();
      System.out.println("Laden des Tarifsmodell erfolgreich beendet");
      System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n");
    
    } catch (Exception e) {
      System.out.println("Fehler beim Fuellen der Tarifmodelle: JOptimize: "+e);
      throw new IllegalStateException("Fehler beim Fuellen der Tarifmodelle: JOptimize", e);
    }
  }
  
  
  
  // =========================================================================
  
  
  
  // Berechnung des niedrigsten Kostenmixes
  public void getBestMix_() {
    
    // Exhaustive search over mixes of one to nine models, which needs at least nine tariff models.
    // It then looks up the names of the winning models and prints the result.
    time1 = System.currentTimeMillis();
    
    System.out.println("Beginne mit der Berechnung des Mixes!");
    
    // Ermittelt den kostenguenstigsten Mix an Providern (1-9)
    best_provider(9);
    
    
    
    time2 = System.currentTimeMillis();
    System.out.println("Berechnung erfolgreich beendet!");
    System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n"+"anz: "+counter);
    
    
    
    // Translates model indices to offer ids using cube[0], the model list of the customer's first
    // offer.
    int[] offer_idee = new int[provider.length];
    
    for(int k=0;k< provider.length;k++) {
      offer_idee[k] = cube[0].vektor_offer_id[provider[k]];
    } 


    // Die Kurznamen der Tarifmodelle werden geholt
    try {
      // If fetching a name throws, the exception is only printed, and calculatedCosts keeps its
      // previous value because it is assigned after the loop.
      prov = new String[offer_idee.length][2];
        
      for(int k=0;k<offer_idee.length;k++) {
        String query = new StringBuffer("select offer_cname,prv_cname from angebote,provider where angebote.offer_id = ")
                    .append(offer_idee[k])
                    .append(" and provider.prv_id = angebote.prv_id").toString();
        
        rs =  con.selectQuery(query,1);
        rs.next();
          
        prov[k][0] = rs.getString("offer_cname");
        prov[k][1] = rs.getString("prv_cname");
      }
  
      calculatedCosts = kostenMin;
        
      System.out.println("-------------------------------------------------------------------");
      System.out.println("                        Ergebnisse:");

      System.out.println("-------------------------------------------------------------------");
        
      for(int k=0;k<provider.length;k++) {
        System.out.println(" Offer_id: "+offer_idee[k]);
        System.out.println(" Provider: "+prov[k][1]);
        System.out.println(" Tarifmodell: "+prov[k][0]+"\n");
      }

      System.out.println("Errechnete Kosten: "+calculatedCosts);

      System.out.println("-------------------------------------------------------------------");
      
    } catch (Exception e) {
         System.out.println( "Fehler beim Ermitteln des besten Mixes: JOptimize/getBestMix");
    }
    return;  
  }
  
  
  // ===========================================================================
  // Optimierungsprogramm mit der Genetischen Methode umgesetzt
    
  public void getBestMix() {

    // Sweeps 20 generation counts (10 to 200), 2 population sizes (20 and 40), 5 crossover rates
    // (0.2 to 0.6) and 10 mutation rates (0.01 to 0.10), with 20 repeats each: 40000 runs in
    // total. Chromosomes have 15 bits, so model indices 0 to 14 must exist in array_charge and in
    // the cubes.
    int anz_teilnehmende_modelle = 15;
    int mygeneration = 20;
    String protokoll = "";

    int mypopulation = 2;
    int mycrossoverrate = 6;
    int mymutationrate= 10;
    int anz_pro_forma_samplings = 20;
    double avgbest = 0.0d;
    double mybest = 0.0d;
    int ist_gleich = 0;
    int anzahl_gleich=0;
      
    // The log file is opened once for the whole sweep; a failure opening or writing it is only
    // printed.
    try (FileWriter csv = new FileWriter("D:/Temp/BioInf/protokoll.txt")) {
      PrintWriter proto = new PrintWriter(csv);
      
      for(int gen=1;gen<=mygeneration;gen++) {
        int mybiogeneration = gen*10;
        for(int pop=1;pop<=mypopulation;pop++) {
          int mybiopopulation= pop*20;
          p("Generation: "+ mybiogeneration+"\tPopulation: "+mybiopopulation);
          for(int cos=2;cos<=mycrossoverrate;cos++) {
            double mybiocrossoverrate = cos*0.1;
  
            for(int mut=1;mut<=mymutationrate;mut++) {
              double mybiomutationrate = mut *0.01;
            
              for(int   prova=0;prova< anz_pro_forma_samplings;prova++) {
      
                double  maxbest = 0.0d;
                Vector bestlist = new Vector(anz_teilnehmende_modelle);
                int bestexist = 1;
                BitChromosome bestchrom = new BitChromosome(anz_teilnehmende_modelle);
                // Each run gets a fresh genotype bound to this instance, so its fitness
                // evaluations read the loaded calls and write mycost here.
                MyGenotype genes = new MyGenotype(anz_teilnehmende_modelle, this);
                TournamentSelector select = new TournamentSelector(2);
                BasicAlterer alter = new BasicAlterer(mybiocrossoverrate,mybiomutationrate);
                ProportionalAllocator allocate = new ProportionalAllocator(1, mybiogeneration);
                LinearScaler scales = new LinearScaler(0.0,1.0);
                GeneticAlgorithm evolve = new GeneticAlgorithm(genes, select, alter, allocate, scales,.5, .5, false);
                evolve.setInitialPopulationSize(mybiopopulation);
      
                // protokoll collects the log of one run and is emptied after it is printed, so
                // each run is written separately.
                protokoll+="----------------------------------------------------------------------------------\n";
                protokoll+="Generationen: "+mybiogeneration+"\tPopulation: "+mybiopopulation+"\tCrossoverw.: "+mybiocrossoverrate+"\tMutationw.: "+mybiomutationrate+"\n";
                protokoll+="----------------------------------------------------------------------------------\n";
                protokoll+="Generation\tTarifmodelle\tKosten\tFitness\n";
            
                try {
                        // Genotyp als Vorlage fuer die erste Population
                        evolve.reset();
                        evolve.notifyObservers();
                        for (int gen2 = 0; gen2 < mybiogeneration; gen2++) {
                          if (evolve.evolve()) {
                            Genotype b=evolve.getEvaluation().getBestGenotype();
                            protokoll+=""+gen2+"\t";
                            protokoll+=""+b.getPhenotype()+"\t";
                            // Recovers the cost from the fitness by inverting the formula in
                            // getRawFitness: fitness 0.5 gives 0.5 * 1650 + 850 = 1675. Where the
                            // fitness was clamped to 0 or 1, this differs from the real cost.
                            protokoll+=""+((1.0-b.getRawFitness())*1650.0d+850.0d)+"\t";
                            protokoll+=""+b.getRawFitness()+"\n";
                            evolve.notifyObservers();
                            
                            // Bei gleicher Fitness wird der kleinere Mix bevorzugt
                            if(b.getRawFitness()==maxbest &&(bestlist.size() > ((Vector)b.getPhenotype()).size())){
                                maxbest = b.getRawFitness();
                                bestlist = (Vector)b.getPhenotype();
                            }
                            // Any higher fitness replaces the stored best, whatever its size.
                            if(b.getRawFitness()>maxbest){
                                maxbest = b.getRawFitness();
                                bestlist = (Vector)b.getPhenotype();
                            }
                          } else p(Integer.valueOf(evolve.getTotalGenotypes()).toString());
                          // The generation loop ends early once the population is empty.
                          evolve.getPopulation().clearParents();
                          if(evolve.getPopulation().size()==0) break;
                        }
                        protokoll+="----------------------------------------------------------------------------------\n";
                        protokoll+="Beste Fitness: "+maxbest+"\tBestes Individuum: "+bestlist+"\n";
                        protokoll+="----------------------------------------------------------------------------------\n";
                        proto.print(protokoll);
                        protokoll="";
                } catch( Exception e ){
                    // A failing run is printed, and the sweep continues with the next sample.
                    e.printStackTrace();
                    p("Start Evolution failed.");
                }
              }
            }
          }
        }
      }
      csv.close();
    } catch(Exception e) {
      System.out.println("Fehler beim Schreiben des Protokolls: JOptimize "+e);
    }
    return;
  } 

  // =========================================================================

  public Object getDistinctPhenotype(Vector help)
  {
    // Returns a new Vector of help's elements without duplicates, in order of first occurrence,
    // compared with equals: [3, 1, 3, 2] gives [3, 1, 2]. The first element is added before the
    // loop, so help must not be empty.
    Vector help_ret = new Vector();
    boolean isVorhanden = false;

    help_ret.addElement(help.elementAt(0));

    for (int i=0;i<help.size();i++)
    {
      for (int j=0;j<help_ret.size();j++)
      {
        if (help_ret.elementAt(j).equals(help.elementAt(i)))
        {
          isVorhanden = true;
          break;
        }

      }
      if (!isVorhanden)
      {
        help_ret.addElement(help.elementAt(i));
      }
      else
      {
        isVorhanden = false;
      }
    }
  return help_ret;
  }

  
  
  
  
 // =========================================================================
  
  
  
  
    // Berechnet das Minimum
   private double min(double[] min,int siz) {
    // Returns the smallest of the first siz entries. It reads min[0] whatever siz is, so an empty
    // array throws.
    double minimum = min[0];
    
    for(int k=1;k<siz;k++){
      if(minimum > min[k])
        minimum = min[k];
    }
    
    return minimum;
  }
  
  
  
  
  
 // =========================================================================
  
  
  
  
    // Berechnet die eindeutige nachfolgende Kombination einer Kombination
   private int[] nachfolger(int[] voll,int n,int k) {
    
    // A combination is k distinct indices below n, stored in descending order. The successor is
    // built in a new array and the input is left unchanged.
    int[] nachfolger = new int[k];
    
    for(int j=0;j<k;j++)
      nachfolger[j] = voll[j];
  
  
    // Raises the largest index when possible; with n = 4, [1, 0] becomes [2, 0].
    if(voll[0]<n-1) {
      nachfolger[0] = voll[0]+1;
      return nachfolger;
    } else {
    
    
      for(int l=1;l<k;l++) {
        // Otherwise it finds the first position l whose entry is at least two below the entry
        // before it and raises that entry by one. It then rewrites all entries before l as a
        // consecutive run just above it; with n = 4, [3, 0] becomes [2, 1] and [3, 1] becomes [3,
        // 2].
        if(voll[l]+2<=voll[l-1]) {
          nachfolger[l] = voll[l]+1;
          for(int m=l;m>0;m--) {
            nachfolger[m-1] = nachfolger[m]+1;
          }
          return nachfolger;
        }
      }
    }
    
    // Reached when no such gap exists, as for [3, 2] with n = 4. best_provider bounds its steps
    // with binom, so it stops before this point.
    return null;
  }
  
  
  
  
  // =========================================================================
  
  
  
  public void p(String s) {
    System.out.println(s);
  }
  
  
  
  
  // =========================================================================
  

  
  private void print(int[][] pr,int x, int y) {
    
    // Prints the first x rows and y columns of pr, each value wrapped in colons, one row per line:
    // the row {1, 2} prints :1::2:.
    for(int k=0;k<x;k++) {
      for(int j=0;j<y;j++) {
        System.out.print(":"+pr[k][j]+":");
      }
      System.out.print("\n");
    }
  }
  
  
  
  
  // =========================================================================

  
  

static class MyGenotype extends Genotype {
     
    /**
     * Shared with every copy, so all genotypes of a run score against the same loaded data and
     * write to the same mycost.
     */
    JOptimize myoptimize;
    int anz_calls;
    
    public MyGenotype(int bistring_length, JOptimize mygrading) {
        super(new BitChromosome(bistring_length));
        myoptimize=mygrading;
        // Number of loaded calls, copied once from array_calls.
        anz_calls=myoptimize.array_calls.length;
    }
    
    public MyGenotype(MyGenotype genotype) {
        super(genotype);
        myoptimize = genotype.myoptimize;
        anz_calls = genotype.anz_calls;
   }
   
   /**
    * Builds the copy through the copy constructor, which keeps the same JOptimize reference.
    */
   public synchronized Object clone() {
        return new MyGenotype(this);
    }
    
    
    /**
     * The phenotype is the ascending list of set-bit positions as Integer objects, which are the
     * tariff model indices of the mix. Bits set at positions 1 and 3 give [1, 3].
     */
    public Object getPhenotype() {
      BitChromosome bistring = (BitChromosome)getChromosome();
      Vector values = new Vector();
  
      for (int i=0; i<bistring.length(); i++)
      {
       if (bistring.get(i)) values.add(Integer.valueOf(i));
      }
      return values;
    }
  
  
    /**
     * Scores a mix as 1 - (cost - 850) / 1650, clamped to [0, 1]. A cost of 850 or less gives 1,
     * 2500 or more gives 0, and 1675 gives 0.5. An empty mix scores 0 and sets mycost to -1.0
     * without calling cdr_cost, which needs at least one model.
     */
    public double getRawFitness() {
 
      double fitness = 0.0d;
 
      Vector x = (Vector)getPhenotype();
      
      int[] gene = new int[x.size()];
  
      for(int k=0;k<x.size();k++) {
        gene[k] = ((Integer)x.get(k)).intValue();
      }
     
      if(x.size()==0){
        myoptimize.mycost = -1.0d;
        return 0;
      }

      
      myoptimize.mycost = myoptimize.cdr_cost(gene,gene.length);
      
      fitness += 1.0d-(myoptimize.mycost-850.0d)/1650.0d;
      if(fitness < 0.0d) fitness = 0.0d;
      if(fitness > 1.0d) fitness = 1.0d;
      
      return fitness; 
  
  
    }
  }
  
  
 }
