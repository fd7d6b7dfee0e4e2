/*
 * Checks AlcatelParser on single Alcatel lines. parse builds a line whose fields are all fixed
 * except the call number, so each case varies only the number. assertCodes compares the provider,
 * country and destination codes the parser reads from it. A third test feeds malformed lines and
 * expects a ParseException with a given message for each.
 */
package com.ralbetro.JTarif.cdrimport;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.ralbetro.JTarif.TestDB;

// The rules of the AlcatelParser: prefixes of the call number, date and fields
public class AlcatelParserTest {

  private Parser parser;

  @Before
  public void setUp() throws Exception {
    // The reloaded engine gives the parser the sample data that the known and unknown code cases
    // below rely on.
    parser = new AlcatelParser(2, TestDB.reload());
  }

  private RawCDR parse(String number) throws ParseException {
    // The fixed fields are read back in readsTheOtherFields: 305 as tlnNr, 01.04.99 as the date,
    // 01:02:03 as the duration, 7 as units and 0.56 as cost.
    return parser.parseLine("***** 305 T02 0000 01.04.99 23:59 01:02:03 7 0 0 " + number + " 305 G2 0.56 U N");
  }

  private void assertCodes(int provider, int country, int destination, RawCDR cdr) {
    assertEquals(provider, cdr.providerCode);
    assertEquals(country, cdr.countryCode);
    assertEquals(destination, cdr.destinationCode);
  }

  @Test
  public void readsPrefixesOfTheCallNumber() throws Exception {
    // no prefix: the customer's own country and location
    assertCodes(0, 49, 211, parse("4711.2"));
    // 0 + destination code of 3 and of 4 digits
    assertCodes(0, 49, 221, parse("0221555.1"));
    // A leading 0 alone selects a destination code; "06221555" gives the four-digit code 6221 with
    // the default country 49.
    assertCodes(0, 49, 6221, parse("06221555.1"));
    // provider prefix, then 00 + country code of 1, 2 and 3 digits
    assertCodes(1070, 1, 12345, parse("1070001212345.1"));
    // The provider prefix comes before the 00 country prefix; here 1010 and country 33 are read
    // before the destination.
    assertCodes(1010, 33, 12345, parse("10100033112345.1"));
    // Without a provider prefix the provider code is 0; 352 checks a three-digit country code.
    assertCodes(0, 352, 4567, parse("0035224567.1"));
    // an internal short number: no prefix at all
    assertCodes(0, 49, 211, parse("12.1"));
  }

  @Test
  public void readsTheOtherFields() throws Exception {
    RawCDR cdr = parse("4711.2");
    assertEquals("305", cdr.tlnNr);
    // 01:02:03 is read as seconds: 1·3600 + 2·60 + 3 = 3723.
    assertEquals(3723, cdr.duration);
    assertEquals(7, cdr.units);
    assertEquals(0.56, cdr.cost, 0);
    // The two-digit year 99 becomes 1999, and getDate writes month and day without leading zeros.
    assertEquals("1999-4-1", cdr.getDate());
    // 05 becomes 2005, so two-digit years map to both the 1900s and the 2000s.
    assertEquals("2005-1-31", parser.parseLine("***** 305 T02 0000 31.01.05 23:59 01:02:03 7 0 0 4711.2 305 G2 0.56 U N").getDate());
    // Leading spaces before the ***** marker still make a valid line.
    assertTrue(parser.isValidLine("  ***** 305"));
    assertFalse(parser.isValidLine("Alcatel 4400"));
  }

  @Test
  public void rejectsBadLines() throws Exception {
    // Each bad line is paired by index with the message at the same position in messages.
    String[] bad = {
      "***** 305 T02 0000 1999-04-01 23:59 01:02:03 7 0 0 4711.2 305 G2 0.56 U N",  // bad date
      "***** 305 T02 0000 01.04.99 23:59 1:02:03 7 0 0 4711.2 305 G2 0.56 U N",   // bad duration
      "***** 305 T02 0000 01.04.99 23:59 01:02:03 7 0 0 4711.2 305 G2",           // missing field
      "***** 305 T02 0000 01.04.99 23:59 01:02:03 7 0 0 0099123.2 305 G2 0.56 U N", // unknown country
      "***** 305 T02 0000 01.04.99 23:59 01:02:03 7 0 0 0999123.2 305 G2 0.56 U N", // unknown destination
      "***** 305 T02 0000 01.04.99 23:59 01:02:03 7 0 0 004971112345678901.2 305 G2 0.56 U N", // number too long
    };
    String[] messages = {"Date or Time invalid!", "Duration invalid!", "Missing field!",
      "Unknown country code", "Unknown destination or provider code", "Number invalid!"};
    for (int i = 0; i < bad.length; i++) {
      try {
        parser.parseLine(bad[i]);
        // fail throws an AssertionError, not a ParseException, so the catch below does not hide a
        // line that parsed.
        fail(bad[i]);
      } catch (ParseException e) {
        assertEquals(messages[i], e.getMessage());
      }
    }
  }
}
