package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.os.Environment;

import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Deletes cached images in the .events folder whose names match no image link stored in the
 * database.
 */
public class DeletePostImages {

	private Context _context;
	private RSSDatabaseHandler rdb;
	
	public DeletePostImages(Context context) {
		 this._context = context;
	}

	public void getFileList() {	
		
		rdb = new RSSDatabaseHandler(_context);
		//GET VALUES FROM DATABASE AND CONVERT INTO AN ARRAY
		List <String> table = getFileNamesfromLink(rdb.getAllImageSrc());
		List <String> files = new ArrayList<String>();

		try {
			// If the folder is missing, list() returns null and Arrays.asList throws. The catch
			// below then ends the run with nothing deleted.
			String sourceFileUri = Environment.getExternalStorageDirectory().getPath()+"/media/city_events/.events";
			//add the names of the files in your directory to your temporary list
			files.addAll(Arrays.asList(new File(sourceFileUri).list()));
			//keep only the files that are not referenced in the database
			files.removeAll(table);

			//loop through for each file you need to delete and delete it
			for (String file : files) {
				String filePath = sourceFileUri+"/"+file;
				File targetFile = new File(filePath);
				// A failed delete is ignored and the loop continues.
				targetFile.delete();
				 
			}
			System.out.println("Removed unwanted");

		} catch (Exception e) {
			System.out.println("Exception >"+e.getMessage());
		}  
	}

	
	
	/**
	 * Keeps the text that starts 13 characters after the first ".com", cut at any "?". A link
	 * ending ".com/uploads/a.jpg?w=1" gives "a.jpg". With no ".com", cutting starts at index 12.
	 */
	public List <String> getFileNamesfromLink( List <String> table){
		List <String> list = new ArrayList<String>();
		for (String file : table) {
			String fileName="";
			
		  try{  
		file=file.substring(file.indexOf(".com")+13);
		if (file.contains("?")) {
			file=file.substring(0,file.indexOf("?"));
		}
		fileName = file;
		}
		catch(Exception e){
			// unparsable link: an empty name is added instead
		}
		// Adds one entry per link, including empty names, so the output has the same size as the
		// input.
		list.add(fileName);

		}
		return list;
	}

}
