package com.ralbetro.JTarif.cdrimport;

import static org.junit.Assert.*;

import java.util.Hashtable;
import java.util.Iterator;

import org.junit.After;
import org.junit.Test;

import com.ralbetro.JTarif.SQLEngine;
import com.ralbetro.JTarif.TestDB;
import com.ralbetro.JTarif.Ui;

// One choice dialog per provider with tariff models, answered here
public class ProviderToModelMapperTest {

  @After
  public void tearDown() throws Exception {
    Ui.closeAll();
  }

  @Test
  public void mapsChosenModelsAndLeavesCancelledOut() throws Exception {
    SQLEngine engine = TestDB.reload();
    // Provider 4 has no tariff models.
    engine.updateQuery("insert into provider values (4, 'Delta Fon', '', '', '', '', 0, '', '', '1099')", true);
    assertEquals(4, ProviderInfo.getAllProviders(engine).size());
    OfferInfo.getAllOffers(engine);
    // Answers in the order the providers are asked. The null cancels the second one.
    Ui.answers.add("Tarif 2");
    Ui.answers.add(null);
    Ui.answers.add("Tarif 13");
    final Hashtable mapping = new Hashtable();
    // Ui.messages is shared across tests, so only new messages are counted.
    int asked = Ui.messages.size();
    // on the event thread, as ImportApp's button asks
    final Object[] result = new Object[1];
    // Blocks on the event thread while Ui's thread answers each dialog.
    Ui.edt(() -> result[0] = ProviderToModelMapper.getProviderToModelMapping(null, mapping));
    assertSame(mapping, result[0]);
    // Delta Fon has no tariff models and is not asked for
    assertEquals(3, Ui.messages.size() - asked);
    // The cancelled provider gets no entry.
    assertEquals(2, mapping.size());
    for (Iterator i = mapping.keySet().iterator(); i.hasNext();) {
      ProviderInfo prov = (ProviderInfo) i.next();
      OfferInfo offer = (OfferInfo) mapping.get(prov);
      assertEquals(prov.id, offer.prov_id);
      assertEquals(prov.id == 1 ? "Tarif 2" : "Tarif 13", offer.name);
      assertEquals(prov.id == 1 ? "Alpha Tel" : "Gamma Com", prov.name);
    }
    // Delta Fon's offers: no names and no offer, not a failure
    assertEquals(0, OfferInfo.getAllNamesForProvider(4).size());
    assertNull(OfferInfo.getOfferForProvider("Tarif 2", 4));
  }
}
