/*
 * Holds one classified ad as fifteen strings and an integer id, read and changed afterwards
 * through getters and setters. RSSParser.getRSSFeedItemClassified fills all fifteen strings
 * through the long constructor, each one the trimmed text of one item element or "" when that
 * element is absent. Nothing is parsed or checked here.
 */
package com.jalviro.nashikcityapp.helper;

/**
 * One classified ad of the classified feed, as stored in the rss_classifieds table.
 */
public class Classified {
	/**
	 * This is not a constructor argument, so an ad built by either constructor has id 0 until
	 * set_id is called.
	 */
	private int _id;
	private String _title;
	private String _link;
	private String _pubdate;
	private String _description;
	private String _guid;
	private String _content_encoded;
	private String _enclosure;
	private String _category;
	/**
	 * This is kept as the single string the feed gives; no latitude or longitude is split out
	 * here.
	 */
	private String _latLong;
	private String _venue;
	private String _parent_category;
	private String _contact;
	/**
	 * The fee stays text as the feed wrote it, so no number is parsed from it.
	 */
	private String _entry_fee;
	private String _sub_category;
	private String _suburb;

	/**
	 * Leaves every string null and the id 0, whereas parsed ads hold "" for absent elements.
	 */
	public Classified() {
	}

	/**
	 * The order is title, link, pubdate, description. RSSParser passes pubDate third and
	 * description fourth to match. Since every argument is a String, a swap in either place still
	 * compiles and silently swaps the stored values.
	 */
	public Classified(String title, String link, String pubdate, String description, String guid,
			String content_encoded, String enclosure, String category, String latLong, String venue,
			String parent_category, String contact, String entry_fee, String sub_category, String suburb) {
		_title = title;
		_link = link;
		_pubdate = pubdate;
		_description = description;
		_guid = guid;
		_content_encoded = content_encoded;
		_enclosure = enclosure;
		_category = category;
		_latLong = latLong;
		_venue = venue;
		_parent_category = parent_category;
		_contact = contact;
		_entry_fee = entry_fee;
		_sub_category = sub_category;
		_suburb = suburb;
	}

	public int get_id() {
		return _id;
	}

	public String get_title() {
		return _title;
	}

	public String get_link() {
		return _link;
	}

	public String get_pubdate() {
		return _pubdate;
	}

	public String get_description() {
		return _description;
	}

	public String get_guid() {
		return _guid;
	}

	public String get_content_encoded() {
		return _content_encoded;
	}

	public String get_enclosure() {
		return _enclosure;
	}

	public String get_category() {
		return _category;
	}

	public String get_latLong() {
		return _latLong;
	}

	public String get_venue() {
		return _venue;
	}

	public String get_parent_category() {
		return _parent_category;
	}

	public String get_contact() {
		return _contact;
	}

	public String get_entry_fee() {
		return _entry_fee;
	}

	public String get_sub_category() {
		return _sub_category;
	}

	public String get_suburb() {
		return _suburb;
	}

	public void set_id(int id) {
		_id = id;
	}

	public void set_title(String title) {
		_title = title;
	}

	public void set_link(String link) {
		_link = link;
	}

	public void set_pubdate(String pubdate) {
		_pubdate = pubdate;
	}

	public void set_description(String description) {
		_description = description;
	}

	public void set_guid(String guid) {
		_guid = guid;
	}

	public void set_content_encoded(String content_encoded) {
		_content_encoded = content_encoded;
	}

	public void set_enclosure(String enclosure) {
		_enclosure = enclosure;
	}

	public void set_category(String category) {
		_category = category;
	}

	public void set_latLong(String latLong) {
		_latLong = latLong;
	}

	public void set_venue(String venue) {
		_venue = venue;
	}

	public void set_parent_category(String parent_category) {
		_parent_category = parent_category;
	}

	public void set_contact(String contact) {
		_contact = contact;
	}

	public void set_entry_fee(String entry_fee) {
		_entry_fee = entry_fee;
	}

	public void set_suburb(String suburb) {
		_suburb = suburb;
	}
}
