/*
 * Runs a background task that, when its sync flag is "1", passes a feed URL and category to
 * AdditemSQLite and then notifies the delegate.
 */
package com.jalviro.nashikcityapp.helper;

import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;

import com.jalviro.nashikcityapp.handler.AdditemSQLite;

public class EventsOffersAsync extends AsyncTask<String, RSSItem, String> {
	private final ActionBarActivity context;
	public AsyncResponseEventsOffers delegate = null;

	public EventsOffersAsync(ActionBarActivity activity) {
		context = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// params must hold URL, category and flag in that order; fewer than three throws here,
		// outside the try, so the task fails instead of returning "error".
		String result = "error",url = params[0],category = params[1];
		String event_offer_sync = params[2];

		try{

			if(event_offer_sync.equalsIgnoreCase("1")){
				new AdditemSQLite(this.context, 1, category).add_items_db(url, 1,null);
				// The delegate is called on the background thread and must be set before execute;
				// if it is null the NullPointerException is caught and the result stays "error".
				delegate.processFinishAddingFeed();
			}
			// A flag other than "1" skips the work and still returns "ok".
			result = "ok";
		}catch (Exception e) {
			// failures leave the result as "error"
		}
		return result;
	}

}
