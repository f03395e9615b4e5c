/*
 * Binds event feed items to list rows and lets the user toggle a bookmark on each row. getView
 * fills a recycled row from the shared list, using displayDateTime for the date line, and stores
 * the item's guid on the bookmark icon. The icon's click handler reloads the item from
 * RSSDatabaseHandler by that guid and finds its row with getIndexFromList. It then updates the
 * list, the database and the icon together. When built for the bookmark category, unbookmarking
 * removes the row and closes the activity once no bookmarks remain.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class EventsBaseAdapter extends BaseAdapter {

	Activity activity;
	List<RSSItem> temp_events_list;
	boolean isbookmark_cat;
	private List<RSSItem> parameter_events_list;
	private static LayoutInflater inflater = null;
	RSSItem item;
	ImageView imageView;
	RSSDatabaseHandler rdb;
	int id = 0;

	public EventsBaseAdapter(List<RSSItem> events_list, Activity activity,
			boolean isbookmark_cat) {
		super();
		this.activity = activity;
		// Both list fields refer to the caller's list itself, so add and the removals in the click
		// handler change the caller's list too.
		parameter_events_list = events_list;

		temp_events_list = events_list;

		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rdb = new RSSDatabaseHandler(activity);
		this.isbookmark_cat = isbookmark_cat;

	}

	public void add(RSSItem item) {
		temp_events_list.add(item);
		notifyDataSetChanged();
	}

	public String displayDateTime(RSSItem item) {

		String dateStr = "";
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
		// Dates are expected as yyyy-MM-dd and shown as day, short month and two-digit year after
		// an apostrophe: 2015-03-07 becomes 07 Mar '15. A date that fails to parse is shown as
		// given.
		if (item.getStartDate().length() > 0) {
			SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM ''yy",Locale.US);
			Date sdate;
			try {
				sdate = inputFormat.parse(item.getStartDate());
				dateStr = outputFormat.format(sdate);
			} catch (ParseException e) {
				e.printStackTrace();
				dateStr = item.getStartDate();
			}
		}
		// The end date is appended even without a start date, so the text can begin with " to ".
		// For example, 2015-03-07 and 2015-03-09 give 07 Mar '15 to 09 Mar '15.
		if (item.getEndDate().length() > 0) {
			SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM ''yy",Locale.US);
			Date edate;
			try {
				edate = inputFormat.parse(item.getEndDate());
				dateStr = dateStr + " to " + outputFormat.format(edate);
			} catch (ParseException e) {

				e.printStackTrace();
				dateStr = dateStr + " - " + item.getEndDate();
			}
		}

		// A time counts as present only when it is longer than seven characters, such as 10:00 AM.
		// With both times the text ends in " | 10:00 AM to 06:00 PM"; with one it ends in "Starts
		// …" or "Ends …".
		if (item.getStartTime().length() > 7 && item.getEndTime().length() > 7) {
			dateStr = dateStr + " | " + item.getStartTime() + " to " + item.getEndTime();
		} else if (item.getStartTime().length() > 7) {
			dateStr = dateStr + " | " + "Starts " + item.getStartTime();
		} else if (item.getEndTime().length() > 7) {
			dateStr = dateStr + " | " + "Ends " + item.getEndTime();
		}

		return dateStr;
	}

	@Override
	public int getCount() {
		return temp_events_list.size();
	}

	/**
	 * Returns the index of the first row whose title and publication date match the given item,
	 * ignoring case, or -1 when none matches. The click handler uses it to find the row of the
	 * item it reloaded from the database.
	 */
	public int getIndexFromList(RSSItem item_) {

		int id = -1;

		for (RSSItem item : temp_events_list) {
			if (item.getTitle().equalsIgnoreCase(item_.getTitle())
					&& item.getPubdate().equalsIgnoreCase(item_.getPubdate())) {
				id = temp_events_list.indexOf(item);
				break;
			}
		}

		return id;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null)
				vi = inflater.inflate(R.layout.listrow_events, parent, false);

			ImageView bookmarkicon = (ImageView) vi
					.findViewById(R.id.imageViewbookmark);

			TextView idView = (TextView) vi.findViewById(R.id.textViewGuid);

			TextView link = (TextView) vi.findViewById(R.id.txtlink);

			TextView album_name = (TextView) vi
					.findViewById(R.id.textViewMovieTitle); // movies
															// title
			TextView album_date = (TextView) vi.findViewById(R.id.textViewStartDate);
			TextView locationView=(TextView)vi.findViewById(R.id.textViewLocation);
			
			TextView pubdate = (TextView)vi.findViewById(R.id.textViewPubdate);

			item = temp_events_list.get(position);

			idView.setText(Integer.toString(item.getID()));

			link.setText(item.getLink());

			album_date.setText(displayDateTime(item));
			// The venue may contain HTML markup; Jsoup parses it and only its plain text is shown.
			locationView.setText(Jsoup.parse(item.getVenue()).text());
			album_name.setText(item.getTitle());
			pubdate.setText(item.getPubdate());
			
			// A bookmark flag other than 1 or 0 leaves whatever icon the recycled row last showed.
			if (item.isbookmark() == 1) {

				bookmarkicon.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.iconimage_on));
			} else if (item.isbookmark() == 0) {
				bookmarkicon.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.iconimage_off));
			}

			// The guid travels on the icon so the click handler gets the clicked row's guid, not
			// whatever the shared item field last held.
			bookmarkicon.setContentDescription(item.getGuid());
			bookmarkicon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String guid = ((String) v.getContentDescription()).trim();
					RSSItem item = rdb.getRSSItem(guid);
					id = getIndexFromList(item);
					if (item.isbookmark() == 1) {

						item.setBookmark(0);
						int d1 = 0;
						int u1 = 0;

						// In the bookmark category the row leaves the list before the database
						// calls. When hasRowsbookmarks reports zero, the activity is closed.
						if (isbookmark_cat == true) {
							try {
								temp_events_list.remove(id);
								notifyDataSetChanged();
								rdb.getBookmarkRSSItem(item.getID());
								d1 = rdb.deleteRSSITem(item);

								u1 = rdb.updateRSSItem(item);

								if (rdb.hasRowsbookmarks() == 0) {
									activity.finish();
								}
							} catch (ArrayIndexOutOfBoundsException ee) {
								System.err
										.println("EventsBaseAdapterException..............................."
												+ id);
							} catch (NumberFormatException ne) {
								System.err
										.println("NumberFormatException..............................."
												+ id);
							}
						} else {

							// Outside the bookmark category the row stays and only its flag
							// changes. The icon switches off only when both the delete and the
							// update return 1.
							temp_events_list.get(id).setBookmark(0);
							notifyDataSetChanged();

							rdb.getBookmarkRSSItem(item.getID());
							d1 = rdb.deleteRSSITem(item);

							u1 = rdb.updateRSSItem(item);

							if (d1 == 1 && u1 == 1) {
								ImageView iv = (ImageView) v;
								iv.setImageDrawable(activity.getResources()
										.getDrawable(R.drawable.iconimage_off));

							}

						}
					} else if (item.isbookmark() == 0) {
						int u = 0;
						int bookmarkRowId = 0;
						item.setBookmark(1);
						try {
							// The list entry is flagged before the database writes. The icon turns
							// on only when the update returns 1 and addBookmarkItem returns a row
							// id of at least 1.
							temp_events_list.get(id).setBookmark(1);
							notifyDataSetChanged();
						} catch (ArrayIndexOutOfBoundsException e) {
							System.err
									.println("EventsBaseAdapterException/////else..............................."
											+ id);
						}

						u = rdb.updateRSSItem(item);

						bookmarkRowId = rdb.addBookmarkItem(item);

						if (u == 1 && bookmarkRowId >= 1) {

							ImageView iv = (ImageView) v;

							iv.setImageDrawable(activity.getResources()
									.getDrawable(R.drawable.iconimage_on));

						}
					}
				}
			});

			// On API levels Froyo through Gingerbread MR1, the title, date and location use a font
			// loaded from the app's assets on every call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
					&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

				Typeface cf = Typeface.createFromAsset(activity.getAssets(),
						"DroidHindi.ttf");

				album_name.setTypeface(cf);
				album_date.setTypeface(cf);
				locationView.setTypeface(cf);

			}

		} catch (Exception e) {
			// A failure while binding is printed, and the row is returned only as far as it was
			// filled.
			System.out.println("getView : " + e.getMessage());
		}
		return vi;
	}

}
