package com.jalviro.nashikcityapp.widget;

/**
 * Which way a list was last scrolled.
 */
public enum ScrollState {
	STOP, UP, DOWN
}
