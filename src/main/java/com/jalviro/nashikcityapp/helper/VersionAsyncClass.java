/*
 * Runs the version check off the main thread. doInBackground sends a GET with no parameters to
 * URL_VERSION_CHECK through JSONParser. Only when the answer's success field is 1 does it write
 * the JSON text and the current time, between connectDB and closeDB. The task returns null.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.os.AsyncTask;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.parser.JSONParser;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Fetches the version check JSON and keeps it under "Version_Check_JSON" with the time of the
 * check; the home screen reads it on its next start.
 */
public class VersionAsyncClass extends AsyncTask<String, String, String> {

	public static final String URL_VERSION_CHECK = "http://app-backend.example/nashik_utility/version/version_check.php";
	private static final String TAG_SUCCESS = "success";

	private SharedPreferenceManager prefManager;

	public VersionAsyncClass(Activity context) {
		prefManager = new SharedPreferenceManager(context);
	}

	@Override
	protected String doInBackground(String... args) {
		JSONObject json = new JSONParser().makeHttpRequest(URL_VERSION_CHECK, "GET", new ArrayList<NameValuePair>());
		try {
			// JSONParser gives an empty object on failure, so getInt throws here, nothing is
			// written, and the earlier stored check stays.
			if (json.getInt(TAG_SUCCESS) == 1) {
				prefManager.connectDB();
				prefManager.setString("Version_Check_JSON", json.toString());
				// The stamp uses the pattern that TimeDifference.getTimeStamp parses, with
				// Locale.US, so its digits stay readable to that parser.
				prefManager.setString("LastTimeStamp_Version_Check",
						new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
				prefManager.closeDB();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
