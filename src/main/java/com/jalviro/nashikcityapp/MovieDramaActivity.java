package com.jalviro.nashikcityapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalviro.nashikcityapp.adapter.SelectDateBaseAdapter;
import com.jalviro.nashikcityapp.adapter.TabsMovieAdapter;
import com.jalviro.nashikcityapp.fragments.MoviesFragment;
import com.jalviro.nashikcityapp.handler.MovieDramaHandler;
import com.jalviro.nashikcityapp.helper.CommonIntents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The movie schedule: MoviesFragment in a ViewPager, and a strip of the dates that have shows;
 * a tapped date is shown by the fragment.
 */
public class MovieDramaActivity extends ActionBarActivity {

	int fragmentID;
	GridView dateList;
	SelectDateBaseAdapter dateAdapter;
	// The dates of the strip as "yyyy-MM-dd", the key of the stored shows
	List<String> showDates = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_drama);
		setTitle(R.string.title_activity_movie_drama);
		dateList = (GridView) findViewById(R.id.horizontalListView);
		dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dateAdapter.setSelectedPosition(position);
				dateAdapter.notifyDataSetChanged();
				MoviesFragment fragment = (MoviesFragment) getSupportFragmentManager().findFragmentById(fragmentID);
				fragment.getMovieForDate(showDates.get(position), "movie");
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabsMovieAdapter(getSupportFragmentManager()));
	}

	/**
	 * Called by MoviesFragment once it has queued its download; the dates are read after it, as
	 * AsyncTasks run one at a time.
	 */
	public void setFragmentID(int id) {
		fragmentID = id;
		new LoadShowDates().execute();
	}

	class LoadShowDates extends AsyncTask<Void, Void, List<String>> {
		@Override
		protected List<String> doInBackground(Void... params) {
			List<String> dates = new MovieDramaHandler(MovieDramaActivity.this).getShowDates("movie");
			Collections.sort(dates);
			return dates;
		}

		@Override
		protected void onPostExecute(List<String> dates) {
			SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			List<List<String>> strip = new ArrayList<List<String>>();
			showDates = new ArrayList<String>();
			for (String date : dates) {
				try {
					Date d = key.parse(date);
					strip.add(Arrays.asList(new SimpleDateFormat("EEE", Locale.US).format(d),
							new SimpleDateFormat("dd", Locale.US).format(d),
							new SimpleDateFormat("MMM", Locale.US).format(d)));
					showDates.add(date);
				} catch (ParseException e) {
					System.out.println("Show date : " + e.getMessage());
				}
			}
			dateAdapter = new SelectDateBaseAdapter(strip, showDates.indexOf(key.format(new Date())), MovieDramaActivity.this);
			dateList.setAdapter(dateAdapter);
		}
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
