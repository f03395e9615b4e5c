package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.AddToCalendar;
import com.jalviro.nashikcityapp.helper.CoverImageClik;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.util.ArrayList;

/**
 * The pages of EventsDetailsOffers, one per item: title, date line, venue, dialable contact
 * numbers, description, entry fee, book link, and the share and bookmark actions. The full image
 * is loaded only when the cover is tapped (CoverImageClik).
 */
public class EventsOffersDetailsAdapter extends PagerAdapter {

	private ArrayList<RSSItem> rssItemList;
	private Activity activity;

	public EventsOffersDetailsAdapter(ArrayList<RSSItem> rssItemList, Activity activity) {
		this.rssItemList = rssItemList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return rssItemList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final RSSItem item = rssItemList.get(position);
		View page = LayoutInflater.from(activity).inflate(R.layout.event_details_page, container, false);

		((TextView) page.findViewById(R.id.events_name)).setText(item.getTitle());
		((TextView) page.findViewById(R.id.events_date)).setText(new AddToCalendar(activity).displayDateTime(item));
		((TextView) page.findViewById(R.id.events_venue)).setText(Html.fromHtml(item.getVenue()));
		((TextView) page.findViewById(R.id.events_description)).setText(Html.fromHtml(item.getDescription()));

		// comma-separated numbers, each a tel: link
		String contacts = "";
		for (String number : item.getContact().split(",")) {
			if (number.trim().length() > 0) {
				contacts += (contacts.length() > 0 ? ", " : "") + "<a href=\"tel:" + number.trim() + "\">" + number.trim() + "</a>";
			}
		}
		setLinkText((TextView) page.findViewById(R.id.events_contact), contacts);
		setLinkText((TextView) page.findViewById(R.id.events_entry_fee), item.getEntryFee().length() > 0 ? activity.getString(R.string.entry_fee) + " " + item.getEntryFee() : "");
		setLinkText((TextView) page.findViewById(R.id.book), item.getBookLink().length() > 0 ? "<a href=\"" + item.getBookLink() + "\">" + activity.getString(R.string.book_now) + "</a>" : "");

		page.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
				sharingIntent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + item.getPostURL());
				activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share_via)));
			}
		});

		final ImageView bookmark = (ImageView) page.findViewById(R.id.bookmark);
		bookmark.setImageResource(item.isbookmark() == 1 ? R.drawable.bookmark_on : R.drawable.bookmark_off);
		bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bookmarkClicked(bookmark, item);
			}
		});

		ImageView cover = (ImageView) page.findViewById(R.id.events_cover);
		cover.setOnClickListener(new CoverImageClik(item, (ImageView) page.findViewById(R.id.events_image),
				(RelativeLayout) page.findViewById(R.id.events_loader), position, this, activity, cover));

		container.addView(page);
		return page;
	}

	private void setLinkText(TextView view, String html) {
		view.setVisibility(html.length() > 0 ? View.VISIBLE : View.GONE);
		view.setText(Html.fromHtml(html));
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * The same database calls as CardBookmarkAdapter.bookmarkClicked; a bookmarked event also goes
	 * into the calendar with its reminder, whose ids the bookmark row keeps until it is removed.
	 */
	public void bookmarkClicked(ImageView eImageView, RSSItem rssItem) {
		RSSDatabaseHandler db = new RSSDatabaseHandler(activity);
		AddToCalendar addToCalendar = new AddToCalendar(activity);

		if (rssItem.isbookmark() == 1) {
			rssItem.setBookmark(0);
			RSSItem bookmarked = db.getBookmarkRSSItem(rssItem.getID());
			if (bookmarked.getEventID() != null && bookmarked.getReminderID() != null) {
				addToCalendar.deleteReminderOnTask(Long.parseLong(bookmarked.getEventID()), Integer.parseInt(bookmarked.getReminderID()));
			}
			int bookmarkDeletedFromBookMarkTable = db.deleteRSSITem(rssItem);
			int bookmarkStatusUpdated = db.updateRSSItem(rssItem);
			if (bookmarkDeletedFromBookMarkTable == 1 && bookmarkStatusUpdated == 1) {
				eImageView.setImageResource(R.drawable.bookmark_off);
			}
		} else if (rssItem.isbookmark() == 0) {
			rssItem.setBookmark(1);
			long eventId = addToCalendar.addEventToCalendar(rssItem);
			rssItem.setEventID(String.valueOf(eventId));
			rssItem.setReminderID(String.valueOf(addToCalendar.addReminderOnEvent(eventId)));
			int bookmarkStatusUpdated = db.updateRSSItem(rssItem);
			int bookMarkAddedToBookmarkTable = db.addBookmarkItem(rssItem);
			if (bookmarkStatusUpdated == 1 && bookMarkAddedToBookmarkTable >= 1) {
				eImageView.setImageResource(R.drawable.bookmark_on);
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
