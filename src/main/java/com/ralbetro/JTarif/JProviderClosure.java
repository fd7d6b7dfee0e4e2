/*
 * Window listener that calls actionClose on the JProvider it was given whenever the window starts
 * closing.
 */
package com.ralbetro.JTarif;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class JProviderClosure extends WindowAdapter
{
  private final JProvider owner;

  JProviderClosure(JProvider parent) 
  {
    owner = parent;
  }

  public void windowClosing(WindowEvent e)
  {
    owner.actionClose();
  }
}
