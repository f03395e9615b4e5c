/*
 * Stand-in for the Google Maps Android API (a renderer): a camera move, kept as the position the
 * camera ends at.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

	final CameraPosition position;

	CameraUpdate(CameraPosition position) {
		this.position = position;
	}
}
