/*
 * Loads image-and-text entries from an XML asset, and the same class also serves as the entry
 * type. A loader built with a tag name, file name and Context runs fetchXML. fetchXML copies the
 * asset out with CopyReadAssets, reads the copy back from external storage, decodes it and feeds
 * it to an XmlPullParser. readFeed walks the root element, and readEntry turns each child named
 * tag_name into a new AboutCityHandle holding image and data. readTag, readText and skip each
 * leave the parser on the end tag of whatever they consumed.
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.os.Environment;
import android.widget.Filter;

import com.jalviro.nashikcityapp.adapter.EContactsHandle;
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

public class AboutCityHandle {
	
	/**
	 * A null namespace makes parser.require skip the namespace check, so only the event type and
	 * tag name are tested.
	 */
	private static final String ns = null;
	private XmlPullParserFactory xmlFactoryObject;
    public volatile boolean parsingComplete = true;
    private Context context;
    private String image;
    private String data;
    private String tag_name;
    private String file_name;
    List<String> stops_list = new ArrayList<String>();
    Filter transportXML;

    List<EContactsHandle> parameter_new_hsd;
    List<EContactsHandle> temp_hsd_list = new ArrayList<EContactsHandle>(); 
    
    public AboutCityHandle()
    {
    	
    }
    
    /**
     * Loader form: context and file_name are used only by fetchXML and the file read, and image
     * and data stay null.
     */
    public AboutCityHandle(String tag_name,String file_name,Context c) {
    	this.context = c;
    	this.file_name = file_name;
    	this.tag_name = tag_name;
    }
    
    /**
     * Entry form, created by readEntry; file_name and context stay null.
     */
    public AboutCityHandle(String image,String data,String tag_name)
    {
    	this.image = image;
    	this.data = data;
    	this.tag_name = tag_name;
    }
    
    // Parses the contents of one entry. Reads its "image" and "data" tags and skips any other tag.
	    private AboutCityHandle readEntry(XmlPullParser parser) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, tag_name);
	        
	        String image = null;
	        String data = null;

	        
	        // The loop stops at this entry's own end tag, because readTag and skip each consume a
	        // child up to its end tag.
	        while (parser.next() != XmlPullParser.END_TAG) {
	            if (parser.getEventType() != XmlPullParser.START_TAG) {
	                continue;
	            }
	            String name = parser.getName();
	            if (name.equals("image")) {
	            	image = readTag(parser,"image");
	            } else if (name.equals("data")) {
	            	data = readTag(parser,"data");
	            } else {
	                skip(parser);
	            }	            		         
	        }
	        // A missing image or data child leaves that field null, while an empty one gives an
	        // empty string through readText.
	        return new AboutCityHandle(image,data,tag_name);
	    }

	    // Parses the "rootnode" element. Every child tag named tag_name is read as an entry; other tags are skipped.
	    private List<AboutCityHandle> readFeed(XmlPullParser parser) throws IOException, XmlPullParserException {
	        List<AboutCityHandle> entries = new ArrayList<AboutCityHandle>();
	        parser.require(XmlPullParser.START_TAG, ns, "rootnode");
	        
	        while (parser.next() != XmlPullParser.END_TAG) {
	            if (parser.getEventType() != XmlPullParser.START_TAG) {
	                continue;
	            }
	            String name = parser.getName();
	            // Starts by looking for the entry tag
	            if (name.equals(tag_name)) {
	                entries.add(readEntry(parser));
	            } else {
	                skip(parser);
	            }
	        }  
	        return entries;
	    }
	    
	    // Reads the text content of the given tag.
	    private String readTag(XmlPullParser parser,String tag) throws IOException, XmlPullParserException {
	        parser.require(XmlPullParser.START_TAG, ns, tag);
	        String tag_element = readText(parser);
	        parser.require(XmlPullParser.END_TAG, ns, tag);
	        return tag_element;
	    }
	    
	    // Extracts the text value of the current tag.
	    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
	        String result = "";
	        // An empty element yields END_TAG here, so the result stays empty and the parser
	        // already sits on the end tag that readTag requires. After text, nextTag moves onto
	        // that end tag. A child element in place of text leaves the parser on a start tag, and
	        // readTag's end-tag check then throws.
	        if (parser.next() == XmlPullParser.TEXT) {
	            result = parser.getText();
	            parser.nextTag();
	        }
	        return result;
	    }

	    // Skips tags the parser isn't interested in. Uses depth to handle nested tags. i.e., 
	    // if the next tag after a START_TAG isn't a matching END_TAG, it keeps going until it 
	    // finds the matching END_TAG (as indicated by the value of "depth" being 0).
	    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
	        // skip must start on a start tag; calling it anywhere else throws
	        // IllegalStateException.
	        if (parser.getEventType() != XmlPullParser.START_TAG) {
	            throw new IllegalStateException();
	        }
	        int depth = 1;
	        // Example for <a><b/></a> entered on a: start b raises depth to 2, end b lowers it to
	        // 1 and end a lowers it to 0, so the parser stops on a's end tag.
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
	    
	    /**
	     * Reads file_name from the .econtacts folder under external storage, decodes all of it and
	     * returns the result as an in-memory stream; if reading or decoding throws, the error is
	     * printed and null is returned.
	     */
	    public InputStream GetStreamFromXmlFileOnSDCard() {
	        String path = "/media/city_events/.econtacts/"+file_name;
	        File file = new File(Environment.getExternalStorageDirectory(),path);
	        InputStream fin = null;

	        try {

	            byte[] datain = new byte[(int) file.length()];

	            FileInputStream fis = null;

	            fis = new FileInputStream(file);

	            fis.read(datain);

	            // decodeFile works on the complete byte array, so decoding happens only after the
	            // file is in memory; the key comes from CopyReadAssets.generateKey.
	            byte[] decodedData = CopyReadAssets.decodeFile(CopyReadAssets.generateKey("YOUR_ASSET_KEY"), datain);

	            fin = new ByteArrayInputStream(decodedData);

	            fis.close();

	        } catch (FileNotFoundException e) {

	            e.printStackTrace();

	        } catch (IOException e) {

	            e.printStackTrace();

	        } catch (Exception e) {

	            e.printStackTrace();

	        }

	        return fin ;

	    }
	    

	    
	    /**
	     * The asset copy must come before the read, since GetStreamFromXmlFileOnSDCard looks only
	     * at external storage. On any exception the error is printed and null is returned, so
	     * callers get null rather than an empty list on failure. A file whose root has no matching
	     * children gives an empty list.
	     */
	    public List<AboutCityHandle> fetchXML() {
		List<AboutCityHandle> entries = null;
				
		try{
		
	    	CopyReadAssets ffa = new CopyReadAssets(context);
             
            ffa.copyXMLFromAssets(file_name);
            InputStream in_s = GetStreamFromXmlFileOnSDCard();    		
    		
            xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser myparser = xmlFactoryObject.newPullParser();
     
            // With namespace processing off, tag names are matched as written, prefixes included.
            myparser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream itself.
            myparser.setInput(in_s, null);
     
            // nextTag skips the prolog and whitespace to the root start tag, which readFeed then
            // requires to be "rootnode".
            myparser.nextTag();
            entries = readFeed(myparser);
            in_s.close();
	
		}catch (Exception e) {
			e.printStackTrace();
		} 

        return entries;
	}

    public String getData() {
        return data;
    }
    
    public String getImage() {
        return image;
    }
    
    public String getTagName() {
        return tag_name;
    }
    
    @Override
    public String toString() {
        // Gives the form {image,data}, for example {a.png,Hello} for image a.png and data Hello.
        return "{" + image + "," + data + "}";
    }

}
