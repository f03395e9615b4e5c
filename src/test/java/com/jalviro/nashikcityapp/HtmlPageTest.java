/*
 * Robolectric tests of HtmlActivity's WebView page: the loaded URL and title, and how its
 * WebViewClient sorts links into dial, load in place, open in the browser or close. They also
 * cover which pages get no "Android" JavaScript bridge, zoom on one page and the offline prompt.
 * One test checks that DisplayWebPageActivity takes the video source out of a stored RSS article.
 * open() drives the lifecycle step by step so it can reset the zoom setting between start and
 * postCreate.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.RSSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HtmlPageTest {

	/** Opens the page; the zoom controls start off, as on a device. */
	private HtmlActivity open(String url, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
				.putExtra(HtmlActivity.EXTRA_MESSAGE, url).putExtra("title", title);
		// Only create and start have run here. Zoom is switched off before postCreate and resume,
		// so any later true value must come from the activity itself, as railwayTimeTableZooms
		// expects.
		ActivityController<HtmlActivity> controller = Robolectric.buildActivity(HtmlActivity.class, intent).create().start();
		((WebView) controller.get().findViewById(R.id.webView1)).getSettings().setBuiltInZoomControls(false);
		return controller.postCreate(null).resume().visible().get();
	}

	@Test
	public void loadsTheUrlUnderItsTitle() {
		HtmlActivity activity = open("http://portal.example/nashik_utility/kumbh/", "KumbhMela 2015");
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		assertEquals("http://portal.example/nashik_utility/kumbh/", shadowOf(webView).getLastLoadedUrl());
		assertEquals("KumbhMela 2015", activity.getTitle().toString());
		assertFalse(webView.getSettings().getBuiltInZoomControls());
	}

	@Test
	public void linksDialCloseStayOrGoToTheBrowser() {
		HtmlActivity activity = open("http://portal.example/nashik_utility/kumbh/", "KumbhMela 2015");
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// true means the client handled the link itself. For a tel: link that means starting a
		// dial intent with the same URI.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550100", dial.getDataString());

		// A link on the page's own host returns false, so the WebView loads it in place. It starts
		// no activity and adds no bridge.
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://links.example/page"));
		assertNull(shadowOf(webView).getJavascriptInterface("Android"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A link to another host is handled by opening it in the browser with ACTION_VIEW.
		assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/"));
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("https://other.example/", browse.getDataString());

		// A URL ending in "backclick:" is handled by closing the page.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://portal.example/backclick:"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPostPageGetsNoBridge() {
		// A page under /nashik/fair/ with an empty title is loaded without the "Android" bridge.
		HtmlActivity activity = open("http://portal.example/nashik/fair/", "");
		assertNull(shadowOf((WebView) activity.findViewById(R.id.webView1)).getJavascriptInterface("Android"));
	}

	@Test
	public void anArticleWithoutTheLinkMarkerShowsItsVideo() {
		RSSItem item = new RSSItem();
		// The content has an iframe but not the link marker, so the page is expected to play the
		// iframe's src.
		item.setConentEncoded("<p>Stalls</p><iframe src=\"https://video.example/embed/1\" allowfullscreen></iframe>");
		item.setImagePath("fair.png");
		new RSSDatabaseHandler(RuntimeEnvironment.getApplication()).addItem(item);
		// "item_id" 1 relies on the added article getting row id 1 in this test's fresh database.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayWebPageActivity.class).putExtra("item_id", "1").putExtra("title", "Fair");
		DisplayWebPageActivity page = Robolectric.buildActivity(DisplayWebPageActivity.class, intent).setup().get();
		assertEquals("https://video.example/embed/1", page.videosrc);
	}

	@Test
	public void railwayTimeTableZooms() {
		// Only this timetable URL is expected to turn the built-in zoom controls back on after
		// open() switched them off.
		HtmlActivity activity = open("http://railway.example/timetable", "Railway Time Table");
		assertTrue(((WebView) activity.findViewById(R.id.webView1)).getSettings().getBuiltInZoomControls());
	}

	@Test
	public void offlineShowsTheSettingsPromptAndNoPage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed before the activity opens, so onCreate itself must load no URL
		// and show the settings dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		HtmlActivity activity = open("http://portal.example/nashik_utility/kumbh/", "KumbhMela 2015");
		assertNull(shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("Internet settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
