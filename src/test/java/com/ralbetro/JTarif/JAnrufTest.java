/*
 * Drives the calls dialog JAnruf through the Ui helpers and checks both the fields it shows and
 * the rows TestDB.count finds afterwards. setUp opens the dialog on "Muster GmbH" and selects that
 * customer's single invoice, so each test starts with its twelve calls loaded. Tariff choice comes
 * from the static fields JTarif.ipubOfferId and JTarif.spubOfferName, which tests set before
 * pressing Insert. The database totals assumed here are two invoices, one each for customers 1 and
 * 2, and twelve calls of 110.0 on the first.
 */
package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The calls dialog over ConCallModel and ConCallInfo
public class JAnrufTest {

  private JAnruf dialog;

  @Before
  public void setUp() throws Exception {
    TestDB.reload();
    // The JTarif fields are static, so an earlier test may have left a tariff chosen; 0 means
    // none, which insertWithoutTariffWarnsAndStoresNothing relies on.
    JTarif.ipubOfferId = 0;
    Ui.edt(() -> dialog = new JAnruf(null, Locale.ENGLISH));
    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxCustomer");
    Ui.edt(() -> combo.setSelectedItem("Muster GmbH"));
    final JTable table = (JTable) Ui.get(dialog, "customerTable");
    // Selecting this only row is what loads the invoice and its calls into the form.
    assertEquals(1, table.getRowCount());
    Ui.edt(() -> table.setRowSelectionInterval(0, 0));
  }

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  /**
   * Checks the five fields of the current call in the order takt count, call count, cost, zone,
   * time zone.
   */
  private void assertCall(String takt, String count, String cost, String zone, String timezone) throws Exception {
    assertEquals(takt, Ui.text(dialog, "textFieldTaktCount"));
    assertEquals(count, Ui.text(dialog, "textFieldCallCount"));
    assertEquals(cost, Ui.text(dialog, "textFieldCosts"));
    assertEquals(zone, Ui.text(dialog, "textFieldCallZone"));
    assertEquals(timezone, Ui.text(dialog, "textFieldTimeZone"));
  }

  @Test
  public void showsInvoiceWithTotalAndWalksItsCalls() throws Exception {
    assertEquals("R-2001-001", Ui.text(dialog, "textFieldCDRName"));
    assertEquals("Verbindungen 2001/03", Ui.text(dialog, "textFieldCDRDescription"));
    assertEquals("01.03.2001", Ui.text(dialog, "textFieldCDRDate"));
    assertEquals("Tarif 1", Ui.text(dialog, "textFieldTarModel"));
    // Twelve calls at 110.0 each give 1320.0; buttonLast later shows call 12.
    assertEquals("1320.0", Ui.text(dialog, "textFieldtotalCosts"));
    assertCall("600", "1", "110.0", "1", "9");
    Ui.click(dialog, "buttonNext");
    assertCall("600", "1", "110.0", "2", "10");
    Ui.click(dialog, "buttonLast");
    assertCall("600", "1", "110.0", "3", "20");
    assertEquals("12", Ui.text(dialog, "textFieldActualCall"));
    // Prev from the last call shows call 11, in zone 5 and time zone 19.
    Ui.click(dialog, "buttonPrev");
    assertCall("600", "1", "110.0", "5", "19");
    Ui.click(dialog, "buttonFirst");
    assertEquals("1", Ui.text(dialog, "textFieldActualCall"));

    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxCustomer");
    // Index 0 is expected to make the dialog ask for a customer rather than load one.
    Ui.edt(() -> combo.setSelectedIndex(0));
    assertTrue(Ui.messages.contains("Please select a Customer"));
  }

  @Test
  public void newCallIsStoredAndAddedToTotal() throws Exception {
    // The first New starts entry of a call; the second press stores what was typed.
    Ui.click(dialog, "buttonNew");
    Ui.type(dialog, "textFieldTaktCount", "300");
    Ui.type(dialog, "textFieldCallCount", "2");
    Ui.type(dialog, "textFieldCosts", "55.5");
    Ui.type(dialog, "textFieldCallZone", "4");
    Ui.type(dialog, "textFieldTimeZone", "20");
    Ui.click(dialog, "buttonNew");
    assertTrue(Ui.messages.contains("Data has been successfully inserted!"));
    // 13 detail rows are the twelve existing calls plus the new one.
    assertEquals(13, TestDB.count("select count(*) from cinv_details where kund_id = 1 and lfd_nr = 1"));
    // 1320.0 + 55.5 = 1375.5: the typed cost is added once, not multiplied by the call count of 2.
    assertEquals(1, TestDB.count("select count(*) from call_invoice where kund_id = 1 and cinv_cost = 1375.5"));
    assertEquals("1375.5", Ui.text(dialog, "textFieldtotalCosts"));
    assertCall("300", "2", "55.5", "4", "20");
  }

  @Test
  public void insertAddsInvoiceWithChosenTariff() throws Exception {
    // Set before the first Insert, which starts the entry and shows the chosen tariff name.
    JTarif.ipubOfferId = 4;
    JTarif.spubOfferName = "Tarif 4";
    Ui.click(dialog, "buttonInsert");
    assertEquals("Tarif 4", Ui.text(dialog, "textFieldTarModel"));
    Ui.type(dialog, "textFieldCDRName", "R-2001-009");
    Ui.type(dialog, "textFieldCDRDescription", "Nachtrag");
    Ui.type(dialog, "textFieldCDRDate", "15.03.2001");
    Ui.click(dialog, "buttonInsert");
    // lfd_nr 2 because this becomes the customer's second invoice.
    assertEquals(1, TestDB.count("select count(*) from call_invoice where kund_id = 1 and lfd_nr = 2 and prv_id = 1"
        + " and offer_id = 4 and cinv_renr = 'R-2001-009' and cd_von = '15.03.2001'"));
    JTable table = (JTable) Ui.get(dialog, "customerTable");
    assertEquals(2, table.getRowCount());
    assertEquals("Tarif 4", table.getValueAt(1, 4));

    // Three rows are the two initial invoices plus the one just stored, so this press only starts
    // a new, empty entry.
    Ui.click(dialog, "buttonInsert");
    assertEquals(3, TestDB.count("select count(*) from call_invoice"));
    assertEquals("", Ui.text(dialog, "textFieldCDRName"));
  }

  @Test
  public void customerWithoutInvoicesListsNoOtherInvoices() throws Exception {
    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxCustomer");
    // Four entries for the three customers in the data; index 0 is the entry that prompts for a
    // customer.
    assertEquals(4, combo.getItemCount());
    Ui.edt(() -> combo.setSelectedItem("Probe KG"));
    JTable table = (JTable) Ui.get(dialog, "customerTable");
    assertEquals(1, table.getRowCount());
    // Probe KG has no invoice, so the one row is empty instead of showing another customer's
    // invoice.
    assertNull(table.getValueAt(0, 2));
  }

  @Test
  public void otherCustomerGetsNeitherDeleteNorInsertOfTheShownInvoice() throws Exception {
    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxCustomer");
    Ui.edt(() -> combo.setSelectedItem("Beispiel AG"));
    // The form still holds Muster GmbH's invoice; Delete must not remove it for the newly chosen
    // customer.
    Ui.click(dialog, "buttonDelete");
    assertEquals(1, TestDB.count("select count(*) from call_invoice where kund_id = 1"));
    JTarif.ipubOfferId = 6;
    JTarif.spubOfferName = "Tarif 6";
    Ui.click(dialog, "buttonInsert");
    Ui.type(dialog, "textFieldCDRName", "R-2001-010");
    Ui.click(dialog, "buttonInsert");
    // The inserted invoice goes to the selected customer, kund_id 2, not to the one whose invoice
    // was shown.
    assertEquals(1, TestDB.count("select count(*) from call_invoice where kund_id = 2 and cinv_renr = 'R-2001-010'"));
  }

  @Test
  public void insertWithoutTariffWarnsAndStoresNothing() throws Exception {
    Ui.closeAll();
    Ui.edt(() -> dialog = new JAnruf(null, Locale.ENGLISH));
    // Insert stays disabled until an invoice or customer is chosen.
    assertFalse(((javax.swing.JButton) Ui.get(dialog, "buttonInsert")).isEnabled());
    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxCustomer");
    Ui.edt(() -> combo.setSelectedItem("Muster GmbH"));
    Ui.click(dialog, "buttonInsert");
    Ui.type(dialog, "textFieldCDRName", "R-2001-011");
    Ui.click(dialog, "buttonInsert");
    assertTrue(Ui.messages.contains("Bitte wählen Sie ein Tarifmodell."));
    // Still the two initial invoices: without a tariff the insert is refused.
    assertEquals(2, TestDB.count("select count(*) from call_invoice"));
  }

  @Test
  public void deleteRemovesInvoiceWithCalls() throws Exception {
    Ui.click(dialog, "buttonDelete");
    assertEquals(0, TestDB.count("select count(*) from call_invoice where kund_id = 1"));
    assertEquals(0, TestDB.count("select count(*) from cinv_details where kund_id = 1"));
    // Delete removes the invoice together with its call details, and only for customer 1.
    assertEquals(1, TestDB.count("select count(*) from call_invoice where kund_id = 2"));
  }
}
