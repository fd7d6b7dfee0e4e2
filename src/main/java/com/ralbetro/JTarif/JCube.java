/*
 * Bare holder of a three-dimensional double array and an int array, with no methods.
 */
package com.ralbetro.JTarif;

class JCube {
double[ ][ ][ ]  
       array_tarifModellAll;
int[]        
       vektor_offer_id;
                                               
}
