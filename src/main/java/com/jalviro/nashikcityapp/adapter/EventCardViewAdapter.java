/*
 * Lists event items (RSSItem) with their title, venue and a formatted date and time range, and
 * opens EventsDetailsOffers when a row is tapped. A tap goes from the holder's onClick, through
 * the listener built in onCreateViewHolder, to openDetailsActivity. That method loads the stored
 * items of the tapped event's category from RSSDatabaseHandler and finds the tapped item among
 * them. It then sends that list, the item's place in it and the current network state as extras.
 * displayDateTime builds the date text shown under each title.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.EventsDetailsOffers;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventCardViewAdapter extends RecyclerView.Adapter<EventCardViewAdapter.EventItemViewHolder> {


	private final List<RSSItem> rssItemList;
	/**
	 * This field is static and is reassigned through this on every construction, so all holders
	 * resolve click positions against the view of the newest adapter.
	 */
	static RecyclerView mRecyclerView;
	private Context context;

	public EventCardViewAdapter(List<RSSItem> rssItemList, Context context, RecyclerView mRecyclerView) {
		this.rssItemList = rssItemList;
		this.context = context;
		this.mRecyclerView = mRecyclerView;
	}


	/**
	 * Matches by ID and returns a 1-based index: an item whose ID sits at index 2 of the category
	 * list gives 3, and an ID that is not found gives 0.
	 */
	private int getRSSItemPosition(List<RSSItem> rrs_list_extras, int position) {

		int this_pos = 0;
		int item_id = rssItemList.get(position).getID();
		for (int j = 0; j < rrs_list_extras.size(); j++) {
			if (rrs_list_extras.get(j).getID() == item_id) {
				this_pos = j + 1;
				break;
			}
		}
		return this_pos;
	}

	final void openDetailsActivity(int position) {
		Intent intent = new Intent(context, EventsDetailsOffers.class);

		String item_id = String.valueOf(rssItemList.get(position).getID());
		String event_title = rssItemList.get(position).getTitle();
		String event_category = rssItemList.get(position).getCategory();
		// A new database handler is created on each tap and queried for the tapped event's
		// category.
		List<RSSItem> rrs_list_extras = new RSSDatabaseHandler(context).getAllitems(event_category);

		intent.putExtra("position", getRSSItemPosition(rrs_list_extras, position));

		intent.putExtra("category", event_category);

		intent.putExtra("item_id", item_id);
		intent.putExtra("title", event_title);

		Bundle extras = new Bundle();
		// The cast requires the handler to return an ArrayList.
		extras.putParcelableArrayList("rrs_list", (ArrayList<RSSItem>) rrs_list_extras);
		intent.putExtras(extras);

		//Pass whether connected to internet or not
		NetworkConnection nw = new NetworkConnection(context);
		// The flag records connectivity at the moment of the tap and is not updated after the
		// activity starts.
		if (nw.isNetworkAvailable()) {
			intent.putExtra("isConnected", true);
		} else {
			intent.putExtra("isConnected", false);
		}

		context.startActivity(intent);
	}

	public void add(RSSItem item){
		// Mutates the constructor's list in place, so that list must support add;
		// notifyDataSetChanged then redraws every row.
		rssItemList.add(item);
		notifyDataSetChanged();
	}

	public String displayDateTime(RSSItem item) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		SimpleDateFormat dateFormater = null;
		Date date = null;
		String returnString = "";

		// Dates are read as yyyy-MM-dd and shown as a two-digit day, a short English month name,
		// and an apostrophe with a two-digit year. A start date that fails to parse is shown as
		// given.
		if (item.getStartDate().length() > 0) {

			dateFormater = new SimpleDateFormat("dd MMM ''yy", Locale.US);
			try {
				date = formatter.parse(item.getStartDate());
				returnString = dateFormater.format(date);
			} catch (ParseException ex) {
				ex.printStackTrace();
				returnString = item.getStartDate();
			}
		}

		// An end date is appended after " to ", or appended raw after " - " if it fails to parse;
		// when the start date is empty, the text begins with " to ".
		if (item.getEndDate().length() > 0) {

			dateFormater = new SimpleDateFormat("dd MMM ''yy", Locale.US);
			try {
				date = formatter.parse(item.getEndDate());
				returnString += " to " + dateFormater.format(date);
			} catch (ParseException ex) {
				ex.printStackTrace();
				returnString += " - " + item.getEndDate();
			}
		}

		// "10:00 AM" (8 characters) qualifies, while "9:00 AM" (7) is dropped. If both times
		// qualify they go on a second line as "start to end"; otherwise only the one that
		// qualifies is shown.
		if (item.getStartTime().length() > 7 && item.getEndTime().length() > 7) {  //Times shorter than 8 characters are treated as absent
			returnString += " \n " + item.getStartTime() + " to " + item.getEndTime();
		}
		else if (item.getStartTime().length() > 7 ) {
			returnString += " \n " + item.getStartTime();
		}
		else if( item.getEndTime().length() > 7 ) {
			returnString += " \n " + item.getEndTime();
		}

		return returnString;
	}

	@Override
	public int getItemCount() {
		return rssItemList.size();
	}

	@Override
	public void onBindViewHolder(EventItemViewHolder rssItemViewHolder, int i) {
		RSSItem ci = rssItemList.get(i);
		rssItemViewHolder.eTitle.setText(ci.getTitle());
		rssItemViewHolder.eAddress.setText(ci.getVenue());
		rssItemViewHolder.eDateTime.setText(displayDateTime(ci));
	}

	@Override
	public EventItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_category_item, viewGroup, false);
		return new EventItemViewHolder(v, new EventItemViewHolder.IMyViewHolderClicks() {
			@Override
			public void onBookmark(ImageView caption1) {

			}

			@Override
			public void onPotato(View caption, int position) {
				openDetailsActivity(position);
			}
		});
	}

	public static class EventItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		protected TextView eTitle;
		protected TextView eDateTime;
		protected TextView eAddress;
		protected ImageView eBookmark;
		public IMyViewHolderClicks mListener;


		public EventItemViewHolder(View itemView, IMyViewHolderClicks mListener) {
			super(itemView);

			eTitle = (TextView) itemView.findViewById(R.id.eTitle);
			eBookmark = (ImageView) itemView.findViewById(R.id.imageBookmark);
			eAddress = (TextView) itemView.findViewById(R.id.venue);
			eDateTime = (TextView) itemView.findViewById(R.id.eDateTime);

			this.mListener = mListener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Only the item view gets this listener, so v is the row itself. A row whose root is
			// an ImageView goes to onBookmark, which does nothing here, and any other row goes to
			// onPotato with its position.
			if (v instanceof ImageView){
				mListener.onBookmark((ImageView) v);
			}
			else {
				mListener.onPotato(v, EventCardViewAdapter.mRecyclerView.getChildPosition(v));
			}
		}

		public interface IMyViewHolderClicks {
			public void onBookmark(ImageView caption);
			public void onPotato(View caption, int position);
		}
	}

}
