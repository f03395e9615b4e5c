/*
 * Supplies MoviesFragment pages to a view pager and tells each page which listing to show through
 * the M_TYPE argument. getCount reports one page, so the pager uses position 0, the "movie"
 * listing. Position 1 would supply "play", and any other index returns null.
 */
package com.jalviro.nashikcityapp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalviro.nashikcityapp.fragments.MoviesFragment;

public class TabsMovieAdapter extends FragmentPagerAdapter {

	public static final String M_TYPE = "mtype";

	public TabsMovieAdapter(FragmentManager fm) {
		super(fm);
	}
	

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Fragment getItem(int index) {
		MoviesFragment fragment = null;
		Bundle args = new Bundle();

		switch (index) {
		case 0:
			fragment = new MoviesFragment();
			args.putString(M_TYPE, "movie");
			fragment.setArguments(args);
			break;
		case 1:
			fragment = new MoviesFragment();
			args.putString(M_TYPE, "play");
			fragment.setArguments(args);
			break;

		}

		return fragment;
	}
}
