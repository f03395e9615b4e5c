/*
 * Makes a scroll view that ignores drags while two or more fingers are down and drops
 * IllegalArgumentException raised by the base touch handling. mode counts pointers across calls to
 * onTouchEvent, so it depends on seeing each down and up event in order.
 */
package com.jalviro.nashikcityapp.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView  {

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context) {
		super(context);
	}
	
	/**
	 * Pointer count: DOWN sets 1, each extra pointer adds 1, a pointer lifting subtracts 1 and UP
	 * resets it to 0. With two fingers it runs 1, then 2, where MOVE is skipped, then back to 1
	 * after one lifts, when moves scroll again.
	 */
	private int mode = 0;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// swallow pointer index errors raised during multi touch
		boolean result = false;
		try {
			result = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		try {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				this.mode = 1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				this.mode += 1;
				// Returning false here also keeps the extra pointer's down event from reaching the
				// ScrollView.
				return result;
			case MotionEvent.ACTION_POINTER_UP:
				this.mode -= 1;
				break;
			case MotionEvent.ACTION_UP:
				this.mode = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// ignore moves while more than one finger is down
				if (this.mode >= 2) {
					return result;
				}
				break;
			}

			// Any exception from the base handler leaves result false, so the event is reported as
			// not consumed.
			result = super.onTouchEvent(ev);
		}catch (IllegalArgumentException ie) {
			System.out.println("IllegalArgumentException"+ie);
		}catch (Exception e) {
			System.out.println("IllegalArgumentException"+e);
		}

		return result;
	}

}
