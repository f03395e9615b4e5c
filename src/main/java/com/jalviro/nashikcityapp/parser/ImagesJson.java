package com.jalviro.nashikcityapp.parser;

import android.content.Context;

import com.jalviro.nashikcityapp.handler.ImageHandler;
import com.jalviro.nashikcityapp.helper.ImageAttraction;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the list of tourist attraction images, {"success":1,"images":[{"image_id","image_name"}]},
 * and stores it in place of the old one in ImageHandler.
 */
public class ImagesJson {

	private static final String TAG_SUCCESS = "success";
	private static final String TAG_IMAGES = "images";
	private static final String TAG_IMAGE_ID = "image_id";
	private static final String TAG_IMAGE_NAME = "image_name";

	private Context context;

	public ImagesJson(Context context) {
		this.context = context;
	}

	/**
	 * Returns the number of images stored, or 0 when the list could not be had (the old one stays).
	 */
	public int add_items_db(String url) {
		JSONObject json = new JSONParser().makeHttpRequest(url, "GET", new ArrayList<NameValuePair>());
		try {
			if (json.getInt(TAG_SUCCESS) != 1)
				return 0;
			JSONArray images = json.getJSONArray(TAG_IMAGES);
			ImageHandler imgHandler = new ImageHandler(context);
			imgHandler.getWritableDatabase().delete("imagetab", null, null);
			for (int i = 0; i < images.length(); i++) {
				JSONObject image = images.getJSONObject(i);
				imgHandler.addImage(new ImageAttraction(image.getInt(TAG_IMAGE_ID), image.getString(TAG_IMAGE_NAME)));
			}
			return images.length();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
