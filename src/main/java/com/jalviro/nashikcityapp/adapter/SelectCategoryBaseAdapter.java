/*
 * Shows a checklist of categories and keeps each checkbox in step with the stored preferences and
 * the Category objects. getView reuses rows through a ViewHolder whose checkbox listener is
 * created once per inflated row. The listener reads the row's current position from the checkbox
 * tag and writes the new state to SharedPreferenceManager under the category name. It then updates
 * the Category. Names are relabelled and capitalized for display only.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Category;

import java.util.List;
import java.util.Locale;

public class SelectCategoryBaseAdapter extends BaseAdapter {

	final Activity context;
	List<Category> catlist;

	static class ViewHolder {

		protected CheckBox checkbox;
		protected TextView text;
	}

	boolean checkAll_flag = false;
	boolean checkItem_flag = false;

	public SelectCategoryBaseAdapter(Activity context, List<Category> setaside) {
		super();
		this.context = context;
		this.catlist = setaside;
	}

	@Override
	public int getCount() {
		return catlist.size();
	}

	/**
	 * Lowercases the text, then uppercases the first letter at the start and after each
	 * whitespace, period or slash, so "food/DRINKS. top" becomes "Food/Drinks. Top". A leading
	 * digit does not count as that letter, so "2nd" becomes "2Nd".
	 */
	public static String capitalizeString(String str) {
		char[] charArray = str.toLowerCase(Locale.getDefault()).toCharArray();
		boolean found = false;
		for (int i = 0; i < charArray.length; i++) {
			if (!found && Character.isLetter(charArray[i])) {
				charArray[i] = Character.toUpperCase(charArray[i]);
				found = true;
			} else if (Character.isWhitespace(charArray[i])
					|| charArray[i] == '.' || charArray[i] == '/') {
				found = false;
			}
		}
		return String.valueOf(charArray);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {

			LayoutInflater inflater = context.getLayoutInflater();

			convertView = inflater.inflate(R.layout.listrow_setasidelist, parent, false);
			// configure view holder
			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.selecteditemcat);
			viewHolder.checkbox =(CheckBox) convertView
					.findViewById(R.id.categorychkbox);
			viewHolder
					.checkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The tag identifies the category, not the position at inflation time,
							// because a recycled row serves other positions.
							int getPosition = (Integer) buttonView.getTag();
							SharedPreferenceManager smem = new SharedPreferenceManager(
									context);
							// The preference store is opened and closed around each single write.
							smem.connectDB();
							smem.setBoolean(catlist.get(getPosition).getName(),
									buttonView.isChecked());
							
							smem.closeDB();
							// Update flag
							catlist.get(getPosition).setSelected(
									buttonView.isChecked());
						}
					});
			convertView.setTag(viewHolder);
			convertView.setTag(R.id.selecteditemcat, viewHolder.text);
			convertView.setTag(R.id.categorychkbox, viewHolder.checkbox);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag must be set before setChecked below. setChecked fires the listener when the
		// state changes, and the listener should then write this position's own state. A stale tag
		// would copy this state onto the row's previous category.
		viewHolder.checkbox.setTag(position); // This line is important.
		
		String temp_events = "All events";
		String temp_offers = "All Offers";
		String item = catlist.get(position).getName();
		
		// Events and Offers are shown as "All Events" and "All Offers" after capitalizing. The
		// preference key stays the plain category name.
		if (item.equalsIgnoreCase("Events")) {
			item = temp_events;
		} else if (item.equalsIgnoreCase("Offers")) {
			item = temp_offers;
		} else {
			item = catlist.get(position).getName();
		}
		// Capitalise category names
		viewHolder.text.setText(capitalizeString(item));

		viewHolder.checkbox.setChecked(catlist.get(position).isSelected());

		return convertView;
	}

}
