package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.app.ProgressDialog;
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
 * Fetches the category lists of events, offers and classifieds and keeps them under
 * "Category_JSON" with the time of the check. A background refresh runs silently; otherwise a
 * progress dialog shows until the delegate, if any, is told.
 */
public class CategoryNameAsyncClass extends AsyncTask<String, String, Integer> {

	public static final String URL_CATEGORY_LIST = "http://app-backend.example/nashik_utility/category/category_list.php";
	private static final String TAG_SUCCESS = "success";

	public AsyncResponseCategory delegate = null;
	private Activity _context;
	private boolean _isBackgroundRefresh;
	private ProgressDialog pDialog;
	private SharedPreferenceManager prefManager;

	public CategoryNameAsyncClass(Activity context, boolean isBackgroundRefresh) {
		_context = context;
		_isBackgroundRefresh = isBackgroundRefresh;
		prefManager = new SharedPreferenceManager(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!_isBackgroundRefresh) {
			pDialog = ProgressDialog.show(_context, "", "Loading categories...");
		}
	}

	@Override
	protected Integer doInBackground(String... args) {
		JSONObject json = new JSONParser().makeHttpRequest(URL_CATEGORY_LIST, "GET", new ArrayList<NameValuePair>());
		try {
			int success = json.getInt(TAG_SUCCESS);
			if (success == 1) {
				prefManager.connectDB();
				prefManager.setString("Category_JSON", json.toString());
				prefManager.setString("LastTimeStamp_Category_Check",
						new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
				prefManager.closeDB();
			}
			return success;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer success) {
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		if (delegate != null) {
			delegate.processFinishCategorySelect(success);
		}
	}
}
