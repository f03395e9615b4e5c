/*
 * Serves both as a single emergency-contact record (id, name, phone, address) and, through the
 * tag_name/file_name/context constructor, as the loader that builds a list of such records.
 * fetchXML has CopyReadAssets copy the named asset out, reads that copy from under the external
 * storage directory, decodes its bytes with CopyReadAssets.decodeFile and pull-parses the result.
 * readFeed walks the children of the root element "rootnode" and passes each element named
 * tag_name to readEntry. readTag, readText and skip keep the parser positioned so that each loop
 * resumes right after a fully consumed element.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.os.Environment;
import android.widget.Filter;

import com.jalviro.nashikcityapp.helper.CopyReadAssets;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EContactsHandle {

	/**
	 * Passing a null namespace to require skips the namespace check, so only the event type and
	 * tag name are tested.
	 */
	private static final String ns = null;
	private String id;
	private String name;
	private String phone;
	private String address;


	private String file_name;
	private String tag_name;
	private XmlPullParserFactory xmlFactoryObject;
	public volatile boolean parsingComplete = true;
	List<String> stops_list = new ArrayList<String>();
	List<EContactsHandle> temp_hsd_list = new ArrayList<EContactsHandle>();
	List<EContactsHandle> parameter_new_hsd;
	Filter transportXML;
	private Context context;

	public EContactsHandle() {

	}

	// constructor
	public EContactsHandle(String tag_name, String file_name, Context context){
		this.context=context;
		this.file_name = file_name;
		this.tag_name = tag_name;
	}

	// constructor
	public EContactsHandle(String id, String name,
                           String phone,String eaddress) {
		this.id=id;
		this.name=name;
		this.phone=phone;
		this.address=eaddress;
	}

	// Parses the contents of an entry.
	private EContactsHandle readEntry(XmlPullParser parser) throws IOException, XmlPullParserException {

		// Child tags other than id, name, phone and address are skipped. Any of those four that is
		// missing stays null in the record; an entry with no address element, for example, yields
		// a null address.
		parser.require(XmlPullParser.START_TAG, ns, tag_name);

		String id = null;
		String name = null;
		String phone = null;
		String address = null;

		// The loop stops at the entry's own end tag, because readTag and skip leave each child
		// fully consumed.
		while (parser.next() != XmlPullParser.END_TAG){

			if (parser.getEventType() != XmlPullParser.START_TAG){
				continue;
			}

			String name_tag = parser.getName();

			if (name_tag.equals("id")){
				id = readTag(parser,"id");
			}
			else if (name_tag.equals("name")){
				name = readTag(parser, "name");
			}
			else if (name_tag.equals("phone")){
				phone = readTag(parser, "phone");
			}
			else if (name_tag.equals("address")){
				address = readTag(parser, "address");
			}
			else {
				skip(parser);
			}
		}
		return new EContactsHandle(id, name, phone, address);
	}


	// Parses the contents of feed.
	private List<EContactsHandle> readFeed(XmlPullParser parser) throws IOException, XmlPullParserException {
		List<EContactsHandle> entries = new ArrayList<EContactsHandle>();

		// The document must open with rootnode; otherwise require throws and fetchXML returns
		// null.
		parser.require(XmlPullParser.START_TAG, ns, "rootnode");

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}

			String name = parser.getName();
			// Starts by looking for the entry tag
			if (name.equals(this.tag_name)) {
				entries.add(readEntry(parser));
			} else {
				skip(parser);
			}
		}
		return entries;
	}

	// Processes tags in the feed.
	private String readTag(XmlPullParser parser, String readTag) throws IOException, XmlPullParserException {
		{
			parser.require(XmlPullParser.START_TAG, ns, readTag);
			String result = readText(parser);
			parser.require(XmlPullParser.END_TAG, ns, readTag);
			return result;
		}
	}

	// Extracts text values.
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		// For an empty element such as <phone/>, next() yields END_TAG at once, the result stays
		// "" and the parser already sits on the end tag that readTag requires. When there is text,
		// nextTag moves on to that end tag.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts nesting from the current start tag. For <x><y/></x>, y's start raises depth to 2,
		// y's end drops it to 1 and x's end brings it to 0, leaving the parser on x's end tag.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
				case XmlPullParser.END_TAG:
					depth--;
					break;
				case XmlPullParser.START_TAG:
					depth++;
					break;
			}
		}
	}

	public InputStream GetStreamFromXmlFileOnSDCard() {
		byte[] decodedData;
		ByteArrayInputStream inputStream = null;
		String filename = "/media/city_events/.econtacts/"+file_name;
		File encodedFile = new File(Environment.getExternalStorageDirectory() + filename);
		try{
			// Any failure is printed and the method returns null, since inputStream is set only
			// after decoding succeeds.
			byte[] byte_array = new byte[(int) encodedFile.length()];
			FileInputStream fnp = new FileInputStream(encodedFile);
			fnp.read(byte_array);
			decodedData = CopyReadAssets.decodeFile(CopyReadAssets.generateKey("YOUR_ASSET_KEY"),byte_array);
			inputStream = new ByteArrayInputStream(decodedData);
			fnp.close();
		}
		catch (FileNotFoundException f){f.printStackTrace();}
		catch (IOException io){io.printStackTrace();}
		catch (Exception e){e.printStackTrace();}
		return inputStream;
	}

	public List<EContactsHandle> fetchXML() {
		List<EContactsHandle> result = null;
		try {
			// The asset is copied out again on every call before it is read back.
			new CopyReadAssets(context).copyXMLFromAssets(file_name);
			InputStream fis = GetStreamFromXmlFileOnSDCard();

			xmlFactoryObject = XmlPullParserFactory.newInstance();
			XmlPullParser myparser = xmlFactoryObject.newPullParser();
			myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null input encoding lets the parser work out the encoding from the stream itself.
			myparser.setInput(fis, null);
			myparser.nextTag();
			result = readFeed(myparser);
			fis.close();

		} catch (Exception e) {
			// Any exception, including one caused by a null stream, is printed; result stays null
			// unless readFeed had already returned.
			e.printStackTrace();
		}
		return result;
	}

	public String getAddress() {
		return this.address;
	}

	public String getID() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getPhone() {
		return this.phone;
	}

	@Override
	public String toString(){
		// A record with no address prints as "{1,Police,100,null}".
		return "{" + id + "," + name + "," + phone + "," + address + "}";
	}

}
