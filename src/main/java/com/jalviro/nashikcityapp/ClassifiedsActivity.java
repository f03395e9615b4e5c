/*
 * Shows the classifieds screen for the category passed in by the launching intent, with a fragment
 * for the listing and a right-side drawer of categories. onCreate reads the category extras, then
 * builds the drawer at once when CateorySpinnerAdapter already returns categories, or else starts
 * CategoryNameAsyncClass with this activity as delegate. In that case processFinishCategorySelect
 * re-reads the list and builds the drawer. The drawer fields mDrawerLayout and mDrawerList stay
 * null until filterDrawer runs, which is why the menu handler checks them first.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.adapter.CustomDrawerAdapter;
import com.jalviro.nashikcityapp.adapter.TabsEventsAdapter;
import com.jalviro.nashikcityapp.fragments.ClassifiedFragment;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.AsyncResponseCategory;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.CategoryNameAsyncClass;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.DrawerItem;
import com.jalviro.nashikcityapp.helper.RSSFeed;
import com.jalviro.nashikcityapp.parser.JSONParser;
import com.jalviro.nashikcityapp.parser.RSSParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ClassifiedsActivity extends BaseActivity implements AsyncResponseCategory {
	/**
	 * Intent extra keys read in onCreate, one for the category and one for its parent category.
	 */
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	public static final String TOP_CATEGORY = "com.example.democityapp.TOPCATEGORY";
	public static final String T_CATEGORY = "topCategory";
	public String category, topCategory;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	CustomDrawerAdapter adapter;
	List<String> image_link = new ArrayList<String>();
	
	private CateorySpinnerAdapter csa;
 
	List<DrawerItem> dataList;
	RSSDatabaseHandler rdb;
	RSSParser  rssParser = new RSSParser();
	RSSFeed rssFeed;

	Resources global_res;
	private View mHeaderView;
	private int mBaseTranslationY;

	private TabsEventsAdapter mAdapter;
	/**
	 * Holds the parent category at index 0 and the category at index 1, filled in onCreate.
	 */
	private String[] tabs = new String[2];
	
	private List<Category> categoryList;

	
	private ActionBar actionBar;

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_ID = "cat_ID";
	private static final String TAG_NAME = "cat_name";

	JSONParser jParser = new JSONParser();
	JSONArray json_array_category = null;
	boolean mSlideState = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this activity's window is visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.custom_fragment_placeholder);
		
		Intent intent = getIntent();
		category = intent.getStringExtra(EXTRA_MESSAGE);
		topCategory = intent.getStringExtra(TOP_CATEGORY);
		tabs[0] = topCategory;
		tabs[1] = category;
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		setTitle("Classifieds");
		mHeaderView = findViewById(R.id.header);
		global_res = getResources();
		
		
		System.out.println("@@@@@@@@@@@@@@@@@@@@@@" + category + "@@@@@@@@@@@@@@@@@@@@@@" +  topCategory);
		csa = new CateorySpinnerAdapter(this, category);
		categoryList = csa.getCategoryNames();
		
		// No cached categories yet: load them in the background
		if(categoryList.size() == 0){
			CategoryNameAsyncClass cnac = new CategoryNameAsyncClass(this, false); 
			cnac.delegate = this;
			cnac.execute();
		}	
		else
			filterDrawer();	
		
		// On recreation the fragment manager restores the earlier ClassifiedFragment, so adding
		// one only on a fresh start avoids stacking two copies in R.id.content.
		if (savedInstanceState == null) {
			  FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
			  ClassifiedFragment cf = new ClassifiedFragment();
			  Bundle args = new Bundle();
			  // The fragment gets this activity's category value under the key "topCategory", the
			  // same string as T_CATEGORY.
			  args.putString("topCategory", category);
			  cf.setArguments(args);

			  trx.add(R.id.content, cf, "HELLO");
			  trx.commit();
			}
		
		
	}  
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_classifieds, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/** Switches to the screen for the clicked view */
	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, ClassifiedsActivity.this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch(item.getItemId()) {
	       	case android.R.id.home:
	        	onBackPressed();
	        	break;
	        case R.id.action_source:
	        	// mDrawerLayout and mDrawerList are assigned only in filterDrawer, once categories are there.
	        	if (mDrawerLayout != null)
	        		mDrawerLayout.openDrawer(mDrawerList);
	        	break;
	        default:
	            return super.onOptionsItemSelected(item);
	     }
	    // Returns true for both handled items, so the base class never sees home or the drawer
	    // action.
	    return true;
	}
	
	public void filterDrawer(){
		
		// Builds a new row list on each call, so a second call replaces the drawer contents
		// instead of adding to them.
		dataList = new ArrayList<DrawerItem>();
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.right_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.ic_right_drawer_shadow,
				Gravity.START);


		String cat_name, cat_id; 
		// The header row takes drawer position 0.
		dataList.add(new DrawerItem("Categories")); 

		// Starts at index 1, so the first entry of categoryList gets no row, and drawer position i
		// matches categoryList index i for every i from 1 up. For example, with three categories,
		// positions 1 and 2 show categories 1 and 2.
		for(int i=1; i<categoryList.size(); i++){
			cat_id = categoryList.get(i).getID();
			cat_name = categoryList.get(i).getName();
			dataList.add(new DrawerItem(cat_id, cat_name, R.drawable.ic_action_info));
		}
		

		adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item,
				dataList);
		
		// Gives the adapter the whole list, including index 0, beside the row list built above.
		adapter.setCategories(categoryList);

		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Passing 0 for both accessibility strings means no description is given for opening or
		// closing.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		0, /* "open drawer" description for accessibility */
		0 /* "close drawer" description for accessibility */
		) {

			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				// Clears the slide flag whenever the drawer finishes closing.
				mSlideState = false;
				getSupportFragmentManager();
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}
		};

		// Added beside, not in place of, the listener that ClassifiedFragment sets to reload the list.
		mDrawerLayout.addDrawerListener(mDrawerToggle);
	}
	

	@Override
	public void processFinishCategorySelect(int category_id) {
		categoryList = new CateorySpinnerAdapter(this, category).getCategoryNames();
		filterDrawer();
	}

	/**
	 * Handles clicks on drawer list items.
	 */
	class DrawerItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if ((dataList.get(position).getTitle()) == null) {
			}
		}
	}

}
