/*
 * Runs the home screen: onCreate binds the views, starts analytics and push registration, then
 * starts background checks for the app version, categories, advertisements and gallery images. The
 * version and category checks run only when online and either no timestamp is stored or
 * TimeDifference reports the interval as due. The advertise task runs on every create. Its
 * AsyncResponseAdvertise callback and the cached "Advertise_JSON" preference feed aac_list, which
 * getListBanners and setBannerImages turn into the top and bottom banners. Preference reads are
 * wrapped in connectDB/closeDB pairs. Push receivers are registered in onCreate and onResume and
 * unregistered in onPause, and copyAssets, run by CopyAssetsToSDCard, writes bundled route files
 * to external storage as AES ciphertext.
 */
package com.jalviro.nashikcityapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;
import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.handler.ImageHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.AdvertiseAsyncClass;
import com.jalviro.nashikcityapp.helper.AsyncResponseAdvertise;
import com.jalviro.nashikcityapp.helper.AsyncResponseCategory;
import com.jalviro.nashikcityapp.helper.CategoryNameAsyncClass;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.DownloadImages;
import com.jalviro.nashikcityapp.helper.ImageAttraction;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.TimeDifference;
import com.jalviro.nashikcityapp.helper.VersionAsyncClass;
import com.jalviro.nashikcityapp.parser.ImagesJson;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kskkbys.rate.RateThisApp;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AsyncResponseAdvertise,AsyncResponseCategory {

	/**
	 * Extra key for the page URL handed to HtmlActivity; getMenu passes the same literal directly.
	 */
	public final static String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	private static final String TAG = "MainActivity";
	private NetworkConnection ci;
	/**
	 * Assigned in onCreate; getListBanners uses it, so it must not run before onCreate has set
	 * this.
	 */
	SharedPreferenceManager prefManager;
	private ImageView iv, ivGif;
	private ImageView imageViewBanner_top, imageViewBanner_bottom;
	private static final String TAG_VERSION_CHECK = "version_check";
	/**
	 * Stores the last version check time; an empty value is treated as never checked.
	 */
	private static final String TAG_VERSION_TIMESTAMP = "LastTimeStamp_Version_Check";
	private static final String TAG_CATEGORY_TIMESTAMP = "LastTimeStamp_Category_Check";
	private static final String TAG_CATEGORY_CHECK = "category_check";

	/**
	 * All five keys are read with getString in showUpdateDialog, so a missing key throws
	 * JSONException there.
	 */
	private static final String TAG_SERVER_VERSION = "server_version";
	private static final String TAG_CLIENT_VERSION = "client_version";
	private static final String TAG_NEW_FEATURES = "new_features";
	private static final String TAG_IS_MAJOR_UPDATE = "is_major_update";
	private static final String TAG_UPDATE_APP = "update_app";

	// BanerList
	private List<AdvertiseAsyncClass> aac_list;
	/**
	 * Created in onCreate; getListBanners uses it as the parser for the cached banner JSON.
	 */
	private AdvertiseAsyncClass aac;

	private  String fullpageaddlink;

	/**
	 * Static so the count and first-press time are shared across instances; onBackPressed resets
	 * tapCount to 1 on each second press, so it never goes above 2.
	 */
	private static int tapCount = 0;
	private static long currentTime;
	private View topLevelLayout;

	/**
	 * Tests the push extras in a fixed order and handles only the first one present. It then
	 * clears that extra from the activity's own intent, which is the same object as the argument
	 * only when called from onCreate or onNewIntent.
	 */
	final void checkMessage(Intent intent)
	 {
	 if (intent == null)
	 {
	 return;
	 }
	 if (intent.hasExtra(PushManager.PUSH_RECEIVE_EVENT))
	 {
	 String message = intent.getExtras().getString(
	 PushManager.PUSH_RECEIVE_EVENT);
	 message = "push message is " + message;
	 showMessage(message);
	 }
	 else
	 if (intent.hasExtra(PushManager.REGISTER_EVENT))
	 {
	 showMessage("register");
	 }
	 else
	 if (intent.hasExtra(PushManager.UNREGISTER_EVENT))
	 {
	 showMessage("unregister");
	 }
	 else
	 if (intent.hasExtra(PushManager.REGISTER_ERROR_EVENT))
	 {
	 showMessage("register error");
	 }
	 else
	 if (intent.hasExtra(PushManager.UNREGISTER_ERROR_EVENT))
	 {
	 showMessage("unregister error");
	 }
	 resetIntentValues();
	 }
	 /**
	  * Copies in 1024-byte chunks until read returns -1 and leaves both streams open; the caller
	  * closes them.
	  */
	 private void copyFile(InputStream in, OutputStream out) throws IOException {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	/**
	 * Compares the installed versionName with server_version as Strings, lexicographically. For
	 * example, "1.2" against "1.3" is negative, so with update_app "true" the dialog opens, forced
	 * when is_major_update is "true".
	 */
	private void showUpdateDialog(JSONObject versionObject) throws JSONException
	 {
	 String server_version = versionObject.getString(TAG_SERVER_VERSION);
	 String client_version =  versionObject.getString(TAG_CLIENT_VERSION);
	 String new_features =  versionObject.getString(TAG_NEW_FEATURES);
	 String is_major_update =  versionObject.getString(TAG_IS_MAJOR_UPDATE);
	 String update_app = versionObject.getString(TAG_UPDATE_APP);
	 String versionName = null;
	 try {
	 versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	 }
	 catch (PackageManager.NameNotFoundException e) {
	 e.printStackTrace();
	 }
	 if((versionName.compareTo(server_version) < 0) && (update_app.equalsIgnoreCase("true")))
	 {
	 if(is_major_update.equalsIgnoreCase("true")){
	 RateThisApp.showUpdateDialog(this, true);
	 }else{
	 RateThisApp.showUpdateDialog(this, false);
	 }
	 }
	 }
	 /**
	  * Uses the provider's default mode and padding for "AES"; the key must be 16, 24 or 32 bytes,
	  * or init throws InvalidKeyException.
	  */
	 public static byte[] encodeFile(byte[] key, byte[] fileData)
				throws InvalidKeyException, NoSuchAlgorithmException,
				BadPaddingException, IllegalBlockSizeException,
				NoSuchPaddingException {

			SecretKey secretKey = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			byte[] encrypted = cipher.doFinal(fileData);

			return encrypted;
		}
	 /**
	  * Seeds a SHA1PRNG from the "Crypto" provider with the password bytes and draws a 128-bit key
	  * (16 bytes). Getting the same key for the same password depends on that seeded generator
	  * reproducing its output. NoSuchProviderException is thrown where that provider is absent.
	  */
	 public static byte[] generateKey(String password) throws UnsupportedEncodingException,
		NoSuchAlgorithmException, NoSuchProviderException {
	byte[] keyStart = password.getBytes("UTF-8");

	KeyGenerator kgen = KeyGenerator.getInstance("AES");
	SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
	sr.setSeed(keyStart);
	kgen.init(128, sr);
	SecretKey skey = kgen.generateKey();
	byte[] key = skey.getEncoded();
	return key;
}
 @Override
 protected void onNewIntent(Intent intent)
 {
 super.onNewIntent(intent);
 // setIntent must come first, because resetIntentValues clears extras from getIntent, which must
 // now be this new intent.
 setIntent(intent);
 checkMessage(intent);
 }
 /**
  * Removes only the first matching extra, in the same order checkMessage tests them, so both deal
  * with one event per intent.
  */
 private void resetIntentValues()
 {
 Intent mainAppIntent = getIntent();
 if (mainAppIntent.hasExtra(PushManager.PUSH_RECEIVE_EVENT))
 {
 mainAppIntent.removeExtra(PushManager.PUSH_RECEIVE_EVENT);
 }
 else
 if (mainAppIntent.hasExtra(PushManager.REGISTER_EVENT))
 {
 mainAppIntent.removeExtra(PushManager.REGISTER_EVENT);
 }
 else
 if (mainAppIntent.hasExtra(PushManager.UNREGISTER_EVENT))
 {
 mainAppIntent.removeExtra(PushManager.UNREGISTER_EVENT);
 }
 else
 if (mainAppIntent.hasExtra(PushManager.REGISTER_ERROR_EVENT))
 {
 mainAppIntent.removeExtra(PushManager.REGISTER_ERROR_EVENT);
 }
 else
 if (mainAppIntent.hasExtra(PushManager.UNREGISTER_ERROR_EVENT))
 {
 mainAppIntent.removeExtra(PushManager.UNREGISTER_ERROR_EVENT);
 }
 setIntent(mainAppIntent);
 }
 /**
  * Copies each asset named in the st_bus_route array into a hidden .transport/st_bus folder, then
  * reads the copy back and overwrites it with its ciphertext. Each file has its own try, so a
  * failure is logged and the loop moves on to the next name.
  */
 public void copyAssets() {
		AssetManager assetManager = getAssets();
		String[] files = null;
		files = getResources().getStringArray(R.array.st_bus_route);
		File outDir = new File(Environment.getExternalStorageDirectory()+ "/media/city_events/.transport/st_bus");
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		for (String filename : files) {
				InputStream in = null;
				OutputStream out = null;
			try {
				in = assetManager.open(filename);
				File outFile = new File(outDir + "/" + filename);
				out = new FileOutputStream(outFile);
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
	            /*
	             * Encrypt individual file
	             */
	            FileInputStream fis;
							File file2=null;

							file2 = new File(outDir+ "/" + filename);

				// The buffer is sized to the plain copy just written; the cast assumes the file
				// fits in an int.
				int size = (int) file2.length();
				byte[] bytes = new byte[size];

					fis = new FileInputStream(file2);

					fis.read(bytes);
					// The copy is overwritten only once its ciphertext exists.
					byte[] encoded = encodeFile(generateKey("CHANGE_ME_KEY"), bytes);
					// An exception from generateKey or encodeFile is thrown before this stream
					// opens, so that file keeps its plain copy and lands in the generic catch.
					BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file2));
					bos.write(encoded);
					bos.flush();
					bos.close();
					fis.close();
			} catch (IOException e) {
				Log.e("tag", "Failed to copy asset file: " + filename, e);
			} catch (Exception e) {
										e.printStackTrace();
								}
		}
	}
	/**
	 * Runs copyAssets off the UI thread; the "done" result is not used, because onPostExecute only
	 * calls super.
	 */
	class CopyAssetsToSDCard extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			copyAssets();
			return "done";
		}
	 @Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}
	/**
	 * Example: a tap on the top banner reads aac_list[0], and a tap on the bottom one reads
	 * aac_list[1]. With one entry, a bottom tap does nothing. A URL containing the portal address
	 * opens HtmlActivity on a fixed page. Other http/https URLs go to ACTION_VIEW, and any other
	 * scheme is ignored.
	 */
	public void getAddActionURL(View view) {
		// Top banner uses the first advertise, every other banner the second
		int index = 1;

		if (view.getId() == R.id.imageViewBanner_top) {
			index = 0;
		}

		// A tap on a banner without an advertise does nothing.
		if (aac_list.size() > index) {

			String addActionURL = aac_list.get(index).getAdvertiseActionURL();

			if (addActionURL.indexOf("http://portal.example") > -1) {
				Intent intent = new Intent(this, HtmlActivity.class);
				intent.putExtra(EXTRA_MESSAGE,
						"http://portal.example/nashik_utility/kumbh/");
				intent.putExtra("title", "KumbhMela 2015");
				startActivity(intent);
			} else if (addActionURL.startsWith("http://")
					|| addActionURL.startsWith("https://")) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addActionURL)));
			}
		}

	}

	/**
	 * Extracting Banner Images and Calling BannerImages Handler
	 */
	public void getListBanners() {

		String jsonStrADD = null;

		prefManager.connectDB();

		jsonStrADD = prefManager.getString("Advertise_JSON");

		prefManager.closeDB();

		try {

			aac_list = aac.getBannerList(jsonStrADD);

			System.out.println("RVAL ........................" + fullpageaddlink);

			if (aac_list.size() > 0) {
				runOnUiThread((new Runnable() {
					@Override
					public void run() {
						setBannerImages();
					}
				}));
			}
			Log.d(TAG, "ACC list.... " + aac_list.size());

		} catch (JSONException e) {

			Log.d("MainActivity", "Catch processFinishAdvertise" + e.getMessage());
		} catch (Exception e) {

			Log.d("MainActivity", "Catch Exception" + e.getMessage());
		}

	}

	/**
	 * Dispatches on the clicked view's id. The numeric case needs a network connection: without
	 * one it shows the settings alert and returns before logging or starting anything.
	 */
	public void getMenu(View view) {
		// Do something in response to button
		int imageView_id;
		Intent intent = null;
		imageView_id = view.getId();

		switch (imageView_id) {
						case R.id.ivMenuSetting:
							intent = new Intent(this, MenuActivity.class);
							intent.putExtra("title", "MainMenuLayout");
							startActivity(intent);
							break;
								case 2131689760:
									NetworkConnection connection = new NetworkConnection(this);
									if (!connection.isNetworkAvailable()) {
										connection.showSettingsAlert();
										return;
									}
									// Code Used To Send Flurry Event
									FlurryAgent.logEvent(getResources().getString(R.string.flurry_traget_users));

									intent = new Intent(this, HtmlActivity.class);
									intent.putExtra("com.example.democityapp.MESSAGE", "http://portal.example/nashik_utility/kumbh/");
									intent.putExtra("title", "KumbhMela 2015");
									startActivity(intent);
									break;

							case R.id.iv_facebook:
								FlurryAgent.logEvent(getResources().getString(R.string.flurry_NCF_users));
								intent = new Intent(Intent.ACTION_VIEW);

								intent.setData(Uri
										.parse("https://www.facebook.com/examplecitypage"));
								startActivity(intent);
								break;

		}
	}

	/**
	 * Trace: a first press at t=0 shows the toast. A second press at t=2000 is under 3000 ms, so
	 * it goes to the rate dialog, or finishes if none is shown. A second press at t=5000 instead
	 * restarts the window from that press and shows the toast again.
	 */
	@Override
	public void onBackPressed() {

		tapCount++;

		if (tapCount == 1) {
			currentTime = System.currentTimeMillis();
			Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (tapCount == 2) {
				final long millis = System.currentTimeMillis();
				if ((millis - currentTime) < 3000) {
					tapCount = 1;
					RateThisApp.onStart(this);
					// finish runs only when no rate dialog is shown; if one is shown, the activity
					// stays open.
					if (!RateThisApp.showRateDialogIfNeeded(this)) {
						finish();
					}
				} else {
					currentTime = System.currentTimeMillis();
					tapCount = 1;
					Toast.makeText(this, "Press again to exit",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		iv = (ImageView) findViewById(R.id.ivMenuSetting);

		ivGif = (ImageView) findViewById(R.id.iv_touristAttraction);

		imageViewBanner_top = (ImageView) findViewById(R.id.imageViewBanner_top);

		imageViewBanner_bottom = (ImageView) findViewById(R.id.imageViewBanner_bottom);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Intro.otf");
		TextView tv = (TextView) findViewById(R.id.menuTitle);
		tv.setTypeface(font);
		trackerAnalytics();
		// Pushwoosh receivers
		registerReceivers();
		// Create and start push manager
		PushManager pushManager = PushManager.getInstance(this);
		// A failed startup is swallowed, and registration is still attempted below.
		try
		{
		pushManager.onStartup(this);
		}
		catch (Exception e)
		{
		// push notifications are not available or AndroidManifest.xml is
		// not configured properly
		}
		// Register for push!
		pushManager.registerForPushNotifications();

		// Handles a push event carried by the intent that launched the activity.
		checkMessage(getIntent());

		ci = new NetworkConnection(this);
		prefManager = new SharedPreferenceManager(MainActivity.this);

		prefManager.connectDB();
		String lastVisitedDate = prefManager.getString(TAG_VERSION_TIMESTAMP);
		prefManager.closeDB();

		// No stored timestamp means first run, so the check runs right away when online. Otherwise
		// TimeDifference decides whether the interval has passed.
		if ((lastVisitedDate.length() == 0) && (ci.isNetworkAvailable())) {

			new VersionAsyncClass(MainActivity.this).execute();

		} else if ((TimeDifference.getTimeStamp(TAG_VERSION_CHECK,
				TAG_VERSION_TIMESTAMP, this))
				&& (ci.isNetworkAvailable())) {

			new VersionAsyncClass(MainActivity.this).execute();
		}
		prefManager.connectDB();
		String versionObjectString = prefManager.getString("Version_Check_JSON");
		prefManager.closeDB();
		// Shows the update dialog from whatever version JSON is stored; a JSON error only prints a
		// stack trace.
		if(versionObjectString !=null){
		try
		{
			 JSONObject versionObject = new JSONObject(versionObjectString);
			 showUpdateDialog(versionObject);
		}
		catch (JSONException e)
		{
		e.printStackTrace();
		}}

		// Call Category Json Check

		prefManager.connectDB();
		String catVisitedDate = prefManager.getString(TAG_CATEGORY_TIMESTAMP);
		prefManager.closeDB();

		// Only the first-run fetch sets a delegate, so only it triggers
		// processFinishCategorySelect. The periodic refresh (flag true) has no callback.
		if ((catVisitedDate.length() == 0) && (ci.isNetworkAvailable())) {
			CategoryNameAsyncClass cnac = new CategoryNameAsyncClass(
					this, false);
			cnac.delegate = this;
			cnac.execute();

		} else if ((TimeDifference.getTimeStamp(TAG_CATEGORY_CHECK,
				TAG_CATEGORY_TIMESTAMP, this))
				&& (ci.isNetworkAvailable())) {
			CategoryNameAsyncClass cnac = new CategoryNameAsyncClass(
					this, true);
			cnac.execute();
		}

		// Advertise Json Check
		aac = new AdvertiseAsyncClass(this);
		aac.delegate = this;
		aac.execute();
		String advertiseString = null;
		prefManager.connectDB();
		advertiseString = prefManager.getString("Advertise_JSON");
		prefManager.closeDB();
		if(advertiseString.length() > 0){
		getListBanners();
		}

		// Gallery: the image list from the site, then the images missing here
		if (ci.isNetworkAvailable()) {
			new GetTouristAttractionimages().execute();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Paired with registerReceivers in onResume, so receivers are active only while the
		// activity is in the foreground.
		unregisterReceivers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		String jsonStrADD = null;
		String fullPageAdLink="";

		SharedPreferenceManager manager = new SharedPreferenceManager(this);
		manager.connectDB();

		jsonStrADD = manager.getString("Advertise_JSON");

		manager.closeDB();

		try {
			 // A JSONException leaves fullPageAdLink as the empty string set above.
			 fullPageAdLink=AdvertiseAsyncClass.getUrlLink(jsonStrADD);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// fullPageAdLink stays "" when parsing throws, which is not null, so the animation is shown in that
		// case as well.
		if(fullPageAdLink!=null){
		ivGif.setVisibility(View.VISIBLE);
		ivGif.setBackgroundResource(R.drawable.tourist_attraction);
		// The cast needs tourist_attraction to be a frame-animation drawable, or it throws
		// ClassCastException.
		AnimationDrawable frameAnimation =
		(AnimationDrawable) ivGif.getBackground();
		frameAnimation.start();
		}else{
			ivGif.setVisibility(View.GONE);
		}
		registerReceivers();

		AppEventsLogger.activateApp(this,
				getResources().getString(R.string.facebook_app_id));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*
	 * Starts the activity chosen by the clicked view through CommonIntents
	 */
	public void startActivity(View view) {

		CommonIntents.switchthisIntent(view, this);
	}
	/**
	 * rval is ignored; the banners are rebuilt from whatever advertise JSON is stored now.
	 */
	@Override
	public void processFinishAdvertise(int rval) {
		 getListBanners();

	}
	/*
	 * Google Analytics
	 */
	public void trackerAnalytics() {
		// Obtain the shared Tracker instance.
		AnalyticsClass application = null;
		Tracker mTracker;
		application = (AnalyticsClass) getApplication();
		mTracker = application.getTracker(AnalyticsClass.TrackerName.APP_TRACKER);
		mTracker.setScreenName("Home Scene");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableAdvertisingIdCollection(true);
	}

	/********************************************************
	 * Method Name : setBackgroundDrawable
	 * Description:This method will set the image in bannner as background image
	 *******************************************************/
	@Deprecated
	public void setBackgroundDrawable(Drawable drawable) {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

			imageViewBanner_top.setBackgroundDrawable(drawable);

			imageViewBanner_bottom.setBackgroundDrawable(drawable);

		} else {
			imageViewBanner_top.setBackground(drawable);

			imageViewBanner_bottom.setBackground(drawable);
		}
	}

	public void setBackground(Drawable drawable) {
		setBackgroundDrawable(drawable);
	}

	/**
	 * Index 0 of aac_list feeds the top banner and index 1 the bottom; with one entry the bottom is hidden.
	 * The back drawable stays visible until Picasso's load completes.
	 */
	public void setBannerImages() {

		Picasso picasso;

		picasso = Picasso.with(this);

		setBackground(getResources().getDrawable(R.drawable.back));

		imageViewBanner_top.setVisibility(View.VISIBLE);

		imageViewBanner_bottom.setVisibility(aac_list.size() > 1 ? View.VISIBLE : View.GONE);
		// The bottom banner is loaded only when a second entry exists, matching the visibility set
		// just above.
		picasso.load(aac_list.get(0).getAdvertiseImage()).fit().centerCrop().into(imageViewBanner_top);
		if (aac_list.size() > 1) picasso.load(aac_list.get(1).getAdvertiseImage()).fit().centerCrop().into(imageViewBanner_bottom);


	}


	@Override
	public void processFinishCategorySelect(int rval) {
		CateorySpinnerAdapter csa_events = new CateorySpinnerAdapter(this,"Events");
		csa_events.setPreferenceOfAllCategory();

		CateorySpinnerAdapter csa_deals = new CateorySpinnerAdapter(this,"Offers");
		csa_deals.setPreferenceOfAllCategory();

		CateorySpinnerAdapter csa_classifieds = new CateorySpinnerAdapter(this,"Classified");
		csa_classifieds.setPreferenceOfAllCategory();
	}


	/******************
	 *
	 * <p>
	 * Pushwoosh receivers
	 */

	BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver()
	{
	@Override
	public void onRegisterActionReceive(Context context, Intent intent)
	{
	checkMessage(intent);
	}
	};
	/**
	 * Reads the payload extra and passes it to showMessage.
	 */
	private BroadcastReceiver mReceiver = new BasePushMessageReceiver()
	{
	@Override
	protected void onMessageReceive(Intent intent)
	{
	// "pw_data_json_string" contains JSON payload of push notification.
	showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
	}
	};
	// Push messages are not displayed
	final void showMessage(String message)
	{
	}
	/**
	 * Unless the stored "setval" is 1, it first refreshes the image list from the server into the
	 * local store. It then downloads every listed image whose file is missing under .images, by
	 * adding the file name to the images base URL.
	 */
	class GetTouristAttractionimages extends
			AsyncTask<String, String, String> {

		List<ImageAttraction> imgList;

		@Override
		protected String doInBackground(String... param) {
			String imagePath = null;
			String urlString;

			ImagesJson imageList;
			SharedPreferenceManager prefManager;
			MainActivity.this.getResources();
			prefManager = new SharedPreferenceManager(MainActivity.this);

			prefManager.connectDB();

			int settingValue = prefManager.getInt("setval");

			prefManager.closeDB();

			String db_url;
			db_url = new StringBuilder()
					.append("http://media.example/")
					.append("nasikcityapp/movie_json/")
					.append("images/").toString();

			// With setval equal to 1, the server list is skipped and only images already listed
			// locally are checked.
			if(settingValue!=1) {
				urlString = new StringBuilder()
						.append("http://media.example/")
						.append("nasikcityapp/movie_json/")
						.append("image_list.php")
						.toString();
				imageList = new ImagesJson(MainActivity.this);

				imageList.add_items_db(urlString);
			}

			ImageHandler imgHandler = new ImageHandler(MainActivity.this);

			imgList = imgHandler.getAllImages();

			for (ImageAttraction imgObj : imgList) {

				imagePath = Environment.getExternalStorageDirectory().toString()
						+ "/media/city_events/.images/"
						+ imgObj.getImageName();

				File imgFile = new File(imagePath);

				// Only missing files are downloaded, so images already on storage are never
				// fetched again.
				if (!imgFile.exists()) {

					DownloadImages downloadImages = new DownloadImages("title",
							db_url + imgObj.getImageName(), MainActivity.this, 0,
							imgObj.getImageName());

					downloadImages.downloadImageFromServer(".images");
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

	}// ASYNC TASK ENDS

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			// attachToRoot is false because the fragment manager adds the returned view to the
			// container.
			View rootView = inflater.inflate(R.layout.activity_main, container,
					false);

			return rootView;
		}

	}

	/*
	 *  Registering Pushwoosh receivers
	 */
		public void registerReceivers()
	{
	IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
	registerReceiver(mReceiver, intentFilter);
	registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "."
	+ "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}
	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
	 * each call is caught on its own, so one failure does not skip the other.
	 */
	public void unregisterReceivers()
	{
	// Unregister receivers on pause
	try
	{
	unregisterReceiver(mReceiver);
	}
	catch (Exception e)
	{

	}
	try
	{
	unregisterReceiver(mBroadcastReceiver);
	}
	catch (Exception e)
	{
	// pass.
	}
	}
}
