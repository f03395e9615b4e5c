package com.jalviro.nashikcityapp.helper;

import android.app.Activity;

/**
 * The "Android" object that the site's pages shown in HtmlFragment call from JavaScript.
 */
public class WebAppInterface {

	Activity mActivity;

	public WebAppInterface(Activity activity) {
		mActivity = activity;
	}
}
