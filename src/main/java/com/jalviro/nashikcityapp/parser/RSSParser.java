/*
 * getRSSFeedItems and getRSSFeedItemClassified share one path. getItems downloads the feed with
 * 15-second timeouts, builds a DOM with DocumentBuilderFactory and returns every "item" element.
 * getValue then reads each field of an item into an RSSItem or a Classified. The tag constants are
 * the element names the feed must use, and the two public methods differ in which tags they read
 * and in argument order.
 */
package com.jalviro.nashikcityapp.parser;

import com.jalviro.nashikcityapp.helper.Classified;
import com.jalviro.nashikcityapp.helper.RSSItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the items of the site's RSS 2.0 feeds. Besides the RSS elements, each item carries one
 * element per extra field, named after its database column (fromDate, venue, subcategory, ...).
 * A missing element gives "". A failed download or a feed that does not parse throws.
 */
public class RSSParser {

	private static final String TAG_ITEM = "item";
	private static final String TAG_TITLE = "title";
	private static final String TAG_LINK = "link";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_PUB_DATE = "pubDate";
	private static final String TAG_GUID = "guid";
	/**
	 * This is matched as the literal name "content:encoded". The factory below is not
	 * namespace-aware by default, so the prefix is part of the tag name, and a feed using another
	 * prefix gives "".
	 */
	private static final String TAG_CONTENT_ENCODED = "content:encoded";
	/**
	 * An RSS enclosure normally carries its URL in an attribute. getValue reads only text content,
	 * so an empty <enclosure url="..."/> gives "".
	 */
	private static final String TAG_ENCLOSURE = "enclosure";
	private static final String TAG_CATEGORY = "category";
	private static final String TAG_FROM_DATE = "fromDate";
	private static final String TAG_TO_DATE = "toDate";
	private static final String TAG_START_TIME = "startTime";
	private static final String TAG_END_TIME = "endTime";
	private static final String TAG_LAT_LONG = "latlong";
	private static final String TAG_VENUE = "venue";
	private static final String TAG_PARENT_CATEGORY = "parent_category";
	private static final String TAG_CONTACT = "contact";
	private static final String TAG_ENTRY_FEE = "entryfee";
	private static final String TAG_SUB_CATEGORY = "subcategory";
	private static final String TAG_SUBURB = "select_suburb";
	private static final String TAG_BOOK_LINK = "book_link";
	private static final String TAG_POST_URL = "post_url";

	public RSSParser() {
	}

	/**
	 * The events and offers of a feed. The image file name is left empty: AdditemSQLite derives it.
	 */
	public List<RSSItem> getRSSFeedItems(String rss_url) throws Exception {
		List<RSSItem> itemsList = new ArrayList<RSSItem>();
		NodeList items = getItems(rss_url);
		for (int i = 0; i < items.getLength(); i++) {
			Element e = (Element) items.item(i);
			// Description goes before pubDate here, the reverse of the Classified call below. The
			// literal "" is the eighth argument.
			itemsList.add(new RSSItem(getValue(e, TAG_TITLE), getValue(e, TAG_LINK),
					getValue(e, TAG_DESCRIPTION), getValue(e, TAG_PUB_DATE), getValue(e, TAG_GUID),
					getValue(e, TAG_CONTENT_ENCODED), getValue(e, TAG_ENCLOSURE), "",
					getValue(e, TAG_CATEGORY), getValue(e, TAG_FROM_DATE), getValue(e, TAG_TO_DATE),
					getValue(e, TAG_START_TIME), getValue(e, TAG_END_TIME), getValue(e, TAG_LAT_LONG),
					getValue(e, TAG_VENUE), getValue(e, TAG_PARENT_CATEGORY), getValue(e, TAG_CONTACT),
					getValue(e, TAG_ENTRY_FEE), getValue(e, TAG_SUB_CATEGORY), getValue(e, TAG_SUBURB),
					getValue(e, TAG_BOOK_LINK), getValue(e, TAG_POST_URL)));
		}
		return itemsList;
	}

	/**
	 * The classified ads of a feed: the same item format.
	 */
	public List<Classified> getRSSFeedItemClassified(String rss_url) throws Exception {
		List<Classified> itemsList = new ArrayList<Classified>();
		NodeList items = getItems(rss_url);
		for (int i = 0; i < items.getLength(); i++) {
			Element e = (Element) items.item(i);
			// This uses fifteen of the tags: the from and to dates, start and end times, book_link
			// and post_url are not read.
			itemsList.add(new Classified(getValue(e, TAG_TITLE), getValue(e, TAG_LINK),
					getValue(e, TAG_PUB_DATE), getValue(e, TAG_DESCRIPTION), getValue(e, TAG_GUID),
					getValue(e, TAG_CONTENT_ENCODED), getValue(e, TAG_ENCLOSURE),
					getValue(e, TAG_CATEGORY), getValue(e, TAG_LAT_LONG), getValue(e, TAG_VENUE),
					getValue(e, TAG_PARENT_CATEGORY), getValue(e, TAG_CONTACT),
					getValue(e, TAG_ENTRY_FEE), getValue(e, TAG_SUB_CATEGORY), getValue(e, TAG_SUBURB)));
		}
		return itemsList;
	}

	private NodeList getItems(String rss_url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(rss_url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			// The whole document is built in memory before the finally block disconnects, so the
			// returned NodeList stays usable after the connection closes.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(connection.getInputStream());
			// This collects item elements at any depth, in document order.
			return doc.getElementsByTagName(TAG_ITEM);
		} finally {
			connection.disconnect();
		}
	}

	private String getValue(Element item, String tag) {
		// Searches only below this item, at any depth, and takes the first match in document
		// order. For example, an item with two <category> elements yields only the first.
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return "";
		// The text of every descendant, including CDATA, trimmed, so "<title> a </title>" gives
		// "a".
		return nodes.item(0).getTextContent().trim();
	}
}
