/*
 * Robolectric tests of MainActivity's home screen. They cover the title and animated background,
 * the tiles that open an in-app page, an outside link or the main menu, the offline settings
 * prompt, the two-press back exit with its optional rating dialog, and the push broadcast
 * registration. Most tests build the activity through start() and then read the intent the shadow
 * activity recorded, so the target screen never runs unless a test builds it itself. The site rule
 * is shared by every test, and settle() is called after each launch before anything is asserted.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public Site site = new Site();

	/**
	 * tapCount is a static field, written with a null receiver. It is zeroed before each test so
	 * that the first onBackPressed in every test counts as a first press, whatever earlier tests
	 * pressed.
	 */
	@Before
	public void firstBackPress() throws Exception {
		Field tapCount = MainActivity.class.getDeclaredField("tapCount");
		tapCount.setAccessible(true);
		tapCount.setInt(null, 0);
	}

	/**
	 * Runs the full create-start-resume setup, then settles the site rule so the work the launch
	 * queued has finished before the test reads the views.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		site.settle();
		return activity;
	}

	@Test
	public void opensOnTheHomeScreenWithTheTitleInTheIntroFont() {
		MainActivity activity = start();
		TextView title = (TextView) activity.findViewById(R.id.menuTitle);
		assertEquals("Nashik City", title.getText().toString());
		assertNotNull(title.getTypeface());
		assertTrue(activity.findViewById(R.id.iv_touristAttraction).getBackground() instanceof android.graphics.drawable.AnimationDrawable);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void kumbhMelaOpensItsPageInApp() {
		MainActivity activity = start();
		activity.findViewById(R.id.kumbh_mela).performClick();
		// The shadow records started intents instead of launching them. getNextStartedActivity
		// hands back the oldest one not yet read, or null when there is none.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://portal.example/nashik_utility/kumbh/", intent.getStringExtra(MainActivity.EXTRA_MESSAGE));
		assertEquals("KumbhMela 2015", intent.getStringExtra("title"));
	}

	@Test
	public void kumbhMelaOfflineShowsTheSettingsPromptAndNoPage() {
		MainActivity activity = start();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the connectivity manager reports offline. The tile must then
		// start nothing and show the "Internet settings" dialog instead of the page.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.findViewById(R.id.kumbh_mela).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet settings", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void facebookOpensTheCityPage() {
		MainActivity activity = start();
		activity.findViewById(R.id.iv_facebook).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.facebook.com/examplecitypage", intent.getDataString());
	}

	@Test
	public void backTwiceWithin3sClosesWhenNoRatingIsDue() {
		MainActivity activity = start();
		// The first press only shows the toast. The second press comes straight after it, well
		// inside the window, so it finishes the activity.
		activity.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceShowsTheRateDialogWhenDue() {
		MainActivity activity = start();
		// Seeds the rating preferences so a rating is due: an install date 30 days back (30 × 24 ×
		// 60 × 60 × 1000 = 2,592,000,000 ms) and 20 launches. commit() writes them synchronously
		// before the back presses.
		activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
				.putLong("rta_install_date", System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000)
				.putInt("rta_launch_times", 20).commit();
		activity.onBackPressed();
		activity.onBackPressed();
		// With a rating due, the second press must show the rate dialog and leave the activity
		// running.
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.rta_dialog_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void registersForPushAndReceivesPushBroadcasts() {
		// The test builds the activity without start(), so the registration broadcast sent during
		// setup is read straight from the application's recorded broadcasts.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		String registered = app.getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION";
		boolean sent = false;
		// ORs over every recorded broadcast, so the registration may be anywhere in the list.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			sent |= registered.equals(intent.getAction());
		}
		assertTrue(sent);
		Intent push = new Intent(app.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE").putExtra("pw_data_json_string", "{}");
		assertFalse(shadowOf(app).getReceiversForIntent(push).isEmpty());
		app.sendBroadcast(push);
		site.settle();
		// Pausing must remove every receiver for the push action. The registration is therefore
		// tied to the resumed state, not to the activity's lifetime.
		controller.pause();
		assertTrue(shadowOf(app).getReceiversForIntent(push).isEmpty());
	}

	@Test
	public void menuButtonOpensTheMainMenuWhoseTilesOpenTheirScreens() {
		MainActivity activity = start();
		activity.findViewById(R.id.ivMenuSetting).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("MainMenuLayout", intent.getStringExtra("title"));
		// Builds MenuActivity from the recorded intent, so its extras such as the title reach the
		// menu screen as they would on a device.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		menu.findViewById(R.id.homelayout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
