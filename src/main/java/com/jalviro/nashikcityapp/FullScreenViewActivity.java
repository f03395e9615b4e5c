package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.jalviro.nashikcityapp.adapter.FullScreenImageAdapter;
import com.jalviro.nashikcityapp.handler.ImageHandler;
import com.jalviro.nashikcityapp.helper.ImageAttraction;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen swipe viewer of the gallery's images, opened at the extra "position". With the extra
 * "image_name" (a file path) it shows that one file.
 */
public class FullScreenViewActivity extends ActionBarActivity {

	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);

		viewPager = (ViewPager) findViewById(R.id.pager);

		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);
		String image_name = i.getStringExtra("image_name");
		ArrayList<String> imagePaths = new ArrayList<String>();

		if (image_name != null) {
			imagePaths.add(image_name);
			adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, imagePaths);
		} else {
			List<ImageAttraction> images = new ImageHandler(this).getAllImages();
			for (ImageAttraction image : images) {
				imagePaths.add(Environment.getExternalStorageDirectory().getPath() + "/media/city_events/.images/" + image.getImageName());
			}
			adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, imagePaths, images);
		}
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
	}
}
