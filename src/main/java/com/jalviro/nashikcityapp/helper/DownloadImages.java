/*
 * Downloads one image from a URL into a per-type folder under external storage.
 * downloadImageFromServer creates the folder and an empty temp file with a random, time-stamped
 * name, and stores the URL and temp file in fields. It then fills the file either on a
 * DownloadServerImage task or on the calling thread, depending on the refresh flag. getImages
 * streams the URL into that temp file and renames it to the file name given to the constructor.
 * getImages reads the url and file fields, so it only works after downloadImageFromServer has set
 * them.
 */
package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class DownloadImages {

	private String _imageUrl;
	private String _filename;
	String filename;
	private String _id;
	private Context _context;
	private boolean networkException = false;
	URL url;
	File file;
	/**
	 * 0 selects the background task; any other value downloads synchronously before
	 * downloadImageFromServer returns.
	 */
	private int _is_refresh_clicked=0;
	private boolean continueRestore;

	public DownloadImages(String _id,String _imageUrl, Context _context , int _is_refresh_clicked){
		this._id = _id ;
		this._imageUrl = _imageUrl;
		this._context = _context;	
		this._is_refresh_clicked = _is_refresh_clicked;
		this._filename = "";
	}
	
	public DownloadImages(String _id,String _imageUrl, Context _context , int _is_refresh_clicked , String _filename){
		this._id = _id ;
		this._imageUrl = _imageUrl;
		this._context = _context;	
		this._is_refresh_clicked = _is_refresh_clicked;
		this._filename = _filename;
	}

	public String downloadImageFromServer(String type) {

		int randomNum = 0;
		String timeStamp="";
		String temp_file_name;
		try{
			Random rand = new Random();
			// nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999.
			randomNum = rand.nextInt((9999 - 1000) + 1) + 1000;	            //generate 4 digit random number

			SimpleDateFormat dateFormat = new SimpleDateFormat("_MMdd_HHmmss",Locale.US);
			Date date = new Date();
			// For random 1234 at month 01, day 02, 03:04:05 the temp name is
			// "uploads_1234_0102_030405.jpg".
			timeStamp = dateFormat.format(date);                                    //generate MMdd_HHmmss date & time format

			String uri = Environment.getExternalStorageDirectory().getPath()+"/media/city_events/"+type+"/uploads_"+randomNum+timeStamp+".jpg"; 
			// Nothing is written to this path; it only gives getParent() the folder
			// <storage>/media/city_events/<type>.
			String imagepath = Environment.getExternalStorageDirectory().getPath()+"/media/city_events/"+type+"/"+type+""; 

			File temp_file = new File(imagepath);
			url = new URL(_imageUrl);
			File parent_file = new File(temp_file.getParent());
			// Create the parent path
			if (!parent_file.exists()) {
				boolean status = parent_file.mkdirs();
				System.out.println("Path is created "+status);
			}      
															//create a temp file to download image
			this.file = new File (uri);			
			file.createNewFile();

			if (_is_refresh_clicked == 0) {
				// The temp name is returned before this task finishes, so the file may still be
				// empty when the caller gets it.
				new DownloadServerImage(this).execute(type, "uploads_"+randomNum+timeStamp+".jpg");
			} else {
				getImages(type , "uploads_"+randomNum+timeStamp+".jpg");
			}
		}catch(Exception e){
			continueRestore = false;
			e.printStackTrace();	
			System.out.println("DownloadImage exception: "+e.getMessage());
		}
		// The temp name is returned even after an exception, and it is not the final name, which
		// getImages applies by renaming.
		temp_file_name = "uploads_"+randomNum+timeStamp+".jpg";
		return temp_file_name;
	}
	
	public String getImages(String type , String temp_file_name){
		InputStream inStream = null;
		FileOutputStream fileStream = null;
		try {	
			inStream = url.openConnection().getInputStream();
			fileStream = new FileOutputStream(this.file);
			int bytesRead = -1;
			byte[] buffer;
			// API levels 8 to 10 get a 256 KB buffer, and later levels get 1 MB.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				buffer = new byte[1024 * 256];	//256 kb
			}else{
				buffer = new byte[1024 * 1024];	//1024 kb	
			}

			//Read bytes to the buffer until there is nothing more to read(-1)
			while ((bytesRead = inStream.read(buffer)) != -1) {
				fileStream.write(buffer, 0, bytesRead);
			} 
			fileStream.close();

			// Move the temp file to its final name
			String path = Environment.getExternalStorageDirectory().getPath()+"/media/city_events/"+type;
			// This local File shadows the field: this.file is the temp download, and file is its
			// destination named _filename.
			File file = new File(path, _filename);
			this.file.renameTo(file);
			
		} catch (Exception e) {
			// Any failure sets these flags, prints and removes the partial temp file. The method
			// always returns null.
			this.file.delete();
			networkException = true;
			continueRestore = false;
			System.out.println("DownloadImage io exception: "+e.getMessage());	
		System.out.println("Network Exception: "+networkException+" Continuerestore: "+continueRestore);
		} finally {
			// Closing again covers the failure path, where the streams may still be open.
			try { if (fileStream != null) fileStream.close(); if (inStream != null) inStream.close(); } catch (Exception e) {}
		}
		return null;
	}
}
