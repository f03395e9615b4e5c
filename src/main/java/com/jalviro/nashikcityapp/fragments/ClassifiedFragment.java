/*
 * Shows classified listings for one category in a vertical RecyclerView and starts
 * LoadRssFeedItemsTask to fill it, either after downloading the classified feed (flag "1") or
 * straight from the local table (flag "0"). Loads start from onResume, a swipe refresh, a drawer
 * close and refresheventsdata. The task writes into this fragment's package-visible fields
 * (adapter, rss_category, global_listRssItem, pDialog, prefManager) and drives swipeLayout. So
 * onCreateView must have set rdb, category, swipeLayout and sb_all_feed before any load runs.
 * Scroll callbacks slide the activity's header view up and down with the list.
 */
package com.jalviro.nashikcityapp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.jalviro.nashikcityapp.HtmlActivity;
import com.jalviro.nashikcityapp.NewPostActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.ClassifiedRecyclerAdapter;
import com.jalviro.nashikcityapp.handler.RSSClassifiedHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Classified;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.TimeDifference;
import com.jalviro.nashikcityapp.widget.ObservableListView;
import com.jalviro.nashikcityapp.widget.ObservableScrollViewCallbacks;
import com.jalviro.nashikcityapp.widget.ScrollState;
import com.jalviro.nashikcityapp.widget.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ClassifiedFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks {
	/**
	 * Passed as the feed URL only together with flag "0", and the task reads the URL only for flag
	 * "1", so this value is never fetched.
	 */
	static String rss_link = "";

	/**
	 * Key pair handed to TimeDifference.getTimeStamp in onResume; a false result while rows exist
	 * lets the cached rows be shown without downloading.
	 */
	private static final String TAG_RSS_CLASSIFIED = "rss_classified";
	private static final String TAG_CLASSIFIED_TIMESTAMP = "LastTimeStamp_Classified";

	Context mContext;

	RecyclerView recList;
	private StringBuilder sb;
	ProgressDialog pDialog;
	SharedPreferenceManager prefManager;
	private ImageView handle;
	private ScrollView sv;
	ImageView imageView;
	SwipeRefreshLayout swipeLayout;
	ActionBarActivity activity;

	int id = 0;
	ArrayList<HashMap<String, ?>> rssItemList = new ArrayList<HashMap<String, ?>>();
	RSSClassifiedHandler rdb;

	ClassifiedRecyclerAdapter adapter;

	StringBuilder sb_all_feed;

	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	/**
	 * Replaced by LoadRssFeedItemsTask with the rows it read, but only when at least one category
	 * is enabled.
	 */
	List<Classified> global_listRssItem;
	NetworkConnection networkConnection;
	public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * rss_category is written by the task from its second argument, while category comes from the
	 * fragment arguments; every load started here passes category.
	 */
	String rss_category;
	String category;

	MenuItem refreshmenuitem;

	private View mHeaderView;
	private View mToolbarView;
	/**
	 * Scroll position at which the current drag started while the header was not fully hidden; the
	 * header offset is measured from it, and it is reset to 0 when the finger lifts.
	 */
	private int mBaseTranslationY;

	private String lastTimeStamp;

	public static final String T_CATEGORY = "topCategory";

	/**
	 * Called to capitalize the string
	 * */
	public static String capitalizeString(String string) {
		// Lowercases everything, then uppercases the first letter after the start or after
		// whitespace, '.' or '/'; "hELLO world/foo.bar" becomes "Hello World/Foo.Bar", and "1abc"
		// becomes "1Abc" because a digit neither counts as the letter nor resets the flag.
		char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
		boolean found = false;
		for (int i = 0; i < chars.length; i++) {
			if (!found && Character.isLetter(chars[i])) {
				chars[i] = Character.toUpperCase(chars[i]);
				found = true;
			} else if (Character.isWhitespace(chars[i]) || chars[i] == '.'
					|| chars[i] == '/') { // You can add other chars here
				found = false;
			}
		}
		return String.valueOf(chars);
	}

	private void hideToolbar() {
		float tranlationY = ViewHelper.getTranslationY(mHeaderView);
		int toolbarHeight = mToolbarView.getHeight();
		// Skips the animation when the header already sits exactly one toolbar height up; any
		// running animation is cancelled first so two animations never fight over translationY.
		if (tranlationY != -toolbarHeight) {
			ViewPropertyAnimator.animate(mHeaderView).cancel();
			ViewPropertyAnimator.animate(mHeaderView)
					.translationY(-toolbarHeight).setDuration(200).start();
		}
	}

	private void showToolbar() {
		float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
		// Same 200 ms slide as hideToolbar, back to offset 0.
		if (headerTranslationY != 0) {
			ViewPropertyAnimator.animate(mHeaderView).cancel();
			ViewPropertyAnimator.animate(mHeaderView).translationY(0)
					.setDuration(200).start();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.activity_rss, container,
				false);

		setHasOptionsMenu(true);

		activity = (ActionBarActivity) getActivity();

		mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);

		// Header and toolbar live in the host activity, not in this fragment's layout, so they are
		// looked up through the activity.
		mHeaderView = activity.findViewById(R.id.parent_tab_layout_toolbar);
		mToolbarView = activity.findViewById(R.id.toolbar_actionbar);

		networkConnection = new NetworkConnection(activity);

		// Feed URL assembled once per view; every download load reads it through toString().
		global_listRssItem = new ArrayList<Classified>();
		sb_all_feed = new StringBuilder();
		sb_all_feed.append("http://portal.example/");
		sb_all_feed.append("nashik/category/");
		sb_all_feed.append("classified/feed/");

		swipeLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorScheme(R.color.refresh_progress_1,
				R.color.refresh_progress_2, R.color.refresh_progress_3,
				R.color.refresh_progress_4);

		// Bundle.getString gives null when the key is missing, and onRefresh and onResume call
		// methods on category, so the fragment needs a T_CATEGORY argument.
		category = getArguments().getString(T_CATEGORY);
		rdb = new RSSClassifiedHandler(activity.getApplicationContext());
		recList = (RecyclerView) rootView.findViewById(R.id.cardList);
		recList.setHasFixedSize(true);
		LinearLayoutManager llm = new LinearLayoutManager(activity);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		recList.setLayoutManager(llm);

		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// New post and quick info open their screens only when a network is available; otherwise
		// the settings alert is shown instead.
		final NetworkConnection net = new NetworkConnection(activity);
		switch (item.getItemId()) {

		case R.id.action_newpost:
			if (net.isNetworkAvailable()) {
				Intent intent = new Intent(activity, NewPostActivity.class);
				intent.putExtra("category", category);
				activity.startActivity(intent);
			} else {
				net.showSettingsAlert();
			}
			return true;

		case R.id.action_quickinfo:

			if (net.isNetworkAvailable()) {
				Intent intent = new Intent(activity, HtmlActivity.class);
				intent.putExtra(EXTRA_MESSAGE,
						"http://portal.example/nashik_utility/paytm_info/classified_quickpay.html");
				intent.putExtra("title", "");
				intent.putExtra("show_plus_icon", true);
				intent.putExtra("category", category);
				startActivity(intent);
			} else {
				net.showSettingsAlert();
			}

			// Quick info reports the item as not handled even after starting HtmlActivity, and
			// refresh returns false without starting a load.
			return false;

		case R.id.action_refresh:
			return false;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	public ClassifiedFragment() {

	}

	@Override
	public void onRefresh() {

		String rss_flag = "1";// flag for add in rss table
		String rss_cat = category;
		String feed_link = sb_all_feed.toString();

		// The bookmark category has no feed to download, so a pull only stops the spinner.
		if (!category.equalsIgnoreCase("bookmark")) {
			new LoadRssFeedItemsTask(this).execute(feed_link, rss_cat, rss_flag);
			swipeLayout.setRefreshing(true);
			// Swipe stays disabled until the task's onPostExecute enables it again, so a second
			// pull cannot start a parallel load.
			swipeLayout.setEnabled(false);
		} else {
			swipeLayout.setRefreshing(false);
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		// Existing rows plus a false timestamp check mean the table is read as it is (flag "0");
		// otherwise, including an empty table, the feed is downloaded first.
		if (rdb.hasRows(category) != 0
				&& !TimeDifference.getTimeStamp(TAG_RSS_CLASSIFIED,
						TAG_CLASSIFIED_TIMESTAMP, activity)) {

			new LoadRssFeedItemsTask(this).execute(rss_link, category, "0");

		} else {
			String rss_flag = "1";
			String rss_cat = category;
			String feed_link = sb_all_feed.toString();

			new LoadRssFeedItemsTask(this).execute(feed_link, rss_cat, rss_flag);
		}

		TypedValue typed_value = new TypedValue();
		activity.getTheme().resolveAttribute(
				R.attr.actionBarSize, typed_value, true);
		// resourceId of the resolved action bar size is turned into pixels, so the refresh spinner
		// appears below the action bar rather than under it.
		int actionBarSize = typed_value.resourceId;
		swipeLayout.setProgressViewOffset(false, 0,
				getResources().getDimensionPixelSize(actionBarSize));
		swipeLayout.setRefreshing(true);

		if (mDrawerLayout != null) {

			// Replaces the drawer listener on every resume, so each closing of the drawer reloads
			// this fragment's list.
			mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout,
					R.drawable.ic_drawer, 0, 0) {

				@Override
				public void onDrawerClosed(View drawerView) {
					super.onDrawerClosed(drawerView);

					// With rows present the feed is downloaded again and swipe is locked; with no
					// rows the table is only read with flag "0".
					if (rdb.hasRows(category) > 0) {
						if (swipeLayout.isRefreshing()) {
							swipeLayout.setRefreshing(false);
							swipeLayout.setEnabled(true);
						}
						String rss_flag = "1";
						String rss_cat = category;
						String feed_link = sb_all_feed.toString();

						new LoadRssFeedItemsTask(ClassifiedFragment.this)
								.execute(feed_link, rss_cat, rss_flag);
						swipeLayout.setRefreshing(true);
						swipeLayout.setEnabled(false);
					} else {
						
						new LoadRssFeedItemsTask(ClassifiedFragment.this)
								.execute(rss_link, category, "0");
						swipeLayout.setRefreshing(true);
					}

				}

				@Override
				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
				}
			};

			mDrawerLayout.setDrawerListener(mDrawerToggle);
		}

	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		if (dragging) {
			int toolbarHeight = mToolbarView.getHeight();
			float currentHeaderTranlationY = ViewHelper
					.getTranslationY(mHeaderView);
			// A new drag takes its base from the current scroll only while the header is not fully
			// hidden, so a hidden header stays hidden until the drag reverses.
			if (firstScroll) {
				if (-toolbarHeight < currentHeaderTranlationY) {
					mBaseTranslationY = scrollY;
				}
			}
			// The offset is the distance scrolled since the base, passed with the bounds
			// -toolbarHeight and 0; with base 100 and scrollY 130 the header moves to -30.
			float headerTranslationY = ScrollUtils.getFloat(-(scrollY
					- mBaseTranslationY), -toolbarHeight, 0);
			// A running show or hide animation is cancelled so the finger-driven offset wins.
			ViewPropertyAnimator.animate(mHeaderView).cancel();
			ViewHelper.setTranslationY(mHeaderView, headerTranslationY);
		}

	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

		mBaseTranslationY = 0;

		View view = getView();
		if (view == null) {
			return;
		}

		// ObservableListView is a child of fragment's root view,
		// so it is looked up from there.
		int toolbarHeight = mToolbarView.getHeight();
		final ObservableListView listView = (ObservableListView) view
				.findViewById(R.id.cardList);
		if (listView == null) {
			return;
		}

		int scrollY = listView.getCurrentScrollY();
		// Scrolling down always brings the header back; scrolling up hides it only once the list
		// is scrolled at least one toolbar height, so it never uncovers blank space near the top.
		if (scrollState == ScrollState.DOWN) {
			showToolbar();
		} else if (scrollState == ScrollState.UP) {
			if (toolbarHeight <= scrollY) {
				hideToolbar();
			} else {
				showToolbar();
			}
		}
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	public void refresheventsdata() {
		// Flag "1" makes the task download the classified feed before reading the table.
		new LoadRssFeedItemsTask(this).execute(sb_all_feed.toString(), category, "1");
	}

	// to strip image from content
	public String strip_Img_Tag(String final_htmlData) {
		// Each pass cuts from the first "<img " to its next ">" and removes every identical copy
		// of that tag; "a<img src=x>b" becomes "ab".
		try {
			String image_tag_removed_html = final_htmlData;
			if (final_htmlData.contains("<img ")) {
				while (image_tag_removed_html.contains("<img ")) {
					String img_tag = image_tag_removed_html
							.substring(image_tag_removed_html.indexOf("<img "));
					// an unterminated tag cannot be removed
					if (img_tag.indexOf(">") < 0) {
						break;
					}
					image_tag_removed_html = image_tag_removed_html.replace(
							img_tag.substring(0,
									(img_tag.indexOf(">") + 1)),
							"");
				}
			}
			return image_tag_removed_html;
		} catch (Exception e) {
			// Any failure, including a null input throwing on contains, returns the input
			// unchanged.
			return final_htmlData;
		}
	}

	/**
	 * adapter is created by LoadRssFeedItemsTask, so this needs a load to have reached its UI step
	 * first.
	 */
	public void updateListView() {
		adapter.notifyDataSetChanged();
	}

}
