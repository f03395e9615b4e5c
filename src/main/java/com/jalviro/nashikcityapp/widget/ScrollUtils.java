package com.jalviro.nashikcityapp.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Small helpers for scroll-driven views.
 */
public class ScrollUtils {

	/** The value kept within min..max. */
	public static float getFloat(float value, float minValue, float maxValue) {
		return Math.min(maxValue, Math.max(minValue, value));
	}

	/** Runs the runnable once, after the view's next layout. */
	public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				runnable.run();
			}
		});
	}
}
