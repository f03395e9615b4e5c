/*
 * Wraps HTML text beside an image by giving the text a leading margin span sized from the measured
 * image. It then removes the layout rule that kept the text to the image's right. tryFlowText does
 * nothing unless the static check found API level 8 or above.
 */
package com.jalviro.nashikcityapp.helper;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class FlowTextHelper {


	@SuppressLint("NewApi")
	static public void tryFlowText(String text, View imageView, TextView textView, Display display)
	{
		if ( sNewClassAvailable )
		{
			imageView.measure(display.getWidth(), display.getHeight());

			int iHeight = imageView.getMeasuredHeight();
			int imgWidth = imageView.getMeasuredWidth();

			// number of text lines that fit beside the image
			int lineCount  = Math.round(iHeight / textView.getPaint().getTextSize());
		
			// The cast relies on Html.fromHtml returning a SpannableStringBuilder.
			SpannableStringBuilder ssb = (SpannableStringBuilder) Html.fromHtml(text);

			ssb.setSpan(new MyLeadingMarginSpan2(lineCount, imgWidth), 0,
					ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			textView.setText(ssb);

			// Clear the RIGHT_OF rule so the text can wrap around the image.
			 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams(); 
			 int[] rules1 = lp.getRules(); 
			 // getRules returns the params' own array, so setting this entry to 0 changes lp
			 // directly.
			 rules1[RelativeLayout.RIGHT_OF] = 0; 
		}
	}

	/**
	 * Set once when the class loads; an SDK_INT below 8 leaves it false.
	 */
	private static boolean sNewClassAvailable;
	static 
	{
		int sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);
		if ( sdkVersion >= 8 )
			sNewClassAvailable = true;
	}
}
