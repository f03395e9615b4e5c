/*
 * Shows one image full screen in a TouchImageView: the local file named by the "image_name" extra
 * is decoded when it exists, otherwise Picasso loads the "image_link" URL, showing placeholder and
 * error drawables.
 */
package com.jalviro.nashikcityapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class EventsOfferImageActivity extends ActionBarActivity {
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	private TouchImageView image;
	Intent intent;

	private WebView myWebView;

	private String file_name;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_circular_progress);
		intent = getIntent();
		file_name = intent.getStringExtra("image_name");
		// The "image_name" extra must be present, since File rejects a null path.
		File sourceLocation = new File(file_name);

		image = (TouchImageView) findViewById(R.id.detailimage);

		if (sourceLocation.exists()) {


			Bitmap bitmap = BitmapFactory.decodeFile(file_name);

			// Set the Bitmap data to the ImageView to display
			image.setImageBitmap(bitmap);

		} else {


			// noFade shows the loaded image without Picasso's fade-in.
			Picasso.with(EventsOfferImageActivity.this)
			.load(getIntent().getStringExtra("image_link"))
			.placeholder(R.drawable.no_image).error(R.drawable.noimage)
			.noFade().into(image);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

	}
	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Target for view click handlers; CommonIntents decides where the clicked view leads.
	 */
	public void startActivity(View item) {
		CommonIntents.switchthisIntent(item, this);
	}

}
