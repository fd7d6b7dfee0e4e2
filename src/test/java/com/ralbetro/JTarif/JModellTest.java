/*
 * Drives the tariff model dialog JModell and its ConTarifInfo, checking the price matrix, the
 * three charges and the rows in angebote, verbentg, fixkst_tarif and related tables. The data
 * holds 15 models named "Tarif n" with offer_id n, and the matrix cells checked here hold 10 + n.
 * So a model's matrix can be checked from its name alone, and a new model always gets offer_id 16.
 */
package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The tariff model dialog over ConTarifModel and ConTarifInfo
public class JModellTest {

  private JModell dialog;

  @Before
  public void setUp() throws Exception {
    TestDB.reload();
    Ui.edt(() -> dialog = new JModell(null, Locale.ENGLISH));
  }

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  /**
   * Row r is zone_id r + 1 and column c is time zone c: cell (2, 24) is stored as zone_id 3,
   * timezone 24.
   */
  private JTable matrix() throws Exception {
    return (JTable) Ui.get(dialog, "tableMatrix");
  }

  private int offerId(String name) {
    // "Tarif 12" gives 12.
    return Integer.parseInt(name.substring("Tarif ".length()));
  }

  @Test
  public void showsFirstModelWithMatrixAndChargesAndSavesUpdate() throws Exception {
    assertEquals("Alpha Tel", ((JComboBox) Ui.get(dialog, "comboBoxPRVName")).getSelectedItem());
    int offer = offerId(Ui.text(dialog, "textFieldDescr"));
    assertEquals(10f + offer, matrix().getValueAt(0, 1));
    assertEquals(10f + offer, matrix().getValueAt(4, 24));
    assertEquals("Initial charge", ((JLabel) Ui.get(dialog, "labelInitial")).getText());
    assertEquals("5.0", Ui.text(dialog, "textFieldInitial"));
    assertEquals("9.95", Ui.text(dialog, "textFieldBasic"));
    // Discount is stored as fks_sid 3; the initial charge is fks_sid 1.
    assertEquals("0.5", Ui.text(dialog, "textFieldDiscount"));

    // The lambda must catch because matrix declares Exception; the cell is set as the string
    // "42.5" and read back later as 42.5f.
    Ui.edt(() -> { try { matrix().setValueAt("42.5", 2, 24); } catch (Exception e) { } });
    Ui.type(dialog, "textFieldDiscount", "1.5");
    Ui.click(dialog, "buttonUpdate");
    assertTrue(Ui.messages.contains("Data has been updated!"));
    Ui.click(dialog, "buttonNext");
    // Next then Prev reloads the model, so the values checked below are the stored ones.
    Ui.click(dialog, "buttonPrev");
    assertEquals(offer, offerId(Ui.text(dialog, "textFieldDescr")));
    assertEquals(42.5f, matrix().getValueAt(2, 24));
    // The neighbouring cell keeps its price, so only the edited cell changed.
    assertEquals(10f + offer, matrix().getValueAt(2, 23));
    assertEquals("1.5", Ui.text(dialog, "textFieldDiscount"));
    assertEquals("5.0", Ui.text(dialog, "textFieldInitial"));
    assertEquals(1, TestDB.count("select count(*) from verbentg where offer_id = " + offer
        + " and zone_id = 3 and timezone = 24 and vbe_ngrpreis = 42.5"));
    assertEquals(1, TestDB.count("select count(*) from fixkst_tarif where offer_id = " + offer
        + " and fks_sid = 3 and rft_nbetr = 1.5"));
  }

  @Test
  public void newModelGetsItsOwnPricesAfterDelete() throws Exception {
    // Two rounds: after a delete, the next new model gets offer_id 16 again with a full, fresh set
    // of rows.
    for (int round = 0; round < 2; round++) {
      Ui.click(dialog, "buttonNew");
      final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxPRVName");
      Ui.edt(() -> combo.setSelectedItem("Gamma Com"));
      Ui.type(dialog, "textFieldDescr", "Neu");
      Ui.type(dialog, "textFieldInitial", "1");
      Ui.type(dialog, "textFieldBasic", "2");
      Ui.type(dialog, "textFieldDiscount", "3");
      Ui.click(dialog, "buttonNew");
      assertEquals(1, TestDB.count("select count(*) from angebote where offer_id = 16 and prv_id = 3 and offer_cname = 'Neu'"));
      // 120 rows are 5 zones times 24 time zones; fixkst_tarif holds one row for each of the 3
      // charges.
      assertEquals(120, TestDB.count("select count(*) from verbentg where offer_id = 16"));
      assertEquals(120, TestDB.count("select count(*) from duration where offer_id = 16"));
      assertEquals(3, TestDB.count("select count(*) from fixkst_tarif where offer_id = 16"));
      Ui.click(dialog, "buttonDelete");
      assertEquals(0, TestDB.count("select count(*) from angebote where offer_id = 16"));
      assertEquals(0, TestDB.count("select count(*) from verbentg where offer_id = 16"));
    }
  }

  @Test
  public void navigationAndDeleteKeepTheFormInStep() throws Exception {
    Ui.click(dialog, "buttonLast");
    Ui.click(dialog, "buttonNext");
    Ui.click(dialog, "buttonPrev");
    // Next past the last model must not leave Next disabled once Prev has moved back.
    assertTrue(((JButton) Ui.get(dialog, "buttonNext")).isEnabled());
    Ui.click(dialog, "buttonFirst");
    Ui.click(dialog, "buttonPrev");
    Ui.click(dialog, "buttonNext");
    assertTrue(((JButton) Ui.get(dialog, "buttonFirst")).isEnabled());
    String deleted = Ui.text(dialog, "textFieldDescr");
    Ui.click(dialog, "buttonDelete");
    String shown = Ui.text(dialog, "textFieldDescr");
    assertNotEquals(deleted, shown);
    // After the delete, the matrix belongs to the model now shown, not the deleted one.
    assertEquals(10f + offerId(shown), matrix().getValueAt(0, 1));
  }

  @Test
  public void emptyChargeAsksForNumbersAndKeepsTheNewModel() throws Exception {
    Ui.click(dialog, "buttonNew");
    Ui.type(dialog, "textFieldDescr", "Neu");
    Ui.click(dialog, "buttonNew");
    assertTrue(Ui.messages.contains("Please enter numbers for the prices and charges"));
    // Still 15 models: empty charges store nothing, but the form stays in entry so the second
    // attempt stores offer 16.
    assertEquals(15, TestDB.count("select count(*) from angebote"));
    Ui.type(dialog, "textFieldInitial", "1");
    Ui.type(dialog, "textFieldBasic", "2");
    Ui.type(dialog, "textFieldDiscount", "3");
    Ui.click(dialog, "buttonNew");
    assertEquals(1, TestDB.count("select count(*) from fixkst_tarif where offer_id = 16 and fks_sid = 1 and rft_nbetr = 1"));
  }

  @Test
  public void noModelLoadedDeleteAndNewDoNotFail() throws Exception {
    Ui.closeAll();
    TestDB.reload().updateQuery("delete from provider", true);
    Ui.edt(() -> dialog = new JModell(null, Locale.ENGLISH));
    Ui.click(dialog, "buttonDelete");
    Ui.click(dialog, "buttonNew");
    // Passes if Delete and New raise nothing when no provider and so no model exists.
    Ui.click(dialog, "buttonNew");
  }

  @Test
  public void failedInsertLeavesNoPartialModel() throws Exception {
    ConTarifInfo info = new ConTarifInfo(1, 1, JTarif.verbindung);
    // A NaN price in zone 5, time zone 24 makes insert return null, and neither the offer nor its
    // zeitzonen rows may remain.
    info.fCosts[4][23] = Float.NaN;
    assertNull(info.insert(1));
    assertEquals(15, TestDB.count("select count(*) from angebote"));
    assertEquals(0, TestDB.count("select count(*) from zeitzonen where offer_id = 16"));
  }

  @Test
  public void tableRowLoadsThatRowsModel() throws Exception {
    final JComboBox combo = (JComboBox) Ui.get(dialog, "comboBoxPRVName");
    Ui.edt(() -> combo.setSelectedItem("Beta Net"));
    Ui.click(dialog, "buttonTable");
    final JTable table = (JTable) Ui.get(dialog, "table");
    // Beta Net has five models.
    assertEquals(5, table.getRowCount());
    Ui.edt(() -> table.setRowSelectionInterval(1, 1));
    int offer = offerId((String) table.getValueAt(1, 1));
    // Selecting a table row sets the static JTarif fields and loads that model's matrix.
    assertEquals(offer, JTarif.ipubOfferId);
    assertEquals("Tarif " + offer, JTarif.spubOfferName);
    assertEquals("Tarif " + offer, Ui.text(dialog, "textFieldDescr"));
    assertEquals(10f + offer, matrix().getValueAt(0, 24));
    Ui.click(dialog, "buttonTariff");
    // Tariff opens the provider dialog.
    assertNotNull(Ui.window(JProvider.class));
  }
}
