/*
 * Lists dates as rows showing weekday, day of month and month name, each row supplied as a list of
 * strings in that order. The adapter also marks the selected row. setSelectedPosition only stores
 * the position and does not call notifyDataSetChanged, so visible rows keep their old marking
 * until they are bound again.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;

import java.util.List;

public class SelectDateBaseAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The inflater is static and replaced by each new adapter, while getView inflates through the
	 * application context instead.
	 */
	private static LayoutInflater inflater = null;
	private List<List<String>> _date, _temp_date;
	private int _selectedPosition;

	public SelectDateBaseAdapter(List<List<String>> dates,
			int default_postion, Activity activity) {

		this.activity = activity;
		this._date = dates;
		this._temp_date = _date;
		this._selectedPosition = default_postion;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {

		return _temp_date.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null)
				vi = LayoutInflater.from(activity.getApplicationContext())
						.inflate(R.layout.listrow_date, parent, false);

			TextView fulldate = (TextView) vi.findViewById(R.id.hiddendate);
			TextView dayofweek = (TextView) vi
					.findViewById(R.id.datelistdayofweek);
			TextView dateofmonth = (TextView) vi.findViewById(R.id.datelistday);
			TextView monthname = (TextView) vi
					.findViewById(R.id.datelistmonth);
			View datetextselector = vi.findViewById(R.id.datetextselector);

			// The selector view is visible on every row except the selected one, where it is
			// hidden.
			if (position != _selectedPosition) {
				datetextselector.setVisibility(View.VISIBLE);
			} else {
				datetextselector.setVisibility(View.INVISIBLE);
			}

			List<String> item = _temp_date.get(position);
			// The hidden field holds the whole entry in List.toString form, for example [Mon, 07,
			// Mar].
			fulldate.setText(item.toString());
			// An entry with fewer than three strings throws here. The catch below prints the
			// message, and the row stays partly filled.
			dayofweek.setText(item.get(0));
			dateofmonth.setText(item.get(1));
			monthname.setText(item.get(2));

		} catch (Exception e) {
			System.out.println("getView : " + e.getMessage());
		}
		return vi;
	}

	public void setSelectedPosition(int itemselectedposition) {
		this._selectedPosition = itemselectedposition;
	}

}
