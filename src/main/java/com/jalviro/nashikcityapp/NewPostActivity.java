package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import com.jalviro.nashikcityapp.adapter.CateorySpinnerAdapter;
import com.jalviro.nashikcityapp.helper.CommonIntents;

/**
 * A new post for the section in "category": its category and package (amount), then the payment
 * in PaytmActivity, which creates the post. Closes once the payment screen is finished with.
 */
public class NewPostActivity extends ActionBarActivity {

	Spinner spinnerCategory;
	Spinner spinnerPackage;
	CateorySpinnerAdapter categoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_post);
		categoryAdapter = new CateorySpinnerAdapter(this, getIntent().getStringExtra("category"));
		spinnerCategory = (Spinner) findViewById(R.id.category);
		spinnerCategory.setAdapter(categoryAdapter);
		spinnerPackage = (Spinner) findViewById(R.id.package_list);
	}

	public void callThisIntent(View view) {
		// Position 0 is the adapter's hidden "Select Category" entry.
		int position = spinnerCategory.getSelectedItemPosition();
		if (position < 1) {
			Toast.makeText(this, R.string.select_category, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, PaytmActivity.class);
		intent.putExtra("package_entered", Integer.parseInt(spinnerPackage.getSelectedItem().toString()));
		intent.putExtra("category_id", categoryAdapter.getCategoryNames().get(position).getID());
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
			finish();
	}

	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, this);
	}
}
