/*
 * Refreshes stored RSS event items and pulls image details out of their HTML. When a network is
 * available, add_items_db fetches the feed with RSSParser and replaces the category's rows in
 * RSSDatabaseHandler. It adds each item with an image link and file name found by getImageLink and
 * getImageName, then stamps the refresh time under LastTimeStamp_. getHiddenTags is a separate
 * string helper that returns the text inside a paragraph tag.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.jalviro.nashikcityapp.helper.RSSFeed;
import com.jalviro.nashikcityapp.helper.RSSItem;
import com.jalviro.nashikcityapp.parser.RSSParser;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdditemSQLite {

	RSSFeed rssFeed;
	RSSParser rssParser = new RSSParser();
	RSSDatabaseHandler  rdb;
	
	private int _is_refresh_clicked;
	private String _category;
	private Context context;
	
	public AdditemSQLite(Context c,int refresh_clicked)
	{
		this.context = c;
		this._is_refresh_clicked = refresh_clicked;
	}
	
	private List<RSSItem> rssItems_Db = new ArrayList<RSSItem>();
	private List<RSSItem> rssItems_Url = new ArrayList<RSSItem>();
	
	private void delete_sdcard_images()
	{
		// Deletes the direct entries of the events folder under external storage; a missing folder
		// means nothing is deleted.
		String sd_card_path =  Environment.getExternalStorageDirectory().getPath()+"/media/city_events/events";
		
		File myDir = new File(sd_card_path); 
		
		
		if(myDir.isDirectory())
		{
				String[] children = myDir.list();
				for (int i = 0; i < children.length; i++)
				{
					new File(myDir, children[i]).delete();
				}
		}
	}
	
   private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Collects image names across every add_items_db call on this instance; nothing here clears
     * it.
     */
    List<String> image_link = new ArrayList<String>();
	
	/**
	 * The category set here decides which rows add_items_db clears; the two-argument constructor
	 * leaves it null.
	 */
	public AdditemSQLite(Context c,int refresh_clicked,String category)
	{
		this.context = c;
		this._is_refresh_clicked = refresh_clicked;
		this._category = category;
	}
	
	
	/**
	 * rssItems_Url only decides whether the feed is fetched. When it is non-null, feedItems stays
	 * empty, so no row is deleted or added and only the timestamp is updated. A failed fetch
	 * leaves the rows and the timestamp as they were.
	 */
	public void add_items_db(String RSS_FEED_URL,int refresh_clicked,List<RSSItem> rssItems_Url)
	{	
		
		List<RSSItem> feedItems = new ArrayList<RSSItem>();
		try{
			if (isNetworkAvailable())
    		{
    			
    			// the feed is only fetched when no list is passed in
    			try{
    				if(rssItems_Url==null)
    					feedItems = rssParser.getRSSFeedItems(RSS_FEED_URL);
    			}catch (Exception e) {System.out.println("RSSITEMS:"+e.getMessage()); return;}
    			
	    		rdb = new RSSDatabaseHandler(context);
    			
    			int count = rdb.hasRows(_category);
    			
    			if(count > 0 && feedItems.size() > 0) // delete items at database before adding...
    			{
    				// For one specific category-feed address, compared ignoring case, the bookmark
    				// rows are cleared instead of this instance's category.
    				if(RSS_FEED_URL.equalsIgnoreCase("http://feeds.example/"+"nashik/category/"+"rsscategory/feed/"))
						rdb.delete_all_items("bookmark");
					else
						rdb.delete_all_items(_category);
    			}

    			for(RSSItem r: feedItems)
    			{	
    				// The link comes from the first img tag in the encoded content; its file name
    				// is stored with the item and also added to image_link.
    				String img_link = getImageLink(r.getContentEncoded());
    				String img_name = getImageName(img_link);
    				image_link.add(img_name);
    				
    				rdb.addItem(new RSSItem(r.getTitle(), img_link, 
    						r.getDescription(), r.getPubdate(), r.getGuid(), r.getContentEncoded(),
    						r.getEnclosure(),img_name,
    						r.getCategory(), r.getStartDate(), r.getEndDate(), r.getStartTime(), r.getEndTime(),
    						r.getLatLong(), r.getVenue(), r.getParentCategory(), r.getContact(), r.getEntryFee(),
    						r.getSubCategory(), r.getSuburb(), r.getBookLink(), r.getPostURL()));
    			}
    			
    			
    			
    			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
    			String dateTime = sdf.format(new java.sql.Date(System.currentTimeMillis()));

    			SharedPreferenceManager pref = new SharedPreferenceManager(context);
    			pref.connectDB();

    			// Save Key value pair in Preference Manager

    			pref.setString("LastTimeStamp"+"_",dateTime);

    			pref.closeDB();

    			//Retrieve the values
    			pref.connectDB();

    			String getLastTimeStamp  = pref.getString("LastTimeStamp"+"_");            
    			pref.closeDB();

    		}
		}catch (Exception e) {
			System.out.println("In catch exception :"+e.getMessage());
		}
	}
	
	public String getHiddenTags(String str,String anchorTag)
	{
		String res = "";
		// Example: for str "x<p id=a>Hi</p>" and anchorTag "<p id=a", the cut from the anchor
		// gives "<p id=a>Hi</p>", and the text between the first ">" and the first "</p>" is "Hi".
		// With no anchor the result is empty. With no later "</p>" the substring throws, and
		// nothing here catches it.
		if(str.contains(anchorTag))
		{
			res = str.substring(str.indexOf(anchorTag));
			res = res.substring(res.indexOf(">")+1,res.indexOf("</p>"));
		}
		
		return res;
	}
	
	public String getImageLink(String description)
	{
		String img_link = "";
		try{
			
			// Example: for <img src="pics/b.jpg?w=1"> the cut from "<img " is kept and the five
			// characters of src=" are dropped, giving pics/b.jpg?w=1">. The text up to the next
			// quote, pics/b.jpg?w=1, is returned. Without an img tag the result is empty. A null
			// description or a missing closing quote throws inside the try, is printed and also
			// gives an empty string.
			if(description.contains("<img "))
			{
				String sub_str = description.substring(description.indexOf("<img "));
				
				if(sub_str.contains("src"))
					sub_str = sub_str.substring(sub_str.indexOf("src=")+5,sub_str.length());
				
				img_link = sub_str.substring(0,sub_str.indexOf("\""));
				
			}
		}catch (Exception e) {
			System.out.println("SetDescription :..............."+e.getMessage());
		}
		
		return img_link;
		
	}
	
	public String getImageName(String imageLink)
	{
		String final_img_name="";
		try{
			
			// Example: pics/b.jpg?w=1 keeps the part after the last slash, b.jpg?w=1, then drops
			// the query to give b.jpg. A link with no slash is taken whole, since lastIndexOf
			// gives -1 and the cut starts at 0. An empty link gives an empty name, and a null one
			// throws, is printed and also gives an empty name.
			if(imageLink.length() > 0)
			{
				String img_name = imageLink.substring(imageLink.lastIndexOf('/')+1,imageLink.length());
				if(img_name.contains("?"))
					img_name = img_name.substring(0,img_name.indexOf("?"));
				return img_name;
			}
			
		}catch (Exception e) {
			System.out.println("Fragment Failes exception"+e.getMessage());
		}
		
		return final_img_name;

	}
	
}
