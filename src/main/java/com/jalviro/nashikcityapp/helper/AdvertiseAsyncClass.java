/*
 * Serves two roles. Built with an Activity, it is a background task that fetches the advertisement
 * JSON and caches it in shared preferences under Advertise_JSON. Built with four strings, it holds
 * one banner. getBannerList turns the JSON's banneradds array into such holders, and the static
 * getUrlLink picks one full-page entry from the same JSON. The task reports the server's success
 * value through delegate.processFinishAdvertise, called from doInBackground, so the callback runs
 * on the worker thread.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.os.AsyncTask;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseAsyncClass extends AsyncTask<String, String, String> 
{
	private Activity _context;
	/**
	 * Set only by the four-argument constructor; null on a task instance.
	 */
	private String advertise_id,image_path,action_url,ad_title;
	private boolean _hasRows;
	public AsyncResponseAdvertise delegate = null;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Set only by the Activity constructor; null on a banner holder.
	 */
	SharedPreferenceManager prefManager;
	private static final String TAG_SUCCESS = "success";

	/**
	 *  Async Class Constructor
	 * @param context activity used for the preference store
	 */
	public  AdvertiseAsyncClass(Activity context) 
	{
		_context = context;
		prefManager = new SharedPreferenceManager(_context);
	}
	
	/**
	 *  Holder for a single banner advertisement.
	 */
	public AdvertiseAsyncClass(String advertise_id,String image_path, String action_url,String ad_title)
	{
		this.advertise_id=advertise_id;
		this.image_path=image_path;
		this.action_url=action_url;
		this.ad_title=ad_title;
	}
	
	/**
	 * Parses the "banneradds" array of the advertisement JSON.
	 */
    public List<AdvertiseAsyncClass> getBannerList(String result) throws JSONException 
	{
    	List<AdvertiseAsyncClass> advertiseList = new ArrayList<AdvertiseAsyncClass>();
		JSONObject json = new JSONObject(result);
		// The array is read as a string and parsed again. Every entry must have all four keys;
		// otherwise a JSONException ends the whole parse and no list is returned.
		String advertiseObj=json.getString("banneradds");
		JSONArray jsonList = new JSONArray(advertiseObj);
		for (int j=0; j < jsonList.length(); j++) 
        {
         JSONObject json_data = jsonList.getJSONObject(j);

         String itemAdvertiseId = json_data.getString("advertise_id");
         String itemImagePath = json_data.getString("image_path");
         String itemActionUrl = json_data.getString("action_url");
         String itemAdTitle = json_data.getString("ad_title");
         
         advertiseList.add(new AdvertiseAsyncClass(itemAdvertiseId, itemImagePath, itemActionUrl, itemAdTitle));
        }
		System.out.print("Length........................"+jsonList.length());
		return  advertiseList;

	}
    
     /**
     * Picks a random entry of the "fullpageadds" array, or null if it is empty.
     */
    public static String getUrlLink(String result) throws JSONException 
	{
    	List<String> urlList = new ArrayList<String>();
    	String url=null;
		JSONObject json = new JSONObject(result);		
		String fulllPageAdvObj=json.getString("fullpageadds");
		JSONArray jsonList = new JSONArray(fulllPageAdvObj);
		if(jsonList.length()>0)
		{
			for(int i=0;i<jsonList.length();i++)
			{
				urlList.add(jsonList.getString(i));
			}
			Random r = new Random();
			// nextInt(size) gives 0 to size minus 1, so three URLs give index 0, 1 or 2 with equal
			// chance.
			int pos = r.nextInt(urlList.size());
			System.out.print("Length........................"+urlList.toString());
			url=urlList.get(pos);
		}
		return  url;

	}
    
    /**
     * Method for sending request to server.
     */      
	@Override
	protected String doInBackground(String... args)
	{
		try
		{
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject rssResult = jsonParser.makeHttpRequest("http://app-backend.example/nashik_utility/advertise/advertisement_banner.php","GET", params);
        	int success = rssResult.getInt(TAG_SUCCESS);
     	   // Only a success of 1 overwrites the cache. Other values keep the earlier JSON but are
     	   // still passed to the delegate.
     	   if (success == 1)
           {
     			prefManager.connectDB();
     			prefManager.setString("Advertise_JSON", rssResult.toString());
     			prefManager.closeDB();
           }
     	   	System.out.println("Advertise_JSON........................."+rssResult.toString());
     	   	delegate.processFinishAdvertise(success);
		}catch(Exception e)
		{
			// A network or parsing failure is only printed, so in that case the delegate is never
			// called.
			e.printStackTrace();
		}
        return null;
	}
	
	public String getAdvertiseID()
	{
		return advertise_id;
	}
	
	public String getAdvertiseImage()
	{
		return image_path;
	}
	
	public String getAdvertiseActionURL()
	{
		return action_url;
	}
	
	public String getAdvertiseTitle()
	{
		return ad_title;
	}
}
