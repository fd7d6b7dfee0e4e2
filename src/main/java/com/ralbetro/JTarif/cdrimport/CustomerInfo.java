package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CustomerInfo {
  public int id = -1;
  public String name = new String();

  public String toString() {
    String result = new String();
    result += "\nID=" + id + "\nName=" + name + "\n";
    return result;
  }

  /**
   * These caches are static and shared by all callers. Only getAllCustomers fills them, and until
   * then getById and getByName return null.
   */
  static Hashtable idCache = new Hashtable();
  static Hashtable nameCache = new Hashtable();

  /**
   * Returns a vector of CustomerInfo objects for all customers that are listed in the KUNDE table
   * The result is cached by ID and by name
   * @param engine the SQLEngine used for the query
   * @return a Vector with all customers
   * @throws Exception if the query returns no result
   */

  public static Vector getAllCustomers(SQLEngine engine) throws Exception {
    // The caches are cleared first so that deleted customers disappear. If the query fails, they
    // are left empty.
    idCache.clear();
    nameCache.clear();
    Vector v = new Vector();
    String stmt = new String("SELECT KUND_ID, KUND_NAME FROM KUNDE");
    ResultSet rs = engine.selectQuery(stmt, 0);
    if(rs==null) throw new Exception("No costumers found in Database");
    while(rs.next()) {
      CustomerInfo inf = new CustomerInfo();
      inf.id = rs.getInt(1);
      inf.name = rs.getString(2);
      v.addElement(inf);
      idCache.put(new Integer(inf.id), inf);
      // Customers with the same name all stay in the Vector, but in nameCache the last row wins. A
      // null name throws NullPointerException, because Hashtable rejects null keys.
      nameCache.put(inf.name, inf);
    }
    return v;
  }
  /**
   * Gives back a CustomerInfo object for the given customer ID
   */
  public static CustomerInfo getById(int id) {
    return (CustomerInfo)idCache.get(new Integer(id));
  }

  /**
   * Gives back a CustomerInfo object for the given customer name
   */
  public static CustomerInfo getByName(String name) {
    return (CustomerInfo)nameCache.get(name);
  }

  /**
   * Returns a vector of all cached customer name Strings
   * If the customers have not yet been cached (by calling getAllCustomers)
   * the vector is empty
   */
  public static Vector getAllNames() {
    Vector v = new Vector();
    Enumeration e = nameCache.keys();
    while(e.hasMoreElements())
      v.addElement(e.nextElement());
    return v;
  }
}
