/*
 * Shows one stored event article: onCreate looks up the item by the id passed in the intent, then
 * works out the local image path, whether that image can be decoded, the description with images
 * and embedded frames removed, and the video link, and keeps them in fields. It then loads a
 * bundled HTML page into the web view. Once that page finishes loading, the web view client passes
 * those fields into the page's showArticle function as escaped single-quoted arguments. The strip
 * and getVideoSrc helpers only work on strings and can be called on their own.
 */
package com.jalviro.nashikcityapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * DisplayWebPageActivity is the activity for showing a stored event article in a web view
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class DisplayWebPageActivity extends ActionBarActivity {

	public final static String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	WebView webview;
	String t_path, server_link, new_replace_temp, title,final_description;
	boolean isConnected;
	TextView textViewTitle, textViewDescription;
	ImageView image_canvas;
	/**
	 * 1 when the image file at t_path could not be decoded, 0 otherwise; passed to the page as a
	 * bare number.
	 */
	int not_downloaded = 0;
	RSSItem rss_item;
	/**
	 * Link taken from the first iframe's src, or empty when the content has no iframe.
	 */
	String videosrc;
	/**
	 * True for API levels 8 to 10 (Froyo up to Gingerbread MR1); passed to the page as text.
	 */
	Boolean old_sdk;

	/**
	 * Method is used to get the video link from the iframe tag of the html content
	 */
	public String getVideoSrc(String html) {
		String videosrc = "";
		if (html.contains("<iframe")) {
			// Takes the text from the first opening tag up to the first closing tag, so the
			// content must contain a closing tag after the opening one.
			String temp = html.substring(html.indexOf("<iframe"), html.indexOf("</iframe>"));
			int start = temp.indexOf("src=") + 5;
			videosrc = temp.substring(start, temp.indexOf(temp.charAt(start - 1), start));
		}
		// Stray single quotes are removed and spaces trimmed; with no iframe the result is the
		// empty string.
		return videosrc.replace("'", "").trim();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.display_page);
		Intent intent = getIntent();
		String idString = intent.getStringExtra("item_id");
		isConnected = intent.getBooleanExtra("isConnected", false);
		SpannableString span = new SpannableString(intent.getStringExtra("title"));
		title = span.toString();
		old_sdk = false;
		// Covers API 8 to 10 inclusive; the same range picks the reduced decode below.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO && Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			old_sdk=true;
		}
		else
		{
			old_sdk=false;
		}
		setTitle(span);
		// The id arrives as a string extra; a missing or non-numeric value makes parseInt throw.
		int id = Integer.parseInt(idString);
		RSSDatabaseHandler db_handler = new RSSDatabaseHandler(DisplayWebPageActivity.this);
		rss_item = db_handler.getItem(id);
		// Event images are read from the .events folder on external storage, under the name stored
		// with the item.
		t_path = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.events/" + rss_item.getImagePath();
		server_link = rss_item.getLink();
		Bitmap bmp = null;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO && Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Older devices decode at one eighth of the width and height, e.g. 800x600 becomes
			// 100x75; the bitmap is only used to test that the file is readable.
			options.inSampleSize = 8;
			bmp = BitmapFactory.decodeFile(t_path,options);
		}
		else	
		{
			bmp = BitmapFactory.decodeFile(t_path);
		}
		// A missing or undecodable file sets the flag to 1, so the page knows the local image is
		// absent.
		if (bmp == null) {
			not_downloaded = 1;
		} else {
			not_downloaded = 0;
		}
		String encodecContent = rss_item.getContentEncoded();
		// Everything from this trailing nofollow link onward is dropped; if the marker is absent
		// the whole content is kept.
		int j = encodecContent.indexOf("<br />  <a rel=\"nofollow\"");
		String new_temp = j > -1 ? encodecContent.substring(0, j) : encodecContent;
		new_replace_temp = strip_Img_Tag(new_temp);
		if (new_replace_temp.contains("<iframe")) {
			// Once iframes are stripped, this wrapper markup is removed as well, but only where it
			// matches this literal text exactly.
			String link = "<div class=\"jetpack-video-wrapper\"><span class='embed-youtube' style='text-align:center; display: block;'></span></div>";
			final_description = strip_iframe_Tag(new_replace_temp).replace(link, "");
			// The video link is read from the text before stripping, since the stripped copy no
			// longer has the iframe.
			videosrc = getVideoSrc(new_replace_temp);
		} else {
			final_description = new_replace_temp;
			videosrc = "";
		}
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient() {
		});
		// The article data is only pushed in after this page finishes loading, in onPageFinished
		// below.
		webview.loadUrl("file:///android_asset/www/article.html");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
		}
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.getSettings().setDefaultFontSize(17);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Line breaks are removed because a JavaScript string literal cannot span lines
				// inside the javascript: URL.
				String description=final_description.replaceAll("(\\r|\\n)", "");
				// Arguments in order: image path, description, download flag, server link,
				// connection flag, video link, old-SDK flag and title; string values go through
				// escapeJs so quotes in them do not end the literal.
				view.loadUrl("javascript:showArticle('" + escapeJs(t_path) + "','" + escapeJs(description) + "',"+not_downloaded+",'" + escapeJs(server_link) + "','" + isConnected + "','" + escapeJs(videosrc) + "','"
						+ old_sdk + "','"
						+ escapeJs(title) + "')");
				String call = "javascript:showArticle('" + t_path + "','" + description + "',"+not_downloaded+",'" + server_link + "','" + isConnected + "','" + videosrc + "','"
						+ old_sdk + "')";
				Map<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("Title", title);
			}
		});
	}

	/**
	 * Escapes backslashes and single quotes so the value can be placed in a
	 * single-quoted javascript string
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; the reverse order would double the
		// backslash just added, turning it's into it\\'s.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.display_page, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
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
	}

	/**
	 * Strip the image tag from html description if exists in the event.
	 */
	public String strip_Img_Tag(String content) {
		try {
			// Each pass cuts from the first "<img " up to its first ">" and removes every
			// identical copy of that tag, until no image tag is left; an exception leaves the
			// content as stripped so far.
			while (content.contains("<img ")) {
				String ss = content.substring(content.indexOf("<img "));
				String img_tag = ss.substring(0, ss.indexOf(">") + 1);
				content = content.replace(img_tag, "");
			}
		} catch (Exception e) {
			System.out.println("SetDescription :..............." + e.getMessage());
		}
		return content;
	}

	/**
	 * Removes iframe tag from string
	 */
	public String strip_iframe_Tag(String content) {
		try {
			String TAG_END = "iframe";
			while (content.contains("<iframe ")) {
				String ss = content.substring(content.indexOf("<iframe "));
				// TAG_END.length() + 3 is 9, the length of "</iframe>", so the cut runs through
				// the closing tag.
				String iframe_tag = ss.substring(0, ss.indexOf("</iframe>") + (TAG_END.length() + 3));
				content = content.replace(iframe_tag, "");
			}
		} catch (Exception e) {
			System.out.println("SetDescription :..............." + e.getMessage());
		}
		return content;
	}
}
