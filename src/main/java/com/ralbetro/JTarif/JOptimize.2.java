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

public class JOptimize
{
  private  SQLEngine con;
  private  int kund_id = -1;
  private  int lfd_nr = -1;
  private  int offer_id = -1;
  public   int anz_tarifmodell = -1;
  public   int anz_calls = -1;
  private  int anz_ortszonen = -1;
  public   JCube[] cube; 
  public   double[] array_charge;
  public   JOrtszonen[] ortszonen;
  public   int[][] array_calls;
  public   int[] call_offer_id;
  public   double mycost = 0;
  public   int[] provider;
  private  double kostenMin=1e31;
  public   String[][] prov = null;
  public   double calculatedCosts = 0;
  private  String sqlQuery = null;
  private  ResultSet rs = null;
  private  int zahler = 0;
  long     time1 = 0;
  long     time2 = 0;
  long     time3= 0;
  public   long counter = 0;
//-----------------------------------------------------------------------------------------------------
  public JOptimize(int kund_id
                  ,int offer_id
                  ,int lfd_nr
                  ,String timeFrom
  		  ,String timeTo
                  ,SQLEngine con)
  {
    this.con = con;
    this.kund_id = kund_id;
    this.offer_id= offer_id;
    this.lfd_nr = lfd_nr;
    fill_calls(timeFrom,timeTo);
    fill_tarifModell();
    fill_charge();
  }
//-----------------------------------------------------------------------------------------------------
  private void best_provider(int pmax)
  {


  int[] getString = new int[1];
    // Maximal pmax Provider koennen ausgewaehlt werden
    int[] s0 = null;
    int[] snext = null;
    double s0_cost =  0;
    for (int i = 0; i< pmax;i++)
    {
      // Berechnung der Kosten in s0
      s0 =  new int[i+1];
      for (int count = 0;count < i+1;count++)
         s0[count]=(i-count);

      s0_cost = cdr_cost(s0,i+1);
      if (s0_cost < kostenMin)
      {
        getString = new int[i+1];
        kostenMin = s0_cost;
        for (int j = 0; j<i+1;j++)
          getString[j]=s0[j];
      }
      // Berechnung der Kosten in snext
      int binomial = binom(anz_tarifmodell,i+1);
      for (int count = 1; count < binomial ;count++)
      {
        snext  = nachfolger(s0,anz_tarifmodell,i+1);
        s0 = snext;
        double snext_cost = cdr_cost(snext,i+1);
        if (snext_cost < kostenMin)
        {
          getString = new int[i+1];
          kostenMin = snext_cost;
          for (int j = 0; j<i+1;j++)
            getString[j]=snext[j];
        }



      }
    }

 provider = new int[getString.length]; 
 for (int i = 0; i<getString.length;i++)
    provider[i]=getString[i];

  }
//-----------------------------------------------------------------------------------------------------
  private int binom(int n,int k)
  {
    if (k == 1)
      return n;
    else if (k == 0 || k == n)
      return 1;
    else
      return binom(n-1,k-1) + binom(n-1,k);

  }
//-----------------------------------------------------------------------------------------------------
  private double call_cost(int call, int provider)
  {
    double zeit_taktung = 1;
    double dauer = 0;
    int call_for_hour = array_calls[call][0]-1;
    int call_for_zone = array_calls[call][1];
    int call_for_cid_takt_count = array_calls[call][2];
    int call_for_offer_id = array_calls[call][4];
    JCube myCube;
    myCube = cube[call_for_offer_id];
    return (myCube.array_tarifModellAll[provider][call_for_zone][call_for_hour]*((double)call_for_cid_takt_count/60));
  }
//-----------------------------------------------------------------------------------------------------
  private double cdr_cost(int[] s,int len_s)
  {
    double calculated_price = 0;
    double[] min_vector = new double[len_s];
    double min = 0;
    for (int i = 0;i<len_s;i++)
      calculated_price += array_charge[s[i]];

    for (int i = 0; i< anz_calls;i++)
    {
      for (int j = 0; j<len_s;j++)
        min_vector[j] = call_cost(i,s[j]);
      min = min(min_vector,len_s);
      calculated_price += min;
    }
    return calculated_price;
  }
//-----------------------------------------------------------------------------------------------------
  private static String sqlString(String s)
  {
    if (s == null)
      return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\'')
        sb.append('\'');
      sb.append(c);
    }
    return sb.toString();
  }
//-----------------------------------------------------------------------------------------------------
  private void fill_calls(String timeFrom,String timeTo)
  {
    timeFrom = sqlString(timeFrom);
    timeTo = sqlString(timeTo);
    try
    {
      System.out.println("Beginne mit dem Laden der Anrufe!");      
      time1 = System.currentTimeMillis();

      int max = 0;
      // ermittle Anzahl der Tarifmodelle vom Teilnehmer
      sqlQuery = "select count (distinct offer_id) from cinv_details "+
                 " where kund_id = "+kund_id+
                 " and CID_DATE  BETWEEN "+"'" + timeFrom+"' and "+"'"+timeTo+"'";

      rs = con.selectQuery(sqlQuery, 1);
      rs.next();
      max = rs.getInt(1);
      call_offer_id = new int[max];

      // ermittle alle Tarifmodelle
      sqlQuery = "select distinct offer_id from cinv_details "+
                 " where kund_id = "+kund_id+
                 " and CID_DATE  BETWEEN "+"'" + timeFrom+"' and "+"'"+timeTo+"'"+
                 " order by offer_id ";
      rs = con.selectQuery(sqlQuery, max);
      for (int i = 0; i< max; i++)
      {
        rs.next();
        call_offer_id[i] = rs.getInt("offer_id");
      }
      // Array fuer Ortszonen anlegen
      ortszonen = new JOrtszonen[max];
      for (int i = 0; i< max; i++)
      {
        // ermittle Anzahl der Ortszonen
        sqlQuery = "select count (distinct zone_id) from ortszonen "+
                   "where offer_id = "+call_offer_id[i];
        rs = con.selectQuery(sqlQuery, 1);
        rs.next();
        int anz_zonen = rs.getInt(1);

        sqlQuery = "select distinct zone_id from ortszonen "+
                   "where offer_id = "+call_offer_id[i]+
	           " order by zone_id ";
        rs = con.selectQuery(sqlQuery, anz_zonen);
        ortszonen[i] = new JOrtszonen();
        ortszonen[i].zonen = new int[anz_zonen];
        for (int zaehler = 0; zaehler<anz_zonen; zaehler++)
        {
          rs.next();
          ortszonen[i].zonen[zaehler] = rs.getInt("zone_id");
        }
      }
      // bau mal nun das Array mit den Gespraechen auf
      // finde maximale Anzahl der Calls:
      sqlQuery = "select count(*) from cinv_details "+
                 " where kund_id = "+kund_id+
                 " and CID_DATE  BETWEEN "+"'" + timeFrom+"' and "+"'"+timeTo+"'";
      rs = con.selectQuery(sqlQuery, 1);
      if (rs.next())
        anz_calls = rs.getInt(1);
      else
        anz_calls = 0;
      sqlQuery = "select timezone,zone_id,cid_takt_count," +"int(cid_cost),offer_id from cinv_details "+
                 " where kund_id = "+kund_id+
                 " and CID_DATE  BETWEEN "+"'" + timeFrom+"' and "+"'"+timeTo+"'"+
                 " order by offer_id,zone_id ";
      rs = con.selectQuery(sqlQuery, anz_calls);
      array_calls = new int[anz_calls][5];

      for (int i = 0; i< anz_calls;i++)
      {
        rs.next();
          for (int k = 0; k<5;k++)
            array_calls[i][k] = rs.getInt(k+1);

        // offer_id durch den Index in call_offer_id ersetzen
        for (int j = 0; j<max;j++)
          if (array_calls[i][4] == call_offer_id[j])
          {
            array_calls[i][4] = j;
            break;
          }
      }
// jetzt zone_id ersetzen (sortierung zwingend erforderlich)
      int int_counter = 0;
      for (int i = 0; i< max; i++)
      {
        for (int j = int_counter; j< anz_calls;j++)
        {
          int_counter = j;
          if (array_calls[j][4] != i)
            break;
          for (int zaehler = 0; zaehler<ortszonen[i].zonen.length; zaehler++)
            if (array_calls[j][1] == ortszonen[i].zonen[zaehler]) 
            {
              array_calls[j][1] = zaehler;
              break;
            }
        }
      }
      time2 = System.currentTimeMillis();
      System.out.println("Laden der Anrufe erfolgreich beendet");
      System.out.println("Es wurden "+anz_calls+" Gespraeche geladen");
      System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n");
    }
    catch(Exception e)
    {
      System.out.println("Fehler beim Fuellen der Anrufe: JOptimize "+e);
    }
  }
//-----------------------------------------------------------------------------------------------------
  private void fill_charge()
  {
    try
    {
      array_charge = new double[anz_tarifmodell];
      // die Grundgebuehr ist fest mit 100 angesetzt
      for (int i = 0; i< anz_tarifmodell;i++)
      {
        rs.next();
        array_charge[i] = 100;

      }

    }
    catch(Exception e)
    {
      System.out.println("Fehler beim Fuellen der Grundkosten: JOptimize ");
    }

  }
//-----------------------------------------------------------------------------------------------------
  private void fill_tarifModell()
  {
    int old_zone_id = -1;
    int new_zone_id = -1;
    cube = new JCube[call_offer_id.length];
    try
    {
      System.out.println("Beginne mit dem Laden des Tarifmodells!");
      time1 = System.currentTimeMillis();
      for (int ii = 0; ii< call_offer_id.length; ii++) // Durchlauf fuer alle Tarifmodelle der Anrufe
      {
        // SELECT QUERY Part Count
        sqlQuery = "SELECT count (distinct b.offer_id) "+
                   "FROM\tangebote ang, "+
                   "zonemap a, "+
                   "verbentg b "+
                   " WHERE\t  ang.offer_id = "+
                   call_offer_id[ii] +
                   " AND\tang.prv_id = a.prv_id "+
                   "AND\tang.offer_id = a.offer_id "+
                   "AND\ta.ort_prv_id = b.prv_id "+
                   "AND\ta.ort_offer_id = b.offer_id "+
                   "AND\ta.ort_zone_id = b.zone_id ";

        rs = con.selectQuery(sqlQuery, 1);
        if (rs.next())
          anz_tarifmodell = rs.getInt(1);
        else
          anz_tarifmodell = 0;
        // ermittle nun alle Tarifmoglichkeiten
        sqlQuery = "SELECT distinct (b.offer_id) "+
                   "FROM\tangebote ang, "+
                   "zonemap a, "+
                   "verbentg b "+
                   "WHERE\t  ang.offer_id = "+
                   call_offer_id[ii] +
                   " AND\tang.prv_id = a.prv_id "+
                   " AND\tang.offer_id = a.offer_id "+
                   " AND\ta.ort_prv_id = b.prv_id "+
                   " AND\ta.ort_offer_id = b.offer_id "+
                   " AND\ta.ort_zone_id = b.zone_id "+
                   " ORDER BY b.offer_id ";
        rs = con.selectQuery(sqlQuery, anz_tarifmodell);
        cube[ii] = new JCube();
        cube[ii].vektor_offer_id = new int[anz_tarifmodell];
        for (int i = 0; i< anz_tarifmodell;i++)
        {
          rs.next();
          cube[ii].vektor_offer_id[i] = rs.getInt("offer_id");
        }
        // SELECT QUERY Part Count
        sqlQuery = "select count (*) from ortszonen "+
                   "where offer_id  = " +call_offer_id[ii];

        rs = con.selectQuery(sqlQuery, 1);
        if (rs.next())
          anz_ortszonen = rs.getInt(1);
        else
          anz_ortszonen = 0;

        // ermittle nun alle Tarifmoglichkeiten
        // SELECT QUERY Part ALL
        sqlQuery = "SELECT\t" +
                   "a.prv_id,  " +
                   "a.offer_id,  " +
                   "a.zone_id,  " +
                   "b.prv_id,  " +
                   "b.offer_id,  " +
                   "b.zone_id,  " +
                   "b.timezone,  " +
                   "b.lfd_nr,  " +
                   "b.vbe_ngrpreis " +
                   "FROM\tangebote ang ,  "+
                   "zonemap a ,  "+
                   "verbentg b   "+
                   "WHERE\t  ang.offer_id = "+
                   call_offer_id[ii] +
                   " AND\tang.prv_id = a.prv_id "+
                   " AND\tang.offer_id = a.offer_id "+
                   " AND\ta.ort_prv_id = b.prv_id "+
                   " AND\ta.ort_offer_id = b.offer_id "+
                   " AND\ta.ort_zone_id = b.zone_id "+
                   " ORDER BY b.offer_id,a.zone_id,b.timezone";


        rs = con.selectQuery(sqlQuery, 0);
        cube[ii].array_tarifModellAll = new double[anz_tarifmodell][anz_ortszonen][24]; // [Offer] [Ortszone] [Zeit]

        int zaehler = 0;
        for (int i = 0; i< anz_tarifmodell;i++)
        {
          for (int j = 0; j<anz_ortszonen;j++)
          {
            for (int k = 0; k<24;k++)
            {
              if (rs.next())
              {
                zaehler++;
                cube[ii].array_tarifModellAll[i][j][k] = rs.getFloat("vbe_ngrpreis");

              }

            }
          }
        }

      }
      time2 = System.currentTimeMillis();
      System.out.println("Laden des Tarifsmodell erfolgreich beendet");
      System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n");

    }
    catch(Exception e)
    {
      System.out.println("Fehler beim Fuellen der Tarifmodelle: JOptimize: "+e);
    }

  }
//-----------------------------------------------------------------------------------------------------
  public void getBestMix()
  {
    // Definition der Varianten
    int length = anz_tarifmodell;
    int generationStep=20;
    int populationstep = 2;
    int crossoverStep=6;
    int mutationStep=10;
    int probe=10;

    double crossoverWeight = 0.0D;
    double mutationWeight = 0.0D;
    int ausgewaehlt = 0;
    int hitsRequired=ausgewaehlt;

    String out = "";
    int geneSize = (int)Math.ceil(Math.log(length) / 0.69314718056);
    geneSize *= anz_calls;

    try {

     FileWriter fileWriter = new FileWriter("D:/Temp/protokoll.txt");
          PrintWriter printWriter = new PrintWriter(fileWriter);

        for (int conti=1;conti<=generationStep;conti++)
        {
          int generation=conti*10+20;

          for (int contp=1;contp<=populationstep;contp++)
          {
            int population=contp*20;
            p("Generation: "+generation+"\tPopulation: "+population);

            for (int contc=2;contc<=crossoverStep;contc++)
            {

                     crossoverWeight = contc*0.001;
                     for (int contm=1;contm<=mutationStep;contm++)
                     {
                         mutationWeight = 0.1 * contm;
                         double fitnessBest = 0.0D;

                         Vector phenoBest;
                         phenoBest = new Vector(length);
                         boolean isConsistent = true;
                         BitChromosome myGene = new BitChromosome(geneSize);
                         MyGenotype myGenotype = new MyGenotype(this, geneSize, this);
                         TournamentSelector tournamentSelector = new TournamentSelector(2);
                         BasicAlterer basicAlterer = new BasicAlterer(crossoverWeight, mutationWeight);
                         ProportionalAllocator proportionalAllocator = new ProportionalAllocator(1, generation);
                         LinearScaler linearScaler = new LinearScaler(0.0D, 1.0D);
                         GeneticAlgorithm geneticAlgorithm = new GeneticAlgorithm(myGenotype, tournamentSelector, basicAlterer, proportionalAllocator, linearScaler, 0.5D, 0.5D, false);

                         geneticAlgorithm.setInitialPopulationSize(population);
                         Genotype bestGenotype;


                         for (int success=0;success<probe;success++)
                         {
                             int hits=0;
                             out = out+"----------------------------------------------------------------------------------\n";
                             out = out+"Generationen: "+generation+"\tPopulation: "+population+"\tCrossoverw.: "+crossoverWeight+"\tMutationw.: "+mutationWeight+"\n";
                             out = out+"----------------------------------------------------------------------------------\n";
                             out = out+"Generation\tTarifmodelle\tKosten\tFitness\n";

                             try
                             {
                               geneticAlgorithm.reset();
                               geneticAlgorithm.notifyObservers();

                               for (int step = 0; step < generation; step++)
                               {
                                  if (geneticAlgorithm.evolve())
                                  {


                                     double meanFitness = 0;
                                     bestGenotype = geneticAlgorithm.getEvaluation().getBestGenotype();
                                     double fitnessCurrent = bestGenotype.getRawFitness();
                                     out += (step + "\t");
                                     out += ("" + "[0]" + "\t");
                                     out += ("" + ((1-fitnessCurrent)*1650+850) + "\t");
                                     out += ("" + (fitnessCurrent) + "\n");
                                     geneticAlgorithm.notifyObservers();
                                     if (fitnessCurrent > fitnessBest)
                                     {
                                         fitnessBest = fitnessCurrent;
                                         phenoBest = (Vector) bestGenotype.getPhenotype();
                                     }
                                  }
                                  else
                                  {
                                     System.out.println(new Integer(geneticAlgorithm.getTotalGenotypes()).toString());
                                  }
                                  geneticAlgorithm.getPopulation().clearParents();
                                  if (geneticAlgorithm.getPopulation().size() == 0)
                                     break;
                               }
                               out = out + "----------------------------------------------------------------------------------\n";
                               out = out + "Beste Fitness: "+fitnessBest+"\tBestes Individuum: "+getDistinctPhenotype(phenoBest)+"\n";
                               out = out + "----------------------------------------------------------------------------------\n";
                               printWriter.print(out);
                               fitnessBest=0.0D;
                               phenoBest=null;
                               out= "";

                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                                p("Start Evolution failed.");
                            }

                         }

                     }
             }
          }
        }
      fileWriter.close();
      } catch(Exception e) {}
  }

//-----------------------------------------------------------------------------------------------------
  public void getBestMix_()
  {

    time1 = System.currentTimeMillis();
    System.out.println("Beginne mit der Berechnung des Mixes!");
    best_provider(9);
    time2 = System.currentTimeMillis();
    System.out.println("Berechnung erfolgreich beendet!");
    System.out.println("Benoetigte Zeit(ms): "+(time2-time1)+"\n"+"anz: "+counter);


    int[] provider_offer_id =new int[provider.length];
    for (int i=0;i<provider.length;i++)
      provider_offer_id[i] = cube[0].vektor_offer_id[provider[i]];

    try
    {
      prov = new String[provider_offer_id.length][2];
      for (int i=0;i<provider_offer_id.length;i++)
      {
        String sqlQuery= "select offer_cname,prv_cname from angebote,provider "+
                  "where angebote.offer_id = "+
                  provider_offer_id[i]+
                   " and provider.prv_id = angebote.prv_id";

        rs = con.selectQuery(sqlQuery,1);
        rs.next();
        prov[i][0] = rs.getString("offer_cname");
        prov[i][1] = rs.getString("prv_cname");
      }
    calculatedCosts = kostenMin;
    System.out.println("-------------------------------------------------------------------");
    System.out.println("                        Ergebnisse:");
    System.out.println("-------------------------------------------------------------------");
    for (int i=0;i<provider.length;i++)
    {
      System.out.println(" Offer_id: "+provider_offer_id[i]);
      System.out.println(" Provider: "+prov[i][1]);
      System.out.println(" Tarifmodell: "+prov[i][0]+"\n");
    }
    System.out.println("Errechnete Kosten: "+calculatedCosts);
    System.out.println("-------------------------------------------------------------------");

    }
    catch(Exception e)
    {
      System.out.println("Fehler beim Ermitteln des besten Mixes: JOptimize/getBestMix");
    }
  }
//-----------------------------------------------------------------------------------------------------
  public Object getDistinctPhenotype(Vector v)
  {
    Vector help = v;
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
//-----------------------------------------------------------------------------------------------------
  private double min(double[] zahl,int s_length)
  {
    double return_value = zahl[0];
    for (int i = 1; i< s_length;i++)
      if (return_value >  zahl[i])
        return_value = zahl[i];


    return return_value;
  }
//-----------------------------------------------------------------------------------------------------
  private int[] nachfolger(int[] c, int number, int k)
  {
    int[] next = new int[k];

    for (int i = 0; i<k;i++)
      next[i]=c[i];

    if (c[0]<(number-1))
    {
      next[0] = c[0]+1;
      return next;
    }
    else
    {
      for (int i = 1; i<k;i++)
      {
        if (c[i]+2<=c[i-1])
        {
          next[i] = c[i]+1;
          for (int j = i; j>0; j--)
            next[j-1] = next[j] +1;
          return next;
        }
      }
    }
    return null;
  }

//-----------------------------------------------------------------------------------------------------
  public void p(String s)
  {
    System.out.println(s);
  }
//-----------------------------------------------------------------------------------------------------
  private void print(int[][] s,int anz,int length)
  {
    for (int i = 0; i < anz; i++)
    {
      for (int j = 0; j < length; j++)
        System.out.print(":"+s[i][j]+":");
      System.out.print("\n");
    }
  }
//-----------------------------------------------------------------------------------------------------
  /**
   * Genotyp fuer den genetischen Algorithmus: je Anruf wird ein Tarifmodell-Index
   * im Bit-Chromosom kodiert. Die Fitness sinkt mit den Gesamtkosten der Anrufe und
   * der Anzahl der verwendeten Tarifmodelle.
   */

  static class MyGenotype extends Genotype
  {
    private final JOptimize optimizer;
    JOptimize myoptimize;
    public int anz_calls;
    public int anz_offer;
    public int length_tariff;


    public MyGenotype(JOptimize optimize, int len, JOptimize tt)
    {
      super(new BitChromosome(len));
      optimizer = optimize;
      myoptimize=tt;
      anz_calls = myoptimize.array_calls.length;
      anz_offer = myoptimize.anz_tarifmodell;
      length_tariff = (int)Math.ceil(Math.log(anz_offer)/0.69314718056);
    }


    public MyGenotype(JOptimize optimize, MyGenotype myGenotype)
    {
      super(myGenotype);
      optimizer = optimize;
      myoptimize=myGenotype.myoptimize;
      anz_calls=myGenotype.anz_calls;
      anz_offer =myGenotype.anz_offer;
      length_tariff =myGenotype.length_tariff;
    }


    public synchronized Object clone()
    {
      return new MyGenotype(optimizer, this);
    }


    public Object getPhenotype()
    {
      BitChromosome localBitChromosome = (BitChromosome)getChromosome();
      Vector localVector = new Vector(1,1);

      for (int i=0;i<anz_calls ;i++ )
      {
            int tmp_int=localBitChromosome.getBinaryInteger(length_tariff*i, length_tariff*i+3);
            if (tmp_int>(anz_offer-1) ) {tmp_int=anz_offer-1;  }
            localVector.addElement(new Integer(tmp_int));
      }


      return localVector;
    }


    public double getRawFitness()
    {
      double Sum_cost_call = 0;
      Vector localVector = (Vector)getPhenotype();
//Tarifmodelle insgesamt
      Integer tarif_mod = new Integer(0);
      int anzahl_tarif_mod = 0;
      Vector help_ret = (Vector) myoptimize.getDistinctPhenotype(localVector);
      anzahl_tarif_mod = help_ret.size();

      for (int iii =0; iii<anz_calls;iii++)
      {
        tarif_mod = (Integer)localVector.get(iii);
        Sum_cost_call += myoptimize.call_cost(iii,tarif_mod.intValue());
      }
      return (1
              - ( Sum_cost_call + anzahl_tarif_mod *100 -( 850+(anz_offer*100))  ) 
              / ( 1650+(anz_offer*100))
              );
    }
  }
}
