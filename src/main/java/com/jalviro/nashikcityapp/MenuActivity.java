package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * The main menu ("title" = "MainMenuLayout"): a tile for each section.
 */
public class MenuActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		setTitle(R.string.title_activity_menu);
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
