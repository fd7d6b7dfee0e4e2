/*
 * Plain holder for one call record; counters start at -1, zone_id at 0 and cost at zero.
 */
package com.ralbetro.JTarif;

public class DTCallRecord{ 

public 
       int lfd_nr       = -1,
       call_id          = -1,
       takt_count       = -1,
       call_count       = -1,
	   zone_id          =  0,
       timezone         = -1;

public
       float cost       = 0.0f;
        
}
