/*
 * Shows either the emergency contact catalog or one about-city section, chosen by the file_name
 * extra: cd_catalog.xml selects the list layout, any other value selects the details layout.
 * onCreate starts OpenAsyncTask, which calls open on a background thread to parse the entries for
 * the tag_name extra. Then, on the main thread, it either sets a card adapter on recList or calls
 * displayCityInfo. displayCityInfo fills the heading and text and starts a BitmapWorkerTask, which
 * downloads the image when it is not cached on external storage and decodes it at reduced size.
 * onStart and onStop open and close a Flurry session using res, which onCreate sets first.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.adapter.EContactsBaseAdapter;
import com.jalviro.nashikcityapp.adapter.EContactsHandle;
import com.jalviro.nashikcityapp.handler.AboutCityHandle;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.FlowTextHelper;
import com.jalviro.nashikcityapp.helper.ResizableImageView;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import android.os.AsyncTask;
import com.jalviro.nashikcityapp.helper.DownloadImages;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import java.io.File;
import java.lang.ref.WeakReference;
import com.jalviro.nashikcityapp.adapter.EContactDetailsAdapter;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * EContactsDetailsActivity shows the contact list or the about city details
 * read from the given xml file
 *
 */
public class EContactsDetailsActivity extends AppCompatActivity {

	/**
	 * Only set for the catalog layout and null otherwise, which onResume checks.
	 */
	RecyclerView recList;
	String  file_name;
	Resources res;
	private String tag_name;
	private EContactsBaseAdapter adapter;

	/**
	 * Calculates the power of two sample size for the requested size
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Expects options already filled by a bounds-only decode. Example: a 1000x800 image for
		// 100x100 gives halves of 500x400; the loop doubles to 2 (250x200 both above 100), then to
		// 4 (125x100 fails since 100 is not above 100), and returns 4, decoding to 250x200.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Return the image bitmap by decoding the image using options
	 */
	public static Bitmap decodeSampledBitmapFromFile(String fileName,
			int reqWidth, int reqHeight) {
		// Images are read from the .images folder on external storage, the same folder
		// BitmapWorkerTask checks before downloading.
		String filePath = Environment.getExternalStorageDirectory().getPath()+ "/media/city_events/.images/" +fileName;
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,	reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// The second pass, with bounds-only decoding off, returns the scaled bitmap, or null if
		// the file cannot be decoded.
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * Display about city objects
	 */
	public void displayCityInfo(List<?> result) {
		// Expects a non-empty list of AboutCityHandle objects; only the first entry is shown.
		List<AboutCityHandle> info = (List<AboutCityHandle>) result;
		TextView exploreName;
		ResizableImageView imageView;
		TextView exploreType = (TextView) findViewById(R.id.tv_about_type);
		exploreName = (TextView) findViewById(R.id.tv_description);
		TextView tvtitle = (TextView) findViewById(R.id.tv_about_type_title);
		tvtitle.setVisibility(View.GONE);
		imageView = (ResizableImageView) findViewById(R.id.iv_about_image);

 
		exploreType.setTypeface(null, Typeface.BOLD);
		exploreType.setTextColor(getResources().getColor(R.color.fragment_hotel_desc_color_activity));
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		final int width = displaymetrics.widthPixels;
		AboutCityHandle related_obj = info.get(0);
		// An empty image name skips loading, so the image view keeps what the layout gives it.
		if (related_obj.getImage().length() > 0) {
			loadBitmap(related_obj.getImage(), imageView);			
		}		
		
	    // Screens 600 to 719 pixels wide get a fixed image box of the width by the width minus
	    // 200, e.g. 600x400.
	    if(width>=600 && width<720)
		{
	    	RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width,width-200);
	    	imageView.setLayoutParams(linearParams);
		}
	
		String description = related_obj.getData();
		SpannableStringBuilder sb = new SpannableStringBuilder(description);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(158, 158,158));
		// The description needs at least four characters, or setSpan throws.
		sb.setSpan(fcs, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// From 800 pixels the image fills the width and FlowTextHelper is asked to flow the text
		// around it; narrower screens get the text rendered as HTML. Widths 720 to 799 keep the
		// layout's own image size.
		if(width>=800)
		{
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));

	          Display defaultDisplay = getWindowManager().getDefaultDisplay();
	          FlowTextHelper.tryFlowText(sb.toString(), imageView, exploreName, defaultDisplay);
		}
		else
		{
			exploreName.setText(Html.fromHtml(sb.toString()));
		}
		// The introduction section is headed with the city name; every other section shows its tag
		// in upper case, using Locale.US so the case mapping does not vary with device language.
		if (related_obj.getTagName().equalsIgnoreCase("introduction")) {
			exploreType.setText("NASHIK");
		} else {
			exploreType.setText(related_obj.getTagName().toUpperCase(Locale.US));
		}
		Map<String, String> articleParams = new HashMap<String, String>();
		// Logs a Flurry event with the section tag as parameter, under a key and event name taken
		// from string resources.
		articleParams.put(res.getString(R.string.tag_name),related_obj.getTagName());
		FlurryAgent.logEvent(res.getString(R.string.event_city_type), articleParams);
	}

	/**
	 * Background task for download and show image
	 */
	public void loadBitmap(String data, ImageView imgView) {
		// A new task runs for each call; the loader it shows stays visible until that task's
		// onPostExecute.
		BitmapWorkerTask task = new BitmapWorkerTask(this, imgView);
		task.execute(data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = getIntent();
		String temp_name = intent.getStringExtra("file_name");
		// The file name decides the layout here and again in open and in
		// OpenAsyncTask.onPostExecute, so all three must agree. A missing extra makes
		// equalsIgnoreCase throw.
		if (temp_name.equalsIgnoreCase("cd_catalog.xml")) {
			setContentView(R.layout.contact_display);
			recList = (RecyclerView) findViewById(R.id.recycleView_listEItem);
		} else {
			setContentView(R.layout.about_city_details);
		}
		// res must be set before onStart, which reads the Flurry key from it.
		res = getResources();
		file_name = intent.getStringExtra("file_name");
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_emergency);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(CommonIntents.capitalizeString(intent.getStringExtra("title")));		
		
		tag_name = intent.getStringExtra("tag_name");
		// Parsing runs off the main thread, and the results arrive in OpenAsyncTask.onPostExecute.
		new OpenAsyncTask(this).execute(tag_name);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean result = true;
		switch (id) {
			case android.R.id.home: {
				onBackPressed();
				break;
			}
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list only exists for the contact catalog layout
		if (recList != null) {
			// Only the layout manager is set here; the adapter comes separately from
			// OpenAsyncTask.onPostExecute.
			recList.setHasFixedSize(true);
			LinearLayoutManager llm = new LinearLayoutManager(this);
			llm.setOrientation(LinearLayoutManager.VERTICAL);
			recList.setLayoutManager(llm);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,res.getString(R.string.flurry_key));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Fetches the entries for the given tag from the xml file
	 */
	public List<?> open(String tag_name) {
		List<?> result = null;
		// Called from OpenAsyncTask on a background thread; both handlers parse the same file for
		// the given tag, and the element type of the list depends on which one runs.
		if (file_name.equalsIgnoreCase("cd_catalog.xml")) {
			EContactsHandle handle = new EContactsHandle(tag_name, file_name, this);
			result = handle.fetchXML();
		} else {
			AboutCityHandle handle = new AboutCityHandle(tag_name, file_name,  this);
			result = handle.fetchXML();
		}
		return result;
	}

	/**
	 * Open the item view when item in the list is clicked
	 */
	public void startActivity(View view) {	
		// Click handler from the layout; CommonIntents picks the target from the clicked view.
		CommonIntents.switchthisIntent(view, this);
	}

/**
 * BitmapWorkerTask is thread for background task for loading and downloading
 * image
 * 
 */
static class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

	/**
	 * Held weakly so a pending task does not keep the image view from being freed; onPostExecute
	 * checks that it is still there.
	 */
	private final WeakReference<ImageView> imageViewReference;
	private String data = "";
	RelativeLayout iv_loader;
	final EContactsDetailsActivity activity;

	public BitmapWorkerTask(EContactsDetailsActivity activity, ImageView imageView) {
		this.activity=activity;
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	// The loader is shown on the main thread, before the work starts
	@Override
	protected void onPreExecute() {
		// Runs on the main thread before doInBackground, so the loader shows while the image
		// downloads or decodes.
		iv_loader=(RelativeLayout) activity.findViewById(R.id.iv_loader);
		iv_loader.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		data = params[0];
		final String image_url = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.images/" + data ;
		File fp = new File(image_url);
		try {
			NetworkConnection networkConnection = new NetworkConnection(activity);
			// Downloads only when the file is not cached and a network is available; otherwise the
			// decode uses whatever is on disk and yields null when nothing is there.
			if (!fp.exists()&& networkConnection.isNetworkAvailable()) {
				String url = "http://server.example/" + "nasikcityapp/movie_json/" + "images/";
				DownloadImages downloadImages = new DownloadImages("title", url + data, activity,	1,data);
				downloadImages.downloadImageFromServer(".images");
			}
			// Decoded for a 100x100 target, so large images are scaled down by a power of two.
			bitmap = EContactsDetailsActivity.decodeSampledBitmapFromFile(data, 100, 100);
		}
		catch (NullPointerException e) {
			// A NullPointerException leaves the bitmap null, so no image is set but the loader is
			// still hidden.
			System.out.println("NullPointerException......" + e);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (imageViewReference != null && bitmap != null) {
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
		// The loader is hidden whether or not an image was set.
		iv_loader.setVisibility(View.GONE);
	}
}

/**
 * OpenAsyncTask is thread for background task for assigning array to adapter
 */
static class OpenAsyncTask extends AsyncTask<String, String, List<?>> {
	final EContactsDetailsActivity activity;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	OpenAsyncTask(EContactsDetailsActivity activity){
		this.activity=activity;	
	}

	@Override
	protected List<?> doInBackground(String... params) {
		List<?> result = null;
		try {
			String tag_name = params[0];
			result = activity.open(tag_name);
		}
		catch (Exception e) {
			// Any exception from parsing is printed, and a null result is passed on to
			// onPostExecute.
			System.out.println(e.getMessage());
		}
		return result;

	}

	@Override
	protected void onPostExecute(List<?> result) {
		// Branches on the same file name as onCreate: the catalog builds a card adapter on
		// recList, and anything else is shown by displayCityInfo.
		if (activity.file_name.equalsIgnoreCase("cd_catalog.xml")) {
			List<EContactsHandle> result_list = (List<EContactsHandle>) result;
			EContactDetailsAdapter contactDetailsAdapter = new EContactDetailsAdapter(result_list, activity, activity.recList, R.layout.contact_card_list);
			activity.recList.setAdapter(contactDetailsAdapter);
		} else {
			activity.displayCityInfo(result);
		}
	}
}

/**
 * A placeholder fragment containing a simple view.
 */
public static class PlaceholderFragment extends Fragment {

	public PlaceholderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching, so the container adds the view itself.
		View rootView = inflater.inflate(R.layout.contact_display, container, false);
		return rootView;
	}
}
}
