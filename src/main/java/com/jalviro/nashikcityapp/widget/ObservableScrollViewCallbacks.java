package com.jalviro.nashikcityapp.widget;

/**
 * Told by an ObservableListView of its scrolling and of the touches that start and end it.
 */
public interface ObservableScrollViewCallbacks {

	void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

	void onDownMotionEvent();

	void onUpOrCancelMotionEvent(ScrollState scrollState);
}
