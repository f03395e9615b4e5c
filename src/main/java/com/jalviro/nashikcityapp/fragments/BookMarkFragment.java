/*
 * Shows RSS items from a local database as cards. It first fetches from the network when the
 * bookmark table is empty, when TimeDifference reports the stored timestamp as due, or on
 * pull-to-refresh. onResume builds the list layout and database handler and runs that check, and a
 * drawer close runs it again. A fetch goes through EventsOffersAsync with this fragment as
 * delegate, and processFinishAddingFeed then rebinds the cards from the database. The shared
 * on_refresh_call field chooses between the network path and the cached path.
 */
package com.jalviro.nashikcityapp.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.CardBookmarkAdapter;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.AsyncResponseEventsOffers;
import com.jalviro.nashikcityapp.helper.EventsOffersAsync;
import com.jalviro.nashikcityapp.helper.RSSItem;
import com.jalviro.nashikcityapp.helper.TimeDifference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMarkFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AsyncResponseEventsOffers {
    /**
     * Created anew in each onResume, so the check and setAdapterToCard only work once the fragment
     * has resumed.
     */
    private RSSDatabaseHandler rdb;
    private ProgressDialog pd;
    private EventsOffersAsync eoa;
    /**
     * Key and group names passed to TimeDifference.getTimeStamp to decide whether cached items are
     * due for a fetch.
     */
    private static final String TAG_EVENTS_TIMESTAMP = "LastTimeStamp_";
    private static final String TAG_RSS_FEED = "rss_feed";
    /**
     * T_CATEGORY is the argument key for the category; the T_CATEGORY_IS_HOME value selects the
     * mixed home list in setAdapterToCard.
     */
    public static final String T_CATEGORY = "topCategory",
            T_CATEGORY_IS_HOME="HomeScreen";
     public String category;
    RecyclerView recList;
    RecyclerView recListOffers ;
    ActionBarActivity activity;
    CardView cv_message;
    SwipeRefreshLayout swipeLayout;
    /**
     * Set to 1 by a pull-to-refresh and back to 0 when its fetch ends, so only a resume or drawer
     * close during that fetch fetches from the network again.
     */
    int on_refresh_call=0;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    /**
     * A fresh task is made per call because an AsyncTask instance can run only once. The delegate
     * is set before execute so completion reaches this fragment.
     */
    public void callAsyncTask() {
        eoa = new EventsOffersAsync(activity);//Events
        eoa.delegate=this;
        String url = "http://feeds.example/" + "nashik/category/" + "rsscategory/feed/";
        eoa.execute(url,"Events","1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bookmark, null);
        activity = (ActionBarActivity) getActivity();

        recList = (RecyclerView) view.findViewById(R.id.cardList);
        // Arguments must be set; a missing key leaves category null, which takes the non-home
        // branch.
        this.category=getArguments().getString(T_CATEGORY);
        this.mDrawerLayout =(DrawerLayout)activity.findViewById(R.id.drawer_layout);
        this.swipeLayout = (SwipeRefreshLayout)view. findViewById(R.id.activity_main_swipe_refresh_layout);
        //Setting swipe layout for displaying the progress bar
       swipeLayout.setProgressViewOffset(false, 0, (int) TypedValue
               .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                               .getDisplayMetrics())
       );
        this.swipeLayout.setOnRefreshListener(this); // Refresh listener(Override method below)
       swipeLayout.setColorScheme(R.color.refresh_progress_1,
               R.color.refresh_progress_2, R.color.refresh_progress_3,
               R.color.refresh_progress_4);

     return view;
    }
    @Override
    public void onRefresh() {
        // Swiping is disabled during the fetch and enabled again when processFinishAddingFeed ends it.
        this.swipeLayout.setEnabled(false);
        this.swipeLayout.setRefreshing(true);
        on_refresh_call=1;
        this.onResumeInitialConditionChecking(on_refresh_call);
    }



    @Override
    public void onResume() {
        super.onResume();

        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        rdb = new RSSDatabaseHandler(activity);

       onResumeInitialConditionChecking(on_refresh_call);
        if(mDrawerLayout!=null){
            // Each resume installs a new toggle as the drawer listener, replacing the old one, so
            // closing the drawer re-runs the check with the current flag.
            mDrawerToggle = new ActionBarDrawerToggle(activity,mDrawerLayout,R.drawable.ic_drawer,0,0) {
                public void onDrawerClosed(View view) {
                    onResumeInitialConditionChecking(on_refresh_call);
                }
                public void onDrawerOpened(View view) {
                    super.onDrawerOpened(view);
                }
            };
            this.mDrawerLayout.setDrawerListener(mDrawerToggle);
        }

    }

    /**
     * With refresh_call 1 it always fetches. Otherwise a non-empty bookmark table fetches only
     * when the timestamp check returns true, and else binds cached rows. An empty table always
     * fetches. Every fetch path turns the spinner on.
     */
    public void onResumeInitialConditionChecking(int refresh_call) {
        if(refresh_call==1){
            this.callAsyncTask();
            swipeLayout.setRefreshing(true);
        }
        else {
            if (rdb.hasRows("bookmark")!=0){
                if(TimeDifference.getTimeStamp(TAG_RSS_FEED, TAG_EVENTS_TIMESTAMP, activity))
                        {
                this.callAsyncTask();
                swipeLayout.setRefreshing(true);
                       }
                else {
                // Timestamp not expired: load data from database
                if(swipeLayout.isRefreshing()){
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setEnabled(true);}
                setAdapterToCard(this.category);
                }
            }
            else {
                this.callAsyncTask();
                swipeLayout.setRefreshing(true);
            }
        }

    }
    @Override
    public void processFinishAddingFeed()  {
        // Posts the view updates to the UI thread, whichever thread the callback arrives on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
                swipeLayout.setEnabled(true);
                // The pull is over: later resumes and drawer closes take the cached path again.
                on_refresh_call=0;
                setAdapterToCard(category);
            }
        });

    }
    /**
     * A non-home category binds that category's items with card_layout, or shows a hint when rdb
     * reports no selected categories. The home value merges top Events and Offers, swaps their
     * bookmarked entries for the bookmark table's rows, shuffles them into a random order and
     * binds with card_layout_home_pager.
     */
    public void setAdapterToCard(String category){

        List<RSSItem> mrssrecord = new ArrayList<RSSItem>();
        if(!T_CATEGORY_IS_HOME.equals(category)) {
            if(rdb.getAllTrueCategories(category).size()==0) {
               // An empty category selection shows a hint and unbinds the adapter, so no card
               // comes back on the next layout.
               activity.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                  try {
                 Toast.makeText(activity, "Please select categories from filter", Toast.LENGTH_LONG).show();
                 recList.setAdapter(null);
                }
                catch(Exception ex){

                }
                   }

                         });

            }
            else {
                mrssrecord = rdb.getAllitems(category);
                CardBookmarkAdapter cardadapter = new CardBookmarkAdapter(mrssrecord, activity, recList, R.layout.card_layout);
                recList.setAdapter(cardadapter);
            }
        }
        else
        {
            mrssrecord = rdb.getTopItems("Events");
            List<RSSItem> mrssrecordoffer = rdb.getTopItems("Offers");
            // Delete the card , which are bokmarked
            mrssrecord.addAll(mrssrecordoffer);
            // After a removal i steps back, so the item that slid into slot i is also checked. For
            // [A bookmarked, B bookmarked, C], A goes, i returns to 0 and B is tested next.
            for (int i = 0; i < mrssrecord.size(); i++) {
                // Here we added a condition to remove only those items which are bookmarked
                if (mrssrecord.get(i).isbookmark() == 1)
                {
                    mrssrecord.remove(i);
                    i--;
                }
            }
            List<RSSItem> bookmarkedItems = rdb.getAllitems("bookmark");
            if (bookmarkedItems.size() > 0) {
                mrssrecord.addAll(bookmarkedItems);

            }
            Collections.shuffle(mrssrecord);
            CardBookmarkAdapter cardadapter= new CardBookmarkAdapter(mrssrecord, activity, recList, R.layout.card_layout_home_pager);
            recList.setAdapter(cardadapter);
        }
    }

}
