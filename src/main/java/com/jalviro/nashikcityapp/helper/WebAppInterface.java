package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jalviro.nashikcityapp.PaytmActivity;

/**
 * The "Android" object that the site's pages shown in HtmlFragment call from JavaScript.
 */
public class WebAppInterface {

	Activity mActivity;

	public WebAppInterface(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The quick-pay page pays for an existing post: packageUrl ends with the amount. The host
	 * activity gets PaytmActivity's result and closes on RESULT_OK.
	 */
	@JavascriptInterface
	public void payPackage(String packageUrl, int postId, String customerId) {
		Intent intent = new Intent(mActivity, PaytmActivity.class);
		intent.putExtra("package", packageUrl);
		intent.putExtra("post_id", postId);
		intent.putExtra("customer_id", customerId);
		mActivity.startActivityForResult(intent, 1);
	}
}
