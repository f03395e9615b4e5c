package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.jalviro.nashikcityapp.fragments.CityBusTimeFragment;
import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * City bus or auto routes: hosts CityBusTimeFragment with the routes file (EXTRA_MESSAGE) and the
 * title ("title"), which also picks bus or auto mode.
 */
public class CityBus_AutoActivity extends ActionBarActivity {

	public final static String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, CityBusTimeFragment.newInstance(getIntent().getStringExtra(EXTRA_MESSAGE), title))
					.commit();
		}
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
