/*
 * Shows feed entries one per page in a ViewPager, opening at a chosen entry. Entries come either
 * from a VIEW intent whose data string is looked up in RSSDatabaseHandler, or from a parcelable
 * list and position in the extras; a VIEW link not found there is sent to ClassifiedsActivity or
 * HtmlActivity and this activity finishes. loadRSSFeedItems trims each entry's HTML into a shorter
 * description in the background and pulls out its date text, then on completion removes duplicates
 * and installs EventsOffersDetailsAdapter at the stored position. The shared position field
 * follows page changes and is reapplied in onResume.
 */
package com.jalviro.nashikcityapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.nashikcityapp.adapter.EventsOffersDetailsAdapter;
import com.jalviro.nashikcityapp.handler.RSSClassifiedHandler;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

public class EventsDetailsOffers extends ActionBarActivity {
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	public static final String TOP_CATEGORY = "com.example.democityapp.TOPCATEGORY";

	/**
	 * Index of the page to show; set from the intent and updated on every page selection.
	 */
	public int position;
	EventsOffersDetailsAdapter adapter;
	public static String TAG = "EventsDetailsOffers";
	private Intent intent;
	ViewPager viewPager;
	String rss_category;
	List<RSSItem> rss_List;
	/**
	 * Filled by the background task and read by onPostExecute; items are only ever added, so each
	 * run of the task appends.
	 */
	List<RSSItem> listRssItem = new ArrayList<RSSItem>();
	ProgressDialog pDialog;
	private RSSDatabaseHandler rdb;


	/**
	 * Recursively detaches background drawable callbacks and empties every ViewGroup from the
	 * given root down, children before parents; any exception is printed and ends the walk.
	 */
	private void unbindDrawables(View view) {
		try {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
		catch(Exception e)
		{
			System.out.println("Catch:............"+e.getMessage());
		}
	}

	/**
	 * Linear search by ID returning the first matching index, or 0 when none match, so an unknown
	 * ID opens the first page.
	 */
	public int findTheListItemPosition(List<RSSItem> itemsList, int id) {

		for (int i = 0; i < itemsList.size(); i++) {

			if (itemsList.get(i).getID() == id) {
				return i;
			}

		}
		return 0;

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.event_details_offers);

		viewPager = (ViewPager) findViewById(R.id.pager);
		// The pager is looked up first because the task started here sets its adapter when it
		// completes.
		onNewIntentCustom(getIntent());		

		try
		{
		// Creates the events folder under external storage if it is absent; failures are printed,
		// not raised.
		File directory = new File(
				Environment.getExternalStorageDirectory(),
				"/media/city_events/.events/");

		if (!directory.exists()) {
			directory.mkdirs();
		}
		}
		catch (Exception e)
		{
			System.out.println("Exception on create details ..."+e.getMessage());
		}

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tears down rootView after super.onDestroy to release drawable references.
		unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}

	// Builds the pager items from the feed entries in the background
	class loadRSSFeedItems extends AsyncTask<String, String, String>   {

		private List<RSSItem> rssItems;
		String flag_is ="";

		/**
		 * Processes every entry of rss_List; the task's arguments are not read and it returns "ok"
		 * when the loop ends.
		 */
		protected String doInBackground(String... args) {

			for (RSSItem rss : rss_List) {

				String scrappedString = rss.getContentEncoded();


				// The description is the content before the first <img tag, or all of it when
				// there is none; "Fair<img src=x>" gives "Fair".
				String description = !scrappedString.contains("<img") ? scrappedString
						: scrappedString.substring(0, scrappedString.indexOf("<img"));



				// An empty description, as when the content starts with an image, becomes "..".
				if (description.length() == 0) {
					description = "..";
				}


				// Line breaks become ~ so the split below yields one piece per line with
				// surrounding whitespace trimmed.
				String contentEncoded = scrappedString
						.replaceAll("(\\r|\\n)", "~");

				ArrayList<String> aList = new ArrayList<String>(
						Arrays.asList(contentEncoded.split("\\s*~\\s*")));


				String startD = "";

				String closeD ="";


				// Scans each line for date and place paragraphs; text after the first > up to </p>
				// is taken, and when no </p> follows on that line the substring throws and the
				// catch takes the rest of the line. For <p class="date">Today</p>, startD becomes
				// "Today".
				for (int i = 0; i < aList.size(); i++) {

					if (aList.get(i).contains("class=\"date\"")) {

						String dateStartIndex = (aList.get(i).substring(aList.get(i).indexOf("class=\"date\"")));
						try
						{
							startD = (dateStartIndex.substring(dateStartIndex.indexOf(">") + 1, dateStartIndex.indexOf("</p>")));
						}
						catch (Exception e)
						{
						startD = (dateStartIndex.substring(dateStartIndex.indexOf(">") + 1, dateStartIndex.length()));
						}
					}
					if (aList.get(i).contains("class=\"place\"")) {
						String dateStartIndex = (aList.get(i).substring(aList.get(i).indexOf("class=\"place\"")));
						try
						{
							closeD = (dateStartIndex.substring(dateStartIndex.indexOf(">") + 1, dateStartIndex.indexOf("</p>")));
						}
						catch (Exception e)
						{
							closeD = (dateStartIndex.substring(dateStartIndex.indexOf(">") + 1, dateStartIndex.length()));
						}
					}


					// Removes the date and place text found so far from the description, matched
					// literally through Pattern.quote; this runs after every line, so text found
					// earlier is stripped again.
					description = description.replaceAll(Pattern.quote(startD),"");
					description = description.replaceAll(Pattern.quote(closeD),"");

				}

				// Everything from a hidden display:none div onward is cut off.
				if (description.contains("<div style=\"display:none;\">")) {

					try
					{
						description = description.substring(0, description.indexOf("<div style=\"display:none;\">"));
					}
					catch (Exception e)
					{
						description = description.substring(0, description.length());
					}
				}

				System.out.println("Here ..............."+rss.getParentCategory());
				// The rebuilt item copies the source fields but carries the trimmed description
				// and puts startD in the slot after the lat-long value; the place text is only
				// stripped, not stored.
				RSSItem item = new RSSItem(rss.getID(), rss.getTitle(),
						rss.getVenue(), description,
						rss.getLink(), rss.isbookmark(),
						rss.getCategory(), rss.getPubdate(),
						rss.getGuid(), rss.getStartDate(),
						rss.getEndDate(), rss.getStartTime(),
						rss.getEndTime(), rss.getLatLong(), startD,
						rss.getImagePath(), rss.getParentCategory(), rss.getContact(), rss.getEntryFee(), rss.getBookLink(), rss.getPostURL());

				listRssItem.add(item);

			}
			return "ok";
		}


		/**
		 * Dismisses the progress dialog, then builds the pager on the UI thread.
		 */
		protected void onPostExecute(final String result) {

			if (result.equals("error")) {

				if (pDialog.isShowing()) {
					pDialog.dismiss();
				}

			} else {
				pDialog.dismiss();
			}


			runOnUiThread(new Runnable() {

				public void run() {


					try{
						
						// drop duplicate items while keeping their order
						LinkedHashSet<RSSItem> hashSetrssitem= new LinkedHashSet<>();
						
				        // LinkedHashSet drops entries that are equal under RSSItem's equals and
				        // hashCode, keeping first-seen order.
				        hashSetrssitem.addAll(listRssItem);
				        ArrayList<RSSItem> rssitemList = new ArrayList<>();
				        rssitemList.addAll(hashSetrssitem);//add list to arraylist
				 
				    
						adapter = new EventsOffersDetailsAdapter(rssitemList, EventsDetailsOffers.this);
						viewPager.setAdapter(adapter);


						// Jumps to the stored position, such as 2 for the third entry.
						viewPager.setCurrentItem(position);


						viewPager
						.setOnPageChangeListener(new OnPageChangeListener() {

							@Override
							public void onPageSelected(int pos) {
								// Records the selected page so onResume can restore it.
								position = pos;

							}

							@Override
							public void onPageScrolled(int arg0, float arg1,
									int arg2) {

							}

							@Override
							public void onPageScrollStateChanged(int arg0) {
							}
						});
					}
					catch(IllegalStateException e)
					{
						// Errors while building the pager are printed and not rethrown.
						System.out.println("IllegalStateException..............................."+e);
						
					}
					
					
					catch(Exception e)
					{
						System.out.println("IllegalStateException..............................."+e);
						
					}

				}
			});

		}



		protected void onPreExecute() {
			super.onPreExecute();

			// A cancelable dialog shown before the background work; onPostExecute and onStop
			// dismiss it.
			pDialog = new ProgressDialog(EventsDetailsOffers.this);
			pDialog.setMessage("Please wait loading data.");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

	}


	/**
	 * Picks the data source from the intent: a VIEW link with data, or extras from an in-app
	 * launch.
	 */
	protected void onNewIntentCustom(Intent intent) {
		String action = intent.getAction();
		String data = intent.getDataString();
		rdb = new RSSDatabaseHandler(this);
		RSSClassifiedHandler rss = new RSSClassifiedHandler(this);

		if (android.content.Intent.ACTION_VIEW.equalsIgnoreCase(action)
				&& data != null) {


			String post_id = data.substring(data.lastIndexOf("/") + 1, data.length());

			// The full data string is matched against stored records; a hit loads every item in
			// that item's category and opens at its index.
			RSSItem item = rdb.recordExists(data);

			if (item != null) {


				if (item.getCategory() != null) {
					rss_List = rdb.getAllitems(item.getCategory());
					position = findTheListItemPosition(rss_List,item.getID());
					new loadRSSFeedItems().execute();

					Log.d(TAG, "HELLO POST URL.........." + rss_List.get(0).getPostURL());

				}


			} else {

				// With no stored event or offer, a classified match opens ClassifiedsActivity with
				// fixed category extras and anything else opens the link in HtmlActivity; both
				// finish this activity so Back skips it.
				if (rss.recordExists(data)!=null)
				{
					rss.recordExists(data);

					Intent intent1 = new Intent(EventsDetailsOffers.this, ClassifiedsActivity.class);
					intent1.putExtra(EXTRA_MESSAGE, "Classified");
					intent1.putExtra(TOP_CATEGORY, "TopOffers");
					intent1.putExtra("title", "EventsActivity");
					startActivity(intent1);

					finish();

				}
				else
				{

					Intent intent1 = new Intent(EventsDetailsOffers.this, HtmlActivity.class);
					intent1.putExtra(EXTRA_MESSAGE, data);
					intent1.putExtra("title", "");
					startActivity(intent1);

					finish();
				}
			}


		} else {
			// The incoming position is lowered by one, so an extra of 3 opens index 2 and a
			// missing extra gives -1.
			position = intent.getIntExtra("position", 0);
			position--;
			rss_category = intent.getStringExtra("category");
			// The list is read under the key "rrs_list", so the sender must use that exact key.
			rss_List = getIntent().getExtras().getParcelableArrayList(
					"rrs_list");

			new loadRSSFeedItems().execute();

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	public void startActivity(View item) {
		CommonIntents.switchthisIntent(item, this);
	}




	@Override
	public void onResume() {
		super.onResume();

		// Re-applies the last known page when the screen comes back.
		viewPager.setCurrentItem(position);


	}


	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the dialog so it is not left showing once the activity stops.
		if (pDialog != null) {
			pDialog.dismiss();
		}
		

	}

}
