package com.jalviro.nashikcityapp;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.jalviro.nashikcityapp.handler.DatabaseManager;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
		// A device starts the app in a new process; Robolectric keeps the classes of the last run,
		// so the database manager set up by a previous run is dropped here.
		try {
			Field instance = DatabaseManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The phone's IMEI (TelephonyManager.getDeviceId), which the old phones gave the app.
		Shadows.shadowOf((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).setDeviceId("000000000000000");
		installPlayServices();
		super.onCreate();
	}

	/**
	 * Google Play services on the device: the services app and the Play Store, at the version the
	 * app's play-services 8.4.0 asks for, signed with the first Google certificate that library
	 * accepts (read from its own table, zzd.zzd.zzafK).
	 */
	private void installPlayServices() {
		try {
			Field table = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
			table.setAccessible(true);
			Method bytes = Class.forName("com.google.android.gms.common.zzd$zza").getDeclaredMethod("getBytes");
			bytes.setAccessible(true);
			Signature google = new Signature((byte[]) bytes.invoke(((Object[]) table.get(null))[0]));
			for (String name : new String[] { GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE,
					GooglePlayServicesUtil.GOOGLE_PLAY_STORE_PACKAGE }) {
				PackageInfo info = new PackageInfo();
				info.packageName = name;
				info.versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
				info.signatures = new Signature[] { google };
				Shadows.shadowOf(getPackageManager()).installPackage(info);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
