/*
 * Robolectric tests of the tourism screens. They cover the home tile opening the sections list, a
 * spot opening its details, image and map route, the no-network prompt, and the gallery going from
 * the site's image list to a swiping, zoomable full-screen pager. Each test gets a fresh Site
 * rule, fills its content folder with put before any activity starts, and calls settle after each
 * step that starts background loads so their results are in place for the assertions. Each next
 * screen is built from the intent the previous screen started, and start checks that intent's
 * target class first.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.jalviro.nashikcityapp.helper.TouchImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TourismTest {

	/**
	 * The URL path under which the site serves spot and gallery images; a file put here is what
	 * the app later stores in its image cache.
	 */
	private static final String IMAGES = "/nasikcityapp/movie_json/images/";

	/**
	 * A new temporary content folder and server for each test, stopped after it.
	 */
	@Rule
	public Site site = new Site();

	/**
	 * Encodes an all-black PNG of the given size; later asserts read back the bitmap width to tell
	 * which file reached a view, for example 60 for the spot image, or 20 and 30 for the gallery
	 * pages.
	 */
	private static byte[] png(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * The app's image cache on external storage; tests check whether a file is there to tell
	 * whether a download happened.
	 */
	private static File cached(String name) {
		return new File(Environment.getExternalStorageDirectory(), "media/city_events/.images/" + name);
	}

	/**
	 * Robolectric builds the given class whatever the intent names, so this assert is the only
	 * check that the previous screen navigated to the expected activity.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// The Tourism tile on the home screen opens the sections, loaded in the background.
	private TouristActivity openTourism() {
		// A fresh home screen is built each time, and the next started intent is read from it
		// after the tap.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tourism).performClick();
		TouristActivity tourism = start(TouristActivity.class, shadowOf(main).getNextStartedActivity());
		// Runs the held background load so the sections list is filled before callers read its
		// adapter.
		site.settle();
		return tourism;
	}

	/**
	 * A group's flat position shifts once earlier groups are expanded, so it is recomputed from
	 * the packed position each time; no row view is passed and the group index serves as the id.
	 */
	private static void clickGroup(ExpandableListView list, int group) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, flat, group);
	}

	private static void clickChild(ExpandableListView list, int group, int child) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// A child click passes a fresh View as the clicked row and the child index as the id.
		list.performItemClick(new View(list.getContext()), flat, child);
	}

	@Test
	public void sectionsOpenOneAtATimeAndGalleryOpensTheGrid() {
		TouristActivity tourism = openTourism();
		ExpandableListView list = (ExpandableListView) tourism.findViewById(R.id.lvExp);
		// The adapter holds five sections, and group 0 is titled Temples.
		assertEquals(5, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Temples", list.getExpandableListAdapter().getGroup(0));

		clickGroup(list, 0);
		assertTrue(list.isGroupExpanded(0));
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		View row = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		assertEquals("Trimbakeshwar Temple", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

		// Opening section 1 closes section 0, so only one section is open at a time.
		clickGroup(list, 1);
		assertTrue(list.isGroupExpanded(1));
		assertFalse(list.isGroupExpanded(0));

		// Group 4 has no children; clicking it does not expand it but starts the image grid
		// instead.
		clickGroup(list, 4);
		assertFalse(list.isGroupExpanded(4));
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(4));
		assertEquals(GridViewActivity.class.getName(), shadowOf(tourism).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void spotShowsItsDetailsAndImageAndTheRoute() throws Exception {
		// The image is put before the screens open, so the spot's download can find it.
		site.put(IMAGES + "kalaram.png", png(60, 40));
		TouristActivity tourism = openTourism();
		ExpandableListView list = (ExpandableListView) tourism.findViewById(R.id.lvExp);
		clickGroup(list, 0);
		clickChild(list, 0, 0);

		SeePlaceDetailsActivity spot = start(SeePlaceDetailsActivity.class, shadowOf(tourism).getNextStartedActivity());
		// Runs the spot's held background work (image download and details) before its views are
		// read.
		site.settle();
		assertEquals("Kalaram Temple", spot.getTitle().toString());
		assertEquals("Kalaram Temple", ((TextView) spot.findViewById(R.id.tv_spotname)).getText().toString());
		assertEquals("3 km from CBS", ((TextView) spot.findViewById(R.id.tv_spotdistance)).getText().toString());
		assertEquals("A black stone temple of Lord Ram in Panchavati, built in 1782.",
				((TextView) spot.findViewById(R.id.tv_finanical_details)).getText().toString().trim());
		assertTrue(cached("kalaram.png").isFile());
		// A width of 60 proves the view shows the downloaded file rather than a placeholder.
		BitmapDrawable image = (BitmapDrawable) ((ImageView) spot.findViewById(R.id.iv_spotimage)).getDrawable();
		assertEquals(60, image.getBitmap().getWidth());
		assertEquals(View.GONE, spot.findViewById(R.id.ctp_iv_loader).getVisibility());

		// The location button passes the spot's coordinates as separate double extras, 20.0069 and
		// 73.7949.
		spot.findViewById(R.id.ime_f_location).performClick();
		Intent route = shadowOf(spot).getNextStartedActivity();
		assertEquals(20.0069, route.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(73.7949, route.getDoubleExtra("longitude", 0), 1e-9);
		RoadRoute roadRoute = start(RoadRoute.class, route);
		// The route screen puts exactly one marker at the spot and centres the camera on it.
		GoogleMap map = ((SupportMapFragment) roadRoute.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(1, map.getMarkers().size());
		assertEquals(73.7949, map.getMarkers().get(0).getPosition().longitude, 1e-9);
		assertEquals(20.0069, map.getCameraPosition().target.latitude, 1e-9);
	}

	@Test
	public void routeWithoutNetworkShowsTheSettingsPrompt() {
		// The intent is built by hand, skipping the list; spotlatlong carries latitude and
		// longitude as one comma-separated string.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeePlaceDetailsActivity.class)
				.putExtra("spotname", "Ramsej Fort").putExtra("spotdescription", "<p>Fort</p>")
				.putExtra("spotlatlong", "20.1087, 73.7614").putExtra("spotimage", "ramsej.png");
		SeePlaceDetailsActivity spot = Robolectric.buildActivity(SeePlaceDetailsActivity.class, intent).setup().get();
		ConnectivityManager cm = (ConnectivityManager) spot.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed after setup but before settle runs the held background tasks; the
		// asserts then show the distance hidden, the loader gone and no image cached.
		shadowOf(cm).setActiveNetworkInfo(null);
		site.settle();
		assertEquals(View.GONE, spot.findViewById(R.id.tv_spotdistance).getVisibility());
		assertEquals(View.GONE, spot.findViewById(R.id.ctp_iv_loader).getVisibility());
		assertFalse(cached("ramsej.png").exists());

		// Without a network the route button starts no activity and shows a dialog titled Internet
		// settings.
		spot.findViewById(R.id.ime_f_location).performClick();
		assertNull(shadowOf(spot).getNextStartedActivity());
		assertEquals("Internet settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void galleryFromTheSiteListOpensFullScreenAndSwipes() throws Exception {
		// The site serves this file as the image list: a success flag and three image names.
		site.put("/nasikcityapp/movie_json/image_list.php", "{\"success\":1,\"images\":["
				+ "{\"image_id\":1,\"image_name\":\"a.png\"},{\"image_id\":2,\"image_name\":\"b.png\"},"
				+ "{\"image_id\":3,\"image_name\":\"c.png\"}]}");
		// Widths 10, 20 and 30 let each gallery image be told apart later.
		site.put(IMAGES + "a.png", png(10, 10)).put(IMAGES + "b.png", png(20, 10)).put(IMAGES + "c.png", png(30, 10));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home screen fetches the list and downloads every listed image into the cache at
		// launch, which the next assert checks.
		site.settle();
		assertTrue(cached("a.png").isFile() && cached("b.png").isFile() && cached("c.png").isFile());

		// About city, "places to visit"
		main.findViewById(R.id.aboutcity).performClick();
		EmergencyContactsActivity about = start(EmergencyContactsActivity.class, shadowOf(main).getNextStartedActivity());
		about.findViewById(R.id.btn_places_to_visit).performClick();
		GridViewActivity gallery = start(GridViewActivity.class, shadowOf(about).getNextStartedActivity());
		// Only the main looper is idled here; the grid's three cells come from the cached list.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) gallery.findViewById(R.id.grid_view);
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping the cell at index 1 opens the pager on page 1.
		grid.getChildAt(1).performClick();

		FullScreenViewActivity full = start(FullScreenViewActivity.class, shadowOf(gallery).getNextStartedActivity());
		ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		pager.arrowScroll(View.FOCUS_RIGHT);
		assertEquals(2, pager.getCurrentItem());
		// pages 1 and 2 stay, each showing its image from the cache (Picasso delivers on the main looper)
		Set<Integer> expected = new HashSet<Integer>(Arrays.asList(20, 30));
		Set<Integer> widths = new HashSet<Integer>();
		// Images load off the main thread in real time, so each round sleeps, advances the looper
		// and rebuilds the set of widths from the current pages; it stops once the set is {20,
		// 30}, or after 100 rounds (about 5 s of sleep).
		for (int wait = 0; wait < 100 && !widths.equals(expected); wait++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			widths.clear();
			for (int i = 0; i < pager.getChildCount(); i++) {
				BitmapDrawable image = (BitmapDrawable) ((ImageView) pager.getChildAt(i).findViewById(R.id.imageViewGallery)).getDrawable();
				widths.add(image.getBitmap().getWidth());
			}
		}
		assertEquals(expected, widths);

		// a double tap zooms the image in, which it can then pan before the pager moves
		View page = pager.getChildAt(0);
		TouchImageView image = (TouchImageView) page.findViewById(R.id.imageViewGallery);
		// Before zooming, the image cannot scroll horizontally, so a swipe would move the pager.
		assertFalse(image.canScrollHorizontallyFroyo(1));
		long t = SystemClock.uptimeMillis();
		// Two down/up pairs at (100, 100), timed t, t+60, t+120 and t+180 ms, form a double tap.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			image.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 100, 100, 0));
		}
		// Once zoomed, the image can pan both left and right.
		assertTrue(image.canScrollHorizontallyFroyo(1) && image.canScrollHorizontallyFroyo(-1));
		// The close button on the page finishes the full-screen activity.
		page.findViewById(R.id.imagebtnCloseslide).performClick();
		assertTrue(full.isFinishing());
	}
}
