package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder fragment containing a simple view.
 */
public class TouristActivity$PlaceholderFragment extends Fragment {


        /**
         * attachToRoot is false because the container adds the returned view itself.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_tourist, container, false);
            
			return rootView;
		}
    }
