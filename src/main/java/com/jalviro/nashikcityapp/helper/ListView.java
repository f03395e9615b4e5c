/*
 * Extends the platform ListView to report scroll direction to an OnDetectScrollListener while
 * still accepting several ordinary scroll listeners. Each constructor installs one internal
 * listener directly on the base class. That listener forwards each event to the
 * MultiScrollListener created on the first setOnScrollListener call. It then compares the first
 * visible item and its top offset with the last values seen to fire onUpScrolling or
 * onDownScrolling.
 */
package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import java.util.HashSet;
import java.util.Set;

public class ListView extends android.widget.ListView {
	private int mContentTopClearance = 0;
	private int mInternalPadding;
	private MultiScrollListener mMultiScrollListener;

	/**
	 * While null, onScroll skips direction detection entirely.
	 */
	OnDetectScrollListener onDetectScrollListener;
	
	public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
        this.onDetectScrollListener = onDetectScrollListener;
    }
	
	
	/**
	 * Assigned only by setOnScrollListener, always to the shared MultiScrollListener.
	 */
	OnScrollListener onScrollListener;

	public ListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate(context, attrs, defStyle);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context, attrs, null);
	}

	public ListView(Context context) {
		super(context);
		onCreate(context, null, null);
	}

	/**
	 * defStyle is boxed so the shorter constructors can pass null; none of the arguments are used.
	 */
	private void onCreate(Context context, AttributeSet attrs, Integer defStyle) {
		setListeners();
		
		
		
	}
	
	 private void setListeners() {
	        // Installed through super, so it skips the override below. It forwards events to the
	        // listeners set through setOnScrollListener before detecting direction.
	        super.setOnScrollListener(new OnScrollListener() {

	            // Top offset and index of the first visible child from the previous onScroll, both
	            // starting at 0.
	            private int oldTop;
	            private int oldFirstVisibleItem;
	            
	            
	            

	            @Override
	            public void onScrollStateChanged(AbsListView view, int scrollState) {
	                if (ListView.this.onScrollListener != null) {
	                    ListView.this.onScrollListener.onScrollStateChanged(view, scrollState);
	                }
	            }

	            @Override
	            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	                if (ListView.this.onScrollListener != null) {
	                    ListView.this.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	                }
	                if(ListView.this.onDetectScrollListener != null) {
	                	onDetectedListScroll(view, firstVisibleItem);
	                }
	            }

	            private void onDetectedListScroll(AbsListView view, int firstVisibleItem) {
	                // With no visible child, top stays 0.
	                View child = view.getChildAt(0);
	                int top = 0;

	                if (child != null) {
	                    top = child.getTop();
	                }

	                // Same first item: a larger top means the content moved down, read as
	                // scrolling up; top going from -20 to -10 fires onUpScrolling, and equal tops
	                // fire nothing.
	                if (firstVisibleItem == oldFirstVisibleItem) {
	                    if (top > oldTop) {
	                    	ListView.this.onDetectScrollListener.onUpScrolling();
	                    } else if (top < oldTop) {
	                    	ListView.this.onDetectScrollListener.onDownScrolling();
	                    }
	                } else {
	                    // A different first item decides by index alone: moving from item 5 to 3
	                    // is up, from 5 to 7 is down.
	                    if (firstVisibleItem < oldFirstVisibleItem) {
	                    	ListView.this.onDetectScrollListener.onUpScrolling();
	                    } else {
	                    	ListView.this.onDetectScrollListener.onDownScrolling();
	                    }
	                }

	                // Saved after every event so the next comparison is against the latest frame.
	                oldTop = top;
	                oldFirstVisibleItem = firstVisibleItem;
	            }
	        });
	    }

	/**
	 * Adds l to a shared set. On the first call that set becomes the listener the direction
	 * detector forwards to, so the detector stays on the base view.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		if (mMultiScrollListener == null) {
			mMultiScrollListener = new MultiScrollListener();
			onScrollListener = mMultiScrollListener;
		}
		// Adding the same listener twice keeps one copy, since the set ignores duplicates.
		mMultiScrollListener.addOnScrollListener(l);
	}
	
	

	/**
	 * Fans each event out to every added listener; HashSet iteration order is unspecified, so
	 * listeners get no guaranteed call order.
	 */
	static class MultiScrollListener implements OnScrollListener {
		private final Set<OnScrollListener> children;

		MultiScrollListener() {
			super();
			children = new HashSet<AbsListView.OnScrollListener>();
		}

		public void addOnScrollListener(OnScrollListener l) {
			children.add(l);
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			for (OnScrollListener child : children) {
				child.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			for (OnScrollListener child : children) {
				child.onScrollStateChanged(view, scrollState);
			}
		}
	}
}
