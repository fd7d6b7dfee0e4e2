/*
 * Works as a cursor over the kunde table ordered by kund_id. Each instance holds one customer row,
 * and next, previous, insert and delete return an instance for the row to move to, or this one
 * when there is nowhere to go. init loads the row count and the customer with the lowest id into
 * the instance itself. Statements are built as SQL text, with string values passed through quote,
 * and run on the SQLEngine given to the constructor.
 */
package com.ralbetro.JTarif;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ConCustomer 
{
	SQLEngine con = new SQLEngine();
	private int kund_id = -1;
	public String kund_name = null;
	public String kund_code = null;
	public String kund_adresse = null;
	public String kund_telefon = null;
	public int kund_length = 0;
	private ResultSet rs = null;

	public ConCustomer(SQLEngine c){
		con = c;
	}
	// Doubles single quotes so the value stays inside its SQL string literal
	private static String quote(String value){
		// String.valueOf turns a null field into the text null; for example O'Hara becomes
		// O''Hara.
		return String.valueOf(value).replace("'", "''");
	}
	public ConCustomer delete(){
		boolean tempf_back = false;
		boolean tempf_forw = false;
		String query = "Delete from db2admin.kunde ";
		query += " where kund_id = "+kund_id;
		tempf_forw = true;
		tempf_back = true;
		// The neighbours are probed before the row is deleted. next and previous return this
		// object when no neighbour exists, so equality means that side is empty.
		if (equals(next()))
			tempf_forw = false;
		if (equals(previous()))
			tempf_back = false;
		try{
			if (con.updateQuery(query,true) < 0)
				return this;
			// The lookups still work after deletion because fetchAnother compares the old id with
			// > and <. The lower neighbour wins, then the higher one, and null means no other
			// customer was found. A negative count or an exception keeps this row.
			if (tempf_back)
				return previous();
			else if(tempf_forw)
				return next();
			else 
				return null;
			
		}catch(Exception e){
			return this;
		}
				 
	}
	
	// Fetches the neighbouring customer with the next higher (next) or lower id
	private ResultSet fetchAnother(int tempId,boolean next){
		ResultSet answer = null;
		String query1 = "Select * from db2admin.kunde where kund_id in";
		query1 += "(Select min(kund_id) from db2admin.kunde where kund_id > "; 
		query1 += tempId+" )";
		String query2 = "Select * from db2admin.kunde where kund_id in";
		query2 += "(Select max(kund_id) from db2admin.kunde where kund_id < "; 
		query2 += tempId+" )";
		String mquery = null;
		if(next)
			mquery = query1;
		else 
			mquery = query2;
		try{
			answer = con.selectQuery(mquery,1);
			// Returns the cursor positioned on the found row, or null when no row lies beyond
			// tempId. For example, with ids 2, 5 and 9 and tempId 5, next gives 9 and previous
			// gives 2.
			if (!answer.next())
				answer = null;
		}catch(Exception e){
			answer = null;
		}
		return answer;
	}
	private boolean fillAttrib(ConCustomer newC,ResultSet rs){
		try{
			newC.kund_id = rs.getInt("kund_id");
			newC.kund_name = rs.getString("kund_name");
			newC.kund_code = rs.getString("kund_code");
			newC.kund_adresse = rs.getString("kund_adresse");
			newC.kund_telefon = rs.getString("kund_telefon");
			return true;
		}catch(SQLException e){
			System.out.println("SQLException: "+e.getMessage());
			return false;
		}
	}
	public void init(){
		String query1 = "Select count ( * ) from db2admin.kunde ";
		String query2 = "Select * from db2admin.kunde where kund_id in";
		query2 += "(Select min(kund_id) from db2admin.kunde)";
		rs = con.selectQuery(query1,1);
		try{
			rs.next();
			// Errors in either query are swallowed, so fillAttrib still runs with whatever rs
			// holds.
			kund_length = rs.getInt(1);
			rs = con.selectQuery(query2,1);
			rs.next();
		}catch(Exception e){}
		fillAttrib(this,rs);
	}
	public ConCustomer insert(){
		String query1 = "Select kund_id from db2admin.kunde where kund_id in ";
		query1 += "(Select max(kund_id) from db2admin.kunde)";
		ResultSet rs = null;
		String res = null;
		try{
			rs = con.selectQuery(query1,1);
			// The new id is one above the current maximum, so ids 3 and 7 give 8. On an empty
			// table max yields null, the IN matches no row, and the id starts at 1.
			if (rs.next())
				kund_id = rs.getInt("kund_id") +1;
			else
				kund_id = 1;
			res = "Insert into db2admin.kunde values ( "+kund_id+",'";
			res += quote(kund_name)+"','";
			res += quote(kund_code)+"','";
			res += quote(kund_adresse)+"','";
			res += quote(kund_telefon)+"')";
			con.updateQuery(res,true);
			res = "Select * from db2admin.kunde where kund_id = ";
			res +=kund_id;
			// The stored row is read back into a fresh instance, which is returned; this instance
			// keeps only the new id.
			rs = con.selectQuery(res,1);
			rs.next();
			ConCustomer temp = new ConCustomer(con);
			fillAttrib(temp,rs);
			return temp;
		}catch(SQLException e){
			System.out.println("Fehler beim Einfuegen ");
			return this;
		}
	}
	public ConCustomer next(){
		ResultSet temp = null;
		try{
			temp = fetchAnother(kund_id,true);
			if (temp != null){
				ConCustomer tempCon = new ConCustomer(con);
				fillAttrib(tempCon,temp);
				return tempCon;
			}else
				return this;
		}catch(Exception e){
			return this;
		}
	}
	public ConCustomer previous(){
		ResultSet temp = null;
		try{
			temp = fetchAnother(kund_id,false);
			if (temp != null){
				ConCustomer tempCon = new ConCustomer(con);
				fillAttrib(tempCon,temp);
				return tempCon;
			}else
				return this;
		}catch(Exception e){
			return this;
		}
	}
	public void update(){
		String query1 = null;
		try{
			query1 = "update db2admin.kunde set ";
			query1 += "(kund_id,kund_name,kund_code,kund_adresse,kund_telefon) = ( "+kund_id+",'";
			query1 += quote(kund_name)+"','";
			query1 += quote(kund_code)+"','";
			query1 += quote(kund_adresse)+"','";
			query1 += quote(kund_telefon)+"') where kund_id = "+kund_id;
			con.updateQuery(query1,true);
		}catch(Exception e){
			System.out.println("Fehler beim Updaten ");
		}
	}
}
