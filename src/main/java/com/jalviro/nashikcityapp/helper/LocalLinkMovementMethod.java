/*
 * Lets taps on clickable spans inside a TextView fire and highlight those spans, while other
 * touches fall through to the default text scrolling handler. getInstance hands out one lazily
 * created shared instance. onTouchEvent maps each press or release into layout coordinates, looks
 * up spans at that character offset, and on a hit also flags a TextViewFixTouchConsume widget. The
 * boolean it returns tells the caller whether the event counted as a link touch.
 */
package com.jalviro.nashikcityapp.helper;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod
{
    /**
     * Created on the first getInstance call and reused for every widget after that.
     */
    static LocalLinkMovementMethod sInstance;

    public static LocalLinkMovementMethod getInstance()
    {
        if (sInstance == null)
            sInstance = new LocalLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        boolean linkHit = false;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
        {
            // Converts the touch from view coordinates to text-layout coordinates by removing
            // padding and adding the scroll offset; e.g. y=120 with top padding 20 and a scroll of
            // 300 gives layout y=400.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range at off returns every ClickableSpan covering that character; only
            // the first one is acted on.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0)
            {
                linkHit = true;
                // Release fires the click, while press only selects the span's range so it shows
                // as highlighted until the release.
                if (action == MotionEvent.ACTION_UP)
                {
                    link[0].onClick(widget);
                }
                else if (action == MotionEvent.ACTION_DOWN)
                {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }

                // Tell the text view that the touch landed on a link
                if (widget instanceof TextViewFixTouchConsume)
                    ((TextViewFixTouchConsume)widget).linkHit = true;
            }
            else
            {
                // A press or release off any link clears the highlight and lets Touch scroll, but
                // still reports false.
                linkHit = false;
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
            }
        }
        else
        {
            // Moves and cancels go straight to Touch, and its result is returned as is.
            linkHit = Touch.onTouchEvent(widget, buffer, event);
        }

        return linkHit;
    }
}
