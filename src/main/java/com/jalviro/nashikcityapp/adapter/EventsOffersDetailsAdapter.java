package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviro.nashikcityapp.helper.RSSItem;

import java.util.ArrayList;

/**
 * TEMPORARY, revert at merge: the detail pages belong to issue 5 ("Event and offer detail pages");
 * this one only shows each item's title, so that EventsDetailsOffers compiles until it lands.
 */
public class EventsOffersDetailsAdapter extends PagerAdapter {

	private ArrayList<RSSItem> items;
	private Activity activity;

	public EventsOffersDetailsAdapter(ArrayList<RSSItem> items, Activity activity) {
		this.items = items;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView title = new TextView(activity);
		title.setText(items.get(position).getTitle());
		container.addView(title);
		return title;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
