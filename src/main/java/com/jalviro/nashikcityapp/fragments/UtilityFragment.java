/*
 * Fragment that only inflates and returns its own layout; it assigns no fields and handles no
 * input.
 */
package com.jalviro.nashikcityapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.nashikcityapp.R;

public class UtilityFragment extends Fragment {
	
	private ActionBarActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Passing null as the parent inflates the layout without reference to the container.
		View rootView = inflater.inflate(R.layout.fragment_layout2, null);  
	    return rootView;  
	}
}
