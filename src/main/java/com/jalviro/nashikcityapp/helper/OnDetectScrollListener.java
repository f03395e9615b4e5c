/*
 * Callbacks that report whether scrolling moved up or down.
 */
package com.jalviro.nashikcityapp.helper;

public interface OnDetectScrollListener {
    public void onUpScrolling();

    public void onDownScrolling();
}
