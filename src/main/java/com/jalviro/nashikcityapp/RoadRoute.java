package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * The route to a tourist spot: a map centred on the spot (extras "latitude", "longitude") with its
 * marker.
 */
public class RoadRoute extends ActionBarActivity {

	private GoogleMap googleMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_road_route);

		LatLng spot = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
		googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		googleMap.addMarker(new MarkerOptions().position(spot)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.navigationicon)));
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(spot, 14));
	}

	public void startActivity(View v) {
		CommonIntents.switchthisIntent(v, this);
	}
}
