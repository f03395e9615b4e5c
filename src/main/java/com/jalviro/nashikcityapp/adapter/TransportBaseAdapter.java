/*
 * Binds HandleSTBusXML stop entries to list rows and lets a text search narrow them by their stops
 * text. The constructor stores the given list as both the full and the shown list. The filter
 * builds a matching list on a worker thread and swaps it in through publishResults. getView then
 * formats each row's route as capitalized "start to end" with its time and stops.
 */
package com.jalviro.nashikcityapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.HandleSTBusXML;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransportBaseAdapter extends BaseAdapter {
	private Activity activity;
	private Filter filter;
	private static LayoutInflater inflater = null;

	/**
	 * Uses the same capitalization rule as StateBusBaseAdapter.capitalizeString; for example, "OLD
	 * CBS" becomes "Old Cbs".
	 */
	public static String capitalizeString(String string) {
		char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
		boolean found = false;
		for (int i = 0; i < chars.length; i++) {
			// You can add other chars here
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

	@Override
	public int getCount() {
		return visibleHandles.size();
	}

	List<HandleSTBusXML> originalHandles;
	List<HandleSTBusXML> visibleHandles;

	// Filter to search routes by stops
	@SuppressLint("DefaultLocale")
	class TransportXMLFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			if (constraint != null && constraint.length() != 0) {
				List<HandleSTBusXML> filteredList = new ArrayList<HandleSTBusXML>();
				// Filter the original list; the shown list is only swapped in publishResults
				// Compare constraint to all names keeping original case
				// intact
				for (HandleSTBusXML temp : originalHandles) {
					if (temp.getStops().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						filteredList.add(temp);
					}
				}

				results.values = filteredList;
				results.count = filteredList.size();
			} else {
				results.values = originalHandles;
				results.count = originalHandles.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// An IllegalStateException from the notify calls is caught and only printed. By then
			// visibleHandles has already been replaced.
			try {
				if (results.count == 0) {
					visibleHandles = (List<HandleSTBusXML>) results.values;
					notifyDataSetInvalidated();
				} else {
					visibleHandles = (List<HandleSTBusXML>) results.values;
					notifyDataSetChanged();
				}
			} catch (IllegalStateException e) {
				System.out
						.println("........................iels base adapter");
			}
		}
	}

	public Filter getFilter() {
		if (filter == null)
			filter = new TransportXMLFilter();

		return filter;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public TransportBaseAdapter(List<HandleSTBusXML> h, Activity activity) {
		this.activity = activity;
		originalHandles = h;
		visibleHandles = originalHandles;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null)

				vi = inflater.inflate(
						R.layout.custom_statebusstops_details_view, parent,
						false);

			TextView stop_id = (TextView) vi.findViewById(R.id.stop_idtext);
			TextView routentxt = (TextView) vi.findViewById(R.id.route_text);
			TextView timetext = (TextView) vi.findViewById(R.id.time_text);
			TextView stoptext = (TextView) vi.findViewById(R.id.stop_text);

			HandleSTBusXML tempList = visibleHandles.get(position);
			stop_id.setText(tempList.getID());
			String tempRouteString = tempList.getRoute();
			String lowerCaseName = tempRouteString.toLowerCase(Locale.US);

			try {

				// Splits at the first "to" in the lower-cased route and trims both halves before
				// capitalizing them. For example, "NASHIK TO PUNE" gives "nashik " and " pune",
				// which become "Nashik to Pune".
				String start = lowerCaseName.substring(0,
						lowerCaseName.indexOf("to"));
				String end = lowerCaseName.substring(
						lowerCaseName.indexOf("to") + 2,
						tempRouteString.length());

				tempRouteString = capitalizeString(start.trim()) + " to "
						+ capitalizeString(end.trim());
			} catch (IndexOutOfBoundsException e) {
				// route without "to": show it unchanged
			}

			routentxt.setText(tempRouteString);
			timetext.setText(tempList.getTime());
			stoptext.setText(tempList.getStops());

		} catch (Exception e) {
			return vi;
		}

		return vi;
	}

}
