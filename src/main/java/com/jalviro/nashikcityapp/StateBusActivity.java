package com.jalviro.nashikcityapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.adapter.StateBusBaseAdapter;
import com.jalviro.nashikcityapp.handler.STBusHandle;
import com.jalviro.nashikcityapp.helper.CommonIntents;

import java.util.List;

/**
 * State buses from the routes file (EXTRA_MESSAGE): the list filters by destination as the user
 * types, and a row opens its departures and arrivals in DetailedRoute.
 */
public class StateBusActivity extends ActionBarActivity {

	public final static String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	String file_name;
	ListView listView;
	EditText search_destination;
	StateBusBaseAdapter adapter;
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_state_bus);
		setTitle(getIntent().getStringExtra("title"));
		file_name = getIntent().getStringExtra(EXTRA_MESSAGE);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent route_detail = new Intent(StateBusActivity.this, DetailedRoute.class);
				route_detail.putExtra("activity", "STBUs");
				route_detail.putExtra("route_name", ((TextView) view.findViewById(R.id.route_text)).getText().toString());
				route_detail.putExtra("route_departure", ((TextView) view.findViewById(R.id.departure)).getText().toString());
				route_detail.putExtra("route_stand", ((TextView) view.findViewById(R.id.leaves_from)).getText().toString());
				route_detail.putExtra("route_arrival", ((TextView) view.findViewById(R.id.arrival)).getText().toString());
				startActivity(route_detail);
			}
		});

		search_destination = (EditText) findViewById(R.id.search_destination);
		search_destination.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (adapter != null)
					adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		new OpenAsyncTask().execute();
	}

	class OpenAsyncTask extends AsyncTask<String, String, List<STBusHandle>> {

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(StateBusActivity.this);
			pDialog.setMessage("Loading ...");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected List<STBusHandle> doInBackground(String... params) {
			STBusHandle st = new STBusHandle("", file_name, StateBusActivity.this);
			List<STBusHandle> stuff = st.fetchXML();
			// Busy-wait on the parser flag, as CityBusTimeFragment does.
			while (st.parsingComplete) ;
			return stuff;
		}

		@Override
		protected void onPostExecute(List<STBusHandle> stuff) {
			pDialog.dismiss();
			adapter = new StateBusBaseAdapter(stuff, StateBusActivity.this);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A load still running when the screen goes closes its dialog with it.
		if (pDialog != null)
			pDialog.dismiss();
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
