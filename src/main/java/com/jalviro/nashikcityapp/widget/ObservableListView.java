/*
 * Keeps a pixel scroll offset for a ListView by listening to its own scroll events, and passes
 * each new offset to one ObservableScrollViewCallbacks. Each scroll event stores the visible rows'
 * heights by adapter position and then adds up the heights of the rows above the first visible
 * one. Touch events set the firstScroll and dragging flags that the next scroll report carries.
 * When a touch ends, the last scroll direction is reported.
 */
package com.jalviro.nashikcityapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that tells its callbacks how far it is scrolled (in pixels from the top, from the
 * heights of the rows seen so far) and when a touch starts and ends.
 */
public class ObservableListView extends ListView {

	private ObservableScrollViewCallbacks mCallbacks;
	/**
	 * Row heights keyed by adapter position, filled in as rows come on screen; a row never seen
	 * counts as the height of the current first visible row.
	 */
	private SparseIntArray mChildrenHeights = new SparseIntArray();
	private int mScrollY;
	private int mPrevScrollY;
	private ScrollState mScrollState = ScrollState.STOP;
	private boolean mFirstScroll;
	private boolean mDragging;

	public ObservableListView(Context context) {
		super(context);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Scroll tracking depends on this one listener. AbsListView keeps a single
		// OnScrollListener, so setting another one replaces it.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				onScrollChanged();
			}
		});
	}

	public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
		mCallbacks = listener;
	}

	public int getCurrentScrollY() {
		return mScrollY;
	}

	private void onScrollChanged() {
		if (getChildCount() == 0) {
			return;
		}
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			mChildrenHeights.put(first + i, getChildAt(i).getHeight());
		}
		int skipped = 0;
		for (int i = 0; i < first; i++) {
			skipped += mChildrenHeights.get(i, getChildAt(0).getHeight());
		}
		// Example: first visible position 2, rows 0 and 1 cached at 100 and 120 px, and the first
		// child's top at -30 gives skipped 220 and mScrollY 250.
		mScrollY = skipped - getChildAt(0).getTop();
		// When the offset is unchanged, the previous direction stays; nothing in this class sets
		// the state back to STOP.
		if (mScrollY > mPrevScrollY) {
			mScrollState = ScrollState.UP;
		} else if (mScrollY < mPrevScrollY) {
			mScrollState = ScrollState.DOWN;
		}
		mPrevScrollY = mScrollY;
		if (mCallbacks != null) {
			mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
			// The flag is cleared only after a report is delivered, so the first scroll after a
			// touch-down is the only one marked first.
			mFirstScroll = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mCallbacks != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mFirstScroll = mDragging = true;
				mCallbacks.onDownMotionEvent();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				mCallbacks.onUpOrCancelMotionEvent(mScrollState);
				break;
			}
		}
		// The touch always reaches ListView, so scrolling works whether or not callbacks are set.
		return super.onTouchEvent(ev);
	}
}
