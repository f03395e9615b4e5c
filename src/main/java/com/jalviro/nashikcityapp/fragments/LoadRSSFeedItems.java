package com.jalviro.nashikcityapp.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.jalviro.nashikcityapp.adapter.EventsBaseAdapter;
import com.jalviro.nashikcityapp.handler.AdditemSQLite;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the stored feed items into the list, downloading the feed first when
 * asked to.
 */
class LoadRSSFeedItems extends AsyncTask<String, RSSItem, String> {

	final EventsTodayFragments fragment;
	/** The is first time. */
	boolean isFirstTime;
	
	
	/** The flag_is. */
	String flag_is = "";
	
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only API 12 and above show the action bar progress indicator.
		if (Build.VERSION.SDK_INT > 11) {
			// Shows the progress indicator
			fragment.activity.setSupportProgressBarIndeterminateVisibility(true);
		}

		fragment.prefManager = new SharedPreferenceManager(fragment.activity);
		fragment.prefManager.connectDB();

		// "firstEOffers" stays false until a load finishes, so the dialog appears only on the
		// first run. onPostExecute sets it to true even after an error.
		isFirstTime = fragment.prefManager.getBoolean("firstEOffers");

		fragment.prefManager.closeDB();

		/*
		 * Checks whether its loading for first time or whether loading from
		 * second time
		 */
		if (!isFirstTime) {

			fragment.pDialog = new ProgressDialog(fragment.activity);
			// Settings dialogbox Message
			fragment.pDialog.setMessage("Loading data for the first time...");
			fragment.pDialog.setIndeterminate(false);
			fragment.pDialog.setCancelable(true);
			fragment.pDialog.show();

		}

	}

	/**
	 * Stores the feed when the flag is "1" and shows the stored items in the
	 * listview.
	 */
	@Override
	protected String doInBackground(String... args) {
		// rss link url

		String rss_link_url = args[0];
		fragment.rss_category = args[1];
		
		flag_is = args[2];
		
		// "1" downloads and stores the feed first. Any other value only shows stored rows. A
		// failed download returns before the list is reset, leaving the previous list shown.
		if (flag_is.equalsIgnoreCase("1")) {

			
			
			try {

				AdditemSQLite additemSQLite = new AdditemSQLite(fragment.activity,
						1, fragment.rss_category);

				additemSQLite.add_items_db(rss_link_url, 1, null);
			} catch (Exception e1) {
				return "error";
			}
			
		}

		// Both this post and publishProgress go through the main thread's queue in order, so the
		// empty adapter is set before the first item is added to it.
		fragment.activity.runOnUiThread(new Runnable() {
			public void run() {
				
				try{
				// instantiating our listViewAdapter for populating the
				// list view.

				boolean isbookmark = false;

				if (fragment.rss_category
						.equalsIgnoreCase("bookmark")) {

					isbookmark = true;
				}
				

				List<RSSItem> listItem = new ArrayList<RSSItem>();

				System.out.println("LISt Item.........."
						+ listItem.toString());

				listItem.clear();

				System.out.println("LISt Item clear.........."
						+ listItem.toString());

				fragment.adapter = new EventsBaseAdapter(listItem,
						fragment.activity, isbookmark);

				fragment.lv.setAdapter(fragment.adapter);
				}catch(Exception e){
					
					
					System.out.println("IllegalStateException..............................."+e);
					
				}
			}
		});

		long startTime = System.nanoTime();

		List<Category> cat_data_list = fragment.rdb.getAllTrueCategories(fragment.rss_category);

		fragment.rdb.getAllTrueSuburbs(fragment.rss_category);

		// With no categories selected in the filter, the list stays empty and the result is "no
		// records".
		if (cat_data_list.size() == 0) {

			fragment.activity.runOnUiThread(new Runnable() {
				public void run() {
					try{
					Toast.makeText(fragment.activity,
							"Please select categories from filter",
							Toast.LENGTH_LONG).show();
					}catch(Exception e){
						
					}

				}
			});

			return "no records";
		}

		List<RSSItem> listItem = fragment.rdb.getAllitems(fragment.rss_category);

		System.out.println("LISt Item get all.........."
				+ listItem.size());

		long estimatedTime = System.nanoTime() - startTime;

		// Replaces the list that item clicks pass on to the detail screen.
		fragment.global_listRssItem = listItem;

		for (RSSItem item : listItem) {

			String item_desc = item.getContentEncoded();

			if (item_desc.contains("<img")) {

				item_desc = item_desc.substring(0,
						item_desc.indexOf("<img"));
			}

			if (item_desc.length() == 0) {

			}

			publishProgress(item);

		}

		return "ok";
	}

	/* 
	 * adds each published item to the listview
	 */
	@Override
	protected void onProgressUpdate(final RSSItem... item) {
		// This already runs on the UI thread, so each item is added and redrawn immediately.
		fragment.activity.runOnUiThread(new Runnable() {
			public void run() {
				try {

					fragment.adapter.add(item[0]);

					fragment.adapter.notifyDataSetChanged();

				} catch (IllegalStateException ill_ex) {
					
				} 
				 catch (Exception e) {
					
				}

			}
		});

	}

	@SuppressLint("NewApi") @Override
	protected void onPostExecute(final String result) {

		if (Build.VERSION.SDK_INT > 11) {
			// Hides the progress indicator
			fragment.activity.setSupportProgressBarIndeterminateVisibility(false);
		}

		if (fragment.swipeLayout.isRefreshing()) {
			fragment.swipeLayout.setRefreshing(false);

		}

		/*
		 * Checking whether it is first time loading or second time loading
		 * whether its refreshing or loading from starting
		 */
		if (!isFirstTime) {
			// Cancelling the progress dialog
			if (result.equals("error") && fragment.pDialog.isShowing()) {

				fragment.pDialog.dismiss();

			} else {

				fragment.pDialog.dismiss();

			}
			fragment.prefManager.connectDB();

			fragment.prefManager.setBoolean("firstEOffers", true);

			fragment.prefManager.closeDB();
		}

	
		
		// Image files are pruned after every load, including "error" and "no records".
		fragment.getFileList();
		
		// Re-enables the swipe that onRefresh disabled.
		fragment.swipeLayout.setEnabled(true);
	}
	
	LoadRSSFeedItems(EventsTodayFragments fragment) {
		super();
		this.fragment = fragment;
	}
}
