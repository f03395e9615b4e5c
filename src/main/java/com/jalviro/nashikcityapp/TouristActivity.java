/*
 * Lists tourist spots in an expandable list whose group titles come from the string array dindori
 * and whose children are parsed from dindori.xml by TouristXmlHandle. onCreate wires the
 * listeners, then an AsyncTask runs open() off the main thread to fill listDataHeader and
 * listDataChild. Its onPostExecute then attaches a TouristBaseAdapter over those fields. A group
 * titled "Gallery" opens GridViewActivity instead of expanding, and tapping a child sends its
 * details as extras to SeePlaceDetailsActivity. The click listeners read the two shared fields by
 * group position.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.jalviro.nashikcityapp.adapter.TouristBaseAdapter;
import com.jalviro.nashikcityapp.adapter.TouristXmlHandle;
import com.jalviro.nashikcityapp.helper.CommonIntents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class TouristActivity extends ActionBarActivity {
	HashMap<String, List<TouristXmlHandle>> listDataChild;
	List<String> listDataHeader;
	ExpandableListView expListView;
	TouristBaseAdapter adapter;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.activity_tourist);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Tourism");
		actionBar.setDisplayHomeAsUpEnabled(true);

		// get the listview
		expListView = (ExpandableListView) findViewById(R.id.lvExp);


		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	           // Opens the gallery instead of expanding its group
	           @Override
	           public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
	        	   // Returning true consumes the click, so tapping the Gallery group does not
	        	   // expand it; other groups return false and expand as usual.
	        	   String header = listDataHeader.get(groupPosition);
	        		   if (header.equalsIgnoreCase("Gallery"))
	        		   {
	        			   Intent intent = new Intent(TouristActivity.this, GridViewActivity.class);
	        			   startActivity(intent);
	        		   	return true;
	        		   }
	        		   else{
	        			   return false; }
	        	   
	       		   
	           }
	       });
		// Keep only one group expanded at a time
		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			// Example: expanding group 2 and then group 0 collapses group 2, and previousGroup
			// becomes 0.
			int previousGroup = -1;

			@Override
			public void onGroupExpand(int groupPosition) {
				if (groupPosition != previousGroup)
					expListView.collapseGroup(previousGroup);
				previousGroup = groupPosition;
				
			}
			});


		// Listview Group collapsed listener
		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				
			}
		});

		// Listview on child click listener
		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The child is found by turning the group position into its header and looking
				// that header up in listDataChild. The extra keys are the ones
				// SeePlaceDetailsActivity reads in onCreate.
				TouristXmlHandle child = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
				Intent intent = new Intent(TouristActivity.this, SeePlaceDetailsActivity.class);
				intent.putExtra("spotname", child.getSpotName());
				intent.putExtra("spotdistance", child.getSpotDistance());
				intent.putExtra("spotdescription", child.getSpotDescription());
				intent.putExtra("spotlatlong", child.getSpotLatLong());
				intent.putExtra("spotimage", child.getSpotImage());
				
				startActivity(intent);
				
				return false;
			}
		});

		// Load the list data in the background, then attach the adapter
		new AsyncTask<String, String, String>() {
			
			@Override
			protected String doInBackground(String... arg0) {
				// Any exception from open() is printed and the task still finishes, so
				// onPostExecute builds the adapter from whatever the fields hold at that point.
				try{
				open();
				
				} catch (Exception ex){
					System.out.println(ex.getMessage());
				}
				return "";
				
			}
			@Override
		    protected void onPostExecute(final String result) {
		       
				// This runs after open() has returned, so the adapter receives the header list and
				// map that open() built.
				adapter = new TouristBaseAdapter(TouristActivity.this , listDataHeader, listDataChild);
				if (adapter!=null){
				TouristActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						expListView.setAdapter(adapter);
						// The expand indicator sits in the rightmost 100 px of the list.
						// setIndicatorBoundsRelative exists only from API 18, so older versions
						// use setIndicatorBounds.
						if (Build.VERSION.SDK_INT < 18) {              
					         expListView.setIndicatorBounds(expListView.getRight()- 100, expListView.getWidth());             
					    } else {          
					         expListView.setIndicatorBoundsRelative(expListView.getRight()- 100, expListView.getWidth());         
					    } 
					}
				});
				}
		    }
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}
		}.execute();
			
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
		     boolean retValue = true;
		     switch (item.getItemId()) {
		        case R.id.action_settings:
		           
		            break;
		        case android.R.id.home:
		           
		            this.onBackPressed();
		            break;
		        default:
		             retValue = super.onOptionsItemSelected(item);
		             break;
		     }
		     return retValue;
		    
		}
		/**
		 * Builds both fields anew on each call. Parsed group lists are paired with headers by
		 * index, so list i becomes the children of the i-th string in dindori. The XML groups must
		 * therefore follow the array's order and not outnumber it, or get(i) throws.
		 */
		public HashMap<String, List<TouristXmlHandle>> open() {

			String[] dindori = getResources().getStringArray(R.array.dindori);
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<TouristXmlHandle>>();
			listDataHeader.addAll(Arrays.asList(dindori));
			TouristXmlHandle xmlhandleObj = new TouristXmlHandle("","dindori.xml",TouristActivity.this );
			List<List<TouristXmlHandle>> myData = xmlhandleObj.fetchXML();
			while(xmlhandleObj.parsingComplete);
			for( int i=0; i<myData.size(); i++) { 
				listDataChild .put(listDataHeader.get(i), myData.get(i));
			}
			return listDataChild;


		}	

	/**
	 * Overload that takes a View for XML onClick use; calls with an Intent still reach the
	 * framework method.
	 */
	public void startActivity (View v){
		CommonIntents.switchthisIntent(v, this);
	}


/**
 * A placeholder fragment containing a simple view.
 */
public static class PlaceholderFragment extends Fragment {


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // The attach flag is false, so the view is not added to container here; the fragment's
            // view is attached by the framework.
            View rootView = inflater.inflate(R.layout.activity_tourist, container, false);
            
			return rootView;
		}
    }
}
