/*
 * Serves two roles: a value object for one tourist spot, and a loader that builds lists of spots.
 * fetchXML opens each asset path from the tourist_spots_path array and passes a pull parser and
 * the path's index to parseXMLAndStoreIt. That method collects the spots into arrOfLists at the
 * given index. While parsing, the loader's own spot fields hold the spot being built. Static AES
 * helpers and an external-storage reader return decrypted file contents as an in-memory stream.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.widget.Filter;

import com.jalviro.nashikcityapp.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TouristXmlHandle {
	private String id;
	private String spot_name;
	private String spot_image;
	private String spot_description;
	private String spot_distance;
	private String spot_latlong;
	private String file_name;
	private XmlPullParserFactory xmlFactoryObject;
	private String urlString = null;
	/**
	 * Starts true and is set to false when a document is parsed through to END_DOCUMENT. It is
	 * volatile, so other threads see the change.
	 */
	public volatile boolean parsingComplete = true;
	List<String> stops_list = new ArrayList<String>();
	/**
	 * Holds one inner list per asset path, in the order of the string array. It is kept between
	 * calls, so a second fetchXML on the same loader inserts a new set at the front and the list
	 * doubles in length.
	 */
	List<List<TouristXmlHandle>> arrOfLists = new ArrayList<List<TouristXmlHandle>>();
	List<TouristXmlHandle> h;
	private Context context;
	List<TouristXmlHandle> tempHandles = new ArrayList<TouristXmlHandle>();
	Filter filter;

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public TouristXmlHandle() {

	}

	/**
	 * Value constructor for one spot, which the parser calls when a "current" element closes.
	 */
	public TouristXmlHandle(String id, String spot_name, String spot_image,
			String spot_description, String spot_distance, String spot_latlong) {
		this.id = id;
		this.spot_name = spot_name;
		this.spot_image = spot_image;
		this.spot_description = spot_description;
		this.spot_distance = spot_distance;
		this.spot_latlong = spot_latlong;

	}

	/**
	 * The loader constructor. fetchXML needs the context for the resources and the asset manager.
	 */
	public TouristXmlHandle(String url, String file_name, Context context) {
		this.urlString = url;
		this.context = context;
		this.file_name = file_name;
	}

	/**
	 * Decrypts the whole array in one doFinal call with an AES key taken from the raw bytes. The
	 * key must be 16, 24 or 32 bytes, or init throws InvalidKeyException. encodeFile is the
	 * inverse when given the same key.
	 */
	public static byte[] decodeFile(byte[] key, byte[] encData)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decodedData = cipher.doFinal(encData);
		return decodedData;
	}

	public static byte[] encodeFile(byte[] key, byte[] decData)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = null;
		cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encryptedData = cipher.doFinal(decData);
		return encryptedData;

	}

	/**
	 * Derives a 128-bit key by seeding SHA1PRNG from the password's UTF-8 bytes and letting
	 * KeyGenerator draw from it. The result repeats for the same password only while that
	 * provider's seeded output is deterministic. A missing "Crypto" provider throws
	 * NoSuchProviderException.
	 */
	public static byte[] generateKey(String password)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchProviderException {
		byte[] rawKey;
		byte[] keyStart = password.getBytes("UTF-8");

		KeyGenerator kgen = KeyGenerator.getInstance("AES");

		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(keyStart);
		kgen.init(128, sr);

		SecretKey skey = kgen.generateKey();
		rawKey = skey.getEncoded();
		return rawKey;
	}

	public String getID() {
		return id;
	}

	/**
	 * Reads the file at external storage plus /media/city_events/.transport/st_bus/<filename> into
	 * a buffer sized by File.length(). It decrypts the buffer with a key from generateKey and
	 * wraps the plaintext in a ByteArrayInputStream. Any failure is printed and null is returned,
	 * so callers must check the result.
	 */
	public InputStream GetStreamFromXmlFileOnSDCard(String filename) {
		InputStream input = null;
		FileInputStream fis = null;
		String source = "/media/city_events/.transport/st_bus/" + filename;
		File f = new File(Environment.getExternalStorageDirectory() + source);
		try {
			byte[] buffer = new byte[(int) f.length()];
			fis = new FileInputStream(f);
			fis.read(buffer);
			byte[] decodeData = TouristXmlHandle.decodeFile(
					TouristXmlHandle.generateKey("FILE_DECRYPTION_KEY"), buffer);
			input = new ByteArrayInputStream(decodeData);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;

	}

	/**
	 * Disables namespace processing, so tag names are matched exactly as written. An exception
	 * from opening or parsing stops the loop, and only the lists built so far are returned.
	 */
	public List<List<TouristXmlHandle>> fetchXML() {
		InputStream stream = null;
		try {

			final String url_source[] = context.getResources()
					.getStringArray(R.array.tourist_spots_path);
			AssetManager assetManager = context.getAssets();
			int i = 0;
			for (String temp : url_source) {
				stream = assetManager.open(temp);

				xmlFactoryObject = XmlPullParserFactory.newInstance();
				XmlPullParser myparser = xmlFactoryObject.newPullParser();
				myparser
						.setFeature(
								"http://xmlpull.org/v1/doc/features.html#process-namespaces",
								false);
				myparser.setInput(stream, null);
				parseXMLAndStoreIt(myparser, i);
				stream.close();
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrOfLists;
	}

	public String getSpotDescription() {
		return spot_description;
	}

	public String getSpotDistance() {
		return spot_distance;
	}

	public String getSpotImage() {
		return spot_image;
	}

	public String getSpotLatLong() {
		return spot_latlong;
	}

	public String getSpotName() {
		return spot_name;
	}

	/**
	 * text keeps the most recent TEXT event, and each matching END_TAG copies it into the spot
	 * field. Closing "current" takes a snapshot of all six fields. The fields are not reset
	 * between spots, so a spot that lacks a tag inherits the previous spot's value. An empty
	 * element such as <latlong></latlong> has no TEXT of its own and takes the last text seen,
	 * which is often whitespace between tags.
	 */
	public void parseXMLAndStoreIt(XmlPullParser myParser, int i) {
		try {
			int event;

			event = myParser.getEventType();
			String text = null;
			List<TouristXmlHandle> tempHandleList = new ArrayList<TouristXmlHandle>();
			tempHandleList.clear();

			while (event != XmlPullParser.END_DOCUMENT) {
				String name = myParser.getName();

				switch (event) {

				case XmlPullParser.START_TAG:
					break;

				case XmlPullParser.TEXT:
					text = myParser.getText();
					break;

				case XmlPullParser.END_TAG:

					if (name.equals("spot_id")) {
						id = text;
					} else if (name.equals("spot_name")) {
						spot_name = text;
					} else if (name.equals("spot_image")) {
						spot_image = text;
					} else if (name.equals("spot_description")) {

						spot_description = text;

					} else if (name.equals("distance")) {
						spot_distance = text;

					} else if (name.equals("latlong"))

					{

						spot_latlong = text;

					} else if (name.equals("current")) {

						tempHandleList.add(new TouristXmlHandle(id, spot_name,
								spot_image, spot_description, spot_distance,
								spot_latlong));

					}
					break;
				}

				event = myParser.next();

			}
			parsingComplete = false;

			// Index i must not exceed the current size. If an earlier document failed and added
			// nothing, this throws IndexOutOfBoundsException, which is caught here, so that
			// document and every later one are dropped.
			arrOfLists.add(i, tempHandleList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins the six fields with commas inside braces, and null fields print as "null".
	 */
	@Override
	public String toString() {
		String obj = "{" + id + "," + spot_name + "," + spot_image + ","
				+ spot_description + "," + spot_distance + "," + spot_latlong
				+ "}";
		return obj;
	}
}
