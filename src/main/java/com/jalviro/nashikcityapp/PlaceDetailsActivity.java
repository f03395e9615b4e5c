/*
 * Shows one place from a list passed in the intent on a Google map, with its marker, a marker for
 * the user's location, and a button that starts turn-by-turn navigation. Each onResume starts
 * GetPlacesDetails to fetch the place's details by id in the background. The result fills in the
 * name, address and a tappable phone link. The stopped flag, set in onStop and cleared in
 * onResume, keeps late results from touching the views. Flurry sessions follow onStart and onStop.
 */
package com.jalviro.nashikcityapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.maphelper.Place;
import com.jalviro.nashikcityapp.maphelper.PlacesService;
import com.jalviro.nashikcityapp.maphelper.UserLocation;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class PlaceDetailsActivity extends ActionBarActivity {

	ArrayList<Place> placesArrayList=null;	
	boolean stopped=false;
	TextView placeName;
	TextView placeAddress;
	TextView placePhone;
	
	int placeSelected;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				
		setContentView(R.layout.activity_place_details);
		
		Intent intent=getIntent();
		
		// The list comes from the "place_bundle" extra and the index from "place_selected", which
		// defaults to 0.
		placesArrayList=intent.getExtras().getParcelableArrayList("place_bundle");
		placeSelected=intent.getIntExtra("place_selected", 0);
		
		placeName=(TextView)findViewById(R.id.txtplace_name);
		placeAddress=(TextView)findViewById(R.id.txtplace_address);
		placePhone=(TextView)findViewById(R.id.txtplace_phone);
		
		final GoogleMap mMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		
		TextView navigateTextView = (TextView) findViewById(R.id.btnnavigation);

		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

		// otherwise show the Play services error dialog
		if (status == ConnectionResult.SUCCESS) {
			navigateTextView.setEnabled(true);
			navigateTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// On a normal map this launches navigation to "google.navigation:q=lat,lng"
					// for the selected place. On any other map type it only switches back to
					// normal, so a second tap navigates.
					if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
						String address=placesArrayList.get(placeSelected).getVicinity().replaceAll(" ", "%20").replaceAll("&", "&amp;");
						Uri gmmIntentUri = Uri.parse("google.navigation:q="+placesArrayList.get(placeSelected).getLatitude()+","+placesArrayList.get(placeSelected).getLongitude());
						showMap(gmmIntentUri);
					} else
						mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}
			});

			try {
				// Adds a "You are here" marker with default hue 30 when a location arrives. A null
				// location adds nothing.
				UserLocation.LocationResult locationResult = new UserLocation.LocationResult() {

					@Override
					public void gotLocation(Location location) {

						if (location != null) {
							mMap.addMarker(new MarkerOptions()
									.title("You are here")
									.position(
											new LatLng(location.getLatitude(),
													location.getLongitude()))
									.icon(BitmapDescriptorFactory
											.defaultMarker(30)));

						}
					}
				};
				UserLocation myLocation = new UserLocation();
				myLocation.getLocation(this, locationResult);
			} catch (Exception ex) {

			}		

			
			// Guards the list reads. The camera first jumps to the place at zoom 15, then animates
			// to the built position at zoom 14 with a 10-degree tilt.
			if(placesArrayList!=null && placesArrayList.size()>0)
			{
				placeName.setText(placesArrayList.get(placeSelected).getName());
				placeAddress.setText(placesArrayList.get(placeSelected).getVicinity());
			mMap.addMarker(new MarkerOptions()
			.title(placesArrayList.get(placeSelected).getName())
			.position(
					new LatLng(placesArrayList.get(placeSelected).getLatitude(),
							placesArrayList.get(placeSelected).getLongitude()))
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.navigationicon))
			.snippet(placesArrayList.get(placeSelected).getVicinity()));
			
			CameraPosition cameraPosition = new CameraPosition.Builder()
			.target(
					new LatLng(placesArrayList.get(placeSelected).getLatitude(),
							placesArrayList.get(placeSelected).getLongitude())).zoom(14)
			.tilt(10) // Sets the tilt of
							// the camera
							// to 10
							// degrees
			.build(); // Creates a
							// CameraPosition
							// from the
							// builder

			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					placesArrayList.get(placeSelected).getLatitude(), placesArrayList
					.get(placeSelected).getLongitude()), 15));
			mMap.animateCamera(CameraUpdateFactory
					.newCameraPosition(cameraPosition));
			}
			
		}
		else 
		{
			navigateTextView.setEnabled(false);
			GooglePlayServicesUtil.getErrorDialog(status, this,
					10).show();
		}	
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();		
		stopped=false;
		// A new task each time, because an AsyncTask instance can be executed only once.
		gp=new GetPlacesDetails(this);
		
		// Passes the selected place's id as the task's only argument.
		gp.execute(placesArrayList.get(placeSelected).getPlaceID());
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
    	FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_api_key));   	    
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		stopped=true;
		
    	FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Opens the URI with ACTION_VIEW. If no app can handle it, a toast asks the user to install a
	 * maps app.
	 */
	public void showMap(Uri geoLocation) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(geoLocation);
		try {
				startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "Please install a maps application",
					Toast.LENGTH_LONG).show();
		}
	}
	

	
	/**
	 * Overload taking a View; it hands the view and this activity to
	 * CommonIntents.switchthisIntent.
	 */
	public void startActivity(View view)
	{		
		CommonIntents.switchthisIntent(view, this);
	}
	
	GetPlacesDetails gp;
	static class GetPlacesDetails extends AsyncTask<String, String, Place> {		

		private Context context;
		private ProgressDialog dialog;
		private final PlaceDetailsActivity activity;
		
		GetPlacesDetails(PlaceDetailsActivity activity)
		{
			super();
			this.activity=activity;
		}


		@Override
		protected Place doInBackground(String... ref) {

			PlacesService gp = new PlacesService(
					"YOUR_GOOGLE_PLACES_API_KEY");
			Place place=null;
			try{
				place=gp.findPlacesDetails(ref[0]);
			}
			catch(Exception ex)
			{
				
			}
			return place;
		}

		@Override
		protected void onPostExecute(final Place place) {
			super.onPostExecute(place);			
			
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					// Skips the update when the activity has stopped or the lookup failed. A null
					// or empty name, address or phone becomes "". The phone is set as an HTML tel:
					// link, and LinkMovementMethod makes it tappable. The phone view is made
					// visible even when the number is empty. Exceptions while updating are
					// swallowed.
					if (!activity.stopped && place!= null) {
						try {
							String displayname = "";
							String displayaddress = "";
							String displayphonenumber = "";

							if (place.getName() != null
									&& place.getName()
											.length() > 0)
								displayname = place.getName();

							if (place.getVicinity() != null
									&& place.getVicinity()
											.length() > 0)
								displayaddress = place.getVicinity();

							if (place.getContactnumber() != null
									&& place.getContactnumber()
											.length() > 0)
								displayphonenumber = place
										.getContactnumber();

							activity.placeName.setText(displayname);
							activity.placeAddress.setText(displayaddress);

							activity.placePhone
									.setMovementMethod(LinkMovementMethod
											.getInstance());
							activity.placePhone.setVisibility(View.VISIBLE);
							activity.placePhone
									.setText(Html
											.fromHtml("<a href=\"tel:"
													+ displayphonenumber
													+ "\">"
													+ displayphonenumber
													+ "</a>"));

						} catch (Exception ex) {

						}
					}
				}
			});
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
