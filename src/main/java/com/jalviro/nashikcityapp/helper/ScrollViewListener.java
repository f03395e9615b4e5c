/*
 * Callback receiving an ObservableScrollView's new and old scroll positions.
 */
package com.jalviro.nashikcityapp.helper;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
