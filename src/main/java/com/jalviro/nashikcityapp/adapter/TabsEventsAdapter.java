/*
 * Supplies view-pager fragments for event-style or classified listings, passing a category to each
 * one in a Bundle under T_CATEGORY. getCount reports one page. getItem chooses the fragment type
 * for position 0 from the normal category.
 */
package com.jalviro.nashikcityapp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalviro.nashikcityapp.fragments.BaseFragment;
import com.jalviro.nashikcityapp.fragments.ClassifiedFragment;
import com.jalviro.nashikcityapp.fragments.EventsTodayFragments;

public class TabsEventsAdapter extends FragmentPagerAdapter {

	String nCategory, topCategory;

	public static final String T_CATEGORY = "topCategory";
	public static final String N_CATEGORY = "normalCategory";

	public TabsEventsAdapter(FragmentManager fm, String topCategory,
			String nCategory) {
		super(fm);

		this.topCategory = topCategory;
		this.nCategory = nCategory;

	}

	/**
	 * Builds the tag form "android:switcher:<pagerId>:<position>" that FragmentPagerAdapter gives
	 * the fragments it adds, so a caller can look up an existing page with findFragmentByTag. For
	 * example, pager id 5 and position 0 give "android:switcher:5:0".
	 */
	public static String getFragmentTag(int viewPagerId, int fragmentPosition) {
		return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int index) {

		BaseFragment fragment = null;
		Bundle args = new Bundle();

		// Both fragments are created on every call, but only one is returned. An index other than
		// 0 or 1 returns null.
		EventsTodayFragments eventsFragment = new EventsTodayFragments();
		BaseFragment classifiedFragment = new ClassifiedFragment();
		switch (index) {
		case 0:
			args.putString(T_CATEGORY, nCategory);

			// The comparison ignores case, so "Events", "OFFERS" and "bookmark" go to
			// EventsTodayFragments and any other value goes to ClassifiedFragment. A null
			// nCategory throws NullPointerException.
			if (nCategory.equalsIgnoreCase("events")
					|| nCategory.equalsIgnoreCase("offers")
					|| nCategory.equalsIgnoreCase("bookmark")) {
				eventsFragment.setArguments(args);
				fragment = eventsFragment;
			} else {
				classifiedFragment.setArguments(args);
				fragment = classifiedFragment;
			}
			break;
		case 1:
			args.putString(T_CATEGORY, topCategory);
			eventsFragment.setArguments(args);
			fragment = eventsFragment;
			break;

		}

		return fragment;
	}
}
