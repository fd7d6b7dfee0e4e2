package com.alneza.JImport;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads the protocol file block by block. Every nextMeasure overwrites daten, and every
 * summarizeMeasure overwrites gemittelteDaten.
 */
public class JImporter {
 private FileInputStream file;
 private BufferedInputStream bInputStream;
 private DataInputStream input;
 private FileWriter fileWriter;
 private PrintWriter fileOut;
 private String fileInput;
 private String fileOutput;
 
 private StringTokenizer st;
 private SumData sumdata = new SumData();
 
 private Vector sumList = new Vector(1,1);
 
 public Data daten = new Data();
 public Data gemittelteDaten = new Data();
 
 // Funktionen public
 
 public JImporter(String fileInput,String fileOutput){
  this.fileInput = fileInput;
  this.fileOutput = fileOutput;
   
  // Bereiten wir zunaechst alles fuer den Import vor
  
  init();
 }

 // Funktionen private
 
 private void init(){

 try {
    // Oeffne den Dateistream
    file = new FileInputStream(fileInput);
    
    //Erzeuger einen Bufferstream zum schnelleren Arbeiten
    bInputStream = new BufferedInputStream(file);
    
    //Erzeuge einen einfachen InputStream zum lesen von Variablen aus einem Stream
    input = new DataInputStream(bInputStream);

  
 } catch (Exception e) {
 
   log("Fehler in init:JImporter \n" + e);
}
}

  /**
   * Returns the next line, or null at end of file or on a read error. At end of file the stream is
   * also closed.
   */
  private String nextLine(){
   try {
    String in = new String();
    
    in = input.readLine();

    if(in != null)
     return in;
    else 
     input.close();
     return null;
   }
   catch (Exception e) {
    log(e+"");
   }
  return null;
 
 }

 /**
  * Reads one block: a blank line, a header of label-value pairs, two skipped lines, one line per
  * generation, a blank line, the best-fitness line and a closing blank line. Returns false at end
  * of file or on any malformed line.
  */
 public boolean nextMeasure() {
  String in = "";  
 try {
   in = nextLine();
   
   // Es sind keine Daten mehr vorhanden!

   if(in == null){
    return false;
   }
   
   // Die erste Zeile wird nicht beachtet, sie wird nur
   // benutzt, um Platz in der Textdatei zu schalffen
  
   in = nextLine();
  
   // Es folgen die Daten (generation,population....)
   st = new StringTokenizer(in);
   // Each value follows a label token that is skipped, so the header must alternate label and
   // value.
   st.nextToken();
   in = st.nextToken();
   daten.generation = Integer.parseInt(in);
 
   st.nextToken();
   in = st.nextToken();
   daten.population = Integer.parseInt(in);
 
   st.nextToken();
   in=st.nextToken();
   daten.crossover = Double.parseDouble(in);
 
   st.nextToken();
   in=st.nextToken();
   daten.mutation = Double.parseDouble(in);
   
   // Es kommen jetzt 2 Leerzeilen und dann kommen die Daten
   // welche immer in zweier Paaren vorliegen
   
   in = nextLine();
   in = nextLine();
   
   
   // Die Nachstehenden Daten sind auf die verwendete Generation
   // auszulegen.
   daten.kostsFitness = new double[daten.generation][2];
  

    // The header's generation count fixes how many data lines are read. A mismatch shifts every
    // later block.
    for(int i = 0; i < daten.generation; i++){
    in = nextLine();
    st = new StringTokenizer(in);
    in = st.nextToken();
    
    // The individual may span several tokens. They are joined without spaces until one contains
    // ']', and then cost and fitness follow. Only the last generation's individual is kept.
    while(in.lastIndexOf(']') == -1){
   
    in += st.nextToken();
    }
   
    daten.bestIndividuum = in;
  
    in = st.nextToken();
    daten.kostsFitness[i][0] = Double.parseDouble(in);
  
    in = st.nextToken();
    daten.kostsFitness[i][1] = Double.parseDouble(in);
    } 
  // Datenauswertung / Einlesen beendet
  
  // Es folgt noch eine Leerzeile
  
  in = nextLine();
  
  // Die Naechste Zeile enthaelt den besten Fitnesswert
  
  in = nextLine();
  
  st = new StringTokenizer(in);
  // The best fitness is the third token of its line.
  st.nextToken();
  st.nextToken();
  in = st.nextToken();
  daten.bestFitness = Double.parseDouble(in); 
  
  // Eine Leerzeile am Ende, und die Datenauswertung / Einlesen der Messung
  // ist beendet !
   in = nextLine();
  
   return true;
   } catch (Exception e) {
     
   // Closing here makes every later read fail too, so one broken block ends the whole import.
   log("Fehler in nextMeasure bzw. keine Daten mehr! \n" + e);
   try { input.close(); } catch (Exception ex) {}
   log("nextMeasure()");
    return false;
   }
   }
   
 private void log(String text){
  System.out.println(text);
 }
 
 /**
  * Consumes the rest of the stream and closes it; nextMeasure returns false afterwards.
  */
 public void printFile() {
  try {
    String text = new String();
    String in = new String();
  
  
  while((in = input.readLine())!=null)
  text += in+"\n";
   input.close();
   log(text);
   
 
   }catch (Exception e) {
    log(e+"");
   }
 }
 
/*

 Es folgt nun eine Funktion, die n Messungen des gleichen
 Typs zusammenfasst, und daraus den Mittelwert sowie die Varianz
 errechnet
 
 
*/
  
 public boolean summarizeMeasure(int count) {
   // count must be at least 1. Every measurement in the group needs at least as many generations
   // as the first, because the first one fixes the array sizes.
   Data messung[] = new Data[count];
   double mitKosten = 0;
   double mitFitness = 0;
   double intKosten = 0;
   double intFitness = 0;
   double besterWert = 0;
   
   // Daten in ein Array kopieren
      
    for(int i = 0; i < count; i++){
      // A block missing inside a group discards the partial group, which also ends writeSumData.
      if(!nextMeasure()){
       log("\nsummarizeMeasure()");     
       log("Generation bis: " + daten.generation + " Population bis: " + daten.population);
       return false;
      }
     
     // Daten sind eingelesen, wir koennen sie nun in das Array kopieren
     
     // Wir erstellen fuer jede Daten ein neues Objekt der Klasse Data
     // und fuellen alle Daten mit den eingelesenen Daten auf
     
     messung[i] = new Data();
     // The copy is needed because the next nextMeasure overwrites daten.
     messung[i].kostsFitness = new double[daten.generation][2];
     messung[i].generation = daten.generation;
     messung[i].population = daten.population;
     messung[i].crossover = daten.crossover;
     messung[i].mutation = daten.mutation;
     
     // Da alles auf die Messanzahl bezogen sein muss,
     // kopieren wir alle Kosten und Fitnesswerte
     
      
      for(int j = 0 ; j < daten.generation; j++){
       messung[i].kostsFitness[j][0] = daten.kostsFitness[j][0];
       messung[i].kostsFitness[j][1] = daten.kostsFitness[j][1];
      }
    }
   
   // Die Daten sind beisammen und alle postionen genormt
    
   gemittelteDaten.kostsFitness = new double[messung[0].generation][2];
   gemittelteDaten.varianz = new double[messung[0].generation][2];
   
   // Wir muessen die Zeitallgleiche Daten mit den anderen zusammenfassen
   
   for(int i = 0; i < messung[0].generation ; i++){
    
    // Im Mittel der Daten fuer Kosten-Fitness summieren wir
    // zuerst die Daten..
    
    for(int j = 0 ; j < count ; j++){
      mitKosten += messung[j].kostsFitness[i][0];
      mitFitness+= messung[j].kostsFitness[i][1];
    }
    
    
    // ..dann teilen wir sie durch die Messanzahl
    // (=gleichgewichtetes Mittel)
    
    mitKosten /= count;
    mitFitness /= count;
    
    // Nun haetten wir die gemittelte Daten, und koennen sie auf 
    // unser Objekt abfuellen.
    
    gemittelteDaten.kostsFitness[i][0] = mitKosten;
    gemittelteDaten.kostsFitness[i][1] = mitFitness;
      
    // Jetzt benoetigen wir noch die Varianz
    // Varianz = SUMME (Mittelwert - Einzelwert)^2 / (Anzahl - 1)
    
    for(int j = 0 ; j < count; j++){
    
    // Im Zaehler summieren wir zuerst die Quadrate...
    
    intKosten += ((mitKosten - messung[j].kostsFitness[i][0]) 
    *(mitKosten - messung[j].kostsFitness[i][0]));
    intFitness += ((mitFitness - messung[j].kostsFitness[i][1])
    *(mitFitness - messung[j].kostsFitness[i][1]));
    }
    
     // Sample variance. For the values 2 and 4 the mean is 3 and the squares sum to 2; divided by
     // count-1 = 1 this gives 2. With count 1 it is 0/0, i.e. NaN.
     intKosten = intKosten / (count - 1);
     intFitness = intFitness / (count - 1);
     
     gemittelteDaten.varianz[i][0] = intKosten;
     gemittelteDaten.varianz[i][1] = intFitness;
     
     // Die Summen auf 0 zurueck setzen, und mit den anderen Daten weitermachen
     
     mitKosten = mitFitness = intKosten = intFitness = 0;
   }   
  
  gemittelteDaten.generation = messung[0].generation;
  gemittelteDaten.population = messung[0].population;
  gemittelteDaten.crossover = messung[0].crossover;
  gemittelteDaten.mutation = messung[0].mutation;
  
  // Den besten gemittelten Fitnesswert ueber alle Generationen suchen
   gemittelteDaten.bestFitness = besterWert;
   
   // besterWert starts at 0, so bestFitness stays 0 unless some averaged fitness is above 0.
   for(int i = 0; i < gemittelteDaten.generation; i++){
    
    if(besterWert < gemittelteDaten.kostsFitness[i][1]){
     gemittelteDaten.bestFitness = gemittelteDaten.kostsFitness[i][1];
     besterWert = gemittelteDaten.bestFitness;
    }
   } 
  
  return true;
 }
 
 /**
  * Each group of anzahl measurements becomes one table cell. The list is then written in blocks of
  * 50 entries.
  */
 public void writeSumData(int anzahl){
  SumData dummy = new SumData();
  long zeit1 = 0;
  long zeit2 = 0;
  
  String ausgabe = "";
 
  log("Beginne mit dem Zusammenfassen der Daten: ");
  zeit1 = System.currentTimeMillis();
  
  // Wir fassen so lange zusammen, bis keine Daten mehr
  // vorhanden sind

  int counter = 0;
  
  while(summarizeMeasure(anzahl)){
   dummy = new SumData();
   
   dummy.generation = gemittelteDaten.generation;
   dummy.population = gemittelteDaten.population;
   dummy.crossover = gemittelteDaten.crossover;
   dummy.mutation = gemittelteDaten.mutation;
   dummy.bestFitness = gemittelteDaten.bestFitness;
   sumList.addElement(dummy);
  
   counter++;
   // Progress is logged once every 50 groups.
   if(counter % 50 == 0){
    log("Generation: "+gemittelteDaten.generation+" Population: "+gemittelteDaten.population);
   }
  }

  zeit2 = System.currentTimeMillis();
  log("Zusammenfassen der Daten beendet:");
  log("Zeit: " + (zeit2 - zeit1) + " Vektorlaenge: " + sumList.size() + "\n");
  
  try {
   log("Beginne mit dem Schreiben der Daten: ");
   zeit1 = System.currentTimeMillis();

   // Bereitet die Datei zum beschreiben vor
  
   fileWriter = new FileWriter(fileOutput);
   fileOut = new PrintWriter(fileWriter);
   
   // i only advances in the inner loop. Each block takes 5 rows of 10 entries, with rows labelled
   // 0.2 plus 0.1 per row, and its header uses the block's first entry. For example, index 37 of a
   // block lands in row 4, column 8. A short last block leaves cells empty.
   for(int i=0; i < sumList.size();){
    
    dummy = (SumData)sumList.elementAt(i);
     ausgabe = "";
     ausgabe += "Generationen: " + dummy.generation + " Population: " + dummy.population + "\n";
     // Only the header line is echoed to the console.
     System.out.print(ausgabe);
     ausgabe += "\t0,01\t0,02\t0,03\t0,04\t0,05\t0,06\t0,07\t0,08\t0,09\t0,1\n";
 
     for(int j=0, tempcrs = 0; j < 5; j++,tempcrs++){
      ausgabe += (0.2+(tempcrs*0.1))+"\t";
      for(int k = 0; k < 10 && i < sumList.size(); k++){
      
      dummy = (SumData)sumList.elementAt(i);
      
      ausgabe += dummy.bestFitness+"\t";
      i++;
     }
    ausgabe += "\n";
   }
   fileOut.println(ausgabe);
  }

  // Schliesst die Datei

  fileOut.close();

  zeit2 = System.currentTimeMillis();
  log("Schreibvorgang erfolgreich beendet ");
  log("Benoetigte Zeit: " + (zeit2 - zeit1));
 } catch (Exception e){
     // fileOut is still null if opening the file failed.
     if(fileOut != null)
      fileOut.close();
    zeit2 = System.currentTimeMillis();
    log("Schreibvorgang unvollstaendig beendet ");
    log("Benoetigte Zeit: " + (zeit2 - zeit1));
  }
 
  }
}
