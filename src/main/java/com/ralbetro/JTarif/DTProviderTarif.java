/*
 * Holds one provider and offer pair from ConTarifModel's search; providers without offers have
 * offer id 0.
 */
package com.ralbetro.JTarif;

public class DTProviderTarif{

public int prv_id, trf_id;
public String   
			   prv_name, 
			   trf_name,
			   trf_description;
}
