/*
 * Drawer list adapter in which each DrawerItem is a header when it has a title, and otherwise a
 * checkable entry. An entry's checked state is a boolean in SharedPreferenceManager keyed by the
 * item id. getView reuses rows through a holder stored as the view tag and shows one of the two
 * layouts. For entries it sets the icon from the stored state and attaches a click listener that
 * flips that state. The category and suburb setters only store their lists.
 */
package com.jalviro.nashikcityapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Category;
import com.jalviro.nashikcityapp.helper.DrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	Context context;
	List<DrawerItem> drawerItemList;
	SharedPreferenceManager prefManager;
	int layoutResID;
	private List<Category> _categoryList;
	private ArrayList<String> _suburbs;

	public CustomDrawerAdapter(Context context, int layoutResourceID,
			List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);

		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResourceID;
		// One manager serves all rows, and every read or write is wrapped in connectDB and
		// closeDB.
		prefManager = new SharedPreferenceManager(getContext());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final DrawerItemHolder drawerHolder;
		final View view;

		if (convertView == null) {
			// The context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			drawerHolder = new DrawerItemHolder();
			
			view = inflater.inflate(layoutResID, parent, false);
			
			drawerHolder.ItemName = (TextView) view
					.findViewById(R.id.drawer_itemName);
			drawerHolder.icon = (ImageView) view.findViewById(R.id.drawerIcon);
			drawerHolder.title = (TextView) view.findViewById(R.id.drawerTitle);
			drawerHolder.headerLayout = (LinearLayout) view
					.findViewById(R.id.header);
			drawerHolder.itemLayout = (LinearLayout) view
					.findViewById(R.id.drawerItem);

			// The tag holds the holder so that recycled rows skip the findViewById lookups.
			view.setTag(drawerHolder);

		} else {
			drawerHolder = (DrawerItemHolder) convertView.getTag();
			view = convertView;
		}

		DrawerItem dItem = (DrawerItem) this.drawerItemList.get(position);

		// A non-null title marks a header row; INVISIBLE hides the other layout but keeps its
		// space.
		if (dItem.getTitle() != null) {

			drawerHolder.headerLayout.setVisibility(LinearLayout.VISIBLE);
			drawerHolder.itemLayout.setVisibility(LinearLayout.INVISIBLE);

			if (dItem.getTitle().equalsIgnoreCase("Categories")
					|| dItem.getTitle().equalsIgnoreCase("Suburbs")) {

				// Reads the theme's action bar height; getDimension returns 0 if the attribute is
				// not set.
				TypedArray styledAttributes = getContext().getTheme()
						.obtainStyledAttributes(
								new int[] { android.R.attr.actionBarSize });
				int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
				styledAttributes.recycle();

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, mActionBarSize);

				drawerHolder.title.setLayoutParams(lp);
				drawerHolder.title.setGravity(Gravity.CENTER_VERTICAL);
				drawerHolder.title.setTextSize(18);

			}

			drawerHolder.title.setText(dItem.getTitle());
			Log.d("Getview", "Passed4");
		} else {
			drawerHolder.headerLayout.setVisibility(LinearLayout.INVISIBLE);
			drawerHolder.itemLayout.setVisibility(LinearLayout.VISIBLE);

			drawerHolder.ItemName.setText(dItem.getItemName());
						
			prefManager.connectDB();
			boolean isChecked = prefManager.getBoolean(dItem.getID());
			prefManager.closeDB();
			
			// A checked entry shows the checked box. An unchecked entry shows the item's own image
			// until the first tap, which switches it to cb_unchecked_dark.
			if(isChecked)
				drawerHolder.icon.setImageResource(R.drawable.cb_checked_dark);
			else
			drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
					dItem.getImgResID()));

			// A new listener is attached on each bind, so it uses the position and holder of the
			// row as currently bound.
			drawerHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("NewApi")
				@Override
				public void onClick(View clickedView) {										
					
					prefManager.connectDB();
					// Reads the stored value again instead of using the value read at bind time,
					// so repeated taps on the same row toggle correctly.
					boolean isChecked = prefManager.getBoolean(drawerItemList.get(position).getID());
					prefManager.closeDB();
					
					if(isChecked){
						drawerHolder.icon.setImageResource(R.drawable.cb_unchecked_dark);
						prefManager.connectDB();
						prefManager.setBoolean(drawerItemList.get(position).getID(), false);
						prefManager.closeDB();
					}
					else{
						drawerHolder.icon.setImageResource(R.drawable.cb_checked_dark);
						prefManager.connectDB();
						prefManager.setBoolean(drawerItemList.get(position).getID(), true);
						prefManager.closeDB();
					}
				}
			});
			
			Log.d("Getview", "Passed5");
		}
		return view;
	}

	public void setCategories(List<Category> categoryList) {
		_categoryList = categoryList;
	}
	
	/**
	 * Copies the array into a modifiable ArrayList.
	 */
	public void setSuburbs(String[] suburbs){
		_suburbs = new ArrayList<String>(Arrays.asList(suburbs));
	}

	private static class DrawerItemHolder {
		TextView ItemName, title;
		ImageView icon;
		LinearLayout itemLayout;
		LinearLayout headerLayout;
	}

}
