/*
 * Gives fragment subclasses small helpers that read layout sizes from the host activity and attach
 * a list header. The size helpers return 0 while the fragment has no activity.
 */
package com.jalviro.nashikcityapp.fragments;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import com.jalviro.nashikcityapp.R;

public abstract class BaseFragment  extends Fragment {

        /**
         * Resolves the theme's actionBarSize as whole pixels, or -1 if the attribute has no value.
         * The TypedArray is recycled because the platform pools these arrays.
         */
        protected int getActionBarSize() {
            Activity activity = getActivity();
            int actionBarSize = 0;
            if (activity != null) {
                TypedValue typedValue = new TypedValue();
                int[] attrs = { R.attr.actionBarSize };
                TypedArray values = activity.obtainStyledAttributes(typedValue.data, attrs);
                actionBarSize = values.getDimensionPixelSize(0, -1);
                values.recycle();
            }
            return actionBarSize;
        }

        protected int getScreenHeight() {
            Activity activity = getActivity();
            if (activity == null) {
                return 0;
            }
            return activity.findViewById(android.R.id.content).getHeight();
        }

        protected void setDummyDataWithHeader(ListView lv, View header) {
            lv.addHeaderView(header);
        }
    }
