/*
 * Stores movie and drama show rows in the "shows" table of a local SQLite database named
 * "movieDB". It inserts, counts, clears and updates rows, and reads them back in several shapes.
 * getMovies combines two queries: getMovieNames fixes the order of titles for one date, and a
 * second query fetches that date's shows to group under each title. Every method opens its own
 * database handle.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalviro.nashikcityapp.helper.MovieDrama;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//Movie Event Handler
public class MovieDramaHandler extends SQLiteOpenHelper 
{

	/**
	 * Raising this makes onUpgrade drop the table and every stored show.
	 */
	private static int DATABASE_VERSION = 1;
	
	//Name for database
	private static final String DATABASE_NAME = "movieDB";
	
	//Table name
	private static final String TABLE_MOVIE_SHOWS = "shows";
	
	//Keys for table(movie_shows)
	private static final String KEY_MOVIE_ID = "movie_id";
	/**
	 * The primary key is (movie_id, theatre_id, show_date), so there is one row per movie, theatre
	 * and date, with its show times held as text in that row.
	 */
	private static final String KEY_THEATRE_ID = "theatre_id";	
	private static final String KEY_MOVIE_NAME = "movie_name";
	private static final String KEY_THEATRE_NAME="theatre_name";
	private static final String KEY_SHOW_INFO="movie_info";
	private static final String KEY_SHOW_TIME="show_time";
	private static final String KEY_SHOW_DATE="show_date";
	private static final String KEY_SHOW_IMAGE="image";
	private static final String KEY_SHOW_TYPE="type";
	private static final String KEY_SHOW_PRIORITY="movie_priority";
	
	public MovieDramaHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	//Create table
	private static final String CREATE_SHOWS_QUERY = "CREATE TABLE IF NOT EXISTS " + TABLE_MOVIE_SHOWS + "(" + KEY_MOVIE_ID
			         + " INTEGER ," + KEY_THEATRE_ID + " TEXT,"+KEY_MOVIE_NAME + " TEXT,"+KEY_THEATRE_NAME + " TEXT," + KEY_SHOW_INFO + " TEXT," + KEY_SHOW_TIME
			         + " TEXT," + KEY_SHOW_DATE + " TEXT" + "," + KEY_SHOW_IMAGE + " TEXT" + "," + KEY_SHOW_TYPE + " TEXT" + "," + KEY_SHOW_PRIORITY + " INTEGER" + ", PRIMARY KEY (" + 
			         KEY_MOVIE_ID + "," + KEY_THEATRE_ID +","+ KEY_SHOW_DATE + ")" + ")";
	
	
	@Override
	public void onCreate(SQLiteDatabase arg0) {
		// Creates the shows table with the columns in the order that the cursor indexes in
		// getAllShows rely on.
		arg0.execSQL(CREATE_SHOWS_QUERY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIE_SHOWS);
		onCreate(db);
	}
	
	public void addMovieTime(MovieDrama mDrama){
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(KEY_MOVIE_ID, mDrama.getMovieID());
		values.put(KEY_THEATRE_ID, mDrama.getTheatreID());
		values.put(KEY_MOVIE_NAME, mDrama.getMovieName());
		values.put(KEY_THEATRE_NAME, mDrama.getTheatreName());
		values.put(KEY_SHOW_INFO, mDrama.getShowinfo());
		values.put(KEY_SHOW_TIME, mDrama.getShowTime());
		// If a row with the same movie, theatre and date already exists, insert returns -1 and the
		// new row is silently dropped.
		values.put(KEY_SHOW_DATE, mDrama.getShowDate()); 
		values.put(KEY_SHOW_IMAGE, mDrama.getShowPoster());
		values.put(KEY_SHOW_TYPE, mDrama.getShowType());
		values.put(KEY_SHOW_PRIORITY, mDrama.getShowPriority());
		
		// Inserting Row
		db.insert(TABLE_MOVIE_SHOWS, null, values);
		db.close(); // Closing database connection
	}

	//Delete all the records in the db
	public void delete_all_shows()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		// Null where-clause deletes every row; VACUUM afterwards rebuilds the file to give the
		// freed space back.
		db.delete(TABLE_MOVIE_SHOWS, null,null);
		db.execSQL("VACUUM");
		db.close();
	}
	
    //Check whether the table is empty or not
	public int hasRows()
    {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String countQuery = "SELECT COUNT(*) FROM shows";
    	Cursor cursor = db.rawQuery(countQuery, null);
    	cursor.moveToFirst();
    	// COUNT(*) always returns one row, so moveToFirst succeeds; 0 means no shows are stored.
    	int counter = Integer.parseInt(cursor.getString(0));
    	cursor.close();
    	db.close();
    	return counter;
    } 
	
	
	
	//Create a list for the shows
	public List<MovieDrama> getAllShows(){
		List<MovieDrama> tList = new ArrayList<MovieDrama>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_MOVIE_SHOWS + " ORDER BY movie_id ASC";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		if (cursor.moveToFirst()) {
			do{
				MovieDrama mDrama = new MovieDrama();
				// Indexes 0 to 9 follow the CREATE column order. theatre_id is stored as TEXT and
				// parsed to int here, so it must hold digits.
				mDrama.setMovieID(Integer.parseInt(cursor.getString(0)));
				mDrama.setTheatreID(Integer.parseInt(cursor.getString(1)));
				mDrama.setMovieName(cursor.getString(2));
				mDrama.setTheatreName(cursor.getString(3));
				mDrama.setShowInfo(cursor.getString(4));
				mDrama.setShowTime(cursor.getString(5));
				mDrama.setShowDate(cursor.getString(6));
				mDrama.setShowImage(cursor.getString(7));
				mDrama.setShowType(cursor.getString(8));
				mDrama.setShowPriority(Integer.parseInt(cursor.getString(9)));
				
				//Adding to the shows list
				tList.add(mDrama);
				
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return tList;
	}
	
	
	
	//Movie info for all theatre
	public String getMovieInfo(String movieName){
		// Reads only the first matching row's info. The movie name must be present, since the
		// first row is read without checking moveToFirst.
		String selectQuery = "SELECT  DISTINCT " + KEY_SHOW_INFO +"," + KEY_MOVIE_ID + " FROM " + TABLE_MOVIE_SHOWS + " where movie_name=? ORDER BY movie_id ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(movieName) });
		cursor.moveToFirst();
		  String name = cursor.getString(0);
		  cursor.close();
		  db.close();
		  
		  return name;
	}
	
	//Poster info for all theatre
	public String getMoviePoster(String movieName){
		// Like getMovieInfo, but returns the image column of the first row for that name; the name
		// must exist.
		String selectQuery = "SELECT  DISTINCT " + KEY_SHOW_IMAGE +"," + KEY_MOVIE_ID + " FROM " + TABLE_MOVIE_SHOWS + " where movie_name=? ORDER BY movie_id ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(movieName) });
		cursor.moveToFirst();
		  String name = cursor.getString(0);
		  cursor.close();
		  db.close();
		  
		  return name;
	}
	
	//Get the dates for which the correct shows is available
	public List<String> getShowDates(String movie_name){
		List<String> date_list = new ArrayList<String>();
		
		// Select All Query
		String selectQuery = "SELECT  DISTINCT " + KEY_SHOW_DATE + " FROM " + TABLE_MOVIE_SHOWS +" ORDER BY movie_id ASC";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do{
				date_list.add(cursor.getString(0));
			}while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return date_list;		
	}
	
	//Get  the movies for a respective date in HashMap
	public LinkedHashMap<String,List<MovieDrama>> getMovies(String movie_name,String date){
		
	    List<String> movie_list = new ArrayList<String>();
	    // These names fix the map's key order: show type ascending, then priority descending, as
	    // queried in getMovieNames.
	    movie_list=getMovieNames(movie_name, date);
	    List<MovieDrama> temp_list = new ArrayList<MovieDrama>();
	    LinkedHashMap<String,List<MovieDrama>> movie_data =  new LinkedHashMap<String,List<MovieDrama>>();
	    
	    // Selects every show on the given date; the info and priority columns are not fetched, so
	    // those fields stay unset on these objects.
	    String selectQuery = "SELECT "+ KEY_MOVIE_ID + "," + KEY_THEATRE_ID + "," + KEY_MOVIE_NAME +"," + KEY_THEATRE_NAME 
		+ "," + KEY_SHOW_TIME + "," + KEY_SHOW_DATE + "," + KEY_SHOW_IMAGE + "," + KEY_SHOW_TYPE +  " FROM "+ TABLE_MOVIE_SHOWS +" WHERE "
		+ KEY_SHOW_DATE + "=? " + " ORDER BY movie_name ASC";
		
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });
		if (cursor.moveToFirst()) {
			do{
				MovieDrama mDrama = new MovieDrama();
				mDrama.setMovieID(Integer.parseInt(cursor.getString(0)));
				mDrama.setTheatreID(Integer.parseInt(cursor.getString(1)));
				mDrama.setMovieName(cursor.getString(2));
				mDrama.setTheatreName(cursor.getString(3));
				mDrama.setShowTime(cursor.getString(4));
				mDrama.setShowDate(cursor.getString(5));
				mDrama.setShowImage(cursor.getString(6));
				mDrama.setShowType(cursor.getString(7));
				
				//Adding to the movie show list
				temp_list.add(mDrama);				
			}while (cursor.moveToNext());
		}
		cursor.close();
	    db.close();
	    
	    for(String m_name : movie_list){		
		  List<MovieDrama> temp_list1 = new ArrayList<MovieDrama>();
		  for(MovieDrama mov_data : temp_list){
			  // Groups shows under each title by case-insensitive name match. For example,
			  // "Sairat" collects rows named "SAIRAT" as well. A title with no matching row still
			  // gets an empty list.
			  if(m_name.equalsIgnoreCase(mov_data.getMovieName())){
				  temp_list1.add(mov_data);
			  }
		  }
		  // LinkedHashMap keeps titles in insertion order. A repeated name overwrites its earlier
		  // entry with an equal list, keeping its first position.
		  movie_data.put(m_name, temp_list1);
	    }
	    
	    return movie_data;
		
	}
	
	//Get  the movie names for the respective date
	public List<String> getMovieNames(String movie_name,String date){
		List<String> movie_list = new ArrayList<String>();
		// DISTINCT applies to the name, id and priority together, so one name can appear more than
		// once if its rows differ in id or priority.
		String selectQuery = "SELECT  DISTINCT " + KEY_MOVIE_NAME +"," + KEY_MOVIE_ID + "," + KEY_SHOW_PRIORITY  + " FROM " + TABLE_MOVIE_SHOWS + " where "
		+ KEY_SHOW_DATE + "=? " + " ORDER BY " + KEY_SHOW_TYPE+ ", " + KEY_SHOW_PRIORITY + " DESC" ;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(date) });
		if (cursor.moveToFirst()) {
			do{
				movie_list.add(cursor.getString(0));				
			}while (cursor.moveToNext());
		}
		return movie_list;
	}
	
	//Update query
	public int updateImageSQLite(ContentValues values,String movie_id) 
	{   
		SQLiteDatabase db = this.getWritableDatabase();
		// updating row
		int a = db.update(TABLE_MOVIE_SHOWS, values, KEY_MOVIE_ID + " = ?",new String[] { String.valueOf(movie_id) });
		db.close();
		return a;
	}
	
	
}
