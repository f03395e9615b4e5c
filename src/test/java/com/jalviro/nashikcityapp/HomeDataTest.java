/*
 * Checks what the home screen loads at start: the banner images and their links, the version check
 * and its dialog, and the category list with its selections. It also covers the staleness rules of
 * TimeDifference and the replacement of the stored image list. Each test puts responses on the
 * test site or seeds the Audio_Recorder preferences, starts MainActivity and then inspects views,
 * dialogs or stored JSON. Stored strings and stamps persist between starts within a test, so one
 * start can fetch and the next can act on what was stored.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalviro.nashikcityapp.handler.ImageHandler;
import com.jalviro.nashikcityapp.helper.ImageAttraction;
import com.jalviro.nashikcityapp.helper.TimeDifference;
import com.jalviro.nashikcityapp.parser.ImagesJson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home screen's data from the site: banners, the update check, the categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {

	/**
	 * Site paths for the banner list, version check, category list and banner images.
	 */
	private static final String ADVERT = "/nashik_utility/advertise/advertisement_banner.php";
	private static final String VERSION = "/nashik_utility/version/version_check.php";
	private static final String CATEGORY = "/nashik_utility/category/category_list.php";
	private static final String IMAGES = "/nashik_utility/advertise/images/";

	@Rule
	public Site site = new Site();

	/**
	 * Builds MainActivity to resumed and settles the site, so fetches begun at launch have stored
	 * their results before the caller asserts.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		site.settle();
		return activity;
	}

	private static SharedPreferences prefs() {
		// The preference file the tests read and seed for stored JSON, stamps and category flags.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Audio_Recorder", 0);
	}

	/**
	 * Formats now minus the given hours in the stamp pattern. The long literal makes the product
	 * long, so hour counts above 596 do not overflow int.
	 */
	private static String hoursAgo(int hours) {
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - hours * 3600000L));
	}

	/**
	 * client_version is fixed at 1.0, so server 9.0 is newer and 1.0 is not; update_app varies
	 * independently.
	 */
	private static String version(String server, String updateApp) {
		return "{\"success\":1,\"server_version\":\"" + server + "\",\"client_version\":\"1.0\",\"new_features\":\"Maps\","
				+ "\"is_major_update\":\"false\",\"update_app\":\"" + updateApp + "\"}";
	}

	/**
	 * The fragment is spliced after Music 41 inside the events array, so a non-empty one must
	 * start with a comma to keep the JSON valid.
	 */
	private static String categories(String extraEvent) {
		return "{\"success\":1,\"events\":[{\"cat_name\":\"Music\",\"cat_ID\":\"41\"}" + extraEvent + "],"
				+ "\"offers\":[{\"cat_name\":\"Food\",\"cat_ID\":\"51\"}],\"classified\":[{\"cat_name\":\"Jobs\",\"cat_ID\":\"61\"}],"
				+ "\"events_id\":\"4\",\"offers_id\":\"5\",\"classifieds_id\":\"6\"}";
	}

	/**
	 * Only a dialog still showing with the update title counts; dialogs shown earlier and
	 * dismissed are skipped.
	 */
	private static boolean updateDialogShowing() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && "Update available".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void bannersAreShownAndTheirTapsOpenTheirLinks() throws Exception {
		// The same PNG from the stubs folder serves both banner paths.
		byte[] png = Files.readAllBytes(Paths.get("stubs/site/content" + IMAGES + "banner_top.png"));
		site.put(IMAGES + "top.png", png).put(IMAGES + "bottom.png", png);
		site.put(ADVERT, "{\"success\":1,\"banneradds\":["
				+ "{\"advertise_id\":\"1\",\"image_path\":\"http://app-backend.example" + IMAGES + "top.png\",\"action_url\":\"http://portal.example/fair/\",\"ad_title\":\"Fair\"},"
				+ "{\"advertise_id\":\"2\",\"image_path\":\"http://app-backend.example" + IMAGES + "bottom.png\",\"action_url\":\"https://mall.example/sale/\",\"ad_title\":\"Sale\"}],"
				+ "\"fullpageadds\":[]}");
		MainActivity activity = start();
		ImageView top = (ImageView) activity.findViewById(R.id.imageViewBanner_top);
		ImageView bottom = (ImageView) activity.findViewById(R.id.imageViewBanner_bottom);
		// The images arrive asynchronously. Each pass sleeps and then idles the main looper 50 ms,
		// for up to 100 passes or about five seconds, until both views have drawables.
		for (int i = 0; i < 100 && (top.getDrawable() == null || bottom.getDrawable() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertNotNull(top.getDrawable());
		assertNotNull(bottom.getDrawable());

		top.performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
		// The top banner opens HtmlActivity on the portal page asserted here; the bottom one
		// starts an ACTION_VIEW intent on its https link.
		assertEquals("http://portal.example/nashik_utility/kumbh/", page.getStringExtra(MainActivity.EXTRA_MESSAGE));
		bottom.performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://mall.example/sale/", browser.getDataString());
	}

	@Test
	public void aSingleBannerShowsOnTopAlone() throws Exception {
		site.put(ADVERT, "{\"success\":1,\"banneradds\":[{\"advertise_id\":\"1\",\"image_path\":\"http://app-backend.example" + IMAGES
				+ "top.png\",\"action_url\":\"https://mall.example/sale/\",\"ad_title\":\"Sale\"}],\"fullpageadds\":[]}");
		MainActivity activity = start();
		View bottom = activity.findViewById(R.id.imageViewBanner_bottom);
		// With one advert, the bottom view is GONE and its tap starts nothing, while the top
		// banner takes the lone advert's link.
		assertEquals(View.GONE, bottom.getVisibility());
		bottom.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.imageViewBanner_top).performClick();
		assertEquals("https://mall.example/sale/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theNextStartOffersTheUpdateFetchedBefore() throws Exception {
		site.put(VERSION, version("9.0", "true"));
		start();
		// The first start only fetches and stores the version response with its stamp. The dialog
		// appears on the next start, from the stored response.
		assertFalse(updateDialogShowing());
		assertFalse(prefs().getString("LastTimeStamp_Version_Check", "").isEmpty());

		start();
		assertTrue(updateDialogShowing());
	}

	@Test
	public void noUpdateDialogWhenNotNewerOrNotToBeUpdated() {
		// A stamp from zero hours ago marks the seeded JSON as current. Server 9.0 with update_app
		// false, then server 1.0 equal to the client with update_app true, both show no dialog.
		prefs().edit().putString("LastTimeStamp_Version_Check", hoursAgo(0)).putString("Version_Check_JSON", version("9.0", "false")).commit();
		start();
		prefs().edit().putString("Version_Check_JSON", version("1.0", "true")).commit();
		start();
		assertFalse(updateDialogShowing());
	}

	@Test
	public void categoriesAreAllSelectedAfterTheFirstFetchAndRefreshedLater() throws Exception {
		site.put(CATEGORY, categories(""));
		start();
		assertTrue(prefs().getString("Category_JSON", "").contains("Music"));
		for (String id : new String[] { "41", "51", "61" }) {
			// After the first fetch, each id, Music 41, Food 51 and Jobs 61, is stored as
			// selected.
			assertTrue(id, prefs().getBoolean(id, false));
		}

		// The user deselects Music; a day later the timed refresh stores the new list and keeps the selection.
		prefs().edit().putBoolean("41", false).putString("LastTimeStamp_Category_Check", hoursAgo(25)).commit();
		site.put(CATEGORY, categories(",{\"cat_name\":\"Exhibition\",\"cat_ID\":\"42\"}"));
		start();
		assertTrue(prefs().getString("Category_JSON", "").contains("Exhibition"));
		assertFalse(prefs().getBoolean("41", false));
		assertFalse(prefs().getBoolean("42", false));
		// The timed refresh stores Exhibition but leaves the new id 42 unselected and Music still
		// deselected. It renews the stamp, so the category check is no longer due.
		assertFalse(TimeDifference.getTimeStamp("category_check", "LastTimeStamp_Category_Check", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void aFailingFetchKeepsWhatWasStored() throws Exception {
		prefs().edit().putString("Advertise_JSON", "{\"success\":1}").putString("Category_JSON", "{\"events\":[]}")
				.putString("Version_Check_JSON", version("1.0", "false"))
				.putString("LastTimeStamp_Version_Check", hoursAgo(30)).putString("LastTimeStamp_Category_Check", hoursAgo(30)).commit();
		site.put(ADVERT, "<html>Server error</html>").put(CATEGORY, "{\"events\":");
		start();
		assertEquals("{\"success\":1}", prefs().getString("Advertise_JSON", ""));
		assertEquals("{\"events\":[]}", prefs().getString("Category_JSON", ""));
		assertEquals(version("1.0", "false"), prefs().getString("Version_Check_JSON", ""));
		// The advert path returns HTML and the category path truncated JSON. All three stored
		// strings keep their values, and the category check stays due because its stamp was not
		// renewed.
		assertTrue(TimeDifference.getTimeStamp("category_check", "LastTimeStamp_Category_Check", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void refreshesFallDueByKind() {
		prefs().edit().putString("LastTimeStamp_", hoursAgo(3)).putString("LastTimeStamp_Version_Check", hoursAgo(3))
				.putString("LastTimeStamp_Movie_Drama", "yesterday").commit();
		// Three hours is past due for the RSS feed but not for the version check. A stamp that is
		// not a date in the pattern counts as due.
		assertTrue(TimeDifference.getTimeStamp("rss_feed", "LastTimeStamp_", RuntimeEnvironment.getApplication()));
		assertFalse(TimeDifference.getTimeStamp("version_check", "LastTimeStamp_Version_Check", RuntimeEnvironment.getApplication()));
		assertTrue(TimeDifference.getTimeStamp("movies", "LastTimeStamp_Movie_Drama", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void theImageListReplacesTheStoredOne() throws Exception {
		String list = "/nasikcityapp/movie_json/image_list.php";
		ImagesJson images = new ImagesJson(RuntimeEnvironment.getApplication());
		site.put(list, "{\"success\":1,\"images\":[{\"image_id\":1,\"image_name\":\"a.png\"},{\"image_id\":2,\"image_name\":\"b.png\"}]}");
		// A second download replaces the two stored images with the single new one rather than
		// adding to them.
		images.add_items_db("http://media.example" + list);
		site.put(list, "{\"success\":1,\"images\":[{\"image_id\":1,\"image_name\":\"c.png\"}]}");
		images.add_items_db("http://media.example" + list);
		List<ImageAttraction> stored = new ImageHandler(RuntimeEnvironment.getApplication()).getAllImages();
		assertEquals(1, stored.size());
		assertEquals("c.png", stored.get(0).getImageName());
	}
}
