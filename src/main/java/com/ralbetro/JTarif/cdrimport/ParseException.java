package com.ralbetro.JTarif.cdrimport;

/**
 * Thrown by a parser when a line of a CDR file is not a valid CDR.
 */
public class ParseException extends Exception
{
	/** Creates a new instance of <code>ParseException</code> with the given message */
	public ParseException(String message)
	{
		super(message);
	}
}
