/*
 * Shows a fixed screen of city topic buttons and opens a detail screen for the one that was
 * clicked. getData works out the target activity and its extras from the clicked view's id. It
 * uses the activity stored in onCreateView, so the view must already have been created.
 */
package com.jalviro.nashikcityapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.nashikcityapp.EContactsDetailsActivity;
import com.jalviro.nashikcityapp.GridViewActivity;
import com.jalviro.nashikcityapp.R;

public class EmergencyContactsFragment extends Fragment {
	private ActionBarActivity activity;
	public EmergencyContactsFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(
				R.layout.emergency_contacts, null);
		// Saved for getData, which builds its intents with this activity.
		activity = (ActionBarActivity) getActivity();
		return v;


	}

	public void getData(View v) {
		try {
			Intent i = null;
			String tag_name = "";
			String title = "";

			// Each topic button sets its own tag_name and title; places to visit opens
			// GridViewActivity, and any other id opens the details screen with empty tag_name and
			// title.
			switch (v.getId()) {
			case R.id.btn_currentLocation:
				tag_name = "introduction";
				title = "Nashik City";
				i = new Intent(activity,
						EContactsDetailsActivity.class);
				break;

			case R.id.btn_history:
				tag_name = "history";
				title = "History";
				i = new Intent(activity,
						EContactsDetailsActivity.class);
				break;

			case R.id.btn_mythology:
				tag_name = "mythology";
				title = "Mythology";
				i = new Intent(activity,
						EContactsDetailsActivity.class);
				break;

			case R.id.btn_kumbhmela:
				tag_name = "kumbhmela";
				title = "Kumbh Mela";
				i = new Intent(activity,
						EContactsDetailsActivity.class);
				break;

			case R.id.btn_places_to_visit:

				i = new Intent(activity, GridViewActivity.class);
				break;

			default:
				i = new Intent(activity,
						EContactsDetailsActivity.class);
				break;
			}

			// Every intent carries the same file_name resource, whatever the target is.
			i.putExtra("tag_name", tag_name);
			i.putExtra("title", title);
			i.putExtra("file_name", getString(R.string.eabout_xml));
			startActivity(i);


		} catch (Exception e) {

		}
	}

}
