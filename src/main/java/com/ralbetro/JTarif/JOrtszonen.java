package com.ralbetro.JTarif;

class JOrtszonen
{
  /**
   * Stays null until assigned, so check it before reading its length.
   */
  int[] zonen; // Länge ist Anzahl der Ortszonen, Werte sind Zonen Nummern
// z.B.  zonen[3]= 8 -> Ortszone=3; Zone_id=8
// Access with ortszonen[i].zonen[j]
}
