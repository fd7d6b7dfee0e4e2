/*
 * Declares four import status callbacks, which ImportTest implements with empty bodies.
 */
package com.ralbetro.JTarif.cdrimport;

public interface ImportEventListener {
  void starting();
  void canceling();
  void ready();
  void invalidLine(String line, int lineNumber);
}
