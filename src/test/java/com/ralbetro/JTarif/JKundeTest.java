/*
 * Drives the customer dialog JKunde and its backing ConCustomer, checking shown fields and the
 * rows in table kunde. The data holds three customers, Muster GmbH, Beispiel AG and Probe KG,
 * numbered 1 to 3 in textFieldRecord. Navigation must stop at both ends, and insert, update and
 * delete must act on the record the form shows.
 */
package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import java.util.Locale;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The customer dialog over ConCustomer
public class JKundeTest {

  private JKunde dialog;

  @Before
  public void setUp() throws Exception {
    TestDB.reload();
    Ui.edt(() -> dialog = new JKunde(null, Locale.ENGLISH));
  }

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  private void assertShown(String name, String record) throws Exception {
    assertEquals(name, Ui.text(dialog, "textFieldCompany1"));
    assertEquals(record, Ui.text(dialog, "textFieldRecord"));
  }

  @Test
  public void browsesAllCustomersWithRecordNumber() throws Exception {
    assertShown("Muster GmbH", "1");
    Ui.click(dialog, "buttonNext");
    Ui.click(dialog, "buttonNext");
    assertShown("Probe KG", "3");
    Ui.click(dialog, "buttonNext");
    // Next on the last record keeps it instead of running past the end.
    assertShown("Probe KG", "3");
    Ui.click(dialog, "buttonPrev");
    assertShown("Beispiel AG", "2");
    Ui.click(dialog, "buttonPrev");
    assertShown("Muster GmbH", "1");
    Ui.click(dialog, "buttonLast");
    assertShown("Probe KG", "3");
    Ui.click(dialog, "buttonFirst");
    assertShown("Muster GmbH", "1");
    Ui.click(dialog, "buttonNext");
    assertShown("Beispiel AG", "2");
    Ui.click(dialog, "buttonCall");
    assertNotNull(Ui.window(JAnruf.class));
  }

  @Test
  public void updateSavesTheShownCustomer() throws Exception {
    Ui.click(dialog, "buttonNext");
    Ui.type(dialog, "textFieldAddress1", "Neue Str. 1");
    Ui.click(dialog, "buttonUpdate");
    Ui.click(dialog, "buttonFirst");
    Ui.click(dialog, "buttonNext");
    // Moving away and back reloads the record, so the new address was written, as the row count
    // confirms.
    assertEquals("Neue Str. 1", Ui.text(dialog, "textFieldAddress1"));
    assertEquals(1, TestDB.count("select count(*) from kunde where kund_id = 2 and kund_adresse = 'Neue Str. 1'"));
  }

  @Test
  public void newInsertsAndFormMatchesRecord() throws Exception {
    Ui.click(dialog, "buttonNew");
    Ui.type(dialog, "textFieldCompany1", "Neu OHG");
    Ui.type(dialog, "textFieldAddress1", "Weg 2");
    Ui.type(dialog, "textFieldPhone", "030 1");
    // The second New stores the entry; its kund_id 4 follows the existing ids 1 to 3.
    Ui.click(dialog, "buttonNew");
    assertTrue(Ui.messages.contains("Data has been successfully inserted!"));
    assertEquals(1, TestDB.count("select count(*) from kunde where kund_id = 4 and kund_name = 'Neu OHG' and kund_telefon = '030 1'"));
    String shown = Ui.text(dialog, "textFieldCompany1");
    Ui.type(dialog, "textFieldPhone", "040 2");
    Ui.click(dialog, "buttonUpdate");
    // Update right after an insert must write the record the form shows, whichever that is.
    assertEquals(1, TestDB.count("select count(*) from kunde where kund_telefon = '040 2' and kund_name = '" + shown + "'"));
    // Since Next stops at the last record, three presses reach record 4 from any position.
    for (int i = 0; i < 3; i++)
      Ui.click(dialog, "buttonNext");
    assertShown("Neu OHG", "4");
  }

  @Test
  public void deleteRemovesShownCustomer() throws Exception {
    Ui.click(dialog, "buttonNext");
    Ui.click(dialog, "buttonDelete");
    assertEquals(0, TestDB.count("select count(*) from kunde where kund_name = 'Beispiel AG'"));
    assertShown("Muster GmbH", "1");
    Ui.click(dialog, "buttonNext");
    // After a delete the first customer is shown and records are renumbered, so Probe KG becomes
    // 2.
    assertShown("Probe KG", "2");
  }

  @Test
  public void customerKeepsItsPlaceAtTheEndsAndFirstInsertWorks() throws Exception {
    ConCustomer first = new ConCustomer(JTarif.verbindung);
    first.init();
    // previous on the first customer returns that same customer.
    assertEquals("Muster GmbH", first.previous().kund_name);
    ConCustomer last = first.next().next();
    // next past the last customer stays on Probe KG.
    assertEquals("Probe KG", last.next().kund_name);
    // With table kunde empty, insert must still work and hand out kund_id 1.
    TestDB.reload().updateQuery("delete from kunde", true);
    first.kund_name = "Erst AG";
    first.insert();
    assertEquals(1, TestDB.count("select count(*) from kunde where kund_id = 1 and kund_name = 'Erst AG'"));
  }

  @Test
  public void tableListsEveryCustomerOnce() throws Exception {
    Ui.click(dialog, "buttonNext");
    Ui.click(dialog, "buttonTable");
    JTable table = (JTable) Ui.get(dialog, "table");
    assertEquals(3, table.getRowCount());
    assertEquals("Muster GmbH", table.getValueAt(0, 0));
    assertEquals("Beispiel AG", table.getValueAt(1, 0));
    assertEquals("Probe KG", table.getValueAt(2, 0));
    assertEquals("Schlossplatz 2, 70173 Stuttgart", table.getValueAt(2, 1));
    // Opening the table lists each customer once in id order and leaves the shown record
    // unchanged.
    assertShown("Beispiel AG", "2");
  }
}
