/*
 * Shows a scrolling list of feed items for the category passed in its arguments. The list is
 * filled from the local RSS database by a LoadRSSFeedItems task, which onResume and
 * swipe-to-refresh start and which downloads and stores a feed first when its flag argument is
 * "1". That task writes into this fragment's package-visible fields (adapter, lv,
 * global_listRssItem, rdb, swipeLayout, pDialog, prefManager), so onCreateView must have run
 * before any load starts. Scroll callbacks from the ObservableListView slide the activity's header
 * up by at most the toolbar height, then snap it open or shut when a drag ends. After a load,
 * getFileList deletes cached image files whose names match no stored image source.
 */
package com.jalviro.nashikcityapp.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviro.nashikcityapp.EventsActivity;
import com.jalviro.nashikcityapp.EventsDetailsOffers;
import com.jalviro.nashikcityapp.HtmlActivity;
import com.jalviro.nashikcityapp.NewPostActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.EventsBaseAdapter;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.RSSItem;
import com.jalviro.nashikcityapp.helper.TimeDifference;
import com.jalviro.nashikcityapp.widget.ObservableListView;
import com.jalviro.nashikcityapp.widget.ObservableScrollViewCallbacks;
import com.jalviro.nashikcityapp.widget.ScrollState;
import com.jalviro.nashikcityapp.widget.ScrollUtils;
import com.flurry.android.FlurryAgent;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Class EventsTodayFragments is a first Fragment to show listview of all
 * Events Today.
 */
@SuppressLint("DefaultLocale")
public class EventsTodayFragments extends BaseFragment implements
		OnRefreshListener, ObservableScrollViewCallbacks {

	/**
	 * Key prefix passed with TAG_RSS_FEED to TimeDifference.getTimeStamp in onResume; that result,
	 * together with the bookmark row check, chooses whether stored rows are shown or the feed is
	 * downloaded again.
	 */
	private static final String TAG_EVENTS_TIMESTAMP = "LastTimeStamp_";

	/** The rdb. */
	RSSDatabaseHandler rdb;

	/** The refreshmenuitem. */
	MenuItem refreshmenuitem;
	
	/** The lv. */
	ObservableListView lv;

	/** The sv. */
	private ScrollView sv;

	/**
	 * Pull-to-refresh container; onRefresh disables it while a download runs, and the load tasks
	 * enable it again in onPostExecute.
	 */
	SwipeRefreshLayout swipeLayout;
	
	/** The adapter. */
	EventsBaseAdapter adapter;

	/** The image view. */
	ImageView imageView;

	ArrayList<HashMap<String, ?>> rssItemList = new ArrayList<HashMap<String, ?>>();

	/** The ci. */
	NetworkConnection ci;

	/** The id. */
	int id = 0;

	

	/** The pdialog. */
	ProgressDialog pDialog;

	/** The sb. */
	private StringBuilder sb;
	
	
	/**
	 * Optional argument key; when present, the list scrolls to that row after layout.
	 */
	public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";

	/** The activity. */
	ActionBarActivity activity;

	/** The rss_category. */
	String rss_category;

	/** The global_list rss item. */
	List<RSSItem> global_listRssItem;

	
	
	/** The Constant TAG_RSS_FEED. */
	private static final String TAG_RSS_FEED = "rss_feed";

	/** The rss_link. */
	private String rss_link = "";
	
	/** The pref manager. */
	SharedPreferenceManager prefManager;
	
	/** The last time stamp. */
	private String lastTimeStamp;
	
	

	/**
	 * Intent extra key under which the quick-pay page address is passed to HtmlActivity.
	 */
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";

	/** The t_category. */
	public final static String T_CATEGORY = "topCategory";

	/** The category. */
	String category;

	/**
	 * Set to twice the header height by a runnable posted after the header's layout; it stays 0
	 * until that runnable runs.
	 */
	int height;

	LinearLayout app_header_root;

	LinearLayout header_root;

	/** The context. */
	Context mContext;
	
	// Observable Sample
	private Toolbar toolbar;
	/**
	 * Header owned by the activity, not by this fragment's layout; it is translated vertically as
	 * the list scrolls.
	 */
	private View mHeaderView;
	private View mToolbarView;
	private ObjectAnimator mStatusBarColorAnimator;
	/**
	 * Scroll offset at which the current drag started moving the header; reset to 0 when the
	 * finger lifts.
	 */
	private int mBaseTranslationY;
	private int mProgressBarTopWhenActionBarShown;
	private StringBuilder sb_all_feed;
	private boolean mActionBarAutoHideEnabled = false;
	private int mActionBarAutoHideSensivity = 0;
	private int mActionBarAutoHideMinY = 0;
	private int mActionBarAutoHideSignal = 0;
	private boolean mActionBarShown = true;
	private static final int HEADER_HIDE_ANIM_DURATION = 300;
	private ImageView handle;
	private ArrayList<View> mHideableHeaderViews = new ArrayList<View>();
	private FrameLayout headerLinearLayoutRoot;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without attaching, because the fragment manager adds the returned root to the
		// container itself.
		View rootView = inflater.inflate(R.layout.today_listing, container,
				false);

		// Lets onOptionsItemSelected receive the action bar items.
		setHasOptionsMenu(true);


		// The host must be an ActionBarActivity or this cast throws; actionItems also casts it to
		// EventsActivity.
		activity = (ActionBarActivity) getActivity();

		mHeaderView = activity.findViewById(R.id.app_header_root);
		mToolbarView = activity.findViewById(R.id.toolbar_layout);

		
		ci = new NetworkConnection(activity);
		global_listRssItem = new ArrayList<RSSItem>();

		getResources();


		// Address of the combined feed, used by onRefresh and by onResume's last branch instead of
		// the category feed.
		sb_all_feed = new StringBuilder();
		sb_all_feed.append("http://portal.example/");
		sb_all_feed.append("nashik" + "/category/");
		sb_all_feed.append("rsscategory" + "/feed/");

		swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
		swipeLayout.setOnRefreshListener(this);

		swipeLayout.setColorScheme(R.color.holo_blue_bright,
				R.color.holo_green_light,
				R.color.holo_orange_light,
				R.color.holo_red_light);

		// The arguments must carry T_CATEGORY; a null category throws at the comparison below and
		// in every later comparison on it.
		category = getArguments().getString(T_CATEGORY);

		// Any category other than "events", bookmark included, gets the offers feed address.
		if (category.equalsIgnoreCase("events")) {

			sb = new StringBuilder();

			sb.append("http://portal.example/");
			sb.append("nashik"+ "/category/");
			sb.append("rsscategory" + "/events/feed/");

			rss_link = sb.toString();
		} else {
			sb = new StringBuilder();

			sb.append("http://portal.example/");
			sb.append("nashik" + "/category/");
			sb.append("rsscategory" + "/offers/feed/");

			rss_link = sb.toString();
		}

		rdb = new RSSDatabaseHandler(activity.getApplicationContext());

		
		lv = (ObservableListView) rootView.findViewById(R.id.list_fragment);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view, int position, long rowId) {
				// position 0 is the list header
				if (position != 0) {
					Intent i = new Intent(activity,
							EventsDetailsOffers.class);

					// The id and title are read back from the tapped row's own views, not from the
					// adapter.
					String item_id_selected = ((TextView) view
							.findViewById(R.id.item_id))
							.getText().toString();
					String title_selected = ((TextView) view
							.findViewById(R.id.list_item_entry_title))
							.getText().toString();
					i.putExtra("position", position);
					i.putExtra("category", category);
					i.putExtra("item_id", item_id_selected);
					i.putExtra("title", title_selected);

					Bundle mBundle = new Bundle();
					// The whole loaded item list travels with the intent, so the detail screen
					// receives every item and not only the tapped one.
					mBundle.putParcelableArrayList("rrs_list",
							(ArrayList<? extends Parcelable>) global_listRssItem);
					i.putExtras(mBundle);

					// Titles are cut to 50 characters before being logged as an analytics
					// parameter; a 72-character title is sent as characters 0 to 49.
					if (title_selected.length() > 50) {
						title_selected = title_selected.substring(0, 50);
					}

					// Taps on events and on any other category are logged under different
					// analytics event names and parameter keys.
					if (category
							.equalsIgnoreCase("Events")) {
						Map<String, String> articleParams = new HashMap<String, String>();
						articleParams.put(activity.getResources().getString(R.string.event_param1),
								title_selected);

						FlurryAgent.logEvent(
								getResources().getString(R.string.event_cat1),articleParams);
						
					} else {
						Map<String, String> articleParams = new HashMap<String, String>();
						articleParams.put(activity.getResources().getString(R.string.offer1_param1),
								title_selected);

						FlurryAgent.logEvent(
								getResources().getString(R.string.offer1_cat1),articleParams);
						
						
					}
					
					// Connectivity is checked at tap time and handed to the detail screen as a
					// flag.
					if (ci.isNetworkAvailable()) {
						i.putExtra("isConnected", true);

					} else {
						i.putExtra("isConnected", false);

					}

					startActivity(i);

				}
			}

		});

		app_header_root = (LinearLayout) activity
				.findViewById(R.id.app_header_root);

		
		
		// The header's height is only known after layout, so it is read in a posted runnable.
		app_header_root.post(new Runnable() {
			public void run() {
				height = app_header_root.getHeight() * 2;

			}
		});
		System.out.println("LL..................." + height);
		
		// The footer is inflated without a parent and handed, with the list, to
		// setDummyDataWithHeader.
		View emptyView = inflater.inflate(R.layout.footer, null);
		// getScrollY() with value '0', the header will not be covered by the
		// ListView when it is first created.
		setDummyDataWithHeader(lv,emptyView);
		// This fragment implements ObservableScrollViewCallbacks itself, so this branch always
		// runs.
		if (this instanceof ObservableScrollViewCallbacks) {
			// Scroll to the specified offset after layout
			Bundle args = getArguments();
			if (args != null && args.containsKey(ARG_INITIAL_POSITION)) {
				final int initialPosition = args.getInt(ARG_INITIAL_POSITION,
						0);
				// The selection waits for a global layout pass, because the list has no rows to
				// select before it is laid out.
				ScrollUtils.addOnGlobalLayoutListener(lv, new Runnable() {
					@Override
					public void run() {
						lv.setSelection(initialPosition);
					}
				});
			}
			lv.setScrollViewCallbacks(this);
		}
		

		return rootView;
	}

	
	
	
	
				@Override
				public void onDownMotionEvent() {
					
				}
	    
    	/**
    	 * While dragging, the header follows the finger. At the start of a drag, if the header is
    	 * not fully hidden, the current scrollY becomes the base, and the header then moves up by
    	 * the distance scrolled since that base, clamped between minus the toolbar height and 0.
    	 * With toolbar height 56 and base 100, scrollY 130 puts the header at -30, and scrollY 200
    	 * is clamped to -56.
    	 */
    	@Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            if (dragging) {
                int toolbarHeight = mToolbarView.getHeight();
                float currentHeaderTranslationY = ViewHelper.getTranslationY(mHeaderView);
                if (firstScroll) {
                    if (-toolbarHeight < currentHeaderTranslationY) {
                    	mBaseTranslationY=scrollY;
                    }
                }
                float headerTranslationY = ScrollUtils.getFloat(-(scrollY - mBaseTranslationY), -toolbarHeight, 0);
                // Stops any running show or hide animation so it does not override the position
                // set directly next.
                ViewPropertyAnimator.animate(mHeaderView).cancel();
                ViewHelper.setTranslationY(mHeaderView, headerTranslationY);
            }
        }


	/**
	 * When a drag ends the header snaps. Scrolling down always shows it. Scrolling up hides it
	 * only once the list has scrolled at least one toolbar height, and otherwise reopens it. Any
	 * other scroll state leaves the header where it is.
	 */
	@Override
      public void onUpOrCancelMotionEvent(ScrollState scrollState) {
          // Clears the drag base so that onScrollChanged sets a new one on the next drag.
          mBaseTranslationY = 0;
          BaseFragment fragment = this;
          if (fragment == null) {
              return;
          }
          View view = fragment.getView();
          if (view == null) {
              return;
          }

          // ObservableXxxViews have same API
          // but currently they don't have any common interfaces.
          int toolbarHeight = mToolbarView.getHeight();
          // The list is looked up again through the fragment's view; the method returns early when
          // the view is gone or the list is not found.
          final ObservableListView scrollView = (ObservableListView) view.findViewById(R.id.list_fragment);
          
          
          if (scrollView == null) {
              return;
          }
          int scrollY = scrollView.getCurrentScrollY();
          if (scrollState == ScrollState.DOWN) {
        	  showToolbar();
        	  addMargin();
              
          } else if (scrollState == ScrollState.UP) {
              if (toolbarHeight <= scrollY) {
            	  hideToolbar();
                  removeMargin();
              } else {
            	  showToolbar();
            	  addMargin();
              }
          }
      }
	
	
	
	
	private void removeMargin() {
		
		System.out.println("removeMargin.................................." + app_header_root);
		
	}

	private void addMargin() {
		System.out.println("addMargin.................................." + app_header_root);
		
	}
	
	
	/**
	 * Animates the header to minus the toolbar height over 200 ms, cancelling any running
	 * animation first; nothing happens if it is already there.
	 */
	private void hideToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        int toolbarHeight = mToolbarView.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(-toolbarHeight).setDuration(200).start();
        }

       
    }

    /**
     * Animates the header back to 0 over 200 ms; nothing happens if it is already there.
     */
    private void showToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mHeaderView);
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(mHeaderView).cancel();
            ViewPropertyAnimator.animate(mHeaderView).translationY(0).setDuration(200).start();
        }

        
    }

    /**
     * Both checks compare floats exactly, so a header in mid-animation counts as neither shown nor
     * hidden.
     */
    private boolean toolbarIsShown() {
        return ViewHelper.getTranslationY(mHeaderView) == 0;
    }

    private boolean toolbarIsHidden() {
        return ViewHelper.getTranslationY(mHeaderView) == -mToolbarView.getHeight();
    }


	// Observable Sample
	/**
	 * Action items.
	 *
	 * @param view the clicked view
	 */
	public void actionItems(View view) {

		// Handles clicks from views wired to this method and mirrors onOptionsItemSelected. The
		// difference is that the settings item opens the filter drawer here, and quick payment
		// also opens the drawer after it tries to launch.
		NetworkConnection ci = new NetworkConnection(activity);

		switch (view.getId()) {

		case R.id.action_favorite:

			// Opening the new-post screen needs a connection; without one, the settings alert is
			// shown instead.
			if (ci.isNetworkAvailable()) {
				Intent i = new Intent(activity, NewPostActivity.class);
				i.putExtra("category", category);
				activity.startActivity(i);
			} else {
				ci.showSettingsAlert();
			}

			break;

		case R.id.action_settings:

			((EventsActivity) activity).filterDrawer();

			break;

		// Quick payment opens a category-specific page in HtmlActivity and logs one analytics
		// event for events and another for every other category.
		case R.id.quick_payment:

			if (ci.isNetworkAvailable()) {

				Intent i = new Intent(activity, HtmlActivity.class);
				String param_str = "";
				if ((category).equalsIgnoreCase("events")) {
					param_str = "http://portal.example/nashik_utility/paytm_info/event_quickpay.html";
					FlurryAgent.logEvent(getResources().getString(R.string.event4_cat1));
				} else {

					FlurryAgent.logEvent(getResources().getString(R.string.offers4_cat1));
					param_str = "http://portal.example/nashik_utility/paytm_info/offer_quickpay.html";

				}
				i.putExtra(EXTRA_MESSAGE, param_str);
				i.putExtra("title", "");
				
				i.putExtra(
						"show_plus_icon",
						true);
				i.putExtra("category", category);

				startActivity(i);

			} else {
				ci.showSettingsAlert();
			}

			((EventsActivity) activity).filterDrawer();

			break;

		default:

			break;
		}

	}

	
	/**
	 * Refresh events data.
	 */
	public void refresheventsdata(){
		// Flag "1" makes the task download and store the category feed at rss_link before the list
		// is rebuilt.
		new LoadRSSFeedItems(this).execute(rss_link,category,"1");
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NetworkConnection ci = new NetworkConnection(activity);

		switch (item.getItemId()) {

		case R.id.action_favorite:

			if (ci.isNetworkAvailable()) {
				Intent i = new Intent(activity, NewPostActivity.class);
				i.putExtra("category", category);
				activity.startActivity(i);
			} else {
				ci.showSettingsAlert();
			}

			return true;

		case R.id.action_settings:

			// Returning false leaves the settings item to other handlers, such as the host
			// activity.
			return false;

		case R.id.quick_payment:

			if (ci.isNetworkAvailable()) {

				Intent i = new Intent(activity, HtmlActivity.class);
				String param_str = "";
				if ((category).equalsIgnoreCase("events")) {
					param_str = "http://portal.example/nashik_utility/paytm_info/event_quickpay.html";
					FlurryAgent.logEvent(getResources().getString(R.string.event4_cat1));
				} else {

					FlurryAgent.logEvent(getResources().getString(R.string.offers4_cat1));
					param_str = "http://portal.example/nashik_utility/paytm_info/offer_quickpay.html";

				}
				i.putExtra(EXTRA_MESSAGE, param_str);
				i.putExtra("title", "");
				
				i.putExtra(
						"show_plus_icon",
						true);
				i.putExtra("category", category);

				startActivity(i);

			} else {
				ci.showSettingsAlert();
			}

			return true;

		default:

			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * This method is used to update listview with events data.
	 */
	public void updateListView() {
		// Works only after a load task has created adapter; until then the field is null.
		adapter.notifyDataSetChanged();

	}

	/**
	 * Deletes the stored event images that no longer belong to any stored item.
	 */
	public void getFileList() {

		
		
		// Collects the file-name part of every stored image source, then deletes each file in the
		// hidden events image folder whose name is not among them. If the folder does not exist,
		// list() returns null and Arrays.asList throws; the catch absorbs that, so nothing is
		// deleted. An exception during the loop stops deletion of the remaining files.
		List<String> server_list = getFileNamesfromLink(rdb.getAllImageSrc());
		  List<String> listString = new ArrayList<String>();
		  
		  
		  try{
			  String path = Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.events";

		    listString.addAll(Arrays.asList(new File(path).list()));
		    
		    
		    
		    // removeAll drops every folder entry equal to a stored name and leaves only
		    // unreferenced files; an empty name matches no file.
		    listString.removeAll(server_list);
		    
		    
		    for(String item_name : listString){
		    	
		    	 File file = new File(path + "/"+item_name);
			      file.delete();
		    	
		    }
		  }catch(Exception e){
			  
			  
		  }

		
		
		

	}

	/**
	 * Keeps the text after the last '/' and before the first '?', so "dir/a.jpg?w=300" gives
	 * "a.jpg", and a value with no '/' is kept whole up to any '?'. A null entry throws and yields
	 * an empty name, so the result always has one entry per input, in the same order.
	 */
	public List<String> getFileNamesfromLink(List<String> list_link){
		
		
		List<String> file_names = new ArrayList<String>();
		
		
		for(String link : list_link){
			
			 String file_name = "";
        	  try{
                  
                  file_name = link.substring(link.lastIndexOf('/')+1, link.length());
                  
                  if(file_name.contains("?")){
                      
                      file_name = file_name.substring(0,file_name.indexOf("?"));
                      
                  } 
                  
              }catch(Exception img_ex){
                  
                  file_name = "";
              }
        	  file_names.add(file_name);
			
		}
		
		return file_names;
	}

	/**
	 * Chooses how to load on every resume. A bookmark category with no bookmarks shows a notice
	 * and lists stored rows without downloading. When bookmark rows exist and the timestamp check
	 * returns false, stored rows are listed without downloading. Otherwise the combined feed is
	 * downloaded and stored first.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (category.equalsIgnoreCase("bookmark") && rdb.hasRowsbookmarks() == 0) {
				
			Toast.makeText(activity, "No bookmarks found.", Toast.LENGTH_SHORT).show();
			new LoadRSSFeedItems(this).execute(rss_link,category,"0");
			
		} else if (rdb.hasRows("bookmark") != 0
				&& !TimeDifference.getTimeStamp(TAG_RSS_FEED,TAG_EVENTS_TIMESTAMP, activity)) {

			new LoadRSSFeedItems(this).execute(rss_link,category,"0");
			
		} else {
				
			// This local variable shadows the rss_link field, so the combined feed address is used
			// and not the category one.
			String rss_link = sb_all_feed.toString();
			new LoadRSSFeedItems(this).execute(rss_link,category,"1");				
				
		}
		
		// Moves the refresh spinner's resting position one action-bar height down.
		TypedValue typedValue = new TypedValue();
		
		activity.getTheme().resolveAttribute(R.attr.actionBarSize, typedValue, true);
		swipeLayout.setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(typedValue.resourceId));
		
		// The spinner shows at once; LoadRSSFeedItems.onPostExecute stops it.
		swipeLayout.setRefreshing(true);
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * A bookmark list is never downloaded here, so a pull on it only stops the spinner. Other
	 * categories download the combined feed, and the swipe stays disabled until the task enables
	 * it again.
	 */
	@Override
	public void onRefresh() {

		String rss_link = sb_all_feed.toString();

		if (!category.equalsIgnoreCase("bookmark")) {

			new LoadRSSFeedItems(this).execute(rss_link,category,"1");
			swipeLayout.setRefreshing(true);
			swipeLayout.setEnabled(false);

		} else {
			swipeLayout.setRefreshing(false);
		}

	}
	

	
	

	/**
	 * Lower-cases the whole string in the default locale, then upper-cases the first letter at the
	 * start and the first letter after any whitespace, '.' or '/'. "NEW york/city" becomes "New
	 * York/City". Digits do not reset the flag, so "3rd st" becomes "3Rd St". Null input throws.
	 */
	public static String capitalizeString(String string) {
																
																
																
																	char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
																
																	boolean found = false;
																
																	for (int i = 0; i < chars.length; i++) {
																
																		if (!found&& Character.isLetter(chars[i])) {
																
																			chars[i] = Character.toUpperCase(chars[i]);
																
																			found = true;
																
																		} else if (Character.isWhitespace(chars[i])|| chars[i] == '.'|| chars[i] == '/') {
																
																			found = false;
																
																		}
																
																	}
																
																	return String.valueOf(chars);
																
																}
	

	/**
	 * Strip_ img_ tag.
	 *
	 * @param desc the desc
	 * @return the string
	 */
	public String strip_Img_Tag(String desc){
		
		// Repeatedly removes the first remaining "<img " tag through its closing '>', and replace
		// also removes any identical copies of that tag; "a<img src=x>b" becomes "ab". On any
		// exception the text is returned as far as it has been stripped, and a null desc returns
		// null.
		try{
			
		if(desc.contains("<img ")){
			
			while(desc.contains("<img ")){
				
				String url = desc.substring(desc.indexOf("<img "));
				
			
			
				int tagEnd = url.indexOf(">") + 1;

				if (tagEnd == 0) {
					// unterminated tag: drop the rest of the text
					tagEnd = url.length();
				}
				
				String final_url = url.substring(0, tagEnd);
				
				desc = desc.replace(final_url, "");
				
			}
			
		}
		
		}catch(Exception e){
			
			
		}

		return desc;
		
	}

}
