/*
 * Keeps image ids and names in the "imagetab" table of a local SQLite database named "imageDB".
 * SQLiteOpenHelper calls onCreate on first open and onUpgrade when the version rises. Rows are
 * inserted one at a time, counted, and read back in id order as ImageAttraction objects. Each
 * method opens its own database handle and closes it before returning.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalviro.nashikcityapp.helper.ImageAttraction;

import java.util.ArrayList;
import java.util.List;

public class ImageHandler extends SQLiteOpenHelper 
{

	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade, which drops the table and all stored
	 * images.
	 */
	private static int DATABASE_VERSION = 1;
	
	//Name for database
	private static final String DATABASE_NAME = "imageDB";
	
	//Table name
	private static final String TABLE_IMAGES = "imagetab";
	
	//Columns of the image table
	private static final String KEY_IMAGE_ID = "image_id";
	private static final String KEY_IMAGE_NAME = "image_name";
		
	public ImageHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	//Create table
	private static final String CREATE_IMAGES_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_IMAGES + "(" + KEY_IMAGE_ID
			         + " INTEGER," + KEY_IMAGE_NAME + " TEXT" + ", PRIMARY KEY (" + KEY_IMAGE_ID + ")" + ")";
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS makes a repeat create harmless. image_id is the primary key, so each id is
		// stored once.
		db.execSQL(CREATE_IMAGES_QUERY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGES);
		onCreate(db);
	}
	
	public void addImage(ImageAttraction image){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		// Inserting an existing image_id violates the primary key; insert then returns -1 instead
		// of throwing, and the row is not added.
		values.put(KEY_IMAGE_ID, image.getImageID());
		values.put(KEY_IMAGE_NAME, image.getImageName());
		
		// Inserting Row
		db.insert(TABLE_IMAGES, null, values);
		db.close(); // Closing database connection
	}

    //Check whether the table is empty or not
	public int hasRows()
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String countQuery = "SELECT COUNT(*) FROM imagetab";
    	Cursor cursor = db.rawQuery(countQuery, null);
    	cursor.moveToFirst();
    	// COUNT(*) always yields exactly one row, so moveToFirst succeeds; 0 means the table is
    	// empty.
    	int counter = Integer.parseInt(cursor.getString(0));
    	cursor.close();
    	db.close();
    	return counter;
    } 
	
	
	//Get the image name for the respective image id and return the list
	public List<ImageAttraction> getAllImages(){
		List<ImageAttraction> imageList = new ArrayList<ImageAttraction>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_IMAGES + " ORDER BY image_id ASC";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do{
				ImageAttraction image = new ImageAttraction();
				// Column 0 is image_id and column 1 is image_name, following the CREATE
				// statement's order under SELECT *.
				image.setImageID(Integer.parseInt(cursor.getString(0)));
				image.setImageName(cursor.getString(1));
				
				//Adding to the attraction list
				imageList.add(image);
				
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return imageList;
	}
	
}
