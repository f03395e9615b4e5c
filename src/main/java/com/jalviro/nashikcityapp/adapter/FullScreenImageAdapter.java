/*
 * Supplies ViewPager pages that each show one image full screen, with a close button that finishes
 * the host activity. When a non-empty attraction list is given, each page loads its image through
 * Picasso. The image comes from a cache folder on external storage, or from the remote image
 * server when that file is absent. Otherwise each page decodes the local file path at its
 * position. The page count always comes from the path list.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.ImageAttraction;
import com.jalviro.nashikcityapp.helper.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {

	Activity _activity;
	private ArrayList<String> _imagePaths;
	private List<ImageAttraction> _imageAttractionsList;
	private LayoutInflater inflater;

	// constructor
	public FullScreenImageAdapter(Activity activity,
			ArrayList<String> imagePaths) {
		this._activity = activity;
		this._imagePaths = imagePaths;
	}

	// constructor with attraction images

	public FullScreenImageAdapter(Activity activity,
			ArrayList<String> imagePaths, List<ImageAttraction> attractionsList) {
		this._activity = activity;
		this._imagePaths = imagePaths;
		this._imageAttractionsList = attractionsList;
	}

	@Override
	public int getCount() {
		// When the attraction list is used it must hold at least as many entries as the path list,
		// since each position indexes both.
		return this._imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated layout itself as the page key. Its root must
		// therefore be a RelativeLayout for this cast and the one in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.listrow_gallery_viewpager,
				container, false);

		Button btnClose = (Button) viewLayout
				.findViewById(R.id.imagebtnCloseslide);
		TouchImageView imgDisplay = (TouchImageView) viewLayout
				.findViewById(R.id.imageViewGallery);

		if (_imageAttractionsList != null && _imageAttractionsList.size() > 0) {
			String atttact_image = _imageAttractionsList.get(position)
					.getImageName();

			// Only the file name after the last slash is kept, so images/a/pic.jpg gives pic.jpg.
			// A name with no slash gives index -1 + 1 = 0 and is kept whole.
			String size_image = atttact_image.substring(
					atttact_image.lastIndexOf('/') + 1, atttact_image.length());
			// if image not exist
			File imgFile = new File(Environment.getExternalStorageDirectory()
					.toString()
					+ "/media/city_events/.images/"
					+ size_image);

			if (!imgFile.exists()) {

				// Picasso shows the placeholder while loading and the error drawable if the load
				// fails.
				Picasso.with(_activity)
						.load("http://images.example/nasikcityapp/movie_json/images/" + size_image)
						.placeholder(R.drawable.no_image_aviable)
						.error(R.drawable.ic_nearby_nofound).into(imgDisplay);
			} else {
				Picasso.with(_activity).load(imgFile)
						.placeholder(R.drawable.no_image_aviable)
						.error(R.drawable.ic_nearby_nofound).into(imgDisplay);
			}

		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false; // Disable Dithering mode
			options.inPurgeable = true; // Tell to gc that whether it needs
										// free memory, the Bitmap can be
										// cleared
			options.inInputShareable = true; // Which kind of reference will
												// be used to recover the Bitmap
												// data after being clear, when
												// it will be used in the
												// future
			options.inTempStorage = new byte[32 * 1024];

			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// Without attractions the file is decoded at full size in ARGB_8888, four bytes per
			// pixel. A file that cannot be decoded yields null, which leaves the view without an
			// image.
			Bitmap bitmap = BitmapFactory.decodeFile(_imagePaths.get(position),
					options);

			imgDisplay.setImageBitmap(bitmap);
		}

		// Each page's close button ends the whole activity, not just that page.
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				_activity.finish();
			}
		});

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}
}
