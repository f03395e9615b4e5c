package com.jalviro.nashikcityapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.helper.DownloadImages;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Loads one place image for SeePlaceDetailsActivity. The view is held weakly, but the activity is
 * held strongly.
 */
class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewReference;
	final SeePlaceDetailsActivity activity; 
	private String data = "";
	RelativeLayout iv_loader;

	public BitmapWorkerTask(SeePlaceDetailsActivity activity, ImageView imageView) {
		super();
		this.activity = activity;
		this.imageViewReference = new WeakReference<ImageView>(imageView);
	}

	// The loader is shown on the main thread and stays visible until onPostExecute hides it.
	@Override
	protected void onPreExecute()
	{
		iv_loader = (RelativeLayout)activity.findViewById(R.id.ctp_iv_loader);
		iv_loader.setVisibility(View.VISIBLE);
	}

	// Download the image if it is missing, then decode it in background.
	@Override
	protected Bitmap doInBackground(String... params)
	{
		data = params[0];
		// Getting path of current storage
		
		String path=Environment.getExternalStorageDirectory().toString()+"/media/city_events/.images/"+data;
		Bitmap bitmap = null;
		File f = new File(path);
		try{	
			//downloading image
			if (!f.exists()){
				if (activity.ci.isNetworkAvailable()==true){
					String url = "http://examplestudio.example/" + "nasikcityapp/movie_json/" + "images/";
					DownloadImages d_i = new DownloadImages("title", url+data,activity,1,data);
					d_i.downloadImageFromServer(".images");
				}
			}
			
			// 100x100 only steers the power-of-two sampling. The decoded bitmap is usually larger.
			bitmap = SeePlaceDetailsActivity.decodeSampledBitmapFromFile(data, 100,100);
		}
		catch (NullPointerException ex)
		{	
			System.out.println("NullPointerException......"+ex);
		}
		return bitmap;
	}

	// Once complete, see if ImageView is still around and set bitmap.
	@Override
	protected void onPostExecute(Bitmap bitmap) 
	{
		// A null bitmap leaves the view unchanged, but the loader is hidden either way.
		if (imageViewReference != null && bitmap != null)
		{
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
				
			}
		}
		iv_loader.setVisibility(View.GONE);
	}
}
