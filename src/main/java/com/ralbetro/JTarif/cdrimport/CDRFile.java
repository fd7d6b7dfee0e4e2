package com.ralbetro.JTarif.cdrimport;

import java.util.Date;

/**
 * A class used to store information about an import of a CDR file.
 */

public class CDRFile
{
	/**
	 * custID and fileID stay 0 until set; fileID is set separately once known.
	 */
	public int custID = 0;
	public int fileID = 0;
	public Date imported;
	public Date from;
	public Date until;
	
	/** Creates a new instance of <code>CDRFile</code> */
	public CDRFile(int cID, Date start, Date end)
	{
		custID = cID;
		// The import time is taken when the object is created, not when it is stored.
		imported = new Date( System.currentTimeMillis() ); // time now
		from = start;
		until = end;
	}
	
	/** Sets the ID for this CDR file */
	public void setFileID(int id)
	{
		fileID = id;
	}
	
	/** Returns the import date of this CDR file as a string in format "YYYY-MM-DD" */ 
	public String getImportDate()
	{
		// Date years count from 1900 and months from 0. Month and day are not zero-padded: 7 March
		// 2005 gives "2005-3-7".
		return String.valueOf(imported.getYear() + 1900)
			.concat( "-" )
			.concat( String.valueOf(imported.getMonth() + 1) )
			.concat( "-" )
			.concat( String.valueOf(imported.getDate()) );
	}
	
	/** Returns the "from" date of this CDR file as a string in format "YYYY-MM-DD" */ 
	public String getFromDate()
	{
		// from must be non-null here, unlike toString, which prints "null".
		return String.valueOf(from.getYear() + 1900)
			.concat( "-" )
			.concat( String.valueOf(from.getMonth() + 1) )
			.concat( "-" )
			.concat( String.valueOf(from.getDate()) );		
	}
	
	/** Returns the "until" date of this CDR file as a string in format "YYYY-MM-DD" */ 
	public String getUntilDate()
	{
		return String.valueOf(until.getYear() + 1900)
			.concat( "-" )
			.concat( String.valueOf(until.getMonth() + 1) )
			.concat( "-" )
			.concat( String.valueOf(until.getDate()) );		
	}
	
	/** A string representation of this CDR file */
	public String toString()
	{
		return "CustomerID: ".concat( String.valueOf(custID) )
			.concat( "\nFileID: " )
			.concat( String.valueOf(fileID) )
			.concat( "\nImport date: " )
			.concat( String.valueOf(imported) )
			.concat( "\nFrom: " )
			.concat( String.valueOf(from) )
			.concat( "\nUntil: " )
			.concat( String.valueOf(until) );	
	}
}
