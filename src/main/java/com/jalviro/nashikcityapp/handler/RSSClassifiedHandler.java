/*
 * Stores classified items from RSS feeds in one SQLite table and reads them back filtered by
 * category. Callers insert rows with addItem, find an existing row by link with recordExists,
 * count or wipe a category with hasRows and delete_all_items, and load a category with
 * getAllitems. getAllitems reads SharedPreferenceManager boolean flags, keyed by category id, to
 * decide which sub-categories are selected. When none are selected, it writes a flag for the
 * category itself. Each method opens its own database handle and closes it before returning.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.Classified;

import java.util.ArrayList;
import java.util.List;

public class RSSClassifiedHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "rssClassifieds.db";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade drop and recreate the table, which
	 * discards every stored item.
	 */
	private static int DATABASE_VERSION = 1;

	// Table Name
	private static final String TABLE_RSS_CLASSIFIED = "rss_classifieds";

	// Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_LINK = "link";
	private static final String KEY_PUBLICATIONDATE = "pubDate";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_ENCLOSURE = "enclosure";
	private static final String KEY_CONTENTENCODED = "content_encoded";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_LAT_LONG = "latlong";
	private static final String KEY_GUID = "guid";
	private static final String KEY_VENUE = "venue";
	private static final String KEY_PARENT_CATEGORY = "parent_category";
	private static final String KEY_CONTACT = "contact";
	private static final String KEY_ENTRY_FEE = "entryfee";
	private static final String KEY_SUB_CATEGORY = "subcategory";
	private static final String KEY_SUBURB = "select_suburb";


	/**
	 * The column order here fixes the cursor indexes read in getAllitems: 0 id, 1 title, 2 link, 3
	 * description, 4 pubDate, and so on to 15 select_suburb. addItem can list columns in a
	 * different order because ContentValues is keyed by name.
	 */
	private static final String CREATE_CLASSIFIEDS_QUERY = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_RSS_CLASSIFIED+ "("
			+ KEY_ID +" INTEGER PRIMARY KEY,"
			+ KEY_TITLE+ " TEXT," 
			+ KEY_LINK+ " TEXT," 
			+ KEY_DESCRIPTION
			+ " TEXT," + KEY_PUBLICATIONDATE+ " TEXT,"
			+ KEY_ENCLOSURE + " TEXT," + KEY_CONTENTENCODED+ " TEXT," + KEY_CATEGORY + " TEXT,"
			+ KEY_LAT_LONG +" TEXT," + KEY_GUID + " TEXT," + KEY_VENUE + " TEXT," + KEY_PARENT_CATEGORY + " TEXT,"
			+ KEY_CONTACT +" TEXT," + KEY_ENTRY_FEE + " TEXT," + KEY_SUB_CATEGORY + " TEXT," + KEY_SUBURB + " TEXT)";

	/**
	 * Used to build the CateorySpinnerAdapter and SharedPreferenceManager instances in the
	 * category lookups.
	 */
	private Context _context;

	public RSSClassifiedHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		_context = context;
		System.out.println("Database created........");

	}

	public void addItem(Classified classified) {
		// The id is not put, so SQLite assigns the INTEGER PRIMARY KEY itself. Nothing here
		// prevents two rows with the same link; recordExists is the lookup by link.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, classified.get_title());
		values.put(KEY_LINK, classified.get_link());
		values.put(KEY_PUBLICATIONDATE, classified.get_pubdate());
		values.put(KEY_DESCRIPTION, classified.get_description());
		values.put(KEY_ENCLOSURE, classified.get_enclosure());
		values.put(KEY_CONTENTENCODED, classified.get_content_encoded());
		values.put(KEY_CATEGORY, classified.get_category());		
		values.put(KEY_LAT_LONG, classified.get_latLong());
		values.put(KEY_GUID, classified.get_guid());
		values.put(KEY_VENUE, classified.get_venue());
		values.put(KEY_PARENT_CATEGORY, classified.get_parent_category());
		values.put(KEY_CONTACT, classified.get_contact());
		values.put(KEY_ENTRY_FEE, classified.get_entry_fee());
		values.put(KEY_SUB_CATEGORY, classified.get_sub_category());
		values.put(KEY_SUBURB, classified.get_suburb());

		// Inserting Row
		Long insert = db.insert(TABLE_RSS_CLASSIFIED, null, values);
		// SQLiteDatabase.insert returns -1 when the row could not be written; that value is only
		// printed.
		System.out.println("Her in on addItem: " + insert + " What is image: "
				+ classified.toString());
		db.close(); // Closing database connection

	}

	public void delete_all_items(String category) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every row whose category equals the argument; a category with no rows deletes
		// nothing. The VACUUM that follows rebuilds the file to reclaim the freed space.
		db.delete(TABLE_RSS_CLASSIFIED, KEY_CATEGORY+ "= ?",
				new String[] { category });
		db.execSQL("VACUUM");
		db.close();
	}
	
	/**
	 * Returns the sub-categories of the given category whose stored preference flag is true, each
	 * rebuilt as a Category with value true. Entries with no stored key, or with a false flag, are
	 * left out.
	 */
	public List<Category> getAllTrueCategories(String category){
		List<Category> checked_list = new ArrayList<Category>();
		CateorySpinnerAdapter sca  = new CateorySpinnerAdapter(_context, category);
		List<Category> all_list = sca.getCategoryNames();
		
		SharedPreferenceManager spm = new SharedPreferenceManager(_context);
		
		// Starts at index 1, so the first entry from getCategoryNames is never checked.
		for(int i=1; i<all_list.size(); i++){
			boolean value = false;
			String id = all_list.get(i).getID();
			String name = all_list.get(i).getName();
			// The preference file is reopened and committed once per entry, even though this loop
			// only reads.
			spm.connectDB();
			
			if(spm.contains(id)){
				value = spm.getBoolean(id);
				if(value)
					checked_list.add(new Category(name, id, value));
			}
			spm.closeDB();
		}
		return checked_list;
	}

	/**
	 * All Items
	 */
	public List<Classified> getAllitems(String category) {
		// The WHERE clause and the positional args list are built in step, so each "?" appended
		// lines up with the value added to args at the same point.
		List<Classified> classifiedList = new ArrayList<Classified>();
		String parent = ""; String child = null;
		List<String> args = new ArrayList<String>();
		List<Category> true_categories_list = getAllTrueCategories(category);
		
		// With no selected sub-categories, only the category column is filtered. A true flag is
		// then stored under the category string itself.
		if(true_categories_list.size() == 0){
			child = " a."+KEY_CATEGORY + " = ?";
			args.add(category);
			
			SharedPreferenceManager spm = new SharedPreferenceManager(_context);
			spm.connectDB();
			spm.setBoolean(category, true);	// Writting default category value
			spm.closeDB();
			
		}else{
			// For example, two selected sub-categories A and B give " a.category = ? AND  (
			// a.subcategory = ? OR  a.subcategory = ? )" with args [category, A, B]. The last
			// iteration closes the parenthesis instead of adding OR.
			parent = " a."+KEY_CATEGORY + " = ? " + "AND ";
			args.add(category);
			child = " (";
			
			for(int i=0; i< true_categories_list.size(); i++){
				if(i<true_categories_list.size()-1)
					child = child + " a."+KEY_SUB_CATEGORY + " = ? OR ";
				else
					child = child + " a."+KEY_SUB_CATEGORY + " = ? )";
				args.add(true_categories_list.get(i).getName());
			}
		}
		
		String selectQuery = "SELECT  * FROM " + TABLE_RSS_CLASSIFIED + " a"						 
				+ " WHERE " + parent + child
				+ " ORDER BY date(\""+"fromDate\") ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, args.toArray(new String[0]));		
		
	  	// Columns are read by position in the order of CREATE_CLASSIFIEDS_QUERY, so adding or
	  	// reordering columns there means changing these indexes too.
	  	if (c.moveToFirst()) {
			do {
				Classified classified = new Classified();
				// The id comes back as text and is parsed; it is never null because it is the
				// primary key.
				classified.set_id(Integer.parseInt(c.getString(0)));
				classified.set_title(c.getString(1));
				classified.set_link(c.getString(2));				
				classified.set_description(c.getString(3));
				classified.set_pubdate(c.getString(4));
				classified.set_enclosure(c.getString(5));
				classified.set_content_encoded(c.getString(6));
				classified.set_category(c.getString(7));
				classified.set_latLong(c.getString(8));
				classified.set_guid(c.getString(9));
				classified.set_venue(c.getString(10));
				classified.set_parent_category(c.getString(11));
				classified.set_contact(c.getString(12));
				classified.set_entry_fee(c.getString(13));
				classified.set_suburb(c.getString(15));
				
				classifiedList.add(classified);

			} while (c.moveToNext());
		}
		c.close();		
		db.close();
		return classifiedList;
	}
	
	
	public int hasRows(String category) {
		int count_rows = 0;

		// COUNT(*) always yields exactly one row, so moveToFirst succeeds and a category with no
		// rows returns 0.
		String selectQuery = "SELECT COUNT(*) FROM " + TABLE_RSS_CLASSIFIED
				+ " WHERE " + KEY_CATEGORY + "= ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] { category });

		c.moveToFirst();
		count_rows = Integer.parseInt(c.getString(0));

		c.close();
		db.close();
		return count_rows;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A failed create is caught and only printed, so the helper still returns normally.
		try {
			db.execSQL(CREATE_CLASSIFIEDS_QUERY);
			System.out
					.println("Table............................."
							+ CREATE_CLASSIFIEDS_QUERY);
		} catch (Exception ex) {
			System.out
					.println("Table............................."
							+ ex.getMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped and recreated with no data carried over.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS_CLASSIFIED);
		System.out.println("Her in on onUpgrade: ");

		// Create tables again
		onCreate(db);
	}
	
	
	/**
	 * Returns a Classified holding only the id and category of a row with this link, or null when
	 * none matches. If several rows share the link, the first row the query returns is used.
	 */
	public Classified recordExists(String link){
		Classified classified = null;
		
		String selectQuery = "SELECT  "+KEY_ID +", "+ KEY_CATEGORY +" FROM " + TABLE_RSS_CLASSIFIED + " WHERE "
				+ KEY_LINK + "= ?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] { link });		

		if (c.moveToFirst()) {
			classified = new Classified();
			classified.set_id(Integer.parseInt(c.getString(0)));
			classified.set_category(c.getString(1));		
		} else {
			Log.d("RSSCLASSIFIED","Record not found....");			
		}

		c.close();
		db.close();
		return classified;
	}

}
