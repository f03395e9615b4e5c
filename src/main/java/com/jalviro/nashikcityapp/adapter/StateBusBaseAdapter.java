/*
 * Binds a list of STBusHandle routes to list rows and lets a text search narrow them by
 * destination. The constructor stores the given list as both the full list and the shown list.
 * getFilter lazily creates one filter. The filter builds a new sorted list from the full list on a
 * worker thread, then swaps it into the shown list in publishResults. After that swap, getCount
 * and getView read the new list. Each row shows the route id, a capitalized destination with an
 * optional via, the departure and arrival times for each bus class, and the boarding point.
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
import com.jalviro.nashikcityapp.handler.STBusHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class StateBusBaseAdapter extends BaseAdapter {
	private Activity activity;
	private Filter filter;
	/**
	 * Static, so every new adapter replaces the inflater that all instances use in getView.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * Lower-cases the whole string with the default locale, then upper-cases only the first letter
	 * at the start or after a space, '.' or '/'. For example, "NASHIK ROAD/CBS" becomes "Nashik
	 * Road/Cbs". A digit does not use up the capital, so "10TH" becomes "10Th". A null string
	 * throws NullPointerException.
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
		// Counts the shown list, so after a search it reports the number of matches, which may be
		// zero.
		return visibleHandles.size();
	}

	/**
	 * Filtering never changes either list; it only points visibleHandles at a new list. The
	 * constructor makes both fields refer to the same list object.
	 */
	List<STBusHandle> originalHandles;
	List<STBusHandle> visibleHandles;

	// Filter to search routes by destination
	@SuppressLint("DefaultLocale")
	class TransportXMLFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			if (constraint != null && constraint.length() != 0) {
				List<STBusHandle> filteredList = new ArrayList<STBusHandle>();
				// Filter the original list; the shown list is only swapped in publishResults
				// Compare constraint to all names keeping original case
				// intact
				for (STBusHandle temp : originalHandles) {
					if (temp.getDestination().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						filteredList.add(temp);
					}
				}
				// Sorts the results by upper-cased destination; the full list keeps its order.
				Collections.sort(filteredList, new Comparator<STBusHandle>() {
					@Override
					public int compare(STBusHandle lhs, STBusHandle rhs) {
						return lhs.getDestination().toUpperCase()
								.compareTo(rhs.getDestination().toUpperCase());
					}
				});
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
			// Both branches install the result list, even when it is empty. Zero matches call
			// notifyDataSetInvalidated; any other count calls notifyDataSetChanged.
			if (results.count == 0) {
				visibleHandles = (List<STBusHandle>) results.values;
				notifyDataSetInvalidated();
			} else {
				visibleHandles = (List<STBusHandle>) results.values;
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Caches a single filter, so every search through this adapter uses the same instance.
	 */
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

	/**
	 * h must not be null, because getCount calls size() on it right away. The activity is used
	 * only to fetch the layout inflater.
	 */
	public StateBusBaseAdapter(List<STBusHandle> h, Activity activity) {
		this.activity = activity;
		originalHandles = h;
		visibleHandles = originalHandles;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null)

				vi = inflater.inflate(R.layout.custom_statebus_route_info,
						parent, false);

			TextView stop_id = (TextView) vi.findViewById(R.id.stop_idtext);
			TextView destination = (TextView) vi.findViewById(R.id.route_text);
			STBusHandle tempList = visibleHandles.get(position);
			stop_id.setText(tempList.getID());
			String tempdestination = null;
			// The via text is appended only when it has more than three characters. For example,
			// via "Sinnar" gives "Pune via Sinnar", while a three-letter via shows the destination
			// alone.
			if (tempList.getVia().length() > 3)
				tempdestination = capitalizeString(tempList.getDestination())
						+ " via " + capitalizeString(tempList.getVia());
			else

				tempdestination = capitalizeString(tempList.getDestination());
			destination.setText(tempdestination);
			String tempdeparture = "Departure:\n";
			// Each bus class is added only when its string is non-empty. A null departure object
			// or class string stops further appends, but the text built so far is still shown. For
			// example, a null getDeparture() leaves just "Departure:\n".
			try {
				if (tempList.getDeparture().getOrd().length() > 0)
					tempdeparture += " \nOrdinary:\n"
							+ tempList.getDeparture().getOrd() + "\n";
				if (tempList.getDeparture().getSL().length() > 0)
					tempdeparture += "\nSemi Luxury:\n"
							+ tempList.getDeparture().getSL() + "\n";
				if (tempList.getDeparture().getVolvo().length() > 0)
					tempdeparture += "\nVolvo:\n"
							+ tempList.getDeparture().getVolvo();

			} catch (NullPointerException e) {
				System.out
						.println("........................................................");
			}

			String temparrival = "Arrival:\n";
			// Uses the same per-class rule as the departure block, and a null also keeps the
			// partial text here.
			try {
				if (tempList.getArrival().getOrd().length() > 0)
					temparrival += " \nOrdinary:\n"
							+ tempList.getArrival().getOrd() + "\n";
				if (tempList.getArrival().getSL().length() > 0)
					temparrival += "\nSemi Luxury:\n"
							+ tempList.getArrival().getSL() + "\n";
				if (tempList.getArrival().getVolvo().length() > 0)
					temparrival += "\nVolvo:\n" + tempList.getArrival().getVolvo();

			} catch (NullPointerException e) {
				System.out
						.println(".....................................................");
			}

			String leaves_from = tempList.getLeavesFrom();

			TextView departure = (TextView) vi.findViewById(R.id.departure);
			TextView arrival = (TextView) vi.findViewById(R.id.arrival);
			TextView leaves = (TextView) vi
					.findViewById(R.id.leaves_from);

			departure.setText(tempdeparture);
			arrival.setText(temparrival);
			// String concatenation turns a null boarding point into "- null".
			leaves.setText("- " + leaves_from);

		} catch (Exception e) {
			return vi;
		}

		return vi;
	}

}
