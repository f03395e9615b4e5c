package com.jalviro.nashikcityapp;

import org.robolectric.Shadows;

import host.CryptoProvider;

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
		super.onCreate();
	}
}
