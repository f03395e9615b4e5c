package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.jalviro.nashikcityapp.fragments.TransportFragment;
import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * The main menu ("title" = "MainMenuLayout"): a tile for each section; with "title" = "Transport"
 * it hosts the transport hub (TransportFragment).
 */
public class MenuActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("Transport".equals(getIntent().getStringExtra("title"))) {
			setTitle(R.string.title_activity_transport);
			if (savedInstanceState == null) {
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TransportFragment()).commit();
			}
			return;
		}
		setContentView(R.layout.activity_menu);
		setTitle(R.string.title_activity_menu);
	}

	public void startCityAuto(View view) {
		((TransportFragment) getSupportFragmentManager().findFragmentById(android.R.id.content)).startCityAuto(view);
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
