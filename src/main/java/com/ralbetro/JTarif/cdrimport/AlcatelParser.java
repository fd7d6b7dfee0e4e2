package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A parser which parses CDRs from Alcatel phones.
 */
public class AlcatelParser implements Parser
{
	private static final String VALID_LINE_START = "*****";
	private static final int DEFAULT_PROVIDER_CODE = 0;
	
	private int custID;
	private int defaultDestinationCode = 0;
	private int defaultCountryCode = 0;
	private Vector providerCodes = new Vector();
	private Vector countryCodes = new Vector();
	private Vector destinationCodes = new Vector();
	private SQLEngine engine;
	
	/** Creates a new instance of <code>AlcatelParser</code>
	 *  fetching country & provider codes from the database.
	 */	
	public AlcatelParser(int cID, SQLEngine sqle)
	{
		custID = cID;
		engine = sqle;
		
		getCodes();
	}
	
	/**
	 * Codes are kept as strings and matched against substrings of dialled numbers, so leading
	 * zeros and digit counts must match exactly. If the customer row is missing, both defaults
	 * stay 0.
	 */
	private void getCodes()
	{
		String stmt; // SQL statement
		ResultSet rs; // SQL query result set

		try
		{
			// get the provider codes of all existing providers
			stmt = "SELECT PRV_KENNZIFFER FROM PROVIDER";
			rs = engine.selectQuery(stmt, 0);
			while(rs.next())
				providerCodes.add(rs.getString(1));

			// get the default destination and country code from
			// the customer's location (0 if not available)
			stmt = "SELECT KUND_COUNTRY, KUND_LOCATION FROM KUNDE "+
				"WHERE KUND_ID = ".concat( String.valueOf(custID) );
			rs = engine.selectQuery(stmt, 1);
			if (rs.next())
			{
				defaultCountryCode = rs.getInt(1);
				defaultDestinationCode = rs.getInt(2);
			}
			
			// get all available country codes
			stmt = "SELECT CC_CODE FROM COUNTRYCODES";
			rs = engine.selectQuery(stmt, 0);
			while(rs.next())
				countryCodes.add(rs.getString(1));
				
			// get all available destination codes
			stmt = "SELECT CC_CODE FROM DESTINATIONCODES";
			rs = engine.selectQuery(stmt, 0);
			while(rs.next())
				destinationCodes.add(rs.getString(1));
		}
		catch (SQLException sqle)
		{
			System.err.println("PARSER: SQL select error, ".concat( String.valueOf(sqle) ));
		}
	}
	
	/**
	 * Determines if the given line of text is a valid start of a CDR.
	 *
	 * @param line the input line
	 * @return <code>true</code> if the given line is a valid start of a CDR;
	 *    <code>false</code> otherwise
	 */
	public boolean isValidLine(String line)
	{
		// Leading whitespace is ignored before the marker check.
		return line.trim().startsWith(VALID_LINE_START);
	}

	/**
	 * Extracts the CDR from the given line.
	 *
	 * @param line the input line
	 * @return the extracted CDR
	 * @throws ParseException when given line is not a valid CDR
	 */
	public RawCDR parseLine(String line)
		throws 	ParseException
	{
		// Expects a fixed sequence of whitespace-separated tokens. A missing token becomes
		// "Missing field!", and tokens after DPP are ignored. Bad numbers, and numbers too short
		// for a substring, become "Number invalid!".
		StringTokenizer st;
		String dateString, timeString, durString;
		Date date;
		RawCDR cdr;
		
		try
		{
			cdr = new RawCDR();
			st = new StringTokenizer(line);
			st.nextToken(); // ignore first token (line starts with '*****')

			// read line identification number
			cdr.tlnNr = st.nextToken();

			// ignore outgoing phone lines & security codes
			st.nextToken();
			st.nextToken();
			
			// read the date (day, month, two-digit year; 8 characters)
			// & time (hours, minutes; 5 characters) of the call
			dateString = st.nextToken();
			timeString = st.nextToken();
			if (dateString.length() == 8 && timeString.length() == 5)
			{
				// day, month & year of the call
				// (from January 1st, so that no day rolls into the next month;
				// two-digit years below 70 lie in the 21st century)
				date = new Date(0, 0, 1);
				// Example: "31.12.05" gives month 11, year 105 (2005), then day 31.
				date.setMonth( Integer.parseInt(dateString.substring(3, 5)) - 1 );
				date.setYear( Integer.parseInt(dateString.substring(6)) );
				if (date.getYear() < 70)
					date.setYear( date.getYear() + 100 );
				date.setDate( Integer.parseInt(dateString.substring(0, 2)) );

				// hours & minutes of the call
				date.setHours( Integer.parseInt(timeString.substring(0, 2)) );
				date.setMinutes( Integer.parseInt(timeString.substring(3)) );
				date.setSeconds( 0 );

				cdr.date = date;
			}
			else
				throw new ParseException("Date or Time invalid!");
			
			// read call duration (HH:MM:SS)
			durString = st.nextToken();
			if (durString.length() == 8)
			{
				// string to call duration in seconds:
				// (hours*60+minutes)*60+seconds
				cdr.duration = Integer.parseInt(durString.substring(0, 2))*3600 + // hours
					Integer.parseInt(durString.substring(3, 5))*60 + // minutes
					Integer.parseInt(durString.substring(6)); // seconds
			}
			else
				throw new ParseException("Duration invalid!");
			
			// read CU
			cdr.units = Integer.parseInt(st.nextToken());
			
			// ignore SP & OPT. charges (?)
			st.nextToken();
			st.nextToken();

			// read call number with extension
			parseCallNr(cdr, st.nextToken());

			// ignore PDN number
			st.nextToken();

			// ignore subgroup
			st.nextToken();
			
			// read costs
			cdr.cost = Double.parseDouble(st.nextToken());

			// ignore unit type
			st.nextToken();
			
			// ignore DPP
			st.nextToken();
			
			return cdr;
		}
		catch (NoSuchElementException nsee)
		{
			throw new ParseException("Missing field!");
		}
		catch (NumberFormatException | StringIndexOutOfBoundsException nfe)
		{
			throw new ParseException("Number invalid!");
		}
	}
	
	/**
	 * Splits the dialled number into provider, country and destination codes. It tries the longest
	 * code first, so a shorter code that is a prefix of a longer one only matches when the longer
	 * one is absent.
	 */
	private void parseCallNr(RawCDR cdr, String nr)
		throws ParseException
	{
		int cP = 0; // call number pointer
		
		// keep the call number, strip the extension (all from '.')
		nr = nr.substring(0, nr.indexOf("."));

		// extract provider code (if existing)
		if (nr.length() >= cP + 4 && providerCodes.contains(nr.substring(cP, cP + 4)))
		{
			cdr.providerCode = Integer.parseInt(nr.substring(cP, cP + 4));
			cP += 4; // set pointer at end of provider code
		}
		else
			cdr.providerCode = DEFAULT_PROVIDER_CODE;
		
		// country & destination codes are not separated in the call number,
		// so search for them in the rest of the telephone number
		if (nr.substring(cP).startsWith("0"))
		{
			if (nr.substring(cP+1).startsWith("0"))
			{
				// if phone number begins with "00" then it is a long international phone number
				// so we have to find which country the call number belongs to:
				// - check for country codes with 4, 3, 2, 1 digits in this order
				// - the destination code follows one character after the country code
				cP += 2; // forward pointer

				// Numbers too short for the 4-digit probe throw here before shorter codes are
				// tried. Example with only "49" known: "0049089123" gives country 49, skips the
				// "0", destination 89123.
				if (countryCodes.contains(nr.substring(cP, cP + 4)))
				{
					cdr.countryCode = Integer.parseInt(nr.substring(cP, cP + 4));
					cP += 5; // forward pointer past country code + 1
					// The destination is the whole remainder, so a remainder beyond int range
					// fails as "Number invalid!".
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, nr.length()));
				}
				else if (countryCodes.contains(nr.substring(cP, cP + 3)))
				{
					cdr.countryCode = Integer.parseInt(nr.substring(cP, cP + 3));
					cP += 4; // forward pointer past country code + 1
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, nr.length()));
				}
				else if (countryCodes.contains(nr.substring(cP, cP + 2)))
				{
					cdr.countryCode = Integer.parseInt(nr.substring(cP, cP + 2));
					cP += 3; // forward pointer past country code + 1
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, nr.length()));
				}
				else if (countryCodes.contains(nr.substring(cP, cP + 1)))
				{
					cdr.countryCode = Integer.parseInt(nr.substring(cP, cP + 1));
					cP += 2; // forward pointer past country code + 1
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, nr.length()));
				}
				else
					throw new ParseException("Unknown country code");
			}
			else
			{
				// if phone number begins with one "0" than it is a local number,
				// its destination code starts after the first "0"
				cP++; // forward pointer

				// Here the destination is the code alone, not the rest of the number, and the
				// country is the customer's default.
				if (destinationCodes.contains(nr.substring(cP, cP + 4)))
				{
					cdr.countryCode = defaultCountryCode;
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, cP + 4));
				}
				else if(destinationCodes.contains(nr.substring(cP, cP + 3)))
				{
					cdr.countryCode = defaultCountryCode;
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, cP + 3));
				}
				else if (destinationCodes.contains(nr.substring(cP, cP + 1)))
				{
					cdr.countryCode = defaultCountryCode;
					cdr.destinationCode = Integer.parseInt(nr.substring(cP, cP + 1));
				}
				else
					throw new ParseException("Unknown destination or provider code");
			}
		}
		else
		{
			// if the rest of the phone number does not begin with "0"
			// it means there was no provider/country/destination code
			// so we will use the default country and destination code for this case
			cdr.countryCode = defaultCountryCode;
			cdr.destinationCode = defaultDestinationCode;
		}
	}	
}
