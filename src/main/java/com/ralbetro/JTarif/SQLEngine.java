/*
 * Wraps a single JDBC connection: connect must succeed before any other call, since each method
 * uses the connection or its metadata, and disconnect closes it and drops the metadata. Failures
 * are printed to standard output rather than thrown and are signalled by false, null or -1, so
 * callers must check return values.
 */
package com.ralbetro.JTarif;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class SQLEngine 
{
  Connection con = null;
  DatabaseMetaData dmd = null;

  public SQLEngine() 
  {
  }

  public void commit() 
  {
    try 
    {
      con.commit();
    } 
    catch (Exception ex) 
    {
      System.out.println("Exception: " + ex.getMessage());
    }
  }

  public boolean connect(String driver, String url, String user, String pw) 
  {
    try 
    {

      // Loading the driver class lets it register with DriverManager before getConnection looks up
      // a driver for the URL.
      Class.forName(driver).newInstance();
      con = DriverManager.getConnection(url, user, pw);

      System.out.println("Connected to " + url);
      dmd = con.getMetaData();
      System.out.println("Driver" + "       " + dmd.getDriverName() );
	  System.out.println("Version" + "      " + dmd.getDriverVersion() );
      return true;
    
    }
    catch (SQLException ex) 
    {
      System.out.println("SQLException: ");
      System.out.println(ex.getMessage());
      // Walks the chained SQLExceptions so each linked message is printed.
      while ((ex = ex.getNextException()) != null)
      System.out.println(ex.getMessage());
      return false;
    } 
    catch (Exception ex) 
    {
      System.out.println("Exception: " + ex.getMessage());
      return false;
    }

  }

  public boolean disconnect() 
  {
    try 
    {
		// Returns false when never connected or already closed, so a second call just reports
		// false.
		if (con == null || con.isClosed())
		{
			System.out.println("Nothing to disconnect!");
			return false;
		}
		dmd = null;
		con.close();
		System.out.println("Connection closed!");
		return true;
    } 
    catch (SQLException ex) 
    {
      System.out.println("SQLException: ");
      System.out.println(ex.getMessage());
      while ((ex = ex.getNextException()) != null)
      System.out.println(ex.getMessage());
      return false;
    } 
    catch (Exception ex) 
    {
      System.out.println("Exception: " + ex.getMessage());
      return false;
    }
  }

  public Connection getConnection() 
  {
    return con;
  }

  /**
   * Returns null until connect has stored the metadata, and again after disconnect; otherwise a
   * two-column table of label and value.
   */
  public Object[][] getDatabaseInfo() 
  {
  Object rez[][] = null;
  if (dmd == null)
   return null;
  
  try 
  {
	 rez = new Object[][]{ 	{"Database", 			dmd.getDatabaseProductName() },
							{"Version", 					dmd.getDatabaseProductVersion() },
							{"JDBC Driver",	 		dmd.getDriverName() },
							{"JDBC Version",    	dmd.getDriverVersion() },
							{"User",						dmd.getUserName() },
							{"max Connections", 	new Integer(dmd.getMaxConnections()) },
						    {"read only",    			new Boolean(dmd.isReadOnly()) }};
  } 
  catch (SQLException ex) 
  {
	System.out.println("SQLException: " + ex.getMessage());
	return null;
  }

	return rez;
  }

  public Vector getTableNames() 
  {
	Vector rez = null;
	if (dmd == null)
		return null;

	rez = new Vector();
	try 
	{	
		// Null catalog, schema and name patterns match every table; column 3 of each result row is
		// TABLE_NAME.
		ResultSet tables = dmd.getTables(null, null, null,
										 new String[] {"TABLE"});
		while (tables.next())
			rez.addElement(tables.getString(3));
		tables.close();
	} 
	catch (SQLException ex) 
	{
		System.out.println("SQLException: " + ex.getMessage());
		return null;
	}

	return rez;
  }

  public void rollback() 
  {
    try 
    {
      con.rollback();
    } 
    catch (Exception ex) {
      System.out.println("Exception: " + ex.getMessage());
    }
  }

  /**
   * A rowcount of 0 means no limit. The statement is left open because closing it would close the
   * returned ResultSet; null is returned on any failure, including calls before connect.
   */
  public ResultSet selectQuery(String sql, int rowcount) 
  {
    ResultSet rs = null;
	try 
	{
		Statement stmt = con.createStatement();
		stmt.setMaxRows(rowcount);
		rs = stmt.executeQuery(sql);	
	}
	// catch any errors...
	catch (SQLException ex) 
	{
		System.out.println("SQLException: " + ex.getMessage());
		rs = null;
	}
	catch (Exception ex) 
	{
		System.out.println("Exception: " + ex.getMessage());
		rs = null;
	} 
	finally 
	{
	    return rs;
	}
  }

  /**
   * Sets auto-commit from the flag on every call: with false, the change stays pending until
   * commit or rollback. Returns the affected row count, or -1 on failure.
   */
  public int updateQuery(String sql, boolean commit)
  {
    int rez = -1;
    try
	{
	    con.setAutoCommit(commit);
		Statement stmt = con.createStatement();
		rez = stmt.executeUpdate(sql);
		stmt.close();
	} 
	catch (SQLException ex) 
	{
		System.out.println("SQLException: " + ex.getMessage());
		rez = -1;
	}
	catch (Exception ex) 
	{
		System.out.println("Exception: " + ex.getMessage());
		rez = -1;
	}
	finally 
	{
	    return rez;
	}
  }
}
