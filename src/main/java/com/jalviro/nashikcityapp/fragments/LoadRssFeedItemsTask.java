/*
 * Loads classifieds for a category in the background and feeds them into ClassifiedFragment's
 * list. Its arguments are feed URL, category and flag, and flag "1" first stores the downloaded
 * feed through AddClassifiedsSQLite. The rows are then read through the fragment's rdb, a new
 * empty adapter is installed on the UI thread, and each row is published so onProgressUpdate
 * appends it. The result is "error" when the download fails, "no records" when no category is
 * enabled, and "ok" otherwise. A preference decides whether a first-load dialog is shown.
 */
package com.jalviro.nashikcityapp.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.ClassifiedRecyclerAdapter;
import com.jalviro.nashikcityapp.handler.AddClassifiedsSQLite;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Classified;

import java.util.ArrayList;
import java.util.List;

class LoadRssFeedItemsTask extends AsyncTask<String, Classified, String> {

	String flag_is = "";

	final ClassifiedFragment fragment;

	/**
	 * False until a load has finished once; it controls both the dialog and the saving of the
	 * preference in onPostExecute.
	 */
	boolean isFirstTime;

	LoadRssFeedItemsTask(ClassifiedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

			fragment.activity.setSupportProgressBarIndeterminateVisibility(true);
		}

		fragment.prefManager = new SharedPreferenceManager(fragment.activity);
		fragment.prefManager.connectDB();
		// The preference connection is opened and closed around each access.
		isFirstTime = fragment.prefManager.getBoolean("firstEOffers");
		fragment.prefManager.closeDB();

		if (!isFirstTime) {
			fragment.pDialog = new ProgressDialog(fragment.activity);

			fragment.pDialog
					.setMessage("Loading data for the first time...");

			fragment.pDialog.setIndeterminate(false);
			fragment.pDialog.setCancelable(true);
			fragment.pDialog.show();
		}
	}

	@Override
	protected String doInBackground(String... args) {

		String result = "error";
		String rss_feed_url = args[0];
		fragment.rss_category = args[1];
		flag_is = args[2];

		// A download failure returns "error" before the table is read, so the list keeps whatever
		// adapter it already had.
		try {

			if (flag_is.equalsIgnoreCase("1")) {

				AddClassifiedsSQLite rss_feed_data = new AddClassifiedsSQLite(
						fragment.activity, 1, fragment.category);
				rss_feed_data.add_items_db(rss_feed_url, 1);
			}
		} catch (Exception e) {
			return result;
		}
		final List<Classified> listRssItem = fragment.rdb
				.getAllitems(fragment.rss_category);

		// A fresh empty adapter replaces the old one before any row is published; it is posted to
		// the main thread ahead of every publishProgress, so onProgressUpdate always finds it.
		fragment.activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					if (fragment.rss_category.equalsIgnoreCase("bookmark")) {
					}

					List<Classified> rssItems = new ArrayList<Classified>();
					rssItems.clear();
					fragment.adapter = new ClassifiedRecyclerAdapter(rssItems,
							fragment.activity, fragment.recList,
							R.layout.classified_card_view);
					fragment.recList.setAdapter(fragment.adapter);

				} catch (Exception e) {
					System.out.println("IllegalStateException..............................."
							+ e);
				}

			}
		});

		final List<?> catList = fragment.rdb
				.getAllTrueCategories(fragment.rss_category);

		// With no enabled categories no rows are published, so the list stays empty and only the
		// toast explains why.
		if (catList.size() == 0) {

			fragment.activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						Toast.makeText(
								fragment.activity,
								"Please select categories from filter",
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
					}

				}
			});

			result = "no records";

		} else {

			fragment.global_listRssItem = listRssItem;

			for (Classified item : listRssItem) {
				String desc = item.get_content_encoded();
				if (desc.contains("<img")) {
					desc = desc.substring(0, desc.indexOf("<img"));
				}

				if (desc.length() == 0) {

				}
				// Rows are sent one at a time, so the list fills as onProgressUpdate appends them.
				publishProgress(item);
			}
			result = "ok";
		}

		return result;
	}

	@Override
	protected void onProgressUpdate(final Classified... item) {
		fragment.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					// Each call appends one row and refreshes the whole adapter; failures are
					// ignored so one bad row does not stop the others.
					fragment.adapter.add(item[0]);
					fragment.adapter.notifyDataSetChanged();
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					}
				} catch (IllegalStateException e) {

				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	protected void onPostExecute(String result) {
		// dismiss the dialog after getting all events
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			fragment.activity.setSupportProgressBarIndeterminateVisibility(false);
		}
		if (fragment.swipeLayout.isRefreshing()) {
			fragment.swipeLayout.setRefreshing(false);
		}

		// Both branches dismiss the dialog created in onPreExecute; saving the flag afterwards
		// keeps later loads from showing it.
		if (!isFirstTime) {
			if (result.equals("error") && fragment.pDialog.isShowing()) {
				fragment.pDialog.dismiss();
			} else {
				fragment.pDialog.dismiss();
			}

			fragment.prefManager.connectDB();
			fragment.prefManager.setBoolean("firstEOffers", true);
			fragment.prefManager.closeDB();
		}
		// Re-enables the swipe that onRefresh and the drawer handler disabled, whatever the
		// result.
		fragment.swipeLayout.setEnabled(true);

	}

}
