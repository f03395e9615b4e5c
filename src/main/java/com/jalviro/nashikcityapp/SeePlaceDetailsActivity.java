/*
 * Shows one tourist spot passed in through intent extras: its name, HTML description, optional
 * distance and optional image, and offers a route to its coordinates. onCreate reads the extras
 * and fills the views. When an image name is present, onCreate hands it to BitmapWorkerTask, which
 * downloads the file into external storage if it is absent and decodes it through the static
 * sampling helpers here. displayRoute parses the coordinate extra and opens RoadRoute, and a
 * Flurry session runs from onStart to onStop.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.ObservableScrollView;
import com.jalviro.nashikcityapp.helper.ResizableImageView;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeePlaceDetailsActivity extends ActionBarActivity {

	String spot_name, spot_details, image_name, spot_distance;
	public String spot_latitude;
	private static final String TAG = "MyActivity";
	
	
	
	double latitude, longitude;
	NetworkConnection ci;
	private ImageView f_location;
	private ObservableScrollView sv;
	private Resources res;
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	/**
	 * Returns a power-of-two divisor for BitmapFactory so the decoded image stays near or above
	 * the requested size. Example: a 1600x1200 file with 100x100 requested halves to 800 and 600,
	 * then the loop goes 1, 2, 4, 8 and stops because 600/8=75 is not over 100, giving 8 and a
	 * decoded size of about 200x150. An image already within the request keeps 1.
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int heightRatio = height / 2;
			final int widthRatio = width / 2;

			// Keep doubling inSampleSize while both halved dimensions still
			// exceed the requested height and width.
			while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Reads from the same images folder that BitmapWorkerTask downloads into. The bounds-only pass
	 * has to run before calculateInSampleSize, which reads the outWidth and outHeight it fills.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String name, int reqWidth, int reqHeight) {
		
		// First decode with inJustDecodeBounds=true to check dimensions
		// path of current storage 
		String path=Environment.getExternalStorageDirectory().getPath()+"/media/city_events/.images/"+name;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}	

	// Decodes a bitmap from the app's assets
	private Bitmap getBitmapFromAsset(String strName)
	{
		AssetManager assetManager = getAssets();
		InputStream istr = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		return bitmap;
	}
	
	/**
	 * Needs spot_latitude to hold two comma-separated numbers. For example, "19.99 , 73.78" yields
	 * 19.99 and 73.78, which go to RoadRoute as the double extras "latitude" and "longitude". With
	 * no network, only the settings alert is shown.
	 */
	public void displayRoute(View v)
	{
		if (!ci.isNetworkAvailable()) {
			ci.showSettingsAlert();
		}
		else {
			
		
				Intent intent = new Intent(SeePlaceDetailsActivity.this, RoadRoute.class);
				
				// Split on commas, allowing spaces on either side
				List<String> latLong = Arrays.asList(spot_latitude.split("\\s*,\\s*"));
				latitude = Double.parseDouble(latLong.get(0));
				longitude = Double.parseDouble(latLong.get(1));
				intent.putExtra("latitude",latitude);
				intent.putExtra("longitude", longitude);
				startActivity(intent);		
			
		}
	}
	// Loads the image into the given view in the background
	public void loadBitmap(String imageKey, ImageView imageView) 
	{
		// The task shows the ctp_iv_loader overlay, fetches the file if it is absent and decodes
		// it with a target of about 100x100. It holds the view through a WeakReference, so the
		// task does not keep the view alive.
		BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
		task.execute(imageKey);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
			
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.list_child_view);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setBackgroundColor(Color.parseColor("#33000000"));
		
		// These extra keys match the ones TouristActivity puts when a child row is tapped; any of
		// them is null if it was not put. A null spot_latitude hides the location icon.
		Intent intent = getIntent();
		ci=new NetworkConnection(SeePlaceDetailsActivity.this);
		res =getResources();
		spot_name = intent.getStringExtra("spotname");
		spot_distance = intent.getStringExtra("spotdistance");
		spot_details = intent.getStringExtra("spotdescription");
		spot_latitude = intent.getStringExtra("spotlatlong");
		image_name = intent.getStringExtra("spotimage");
		
		//make the location picker disable
		f_location = (ImageView)findViewById(R.id.ime_f_location);
		
		Log.d("SeePlaceDetailsActivity", "Image Name..." +spot_latitude);
		if (spot_latitude==null){
			f_location.setVisibility(View.GONE);
		}
		else{
			// for location picker
			f_location.setVisibility(View.VISIBLE);
		}
		
        DisplayMetrics outMetrics = new DisplayMetrics (); 
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int widthPixels  = outMetrics.widthPixels;
       
		SpannableString s = new SpannableString(spot_name);
		setTitle(s);
		TextView tvName = (TextView) findViewById(R.id.tv_spotname);
		TextView details = (TextView)findViewById(R.id.tv_finanical_details);
		TextView distance = (TextView)findViewById(R.id.tv_spotdistance);
		distance.setTypeface(null, Typeface.BOLD);
		tvName.setTypeface(null, Typeface.BOLD);
		// Image loading starts before the description is set. On screens 800 px wide or more, the
		// image view is switched to full width with wrapped height.
		if (image_name==null){
			details.setText(Html.fromHtml(spot_details));
		}
		else {
			ResizableImageView iv = (ResizableImageView)findViewById(R.id.iv_spotimage);	
			
			loadBitmap(image_name, iv);
			String details_text = spot_details;
			if (widthPixels >=800){
				RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				iv.setLayoutParams(lparams);
			}
			details.setText(Html.fromHtml(details_text));
		}
		tvName.setText(spot_name);
		// For example, "5 km" is shown as "5 km from CBS"; without a distance the view is removed
		// from the layout.
		if ( spot_distance!=null) {
		distance.setText(spot_distance+" from CBS");
		}
		else{
			distance.setVisibility(View.GONE);
		}
		
		//flurry code
		Map<String, String> spots = new HashMap<String, String>();
		spots.put(res.getString(R.string.flurry_spotname),spot_name);
		FlurryAgent.logEvent(res.getString(R.string.flurry_android_spotname_event), spots);  

	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	     boolean retValue = true;
	     switch (item.getItemId()) {
	        
	        case android.R.id.home:
	            // The toolbar's up arrow acts like the back button; other items go to the
	            // superclass, whose result is returned.
	            this.onBackPressed();
	            break;
	        default:
	             retValue = super.onOptionsItemSelected(item);
	             break;
	     }
	     return retValue;
	}
	/**
	 * Overload that takes a View, so it matches the XML onClick signature; calls with an Intent
	 * still reach the framework method.
	 */
	public void startActivity (View v){
		CommonIntents.switchthisIntent(v, this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// This uses res, which is assigned in onCreate; onCreate runs before onStart, so res is
		// set here.
		FlurryAgent.onStartSession(this, res.getString(R.string.flurry_id));
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	
}
