/*
 * Drives the provider dialog JProvider and its ConProvider, checking the shown fields and the rows
 * in table provider. The data holds Alpha Tel, Beta Net and Gamma Com with prv_id 1 to 3. Edits
 * are expected to be saved when the form moves on or closes, without a separate save button; an
 * empty provider table and a Close during entry of a new provider must also work.
 */
package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JTextField;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The provider dialog over ConProvider
public class JProviderTest {

  private JProvider dialog;

  @Before
  public void setUp() throws Exception {
    TestDB.reload();
    Ui.edt(() -> dialog = new JProvider(null, Locale.ENGLISH));
  }

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  @Test
  public void browsesSavesInsertsAndDeletes() throws Exception {
    assertEquals("Alpha Tel", Ui.text(dialog, "textFieldCompany1"));
    Ui.click(dialog, "buttonNext");
    assertEquals("Beta Net", Ui.text(dialog, "textFieldCompany1"));
    Ui.click(dialog, "buttonLast");
    assertEquals("Gamma Com", Ui.text(dialog, "textFieldCompany1"));
    assertEquals("3", Ui.text(dialog, "textFieldRecord"));
    Ui.click(dialog, "buttonPrev");
    // Prev led back to Beta Net, prv_id 2; no button saves the typed phone.
    Ui.type(dialog, "textFieldPhone", "0800 999");
    Ui.click(dialog, "buttonFirst");
    assertEquals("Alpha Tel", Ui.text(dialog, "textFieldCompany1"));
    Ui.click(dialog, "buttonNext");
    assertEquals("0800 999", Ui.text(dialog, "textFieldPhone"));
    // Navigating away wrote the pending phone edit to prv_id 2.
    assertEquals(1, TestDB.count("select count(*) from provider where prv_id = 2 and prv_chotline = '0800 999'"));

    Ui.click(dialog, "buttonNew");
    assertEquals("", Ui.text(dialog, "textFieldCompany1"));
    Ui.type(dialog, "textFieldCompany1", "Delta Fon");
    Ui.type(dialog, "textFieldAddress1", "Am Markt 1");
    // The second New stores the entry as prv_id 4.
    Ui.click(dialog, "buttonNew");
    assertTrue(Ui.messages.contains("Data has been successfully inserted!"));
    assertEquals(1, TestDB.count("select count(*) from provider where prv_id = 4 and prv_cname = 'Delta Fon'"));
    Ui.click(dialog, "buttonLast");
    assertEquals("Am Markt 1", Ui.text(dialog, "textFieldAddress1"));

    Ui.click(dialog, "buttonDelete");
    assertEquals(0, TestDB.count("select count(*) from provider where prv_cname = 'Delta Fon'"));
    // Deleting the last provider shows the first one.
    assertEquals("Alpha Tel", Ui.text(dialog, "textFieldCompany1"));
    Ui.type(dialog, "textFieldEMail", "neu@alphatel.example");
    Ui.click(dialog, "buttonClose");
    // Close writes the pending e-mail edit of the shown provider.
    assertEquals(1, TestDB.count("select count(*) from provider where prv_cemail = 'neu@alphatel.example'"));
  }

  @Test
  public void providerKeepsItsPlaceAtTheEndsAndFirstInsertWorks() throws Exception {
    ConProvider first = new ConProvider(JTarif.verbindung);
    first.init();
    // previous on the first provider returns that same provider.
    assertEquals("Alpha Tel", first.previous().getName());
    // next past the last provider stays on Gamma Com.
    assertEquals("Gamma Com", first.next().next().next().getName());
    // With table provider empty, insert must still work and hand out prv_id 1.
    TestDB.reload().updateQuery("delete from provider", true);
    first.setName("Erst Fon");
    first.insert();
    assertEquals(1, TestDB.count("select count(*) from provider where prv_id = 1 and prv_cname = 'Erst Fon'"));
  }

  @Test
  public void closeDuringNewLeavesTheShownProvider() throws Exception {
    Ui.click(dialog, "buttonNew");
    Ui.type(dialog, "textFieldCompany1", "Halb Fon");
    Ui.click(dialog, "buttonClose");
    // Close during entry of a new provider must not write the typed name over the provider shown
    // before.
    assertEquals(1, TestDB.count("select count(*) from provider where prv_id = 1 and prv_cname = 'Alpha Tel'"));
  }

  @Test
  public void emptyTableShowsNoRecordAndNewInsertsTheFirst() throws Exception {
    Ui.closeAll();
    TestDB.reload().updateQuery("delete from provider", true);
    Ui.edt(() -> dialog = new JProvider(null, Locale.ENGLISH));
    assertFalse(((JButton) Ui.get(dialog, "buttonNext")).isEnabled());
    // With no provider, Next and Delete are disabled while New still enables the input fields.
    assertFalse(((JButton) Ui.get(dialog, "buttonDelete")).isEnabled());
    Ui.click(dialog, "buttonNew");
    assertTrue(((JTextField) Ui.get(dialog, "textFieldCompany1")).isEnabled());
    Ui.type(dialog, "textFieldCompany1", "Erst Fon");
    Ui.click(dialog, "buttonNew");
    assertEquals(1, TestDB.count("select count(*) from provider where prv_cname = 'Erst Fon'"));
    assertEquals("Erst Fon", Ui.text(dialog, "textFieldCompany1"));
  }

  @Test
  public void tariffOpensTheTariffDialog() throws Exception {
    Ui.click(dialog, "buttonTariff");
    // Tariff opens the tariff model dialog.
    assertNotNull(Ui.window(JModell.class));
  }
}
