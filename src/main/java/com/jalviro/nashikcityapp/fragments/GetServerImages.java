/*
 * Background task that, for each stored item of the fragment's category, cuts an image path out of
 * the item's link and writes it as that item's image_src. On the UI thread it then runs the
 * fragment's getFileList cleanup and enables swipe refresh again. The fragment's activity and
 * category are read on the background thread, so both must already be set.
 */
package com.jalviro.nashikcityapp.fragments;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.jalviro.nashikcityapp.handler.RSSDatabaseHandler;
import com.jalviro.nashikcityapp.helper.RSSItem;

import java.util.List;

class GetServerImages extends AsyncTask<String, String, String> {

	/** The rdb. */
	private RSSDatabaseHandler rdb;

	final EventsTodayFragments fragment;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected String doInBackground(String... params) {
		rdb = new RSSDatabaseHandler(fragment.activity);
		List<RSSItem> listItem = rdb.getTitle(fragment.category);

		String file_url = "";
		for (RSSItem item : listItem) {
			String content = "";

			try {

				// The cut starts 13 characters after the first ".com"; with no ".com", indexOf
				// gives -1 and the cut starts at index 12. Anything from a '?' onward is then
				// dropped.
				content = item.getLink().substring(
						item.getLink().indexOf(".com") + 13);

				if (content.contains("?")) {

					content = content.substring(0, content.indexOf("?"));

				}

			} catch (Exception img_ex) {

				// If a link cannot be parsed, nothing is written for this item.
				content = "";
			}

			
			
			ContentValues valuesSes = new ContentValues();
			
			// Items whose link yields an empty path keep their previous image_src.
			if(content.length() > 0 && item.getLink().length() > 0){

			
			
			valuesSes.put("image_src", content);
			rdb.updateItem_Image(valuesSes, item.getTitle());
			}
			
			
			file_url = content;

		}

		
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		fragment.getFileList();
		
		fragment.swipeLayout.setEnabled(true);
	}
	
	GetServerImages(EventsTodayFragments fragment) {
		super();
		this.fragment = fragment;
	}

}
