/*
 * Hosts the list screen for one category passed in the launching intent: it sets up the toolbar,
 * fills a side drawer from the category list and adds a single BookMarkFragment that receives the
 * category as its argument. Category names come from CateorySpinnerAdapter; when it returns none,
 * CategoryNameAsyncClass is started with this activity as delegate, and
 * processFinishCategorySelect reloads the names and builds the drawer once loading ends. The
 * category string drives most branches: "bookmark" locks the drawer closed and skips the options
 * menu, "offers" changes the title, and "events" picks which quick-pay page opens.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.adapter.CustomDrawerAdapter;
import com.jalviro.nashikcityapp.adapter.TabsEventsAdapter;
import com.jalviro.nashikcityapp.fragments.BookMarkFragment;
import com.jalviro.nashikcityapp.fragments.EventsTodayFragments;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.AsyncResponseCategory;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.CategoryNameAsyncClass;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.DrawerItem;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.RSSFeed;
import com.jalviro.nashikcityapp.parser.JSONParser;
import com.jalviro.nashikcityapp.parser.RSSParser;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EventsActivity extends BaseActivity implements
		AsyncResponseCategory {

	/**
	 * Intent extra key for the category name; also reused as the key for the URL handed to
	 * HtmlActivity.
	 */
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	/**
	 * Extra key for the parent category, which becomes the first tab label.
	 */
	public static final String TOP_CATEGORY = "com.example.democityapp.TOPCATEGORY";
	public static final String SELECTED_VIEW_ID = "com.example.democityapp.VIEWID";
	private static final String TAG_NAME = "cat_name";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_ID = "cat_ID";
	public String category;
	public String topCategory;
	public static final String T_CATEGORY = "topCategory";
	List<String> image_link = new ArrayList<String>();
	RSSParser rssParser = new RSSParser();
	/**
	 * Two tab labels: index 0 holds the top category and index 1 the category, both filled in
	 * onCreate.
	 */
	private String[] tabs = new String[2];

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	Resources global_res;
	JSONParser jParser = new JSONParser();
	JSONArray json_array_category = null;
	private List<Category> categoryList;
	private CateorySpinnerAdapter csa;
	List<DrawerItem> dataList;
	CustomDrawerAdapter adapter;
	RSSDatabaseHandler rdb;
	RSSFeed rssFeed;

	boolean mSlideState = false;

	private ActionBar actionBar;


	private View mHeaderView;
	private View mToolbarView;
	private int mBaseTranslationY;


	/**
	 * Forwards a view click to the first pager fragment, found by the tag TabsEventsAdapter gives
	 * position 0; that fragment must already be attached.
	 */
	public void actionItems(View v) {
		EventsTodayFragments fragment = (EventsTodayFragments) getSupportFragmentManager()
				.findFragmentByTag(TabsEventsAdapter.getFragmentTag(R.id.pager, 0));
		fragment.actionItems(v);

	}

	/**
	 * Rebuilds the drawer rows from categoryList: a "Categories" header, then one bulleted row per
	 * category with its ID and name. It needs categoryList, mDrawerLayout and mDrawerList set, so
	 * it runs only from onCreate or after the category load finishes.
	 */
	public void filterDrawer(){

		dataList = new ArrayList<DrawerItem>();
		mDrawerLayout.setDrawerShadow(R.drawable.custom_drawer_shadow, Gravity.START);
		dataList.add(new DrawerItem("Categories"));

		// the first category entry is not listed in the drawer
		for (int i = 1; i < categoryList.size(); i++) {
			categoryList.get(i).getID();
			String name = categoryList.get(i).getName();
			String ID = categoryList.get(i).getID();

			// With three categories, indices 1 and 2 become rows, giving three drawer rows
			// counting the header.
			dataList.add(new DrawerItem(ID, name,
					R.drawable.ic_bullet));

		}

		adapter = new CustomDrawerAdapter(EventsActivity.this,
				R.layout.custom_drawer_item, dataList);
		// The adapter also receives the full list, including the first entry left out of the rows.
		adapter.setCategories(categoryList);
		mDrawerList.setAdapter(adapter);

		// Setting the list view item click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (dataList.get(position).getTitle() == null) {

			}

		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display on while this screen is visible.
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.event_details);
		Intent intent = getIntent();
		category = intent.getStringExtra(EXTRA_MESSAGE);
		topCategory = intent.getStringExtra(TOP_CATEGORY);

		tabs[0] = topCategory;
		tabs[1] = category;


		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		actionBar = getSupportActionBar();

		// The up arrow's click arrives as android.R.id.home and is handled as Back.
		actionBar.setDisplayHomeAsUpEnabled(true);


		mHeaderView = findViewById(R.id.header);
		mToolbarView =  findViewById(R.id.toolbar);
		ViewCompat.setElevation(mToolbarView, getResources().getDimension(R.dimen.toolbar_elevation));

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);


		// The title defaults to the raw category; the "offers" category is shown as "Deals".
		setTitle(category);
		if (category.equalsIgnoreCase("offers")) {
			setTitle("Deals");
		}


		if (Build.VERSION.SDK_INT >= 11) {
		}

		global_res = getResources();


		// Categories already available are read first; an empty result starts the background load
		// below.
		csa = new CateorySpinnerAdapter(this, category);
		categoryList = csa.getCategoryNames();

		if (categoryList.size() == 0) {
			// Loads category names in the background; with this activity as delegate,
			// processFinishCategorySelect runs when it ends.
			CategoryNameAsyncClass cnac = new CategoryNameAsyncClass(this, false);
			cnac.delegate = this;
			cnac.execute();

		} else {
			if (!category.equalsIgnoreCase("bookmark")) {

				filterDrawer();
			} 


			if (category.equalsIgnoreCase("bookmark")) {

				// Bookmarks get no category drawer, so it cannot be swiped open.
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

			}

		}

		// Only on a fresh start: after a restore the fragment manager re-adds the saved fragment,
		// and adding again would stack a second copy.
		if (savedInstanceState == null) {

			FragmentTransaction tr = getSupportFragmentManager()
					.beginTransaction();
			
			BookMarkFragment bookmarkFragment = new BookMarkFragment();
			Bundle args = new Bundle();
			args.putString(T_CATEGORY, category);
			bookmarkFragment.setArguments(args);
			// Added to frameContainer under the tag "HELLO", with the category stored under the
			// T_CATEGORY key.
			tr.add(R.id.frameContainer, bookmarkFragment, "HELLO");

			tr.commit();

		}

	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		MenuInflater menuInflater = getMenuInflater();

		// The bookmark view gets no events menu, so the new-post, drawer and quick-pay actions are
		// absent there.
		if (!category.equalsIgnoreCase("bookmark")) {
			menuInflater.inflate(R.menu.events, menu);
		} 

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent i;
		String url = null;
		// Handle item selection
		NetworkConnection networkConnection = new NetworkConnection(this);

		// Each handled action falls through to return true; unknown ids go to the superclass.
		switch (item.getItemId()) {

		case R.id.action_new:
			// Posting needs a connection; without one, showSettingsAlert is called instead of
			// opening NewPostActivity.
			if (networkConnection.isNetworkAvailable()) {
				i = new Intent(EventsActivity.this, NewPostActivity.class);
				i.putExtra("category", category);
				startActivity(i);
			} else {
				networkConnection.showSettingsAlert();

			}

			break;
		case R.id.action_drawer:

			// Opens the drawer from the menu, as an alternative to swiping.
			mDrawerLayout.openDrawer(mDrawerList);

			break;

		case R.id.action_quickpay:
			if (networkConnection.isNetworkAvailable()) {


				// open html page

				i = new Intent(this, HtmlActivity.class);

				// The "events" category opens the events quick-pay page and logs the events Flurry
				// event; every other category gets the offers page and the deals event.
				if (category.equalsIgnoreCase("events")) {

					url = "http://portal.example/nashik_utility/paytm_info/event_quickpay.html";
					FlurryAgent.logEvent(global_res
							.getString(R.string.events_quickpay));
				} else {

					url = "http://portal.example/nashik_utility/paytm_info/offer_quickpay.html";
					FlurryAgent.logEvent(global_res
							.getString(R.string.deals_quickpay));
				}

				i.putExtra(EXTRA_MESSAGE, url);

				// Empty title, plus-icon flag and category are passed along for HtmlActivity.
				i.putExtra("title", "");
				i.putExtra("show_plus_icon", true);
				i.putExtra("category", category);
				startActivity(i);
			} else {
				networkConnection.showSettingsAlert();

			}

			break;

		case android.R.id.home:
			onBackPressed();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}


	/**
	 * Callback from CategoryNameAsyncClass; the number argument is not read. Names are re-read
	 * from a new adapter because the list from onCreate was empty, then the same bookmark rule as
	 * onCreate applies.
	 */
	@Override
	public void processFinishCategorySelect(int number) {
		categoryList = new CateorySpinnerAdapter(this, category).getCategoryNames();
		if (!category.equalsIgnoreCase("bookmark")) {

			filterDrawer();
		} 


		if (category.equalsIgnoreCase("bookmark")) {

			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		}

	}

	/**
	 * Target for view click handlers; CommonIntents decides where the clicked view leads.
	 */
	public void startActivity(View item) {
		CommonIntents.switchthisIntent(item, this);
	}



}
