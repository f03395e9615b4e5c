/*
 * Holds St bus timetable data in two roles: an object built with the five-argument constructor is
 * one bus record, and one built with the URL, file name and Context constructor is a loader. The
 * loader's fetchXML starts a worker thread. That thread makes sure an AES-encrypted copy of the
 * asset XML exists on external storage, decrypts it, and pull-parses it. Each parsed record is
 * appended to hstXML, the same list fetchXML has already returned. parsingComplete starts true and
 * is set to false once parsing ends or fails. getSearchResult then filters such records by the
 * order of two stops.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Filter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HandleSTBusXML {
	/**
	 * In the loader object these four fields are reused as scratch space during parsing, holding
	 * the latest text seen for each tag, so their initial values are overwritten.
	 */
	private String id = "id";
	private String route = "route";
	private String stops = "stops";
	private String time = "time";
	
	/**
	 * file_name is name of the asset file name
	 */
	String file_name;
	private String urlString = null;	 
	/**
	 * Written by the worker thread and read by other threads; volatile makes each write visible to
	 * them without locking.
	 */
	public volatile boolean parsingComplete = true;
	 
	private Context context;
	 
	XmlPullParserFactory xmlFactoryObject;
	 
	/**
	 * In a record this is the upper-cased, comma-split stop list that getSearchResult searches; in
	 * the loader it is overwritten for each parsed record.
	 */
	List<String> stops_list = new ArrayList<String>();
	Filter transportXML;
	List<HandleSTBusXML> parameter_new_hsd;
	/**
	 * The list fetchXML returns before parsing has run, so it keeps growing after the caller
	 * receives it as the worker thread adds records.
	 */
	List<HandleSTBusXML> hstXML = new ArrayList<HandleSTBusXML>();
	List<HandleSTBusXML> temp_hsd_list = new ArrayList<HandleSTBusXML>();
	
	/**
	 * Stores the given stops_list reference as is; parseXMLAndStoreIt passes a fixed-size list
	 * from Arrays.asList.
	 */
	public HandleSTBusXML(String id,String route,String stops,List<String> stops_list,String time)
	{	
		this.id=id;
		this.route=route;
		this.stops=stops;
		this.stops_list=stops_list;
		this.time=time;
	}
	
	/**
	 * file_name is used both as the asset name to open and as the file name under the st_bus
	 * directory on external storage.
	 */
	public HandleSTBusXML(String urlString,String file_name,Context context)
	{
		this.urlString=urlString;
		this.context = context;
		this.file_name=file_name;
	}
	 
	public String getID()
	{
		return this.id;
	}
	
	public String getRoute()
	{
		return this.route;
	}
	
	public String getStops()
	{
		return this.stops;
	}
	
	public List<String> getStops_List()
	{
		return this.stops_list;
	}
	
	public String getTime()
	{
		return this.time;
	}
	
	// toString
    @Override
    public String toString()
    {
       // Prints the parsed stops_list rather than the raw stops string, e.g. {5,R1,[CBS,
       // DWARKA],10:00}.
       return "{" +this.id+ "," +this.route+ "," +this.stops_list+ "," +this.time+"}";
    }
    
  //copy the xml file from assets
  	private void copyFile(InputStream in, OutputStream out) throws IOException 
  	{
  	    // Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the
  	    // caller closes both.
  	    byte[] buffer = new byte[1024];
  	    int read;
  	    while ((read = in.read(buffer)) != -1) 
  		{
  	      out.write(buffer, 0, read);
  	    }
  	}
  	
  	//xml encryption
  	 public static byte[] decodeFile(byte[] keyValue, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
          // extract the key from the keyValue
          Key key = new SecretKeySpec(keyValue, "AES");
          // apply the input key to the specified crypto algorithm
          Cipher c = Cipher.getInstance("AES");
          // Both this and encodeFile name only "AES", so they share the provider's default mode
          // and padding. Decryption only succeeds on bytes produced by encodeFile with the same
          // key bytes.
          c.init(Cipher.DECRYPT_MODE, key);
          // decrypt the bytes
          byte[] decoded = c.doFinal(input);
          return decoded;
      }
  
      /**
       * Mirror of decodeFile; copyXMLFromAssets uses it to turn the plain asset copy into the
       * stored encrypted file.
       */
      public static byte[] encodeFile(byte[] keyValue, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
          // extract the secret key from keyValue
          Key key = new SecretKeySpec(keyValue, "AES");
          // apply the key to the specified crypto algorithm
          Cipher c = Cipher.getInstance("AES");
          c.init(Cipher.ENCRYPT_MODE, key);
          // encrypt the bytes
          byte[] encoded = c.doFinal(input);
          return encoded;
      }
      
      /**
       * Derives a 128-bit AES key from a seed string. SHA1PRNG from the "Crypto" provider is
       * seeded before it produces any output. Encryption and decryption both depend on that
       * generator returning the same bytes for the same seed, so both sides get the same key. If
       * the provider is absent, NoSuchProviderException is thrown.
       */
      public static byte[] generateKey(String seed) throws UnsupportedEncodingException, NoSuchAlgorithmException,    NoSuchProviderException{
      	  byte[] rawSeed = seed.getBytes("UTF-8");
          KeyGenerator keyGen = KeyGenerator.getInstance("AES"); 
          SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
          random.setSeed(rawSeed);
          keyGen.init(128, random);
          SecretKey secretKey = keyGen.generateKey();
          byte[] rawKey = secretKey.getEncoded();
          return rawKey;
      }
      
    //Get the input stream from the xml file 
    public InputStream GetStreamFromXmlFileOnSDCard() {
        // Must match the directory used in copyXMLFromAssets and the existence check in fetchXML,
        // or the file written there is never found here.
        String filePath = "/media/city_events/.transport/st_bus/"+file_name;
        InputStream xmlStream = null;
        //Store the filename in the sdcard.
        File file = new File(Environment.getExternalStorageDirectory() + filePath);
        try {
            // The whole encrypted file is read into one array sized from its length before
            // decryption.
            byte[] fileContent = new byte[(int) file.length()];
            FileInputStream fileInputStream = new FileInputStream(file);
            fileInputStream.read(fileContent);
            fileInputStream.close();
            
          //decrypt the xml file
            //generate encryption key
      		/*---------------key for city app------------*/
      		String key="<FILE_ENCRYPTION_KEY>";
      		/*--------------------------------------------*/
      		byte[] decode_Key=generateKey(key);
      		// The seed must be the same string used in copyXMLFromAssets; a different key makes
      		// doFinal throw, and the method then returns null.
      		byte[] decodedBytes =decodeFile(decode_Key,fileContent);
      		xmlStream=new ByteArrayInputStream(decodedBytes);
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the file is missing or any step throws; exceptions are only printed,
        // not rethrown.
        return xmlStream;
    }
    
    
    /**
     * Writes the asset to external storage in two passes. First it makes a plain byte copy, then
     * it reads that file back and overwrites it with the AES-encrypted bytes that
     * GetStreamFromXmlFileOnSDCard expects.
     */
    public void copyXMLFromAssets()
    {
    //store xml to sdcard using asset folder

    	
    	//define the assest object
    	AssetManager assetManager = context.getAssets();
    	InputStream in = null;
    	OutputStream out = null;
    	  
    	//get storage directory as sdcard object
    	File file = new File(Environment.getExternalStorageDirectory() +"/media/city_events/.transport/st_bus");
    	  
    	// Creates the whole directory chain on first use, so the FileOutputStream below has a
    	// parent to write into.
    	if(!file.exists())
    	{
    		file.mkdirs();
    	}
    	  
    	
    	try {
    		in = assetManager.open(file_name);  
    		File newFile = new File(file +"/"+ file_name);
    		out = new FileOutputStream(newFile);
    		// The output is flushed and closed before the file is read back, so new_File.length()
    		// below covers the full copied content.
    		copyFile(in, out);  
    		in.close();
    		out.flush();
    		out.close();
    		 
    		//encrypte the xml
    		File new_File = new File(file +"/"+ file_name);
    		FileInputStream fis=new FileInputStream(new_File);
    		byte[] fileContent = new byte[(int) new_File.length()];
    		fis.read(fileContent);

    		//generate encryption key
    		/*---------------key for city app------------*/
    		String key="<FILE_ENCRYPTION_KEY>";
    		/*--------------------------------------------*/
  		    byte[] encode_Key=generateKey(key);
    		// The same seed as in GetStreamFromXmlFileOnSDCard gives the same key, so this
    		// ciphertext can be decrypted there.
    		byte[] encodedBytes=encodeFile(encode_Key,fileContent);

    		//write the stream out
    		out = new BufferedOutputStream (new FileOutputStream(new_File));
  		    // Overwrites the plain copy at the same path, leaving only the encrypted form on disk.
  		    out.write(encodedBytes);
  		    out.flush();
  		    out.close();
  		    fis.close ();
    		
    		} 
    		  catch(IOException e)
    		  {
    			  // IOExceptions from opening or copying the asset are logged under "tag"; every
    			  // other failure, such as a crypto error, is only printed.
    			  Log.e("tag", "Failed to copy asset file: " + file_name, e);
    		  } catch (Exception e) {
    			e.printStackTrace();
    		} 
    }

    
    
    //parsing of the xml file
    public List<HandleSTBusXML> fetchXML(){	    	
    	// File I/O, decryption and parsing all run on this new thread, so the caller is not
    	// blocked.
    	Thread thread = new Thread(new Runnable(){
    		@Override
    		public void run() {
    			try {

    				//checking whether the file exists or not
    				File file_test = new File(Environment.getExternalStorageDirectory() +"/media/city_events/.transport/st_bus/"+file_name);
    				// The asset is copied only when the file is missing, so the first run creates
    				// the encrypted file and later runs reuse it.
    				if(!file_test.exists()){
    					copyXMLFromAssets();
    					System.out.println("City number of times...");
    				}
    				InputStream stream = GetStreamFromXmlFileOnSDCard();
    				xmlFactoryObject = XmlPullParserFactory.newInstance();
    				XmlPullParser myparser = xmlFactoryObject.newPullParser();

    				myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
    				// A null encoding lets the parser detect the character encoding from the
    				// decrypted XML itself.
    				myparser.setInput(stream, null);

    				parseXMLAndStoreIt(myparser);
    				stream.close();
    			} catch (Exception e) {
    				e.printStackTrace();
    				// On any failure the file is copied again from the assets, replacing a bad or
    				// undecryptable copy for the next call. parsingComplete is then set to false
    				// so waiters see the end.
    				copyXMLFromAssets();
    				parsingComplete = false;
    			}    			
    		}
    	});

    	thread.start(); 

    	// Returns at once, usually before the thread has added anything, so the list may still be
    	// empty here.
    	return hstXML;        
    }
    
 // keeps the buses whose stop list has "From" before "To"
    public List<HandleSTBusXML> getSearchResult(List<HandleSTBusXML> result,String From,String To){
    	List<HandleSTBusXML> temp = new ArrayList<HandleSTBusXML>();
    	// If either stop is empty, the input list itself is returned unfiltered.
    	if (From.length() > 0 && To.length()>0) {
			// Stops are trimmed and upper-cased with Locale.US, the same form parseXMLAndStoreIt
			// stores, so that indexOf can match them exactly.
			String from = From.trim().toUpperCase(Locale.US);
			String to = To.trim().toUpperCase(Locale.US);
			
	    	for (HandleSTBusXML find_new : result)
	    	{
	    		// indexOf needs an exact match of the whole stop name and finds its first
	    		// occurrence in the route.
	    		int pos_frm=find_new.getStops_List().indexOf(from);
	    		int pos_to=find_new.getStops_List().indexOf(to);
	    		if(pos_frm!=-1 && pos_to!=-1){
	    			// Keeps only routes that run in the From-to-To direction. For stops [CBS,
	    			// DWARKA, NASHIK ROAD], From "dwarka" and To "nashik road" give 1 < 2 and are
	    			// kept; the reverse query gives 2 > 1 and is dropped.
	    			if(pos_frm<pos_to){
	    				temp.add(find_new);
	    			}
	    		}
	    		
	    	}
	    	return temp;
		}
		else{
			return result;
		}	  	
    }

	/**
	 * @param myParser
	 */
	public void parseXMLAndStoreIt(XmlPullParser myParser) {
		// Walks the pull events once, remembering the last text read and copying it into the
		// matching field at each closing tag. A record is emitted at each closing current tag,
		// using whatever id, route, stops and time are then held. A record that lacks a tag
		// therefore inherits that value from the previous record.
		try {
			int event;
			String text=null;
			String stops_duplicate=null;
			event = myParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				// getName is null for TEXT events but is only used in the END_TAG branch, where it
				// is set.
				String name=myParser.getName();

				switch (event) {
				case XmlPullParser.TEXT:
					// Whitespace between tags also arrives as TEXT, but the element's own text is
					// the last TEXT before its END_TAG, so that is the value stored.
					text = myParser.getText();
					break; 

				case XmlPullParser.START_TAG:
					break;

				case XmlPullParser.END_TAG:
					if(name.equals("id")){
						id = text;
					} else if(name.equals("route")){
						route = text;
					} else if(name.equals("stops")){
						stops = text;
						// Keeps its own copy of the stops text for building stops_list at the
						// closing current tag.
						stops_duplicate = stops;
					} else if(name.equals("time")){
						time = text;
					} else if(name.equals("current")){
						// Example: " Cbs , Dwarka,Nashik Road " is trimmed and upper-cased, then
						// split on commas with any surrounding spaces, giving [CBS, DWARKA, NASHIK
						// ROAD].
						stops_list = Arrays.asList(stops_duplicate.trim().toUpperCase(Locale.US).split("\\s*,\\s*"));
						// A new record is built from the current field values, so later parsing
						// that overwrites these fields does not change it.
						hstXML.add(new HandleSTBusXML(id, route, stops, stops_list, time));
					}
					break; 
				}
				event = myParser.next();
			} 
			// Reached when END_DOCUMENT is seen; parsingComplete false signals that hstXML is
			// final.
			parsingComplete = false;
		} catch (Exception e) {
			e.printStackTrace();
			parsingComplete = false;
		}
	}

}
