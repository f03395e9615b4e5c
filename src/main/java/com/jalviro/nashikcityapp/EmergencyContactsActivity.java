/*
 * Shows either a three-column grid of emergency contact categories or, for any file other than
 * cd_catalog.xml, the about-city layout with its loading label shown. The grid adapter is built
 * from three resource arrays holding names, detail tags and icons, and also gets this activity and
 * the RecyclerView. Clicks from item views and the about menu come back here through startActivity
 * and getData, which hand them to CommonIntents and to the EmergencyContactsFragment. getFileList
 * clears cached upload files from the shared images folder.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalviro.nashikcityapp.adapter.EContactsHandle;
import com.jalviro.nashikcityapp.adapter.EmergyContactsAdapter;
import com.jalviro.nashikcityapp.fragments.EmergencyContactsFragment;
import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.ObservableScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EmergencyContactsActivity is activity for showing emergency contact list
 *
 */
public class EmergencyContactsActivity extends ActionBarActivity {
	private RecyclerView mRecyclerView;
	private EmergyContactsAdapter mAdapter;
	private GridLayoutManager mLayoutManager;
	private List <EContactsHandle> hsd;
	private ObservableScrollView sv;
	private String file_name;

	/**
	 * Deletes the cached "uploads_" files in the images folder and tells
	 * whether the folder holds at least nine files
	 */
	private boolean getFileList()
	{
		List<String> file_list=new ArrayList<String>();
		try
		{
			String dir_path=Environment.getExternalStorageDirectory().getPath()+"/media/city_events/.images";
			// If the folder is missing, list() returns null, Arrays.asList throws, and the catch
			// returns false.
			String[] directory_files = new File(dir_path).list();
			file_list.addAll(Arrays.asList(directory_files));
			for (String list : file_list) 
			{
				// Deletes every file whose name contains uploads_ anywhere, not only as a prefix.
				if(list.contains("uploads_"))
				{
					String file_name=dir_path+"/"+list;
					File temp_file=new File(file_name);
					temp_file.delete();
				}
			}
			// The count uses the listing taken before deleting, so deleted files still count: ten
			// entries with two uploads_ files deletes two and still returns true.
			if(file_list.size()>=9)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception >"+e.getMessage());
		}
		return false;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent=getIntent();
		String temp_name=intent.getStringExtra("file_name");
		// A missing file_name extra makes equalsIgnoreCase throw.
		if(temp_name.equalsIgnoreCase("cd_catalog.xml"))
		{
			setContentView(R.layout.activity_emergency_contacts);
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_emergency);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			setTitle("Emergency Contacts");
			mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
			mRecyclerView.setHasFixedSize(true);
			Map<String, String> icon_item = new HashMap<String, String>();
			String[] emergency_contact_names = getResources().getStringArray(R.array.emergency_contact_names);
			String[] emergency_tag_names=getResources().getStringArray(R.array.emergency_contact_details);
			// The icon resources come as a TypedArray, which is passed to the adapter as it is.
			TypedArray imgs = getResources().obtainTypedArray(R.array.emergency_contact_icons);
			// Three columns per row.
			mLayoutManager = new GridLayoutManager(this, 3);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mAdapter = new EmergyContactsAdapter(emergency_contact_names, imgs,emergency_tag_names,this,mRecyclerView);
			mRecyclerView.setAdapter(mAdapter);
		}
		else
		{
			setContentView(R.layout.about_city);
			TextView tv_loading=(TextView) findViewById(R.id.tv_loading);
			// The about layout starts with its loading label visible.
			tv_loading.setVisibility(View.VISIBLE);
		}
		// Stored after the layout is set; this field is the only place the file name is kept
		// beyond onCreate.
		file_name=intent.getStringExtra("file_name");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating a menu, so the toolbar's up arrow is the only item
		// handled.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean result = true;
		switch (id) {
			// The toolbar's up arrow acts like the Back key.
			case android.R.id.home: {
				onBackPressed();
				break;
			}
			default:
				result = super.onOptionsItemSelected(item);
			}
		return result;
	}

	/**
	 * Opens the activity by getting the item clicked
	 */
	public void startActivity(View view) {
		// Click handler from the item views; CommonIntents picks the target from the clicked view.
		CommonIntents.switchthisIntent(view, this);
	}

	/**
	 * Hands the about menu's button clicks to its fragment
	 */
	public void getData(View view) {
		((EmergencyContactsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_id)).getData(view);
	}
}
