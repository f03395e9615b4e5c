/*
 * Drives the events screen end to end under Robolectric. Each test puts a category list and an RSS
 * feed on the test site, then reaches the screen through a home-screen tile or a direct intent.
 * After a settle it reads the laid-out cards as a string of titles. Order matters: content is put
 * before a screen starts or resumes, and settle follows each start, resume or refresh before
 * titles are read. Stored preferences carry state between screens and resumes within one test,
 * namely the category selections, bookmarks and the feed's last-download stamp.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	/**
	 * Site paths the screens read. A later put replaces the content, so the next download sees the
	 * new feed.
	 */
	static final String FEED = "/nashik/category/rsscategory/feed/index.html";
	static final String CATEGORIES = "/nashik_utility/category/category_list.php";
	/**
	 * Two items fall under Events (Music, Exhibition) and one under Offers (Food). The tests
	 * expect the events screen to keep the first two and the deals screen only the third.
	 */
	static final String MUSIC = item("Sufi Night", "101", "Events", "Music");
	static final String ART = item("Warli Art", "102", "Events", "Exhibition");
	static final String FOOD = item("Misal 20% off", "103", "Offers", "Food");

	@Rule
	public Site site = new Site();

	/**
	 * Only title, guid, category and subcategory vary. Venue, a far-future fromDate, an empty
	 * toDate and the start and end times are fixed, and the first test's date assertion is built
	 * from them.
	 */
	static String item(String title, String guid, String category, String sub) {
		return "<item><title>" + title + "</title><guid>" + guid + "</guid><pubDate>Mon, 02 Mar 2026</pubDate>"
				+ "<category>" + category + "</category><subcategory>" + sub + "</subcategory>"
				+ "<venue>Ramkund</venue><fromDate>2099-03-14</fromDate><toDate></toDate>"
				+ "<startTime>07:00 PM</startTime><endTime>10:00 PM</endTime></item>";
	}

	/**
	 * Items are joined in argument order, so card order follows that order; with no items the
	 * channel is empty.
	 */
	void putFeed(String... items) throws Exception {
		site.put(FEED, "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">"
				+ "<channel>" + String.join("", items) + "</channel></rss>");
	}

	/**
	 * Ids here are Music 11, Exhibition 12, Food 21 and Jobs 31. The drawer test reads the
	 * selection back under these ids as preference keys.
	 */
	void putCategories() throws Exception {
		site.put(CATEGORIES, "{\"success\":1,\"events\":[{\"cat_name\":\"Music\",\"cat_ID\":\"11\"},"
				+ "{\"cat_name\":\"Exhibition\",\"cat_ID\":\"12\"}],\"offers\":[{\"cat_name\":\"Food\",\"cat_ID\":\"21\"}],"
				+ "\"classified\":[{\"cat_name\":\"Jobs\",\"cat_ID\":\"31\"}],"
				+ "\"events_id\":\"5\",\"offers_id\":\"6\",\"classifieds_id\":\"7\"}");
	}

	/** The home screen's first start fetches the categories and selects them all; then a tile's intent. */
	Intent tile(int id) {
		// setup() runs the home screen to resumed, and settle lets its category fetch land before
		// a tile is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		site.settle();
		main.findViewById(id).performClick();
		// The click only records the started intent; open() later starts the screen from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(EventsActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	ActivityController<EventsActivity> open(Intent intent) {
		// The settle after setup() lets the feed download land before callers read the cards.
		ActivityController<EventsActivity> controller = Robolectric.buildActivity(EventsActivity.class, intent).setup();
		site.settle();
		return controller;
	}

	static RecyclerView cards(EventsActivity activity) {
		// RecyclerView creates child views only after measure and layout. The tall 480 by 2000
		// frame leaves room for the few cards these tests put, so the children match the shown
		// items.
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.cardList);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	static String titles(EventsActivity activity) {
		RecyclerView list = cards(activity);
		StringBuilder sb = new StringBuilder();
		// Each title is followed by '|', so two cards give 'Sufi Night|Warli Art|' and no cards
		// give the empty string.
		for (int i = 0; i < list.getChildCount(); i++)
			sb.append(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText()).append("|");
		return sb.toString();
	}

	/** The drawer's slide ends on the frame drawn after it. */
	static void slide(DrawerLayout layout) {
		// Advancing the main looper by a second runs the drawer animation out. computeScroll then
		// applies the final position, and idle runs what that posted, before isDrawerOpen is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		layout.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void setPref(String key, String value) {
		// Writes through the app's own preference manager, opened and closed around the write. The
		// tests use it to backdate LastTimeStamp_ so the next resume treats the feed as stale.
		SharedPreferenceManager pref = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		pref.connectDB();
		pref.setString(key, value);
		pref.closeDB();
	}

	@Test
	public void eventsTileShowsTheEventCardsOfTheFeed() throws Exception {
		putCategories();
		putFeed(MUSIC, ART, FOOD);
		EventsActivity activity = open(tile(R.id.events)).get();
		assertEquals("Events", activity.getTitle().toString());
		// FOOD belongs to Offers, so only the two Events items appear, in feed order.
		assertEquals("Sufi Night|Warli Art|", titles(activity));
		View card = cards(activity).getChildAt(0);
		assertEquals("Ramkund", ((TextView) card.findViewById(R.id.address)).getText().toString());
		// The date line is the fromDate as day, short month and two-digit year, then a space and
		// newline, then the start and end times joined by 'to'.
		assertEquals("14 Mar '99 \n 07:00 PM to 10:00 PM", ((TextView) card.findViewById(R.id.date_time)).getText().toString());
	}

	@Test
	public void offersTileShowsTheDealsOfTheFeed() throws Exception {
		putCategories();
		putFeed(MUSIC, FOOD);
		EventsActivity activity = open(tile(R.id.offers)).get();
		// The offers tile titles its screen Deals and keeps only the Offers item.
		assertEquals("Deals", activity.getTitle().toString());
		assertEquals("Misal 20% off|", titles(activity));
	}

	@Test
	public void drawerListsFetchedCategoriesAndItsChoiceFiltersTheCardsOnClose() throws Exception {
		putCategories();
		putFeed(MUSIC, ART);
		// Straight to the screen: it fetches the categories itself, none is selected yet
		ActivityController<EventsActivity> controller = open(new Intent().putExtra(EventsActivity.EXTRA_MESSAGE, "Events"));
		EventsActivity activity = controller.get();
		// With nothing selected, the screen toasts and shows no cards even though the feed holds
		// two items.
		assertEquals("Please select categories from filter", ShadowToast.getTextOfLatestToast());
		assertEquals("", titles(activity));

		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		// The drawer has three rows, and position 2 is Exhibition, the second Events category.
		assertEquals(3, drawer.getAdapter().getCount());
		View row = drawer.getAdapter().getView(2, null, drawer);
		assertEquals("Exhibition", ((TextView) row.findViewById(R.id.drawer_itemName)).getText().toString());
		// The toolbar item opens the drawer; slide finishes the animation before the open state is
		// checked.
		shadowOf(activity).clickMenuItem(R.id.action_drawer);
		DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		slide(layout);
		assertTrue(layout.isDrawerOpen(GravityCompat.START));

		// Clicking the row stores true under Exhibition's id 12 and leaves Music's 11 false. The
		// cards stay empty until the drawer closes.
		row.findViewById(R.id.drawerItem).performClick();
		SharedPreferenceManager pref = new SharedPreferenceManager(activity);
		pref.connectDB();
		assertTrue(pref.getBoolean("12"));
		assertFalse(pref.getBoolean("11"));
		pref.closeDB();
		assertEquals("", titles(activity));
		layout.closeDrawer(GravityCompat.START);
		slide(layout);
		// Closing the drawer applies the selection, so only the Exhibition item remains.
		assertEquals("Warli Art|", titles(activity));

		// clearing the choice again empties the list, also when the screen comes back
		layout.openDrawer(GravityCompat.START);
		slide(layout);
		row.findViewById(R.id.drawerItem).performClick();
		layout.closeDrawer(GravityCompat.START);
		slide(layout);
		controller.pause().resume();
		assertEquals("", titles(activity));
	}

	@Test
	public void aHomeScreenFragmentShowsTheTopItemsOfBothSections() throws Exception {
		putCategories();
		putFeed(MUSIC, FOOD);
		// the category string as a recreated fragment unparcels it: equal, not the same object
		EventsActivity home = open(new Intent().putExtra(EventsActivity.EXTRA_MESSAGE, new String("HomeScreen"))).get();
		// One Events and one Offers item are in the feed, and both appear as cards.
		assertEquals(2, cards(home).getChildCount());
	}

	@Test
	public void pullToRefreshAndAStaleStampDownloadAgainAFreshStampDoesNot() throws Exception {
		putCategories();
		putFeed(MUSIC, ART);
		ActivityController<EventsActivity> controller = open(tile(R.id.events));
		EventsActivity activity = controller.get();

		// The feed changes, but the stamp from the first download is still fresh. So the resume
		// keeps the two stored cards.
		putFeed(ART);
		controller.pause().resume();
		site.settle();
		assertEquals("Sufi Night|Warli Art|", titles(activity));

		// Backdating the stamp makes the next resume download again, and the feed now holds only
		// Warli Art.
		setPref("LastTimeStamp_", "01/01/2000 10:00:00");
		controller.pause().resume();
		site.settle();
		assertEquals("Warli Art|", titles(activity));

		putFeed(MUSIC, ART);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.activity_main_swipe_refresh_layout);
		((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentByTag("HELLO")).onRefresh();
		// onRefresh is called on the fragment tagged HELLO, as a swipe would call it. The
		// indicator is on while the download runs and off once the site settles, and the pull
		// downloads even though the stamp is fresh.
		assertTrue(swipe.isRefreshing());
		site.settle();
		assertFalse(swipe.isRefreshing());
		assertEquals("Sufi Night|Warli Art|", titles(activity));

		putFeed(MUSIC);
		// The layout stays enabled after a pull, so a second pull downloads the one-item feed.
		assertTrue(swipe.isEnabled());
		((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentByTag("HELLO")).onRefresh();
		site.settle();
		assertEquals("Sufi Night|", titles(activity));

		// After the pull, a resume with a fresh stamp reads the table again.
		putFeed(ART);
		controller.pause().resume();
		site.settle();
		// Only Sufi Night remains, because the fresh stamp from the pull kept the resume from
		// downloading the ART-only feed.
		assertEquals("Sufi Night|", titles(activity));
	}

	@Test
	public void bookmarkIconTogglesAndTheBookmarksTileListsThemAfterARefresh() throws Exception {
		putCategories();
		putFeed(MUSIC, ART);
		// The bookmarks intent is taken from the home screen before any bookmark exists and is
		// reused for each later open.
		Intent bookmarks = tile(R.id.bookmark_item);
		EventsActivity events = open(tile(R.id.events)).get();
		// The second card is Warli Art; its icon starts off and switches on when clicked.
		ImageView icon = (ImageView) cards(events).getChildAt(1).findViewById(R.id.bookmark);
		assertEquals(R.drawable.bookmark_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(R.drawable.bookmark_on, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// The bookmarks screen is titled 'bookmark', lists only the bookmarked item and keeps its
		// drawer locked closed.
		EventsActivity list = open(bookmarks).get();
		assertEquals("bookmark", list.getTitle().toString());
		assertEquals("Warli Art|", titles(list));
		DrawerLayout layout = (DrawerLayout) list.findViewById(R.id.drawer_layout);
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, layout.getDrawerLockMode(GravityCompat.START));

		// A stale stamp downloads the feed again, which rewrites every stored item
		setPref("LastTimeStamp_", "01/01/2000 10:00:00");
		list = open(bookmarks).get();
		// The bookmark survives the rewrite of the stored items.
		assertEquals("Warli Art|", titles(list));

		icon = (ImageView) cards(list).getChildAt(0).findViewById(R.id.bookmark);
		icon.performClick();
		assertEquals(R.drawable.bookmark_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Unbookmarking from the list and reopening leaves the bookmarks screen empty.
		assertEquals("", titles(open(bookmarks).get()));
	}

	@Test
	public void menuOpensNewPostAndTheQuickPayPageOfTheSection() throws Exception {
		putCategories();
		putFeed(MUSIC);
		EventsActivity events = open(tile(R.id.events)).get();
		// Quick pay opens HtmlActivity on the section's own page, the event page here and the
		// offer page for Deals, with show_plus_icon set.
		shadowOf(events).clickMenuItem(R.id.action_quickpay);
		Intent page = shadowOf(events).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://portal.example/nashik_utility/paytm_info/event_quickpay.html",
				page.getStringExtra(EventsActivity.EXTRA_MESSAGE));
		assertTrue(page.getBooleanExtra("show_plus_icon", false));
		// New post opens the post screen with the section name as its category extra.
		shadowOf(events).clickMenuItem(R.id.action_new);
		Intent post = shadowOf(events).getNextStartedActivity();
		assertEquals(NewPostActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("Events", post.getStringExtra("category"));

		EventsActivity deals = open(tile(R.id.offers)).get();
		shadowOf(deals).clickMenuItem(R.id.action_quickpay);
		assertEquals("http://portal.example/nashik_utility/paytm_info/offer_quickpay.html",
				shadowOf(deals).getNextStartedActivity().getStringExtra(EventsActivity.EXTRA_MESSAGE));
	}
}
