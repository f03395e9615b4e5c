/*
 * Shows the movie or drama schedule for one show type and one date as cards, one card per
 * category, built from rows read through MovieDramaHandler. LoadAllShows downloads fresh rows into
 * the database in the background only when given "1". It then renders, on the UI thread, the date
 * picked earlier (m_date_click) or else today. onCreateView skips the download when stored rows
 * are still fresh, swipe-to-refresh always downloads, and getMovieForDate switches the date and
 * type and re-renders. The show type comes from the "mtype" argument, and the host must be a
 * MovieDramaActivity.
 */
package com.jalviro.nashikcityapp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.MovieDramaActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.SelectDateBaseAdapter;
import com.jalviro.nashikcityapp.handler.AddMovieSQLite;
import com.jalviro.nashikcityapp.handler.MovieDramaHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.MovieDrama;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.ObservableScrollView;
import com.jalviro.nashikcityapp.helper.TimeDifference;
import com.jalviro.nashikcityapp.parser.JSONParser;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import android.os.AsyncTask;

import org.json.JSONArray;

public class MoviesFragment extends Fragment implements
SwipeRefreshLayout.OnRefreshListener {
	
	private ProgressDialog pDialog;
	private SharedPreferenceManager prefManager;
	Activity eventsMovieActivity;
	
	private SlidingUpPanelLayout slidepanel;
	private SelectDateBaseAdapter global_selectdatebase_adapter;
	public final static String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	/**
	 * Argument key for the show type that is passed on to MovieDramaHandler.getMovies.
	 */
	public final static String M_TYPE = "mtype";
	List<MovieDrama> resultList = new ArrayList<MovieDrama>();

    String mtype;
	private String lastTimeStamp;
	private final static String TAG_MOVIE_TIMESTAMP = "LastTimeStamp_Movie_Drama";
	private final static String TAG_MOVIE_JSON = "movies";
	JSONParser jParser = new JSONParser();
	JSONArray shows = null;
	static String url_all_shows = "";

	SwipeRefreshLayout swipeLayout;
	private ObservableScrollView sv;
	LinearLayout lm;
	 BitmapFactory.Options options;
	 NetworkConnection ci;
	 HashMap<Integer, String> hmapMoviePoster;
	 MovieDramaHandler mdh;
	 /**
	  * Date and type last picked through getMovieForDate; while m_date_click is null, each load
	  * renders today's date.
	  */
	 String m_date_click, m_type_click;
	 View mrootView;
	 public MoviesFragment() {
	}
	 /**
	  * Lowercases the whole string with the default locale, then uppercases the first letter at
	  * the start and the first letter after any whitespace, '.' or '/'. Other non-letters do not
	  * start a new word. For example, "NASHIK road/cbs" becomes "Nashik Road/Cbs" and "3d" becomes
	  * "3D".
	  */
	 public static String capitalizeString(String string) {
		 char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
		 boolean found = false;
		 for (int i = 0; i < chars.length; i++) {
			 if (!found && Character.isLetter(chars[i])) {
				 chars[i] = Character.toUpperCase(chars[i]);
				 found = true;
			 } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='/') { // You can add other chars here
				 found = false;
			 }
		 }
		 return String.valueOf(chars);
	 }

	/**
	 * Stores the pick in fields first, so a later LoadAllShows, such as one from a swipe refresh,
	 * keeps rendering this date. The redraw runs on the UI thread because it rebuilds views, and
	 * any exception from it is dropped.
	 */
	public void getMovieForDate(String showDate, String showType) {
		m_date_click = showDate;
		m_type_click = showType;
		eventsMovieActivity.runOnUiThread(new Runnable() {
			public void run() {

				try {

					showMovieDetails(m_type_click, m_date_click);
				} catch (Exception ex) { }
			}
		});
	}
	 
	 @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.fragment_movie_drama,
					container, false);
		 	
		 	lm = (LinearLayout) rootView.findViewById(R.id.sv_linearlayout);
		 	setHasOptionsMenu(true);
			eventsMovieActivity = getActivity();
			mdh = new MovieDramaHandler(eventsMovieActivity);
			ci = new NetworkConnection(eventsMovieActivity);
			Resources res = getResources();
			
			url_all_shows = "http://backend.example/"+"nasikcityapp/movie_json/"+ "get_movies_details.php";
			// Requires arguments with an M_TYPE entry; with no arguments, getArguments() returns
			// null and this line throws.
			mtype = getArguments().getString(M_TYPE);
			
		 	swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);

		 	// Stored rows that are still fresh are shown without downloading
		 	if(mdh.hasRows() != 0 && !TimeDifference.getTimeStamp(TAG_MOVIE_JSON,TAG_MOVIE_TIMESTAMP, eventsMovieActivity)){
			 	// "0" makes LoadAllShows skip the download and only render the stored rows.
			 	new LoadAllShows(this).execute("0");
		 	}else{
	 			// Converts 24dp to pixels for the current density (for example 48 px at density
	 			// 2.0) and uses it as the offset for the refresh spinner.
	 			int statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24, getResources().getDisplayMetrics());
	 			swipeLayout.setProgressViewOffset(false, 0, statusBarHeight);
	 			swipeLayout.setRefreshing(true);
	 			// "1" downloads first; the spinner started here is stopped in onPostExecute.
	 			new LoadAllShows(this).execute("1");		 		
		 	}
		 	
		 	// Listeners
		 	sv = (ObservableScrollView) rootView.findViewById(R.id.sv_linearlayout_parent);
		 	
		 	swipeLayout.setOnRefreshListener(this);
			swipeLayout.setColorScheme(R.color.holo_blue_bright,
					R.color.holo_green_light,
					R.color.holo_orange_light,
					R.color.holo_red_light);
			
			((MovieDramaActivity) eventsMovieActivity)
			.setFragmentID(this.getId());

		 	mrootView= rootView;
		 	
		 	return rootView;
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     item.getItemId();
		return super.onOptionsItemSelected(item);
	 }
	 
	 @Override
		public void onRefresh() {
			// Swipe stays disabled until onPostExecute re-enables it, so another pull does not
			// start a second download while one is running.
			new LoadAllShows(this).execute("1");
			swipeLayout.setRefreshing(true);
			swipeLayout.setEnabled(false);
	 }

	 // Downloads the shows into the database when asked to, then shows the list
	 static class LoadAllShows extends AsyncTask<String, String, String> {
		 AddMovieSQLite addMSQLite;
		 final MoviesFragment fragment;
		 int flag = 0;
			LoadAllShows(MoviesFragment fragment) {
				this.fragment = fragment;
			}
		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
		 }
		 // getting JSON string from URL
		 @Override
		 protected String doInBackground(String... args) {
			 // Only a flag equal to "1", ignoring case, downloads from url_all_shows into the
			 // database through AddMovieSQLite; any other flag does nothing here. A failure is
			 // printed, and the task still goes on to render the stored rows.
			 String flag = args[0];
			 try {
				 if (flag.equalsIgnoreCase("1")) {						
					 addMSQLite = new AddMovieSQLite(fragment.eventsMovieActivity,1);
					 addMSQLite.add_items_db(url_all_shows);					 
				 }
			 } catch (Exception e) {
				 System.out.println(e.getMessage());
				 e.printStackTrace();
			 }
			 return null;
		 }
		 @Override
		 protected void onPostExecute(String file_url) {
			 // Runs on the UI thread. It stops the spinner, re-enables swipe, then renders the
			 // date picked through getMovieForDate, or today formatted as yyyy-MM-dd when none has
			 // been picked.
			 if(fragment.swipeLayout.isRefreshing()){
				 fragment.swipeLayout.setRefreshing(false);
			 }
			 fragment.eventsMovieActivity.runOnUiThread(new Runnable() {
				 public void run() {
					 fragment.swipeLayout.setEnabled(true);
					 try {
						 Date t_date = new Date();
						 String time_stamp = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(t_date);
						 if(fragment.m_date_click == null) 
							 fragment.showMovieDetails(fragment.mtype, time_stamp );
						 else
							 fragment.showMovieDetails(fragment.mtype, fragment.m_date_click );
					 } catch (Exception ex) { }
				 }
				
			 });
		 }

	 } 

	 /**
	  * Rebuilds the list from scratch on each call. It clears lm, reads a category-to-shows map
	  * for the type and date, and adds one card per category in the map's iteration order. Each
	  * card holds the uppercased category name, then each show's uppercased theatre name followed
	  * by its show time. An empty map yields a single "No movie schedule for the date:" line with
	  * the date appended.
	  */
	 @SuppressLint({"ResourceAsColor", "UseSparseArrays"})
	 public void showMovieDetails(String m_type, String sDate){
		 Context context = eventsMovieActivity.getApplicationContext();
		 hmapMoviePoster = new HashMap<Integer, String>();	
		 lm.removeAllViews();

		 LinkedHashMap<String, List<MovieDrama>> cats = new LinkedHashMap<String, List<MovieDrama>>();			
		 cats = mdh.getMovies(m_type, sDate);

		 int sz = cats.size();

		 TextView show_name = null;
		 TextView time = null;

		 Resources res = eventsMovieActivity.getResources();

		 LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
				 ViewGroup.LayoutParams.MATCH_PARENT,
				 ViewGroup.LayoutParams.WRAP_CONTENT);

		 // 10 px margins on all four sides of each card.
		 params_linear.setMargins(10,10,10,10);
		 if(sz > 0){
			 for (String cat : cats.keySet()){
				 CardView cv = new CardView(new ContextThemeWrapper(eventsMovieActivity, R.style.CardViewLayout), null, 0);
				 cv.setLayoutParams(params_linear);
				 LinearLayout ll = new LinearLayout(new ContextThemeWrapper(eventsMovieActivity, R.style.LinearLayoutInsideCard));
				 ll.setOrientation(LinearLayout.VERTICAL);
				 TextView category_name = new TextView(context);
				 String m_cat = cat.toUpperCase(Locale.US);
				 category_name.setText(m_cat);
				 category_name.setGravity(Gravity.CENTER_HORIZONTAL);
				 category_name.setPadding(10, 20, 10, 10);
				 category_name.setTextColor(res.getColor(R.color.main_text_color));
				 category_name.setTypeface(null, Typeface.BOLD);
				 category_name.setCompoundDrawablePadding(20);
				 category_name.setTextSize(18);
				 ll.addView(category_name);				 
				 List<MovieDrama> c_lst = cats.get(cat);
					 for(MovieDrama cl: c_lst){
						 show_name = new TextView(context);
						 String s_n = cl.getTheatreName().toUpperCase(Locale.US);
						 show_name.setText(s_n);
						 show_name.setPadding(20, 0, 0, 0);
						 show_name.setTextColor(res.getColor(R.color.main_text_dark_color));
						 show_name.setTypeface(null, Typeface.BOLD);
						 ll.addView(show_name); 
						 
						 time = new TextView(context);
						 time.setText(cl.getShowTime());
						 time.setPadding(20, 0, 0, 0);
						 
						 LinearLayout.LayoutParams params_linear1 = new 
								 LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						 // A 10 px gap below each show time separates it from the next theatre
						 // name.
						 params_linear1.setMargins(0, 0, 0, 10);
				 		time.setLayoutParams(params_linear1);
				 	 	time.setTextColor(res.getColor(R.color.main_text_dark_color)); 				 	 	

				 		ll.addView(time); 
					 }
					 cv.addView(ll);
					 lm.addView(cv);				 
			 }
		 }else{
			 TextView contact_name = new TextView(context);
			 contact_name.setText("No movie schedule for the date:"+ sDate);
			 contact_name.setTextSize(20);
			
			 contact_name.setTextColor(eventsMovieActivity.getResources().getColor(R.color.main_text_dark_color));
			 lm.addView(contact_name);
		 }

	 }
	 /**
	  * Makes skip keep going until n bytes are skipped or EOF is reached. When the wrapped
	  * stream's skip returns 0, one byte is read to tell a stall from EOF: a byte read counts as
	  * one skipped, and -1 stops the loop. For n = 5, underlying skips of 3 then 0 (with a byte
	  * read) reach 4; a further 0 with -1 from read returns 4.
	  */
	 static class FlushedInputStream extends FilterInputStream {
		    public FlushedInputStream(FileInputStream inputStream) {
		        super(inputStream);
		    }

		    @Override
		    public long skip(long n) throws IOException {
		        long totalBytesSkipped = 0L;
		        while (totalBytesSkipped < n) {
		            long bytesSkipped = in.skip(n - totalBytesSkipped);
		            if (bytesSkipped == 0L) {
		                int b = read();
		                if (b < 0) {
		                    break;  // we reached EOF
		                } else {
		                    bytesSkipped = 1; // we read one byte
		                }
		            }
		            totalBytesSkipped += bytesSkipped;
		        }
		        return totalBytesSkipped;
		    }
		}
}
