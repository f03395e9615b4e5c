/*
 * Shows the details of one route chosen elsewhere, taken entirely from intent extras. onCreate
 * picks a layout from the "activity" extra, then getCityBus fills it for city bus and auto routes,
 * or getSTBUS fills it for bus-stand routes. In both cases a toggle listener shows or clears extra
 * text. The listeners read the fields stops, arrival, txtRouteStops and tvArrival, so these must
 * be assigned before the toggle can be used. capitalizeString title-cases the names and stop lists
 * shown.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.ObservableScrollView;
import com.flurry.android.FlurryAgent;

import java.util.Locale;

public class DetailedRoute extends ActionBarActivity {
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	private ObservableScrollView sv;
	TextView txtRouteStops;
	private String activity_title;
	String stops, arrival;
	TextView tvArrival;

	/**
	 * Lowercases the string, then uppercases the first letter after the start, whitespace, '.' or
	 * '/'. Non-letters do not end the search, so "old CBS/nashik road" becomes "Old Cbs/Nashik
	 * Road" and "12a" becomes "12A". Newlines count as whitespace, so each stop on its own line is
	 * capitalized.
	 */
	public static String capitalizeString(String string) {
		char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
		boolean found = false;
		for (int i = 0; i < chars.length; i++) {
			if (!found && Character.isLetter(chars[i])) {
				chars[i] = Character.toUpperCase(chars[i]);
				found = true;
			} else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '/') {
				found = false;
			}
		}
		return String.valueOf(chars);
	}

	private void getSTBUS(){
		Intent intent = getIntent();
		TextView txtRouteName = (TextView)findViewById(R.id.txtRouteName);
		TextView txtDeparture = (TextView)findViewById(R.id.txtRouteDeparture);
		TextView txtStand = (TextView)findViewById(R.id.txtRouteStand);
		tvArrival = (TextView)findViewById(R.id.txtRouteArrivalTime);
		final ToggleButton toggle = (ToggleButton)findViewById(R.id.toggleButton);

		String route_name = intent.getStringExtra("route_name");
		String route_departure = intent.getStringExtra("route_departure");
		String route_stand = intent.getStringExtra("route_stand");
		arrival = intent.getStringExtra("route_arrival");

		// With an empty arrival string there is nothing to reveal, so the toggle is hidden.
		if(arrival.length() == 0)
			toggle.setVisibility(View.GONE);

		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) { 
				if (isChecked) { 
					try{
						SpannableStringBuilder str = new SpannableStringBuilder(arrival);
						// Only strings longer than 10 characters get their first 8 characters
						// colored green. Text after the first ':' is always set black; with no
						// ':', indexOf gives -1 and the whole string turns black. Any span error
						// leaves tvArrival unchanged.
						if(arrival.length() > 10)
							str.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.title_green)), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						str.setSpan( new ForegroundColorSpan(Color.BLACK), arrival.indexOf(":") + 1 , arrival.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						tvArrival.setText(str);
					}catch(IndexOutOfBoundsException outOfBound){} catch(Exception e){}
				} else { 
					tvArrival.setText("");
				} 
			}
		});

		// The plain text is set first, so the departure still shows if the spans below fail.
		txtRouteName.setText(route_name);
		txtDeparture.setText(route_departure);
		
		SpannableStringBuilder str = new SpannableStringBuilder(route_departure);
		if(route_departure.length() > 10){
			try{
				// For "Departure: 10:30", the first 10 characters "Departure:" turn green and
				// everything after index 9, the first ':', turns black.
				str.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.title_green)), 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				str.setSpan( new ForegroundColorSpan(Color.BLACK), route_departure.indexOf(":") + 1 , route_departure.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				txtDeparture.setText(str);
			}catch(IndexOutOfBoundsException outOfBound){} catch(Exception e){}
		}
		txtStand.setText(" " + route_stand);
	}

	public void getCityBus(){

		final TextView txtRouteTime = (TextView)findViewById(R.id.txtRouteTime);
		TextView txtRouteName = (TextView)findViewById(R.id.txtRouteName);
		txtRouteStops = (TextView)findViewById(R.id.txtRouteStops);
		final ToggleButton toggle = (ToggleButton)findViewById(R.id.toggleButton);

		Intent intent = getIntent();

		String src =  intent.getStringExtra("source");
		String dest =  intent.getStringExtra("destination");
		String route_name = intent.getStringExtra("route_name");
		String route_time = intent.getStringExtra("route_time");
		stops = intent.getStringExtra("route_stops");

		String route_name_lc = route_name.toLowerCase(Locale.US);
		String leftName, rightName;
		try{
			// Splits at the first "to" in the lowercased name. For "CBS TO NASHIK ROAD", indexOf
			// is 4, so the result is "Cbs " + "to" + " Nashik Road". With no "to", substring(0,
			// -1) throws, and route_name keeps its original text.
			leftName = route_name_lc.substring(0, route_name_lc.indexOf("to"));
			rightName = route_name_lc.substring(route_name_lc.indexOf("to") + 2, route_name.length());
			route_name = capitalizeString(leftName) + "to" + capitalizeString(rightName);
		} catch (StringIndexOutOfBoundsException e){}

		try{
			// A null source or destination throws here and falls back to the route name as title.
			// When both are empty, no branch runs and the title is left unchanged.
			if(src.length() > 0 && dest.length() > 0)
				setTitle(src + " to " + dest);
			else if(src.length() > 0)
				setTitle("Results for " +src);
			else if(dest.length() > 0)
				setTitle("Results for " +dest);
		} catch (NullPointerException e){
			setTitle(route_name);
		}

		// A time longer than 3 characters counts as a real timetable entry. It is shown only for
		// "City Bus Time Table"; for other activities the time view is hidden.
		if(route_time.length() > 3){
			txtRouteName.setText(route_name);
			if(activity_title.equalsIgnoreCase("City Bus Time Table"))
				txtRouteTime.setText(route_time);
			else txtRouteTime.setVisibility(View.GONE);
		}
		else{
			String busStopsTxt = "Bus stops for " + route_name;
			// The listener is attached further down, so checking the toggle here fires nothing,
			// and the stops text is set by hand instead.
			toggle.setChecked(true);
			String stopString = stops.trim();
			// Existing line breaks are removed first, then each comma becomes a line break. For
			// example, "CBS,Dwarka" shows as " Cbs" and "Dwarka" on separate lines.
			stopString = stopString.replace(System.getProperty("line.separator"), "");
			stopString = stopString.replace(",", System.getProperty("line.separator"));
			txtRouteStops.setText(" " + capitalizeString(stopString));
			txtRouteName.setText(busStopsTxt);
			txtRouteTime.setText("We are working with bus depot to find out times for this routes.");
		}

		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) { 
				if (isChecked) { 
					String stopString = stops.trim();
					stopString = stopString.replace(System.getProperty("line.separator"), "");
					stopString = stopString.replace(",", System.getProperty("line.separator"));
					txtRouteStops.setText(" " + capitalizeString(stopString));
				} else { 
					txtRouteStops.setText("");
				} 
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent intent = getIntent();
		activity_title = intent.getStringExtra("activity");

		// The "activity" extra must be present, because equalsIgnoreCase is called on it directly.
		// Its value decides which layout and fill method are used.
		if(activity_title.equalsIgnoreCase("City Bus Time Table") || activity_title.equalsIgnoreCase("Auto Routes")){
			setContentView(R.layout.custom_activity_city_detailedroute);
			getCityBus();
		}
		else if(getIntent().getStringExtra("activity").equalsIgnoreCase("STBUs")){
			setContentView(R.layout.custom_activity_stbus_detailed_route);
			getSTBUS();
		}

		sv = (ObservableScrollView) findViewById(R.id.scrollView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session for this activity each time it leaves the screen.
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Unlike the listener in getCityBus, this shows the stops string only capitalized, with commas
	 * left in place.
	 */
	public void onToggleClicked(View view) {
		boolean on = ((ToggleButton) view).isChecked();

		if (on) {
			txtRouteStops.setText(capitalizeString(stops));
		} else {
			txtRouteStops.setText("");
		}
	}

	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Inflates the same city route layout that onCreate uses for city bus and auto routes.
			View rootView = inflater.inflate(R.layout.custom_activity_city_detailedroute, container, false);
			return rootView;
		}
	}

	/** Switches to the screen for the clicked view */
	public void startActivity(View view) {
		
		CommonIntents.switchthisIntent(view, DetailedRoute.this);
	}
}
