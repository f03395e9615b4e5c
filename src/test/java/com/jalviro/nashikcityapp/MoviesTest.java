/*
 * Robolectric tests of MovieDramaActivity's schedule. The tests publish JSON listings at URL
 * through site.put, open the activity, settle the site rule and read the schedule cards back as
 * text. show() writes one listing and putShows() wraps listings in the reply object. text()
 * flattens a view tree into its TextViews' texts, each followed by '|'. The cases cover priority
 * order and grouping of theatres per movie, the date grid, the message for an empty date, pull to
 * refresh, and keeping or reloading the stored schedule by its timestamp.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

	static final String URL = "/nasikcityapp/movie_json/get_movies_details.php";
	/**
	 * Both dates are computed once, when the class loads. TOMORROW adds 24 × 60 × 60 × 1000 =
	 * 86,400,000 ms to the current time.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	static final String TOMORROW = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
			.format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));

	@Rule
	public Site site = new Site();

	/**
	 * Values are pasted into the JSON unescaped, so no argument may contain a double quote or a
	 * backslash.
	 */
	static String show(String id, String theatreId, String name, String theatre, String times, String date, String priority) {
		return "{\"movie_id\":\"" + id + "\",\"theatre_id\":\"" + theatreId + "\",\"movie_name\":\"" + name
				+ "\",\"theatre_name\":\"" + theatre + "\",\"show_time\":\"" + times + "\",\"date\":\"" + date
				+ "\",\"type\":\"movie\",\"movie_info\":\"\",\"movie_priority\":\"" + priority + "\"}";
	}

	void putShows(String... shows) throws Exception {
		site.put(URL, "{\"success\":1,\"movies\":[" + String.join(",", shows) + "]}");
	}

	MovieDramaActivity open(Intent intent) {
		MovieDramaActivity activity = Robolectric.buildActivity(MovieDramaActivity.class, intent).setup().get();
		site.settle();
		return activity;
	}

	/**
	 * A TextView gives its text plus '|'. A ViewGroup gives its children's results in order, and
	 * any other view gives "". For example, a card holding TextViews "A" and "B" gives "A|B|".
	 */
	static String text(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + "|";
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(text(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}

	static ViewGroup schedule(MovieDramaActivity activity) {
		return (ViewGroup) activity.findViewById(R.id.sv_linearlayout);
	}

	@Test
	public void movieTileShowsTodaysCardsAndAnotherDateOnTap() throws Exception {
		// Three listings fall today across two movies, and River Bank plays at two theatres.
		// Monsoon has one more show tomorrow, which must not appear until that date is chosen.
		putShows(show("1", "1", "River Bank", "City Pride", "10:00 AM, 6:00 PM", TODAY, "2"),
				show("1", "2", "River Bank", "Central", "9:00 PM", TODAY, "2"),
				show("2", "1", "Monsoon", "City Pride", "3:30 PM", TODAY, "5"),
				show("2", "1", "Monsoon", "City Pride", "11:00 AM", TOMORROW, "5"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.moviedrama).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MovieDramaActivity.class.getName(), intent.getComponent().getClassName());

		MovieDramaActivity activity = open(intent);
		ViewGroup cards = schedule(activity);
		// One card per movie showing today. Monsoon, with priority 5, comes before River Bank,
		// with priority 2.
		assertEquals(2, cards.getChildCount());
		// Higher priority first; each theatre with its show times
		assertEquals("MONSOON|CITY PRIDE|3:30 PM|", text(cards.getChildAt(0)));
		assertEquals("RIVER BANK|CITY PRIDE|10:00 AM, 6:00 PM|CENTRAL|9:00 PM|", text(cards.getChildAt(1)));

		GridView dates = (GridView) activity.findViewById(R.id.horizontalListView);
		// One grid entry per distinct date in the listings: today and tomorrow.
		assertEquals(2, dates.getCount());
		View tomorrow = dates.getAdapter().getView(1, null, dates);
		assertEquals(View.VISIBLE, tomorrow.findViewById(R.id.datetextselector).getVisibility());
		// Tapping tomorrow hides that cell's selector marker and rebuilds the cards from
		// tomorrow's listings only.
		dates.performItemClick(tomorrow, 1, 1);
		assertEquals(View.INVISIBLE, dates.getAdapter().getView(1, null, dates)
				.findViewById(R.id.datetextselector).getVisibility());
		assertEquals(1, cards.getChildCount());
		assertEquals("MONSOON|CITY PRIDE|11:00 AM|", text(cards.getChildAt(0)));
	}

	@Test
	public void emptyDateSaysSoAndPullToRefreshDownloadsAgain() throws Exception {
		putShows(show("1", "1", "River Bank", "City Pride", "6:00 PM", TOMORROW, "1"));
		MovieDramaActivity activity = open(new Intent());
		// Today has no listings, so the schedule holds just the message with today's date.
		assertEquals("No movie schedule for the date:" + TODAY + "|", text(schedule(activity)));

		putShows(show("3", "1", "Night Train", "City Pride", "8:00 PM", TODAY, "1"));
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
		((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
		// The spinner stays on until the new download is settled.
		assertTrue(swipe.isRefreshing());
		site.settle();
		assertEquals("NIGHT TRAIN|CITY PRIDE|8:00 PM|", text(schedule(activity)));
		assertTrue(swipe.isEnabled());
	}

	@Test
	public void freshScheduleIsKeptAndStaleOneDownloadedOnOpen() throws Exception {
		putShows(show("1", "1", "River Bank", "City Pride", "6:00 PM", TODAY, "1"));
		open(new Intent());
		putShows(show("3", "1", "Night Train", "City Pride", "8:00 PM", TODAY, "1"));
		// The second open keeps the schedule stored by the first, so the Night Train listing put
		// after it is not fetched.
		assertEquals("RIVER BANK|CITY PRIDE|6:00 PM|", text(schedule(open(new Intent()))));

		SharedPreferenceManager pref = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		pref.connectDB();
		// An old "LastTimeStamp_Movie_Drama" marks the stored schedule as stale, so the next open
		// downloads again and shows Night Train.
		pref.setString("LastTimeStamp_Movie_Drama", "01/01/2000 10:00:00");
		pref.closeDB();
		assertEquals("NIGHT TRAIN|CITY PRIDE|8:00 PM|", text(schedule(open(new Intent()))));
	}
}
