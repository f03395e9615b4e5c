/*
 * Turns a click on a shared tile into a screen change. switchthisIntent reads the clicked view's
 * id and builds the Intent with the extras that screen expects. Except for home, main menu,
 * advertise and send, it first logs a Flurry event through logEvent. It then starts the activity.
 * capitalizeString only forwards to DetailedRoute.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.jalviro.nashikcityapp.ClassifiedsActivity;
import com.jalviro.nashikcityapp.CityBus_AutoActivity;
import com.jalviro.nashikcityapp.ContactUsActivity;
import com.jalviro.nashikcityapp.DetailedRoute;
import com.jalviro.nashikcityapp.EmergencyContactsActivity;
import com.jalviro.nashikcityapp.EventsActivity;
import com.jalviro.nashikcityapp.MainActivity;
import com.jalviro.nashikcityapp.MenuActivity;
import com.jalviro.nashikcityapp.MovieDramaActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.ShareDetailsForm;
import com.jalviro.nashikcityapp.TouristActivity;


/**
 * Opens the screen a tile stands for (home screen, main menu and the footer of every screen),
 * chosen by the tile's id, and logs the tile's Flurry event.
 */
public class CommonIntents {

	/**
	 * These are the extra keys under which the classifieds and events screens get their message
	 * and top category. Changing a value here changes the key those screens must read.
	 */
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	public static final String TOP_CATEGORY = "com.example.democityapp.TOPCATEGORY";

	public static void switchthisIntent(View view, Activity activity) {
		// Stays null for an id that matches no case, and the check at the end then starts nothing.
		Intent intent = null;
		switch (view.getId()) {
		case R.id.homelayout:
			intent = new Intent(activity, MainActivity.class);
			// CLEAR_TOP goes back to a MainActivity already in the task and closes the screens
			// above it, instead of stacking a second home screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			break;
		case R.id.main_menu:
			intent = new Intent(activity, MenuActivity.class);
			// main_menu and transport both open MenuActivity and differ only in this "title" extra
			// ("MainMenuLayout" or "Transport").
			intent.putExtra("title", "MainMenuLayout");
			break;
		case R.id.aboutus:
			logEvent(activity, R.string.flury_event_aboutus_clicked);
			intent = new Intent(activity, ContactUsActivity.class);
			break;
		case R.id.advertise:
			// advertise and send both open ShareDetailsForm; the fragment_xml extra ("advertise"
			// or "events_offers") tells the two forms apart.
			intent = new Intent(activity, ShareDetailsForm.class);
			intent.putExtra("fragment_xml", "advertise");
			intent.putExtra("title", activity.getString(R.string.advertise_with_us));
			break;
		case R.id.send:
			intent = new Intent(activity, ShareDetailsForm.class);
			intent.putExtra("fragment_xml", "events_offers");
			intent.putExtra("title", activity.getString(R.string.sharethings));
			break;
		case R.id.moviedrama:
			logEvent(activity, R.string.flury_event_moviedrama_clicked);
			intent = new Intent(activity, MovieDramaActivity.class);
			break;
		case R.id.classifieds:
			logEvent(activity, R.string.flury_event_classified_clicked);
			intent = new Intent(activity, ClassifiedsActivity.class);
			// Classifieds send "Classified" and "TopOffers". Events, offers and bookmarks send the
			// same word in both extras, e.g. "Offers" and "Offers".
			intent.putExtra(EXTRA_MESSAGE, "Classified");
			intent.putExtra(TOP_CATEGORY, "TopOffers");
			break;
		case R.id.events:
			logEvent(activity, R.string.flury_event_events_clicked);
			intent = new Intent(activity, EventsActivity.class);
			intent.putExtra(EXTRA_MESSAGE, "Events");
			intent.putExtra(TOP_CATEGORY, "Events");
			break;
		case R.id.offers:
			logEvent(activity, R.string.flury_event_offers_clicked);
			intent = new Intent(activity, EventsActivity.class);
			intent.putExtra(EXTRA_MESSAGE, "Offers");
			intent.putExtra(TOP_CATEGORY, "Offers");
			break;
		case R.id.bookmark_item:
			logEvent(activity, R.string.flury_event_bookmark_clicked);
			intent = new Intent(activity, EventsActivity.class);
			intent.putExtra(EXTRA_MESSAGE, "bookmark");
			intent.putExtra(TOP_CATEGORY, "bookmark");
			break;
		case R.id.emergencycontacts:
			logEvent(activity, R.string.flury_event_emergencycontacts_clicked);
			intent = new Intent(activity, EmergencyContactsActivity.class);
			// Emergency contacts and about city share EmergencyContactsActivity and differ only in
			// file_name. One is a literal file name; the other comes from a string resource.
			intent.putExtra("file_name", "cd_catalog.xml");
			break;
		case R.id.aboutcity:
			logEvent(activity, R.string.flury_event_aboutcity_clicked);
			intent = new Intent(activity, EmergencyContactsActivity.class);
			intent.putExtra("file_name", activity.getString(R.string.eabout_xml));
			break;
		case R.id.transport:
			logEvent(activity, R.string.flury_event_transport_clicked);
			intent = new Intent(activity, MenuActivity.class);
			intent.putExtra("title", "Transport");
			break;
		case R.id.ruppe_taxi:
			logEvent(activity, R.string.flury_event_auto_clicked);
			intent = new Intent(activity, CityBus_AutoActivity.class);
			// For auto routes the XML file name travels under EXTRA_MESSAGE, not under a file_name
			// key.
			intent.putExtra(EXTRA_MESSAGE, "autoroutes.xml");
			intent.putExtra("title", "Auto Routes");
			break;
		case R.id.tourism:
			logEvent(activity, R.string.flury_event_tourism_clicked);
			intent = new Intent(activity, TouristActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	private static void logEvent(Activity activity, int eventName) {
		// Flurry gets the resource's text, not its id, so editing the string resource renames the
		// logged event.
		FlurryAgent.logEvent(activity.getResources().getString(eventName));
	}

	/**
	 * The same capitalisation as the app's screens: see DetailedRoute.capitalizeString.
	 */
	public static String capitalizeString(String string) {
		return DetailedRoute.capitalizeString(string);
	}
}
