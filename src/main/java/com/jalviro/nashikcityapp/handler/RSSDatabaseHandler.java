/*
 * Stores parsed feed items, bookmarks and feed sites in a local SQLite database and hands them to
 * the rest of the app as RSSItem objects. Most data methods open the database through
 * DatabaseManager, run one statement or query, map cursor columns by position onto RSSItem
 * setters, and close it again. Because of that, the column order in the CREATE statements is part
 * of how the readers work. Bookmarks live in their own table keyed by guid, and updateBookmarks
 * copies that state back into the bookmark flag of rss_items by title before list reads. List
 * reads put items starting today or later first, then earlier items newest first, and getAllitems
 * filters categories by boolean flags read through SharedPreferenceManager.
 */
package com.jalviro.nashikcityapp.handler;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RSSDatabaseHandler extends SQLiteOpenHelper{
	/**
	 * Passed to SQLiteOpenHelper. Raising it makes onUpgrade drop and recreate all three tables,
	 * which also discards every stored bookmark.
	 */
	private static int DATABASE_VERSION = 6;
	/**
	 * Kept for getAllTrueCategories and getAllTrueSuburbs, which need it for the category adapter,
	 * SharedPreferenceManager and string-array resources.
	 */
	private Context _context;
	 private static final String DATABASE_NAME = "rssReader";
	 private static final String TABLE_RSS = "websites";
	 private static final String TABLE_RSS_ITEM = "rss_items";
	 private static final String TABLE_BOOKMARK_ITEM = "bookmarks_items";
	 /**
	  * Feed sites table. In this class it is only read by isSiteExists, by rss_link, and dropped
	  * by onUpgrade.
	  */
	 private static final String CREATE_RSS_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_RSS + "(id INTEGER PRIMARY KEY,title TEXT,link TEXT,rss_link TEXT,description TEXT)";

	 /**
	  * This column order fixes the indexes 0 to 23 that getAllitems and getTopItems read from
	  * SELECT *; for example, 9 is bookmark, 15 is guid and 21 is post_url, and adding or
	  * reordering a column shifts them. id is an INTEGER PRIMARY KEY, so SQLite assigns it when
	  * addItem leaves it out. Nothing here makes guid or title unique, so adding the same item
	  * twice stores two rows.
	  */
	 private static final String CREATE_RSS_ITEM = "CREATE TABLE IF NOT EXISTS "+ TABLE_RSS_ITEM +"(id INTEGER PRIMARY KEY,title TEXT,link TEXT,"+
	 "description TEXT,pubDate TEXT,enclosure TEXT,content_encoded TEXT,image_src TEXT,category TEXT,bookmark INTEGER,fromDate TEXT,toDate TEXT,"+
	 "startTime TEXT,endTime TEXT,latlong TEXT,guid TEXT,venue TEXT,parent_category TEXT,contact TEXT,entryfee TEXT,book_link TEXT,post_url TEXT,subcategory TEXT,select_suburb TEXT)"; 
	 
	 /**
	  * guid is the primary key, so a second bookmark with the same guid fails to insert. id is not
	  * unique here and holds whatever getID returned when the bookmark was added.
	  */
	 private static final String CREATE_BOOKMARK_ITEM = "CREATE TABLE IF NOT EXISTS "+ TABLE_BOOKMARK_ITEM +"(id INTEGER,title TEXT,guid TEXT PRIMARY KEY,"
			 +"event_id TEXT,reminder_ID TEXT)"; 
	 
	   /**
	    * Column names shared by the CREATE statements, the ContentValues keys and the hand-built
	    * WHERE clauses. KEY_SUBURB is only written by addItem, while KEY_SUB_CATEGORY is also
	    * filtered on in getAllitems.
	    */
	   private static final String KEY_ID = "id";       
	   private static final String KEY_TITLE = "title";
	   private static final String KEY_LINK = "link";
	   private static final String KEY_DESCRIPTION = "description";
	   private static final String KEY_PUBLICATIONDATE = "pubDate";
	   private static final String KEY_ENCLOSURE = "enclosure";
	   private static final String KEY_CONTENTENCODED = "content_encoded";
	   private static final String KEY_IMAGE_PATH = "image_src";
	   private static final String KEY_CATEGORY = "category";
	   private static final String KEY_BOOKMARK = "bookmark";
	   private static final String KEY_GUID = "guid";
	   private static final String KEY_FROM_DATE = "fromDate";
	   private static final String KEY_TO_DATE = "toDate";
	   private static final String KEY_START_TIME = "startTime";
	   private static final String KEY_END_TIME = "endTime";
	   private static final String KEY_LAT_LONG = "latlong";
	   private static final String KEY_VENUE = "venue";
	   private static final String KEY_PARENT_CATEGORY = "parent_category";
	   private static final String KEY_CONTACT = "contact";
	   private static final String KEY_ENTRY_FEE = "entryfee";
	   private static final String KEY_RSS_LINK = "rss_link";
	   private static final String KEY_BOOKLINK = "book_link";

	   private static final String KEY_EVENT_ID = "event_id";
	   private static final String KEY_REMINDER_ID = "reminder_ID";
	   private static final String KEY_POSTURL = "post_url";
	   private static final String KEY_SUB_CATEGORY = "subcategory";   
	   private static final String KEY_SUBURB = "select_suburb";
	   
	  	   
	   /**
	    * Hands this helper to DatabaseManager.initializeInstance. The query and update methods
	    * below all get their database through DatabaseManager.getInstance(), except isSiteExists,
	    * which takes the handle as an argument.
	    */
	   public RSSDatabaseHandler(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this._context = context;
			DatabaseManager.initializeInstance(this);
		}
	   
	   
	   
	   /**
	    * Decides whether an item's start date falls on an earlier calendar day than today. Today
	    * is formatted to yyyy-MM-dd and parsed back, which drops the time of day, so an item
	    * starting today compares equal and yields false. A start date that doesn't parse with that
	    * pattern also yields false, so such an item is filed with the current ones.
	    */
	   private boolean isBeforeToday(RSSItem _item) {
		   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		   Date date1, date2;
		   String d1 = sdf.format(Calendar.getInstance().getTime()); //get today's date		      
			try {
				date1 = sdf.parse(d1);
				date2 = sdf.parse(_item.getStartDate()); //checks if _item's date is before today
				if (date2.before(date1)) {
					 System.out.println(date2 + " is before " + date1);
					 return true;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
				return false;
			} 
		return false;	   
	}
			
			
	   /**
	    * Copies id, title, guid and the event and reminder ids into bookmarks_items.
	    */
	   public int addBookmarkItem(RSSItem _item) {
		    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			ContentValues values =  new ContentValues();
			values.put(KEY_ID, _item.getID());
		    values.put(KEY_TITLE, _item.getTitle());
		    values.put(KEY_GUID, _item.getGuid());
		    values.put(KEY_EVENT_ID, _item.getEventID());
		    values.put(KEY_REMINDER_ID, _item.getReminderID());

		    // insert returns the new row id, narrowed to int here, or -1 when the row can't be
		    // stored, for example when the guid is already bookmarked.
		    int id = (int) db.insert(TABLE_BOOKMARK_ITEM, null, values);
		    DatabaseManager.getInstance().closeDatabase();
		    return id;
		   }
	   	   
	   /**
	    * Appends one rss_items row from every item field except id, which SQLite assigns. The
	    * bookmark flag is stored as the item holds it, and the insert result is not passed back to
	    * the caller.
	    */
	   public void addItem(RSSItem _item) 
	   { 
		  // Get reference of writable database
		    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			ContentValues values =  new ContentValues();
		    values.put(KEY_TITLE, _item.getTitle());
		    values.put(KEY_LINK, _item.getLink());
		    values.put(KEY_PUBLICATIONDATE, _item.getPubdate());
		    values.put(KEY_DESCRIPTION, _item.getDescription());
		    values.put(KEY_ENCLOSURE, _item.getEnclosure());
		    values.put(KEY_CONTENTENCODED, _item.getContentEncoded());
		    values.put(KEY_IMAGE_PATH, _item.getImagePath());
		    values.put(KEY_CATEGORY, _item.getCategory());
		    values.put(KEY_BOOKMARK, _item.isbookmark());
		    values.put(KEY_FROM_DATE, _item.getStartDate());
		    values.put(KEY_TO_DATE, _item.getEndDate());
		    values.put(KEY_START_TIME, _item.getStartTime());
		    values.put(KEY_END_TIME, _item.getEndTime());	    
		    values.put(KEY_LAT_LONG, _item.getLatLong());
		    values.put(KEY_GUID, _item.getGuid());
		    values.put(KEY_VENUE, _item.getVenue());
		    values.put(KEY_PARENT_CATEGORY, _item.getParentCategory());
		    values.put(KEY_CONTACT, _item.getContact());
		    values.put(KEY_ENTRY_FEE, _item.getEntryFee());
		    values.put(KEY_SUB_CATEGORY, _item.getSubCategory());
		    values.put(KEY_SUBURB, _item.getSuburb());
		    values.put(KEY_BOOKLINK,_item.getBookLink());
		    values.put(KEY_POSTURL, _item.getPostURL());

		   // Inserting Row
		    db.insert(TABLE_RSS_ITEM, null, values);
		    DatabaseManager.getInstance().closeDatabase();
		   }

	   /**
	    * Removes a bookmark, not a feed item: it deletes the bookmarks_items rows that match both
	    * title and guid. Returns the number of rows deleted, 0 when none matched, or -1 if any
	    * step threw. The bookmark flag in rss_items is not touched here.
	    */
	   public int deleteRSSITem(RSSItem _item) {
		   int recordsDeleted = -1;
		   try {
			   // Deleting record
			    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			    recordsDeleted = db.delete(TABLE_BOOKMARK_ITEM, KEY_TITLE + " = ? AND " +
						KEY_GUID  + " = ?", 
			    new String[] { _item.getTitle(), _item.getGuid()});
			    // VACUUM rebuilds the database file to reclaim the freed space, so every delete in
			    // this class also pays for a full file rewrite.
			    db.execSQL("VACUUM");
			    DatabaseManager.getInstance().closeDatabase();
			}
			catch (Exception e)
			{
				System.out.println("sd...................................ssd"+e.getMessage());
			}
		    return recordsDeleted;
	   }

	   
	   /**
	    * Deletes by title alone, so every rss_items row that shares the item's title is removed,
	    * whatever its guid or category. Returns the count, or -1 on an exception.
	    */
	   public int deleteSingleItem(RSSItem _item) {
		   int recordsDeleted = -1;
		   try {
			    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

		     // Deleting record
			    recordsDeleted = db.delete(TABLE_RSS_ITEM, KEY_TITLE + " = ?",
			    new String[] { _item.getTitle()});
			    db.execSQL("VACUUM");
			    DatabaseManager.getInstance().closeDatabase();
			}
			catch (Exception e)
			{
				System.out.println("sd...................................ssd"+e.getMessage());
			}
		
		    return recordsDeleted;
		    }

	   /**
	    * With type "bookmark" (any case), every rss_items row is deleted and bookmarks_items is
	    * left as it is, so saved bookmarks outlive the wipe. Any other type deletes only that
	    * category's rows.
	    */
	   public void delete_all_items(String type) {
		   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   if(type.equalsIgnoreCase("bookmark")){
			   db.delete(TABLE_RSS_ITEM, null, null);
		   }else{
			   db.delete(TABLE_RSS_ITEM, KEY_CATEGORY + "= ?", new String[] { type });
		   }
		   db.execSQL("VACUUM");
		   DatabaseManager.getInstance().closeDatabase();
	   }	   

	   /**
	    * Reads every row of bookmarks_items in ascending id order. Only id, title and guid are
	    * filled, from positions 0 to 2 of the bookmark schema.
	    */
	   public List<RSSItem> getAllBookitems(String category) {
			List<RSSItem> itemLists = new ArrayList<RSSItem>();
			String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK_ITEM + " ORDER BY " + KEY_ID + " ASC";

			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// Looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					RSSItem site = new RSSItem();
					site.setId(Integer.parseInt(cursor.getString(0)));
					site.setTitle(cursor.getString(1));
					site.setGuid(cursor.getString(2));
					itemLists.add(site);
				} while (cursor.moveToNext());
			}
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			return itemLists;
		}
	   	   	   
	   /**
	    * Returns the link column of every rss_items row, one entry per row including duplicates
	    * and nulls. With no ORDER BY, the order is whatever SQLite yields.
	    */
	   public List<String> getAllImageSrc()
	   {
		   List<String> ImageLists = new ArrayList<String>();
		   String selectQuery = "SELECT  "+ KEY_LINK + " FROM " + TABLE_RSS_ITEM ;		   
		   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   Cursor cursor1 = db.rawQuery(selectQuery, null);
		   if (cursor1.moveToFirst()) {
				do {
					String s  = cursor1.getString(0);
					ImageLists.add(s);
				} while (cursor1.moveToNext());
			}
		   cursor1.close();
		   DatabaseManager.getInstance().closeDatabase();
		   return ImageLists;	 
	   }

	   /**
	    * Builds the list of categories switched on for the given type. The adapter supplies every
	    * category, and each category id is looked up as a boolean preference key. Only keys that
	    * exist and are true come back, as Category(name, id, true). Index 0 of the adapter list is
	    * skipped, and the preference store is opened and closed around each lookup.
	    */
	   public List<Category> getAllTrueCategories(String type) {
		   List<Category> categoryLists = new ArrayList<Category>();
		   CateorySpinnerAdapter ca = new CateorySpinnerAdapter(_context, type);
		   List<Category> AllCategories = ca.getCategoryNames();
		   SharedPreferenceManager preference = new SharedPreferenceManager(_context);			

		   for (int i =1; i<AllCategories.size(); i++)
		   {
			   String key = AllCategories.get(i).getID(); // the category id is the key in SharedPreferenceManager
			   String name = AllCategories.get(i).getName();
			   preference.connectDB();
			   // A missing key counts as switched off, the same as false.
			   if (preference.contains(key))
			   {		  	
				   boolean bool = preference.getBoolean(key);

				   if (bool == true)
				   {
					   Category category = new Category(name, key, bool);
					   categoryLists.add(category);
				   }	
			   }	
			   preference.closeDB();
		   }	   
		   return categoryLists;	 
	   }
	   
	   /**
	    * Returns the names from R.array.suburbs whose preference flag is true. The type picks a
	    * leading digit: events 1, offers 2, classified 3, and anything else 0. Index 0 of the
	    * array is never checked.
	    */
	   public List<String> getAllTrueSuburbs(String type) {
		   List<String> suburbLists = new ArrayList<String>();
		   String[] filenames = _context.getResources().getStringArray(R.array.suburbs); 
		   SharedPreferenceManager preference = new SharedPreferenceManager(_context);
		   int value = 0;
		   if (type.equalsIgnoreCase("events")){
			   value=1;   
			   
		   }else if (type.equalsIgnoreCase("offers")){
			   value=2;
		   }else if(type.equalsIgnoreCase("classified")){
			   value=3;
		   }

		   for (int i =1; i<filenames.length; i++)
		   {
			   preference.connectDB();
			   // The key is the type digit followed by the array index. For example, offers at
			   // index 4 gives "24". The single-digit prefix keeps the keys of different types
			   // apart.
			   if (preference.contains(value+""+i))
			   {		   
				   System.out.println("filenames...................................." +preference.contains(filenames[i]));

				   boolean bool = preference.getBoolean(value+""+i);

				   if (bool == true)
				   {
					   System.out.println("...............................checked");
				
					   suburbLists.add(filenames[i]);
				   }	
			   }	
			   preference.closeDB();
		   }
		   System.out.println("...............................checked"+ suburbLists.toString());

		   return suburbLists;	 
	   }
	   
	   /**
	    * Returns the items for a view type. "bookmark" gives flagged items, "getall" gives
	    * everything, and any other value is taken as a category name, filtered by the
	    * subcategories getAllTrueCategories reports as on. For bookmark and category views, the
	    * flag is refreshed through updateBookmarks before the read. Rows are split by
	    * isBeforeToday: today-and-later items keep the SQL date order, and earlier items follow,
	    * newest first.
	    */
	   public List<RSSItem> getAllitems(String type) {
		   try{
			   List<RSSItem> earlierAll = new ArrayList<RSSItem>();
			   List<RSSItem> todaysAll = new ArrayList<RSSItem>();
			   
			   String selectQuery = "";
			   String query = "";

			   if (type.equalsIgnoreCase("bookmark")) {
				   selectQuery = "SELECT  * FROM " + TABLE_RSS_ITEM + " WHERE "+ KEY_BOOKMARK + "= 1" + " ORDER BY date(\""+KEY_FROM_DATE+"\") ASC";	
				   // A feed refresh rewrites rss_items with the flag cleared, so it is set again from the bookmarks table first.
				   updateBookmarks("SELECT a."+KEY_TITLE+" FROM " + TABLE_RSS_ITEM + " a, "+TABLE_BOOKMARK_ITEM+" b WHERE a."+KEY_GUID +"=b."+KEY_GUID, null);
			   }else if (type.equalsIgnoreCase("getall")){	  
				   selectQuery = "SELECT  * FROM " + TABLE_RSS_ITEM + " ORDER BY date(\""+KEY_FROM_DATE+"\") ASC";	
				   System.out.println("....................getall");
			   }else {
				   
				   List<Category> selectedCategories = getAllTrueCategories(type);
				   // quotes are doubled so values are kept as SQL string literals
				   query += " a." + KEY_CATEGORY +" = '" + type.replace("'", "''") + "' AND ";
				   // The closing parenthesis is only appended with the last subcategory, so the
				   // group closes after the final OR term. With none selected the group is true and
				   // every item of the category is read.
				   query += " (";
				   for (int i = 0; i < selectedCategories.size(); i++)
				   {
					   String subCategory = String.valueOf(selectedCategories.get(i).getName()).replace("'", "''");
					   if(i < selectedCategories.size() - 1) 
					   {
						   query += " a."+KEY_SUB_CATEGORY +" = '"+subCategory + "' OR ";
					   }else{
						   query += " a."+KEY_SUB_CATEGORY +" = '"+subCategory + "' )";
					   }
				   }
				   if (selectedCategories.size() == 0)
					   query += " 1 )";
				   // For type events with Music and Art switched on, the clause reads a.category =
				   // 'events' AND ( a.subcategory = 'Music' OR a.subcategory = 'Art' ). date()
				   // gives NULL for a fromDate SQLite can't read, and NULLs sort first in
				   // ascending order.
				   selectQuery = "SELECT  * FROM " + TABLE_RSS_ITEM + " a WHERE " + query + " ORDER BY date(\""+KEY_FROM_DATE+"\") ASC";
				   System.out.println("Query.............." + selectQuery);
				   
				   // The same filter, joined to bookmarks_items on guid, yields the titles of
				   // bookmarked items inside this view. updateBookmarks then flags every rss_items
				   // row that has one of those titles, including rows in other categories.
				   String selectQueryone = "SELECT  a."+KEY_TITLE+" FROM " + TABLE_RSS_ITEM + " a, "+TABLE_BOOKMARK_ITEM+" b" + " WHERE " + query + " AND a."+KEY_GUID +"=b."+KEY_GUID+" ORDER BY a."+KEY_ID+" ASC";
				   System.out.println("selectQueryone..........."+selectQueryone);
				   
				   updateBookmarks(selectQueryone, null);
				   
			   }
			   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			   Cursor cursor = db.rawQuery(selectQuery, null);

			   // Positions follow CREATE_RSS_ITEM. subcategory (22) and select_suburb (23) are not
			   // copied into the item.
			   if (cursor.moveToFirst()) {
				   do {
					   RSSItem site = new RSSItem();
					   site.setId(Integer.parseInt(cursor.getString(0)));
					   site.setTitle(cursor.getString(1));
					   site.setLink(cursor.getString(2));
					   site.setDescription(cursor.getString(3));
					   site.setPubdate(cursor.getString(4));
					   site.setEnclosure(cursor.getString(5));
					   site.setConentEncoded(cursor.getString(6));
					   site.setImagePath(cursor.getString(7));
					   site.setCategory(cursor.getString(8));
					   // parseInt throws on a NULL or non-numeric bookmark or id value, which
					   // sends the whole call to the catch and a null result.
					   site.setBookmark(Integer.parseInt(cursor.getString(9)));
					   site.setFromDate(cursor.getString(10));
					   site.setToDate(cursor.getString(11));
					   site.setStartTime(cursor.getString(12));
					   site.setEndTime(cursor.getString(13));
					   site.setLatLong(cursor.getString(14));
					   site.setGuid(cursor.getString(15));
					   site.setVenue(cursor.getString(16));
					   site.setParentCategory(cursor.getString(17));
					   site.setContact(cursor.getString(18));
					   site.setEntryFee(cursor.getString(19));
					   site.setBookLink(cursor.getString(20));
					   site.setPostURL(cursor.getString(21));

					   if(isBeforeToday(site)) {
						   earlierAll.add(site);	
					   }else {
						   todaysAll.add(site);
					   }
					   System.out.println("CHECK WHILE" + site.toString());
				   } while (cursor.moveToNext());
			   }
			   cursor.close();
			   DatabaseManager.getInstance().closeDatabase();
			   if (earlierAll.size() > 0) { // only sort when there are earlier items
				   // Sorts by getDateObjectStartDate ascending, and the reverse below turns that
				   // into newest first. For example, earlier items that started 1, 10 and 3 days
				   // ago sort to 10, 3, 1 and reverse to 1, 3, 10 days ago.
				   Collections.sort(earlierAll, new Comparator<RSSItem>() {
					   @Override
					   public int compare(RSSItem r1, RSSItem r2) {
							return r1.getDateObjectStartDate().compareTo(r2.getDateObjectStartDate());
					   }
				   });			   
			   }	
			   Collections.reverse(earlierAll); // sort it from most recent to oldest and add them all
			   todaysAll.addAll(earlierAll); // Appending earlierAll to the end after sorting it earlier
			   System.out.println("CHECK GET ALL ITEMS" + earlierAll.size() );

			   return todaysAll; // today & later + earlier
		   }catch (Exception e)
		   {
			   System.out.println("CHECK GET ALL ITEMS RSS DB" + e.getMessage() );
		   }
		   // Reached only from the catch, so callers get null instead of a list whenever any step
		   // above throws.
		   return null;
	   }	   

	   /**
	    * Looks up one bookmark by its id column. When no row matches, moveToFirst leaves the
	    * cursor before the first row and the first getString throws
	    * CursorIndexOutOfBoundsException. Because site is already constructed by then, the caller
	    * gets an RSSItem with no fields set rather than null. If several bookmarks share the id,
	    * the first row returned is used.
	    */
	   public RSSItem getBookmarkRSSItem(int id) {
		   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   Cursor cursor = db.query(TABLE_BOOKMARK_ITEM, 
				   new String[] { KEY_ID, KEY_TITLE, KEY_GUID, KEY_EVENT_ID, KEY_REMINDER_ID}, 
				   KEY_ID + " = ?",
				   new String[] { String.valueOf(id) }, null, null, null, null);
		   RSSItem site = null;
		   try 
		   {
			   if (cursor != null)
				   cursor.moveToFirst();
			   site = new RSSItem();
			   site.setId(Integer.parseInt(cursor.getString(0)));
			   site.setTitle(cursor.getString(1));
			   site.setGuid(cursor.getString(2));
			   site.setEventID(cursor.getString(3));
			   site.setReminderID(cursor.getString(4));
			   cursor.close();  
			   DatabaseManager.getInstance().closeDatabase();
		   } 
		   catch (CursorIndexOutOfBoundsException e) 
		   {
			   System.out.println("CursorIndexOutOfBoundsException........."+cursor.toString() );
			   cursor.close();
			   DatabaseManager.getInstance().closeDatabase();
		   }
		   return site;
	   }

	   
	   /**
	    * Reads one rss_items row by id through an explicit projection, so the indexes follow the
	    * projection and not the table: 5 is content_encoded and 6 is enclosure, the reverse of the
	    * SELECT * order. book_link and post_url are not read. A missing id gives an empty RSSItem,
	    * as in getBookmarkRSSItem.
	    */
	   public RSSItem getItem(int id) {
		   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   Cursor cursor = db.query(TABLE_RSS_ITEM, 
				   new String[] { KEY_ID, KEY_TITLE, KEY_LINK, KEY_DESCRIPTION, KEY_PUBLICATIONDATE,
				   KEY_CONTENTENCODED, KEY_ENCLOSURE, KEY_IMAGE_PATH, KEY_CATEGORY, KEY_BOOKMARK, KEY_FROM_DATE, KEY_TO_DATE, KEY_START_TIME, KEY_END_TIME,
				   KEY_LAT_LONG, KEY_GUID, KEY_VENUE, KEY_PARENT_CATEGORY, KEY_CONTACT, KEY_ENTRY_FEE }, 
				   KEY_ID + "=?",
				   new String[] { String.valueOf(id) }, null, null, null, null);
		   RSSItem site = null;
		   try 
		   {
			   if (cursor != null)
				   cursor.moveToFirst();
			   site = new RSSItem();
			   site.setId(Integer.parseInt(cursor.getString(0)));
			   site.setTitle(cursor.getString(1));
			   site.setLink(cursor.getString(2));
			   site.setDescription(cursor.getString(3));
			   site.setPubdate(cursor.getString(4));
			   site.setConentEncoded(cursor.getString(5));
			   site.setEnclosure(cursor.getString(6));
			   site.setImagePath(cursor.getString(7));
			   site.setCategory(cursor.getString(8));
			   site.setBookmark(Integer.parseInt(cursor.getString(9)));
			   site.setFromDate(cursor.getString(10));
			   site.setToDate(cursor.getString(11));
			   site.setStartTime(cursor.getString(12));
			   site.setEndTime(cursor.getString(13));
			   site.setLatLong(cursor.getString(14));
			   site.setGuid(cursor.getString(15));
			   site.setVenue(cursor.getString(16));
			   site.setParentCategory(cursor.getString(17));
			   site.setContact(cursor.getString(18));
			   site.setEntryFee(cursor.getString(19));
			   
			   cursor.close();  
			   DatabaseManager.getInstance().closeDatabase();
		   } 
		   catch (CursorIndexOutOfBoundsException e) 
		   {
			   System.out.println("CursorIndexOutOfBoundsException........."+cursor.toString() );
			   cursor.close();
			   DatabaseManager.getInstance().closeDatabase();
		   }
		   return site;
	   }

	   /**
	    * Works like getItem but is keyed on guid, with post_url at 19 and guid moved last to 20;
	    * book_link is not read. If several rows share the guid, the first one returned is used.
	    */
	   public RSSItem getRSSItem(String guid) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.query(TABLE_RSS_ITEM, 
					new String[] { KEY_ID, KEY_TITLE, KEY_LINK, KEY_DESCRIPTION, KEY_PUBLICATIONDATE,
					KEY_CONTENTENCODED, KEY_ENCLOSURE, KEY_IMAGE_PATH, KEY_CATEGORY, KEY_BOOKMARK, KEY_FROM_DATE, KEY_TO_DATE, KEY_START_TIME, KEY_END_TIME,
					KEY_LAT_LONG, KEY_VENUE, KEY_PARENT_CATEGORY, KEY_CONTACT, KEY_ENTRY_FEE, KEY_POSTURL, KEY_GUID}, 
					KEY_GUID + " = ?",
					new String[] { guid }, null, null, null, null);
			RSSItem site = null;
					try 
					{
						if (cursor != null)
							cursor.moveToFirst();
						site = new RSSItem();
						site.setId(Integer.parseInt(cursor.getString(0)));
						site.setTitle(cursor.getString(1));
						site.setLink(cursor.getString(2));
						site.setDescription(cursor.getString(3));
						site.setPubdate(cursor.getString(4));
						site.setConentEncoded(cursor.getString(5));
						site.setEnclosure(cursor.getString(6));
						site.setImagePath(cursor.getString(7));
						site.setCategory(cursor.getString(8));
						site.setBookmark(Integer.parseInt(cursor.getString(9)));
						site.setFromDate(cursor.getString(10));
						site.setToDate(cursor.getString(11));
						site.setStartTime(cursor.getString(12));
						site.setEndTime(cursor.getString(13));
						site.setLatLong(cursor.getString(14));
						site.setVenue(cursor.getString(15));
						site.setParentCategory(cursor.getString(16));
						site.setContact(cursor.getString(17));
						site.setEntryFee(cursor.getString(18));
						site.setPostURL(cursor.getString(19));
						site.setGuid(cursor.getString(20));
						cursor.close();  
						DatabaseManager.getInstance().closeDatabase();
					} 
					catch (CursorIndexOutOfBoundsException e) 
					{
						System.out.println("CursorIndexOutOfBoundsException........."+cursor.toString() );
						cursor.close();
						DatabaseManager.getInstance().closeDatabase();
					}
			return site;
		}

	   
	   /**
	    * Light list for one category, with feedName bound as the category value. Only id, title,
	    * link and image path are filled, and the highest id comes first.
	    */
	   @SuppressLint("UseSparseArrays")
	public List<RSSItem> getTitle(String feedName) {
		   HashMap<Integer, String> hmap = new HashMap<Integer, String>();
		   List<RSSItem> feeds = new ArrayList<RSSItem>();

		    String selectQuery = "SELECT "+ KEY_ID +" ,"+ KEY_TITLE+" ,"+ KEY_LINK+" ,"+ KEY_IMAGE_PATH+" FROM " + TABLE_RSS_ITEM + 
		    						" WHERE "+KEY_CATEGORY+"=? ORDER BY " + KEY_ID + " DESC";
		    SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(feedName) });

		    if (cursor.moveToFirst()) {
		     do {
		    	 RSSItem site = new RSSItem();
		    	 site.setId(Integer.parseInt(cursor.getString(0)));
		    	 site.setTitle(cursor.getString(1));
		    	 site.setLink(cursor.getString(2));
		    	 
		    	 site.setImagePath(cursor.getString(3));
		    	 feeds.add(site);
		     } while (cursor.moveToNext());
		    }
		    cursor.close();
		    DatabaseManager.getInstance().closeDatabase();
		    return feeds;
	}	

	   
	   /**
	    * Takes the first five rows of a category by date(fromDate) ascending, then applies the
	    * same split as getAllitems: today and later first, then earlier items newest first. The
	    * LIMIT applies before the split, so the five are the earliest dates and may all be past
	    * items. Bookmark flags are not refreshed here, and a parse error propagates to the caller
	    * because there is no catch.
	    */
	   public List<RSSItem> getTopItems(String category) {
		   List<RSSItem> earlierTopItems = new ArrayList<RSSItem>();
		    List<RSSItem> todaysTopItems = new ArrayList<RSSItem>();
			    
			String selectQuery = "SELECT  * FROM " + TABLE_RSS_ITEM + " WHERE "+KEY_CATEGORY+" =?" + " ORDER BY date(\""+KEY_FROM_DATE+"\") ASC LIMIT 5";
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(category) });

			// Looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					RSSItem tem = new RSSItem();
					tem.setId(Integer.parseInt(cursor.getString(0)));
					tem.setTitle(cursor.getString(1));
					tem.setLink(cursor.getString(2));
					tem.setDescription(cursor.getString(3));
					tem.setPubdate(cursor.getString(4));
					tem.setEnclosure(cursor.getString(5));
					tem.setConentEncoded(cursor.getString(6));
					tem.setImagePath(cursor.getString(7));
					tem.setCategory(cursor.getString(8));
					tem.setBookmark(Integer.parseInt(cursor.getString(9)));
					tem.setFromDate(cursor.getString(10));
					tem.setToDate(cursor.getString(11));
					tem.setStartTime(cursor.getString(12));
					tem.setEndTime(cursor.getString(13));
					tem.setLatLong(cursor.getString(14));
					tem.setGuid(cursor.getString(15));
					tem.setVenue(cursor.getString(16));
					tem.setParentCategory(cursor.getString(17));
					tem.setContact(cursor.getString(18));
					tem.setEntryFee(cursor.getString(19));
					tem.setBookLink(cursor.getString(20));

					tem.setPostURL(cursor.getString(21));
					if(isBeforeToday(tem)) {
						earlierTopItems.add(tem);	
					}else {
						todaysTopItems.add(tem);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			if (earlierTopItems.size() > 0) { // only sort when there are earlier items
				Collections.sort(earlierTopItems, new Comparator<RSSItem>() {
					@Override
					public int compare(RSSItem r1, RSSItem r2) {
						return r1.getDateObjectStartDate().compareTo(r2.getDateObjectStartDate());
					}
				});			   
			}	
			Collections.reverse(earlierTopItems); // sort it from most recent to oldest and add them all
			todaysTopItems.addAll(earlierTopItems); // Appending earlierTopItems to the end after sorting it earlier
			return todaysTopItems;
		}

	   
	   /**
	    * Counts rss_items rows for a type. "bookmark" counts the whole table, not only flagged
	    * rows, the same convention delete_all_items uses. Any other type counts one category.
	    * COUNT(*) always returns exactly one row, so the moveToFirst below always lands on it.
	    */
	   public int hasRows(String type) {

		   String selectQuery = "";
		   String query = "";
		   String[] args = null;

		   if (type.equalsIgnoreCase("bookmark")){
			   selectQuery = "SELECT COUNT(*) FROM "+TABLE_RSS_ITEM;	   
		   }else {
			   query += " WHERE " +KEY_CATEGORY+"=?";
			   args = new String[] { type };
			   selectQuery = "SELECT COUNT(*) FROM " + TABLE_RSS_ITEM + query;
		   }

		   SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   Cursor cursor = db.rawQuery(selectQuery, args);
		   String r ="";
		   cursor.moveToFirst();
		   r  = cursor.getString(0);	
		   int s= Integer.parseInt(r);
		   cursor.close();
		   DatabaseManager.getInstance().closeDatabase();
		   return s;
	   }

	   /**
	    * Same count as hasRows for a category name, with the name bound as a parameter.
	    */
	   public int hasRowsCategory(String feedName) {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			String selectQuery = "SELECT COUNT(*) FROM " + TABLE_RSS_ITEM + " WHERE "+KEY_CATEGORY+" = ?";
			Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(feedName) });
			String r ="";
			cursor.moveToFirst();
			r  = cursor.getString(0);	
			int s= Integer.parseInt(r);
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			return s;
		}
	   
	    /**
	     * Counts stored bookmarks, whether or not matching feed items are still in rss_items.
	     */
	    public int hasRowsbookmarks() {
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			String selectQuery = "SELECT COUNT(*) FROM " + TABLE_BOOKMARK_ITEM;
			Cursor cursor = db.rawQuery(selectQuery, null);
			String r ="";
			cursor.moveToFirst();
			r  = cursor.getString(0);	
			int s= Integer.parseInt(r);
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			return s;
		}
	    
	    /**
	     * Number of rss_items rows with this guid. Since guid is not unique in that table, results
	     * above 1 are possible.
	     */
	    public int hasThisItem(String guid){
	    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	    	String selectQuery = "SELECT COUNT(*) FROM " + TABLE_RSS_ITEM + " WHERE "+KEY_GUID+"=?";
	    	Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(guid) });
			String r =""; 
			cursor.moveToFirst(); 
			r  = cursor.getString(0);	
			int s= Integer.parseInt(r);
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			return s;
	    }
	    
	   
		// checks if site exists against a single column keyrssLink (database, keyrssLink)
		public boolean isSiteExists(SQLiteDatabase db,String keyrssLink)
		{
	    	// Uses the caller's database handle and leaves opening and closing to the caller. Only
	    	// whether any row exists matters, which is why it selects the constant 1.
	    	String Query = "SELECT 1" + " FROM " + TABLE_RSS + " WHERE " + KEY_RSS_LINK + " = ?";
	    	Cursor cursor = db.rawQuery(Query, new String[] { String.valueOf(keyrssLink) });
			if (cursor.getCount() > 0) 
			{
				cursor.close();
				return true;
			}
			cursor.close();
			return false;
		} 
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// IF NOT EXISTS lets these run again from onUpgrade, or on a file that already holds
			// some of the tables.
			db.execSQL(CREATE_RSS_TABLE);
			db.execSQL(CREATE_RSS_ITEM);
			db.execSQL(CREATE_BOOKMARK_ITEM);
			
			System.out.println("Here in on createDB: ");
			
		}
	 	
	 	@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// There is no migration: every table, bookmarks included, is dropped and rebuilt
			// empty, whatever the old and new versions are.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RSS_ITEM);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK_ITEM);
			System.out.println("Her in on onUpgrade: ");

			// Create tables again
			onCreate(db);
		}
	 	
	 	
		/**
		 * Matches the argument against post_url, not guid. Returns a partial RSSItem with only id
		 * and category, or null when no row matches; with several matches the first one returned
		 * is used.
		 */
		public RSSItem recordExists(String guid) {
			RSSItem r = null;
			String query = "SELECT  "+ KEY_ID+", "+KEY_CATEGORY+" FROM " + TABLE_RSS_ITEM + " WHERE "+ KEY_POSTURL + "= ?";
			Log.d("RSSDAtabaseHandler","HELLO.........."+query);
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

			Cursor cursor = db.rawQuery(query, new String[] { String.valueOf(guid) });
			if (cursor.moveToFirst()) {
				r = new RSSItem();
				r.setId(Integer.parseInt(cursor.getString(0)));
				r.setCategory(cursor.getString(1));
				Log.d("RSSDAtabaseHandler","CATEGORY_DB.........."+query);

			} else {
				Log.d("RSSDAtabaseHandler", "Record not found....");
			}
			cursor.close();
			DatabaseManager.getInstance().closeDatabase();
			return r;
		}
		
		
		/**
		 * Sets bookmark = 1 on every rss_items row whose title appears in the result of getQuery.
		 * getQuery must be a single-column SELECT of titles and is pasted into the statement as
		 * SQL text. The flag is only ever set here, never cleared.
		 */
		public void updateBookmarks(String getQuery, SQLiteDatabase database) {
			String query = "";
			query = "UPDATE rss_items SET bookmark = 1 WHERE rss_items.title IN("+getQuery+")";
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.execSQL(query);
			DatabaseManager.getInstance().closeDatabase();

		}
		 
	 	 /**
	 	  * Applies the given column values to rss_items rows whose title equals the link argument.
	 	  * Returns the number of rows changed, 0 when no title matches.
	 	  */
	 	 public int updateItem_Image(ContentValues cv, String link)
	 	 {
	 		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		   	int i  = db.update(TABLE_RSS_ITEM, cv, KEY_TITLE + "=?", new String[]{link});
		   	DatabaseManager.getInstance().closeDatabase();
		   	return i;
	 	 }
	 	 
	 	
	 	/**
	 	 * Effectively writes the bookmark flag: title and guid are rewritten with the same values
	 	 * they are matched on. Returns the number of rows changed, or -1 if an exception was
	 	 * thrown.
	 	 */
	 	public int updateRSSItem(RSSItem item) {
	 		int records = -1;
	 		try
	 		{
	 		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	 		ContentValues values = new ContentValues();

	 		values.put(KEY_TITLE, item.getTitle()); // Item title
	 		values.put(KEY_GUID, item.getGuid());
	 		values.put(KEY_BOOKMARK, item.isbookmark());
	 
	 				// updating row
	 		records = db.update(TABLE_RSS_ITEM, values, KEY_TITLE + " = ? AND " +
	 							KEY_GUID  + " = ?", 	
	 							new String[] { item.getTitle(), item.getGuid()});
	 		DatabaseManager.getInstance().closeDatabase();
	 		}
	 		catch (Exception e){
	 			System.out.println("sd...................................ssd" + e.getMessage());
	 		}
	 		return records;

	 	}
	 	
	 	

	 	/**
	 	 * Refreshes a feed item in place by guid, overwriting its content, date, time, place,
	 	 * contact and bookmark columns from item. guid, book_link, post_url, subcategory and
	 	 * select_suburb keep their stored values. Because bookmark is written from item, passing a
	 	 * freshly parsed item sets that flag to whatever the item holds.
	 	 */
	 	public int updateRSSItem(String guid, RSSItem item) {
	 		int records = -1;
	 		try
	 		{
	 		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	 		ContentValues values = new ContentValues();

	 		values.put(KEY_TITLE, item.getTitle()); 
	 		values.put(KEY_LINK, item.getLink());
	 		values.put(KEY_PUBLICATIONDATE, item.getPubdate());
			values.put(KEY_DESCRIPTION, item.getDescription());
			values.put(KEY_ENCLOSURE, item.getEnclosure());
			values.put(KEY_CONTENTENCODED, item.getContentEncoded());
			values.put(KEY_IMAGE_PATH, item.getImagePath());
			values.put(KEY_CATEGORY, item.getCategory());
			values.put(KEY_BOOKMARK, item.isbookmark());
			values.put(KEY_FROM_DATE, item.getStartDate());
			values.put(KEY_TO_DATE, item.getEndDate());
			values.put(KEY_START_TIME, item.getStartTime());
			values.put(KEY_END_TIME, item.getEndTime());
			values.put(KEY_LAT_LONG, item.getLatLong());
			values.put(KEY_VENUE, item.getVenue());			   
			values.put(KEY_PARENT_CATEGORY, item.getParentCategory());
			values.put(KEY_CONTACT, item.getContact());
			values.put(KEY_ENTRY_FEE, item.getEntryFee());
	 		
	 		records = db.update(TABLE_RSS_ITEM, values, KEY_GUID + " = ?", 	
	 							new String[] { guid });
	 		DatabaseManager.getInstance().closeDatabase();
	 		}
	 		catch (Exception e){
	 			System.out.println("sd...................................ssd" + e.getMessage());
	 		}
	 		return records;

	 	}

	

}
