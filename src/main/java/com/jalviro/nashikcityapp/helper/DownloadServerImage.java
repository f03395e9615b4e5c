/*
 * Runs DownloadImages.getImages as a background task, off the UI thread. execute expects the type
 * folder first and the temp file name second; exceptions are printed and the task always yields
 * null.
 */
package com.jalviro.nashikcityapp.helper;

import android.os.AsyncTask;

class DownloadServerImage extends AsyncTask<String, String, String>{

	String folder_name;
	String temp_file_name;
	final DownloadImages downloadImages ;
	
	DownloadServerImage(DownloadImages downloadImages){
		this.downloadImages = downloadImages ;
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		try{
			folder_name = params[0];
			temp_file_name = params[1];		
			this.downloadImages.getImages(folder_name , temp_file_name);
			
			}catch(Exception e){
				System.out.println("qqqqqqqqqqqqqqqqqqqq"+e.getMessage());
			}
		return null;
	}

	protected void onPostExecute(Long result) {
	}
}
