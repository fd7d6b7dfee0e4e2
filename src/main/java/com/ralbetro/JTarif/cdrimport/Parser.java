package com.ralbetro.JTarif.cdrimport;

/**
 * A parser which extracts raw CDRs from the lines of a CDR file.
 */
public interface Parser
{
	/**
	 * Determines if the given line of text is a valid start of a CDR.
	 */
	boolean isValidLine(String line);

	/**
	 * Extracts the CDR from the given line.
	 *
	 * @throws ParseException when given line is not a valid CDR
	 */
	RawCDR parseLine(String line) throws ParseException;
}
