/*
 * Robolectric tests of the classifieds screen: cards built from a served RSS feed, reuse and
 * refresh of the stored list, the two screens the menu opens, and the category drawer that filters
 * the cards. The feed and the category list are put on the Site rule before a screen opens.
 * site.settle() is called after each step that fetches, so the assertions read a finished screen.
 * A category's selection is kept in SharedPreferenceManager under its cat_ID.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.handler.RSSClassifiedHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassifiedsTest {

	static final String FEED = "/nashik/category/classified/feed/index.html";
	static final String CATEGORIES = "/nashik_utility/category/category_list.php";

	@Rule
	public Site site = new Site();

	/**
	 * Link and guid come from the title's hash, so items with different titles normally get
	 * different guids. Every item has the suburb Panchavati, which the first test reads back from
	 * the database.
	 */
	static String item(String title, String details, String sub, String contact) {
		return "<item><title>" + title + "</title><link>http://portal.example/c/" + title.hashCode()
				+ "/</link><description><![CDATA[<p>" + details + "</p>]]></description><guid>" + title.hashCode()
				+ "</guid><category>Classified</category><subcategory>" + sub + "</subcategory><contact>" + contact
				+ "</contact><select_suburb>Panchavati</select_suburb></item>";
	}

	void putFeed(String... items) throws Exception {
		site.put(FEED, "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>" + String.join("", items)
				+ "</channel></rss>");
	}

	/**
	 * Two classified categories, Jobs with cat_ID 31 and Property with 32. The drawer tests expect
	 * three rows for them, with Jobs at row 1 and Property at row 2.
	 */
	void putCategories() throws Exception {
		site.put(CATEGORIES, "{\"success\":1,\"events\":[],\"offers\":[],\"classified\":[{\"cat_name\":\"Jobs\",\"cat_ID\":\"31\"},"
				+ "{\"cat_name\":\"Property\",\"cat_ID\":\"32\"}],\"events_id\":\"5\",\"offers_id\":\"6\",\"classifieds_id\":\"7\"}");
	}

	/** The home screen (which fetches and selects the categories), then the Classifieds tile. */
	ClassifiedsActivity fromHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the home screen's category fetch finish before the tile is tapped, so the
		// categories are stored when the classifieds screen opens.
		site.settle();
		main.findViewById(R.id.classifieds).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ClassifiedsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Classified", intent.getStringExtra(ClassifiedsActivity.EXTRA_MESSAGE));
		return open(intent);
	}

	ClassifiedsActivity open(Intent intent) {
		ClassifiedsActivity activity = Robolectric.buildActivity(ClassifiedsActivity.class, intent).setup().get();
		site.settle();
		return activity;
	}

	static Intent classifieds() {
		return new Intent().putExtra(ClassifiedsActivity.EXTRA_MESSAGE, "Classified");
	}

	/** Each card's title, the list's texts joined. */
	static String titles(ClassifiedsActivity activity) {
		// Reads only the attached child views, in order; an empty list gives the empty string.
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.cardList);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			sb.append(((TextView) list.getChildAt(i).findViewById(R.id.cls_title)).getText()).append("|");
		return sb.toString();
	}

	/**
	 * Writes an old time under the key. The test that uses this shows that the next open then
	 * downloads the feed again.
	 */
	static void stale(String key) {
		SharedPreferenceManager pref = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		pref.connectDB();
		pref.setString(key, "01/01/2000 10:00:00");
		pref.closeDB();
	}

	@Test
	public void tileShowsTheCardsWithDialableNumbers() throws Exception {
		putCategories();
		// new char[10] is ten NUL characters, and each is replaced by the 10-character text, so
		// title is 100 characters and details is 400. The card cuts them to 80 and 250 characters
		// followed by two dots.
		String title = new String(new char[10]).replace("\0", "Flat 2 BHK"), details = title + title + title + title;
		// A contact field with two comma-separated numbers becomes two tel: links on the card.
		putFeed(item(title, details, "Property", "9800000001 , 9800000002"), item("Driver wanted", "Day shift", "Jobs", "9800000003"));
		ClassifiedsActivity activity = fromHome();

		RecyclerView list = (RecyclerView) activity.findViewById(R.id.cardList);
		assertEquals(2, list.getChildCount());
		View card = list.getChildAt(0);
		assertEquals(title.substring(0, 80) + "..|Driver wanted|", titles(activity));
		assertEquals(details.substring(0, 250) + "..", ((TextView) card.findViewById(R.id.cls_details)).getText().toString());
		TextView contact = (TextView) card.findViewById(R.id.cls_contact);
		URLSpan[] numbers = ((Spanned) contact.getText()).getSpans(0, contact.length(), URLSpan.class);
		assertEquals(2, numbers.length);
		assertEquals("tel:9800000001", numbers[0].getURL());
		assertEquals("tel:9800000002", numbers[1].getURL());
		assertEquals("Panchavati", new RSSClassifiedHandler(activity).getAllitems("Classified").get(0).get_suburb());
	}

	@Test
	public void pullToRefreshAndAStaleListDownloadAgain() throws Exception {
		putCategories();
		putFeed(item("Driver wanted", "Day shift", "Jobs", "1"));
		ClassifiedsActivity activity = fromHome();
		// The served feed changes, but the reopened screen still shows the stored Driver wanted
		// card, because the list is not yet stale.
		putFeed(item("Cook wanted", "Night shift", "Jobs", "2"));
		assertEquals("Driver wanted|", titles(open(classifieds())));

		// The refresh is fired on the fragment tagged HELLO. The swipe layout is disabled until
		// the download settles and is enabled again after.
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
		((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentByTag("HELLO")).onRefresh();
		assertFalse(swipe.isEnabled());
		site.settle();
		assertEquals("Cook wanted|", titles(activity));
		assertTrue(swipe.isEnabled());

		putFeed(item("Tutor wanted", "Evenings", "Jobs", "3"));
		// Once the stored timestamp is old, opening the screen fetches the feed again.
		stale("LastTimeStamp_Classified");
		assertEquals("Tutor wanted|", titles(open(classifieds())));
	}

	@Test
	public void menuOpensNewPostAndTheQuickPayPage() throws Exception {
		putCategories();
		// An empty feed is enough here, since only the intents the menu starts are checked.
		putFeed();
		ClassifiedsActivity activity = fromHome();
		shadowOf(activity).clickMenuItem(R.id.action_newpost);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewPostActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Classified", intent.getStringExtra("category"));

		shadowOf(activity).clickMenuItem(R.id.action_quickinfo);
		intent = shadowOf(activity).getNextStartedActivity();
		// The quick-pay page goes to HtmlActivity with its address in EXTRA_MESSAGE, the plus-icon
		// flag and the category.
		assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://portal.example/nashik_utility/paytm_info/classified_quickpay.html",
				intent.getStringExtra(ClassifiedsActivity.EXTRA_MESSAGE));
		assertTrue(intent.getBooleanExtra("show_plus_icon", false));
		assertEquals("Classified", intent.getStringExtra("category"));
	}

	@Test
	public void drawerTogglesACategoryAndClosingItReloadsTheList() throws Exception {
		putCategories();
		putFeed(item("Driver wanted", "Day shift", "Jobs", "1"), item("Shop to let", "Main road", "Property", "2"));
		ClassifiedsActivity activity = fromHome();
		assertEquals("Driver wanted|Shop to let|", titles(activity));

		// The source menu item is clicked first so the drawer list is filled. The drawer is then
		// opened without animation so its rows can be read at once.
		shadowOf(activity).clickMenuItem(R.id.action_source);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.END, false);
		ListView rows = (ListView) activity.findViewById(R.id.right_drawer);
		assertEquals(3, rows.getCount());
		View jobs = rows.getChildAt(1);
		assertEquals("Jobs", ((TextView) jobs.findViewById(R.id.drawer_itemName)).getText().toString());
		// Tapping the Jobs row turns cat_ID 31 off in the preferences, but the list reloads only
		// when the drawer closes.
		jobs.findViewById(R.id.drawerItem).performClick();
		SharedPreferenceManager pref = new SharedPreferenceManager(activity);
		pref.connectDB();
		assertFalse(pref.getBoolean("31"));
		pref.closeDB();

		drawer.closeDrawer(GravityCompat.END, false);
		site.settle();
		assertEquals("Shop to let|", titles(activity));
	}

	@Test
	public void categoriesFetchedOnTheScreenFillTheDrawer() throws Exception {
		putCategories();
		putFeed(item("Driver wanted", "Day shift", "Jobs", "1"));
		// Opened without the home screen, so this screen's own fetch has to supply the categories.
		ClassifiedsActivity activity = Robolectric.buildActivity(ClassifiedsActivity.class, classifieds()).setup().get();
		shadowOf(activity).clickMenuItem(R.id.action_source); // before the categories came
		site.settle();
		// Nothing selected yet: no cards
		assertEquals("Please select categories from filter", ShadowToast.getTextOfLatestToast());
		assertEquals("", titles(activity));
		// A second menu click fills the drawer from the categories this screen fetched.
		shadowOf(activity).clickMenuItem(R.id.action_source);
		ListView rows = (ListView) activity.findViewById(R.id.right_drawer);
		assertEquals(3, rows.getCount());
		assertEquals("Property", ((TextView) rows.getChildAt(2).findViewById(R.id.drawer_itemName)).getText().toString());

		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.END, false);
		// Selecting Jobs and closing the drawer loads its one card.
		rows.getChildAt(1).findViewById(R.id.drawerItem).performClick();
		drawer.closeDrawer(GravityCompat.END, false);
		site.settle();
		assertEquals("Driver wanted|", titles(activity));
	}
}
