/*
 * An object of six private fields set once by the public constructor, with getters only.
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds a Place by reading them
 * back in that order through the private Parcel constructor.
 */
package com.jalviro.nashikcityapp.maphelper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place on the map: its Google place id, name, vicinity (address), position and phone number.
 * Parcelable, so a list of places goes to PlaceDetailsActivity in its intent.
 */
public class Place implements Parcelable {

	private String placeID;
	private String name;
	private String vicinity;
	private String contactnumber;
	private double latitude;
	private double longitude;

	public Place(String placeID, String name, String vicinity, String contactnumber, double latitude, double longitude) {
		this.placeID = placeID;
		this.name = name;
		this.vicinity = vicinity;
		this.contactnumber = contactnumber;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private Place(Parcel in) {
		// The reads must mirror writeToParcel exactly: four strings, then latitude, then
		// longitude. Reordering either side moves values into the wrong fields, e.g. name into
		// placeID.
		this(in.readString(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble());
	}

	public String getPlaceID() {
		return placeID;
	}

	public String getName() {
		return name;
	}

	public String getVicinity() {
		return vicinity;
	}

	public String getContactnumber() {
		return contactnumber;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors; every field is a string or a double.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(placeID);
		dest.writeString(name);
		dest.writeString(vicinity);
		dest.writeString(contactnumber);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	/**
	 * Android looks up this field by name when unparcelling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {

		@Override
		public Place createFromParcel(Parcel in) {
			return new Place(in);
		}

		@Override
		public Place[] newArray(int size) {
			return new Place[size];
		}
	};
}
