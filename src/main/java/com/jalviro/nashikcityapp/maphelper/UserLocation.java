package com.jalviro.nashikcityapp.maphelper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

/**
 * Finds where the user is: the newest last known fix of the enabled providers, else the first
 * update one of them gives. With no provider enabled the result gets null.
 */
public class UserLocation {

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	public boolean getLocation(Context context, final LocationResult result) {
		final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = lm.getProviders(true);
		Location best = null;
		for (String provider : providers) {
			Location last = lm.getLastKnownLocation(provider);
			if (last != null && (best == null || last.getTime() > best.getTime()))
				best = last;
		}
		if (best != null || providers.isEmpty()) {
			result.gotLocation(best);
			return best != null;
		}
		LocationListener listener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				lm.removeUpdates(this);
				result.gotLocation(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		for (String provider : providers)
			lm.requestLocationUpdates(provider, 0, 0, listener);
		return true;
	}
}
