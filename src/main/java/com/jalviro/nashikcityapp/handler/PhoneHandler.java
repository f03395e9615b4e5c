/*
 * Stores users' phone numbers, one text column each, in the "contact" table of a local SQLite
 * database named "phoneDB". The column is the primary key, so a number is saved at most once.
 * Numbers can be added, counted and listed back in sorted order.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PhoneHandler extends SQLiteOpenHelper 
{

	/**
	 * Raising this makes onUpgrade drop the contact table and every stored number.
	 */
	private static int DATABASE_VERSION = 1;
	
	//Name for database
	private static final String DATABASE_NAME = "phoneDB";
	
	//Table name
	private static final String TABLE_PHONE = "contact";
	
	//Column for the phone number
	private static final String KEY_PHONE_NO = "mobile_number";
	
	public PhoneHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	//Create table
	private static final String CREATE_PHONE_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_PHONE + "(" + KEY_PHONE_NO
			                             + " TEXT" +  ", PRIMARY KEY (" + KEY_PHONE_NO + ")" + ")";
	
	
	@Override
	public void onCreate(SQLiteDatabase arg0) {
		arg0.execSQL(CREATE_PHONE_QUERY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PHONE);
		onCreate(db);
	}
	
	/**
	 * Returns the new row id, or -1 when the number is already stored and the primary key rejects
	 * the insert.
	 */
	public long addUserPhone(String phone_no){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_PHONE_NO, phone_no);
		
		// Inserting Row
	    long k=db.insert(TABLE_PHONE, null, values);
		db.close(); // Closing database connection
		return k;
	}

    //Check whether the table is empty or not
	public int hasRows()
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String countQuery = "SELECT COUNT(*) FROM contact";
    	Cursor cursor = db.rawQuery(countQuery, null);
    	cursor.moveToFirst();
    	// COUNT(*) always yields one row, so moveToFirst succeeds; 0 means no number is saved.
    	int counter = Integer.parseInt(cursor.getString(0));
    	cursor.close();
    	db.close();
    	return counter;
    } 
	
	public List<String> getAllPhone(){
		List<String> phone_list = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_PHONE + " ORDER BY mobile_number ASC";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do{				
				//Adding phone no to the list
				phone_list.add(cursor.getString(0));				
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return phone_list;
	}
	
}
