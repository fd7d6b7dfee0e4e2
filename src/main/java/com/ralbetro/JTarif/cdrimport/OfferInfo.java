package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OfferInfo {
  public int id = -1;
  public int prov_id = -1;
  public String name = new String();
  public String description = new String();

  public String toString() {
    String result = new String();
    result += "\nID=" + id + "\nName=" + name + "\nProvider=" + prov_id + "\nDescription="+description+"\n";
    return result;
  }

  /**
   * Maps an Integer provider ID to a Vector of that provider's OfferInfo objects. It is static,
   * shared, and filled only by getAllOffers.
   */
  static Hashtable provCache = new Hashtable();

  /**
   * Returns all cached offers for the given provider as a Vector of OfferInfo objects
   * @param prov_id the id of the provider for which offers should be searched
   * @return a vector with OfferInfo objects for a special provider, or null if none are cached
   */
  public static Vector getOffersForProvider(int prov_id) {
    // Returns the cached Vector itself, so changing it changes the cache. Returns null for an
    // unknown provider.
    return (Vector)provCache.get(new Integer(prov_id));
  }

  /**
   * Returns a Vector with all offers for every provider listed in the
   * ANGEBOTE table of the specified Database
   * @param engine the SQLEngine Object to use for the SQL queries
   * @return a Vector with all Offers for all providers
   * @throws Exception if the query returns no result
   */
  public static Vector getAllOffers(SQLEngine engine) throws Exception {
    // The cache is cleared first so that deleted offers disappear. If the query fails, it is left
    // empty.
    provCache.clear();
    Vector v = new Vector();
    String stmt = new String("SELECT PRV_ID, OFFER_ID, DESCRIPTION, OFFER_CNAME FROM ANGEBOTE");
    ResultSet rs = engine.selectQuery(stmt, 0);
    if(rs==null) throw new Exception("No Offers found!");
    while(rs.next()) {
      OfferInfo inf = new OfferInfo();
      inf.prov_id = rs.getInt(1);
      inf.id = rs.getInt(2);
      inf.description = rs.getString(3);
      inf.name = rs.getString(4);
      Vector el = (Vector)provCache.get(new Integer(inf.prov_id));
      // Offers are grouped by provider in row order; the first offer of a provider creates its
      // Vector.
      if(el != null) el.addElement(inf); else { Vector c = new Vector(); c.addElement(inf); provCache.put(new Integer(inf.prov_id), c);}
      v.addElement(inf);
    }
    rs.close();
    return v;
  }

  /**
   * Returns a vector of offer names for the given provider
   */

  public static Vector getAllNamesForProvider(int prov_id) {
    Vector all = getOffersForProvider(prov_id);
    Vector v = new Vector();
    // Never returns null; an unknown provider gives an empty Vector.
    if(all == null) return v;
    Enumeration e = all.elements();
    while(e.hasMoreElements())
      v.addElement(((OfferInfo)e.nextElement()).name);
    return v;
  }

  /**
   *
   * @param name the name ov the Offer
   * @param prov_id the ID of the Provider
   * @return an OfferInfo descriptor for the given Offer@Provider
   */
  public static OfferInfo getOfferForProvider(String name, int prov_id) {
    Vector v = getOffersForProvider(prov_id);
    if(v == null) return null;
    Enumeration e = v.elements();
    while(e.hasMoreElements()) {
      OfferInfo inf = (OfferInfo)e.nextElement();
      // The first offer with that exact, case-sensitive name wins.
      if(inf.name.equals(name)) return inf;
    }
    return null;
  }
}
