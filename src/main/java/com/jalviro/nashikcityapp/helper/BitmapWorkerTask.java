/*
 * Loads the image of one RSSItem into an ImageView on a background thread. doInBackground resolves
 * the item's image name inside the media/city_events/.events folder of external storage. It
 * downloads the file with DownloadImages when it is missing and a network is available, then
 * decodes it scaled down toward 100 by 100. publishProgress shows the iv_loader view during the
 * download and hides it afterwards. onPostExecute sets the bitmap if the ImageView still exists
 * and makes a click open FullScreenViewActivity with the file's full path.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.FullScreenViewActivity;
import com.jalviro.nashikcityapp.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<RSSItem, Integer, Bitmap>
{
	String url;
    private final WeakReference<ImageView> imageViewReference;
    RSSItem rss_object;
    private Resources res;
    Activity activity;
    RelativeLayout iv_loader;
    
    public BitmapWorkerTask(ImageView imageView,Activity activity) 
    {
    	url = "";
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.activity=activity;
        res=activity.getResources();
        url="http://media-host.example/"+"nasikcityapp/movie_json/"+"images/";
        // Looked up once in the activity; onProgressUpdate toggles it on the main thread.
        iv_loader=(RelativeLayout) activity.findViewById(R.id.iv_loader);
    }

    // Decode image in background.
    @Override
    protected Bitmap doInBackground(RSSItem... item) 
    {
    	rss_object=item[0];
    	// An image path of "source" loads nothing and leaves the ImageView unchanged.
    	if(!rss_object.getImagePath().equalsIgnoreCase("source"))
    	{
    		String imagePath = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.events/"+rss_object.getImagePath();
    		File imagefile = new File(imagePath);
    		// A name such as "../x" resolves outside the events folder, so it yields null before
    		// any download.
    		if(!isInsideEventsFolder(imagefile))
    		{
    			return null;
    		}
    		try{
            	NetworkConnection nwc=new NetworkConnection(activity);
            	// Downloads only when the file is absent and the network is up; an existing file
            	// is decoded at once.
            	if(!imagefile.exists() && nwc.isNetworkAvailable())
            	{
            		publishProgress(View.VISIBLE);
            		DownloadImages dia=new DownloadImages(rss_object.getTitle(),rss_object.getLink(),activity,1,rss_object.getImagePath());
            		dia.downloadImageFromServer(".events");
            		publishProgress(View.GONE);
            	}
            	// Passes the bare name; the decode rebuilds the same path and checks it again.
            	return decodeSampledBitmapFromFile(rss_object.getImagePath(), 100, 100);
    		}catch(NullPointerException e)
    		{
    			// A NullPointerException during download or decode is printed, and the task yields
    			// null.
    			System.out.println("NullPointerException......"+e);
    		}
    	}
    	return null;
    }

    // Shows or hides the loader on the main thread.
    @Override
    protected void onProgressUpdate(Integer... visibility)
    {
    	iv_loader.setVisibility(visibility[0]);
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    protected void onPostExecute(Bitmap bitmap) 
    {
        if (imageViewReference != null && bitmap != null) 
        {
        	
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) 
            {
                imageView.setImageBitmap(bitmap);
            	imageView.setOnClickListener(new View.OnClickListener() 
        		{
        			@Override
        			public void onClick(View v) 
        			{                 
        				// on selecting grid view image launch full screen activity
        				Intent i = new Intent(activity, FullScreenViewActivity.class);
        				i.putExtra("position", 1);
        				// Uses rss_object as set in doInBackground, which is the item this task
        				// loaded.
        				String imagePath = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.events/"+rss_object.getImagePath();
        				i.putExtra("image_name", imagePath);
        				activity.startActivity(i);
        			}
        		});	
            }
        }
    }
    
	/**
	 * Decodes in two passes. The first reads only the image size into options, and the second
	 * decodes with the inSampleSize computed from it. Returns null when the path leaves the events
	 * folder.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String imageName,int reqWidth, int reqHeight) 
	{
		String imagePath = Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.events/"+imageName;
		if(!isInsideEventsFolder(new File(imagePath)))
		{
			return null;
		}
	    // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(imagePath,options);
	    // Calculate inSampleSize
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(imagePath,options);
	}
    
    private static boolean isInsideEventsFolder(File file)
    {
    	try
    	{
    		File base = new File(Environment.getExternalStorageDirectory(), "media/city_events/.events");
    		String basePath = base.getCanonicalPath() + File.separator;
    		// The base path ends with a separator, so a sibling folder such as ".events2" fails
    		// the prefix test. Canonical paths resolve ".." first, and an IOException counts as
    		// outside.
    		return file.getCanonicalPath().startsWith(basePath);
    	}
    	catch(IOException e)
    	{
    		return false;
    	}
    }
    
    /**
     * Doubles the sample size while half the height and half the width, each divided by it, both
     * stay above the request. Take height 600, width 800 and a request of 100: at 1 the halves 300
     * and 400 pass, giving 2; at 2, 150 and 200 pass, giving 4; at 4, 75 fails. So 4 is returned
     * and the image decodes at 200 by 150. An image already within the request gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) 
    {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;
	    if (height > reqHeight || width > reqWidth) 
	    {
	        final int halfHeight = height / 2;
	        final int halfWidth = width / 2;
	        while ((halfHeight / inSampleSize) > reqHeight&&(halfWidth / inSampleSize) > reqWidth)
	        {
	            inSampleSize *= 2;
	        }
	    }
	    return inSampleSize;
	}
}
