package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.sql.ResultSet;
import java.util.Vector;

public class ProviderInfo {
  public int id = -1;
  public String name = new String();

  public String toString() {
    String result = new String();
    result += "\nID=" + id + "\nName=" + name + "\n";
    return result;
  }

  static Vector cache = new Vector();

  /**
   * Returns a vector of ProviderInfo objects for all providers that are listed in the PROVIDER table
   * The result is cached
   * @param engine the SQLEngine used for the query
   * @return a Vector with all providers
   * @throws Exception if the query returns no result
   */

  public static Vector getAllProviders(SQLEngine engine) throws Exception {
    cache.clear();
    Vector v = new Vector();
    String stmt = new String("SELECT PRV_ID, PRV_CNAME FROM PROVIDER ORDER BY PRV_ID");
    ResultSet rs = engine.selectQuery(stmt, 0);
    if(rs==null) throw new Exception("No providers found in Database");
    while(rs.next()) {
      ProviderInfo inf = new ProviderInfo();
      inf.id = rs.getInt(1);
      inf.name = rs.getString(2);
      v.addElement(inf);
      cache.addElement(inf);
    }
    return v;
  }
}
