/*
 * Fills a ListView row for each EContactsHandle with its name, phone and address, inflating
 * econtact_list_item only when no recycled view is passed in. The static capitalizeString helper
 * title-cases text, and the adapter itself does not call it.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;

import java.util.List;
import java.util.Locale;

public class EContactsBaseAdapter extends BaseAdapter {

	// Declare Variables
	private static LayoutInflater inflater = null;
	private List<EContactsHandle> temp_hsd_list;
	private Activity activity;

	public EContactsBaseAdapter(List<EContactsHandle> temp_hsd_list, Activity activity) {
		this.activity = activity;
		this.temp_hsd_list = temp_hsd_list;
		// The inflater is static, so each construction replaces the one that every instance uses.
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Lowercases the whole string, then uppercases the first letter at the start or after a
	 * whitespace, '.' or '/'. Other non-letters leave the flag unset, so "NEW CIDCO/2ND RD."
	 * becomes "New Cidco/2Nd Rd.".
	 */
	public static String capitalizeString(String string) {
		char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
		boolean found = false;
		for (int i = 0; i < chars.length; i++) {
			if (!found && Character.isLetter(chars[i])) {
				chars[i] = Character.toUpperCase(chars[i]);
				found = true;
			} else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i]=='/') { // You can add other chars here
				found = false;
			}
		}
		return String.valueOf(chars);
	}

	@Override
	public int getCount() {
		return temp_hsd_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the list element, so callers get an Integer back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		try {

			if (convertView == null)
				vi = inflater.inflate(R.layout.econtact_list_item, parent, false);
			
			EContactsHandle ei = temp_hsd_list.get(position);
			TextView eTitle = (TextView) vi.findViewById(R.id.name);
			TextView ePhone = (TextView) vi.findViewById(R.id.ePhone);
			TextView eAddress = (TextView) vi.findViewById(R.id.textAddress);

			String ename = ei.getName();
			eTitle.setText(ename);

			String ephone = ei.getPhone();
			ePhone.setText(ephone);

			String eaddress = ei.getAddress();
			eAddress.setText(eaddress);

			return vi;

		} catch (Exception e) {
			// If binding fails, the view is returned as it stands: partly filled, or null if
			// inflation itself failed.
			return vi;
		}
	}

}
