package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendedViewPager(Context context) {
		super(context);
	}

	/**
	 * Lets a TouchImageView decide whether it can still scroll horizontally,
	 * so a zoomed image is panned before the pager changes pages.
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			// Flips the sign of dx the same way ViewPager's own default check does before asking a
			// view whether it can scroll.
			return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
}
