package com.ralbetro.JTarif.cdrimport;

import java.util.Date;

/**
 * A call detail record as it is read from a CDR file.
 */
public class RawCDR
{
	public String tlnNr;
	public Date date;
	public int duration; // in seconds
	public int units;
	public int providerCode;
	public int countryCode;
	public int destinationCode;
	public double cost;

	/** Returns the date of the call as a string in format "YYYY-MM-DD" */
	public String getDate()
	{
		// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. Month and day
		// are not padded, so 5 March 2001 gives "2001-3-5".
		return String.valueOf(date.getYear() + 1900)
			.concat( "-" )
			.concat( String.valueOf(date.getMonth() + 1) )
			.concat( "-" )
			.concat( String.valueOf(date.getDate()) );
	}
}
