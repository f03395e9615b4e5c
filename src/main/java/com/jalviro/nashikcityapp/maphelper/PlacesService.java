package com.jalviro.nashikcityapp.maphelper;

import com.jalviro.nashikcityapp.parser.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Google's Places Details web service about a place: name, vicinity, phone and position.
 */
public class PlacesService {

	private static final String DETAILS_URL = "http://maps.googleapis.com/maps/api/place/details/json";

	private String apiKey;

	public PlacesService(String apiKey) {
		this.apiKey = apiKey;
	}

	/** Throws JSONException when the service has no such place (or gives no answer). */
	public Place findPlacesDetails(String placeId) throws JSONException {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("placeid", placeId));
		params.add(new BasicNameValuePair("key", apiKey));
		JSONObject result = new JSONParser().makeHttpRequest(DETAILS_URL, "GET", params).getJSONObject("result");
		JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
		return new Place(placeId, result.optString("name"), result.optString("vicinity"),
				result.optString("formatted_phone_number"), location.getDouble("lat"), location.getDouble("lng"));
	}
}
