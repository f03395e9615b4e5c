/*
 * Replaces the stored movie show times with a JSON feed, and can also clear downloaded movie
 * images. add_items_db checks connectivity and fetches the JSON with a GET through JSONParser. It
 * clears MovieDramaHandler's shows when any exist and inserts one MovieDrama per element of the
 * movies array. It then records the refresh time under LastTimeStamp_Movie_Drama.
 * delete_sdcard_images runs on its own and works on the movies folder under external storage.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.jalviro.nashikcityapp.helper.MovieDrama;
import com.jalviro.nashikcityapp.parser.JSONParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddMovieSQLite {
	
	MovieDramaHandler  mdh;
	List<MovieDrama> result = new ArrayList<MovieDrama>();
	
	private int _is_refresh_clicked;
	private Context context;
	
	JSONParser jParser = new JSONParser();
    
    // JSON node keys
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_SHOWS = "movies";
    private static final String TAG_MOVIE_ID = "movie_id";	
    private static final String TAG_THEATRE_ID = "theatre_id";
    private static final String TAG_MOVIE_NAME = "movie_name";
    private static final String TAG_THEATRE_NAME = "theatre_name";
    private static final String TAG_SHOW_TIME = "show_time";
    private static final String TAG_SHOW_DATE = "date";
    private static final String TAG_SHOW_TYPE = "type";
    private static final String TAG_SHOW_INFO = "movie_info";
    private static final String TAG_SHOW_PRIORITY = "movie_priority";
    private static final String TAG_SHOW_IMAGE = "images";

    JSONArray shows = null;
    
    public AddMovieSQLite(Context c,int refresh_clicked)
	{
		this.context = c;
		this._is_refresh_clicked = refresh_clicked;
	}

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    List<String> image_link = new ArrayList<String>();

	public void add_items_db(String url)
	{	
		
		try{
			
			mdh = new MovieDramaHandler(context);
    		
    		if (isNetworkAvailable())
    		{
    			
    			final Map<String, Object> responseMap = new HashMap<String, Object>();
    			
        	    context.getResources();
        	   
    			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
    			
    			// getting JSON string from URL
    			JSONObject json = jParser.makeHttpRequest(url, "GET", params);
    	 
    			// getInt and getJSONArray throw when a key is missing, and the outer catch then
    			// ends the refresh before any row is deleted.
    			int success = json.getInt(TAG_SUCCESS);
    			
    			shows = json.getJSONArray(TAG_SHOWS);
    			
    			int count = mdh.hasRows();

    			// Unlike the classifieds refresh, the old shows are cleared even when the movies
    			// array is empty, so an empty but valid response leaves no shows.
    			if(count > 0) // delete items at database before adding...
    			{
    				mdh.delete_all_shows();
    			}
    			
    			// looping through All Movies
    			for (int i = 0; i < shows.length(); i++) {
    				JSONObject c = shows.getJSONObject(i);
    	 
    				// Storing each json item in variable
    				String movie_id = c.getString(TAG_MOVIE_ID);
    				String theatre_id = c.getString(TAG_THEATRE_ID);
    				String movie_name = c.getString(TAG_MOVIE_NAME);
    				String info = c.getString(TAG_SHOW_INFO);
    				String theatre_name = c.getString(TAG_THEATRE_NAME);
    				String show_time = c.getString(TAG_SHOW_TIME);
    				String show_date = c.getString(TAG_SHOW_DATE);
    				String type = c.getString(TAG_SHOW_TYPE);
    				String priority = c.getString(TAG_SHOW_PRIORITY);
    				// movie_id, theatre_id and movie_priority must be whole numbers such as "12";
    				// a value like "12a" throws NumberFormatException, with the same result as a
    				// missing key.
    				int i_priority = Integer.parseInt(priority);
    				
    				responseMap.put(movie_id,"null");
    				
    				int i_movie_id = Integer.parseInt(movie_id);
    				int i_theatre_id = Integer.parseInt(theatre_id);
    				
    				// This call passes null in the image slot for every show.
    				MovieDrama t = new MovieDrama(i_movie_id,i_theatre_id,movie_name,theatre_name,show_time,show_date,null,
    						type,info,i_priority);
    				
    				t.toString();
    				
    				mdh.addMovieTime(t);
    			}
    			
    			responseMap.clear();
    			
        		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
        		// Reached only after every element is inserted, so the stamp marks a complete
        		// refresh.
        		String dateTime = sdf.format(new java.sql.Date(System.currentTimeMillis()));

        		SharedPreferenceManager pref = new SharedPreferenceManager(context);
        		pref.connectDB();

        		// Save Key value pair in Preference Manager

        		pref.setString("LastTimeStamp"+"_Movie_Drama",dateTime);

        		pref.closeDB();

        		//Retrieve the values
        		pref.connectDB();

        		String getLastTimeStamp  = pref.getString("LastTimeStamp"+"_Movie_Drama");            
        		pref.closeDB();
    			
    		}

		}catch (Exception e) {
			System.out.println("In catch exception :"+e.getMessage());
		}
	}
	
	public void delete_sdcard_images()
	{
		// Deletes only the direct entries of the folder, since java.io.File.delete does not remove
		// a non-empty subfolder.
		String path = Environment.getExternalStorageDirectory().getPath()+"/media/city_events/movies";
		File fileObj = new File(path);
		// A missing folder, or a plain file at that path, means nothing is deleted.
		if(fileObj.isDirectory())
		{
				String[] children = fileObj.list();
				for (int t = 0; t < children.length; t++)
				{
					new File(fileObj, children[t]).delete();
					System.out.println("File is deleted........"+t);
				}
		}
	}
}
