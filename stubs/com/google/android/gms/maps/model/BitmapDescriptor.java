/*
 * Stand-in for the Google Maps Android API (a renderer): a marker's icon, kept as what it was made
 * from (a hue of the default marker, or a drawable resource).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final float hue;
	final int resourceId;

	BitmapDescriptor(float hue, int resourceId) {
		this.hue = hue;
		this.resourceId = resourceId;
	}
}
