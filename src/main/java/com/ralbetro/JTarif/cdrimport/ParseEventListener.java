package com.ralbetro.JTarif.cdrimport;

/**
 * starting, gotRawCDR, invalidLine, skipLine and readyWithParsing are called on the parse thread.
 * ready and canceling are called on the thread that calls processFile or cancel.
 */
public interface ParseEventListener {
  /**
   * This method is called when the parse thread starts reading the file
   */
  void starting();
  /**
   * This method is called if the CDRImport was canceled
   */
  void canceling();
  /**
   * This method is called after the file information has been stored
   * and the parse thread has been started.
   */
  void ready();
  /**
   * This method is called if the CDRImport has parsed the whole file
   */
  void readyWithParsing();

  /**
   * This method is called if a RawCDR one has been successfully parsed by the parser
   */
  void gotRawCDR(RawCDR one);
  /**
   * This method is called if an invalid line has been encountered
   */
  void invalidLine(String line, int lineNumber);
  /**
   * This method is called if a line is skipped, because the parser does not accept it as a CDR line
   */
  void skipLine(String line, int lineNumber);
}
