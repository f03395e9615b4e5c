package com.jalviro.nashikcityapp;

import android.os.AsyncTask;

import com.jalviro.nashikcityapp.adapter.EContactDetailsAdapter;
import com.jalviro.nashikcityapp.adapter.EContactsHandle;

import java.util.List;

/**
 * OpenAsyncTask is thread for background task for assigning array to adapter
 */
class EContactsDetailsActivity$OpenAsyncTask extends AsyncTask<String, String, List<?>> {
	final EContactsDetailsActivity activity;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	EContactsDetailsActivity$OpenAsyncTask(EContactsDetailsActivity activity){
		this.activity=activity;	
	}

	@Override
	protected List<?> doInBackground(String... params) {
		List<?> result = null;
		try {
			String tag_name = params[0];
			result = activity.open(tag_name);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return result;

	}

	@Override
	protected void onPostExecute(List<?> result) {
		if (activity.file_name.equalsIgnoreCase("cd_catalog.xml")) {
			List<EContactsHandle> result_list = (List<EContactsHandle>) result;
			EContactDetailsAdapter contactDetailsAdapter = new EContactDetailsAdapter(result_list, activity, activity.recList, R.layout.contact_card_list);
			activity.recList.setAdapter(contactDetailsAdapter);
		} else {
			activity.displayCityInfo(result);
		}
	}
}
