package com.jalviro.nashikcityapp.zimagehelper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a bitmap down to fit within maxWidth x maxHeight, keeping its aspect ratio. A bitmap that
 * already fits is returned as it is.
 */
public class BitmapTransform implements Transformation {

	int maxWidth;
	int maxHeight;

	public BitmapTransform(int maxWidth, int maxHeight) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		double ratio = Math.min((double) maxWidth / source.getWidth(), (double) maxHeight / source.getHeight());
		if (ratio >= 1)
			return source;
		int targetWidth = Math.max(1, (int) (source.getWidth() * ratio));
		int targetHeight = Math.max(1, (int) (source.getHeight() * ratio));
		Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return maxWidth + "x" + maxHeight;
	}
}
