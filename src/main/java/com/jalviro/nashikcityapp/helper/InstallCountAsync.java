/*
 * Fetches a new-user count from the Google Analytics API on a background thread and hands the
 * result string to a delegate. doInBackground copies a bundled PKCS#12 key from the app assets
 * into the app files directory and builds a service-account credential and Analytics client from
 * it. It then walks accounts, web properties and profiles, and queries ga:newUsers filtered by the
 * source given as the first execute argument. printGadata flattens the returned rows into
 * profile_info, and onPostExecute passes that value, which may be null, to delegate, so delegate
 * must be assigned before the task finishes.
 */
package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.analytics.Analytics;
import com.google.api.services.analytics.AnalyticsScopes;
import com.google.api.services.analytics.model.Accounts;
import com.google.api.services.analytics.model.GaData;
import com.google.api.services.analytics.model.Profiles;
import com.google.api.services.analytics.model.Webproperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InstallCountAsync extends AsyncTask<String, String, String> {
	
	/**
	 * Supplies the assets and the private files directory for the key copy.
	 */
	private final Context _context;
	/**
	 * Called from onPostExecute; it starts as null, so the caller assigns it after construction.
	 */
	public AsyncResponse delegate = null;

	
	private static final String Applicatio_Name = "Testing App";
	private static final String Account_Id = "YOUR_ACCOUNT_ID";
	private static final String profile_id_str= "YOUR_PROFILE_ID";
	private static final String Service_Act_ID="YOUR_SERVICE_ACCOUNT_ID";
	/**
	 * Set from profile_id_str only once the profiles list proves non-empty.
	 */
	String profiles_id;
	
	/**
	 * Stays null unless the query and printing both complete.
	 */
	String profile_info;
	
	
	private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();
	
	String [] data= new String[2];
	
	public InstallCountAsync(Context context)
	{
		this._context=context;
		
		
	}

	
	
	/**
	 * Copies the stream into files/media/keyholder/keyfile/my_key, creating the folders when
	 * absent, then closes both streams; returns the file, or null when an IOException occurs.
	 */
	private  File createFileFromInputStream(InputStream inputStream) {

		
		File Folder = new File(_context.getFilesDir(), "media/keyholder/keyfile/");


		if (!Folder.exists()) {

			if (!Folder.mkdirs()) {
				
				Log.d("KeyHolder", "Folder not created");
			} else {
				
				Log.d("KeyHolder", "Folder created");
				
			}

		} else {
			
			Log.d("KeyHolder", "Folder present");
		}
		File f=null;
		Folder.getAbsolutePath();
		try {
			
		
			
			 f = new File(Folder, "my_key");

			// createNewFile returns false if my_key already exists; FileOutputStream then
			// truncates it, so each run overwrites the earlier copy.
			f.createNewFile();

			OutputStream outputStream = new FileOutputStream(f);
			byte buffer[] = new byte[1024];
			int length = 0;

			// read returns -1 at end of stream, which ends the loop; up to 1024 bytes are copied
			// per pass.
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}

			outputStream.close();
			inputStream.close();	

			

		} catch (IOException e) {
			// Logging exception
			e.printStackTrace();
			f = null;
		}
	

		return f;
		
	}

	/**
	 * Asks for ga:newUsers for the profile from a fixed start day through today, keeping only data
	 * whose ga:source equals websource.
	 */
	private GaData executeQuery(Analytics analytics,String profileID,String websource) throws IOException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


	    Date d = new Date(System.currentTimeMillis());
	    // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
	    String CurrentDate = sdf.format(d);
	    System.out.println("CURRENT..................");
	    
	    return analytics.data().ga()
		        .get("ga:" + profileID, "2015-01-01",CurrentDate, "ga:newUsers").setFilters("ga:source=="+websource).execute();
	   
	    	    
	  }
	
	/**
	 * Appends every cell of every row followed by a tab, with no separator between rows; a single
	 * row [12] gives 12 and a tab. Returns an empty string when there are no rows.
	 */
	private String printGadata(GaData results) {
	   
		
		Log.e("Result", "printing");
		StringBuilder sb= new StringBuilder();
	    if (results.getRows() != null && !results.getRows().isEmpty()) {
	    	for(List<String> row : results.getRows()) {
	            for(String cell : row) {
	            	
	            	sb.append(cell+"\t");
	               
	            	
	               
	            } 
	    }
	    } else {
	    	
	    	Log.e("Result", "no records");
	    }
	    
	    return sb.toString();
	    
	   
	  }
	

	
	
	
	@Override
	protected String doInBackground(String... params) {
	
		
		try
		{
			
			 AssetManager assetManager = _context.getAssets();
			 // The key is copied out of assets because the credential builder is given a File
			 // rather than a stream.
			 InputStream inputStream = assetManager.open("nashik_city_connect.p12");
			 File f=createFileFromInputStream(inputStream);
			
			NetHttpTransport httpTransport = new NetHttpTransport();
			
			
			// The credential requests every Analytics scope and signs with the copied key.
			GoogleCredential credential = new GoogleCredential.Builder().setTransport(httpTransport).setJsonFactory(JSON_FACTORY)
				    .setServiceAccountId(Service_Act_ID)
				    .setServiceAccountScopes(AnalyticsScopes.all())
				    .setServiceAccountPrivateKeyFromP12File(f)
				    .build();
					
					Analytics analytics= new Analytics.Builder(httpTransport, JSON_FACTORY,credential)
				   .setApplicationName(Applicatio_Name)
				   .build(); 
					
					Log.e("Analytics","obj created");
						
					
					// Each execute call here is a synchronous HTTP request, which is why this work
					// sits in doInBackground.
					Accounts accounts = analytics.management().accounts().list().execute();
					if ((accounts.getItems()).isEmpty())
					{
						Log.e("Accounts","no account");
					}
					else
					{
						Log.e("Accounts Id:",Account_Id);
						
						Webproperties webproperties = analytics.management().webproperties().list(Account_Id).execute();
						 if ((webproperties.getItems()).isEmpty())
						 {
						 }
						 else
						 {
							// Only the first web property of the account is used to list profiles.
							String prop_id = webproperties.getItems().get(0).getId();
							Profiles profiles = analytics.management().profiles().list(Account_Id,prop_id).execute();
							
							if ((profiles.getItems()).isEmpty())
							 {
							 }
							else
							{
								 // The listed profiles only gate the query; the id queried is
								 // profile_id_str, not one taken from the list.
								 profiles_id = profile_id_str;

								Log.e("Profile Id:",profiles_id);
								
								Log.e("Result", "Quering");
								// params[0] is the traffic source to filter on, so execute needs
								// at least one argument.
								GaData results = executeQuery(analytics,profiles_id,params[0]);
								
								Log.e("Result", "printing");
								profile_info=printGadata(results);
								
								
								
								
								
							}
						 }
						
					
					}

			
			
			
	
		}
		catch(Exception ex)
		{
			// Every failure ends here and is only printed, so profile_info stays null when it came
			// before the result was stored.
			System.out.println("Exception..................."+ex.getMessage());
		}
		
		
		return profile_info;
	

	}
	
	
	@Override
	protected void onPostExecute(String result) {
		
		System.out.println("Profile..................."+result);
		
		// Runs on the UI thread after doInBackground returns.
		delegate.processInstallCountAsync(result);
	}
	

}
