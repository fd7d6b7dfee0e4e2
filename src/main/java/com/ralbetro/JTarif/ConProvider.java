/*
 * Gives an id-ordered cursor over the provider table, with getters and setters for the provider
 * fields. Each instance holds one row. next, previous, insert and delete return the instance for
 * the row to move to, or this one when none exists. init loads the row count and the provider with
 * the lowest id into itself. Setters only change fields in memory, so insert or update must follow
 * to write them to the table.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ConProvider 
{
	SQLEngine con = new SQLEngine();
	private ResultSet rs = null;
	int prv_id = -1;
	private String prv_cname=null;
	private String prv_cadresse = null;
	private String prv_clizenz = null;
	private String prv_chotline = null;
	private String prv_cemail = null;
	/**
	 * Written into SQL as a bare number, unlike the quoted text fields; a SQL null read through
	 * getShort becomes 0.
	 */
	private short prv_nmaanz = -1;
	private String prv_dtaktiv = null;
	private String prv_sonst = null;
	public int prov_length = 0;
	
	public ConProvider(SQLEngine c){
		con = c;
	}
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String quote(String value){
		// A null field is written as the text null, because String.valueOf maps null to it.
		return String.valueOf(value).replace("'", "''");
	}
	public ConProvider delete(){
		boolean tempf_back = false;
		boolean tempf_forw = false;
		String query = "Delete from db2admin.Provider ";
		query += " where prv_id = "+prv_id;
		tempf_forw = true;
		tempf_back = true;
		System.out.println(prv_id);
		// Probed before deleting: next and previous return this object when no neighbour exists on
		// that side.
		if (equals(next()))
			tempf_forw = false;
		if (equals(previous()))
			tempf_back = false;
		try{
			if (con.updateQuery(query,true) < 0)
				return this;
		}catch(Exception e){}
		// A statement that throws is ignored here, and the move to a neighbour still happens. Only
		// a negative update count keeps this row. The lower neighbour is preferred; null means no
		// other provider was found.
		if (tempf_back)
			return previous();
		else if(tempf_forw)
			return next();
		else 
			return null;
			
	}
	// Fetches the neighbouring provider with the next higher (next) or lower id
	private ResultSet fetchAnother(int tempId,boolean next){
		ResultSet answer = null;
		String query1 = "Select * from db2admin.provider where prv_id in";
		query1 += "(Select min(prv_id) from db2admin.provider where prv_id > "; 
		query1 += tempId+" )";
		String query2 = "Select * from db2admin.provider where prv_id in";
		query2 += "(Select max(prv_id) from db2admin.provider where prv_id < "; 
		query2 += tempId+" )";
		String mquery = null;
		if(next)
			mquery = query1;
		else 
			mquery = query2;
		try{
			answer = con.selectQuery(mquery,1);
			// Null when nothing lies beyond tempId, otherwise the cursor sits on the found row.
			// For example, with ids 4, 6 and 10 and tempId 6, next gives 10 and previous gives 4.
			if (!answer.next())
				answer = null;
		}catch(Exception e){
			answer = null;
		}
		return answer;
	}
	private boolean fillAttrib(ConProvider newP,ResultSet rs){
		try{
			// Every column is read by name, so the provider table must expose columns with exactly
			// these names.
			System.out.println(rs.getInt("prv_id")+"fill attrib");
			newP.prv_id = rs.getInt("prv_id");
			newP.prv_cname = rs.getString("prv_cname");
			newP.prv_cadresse = rs.getString("prv_cadresse");
			newP.prv_clizenz = rs.getString("prv_clizenz");
			newP.prv_chotline = rs.getString("prv_chotline");
			newP.prv_cemail = rs.getString("prv_cemail");
			newP.prv_nmaanz = rs.getShort("prv_nmaanz");
			newP.prv_dtaktiv = rs.getString("prv_dtaktiv");
			newP.prv_sonst = rs.getString("prv_sonst");
			return true;
		}catch(SQLException e){
			System.out.println("SQLException: "+e.getMessage());
			return false;
		}
	}
	public String getActive(){
		return prv_dtaktiv;
	}
	public String getAdress(){
		return prv_cadresse;
	}
	public String getEmail(){
		return prv_cemail;
	}
	public String getHotline(){
		return prv_chotline;
	}
	public String getLicense(){
		return prv_clizenz;
	}
	public short getMaanz(){
		return prv_nmaanz;
	}
	public String getName(){
		return prv_cname;
	}
	public String getOthers(){
		return prv_sonst;
	}
	public void init(){
		String query1 = "Select count ( * ) from db2admin.provider ";
		String query2 = "Select * from db2admin.provider where prv_id in";
		query2 += "(Select min(prv_id) from db2admin.provider)";
		rs = con.selectQuery(query1,1);
		try{
			rs.next();
			// Errors from both queries are swallowed, so fillAttrib runs with whatever rs then
			// holds.
			prov_length = rs.getInt(1);
			rs = con.selectQuery(query2,1);
			rs.next();
		}catch(Exception e){}
		fillAttrib(this,rs);
	}
	public ConProvider insert(){
		String query1 = "Select prv_id from db2admin.provider where prv_id in ";
		query1 += "(Select max(prv_id) from db2admin.provider)";
		ResultSet rs = null;
		String res = null;
		try{
			rs = con.selectQuery(query1,1);
			// The next id is the current maximum plus one, or 1 when the table is empty and the IN
			// subquery matches nothing.
			if (rs.next())
				prv_id = rs.getInt("prv_id") +1;
			else
				prv_id = 1;
			res = "Insert into db2admin.Provider values ( "+prv_id+",'";
			res += quote(prv_cname)+"','";
			res += quote(prv_cadresse)+"','";
			res += quote(prv_clizenz)+"','";
			res += quote(prv_chotline)+"','";
			res += quote(prv_cemail)+"',";
			// No column list is given, so these nine values must follow the table's column order.
			res += prv_nmaanz+",'";
			res += quote(prv_dtaktiv)+"','";
			res += quote(prv_sonst)+"')";
			con.updateQuery(res,true);
			res = "Select * from db2admin.provider where prv_id = ";
			res +=prv_id;
			rs = con.selectQuery(res,1);
			rs.next();
			// The row is read back into a fresh instance, which is returned; this instance keeps
			// the new prv_id and its other fields as they were set.
			ConProvider temp = new ConProvider(con);
			fillAttrib(temp,rs);
			return temp;
		}catch(SQLException e){
			System.out.println("Fehler beim Einfuegen");
			return this;
		}
	}
	public ConProvider next(){
		ResultSet temp = null;
		try{
			temp = fetchAnother(prv_id,true);
			if (temp != null){
				ConProvider tempCon = new ConProvider(con);
				fillAttrib(tempCon,temp);
				return tempCon;
			}else
				return this;
		}catch(Exception e){
			return this;
		}
	}
	public ConProvider previous(){
		ResultSet temp = null;
		try{
			temp = fetchAnother(prv_id,false);
			if (temp != null){
				ConProvider tempCon = new ConProvider(con);
				fillAttrib(tempCon,temp);
				return tempCon;
			}else
				return this;
		}catch(Exception e){
			return this;
		}
	}
	public void setActive(String dtaktiv){
		prv_dtaktiv = dtaktiv;
	}
	public void setAdress(String adress){
		prv_cadresse = adress;
	}
	public void setEmail(String email){
		prv_cemail = email;
	}
	public void setHotline(String hotline){
		prv_chotline = hotline;
	}
	public void setLicense(String license){
		prv_clizenz = license;
	}
	public void setMaanz(short maanz){
		prv_nmaanz = maanz;
	}
	public void setName(String name){
		prv_cname = name;
	}
	public void setOthers(String others){
		prv_sonst = others;
	}
	
	public void update(){
		String query1 = null;
		try{
			query1 = "update provider set ";
			query1 += "(PRV_ID,PRV_CNAME,PRV_CADRESSE,PRV_CLIZENZ,";
			query1 += "PRV_CHOTLINE,PRV_CEMAIL,";
			// All nine columns, the unchanged id included, are rewritten from the fields for the
			// row with this prv_id.
			query1 += "PRV_NMAANZ,PRV_DTAKTIV,PRV_SONST) = ( "+prv_id+",'";
			query1 += quote(prv_cname)+"','";
			query1 += quote(prv_cadresse)+"','";
			query1 += quote(prv_clizenz)+"','";
			query1 += quote(prv_chotline)+"','";
			query1 += quote(prv_cemail)+"',";
			query1 += prv_nmaanz+",'";
			query1 += quote(prv_dtaktiv)+"','";
			query1 += quote(prv_sonst)+"') where prv_id = "+prv_id;
			con.updateQuery(query1,true);
		}catch(Exception e){
			System.out.println("Fehler beim Einfuegen");
		}
	}
}
