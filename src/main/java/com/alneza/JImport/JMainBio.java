/*
 * Runs the importer on two fixed files and averages the measurements in groups of twenty.
 */
package com.alneza.JImport;

public class JMainBio {
 
 public JMainBio(){
 }
 
 public static void main(String arg[]){
 
 JImporter importer = 
  new JImporter("/db2data/protokoll.txt", "/db2data/output.txt");

 importer.writeSumData(20); 
 }
}
