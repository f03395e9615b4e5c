package com.jalviro.nashikcityapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that LocalLinkMovementMethod tells, through linkHit, whether a touch landed on a link.
 */
public class TextViewFixTouchConsume extends TextView {

	public boolean linkHit;

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
