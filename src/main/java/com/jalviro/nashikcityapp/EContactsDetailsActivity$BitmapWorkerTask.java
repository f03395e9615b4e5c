package com.jalviro.nashikcityapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.helper.DownloadImages;
import com.jalviro.nashikcityapp.helper.NetworkConnection;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * BitmapWorkerTask is thread for background task for loading and downloading
 * image
 * 
 */
class EContactsDetailsActivity$BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

	private final WeakReference<ImageView> imageViewReference;
	private String data = "";
	RelativeLayout iv_loader;
	final EContactsDetailsActivity activity;

	public EContactsDetailsActivity$BitmapWorkerTask(EContactsDetailsActivity activity, ImageView imageView) {
		this.activity=activity;
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		data = params[0];
		final String image_url = Environment.getExternalStorageDirectory().toString() + "/media/city_events/.images/" + data ;
		File fp = new File(image_url);
		try {
			iv_loader=(RelativeLayout) activity.findViewById(R.id.iv_loader);
			iv_loader.setVisibility(View.VISIBLE);
			NetworkConnection networkConnection = new NetworkConnection(activity);
			if (!fp.exists()&& networkConnection.isNetworkAvailable()) {
				String url = "http://server.example/" + "nasikcityapp/movie_json/" + "images/";
				DownloadImages download_csv = new DownloadImages("title", url + data, activity,	1,data);
				download_csv.downloadImageFromServer(".images");
			}
			bitmap = EContactsDetailsActivity.decodeSampledBitmapFromFile(data, 100, 100);
		}
		catch (NullPointerException e) {
			System.out.println("NullPointerException......" + e);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (imageViewReference != null && bitmap != null) {
			final ImageView imageView = imageViewReference.get();
			if (imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
		iv_loader.setVisibility(View.GONE);
	}
}
