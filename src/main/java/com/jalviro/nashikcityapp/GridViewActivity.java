package com.jalviro.nashikcityapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import com.jalviro.nashikcityapp.adapter.GridViewImageAdapter;
import com.jalviro.nashikcityapp.handler.ImageHandler;
import com.jalviro.nashikcityapp.helper.AppConstant;
import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * The gallery: a grid of the tourist attraction images listed in ImageHandler. Tapping one opens
 * FullScreenViewActivity at its position.
 */
public class GridViewActivity extends ActionBarActivity {

	private GridView gridView;
	private GridViewImageAdapter adapter;
	private int columnWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);

		gridView = (GridView) findViewById(R.id.grid_view);
		InitilizeGridLayout();
		adapter = new GridViewImageAdapter(GridViewActivity.this, columnWidth,
				new ImageHandler(this).getAllImages());
		gridView.setAdapter(adapter);
	}

	// NUM_OF_COLUMNS columns of equal width, GRID_PADDING dp apart
	private void InitilizeGridLayout() {
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				AppConstant.GRID_PADDING, getResources().getDisplayMetrics());
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		columnWidth = (int) ((outMetrics.widthPixels - ((AppConstant.NUM_OF_COLUMNS + 1) * padding)) / AppConstant.NUM_OF_COLUMNS);

		gridView.setNumColumns(AppConstant.NUM_OF_COLUMNS);
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}

	public void startActivity(View v) {
		CommonIntents.switchthisIntent(v, this);
	}
}
