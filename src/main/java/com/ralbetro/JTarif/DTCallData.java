/*
 * Plain holder for call data; ints start at -1 and strings at null until filled.
 */
package com.ralbetro.JTarif;

public class DTCallData{
public int 
       lfd_nr          = -1,
       kund_id         = -1,
       offer_id        = -1;

public String
       kund_name       = null,
       offer_name      = null,
       cd_von          = null,
       rechnungsnummer = null,
       call_description= null;        
}
