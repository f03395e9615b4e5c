/*
 * Loads bus timetable entries from an XML file bundled in the app's assets. An AES-encrypted copy
 * of that file is kept on external storage and parsed into a list of entries. fetchXML runs on a
 * new thread: if the stored copy is missing, copyXMLFromAssets copies the asset and rewrites it
 * encrypted. GetStreamFromXmlFileOnSDCard then reads and decrypts the stored copy.
 * parseXMLAndStoreIt walks the events and appends one entry to hstXML for each closing "current"
 * tag. The class is both the loader and the entry type; entries come from the six-argument
 * constructor, and both cipher directions use the key from generateKey with the same password.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Filter;

import com.jalviro.nashikcityapp.helper.Arrival;
import com.jalviro.nashikcityapp.helper.Departure;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class STBusHandle {

	/**
	 * Passing a null namespace to parser.require means the namespace is not checked, only the
	 * event type and tag name.
	 */
	private static final String ns = null;
	/**
	 * id, to, via and leavesfrom start as literal strings and are overwritten by
	 * parseXMLAndStoreIt as the matching end tags close.
	 */
	private String id = "id";
	private String to = "to";
	private String via = "via";
	private String ord = "ord";
	private String sl = "sl";
	private String volvo = "volvo";
	private String leavesfrom = "stand";
	private String urlString = null;
	/**
	 * Starts true and is set false once parsing ends, whether normally or through an exception. It
	 * is volatile so the parse thread's write is seen by other threads reading it.
	 */
	public volatile boolean parsingComplete = true;
	XmlPullParserFactory xmlFactoryObject;
	Filter transportXML;
	List<String> stops_list = new ArrayList<String>();
	/**
	 * Filled by parseXMLAndStoreIt; fetchXML returns this same list object, which the parse thread
	 * keeps appending to after fetchXML has returned.
	 */
	List<STBusHandle> hstXML = new ArrayList<STBusHandle>();
	List<STBusHandle> temp_hsd_list = new ArrayList<STBusHandle>();
	List<STBusHandle> parameter_new_hsd;
	private Arrival arrival;
	private Departure departure;
	private Context context;
	String file_name;
	public STBusHandle() {

	}

	/**
	 * file_name is both the asset name and the file name under the storage folder, and context
	 * supplies the AssetManager; the file methods depend on both.
	 */
	public STBusHandle(String urlString, String file_name, Context context) {
		this.urlString = urlString;
		this.context = context;
		this.file_name = file_name;

	}

	/**
	 * parseXMLAndStoreIt passes the most recently parsed departure and arrival. An entry whose
	 * element lacks those tags therefore reuses the previous entry's objects.
	 */
	public STBusHandle(String id, String to, String via,
			Departure departure, Arrival arrival, String leavesfrom) {
		this.id = id;
		this.to = to;
		this.via = via;
		this.departure = departure;
		this.arrival = arrival;
		this.leavesfrom = leavesfrom;
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, and the
	 * caller closes both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	public static byte[] decodeFile(byte[] keyData, byte[] fileData)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Cipher.getInstance("AES") uses the provider's default mode and padding; decodeFile and
		// encodeFile use the same string so the round trip matches. A key that is not 16, 24 or 32
		// bytes makes init throw InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(fileData);
		return decrypted;
	}

	public static byte[] encodeFile(byte[] keyData, byte[] fileData)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(fileData);
		return encrypted;
	}

	public static byte[] generateKey(String password)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchProviderException {
		// Files encrypted by copyXMLFromAssets are later decrypted with a key from another call to
		// this method, so it must give the same bytes each time for the same password. getInstance
		// throws NoSuchProviderException where the named provider is absent.
		final byte[] keyData = password.getBytes("UTF-8");
		final KeyGenerator kgen = KeyGenerator.getInstance("AES");
		final SecureRandom sr = SecureRandom
				.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(keyData);
		kgen.init(128, sr);
		final SecretKey skey = kgen.generateKey();
		final byte[] key = skey.getEncoded();
		return key;
	}



	private Arrival readArrival(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Reads the children of an arrival element into ord, volvo and sl; a child that is missing
		// leaves its field as an empty string.
		parser.require(XmlPullParser.START_TAG, ns, "arrival");
		Arrival arrival = new Arrival("", "", "");

		// Stops at the first END_TAG it sees. That is the arrival's own end tag because readText
		// already consumed each child's end tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();

			if (name.equals("ord")) {
				arrival.setOrd(readText(parser));

			} else if (name.equals("volvo")) {
				arrival.setVolvo(readText(parser));
			} else if (name.equals("sl")) {
				arrival.setSl(readText(parser));
			}
		}
		return arrival;
	}

	private Departure readDeparture(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Same scan as readArrival, but for a departure element.
		parser.require(XmlPullParser.START_TAG, ns, "departure");
		Departure departure = new Departure("", "", "");

		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("ord")) {
				departure.setOrd(readText(parser));

			} else if (name.equals("volvo")) {
				departure.setVolvo(readText(parser));
			} else if (name.equals("sl")) {
				departure.setSl(readText(parser));
			}
		}
		return departure;
	}

	/**
	 * Returns the element's text and moves the parser onto its end tag. An empty element gives ""
	 * and leaves the parser on the event that followed the start tag.
	 */
	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	public InputStream GetStreamFromXmlFileOnSDCard() {
		
		String file_path = "/media/city_events/.transport/st_bus/" + file_name;
				
		// The whole file is read into a buffer sized by file.length(), decrypted, and wrapped in
		// an in-memory stream. Any failure is printed and null is returned.
		File file = new File(Environment.getExternalStorageDirectory() + file_path );
		FileInputStream fileInputStream = null;
		ByteArrayInputStream bis = null;
		try {

			byte[] bFile = new byte[(int) file.length()];

			// convert file into array of bytes
			fileInputStream = new FileInputStream(file);
			fileInputStream.read(bFile);
			fileInputStream.close();
			fileInputStream = null;

			byte[] key = generateKey("ENCRYPTION_KEY_PLACEHOLDER");

			final byte[] decodedBytes = decodeFile(key, bFile);

			bis = new ByteArrayInputStream(decodedBytes);			

		} catch (java.io.FileNotFoundException e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bis;
	}

	public void copyXMLFromAssets() {

		String FILE_NAME = file_name;
		AssetManager am = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		File file = null;
		FileInputStream fileInputStream = null;
		BufferedOutputStream  bos = null;
		byte[] encryptedBytes = null;
		String file_in_folder = "/media/city_events/.transport/st_bus";
		
		// Creates the storage folder first so the FileOutputStream below can open a file inside
		// it.
		File directory = new File(Environment.getExternalStorageDirectory() + file_in_folder);
		if (!directory.exists()) {
			directory.mkdirs();
		}

		try {

			in = am.open(FILE_NAME);

			out = new FileOutputStream(new File(directory + "/" + FILE_NAME));

			copyFile(in, out);
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;

			// Reads the plain copy back and overwrites the same path with its encrypted bytes. If
			// encryption throws after the copy, the plain copy stays, and fetchXML will not
			// replace it because it only copies when the file is absent.
			file = new File(directory + "/" + FILE_NAME);

			fileInputStream = new FileInputStream(file);
			byte[] bFile = new byte[(int) file.length()];
			fileInputStream.read(bFile);

			byte[] key = generateKey("ENCRYPTION_KEY_PLACEHOLDER");
			encryptedBytes = encodeFile(key, bFile);
			bos = new BufferedOutputStream(
					new FileOutputStream(file));		
			bos.write(encryptedBytes);
			bos.flush();
			bos.close();
			fileInputStream.close();
			fileInputStream = null;
		} catch (IOException e) {
			Log.e("tag", "Failed to copy asset file: " + FILE_NAME, e);
		} catch (Exception e) {
			e.printStackTrace();
		}

	
		
	}

	/**
	 * Returns hstXML straight away, before the thread has parsed anything. Callers see entries as
	 * they are appended and can read parsingComplete turning false to know the parse has finished
	 * or failed.
	 */
	public List<STBusHandle> fetchXML() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/media/city_events/.transport/st_bus/"+ file_name );
					if (!f.exists()) {
						copyXMLFromAssets();
					}			


					InputStream is = GetStreamFromXmlFileOnSDCard();

					xmlFactoryObject = XmlPullParserFactory.newInstance();
					XmlPullParser myparser = xmlFactoryObject.newPullParser();

					myparser.setFeature(
							XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					// A null encoding lets the parser work out the encoding from the document
					// itself.
					myparser.setInput(is, null);
					parseXMLAndStoreIt(myparser);
					is.close();
					is = null;

				} catch (Exception e) {
					e.printStackTrace();
					parsingComplete = false;
				}

			}
		});
		thread.start();

		return this.hstXML;
	}

	public Arrival getArrival() {
		return arrival;
	}

	public Departure getDeparture() {
		return departure;
	}

	public String getDestination() {
		return to;
	}

	public String getID() {
		return id;
	}

	public String getLeavesFrom() {
		return leavesfrom;
	}

	public List<String> getStops_List() {
		return stops_list;
	}

	public String getVia() {
		return via;
	}

	/**
	 * A flat scan: the latest TEXT value is assigned to id, to, via or leavesfrom when that tag
	 * closes, and a closing "current" snapshots them into a new entry. None of these values are
	 * reset between entries, so a value missing from one entry carries over from the previous one.
	 * For example, <current><id>7</id><to>X</to></current> appends an entry with id "7" and
	 * destination "X".
	 */
	public void parseXMLAndStoreIt(XmlPullParser myParser) {
		int event;
		String text = null;

		try {
			event = myParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// getName returns null on TEXT events, which is harmless because name is only
				// compared in the START_TAG and END_TAG branches.
				String name = myParser.getName();

				switch (event) {
				case XmlPullParser.START_TAG:
					// readDeparture and readArrival consume everything through their own end tags,
					// so the END_TAG branch never sees "departure" or "arrival".
					if (name.equals("departure")) {
						departure = readDeparture(myParser);
					}
					if (name.equals("arrival")) {
						arrival = readArrival(myParser);
					}
					break;

				case XmlPullParser.TEXT:
					text = myParser.getText();
					break;

				case XmlPullParser.END_TAG:

					if (name.equals("id")) {
						id = text;
					} else if (name.equals("to")) {
						to = text;
					} else if (name.equals("via")) {
						via = text;

					} else if (name.equals("stand")) {
						leavesfrom = text;
					} else if (name.equals("current")) {
						hstXML.add(new STBusHandle(id, to, via, departure,
								arrival, leavesfrom));
					}

					break;

				}
				event = myParser.next();
			}
			parsingComplete = false;
		} catch (Exception e) {
			e.printStackTrace();
			parsingComplete = false;
		}
	}

	public void setDestination(String destination) {
		this.to = destination;
	}

	@Override
	public String toString() {
		return "{" + to + "}";
	}

}
