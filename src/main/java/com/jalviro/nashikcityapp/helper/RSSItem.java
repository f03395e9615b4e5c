/*
 * Holds one feed entry or event listing as strings, plus an id and an int bookmark flag, and can
 * also act as a separator card carrying only a label. Different constructors fill different
 * subsets of fields, depending on where the item is built. The Parcelable support moves the item
 * as a fixed 22-slot string array: writeToParcel fills the slots in a set order and the Parcel
 * constructor reads them back by the same indexes. Fields outside those slots are only kept in
 * memory and come back empty after parcelling.
 */
package com.jalviro.nashikcityapp.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RSSItem implements Parcelable
{
    /**
     * Not filled by the feed-style or separator constructors, so it stays 0 there.
     */
    int _id;
    String _title;
    String _link;
    String _description;
    String _pubdate;
    String _guid;
    String _enclosure;
    String _content_encoded;
    String _imagepath;
    String _category;
    /**
     * The bookmark state is an int rather than a boolean and travels through the parcel as its
     * decimal text.
     */
    int _isbookmark;
    String _fromDate;
    String _toDate;
    String _startTime;
    String _endTime;
    private String _latLong;
	private String _venue;
	private String _displayDate;
	String _parent_category;
	private String _contact;
	private String _entry_fee;
    private String _booklink;
    private String _post_url;
    /**
     * Records whether an image download thread has been started for this item; not parcelled.
     */
    private boolean isThreaded;

    String _sub_category;
    private String _suburb;
    /**
     * When true, the item is a separator card and only cardseperatorString is meaningful.
     */
    private boolean isCardSeperator;
    private String cardseperatorString;

    public RSSItem()
    {

    }

	/**
	 * Sets the nine basic fields; dates, location, image and every other field stay null.
	 */
	public RSSItem(int id, String title, String venue, String description, String link, int isBookmark, String category, String pubDate,
			String guid) {
		super();

		_id = id;
		_title = title;
        _venue = venue;
		_description = description;
		_link = link;
        _isbookmark = isBookmark;
		_category = category;
		_pubdate = pubDate;
		_guid = guid;
	}

    /**
     * Adds event dates, times, location, image, contact, fee and links on top of the nine-field
     * constructor; the latitude argument is stored as the whole lat-long string.
     */
    public RSSItem(int id, String title, String venue, String description,
            String link, int isbookmark, String category, String pubDate, String guid,
            String fromDate, String toDate, String startTime, String endTime,
            String latitude,String displaydate, String imagepath, String parent_category,
            String contact, String entry_fee,String booklink,String post_url)
    {
		this(id, title, venue, description, link, isbookmark, category, pubDate,
				guid);

        _fromDate = fromDate;
        _toDate = toDate;
        _startTime = startTime;
        _endTime = endTime;
        _latLong = latitude;
        _displayDate = displaydate;
		_imagepath = imagepath;
		 _parent_category = parent_category;
		 _contact = contact;
		_entry_fee = entry_fee;
        _booklink=booklink;
        _post_url = post_url;
    }

    /**
     * Reverses writeToParcel slot for slot, so both methods must keep the same indexes. Display
     * date, sub category, suburb, separator data, the thread flag and calendar ids are not in the
     * array and come back null or false.
     */
    RSSItem(Parcel in)
    {
        // The length must match the 22 written, because readStringArray throws when the lengths
        // differ.
        String[] data = new String[22];

        in.readStringArray(data);
        // Slots 0 and 9 always hold text from String.valueOf, so these parses succeed for data
        // written by writeToParcel.
        _id = Integer.parseInt(data[0]);
        _title = data[1];
        _link = data[2];
        _description = data[3];
        _pubdate = data[4];
        _enclosure = data[5];
        _content_encoded = data[6];
        _imagepath = data[7];
        _category = data[8];
        _isbookmark = Integer.parseInt(data[9]);
        _fromDate = data[10];
        _toDate = data[11];
        _startTime = data[12];
        _endTime = data[13];
        _latLong = data[14];
        _guid = data[15];
		_venue = data[16];
		_parent_category = data[17];
		_contact = data[18];
		_entry_fee = data[19];
        _booklink = data[20];
        _post_url = data[21];
    }

    /**
     * Used for parsed feed items: it sets content, enclosure, sub category and suburb, leaving the
     * id and bookmark flag at 0 and the display date null.
     */
    public RSSItem(String title, String link, String description, String pubDate, String guid, String contentEncoded, String enclosure,
            String imagePath, String category, String fromDate, String toDate, String startTime, String endTime, String latitude, String venue,
            String parentCategory, String contact, String entryFee, String subCategory, String suburb,String booklink,String post_url)
    {
        _title = title;
        _link = link;
        _description = description;
        _pubdate = pubDate;
        _guid = guid;
        _content_encoded = contentEncoded;
        _enclosure = enclosure;
        _imagepath = imagePath;
        _category = category;
        _fromDate = fromDate;
        _toDate = toDate;
        _startTime = startTime;
        _endTime = endTime;
        _latLong = latitude;
        _venue = venue;
        _parent_category = parentCategory;
        _contact = contact;
        _entry_fee = entryFee;
        _sub_category = subCategory;
        _suburb = suburb;
        _booklink=booklink;
        _post_url = post_url;
    }

    /**
     * Builds a separator card; every feed field stays null and the numbers stay 0.
     */
    public RSSItem(boolean isCardSeperator, String cardseperatorString)
    {
        this.isCardSeperator = isCardSeperator;
        this.cardseperatorString = cardseperatorString;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are carried, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int i)
    {
        // These index positions form the parcel layout that the Parcel constructor depends on;
        // adding a field means growing both arrays and using matching indexes.
        String[] data = new String[22];

        data[0] = String.valueOf(_id);
        data[1] = _title;
        data[2] = _link;
        data[3] = _description;
        data[4] = _pubdate;
        data[5] = _enclosure;
        data[6] = _content_encoded;
        data[7] = _imagepath;
        data[8] = _category;
        data[9] = String.valueOf(_isbookmark);
        data[10] = _fromDate;
        data[11] = _toDate;
        data[12] = _startTime;
        data[13] = _endTime;
        data[14] = _latLong;
        data[15] = _guid;
		data[16] = _venue;
		data[17] = _parent_category;
		data[18] = _contact;
		data[19] = _entry_fee;
        data[20] = _booklink;
        data[21] = _post_url;

        pc.writeStringArray(data);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild items, including arrays of
     * them.
     */
    public static final Parcelable.Creator<RSSItem> CREATOR = new Parcelable.Creator<RSSItem>()
    {
        public RSSItem createFromParcel(Parcel parcel)
        {
            return new RSSItem(parcel);
        }

        public RSSItem[] newArray(int size)
        {
            return new RSSItem[size];
        }
    };

    public int getID()
    {
        return _id;
    }

    public String getTitle()
    {
        return _title;
    }

    public String getLink()
    {
        return _link;
    }

    public String getDescription()
    {
        return _description;
    }

    public String getStartDate()
    {
        return _fromDate;
    }

    public String getEndDate()
    {
        return _toDate;
    }

    public String getStartTime()
    {
        return _startTime;
    }

    public String getEndTime()
    {
        return _endTime;
    }

    public String getLatLong()
    {
        return _latLong;
    }

    public String getPubdate()
    {
        return _pubdate;
    }

    public String getGuid()
    {
        return _guid;
    }

    /**
     * Returns the raw int flag; callers compare it themselves.
     */
    public int isbookmark()
    {
        return _isbookmark;
    }

    public String getEnclosure()
    {
        return _enclosure;
    }

    public String getContentEncoded()
    {
        return _content_encoded;
    }

    public String getImagePath()
    {
        return _imagepath;
    }

    public String getCategory()
    {
        return _category;
    }

	public String getVenue()
	{
		return _venue;
	}

	public String getParentCategory()
	{
		return _parent_category;
	}
	
	public String getContact()
	{
		return _contact;
	}
	
	public String getEntryFee()
	{
		return _entry_fee;
	}

    public String getSubCategory()
    {
        return _sub_category;
    }

    public String getSuburb()
    {
        return _suburb;
    }

    public boolean isSeperator()
    {
        return isCardSeperator;
    }

    public String getCardSeperatorString()
    {
        return cardseperatorString;
    }
	
	public String getDisplayDate() {
		return _displayDate;
	}

    public void setTitle(String title)
    {
        _title = title;
    }

    public void setLink(String link)
    {
        _link = link;
    }

    public void setDescription(String desc)
    {
        _description = desc;
    }

    public void setPubdate(String pubDate)
    {
        _pubdate = pubDate;
    }

    public void setFromDate(String fromDate)
    {
        _fromDate = fromDate;
    }

    public void setToDate(String toDate)
    {
        _toDate = toDate;
    }

    public void setStartTime(String startTime)
    {
        _startTime = startTime;
    }

    public void setEndTime(String endTime)
    {
        _endTime = endTime;
    }

    public void setLatLong(String latLong)
    {
        _latLong = latLong;
    }

    public void setGuid(String guid)
    {
        _guid = guid;
    }

    public void setBookmark(int isBookmark)
    {
        _isbookmark = isBookmark;
    }

    public void setEnclosure(String enclosure)
    {
        _enclosure = enclosure;
    }

    public void setConentEncoded(String contecntEncoded)
    {
        _content_encoded = contecntEncoded;
    }

    public void setImagePath(String imagePath)
    {
        _imagepath = imagePath;
    }

    public void setCategory(String category)
    {
        _category = category;
    }

    public void setId(int id)
    {
        _id = id;
    }

	public void setVenue(String venue) {
		_venue = venue;
	}

	public void setParentCategory(String parentCategory) {
		_parent_category = parentCategory;
	}

	public void setContact(String contact) {
		_contact = contact;
	}

	public void setEntryFee(String entryFee) {
		_entry_fee = entryFee;
	}

    public void setBookLink(String booklink)
    {
        this._booklink = booklink;
    }

    public String getBookLink()
    {
        return _booklink;
    }

    public void setPostURL(String _post_url) {
        this._post_url = _post_url;
    }

    public String getPostURL() {
        return _post_url;
    }

    /**
     * The calendar ids are held in memory only; parcelling drops them.
     */
    public String getEventID()
    {
        return _calendar_event_id;
    }

    public String getReminderID()
    {
        return _calendar_reminder_id;
    }

    public void setEventID(String eId)
    {
        _calendar_event_id = eId;
    }

    public void setReminderID(String rId)
    {
        _calendar_reminder_id = rId;
    }

    public void setDownloadImageThreadStarted(boolean isThreaded)
    {
        this.isThreaded = isThreaded;
    }

    public boolean getDownloadImageThreadStarted()
    {
        return isThreaded;
    }

    /**
     * Parses the start date as a four-digit year, month and day joined by hyphens. Only the
     * leading part must match; a ParseException is logged and null is returned.
     */
    public Date getDateObjectStartDate()
    {
        Date dDate = null;

        // Locale.US keeps the digit parsing independent of the device locale.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try
        {
            dDate = s.parse(_fromDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return dDate;
    }

    /**
     * Declared here but still created with each instance, starting as null until setEventID or
     * setReminderID is called.
     */
    String _calendar_event_id = null;
    String _calendar_reminder_id = null;

    @Override
    public String toString() {
        // Link, category and guid are joined with no separators between them.
        return "{ " + _id + ","+_imagepath+","+_link+_category+_guid+" }";
    }
}
