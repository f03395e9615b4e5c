package com.jalviro.nashikcityapp;

import com.jalviro.nashikcityapp.handler.DatabaseManager;

import org.robolectric.Shadows;

import host.CryptoProvider;
import java.lang.reflect.Field;

/**
 * The host's side of the device, for the tests and the launcher: what the old devices gave the app
 * and Robolectric lacks is set up here before the app's own Application starts.
 */
public class HostApplication extends AnalyticsClass {

	@Override
	public void onCreate() {
		// The old devices' "Crypto" provider (SHA1PRNG), which the app's own file encryption asks for.
		CryptoProvider.install();
		// No Google Play services advertising id service on this device: binding to it fails.
		Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		// A device starts the app in a new process; Robolectric keeps the classes of the last run,
		// so the database manager set up by a previous run is dropped here.
		try {
			Field instance = DatabaseManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		super.onCreate();
	}
}
