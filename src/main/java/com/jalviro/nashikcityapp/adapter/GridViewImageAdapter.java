package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalviro.nashikcityapp.FullScreenViewActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.ImageAttraction;
import com.jalviro.nashikcityapp.helper.SquaredImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of attraction thumbnails. Each image is cached on external storage under
 * /media/city_events/.images/ by its bare file name, which is shared with FullScreenImageAdapter.
 */
public class GridViewImageAdapter extends BaseAdapter {

	Activity _activity;
	List<ImageAttraction> _imageList;
	private int imageWidth;
	private static ArrayList<Integer> postionAList;
	private static int prevposition = -1;

	public GridViewImageAdapter(Activity activity, int imageWidth,
			List<ImageAttraction> imageList) {
		this._activity = activity;
		this.imageWidth = imageWidth;
		this._imageList = imageList;
		postionAList = new ArrayList<Integer>();
	}

	@Override
	public int getCount() {
		return this._imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return this._imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The recycled view is cast directly, so every view this grid hands back must be a
		// SquaredImageView created here.
		SquaredImageView imageView = (SquaredImageView) convertView;

		if (convertView == null) {
			imageView = new SquaredImageView(_activity);
		}
		imageView.setOnClickListener(new OnImageClickListener(position));

		String atttact_image = _imageList.get(position).getImageName();

		String size_image = atttact_image.substring(
				atttact_image.lastIndexOf('/') + 1, atttact_image.length());
		// if image not exist
		File imgFile = new File(Environment.getExternalStorageDirectory()
				.toString()
				+ "/media/city_events/.images/"
				+ size_image);

		// When the image is not cached, the same URL is loaded twice: once scaled into the cell,
		// and once at full size so it can be written to the cache file.
		if (!imgFile.exists()) {

			String url = "http://images.example/nasikcityapp/movie_json/images/" + size_image;
			Picasso.with(_activity).load(url)
					.placeholder(R.drawable.no_image_aviable)
					.error(R.drawable.ic_nearby_nofound).fit().into(imageView);

			// also cache the downloaded bitmap on external storage
			Picasso.with(_activity)
					.load(url)
					.into(new Target() {
						@Override
						public void onPrepareLoad(Drawable arg0) {
						}

						@Override
						public void onBitmapFailed(Drawable arg0) {
						}

						@Override
						public void onBitmapLoaded(final Bitmap bitmap,
								LoadedFrom arg1) {
							// create new Thread because this is a long running
							// IO Operation
							new Thread(new Runnable() {
								@Override
								public void run() {
									String atttact_image = _imageList.get(
											position).getImageName();

									String size_image = atttact_image.substring(
											atttact_image.lastIndexOf('/') + 1,
											atttact_image.length());
									File imgFile = new File(Environment
											.getExternalStorageDirectory()
											.getPath()
											+ "/media/city_events/.images/"
											+ size_image);
									// createNewFile does nothing if the file already exists. A failed
									// save is printed and its file removed, so the image is
									// downloaded again next time.
									try {
										// create file on SD card if not present
										imgFile.createNewFile();
										// open a stream
										FileOutputStream fos = new FileOutputStream(
												imgFile);
										// and finally compress your bitmap to
										// the
										// stream
										if (!bitmap.compress(
												Bitmap.CompressFormat.JPEG, 100,
												fos))
											imgFile.delete();
										// and close the stream
										fos.close();
									} catch (Exception e) {
										imgFile.delete();
										e.printStackTrace();
									}
								}
							}).start();
						}
					});

		} else {
			// loading the image from the SD card.......
			Picasso.with(_activity).load(imgFile)
					.placeholder(R.drawable.no_image_aviable)
					.error(R.drawable.ic_nearby_nofound).fit().into(imageView);
		}

		return imageView;
	}

	// decodes the file subsampled by a power of two to about the given size

	public static Bitmap decodeFile(String imagePath, int IMG_WIDTH,
			int IMG_HEIGHT) {

		Bitmap b = null;

		try {
			File f = new File(imagePath);

			// Decode image size

			BitmapFactory.Options o = new BitmapFactory.Options();

			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// Find the correct scale value. It should be the power of 2.

			int width_tmp = o.outWidth, height_tmp = o.outHeight;

			int scale = 1;

			while (true) {

				// Halving stops before either side would drop below its target.
				if (width_tmp / 2 < IMG_WIDTH || height_tmp / 2 < IMG_HEIGHT) {

					break;

				}

				width_tmp /= 2;

				height_tmp /= 2;

				scale *= 2;

			}

			// Decode with inSampleSize

			BitmapFactory.Options o2 = new BitmapFactory.Options();

			o2.inSampleSize = scale;

			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;

	}

	/**
	 * Opens the full-screen viewer with the grid position under the extra "position".
	 */
	class OnImageClickListener implements OnClickListener {

		int _postion;

		// constructor
		public OnImageClickListener(int position) {
			this._postion = position;
		}

		@Override
		public void onClick(View v) {

			ImageView tv = (ImageView) v;

			// on selecting grid view image
			// launch full screen activity
			Intent i = new Intent(_activity, FullScreenViewActivity.class);
			i.putExtra("position", _postion);
			_activity.startActivity(i);
		}

	}
}
