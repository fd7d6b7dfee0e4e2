package com.ralbetro.JTarif.cdrimport;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Asks the user which offer (tariff model) is used for each provider.
 */
public class ProviderToModelMapper {

  /**
   * Shows a choice dialog for every cached provider that has cached offers
   * and puts the chosen OfferInfo under its ProviderInfo into the mapping.
   * A cancelled dialog leaves that provider out.
   * @param parent the parent component of the dialogs (may be null)
   * @param mapping the Hashtable that receives the mappings from Providers to Offers
   * @return the mapping
   */
  public static Hashtable getProviderToModelMapping(Component parent, Hashtable mapping) {
    Enumeration e = ProviderInfo.cache.elements();
    while(e.hasMoreElements()) {
      ProviderInfo prov = (ProviderInfo)e.nextElement();
      if(OfferInfo.getOffersForProvider(prov.id) == null) continue;
      Vector names = OfferInfo.getAllNamesForProvider(prov.id);
      Object name = JOptionPane.showInputDialog(parent, "Tarifmodell für " + prov.name + ":",
              "Tarifmodell auswählen", JOptionPane.QUESTION_MESSAGE, null, names.toArray(), names.firstElement());
      if(name != null) mapping.put(prov, OfferInfo.getOfferForProvider((String)name, prov.id));
    }
    return mapping;
  }
}
