/*
 * Robolectric tests of PlaceDetailsActivity, which shows one place from a parcelled list on a
 * GoogleMap beside the device location, refreshes its texts from the Places service and offers
 * navigation. Each test creates a PlacesServer and calls proxyTo() on it before any activity
 * starts, then stops it afterwards. start() passes three fixed places and the index to show. map()
 * reaches the GoogleMap through the map fragment, and locations() is the location manager the
 * tests feed fixes into. The site rule is settled before the service's details are asserted.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jalviro.nashikcityapp.maphelper.Place;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import places.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class PlaceOnMapTest {

	// Holds the app's tasks until settle(); the screen itself asks only the Places service.
	@Rule public Site site = new Site();
	/**
	 * Created anew for each test. It holds only the details that test registered with put().
	 */
	private PlacesServer places;

	@Before
	public void pointAtPlaces() throws Exception {
		places = new PlacesServer();
		places.proxyTo();
	}

	@After
	public void stopPlaces() {
		places.stop();
	}

	/**
	 * selected indexes the list: 0 Ramkund, 1 Kalaram Temple, 2 Pandavleni Caves.
	 */
	private static PlaceDetailsActivity start(int selected) {
		ArrayList<Place> list = new ArrayList<Place>();
		list.add(new Place("p0", "Ramkund", "Panchavati", "", 20.0076, 73.7921));
		list.add(new Place("p1", "Kalaram Temple", "Panchavati, Nashik", "", 20.0063, 73.7952));
		list.add(new Place("p2", "Pandavleni Caves", "Mumbai Agra Road", "", 19.9416, 73.7480));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceDetailsActivity.class)
				.putParcelableArrayListExtra("place_bundle", list).putExtra("place_selected", selected);
		return Robolectric.buildActivity(PlaceDetailsActivity.class, intent).setup().get();
	}

	private static GoogleMap map(PlaceDetailsActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	private static String text(PlaceDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static LocationManager locations() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	@Test
	public void showsTheSelectedPlaceWithItsDetailsAndNavigates() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(19.9975);
		here.setLongitude(73.7898);
		here.setTime(1000);
		// A last known GPS fix set before start lets the activity place "You are here" at once,
		// without waiting for an update.
		shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// The service gives p1 a longer name, a postcode and a phone number, which replace the
		// parcelled texts after settling.
		places.put("p1", "Shri Kalaram Mandir", "Panchavati, Nashik 422003", "0253 262 1234", 20.0063, 73.7952);

		PlaceDetailsActivity activity = start(1);
		// Before settling, the texts come from the parcelled Place.
		assertEquals("Kalaram Temple", text(activity, R.id.txtplace_name));
		assertEquals("Panchavati, Nashik", text(activity, R.id.txtplace_address));
		GoogleMap map = map(activity);
		List<Marker> markers = map.getMarkers();
		// The device marker is added first and the place marker second.
		assertEquals(2, markers.size());
		assertEquals("You are here", markers.get(0).getTitle());
		assertEquals(new LatLng(19.9975, 73.7898), markers.get(0).getPosition());
		assertEquals("Kalaram Temple", markers.get(1).getTitle());
		assertEquals("Panchavati, Nashik", markers.get(1).getSnippet());
		assertEquals(new LatLng(20.0063, 73.7952), markers.get(1).getPosition());
		CameraPosition camera = map.getCameraPosition();
		assertEquals(new LatLng(20.0063, 73.7952), camera.target);
		// The camera centres on the place at zoom 14 and tilt 10, not on the device.
		assertEquals(14f, camera.zoom, 0);
		assertEquals(10f, camera.tilt, 0);

		site.settle();
		assertEquals("Shri Kalaram Mandir", text(activity, R.id.txtplace_name));
		assertEquals("Panchavati, Nashik 422003", text(activity, R.id.txtplace_address));
		TextView phone = (TextView) activity.findViewById(R.id.txtplace_phone);
		assertEquals(View.VISIBLE, phone.getVisibility());
		assertEquals("0253 262 1234", phone.getText().toString());
		// The phone text carries a tel: link built from the number, spaces included.
		URLSpan[] links = ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class);
		assertEquals("tel:0253 262 1234", links[0].getURL());

		activity.findViewById(R.id.btnnavigation).performClick();
		Intent navigation = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		// The navigation URI is "google.navigation:q=" followed by the place's latitude and
		// longitude.
		assertEquals("google.navigation:q=20.0063,73.7952", navigation.getDataString());

		// From here on, starting an activity with no handler fails, so the second click must fall
		// back to the toast.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnnavigation).performClick();
		assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void waitsForAFixKeepsItsOwnTextsWhenTheServiceHasNoDetailsAndResetsTheMapType() throws Exception {
		// With no last known location, only the place marker exists until a fix arrives.
		PlaceDetailsActivity activity = start(2);
		GoogleMap map = map(activity);
		assertEquals(1, map.getMarkers().size());
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(19.99);
		fix.setLongitude(73.78);
		// The simulated network fix reaches the activity's listener. After settling, "You are
		// here" is added as the second marker.
		shadowOf(locations()).simulateLocation(fix);
		site.settle();
		assertEquals("You are here", map.getMarkers().get(1).getTitle());
		assertEquals(new LatLng(19.99, 73.78), map.getMarkers().get(1).getPosition());
		assertEquals("Pandavleni Caves", text(activity, R.id.txtplace_name));
		// No details are registered for p2, so its own name stays and the empty phone row is
		// hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.txtplace_phone).getVisibility());

		map.setMapType(2);
		// With the map type changed, this click must set it back to normal and start no
		// navigation.
		activity.findViewById(R.id.btnnavigation).performClick();
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutPlayServicesNavigationIsOffAndTheErrorDialogShows() {
		// Removing the Play services package leaves navigation disabled, an error dialog showing
		// and the map without markers.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
		PlaceDetailsActivity activity = start(0);
		assertFalse(activity.findViewById(R.id.btnnavigation).isEnabled());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(map(activity).getMarkers().isEmpty());
	}
}
