/*
 * Handles a click that swaps a cover image for a full image loaded from an RSS item's link. Each
 * click checks connectivity first. When a network is available it shows the loader and display
 * views, hides the cover and hands the item's link to a new ImageLoader. Otherwise it shows the
 * network settings alert and changes no view.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalviro.nashikcityapp.adapter.EventsOffersDetailsAdapter;
import com.jalviro.nashikcityapp.zimagehelper.ImageLoader;

public class CoverImageClik implements android.view.View.OnClickListener {

	private EventsOffersDetailsAdapter f_eventsOffersDetailsAdapter;
	private RSSItem f_item;
	private ImageView f_imgDisplay;
	private ImageView f_ivcover;
	private RelativeLayout f_iv_loader;
	private int f_position;
	private Activity f_activity;


	public CoverImageClik(RSSItem item, ImageView image_display, RelativeLayout iv_loader, int position, EventsOffersDetailsAdapter eventsOffersDetailsAdapter, Activity activity, ImageView cover_image_imageview) {
		f_item = item;
		f_imgDisplay = image_display;
		f_iv_loader = iv_loader;
		f_eventsOffersDetailsAdapter = eventsOffersDetailsAdapter;
		f_position = position;
		f_activity = activity;
		f_ivcover = cover_image_imageview;
	}

	@Override
	public void onClick(View v) {
		NetworkConnection networkConnection = new NetworkConnection(f_activity);
		if (networkConnection.isNetworkAvailable()) {
			f_iv_loader.setVisibility(View.VISIBLE);
			f_imgDisplay.setVisibility(View.VISIBLE);
			f_ivcover.setVisibility(View.GONE);
			ImageLoader imageLoader = new ImageLoader(f_activity,f_item); 
			imageLoader.displayImage(f_item.getLink(), f_iv_loader, f_imgDisplay); 
		}else{
			networkConnection.showSettingsAlert();
		}
	}
}
