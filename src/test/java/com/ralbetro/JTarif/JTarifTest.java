/*
 * Checks the main JTarif window against the sample data. setUp reloads the database and builds the
 * window, and tearDown disposes every window so each test starts empty. Tests read private buttons
 * and menus by field name through Ui and click them on the event thread. One test checks the
 * English labels at start. The other switches to German, checks that a customer dialog opened
 * afterwards is German too, and then switches back.
 */
package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The main window against the sample database, and its language switch
public class JTarifTest {

  private JTarif main;

  @Before
  public void setUp() throws Exception {
    TestDB.reload();
    // invokeAndWait returns only after the constructor has run, so main is set before any test
    // method reads it.
    Ui.edt(() -> main = new JTarif());
  }

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  @Test
  public void startsWithEnglishTexts() throws Exception {
    assertTrue(main.isShowing());
    assertEquals("JTarif", main.getTitle());
    assertEquals("Provider", ((JButton) Ui.get(main, "providerButton")).getText());
    assertEquals("Customer", ((JButton) Ui.get(main, "customerButton")).getText());
    assertEquals("Tariff", ((JButton) Ui.get(main, "tariffButton")).getText());
    assertEquals("Analyze", ((JButton) Ui.get(main, "analyzeButton")).getText());
    assertEquals("File", ((JMenu) Ui.get(main, "mFile")).getText());
    assertEquals("Help", ((JMenu) Ui.get(main, "mHelp")).getText());
  }

  @Test
  public void germanRelabelsWindowAndLaterDialogs() throws Exception {
    Ui.click(main, "mFileLangDe");
    assertEquals("Kunde", ((JButton) Ui.get(main, "customerButton")).getText());
    assertEquals("Datei", ((JMenu) Ui.get(main, "mFile")).getText());
    Ui.click(main, "customerButton");
    // Ui.window gives the last showing JKunde, or null if the click opened none; in that case the
    // next line fails with a NullPointerException.
    JKunde kunde = (JKunde) Ui.window(JKunde.class);
    assertEquals("Kunde", kunde.getTitle());
    assertEquals("Speichern", ((JButton) Ui.get(kunde, "buttonUpdate")).getText());
    Ui.click(main, "mFileLangEn");
    assertEquals("Customer", ((JButton) Ui.get(main, "customerButton")).getText());
  }
}
