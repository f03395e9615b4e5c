/*
 * Splits the work over an AsyncTask. The background step checks the cache file and calls
 * DownloadImages only when the file is missing. It then decodes whatever file exists. The
 * main-thread step hides the loader and shows either the noimage placeholder or the bitmap with a
 * click listener that carries the file path and the URL.
 */
package com.jalviro.nashikcityapp.zimagehelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.EventsOfferImageActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.DownloadImages;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.io.File;

/**
 * Shows the image of one feed item: from the .events cache when the file is there, else downloaded
 * into it first. A tap on the shown image opens it full screen (EventsOfferImageActivity).
 */
public class ImageLoader {

	private Activity activity;
	private RSSItem item;

	public ImageLoader(Activity activity, RSSItem item) {
		this.activity = activity;
		this.item = item;
	}

	public void displayImage(final String url, final RelativeLayout loader, final ImageView imageView) {
		final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.events/", item.getImagePath());

		new AsyncTask<String, String, Bitmap>() {

			protected Bitmap doInBackground(String... args) {
				if (!file.isFile()) {
					new DownloadImages(String.valueOf(item.getID()), url, activity, 1, item.getImagePath()).downloadImageFromServer(".events");
				}
				// The file is checked again after the download call, so a download that left no
				// file gives null, and decodeFile gives null for a file it cannot decode.
				return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
			}

			protected void onPostExecute(Bitmap bitmap) {
				loader.setVisibility(View.GONE);
				// With no bitmap, no click listener is set, so tapping the placeholder opens
				// nothing.
				if (bitmap == null) {
					imageView.setImageResource(R.drawable.noimage);
					return;
				}
				imageView.setImageBitmap(bitmap);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, EventsOfferImageActivity.class);
						intent.putExtra("image_name", file.getPath());
						intent.putExtra("image_link", url);
						activity.startActivity(intent);
					}
				});
			}
		}.execute();
	}
}
