/*
 * Refreshes the stored classifieds of one category from an RSS feed. add_items_db runs only when
 * NetworkConnection reports a network. It fetches items with RSSParser and replaces the category's
 * rows in RSSClassifiedHandler. It then records the refresh time in SharedPreferenceManager under
 * LastTimeStamp_Classified.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;

import com.jalviro.nashikcityapp.helper.Classified;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.parser.RSSParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddClassifiedsSQLite {

	RSSClassifiedHandler  rdb;
	RSSParser rssParser = new RSSParser();
	
	private String _category;
	private int _is_refresh_clicked;
	private Context context;
	
	
	public AddClassifiedsSQLite(Context c,int refresh_clicked,String category)
	{
		this.context = c;
		this._is_refresh_clicked = refresh_clicked;
		this._category = category;
	}
	
	public void add_items_db(String rssFeedUrl,int refresh_clicked)
	{	
		
		List<Classified> rssItems_Url = new ArrayList<Classified>();
		try{
			
			NetworkConnection connection = new NetworkConnection(context);			

    		if (connection.isNetworkAvailable())
    		{
    			
    			
    			// A failed fetch is printed and leaves the list empty, which keeps the old rows
    			// but still lets the timestamp below be written.
    			try{
    			rssItems_Url = rssParser.getRSSFeedItemClassified(rssFeedUrl);
    			}catch (Exception e) {System.out.println("RSSITEMS:"+e.getMessage());}
    			
    			rdb = new RSSClassifiedHandler(context);

    			int count = rdb.hasRows(this._category);

    			// Rows are cleared only when old rows and new items both exist, so an empty fetch
    			// never empties the category.
    			if(count > 0 && rssItems_Url.size() > 0) // delete items at database before adding...
    			{
    				// Deletion goes by the constructor's category, while each inserted item keeps
    				// the category that came with it in the feed.
    				rdb.delete_all_items(_category); 
    			}

    			// store every fetched classified in the database

    			for(Classified r:rssItems_Url)
    			{	

    				rdb.addItem(new Classified(r.get_title(),r.get_link(), r.get_pubdate(), r.get_description(),
    						r.get_guid(),r.get_content_encoded(),r.get_enclosure(),r.get_category(),r.get_latLong(),
    						r.get_venue(), r.get_parent_category(), r.get_contact(), r.get_entry_fee(),r.get_sub_category(),
    						r.get_suburb()));
    			}


    			// Month-first, 24-hour stamp in the US locale, so the text does not change with
    			// the device language.
    			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
    			String dateTime = sdf.format(new java.sql.Date(System.currentTimeMillis()));

    			SharedPreferenceManager pref = new SharedPreferenceManager(context);
    			// Each preference access is bracketed by connectDB and closeDB.
    			pref.connectDB();

    			// Save Key value pair in Preference Manager

    			pref.setString("LastTimeStamp"+"_Classified",dateTime);

    			pref.closeDB();

    			//Retrieve the values
    			pref.connectDB();

    			String getLastTimeStamp  = pref.getString("LastTimeStamp"+"_Classified");            
    			pref.closeDB();

    	}
		}catch (Exception e) {
			System.out.println("In catch exception :"+e.getMessage());
		}
	}
}
