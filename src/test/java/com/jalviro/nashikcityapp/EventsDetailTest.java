/*
 * Robolectric tests of the events detail screen, a ViewPager of feed items opened from a card or
 * from a post link. Before each test, three events are served, stored in the database, and their
 * one subcategory is selected. A ContentProvider registered under the calendar authority records
 * what the bookmark inserts and deletes. Tests open the screen through open() and read the page
 * that lines up with the pager's scroll. They check its text, the share intent, the bookmark and
 * calendar rows, the cover image, and where post links are routed.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.handler.AddClassifiedsSQLite;
import com.jalviro.nashikcityapp.handler.AdditemSQLite;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.RSSItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventsDetailTest {

	@Rule
	public Site site = new Site();

	Application app;
	DeviceCalendar calendar;

	/** The device's calendar, on the host side: the events and reminders inserted, by id. */
	public static class DeviceCalendar extends ContentProvider {
		/**
		 * Rows are kept in insertion order. Events and reminders draw ids from the single counter
		 * lastId, so ids are unique across both maps and start at 1.
		 */
		final Map<Long, ContentValues> events = new LinkedHashMap<>();
		final Map<Long, ContentValues> reminders = new LinkedHashMap<>();
		long lastId;

		public boolean onCreate() {
			return true;
		}

		/**
		 * A path starting with /events goes to events and any other path to reminders. The
		 * returned URI ends in the new id, which the bookmark stores as the event id.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			(uri.getPath().startsWith("/events") ? events : reminders).put(++lastId, values);
			return ContentUris.withAppendedId(uri, lastId);
		}

		// an event goes with its reminders
		public int delete(Uri uri, String selection, String[] args) {
			// Deleting an event id also drops every reminder pointing at it. It returns 1 if the
			// event existed, else 0.
			long id = ContentUris.parseId(uri);
			reminders.values().removeIf(r -> r.getAsLong(CalendarContract.Reminders.EVENT_ID) == id);
			return events.remove(id) == null ? 0 : 1;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}

		public String getType(Uri uri) {
			return null;
		}
	}

	/**
	 * Item n falls in month 0n of 2099, from the 1st to the 3rd, with guid gn, venue Hall n, two
	 * contact numbers and cover eventn.png. The month text is well formed only for n from 1 to 9.
	 * Example: item(2) gives 2099-02-01 to 2099-02-03, shown as 01 to 03 Feb 2099.
	 */
	static String item(int n) {
		return "<item><title>Event " + n + "</title><guid>g" + n + "</guid><pubDate>p" + n + "</pubDate>"
				+ "<category>Events</category><subcategory>Music</subcategory><parent_category>Events</parent_category>"
				+ "<fromDate>2099-0" + n + "-01</fromDate><toDate>2099-0" + n + "-03</toDate>"
				+ "<startTime>10:00 AM</startTime><endTime>06:00 PM</endTime><venue>Hall " + n + "</venue>"
				+ "<contact>5550101, 5550102</contact><entryfee>Free</entryfee><book_link>http://tickets.example/" + n + "</book_link>"
				+ "<post_url>http://portal.example/nashik/event-" + n + "/</post_url>"
				+ "<content:encoded><![CDATA[<p>About event " + n + "</p>\n<p class=\"date\">1 to 3</p>\n<p class=\"place\">Hall " + n + "</p>\n"
				+ "<img src=\"http://portal.example/wp-content/uploads/event" + n + ".png\" />]]></content:encoded></item>";
	}

	static String feed(String items) {
		return "<rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel>" + items + "</channel></rss>";
	}

	@Before
	public void storeTheEventsFeed() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Registers DeviceCalendar under com.android.calendar, the CalendarContract authority, so
		// calendar inserts and deletes reach it.
		calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
		// the categories as the first fetch leaves them: all selected
		SharedPreferenceManager pref = new SharedPreferenceManager(app);
		pref.connectDB();
		// The only events subcategory is Music, with cat_ID 12, the id a later test turns off.
		pref.setString("Category_JSON", "{\"events\":[{\"cat_name\":\"Music\",\"cat_ID\":\"12\"}],\"offers\":[],\"classified\":[],"
				+ "\"events_id\":\"5\",\"offers_id\":\"6\",\"classifieds_id\":\"7\"}");
		pref.closeDB();
		new CateorySpinnerAdapter(app, "Events").setPreferenceOfAllCategory();
		// The served feed holds items 1 to 3 in order. add_items_db stores them, so
		// getAllitems("Events") lists them for tapCard.
		site.put("/nashik/category/rsscategory/events/feed/", feed(item(1) + item(2) + item(3)));
		new AdditemSQLite(app, 1, "Events").add_items_db("http://portal.example/nashik/category/rsscategory/events/feed/", 1, null);
	}

	/** A card tap, with the intent CardBookmarkAdapter.openDetailsActivity sends. */
	EventsDetailsOffers tapCard(int index) {
		List<RSSItem> rrs_items = new RSSDatabaseHandler(app).getAllitems("Events");
		Intent intent = new Intent(app, EventsDetailsOffers.class);
		// position is one more than the list index, while the pager opens on the list index, so
		// card 1 shows Event 2.
		intent.putExtra("position", index + 1);
		intent.putExtra("category", rrs_items.get(index).getCategory());
		intent.putExtra("item_id", String.valueOf(rrs_items.get(index).getID()));
		intent.putExtra("title", rrs_items.get(index).getTitle());
		Bundle bundle = new Bundle();
		// The whole list travels in the intent, so the pager has the neighbouring items to swipe
		// to.
		bundle.putParcelableArrayList("rrs_list", (ArrayList<? extends Parcelable>) rrs_items);
		intent.putExtras(bundle);
		intent.putExtra("isConnected", true);
		return open(intent);
	}

	/** Starts the screen; its background task, started in onCreate, may finish before onResume. */
	EventsDetailsOffers open(Intent intent) {
		ActivityController<EventsDetailsOffers> controller = Robolectric.buildActivity(EventsDetailsOffers.class, intent).create();
		// Settling between create and start lets the task begun in onCreate finish before the
		// later lifecycle steps run.
		site.settle();
		controller.start().postCreate(null).resume().visible();
		site.settle();
		return controller.get();
	}

	/** The page on screen. */
	static View page(EventsDetailsOffers activity) {
		// Runs one second of main-looper time so the pager's scrolling and layout finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the pager's scroll offset. With
			// pages of width w, item 2 scrolls to 2w and the child at left 2w is returned.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void cardTapOpensTheItemSwipesToTheNextAndShares() {
		EventsDetailsOffers activity = tapCard(1);
		View page = page(activity);
		assertEquals("Event 2", text(page, R.id.events_name));
		// fromDate, toDate, startTime and endTime are joined into one line.
		assertEquals("01 to 03 Feb 2099 | 10:00 AM to 06:00 PM", text(page, R.id.events_date));
		assertEquals("Hall 2", text(page, R.id.events_venue));
		assertEquals("About event 2", text(page, R.id.events_description).trim());
		assertEquals("Entry fee: Free", text(page, R.id.events_entry_fee));
		// getSpans returns the spans overlapping 0 to 100, more than the text's length, so both
		// number links are found.
		URLSpan[] numbers = ((Spanned) ((TextView) page.findViewById(R.id.events_contact)).getText()).getSpans(0, 100, URLSpan.class);
		assertEquals("tel:5550101", numbers[0].getURL());
		assertEquals("tel:5550102", numbers[1].getURL());

		// a swipe to the next page, settled
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
		page = page(activity);
		assertEquals("Event 3", text(page, R.id.events_name));

		page.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the title, a newline and the post URL.
		assertEquals("Event 3\nhttp://portal.example/nashik/event-3/", send.getStringExtra(Intent.EXTRA_TEXT));

		// a post link opens a second detail screen; back here, the page stays
		page(open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/nashik/event-1/"))));
		activity.onResume();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void bookmarkAddsTheEventAndReminderToTheCalendarAndRemovesThem() {
		ImageView bookmark = (ImageView) page(tapCard(0)).findViewById(R.id.bookmark);
		RSSDatabaseHandler db = new RSSDatabaseHandler(app);

		// The first tap bookmarks: the icon becomes bookmark_on, the item goes to the bookmark
		// list, and one event with one reminder is inserted into the calendar.
		bookmark.performClick();
		assertEquals("Bookmarked & added to Google Calendar.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bookmark_on, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
		assertEquals("Event 1", db.getAllitems("bookmark").get(0).getTitle());
		assertEquals(1, calendar.events.size());
		long eventId = calendar.events.keySet().iterator().next();
		ContentValues event = calendar.events.get(eventId);
		assertEquals("Event 1", event.getAsString(CalendarContract.Events.TITLE));
		// GregorianCalendar months start at 0, so this is 10:00 on 1 January 2099 in the default
		// time zone, with one minute of tolerance.
		assertEquals(new GregorianCalendar(2099, 0, 1, 10, 0).getTimeInMillis(), event.getAsLong(CalendarContract.Events.DTSTART), 60000);
		ContentValues reminder = calendar.reminders.values().iterator().next();
		assertEquals(eventId, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
		// The reminder is set 120 minutes before the event and tied to it by EVENT_ID.
		assertEquals(120, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
		// The calendar id is kept with the bookmark, so the second tap can delete that event.
		assertEquals(String.valueOf(eventId), db.getBookmarkRSSItem(1).getEventID());

		// The second tap removes the bookmark row and deletes the event, and DeviceCalendar.delete
		// takes its reminder with it.
		bookmark.performClick();
		assertEquals("Removed from Bookmarks & Google Calendar.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bookmark_off, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
		assertEquals(0, db.getAllitems("bookmark").size());
		assertEquals(0, db.hasRowsbookmarks());
		assertEquals(0, calendar.events.size());
		assertEquals(0, calendar.reminders.size());
	}

	@Test
	public void coverTapLoadsTheImageFromTheSiteAndItsTapShowsItFullScreen() throws Exception {
		// A real PNG from the app's drawables is served as item 1's cover, so it can be decoded.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/event_cover.png"));
		site.put("/wp-content/uploads/event1.png", png);
		EventsDetailsOffers activity = tapCard(0);
		View page = page(activity);

		page.findViewById(R.id.events_cover).performClick();
		// The loader shows while the download runs and is gone once it settles.
		assertEquals(View.VISIBLE, page.findViewById(R.id.events_loader).getVisibility());
		site.settle();
		assertEquals(View.GONE, page.findViewById(R.id.events_loader).getVisibility());
		page.findViewById(R.id.events_image).performClick();
		Intent full = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventsOfferImageActivity.class.getName(), full.getComponent().getClassName());
		assertEquals("http://portal.example/wp-content/uploads/event1.png", full.getStringExtra("image_link"));
		// The cached file sits in the .events folder under the image's name and holds the served
		// bytes unchanged. These are the image_name and image_link extras ImageLoader sends.
		File cached = new File(full.getStringExtra("image_name"));
		assertTrue(cached.getPath().endsWith("/media/city_events/.events/event1.png"));
		assertArrayEquals(png, Files.readAllBytes(cached.toPath()));

		EventsOfferImageActivity image = Robolectric.buildActivity(EventsOfferImageActivity.class, full).setup().get();
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) image.findViewById(R.id.detailimage)).getDrawable();
		assertEquals(160, shown.getBitmap().getWidth());

		// the cached file gone, the link is loaded instead, over the placeholder
		cached.delete();
		image = Robolectric.buildActivity(EventsOfferImageActivity.class, full).setup().get();
		assertEquals(R.drawable.no_image, shadowOf(((ImageView) image.findViewById(R.id.detailimage)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void anImageTheSiteLacksShowsNoImageAndOpensNothing() {
		// Item 3's cover is never served, so the image shows noimage. No click listener is set, so
		// a tap starts nothing.
		EventsDetailsOffers activity = tapCard(2);
		View page = page(activity);
		page.findViewById(R.id.events_cover).performClick();
		site.settle();
		ImageView image = (ImageView) page.findViewById(R.id.events_image);
		assertEquals(R.drawable.noimage, shadowOf(image.getDrawable()).getCreatedFromResId());
		image.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void postUrlOpensItsPageThroughTheManifest() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/nashik/event-3/"));
		// The manifest resolves a VIEW intent for a post URL to this screen.
		assertEquals(EventsDetailsOffers.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
		assertEquals("Event 3", text(page(open(view)), R.id.events_name));

		// with no subcategory selected in the filter the post still opens among its category's items
		SharedPreferenceManager pref = new SharedPreferenceManager(app);
		pref.connectDB();
		pref.setBoolean("12", false);
		pref.closeDB();
		assertEquals("Event 3", text(page(open(view)), R.id.events_name));
	}

	@Test
	public void classifiedLinkOpensClassifiedsAndOtherUrlsTheInAppPage() throws Exception {
		// A classified feed is stored so that the sofa link matches a stored classified item.
		site.put("/nashik/category/classified/feed/", feed("<item><title>Sofa</title><link>http://portal.example/nashik/sofa/</link>"
				+ "<category>Classified</category><contact>5550103</contact></item>"));
		new AddClassifiedsSQLite(app, 1, "Classified").add_items_db("http://portal.example/nashik/category/classified/feed/", 1);

		EventsDetailsOffers activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/nashik/sofa/")));
		// A classified link forwards to ClassifiedsActivity with category Classified and finishes
		// this screen.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ClassifiedsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Classified", next.getStringExtra(EventsDetailsOffers.EXTRA_MESSAGE));
		assertTrue(activity.isFinishing());

		activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/nashik/about-us/")));
		// The about-us link, not among the stored items, goes to HtmlActivity with the same URL,
		// and this screen finishes as well.
		next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://portal.example/nashik/about-us/", next.getStringExtra(HtmlActivity.EXTRA_MESSAGE));
		assertTrue(activity.isFinishing());
	}
}
