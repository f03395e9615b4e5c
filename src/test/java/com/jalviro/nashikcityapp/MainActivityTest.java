package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnTheHomeScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.menuTitle);
		assertEquals("Nashik City", title.getText().toString());
		assertNotNull(title.getTypeface());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.events).getVisibility());
	}
}
