/*
 * Builds the entries of a category spinner from a JSON string kept in preferences under
 * "Category_JSON". It picks the events, offers or classified array according to the type passed to
 * the constructor. The list is filled once, in the constructor, with a "Select Category"
 * placeholder whose id is "-1" at index 0, and the drop-down hides that placeholder. Parsing also
 * records a parent category, which getParentCategoryDetails returns. Two helpers mark every
 * category id, or every suburb key of a section, as true in the same preference store.
 */
package com.jalviro.nashikcityapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.Category;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CateorySpinnerAdapter extends BaseAdapter {

	private static final String TAG_EVENTS = "events";
	private static final String TAG_OFFERS = "offers";
	private static final String TAG_CLASSIFIED = "classified";
	private static final String TAG_EVENTS_ID = "events_id";
	private static final String TAG_OFFERS_ID = "offers_id";
	private static final String TAG_CLASSIFIED_ID = "classifieds_id";
	private List<Category> category;
	/**
	 * Static, so all instances share it, and each constructor reassigns it.
	 */
	private static LayoutInflater inflater=null;
	private Context c;
	/**
	 * Set only when parsing finishes without a JSONException; otherwise it stays null.
	 */
	private Category parentCategory;


	public CateorySpinnerAdapter(Context c,String paramType) {
		this.c = c;
		// The list is built once here, so later changes to the stored JSON do not reach this
		// adapter.
		category = getCategoriesFRomJSON(paramType);
		inflater = ( LayoutInflater )this.c.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Category> getCategoryNames() {
		return category;
	}

	@Override
	public int getCount() {
		return category.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Category; the Category is at
		// getCategoryNames().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row when one is given and inflates only when there is none.
		if(convertView == null)
			convertView = inflater.inflate(R.layout.spinner_item_for_category,parent,false);

		TextView catName = (TextView) convertView.findViewById(R.id.txtName);
		catName.setText(category.get(position).getName());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);
	}


	// Set height 0 for the first item so it is hidden in the drop-down
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		View view = null;

		// Index 0 is the placeholder added during parsing; a zero-height GONE view keeps it out of
		// the open list, while getView can still show it as the selection.
		if(position == 0)
		{
			//Disabled item, height 0, not visible

			TextView hiddenView = new TextView(c);
			view = hiddenView;
			hiddenView.setHeight(0);
			hiddenView.setVisibility(View.GONE);
		}
		else{
			// Return actual view for other items
			view = super.getDropDownView(position, null, parent);
		}

		parent.setVerticalScrollBarEnabled(false);
		return view;
	}

	private List<Category> getCategoriesFRomJSON(String paramType){

		List<Category> nameOfCategories = new ArrayList<Category>();

		SharedPreferenceManager prefManager = new SharedPreferenceManager(c);
		prefManager.connectDB();
		// The store is opened only around this single read.
		String JSONCategoryHolder = prefManager.getString("Category_JSON"); //get from preferences
		prefManager.closeDB();

		String categoryId;
		// With nothing stored, the result is an empty list without even the placeholder, so
		// getCount returns 0.
		if(JSONCategoryHolder != null ){

			try {
				JSONObject jsonObject = new JSONObject(JSONCategoryHolder);

				// All three arrays are read whatever the type, so if any key is missing the code
				// throws before the placeholder is added and the list stays empty.
				String eventsArrayJSON = jsonObject.getString(TAG_EVENTS);
				String offersArrayJSON = jsonObject.getString(TAG_OFFERS);
				String classifiedArrayJSON = jsonObject.getString(TAG_CLASSIFIED);
				
				JSONArray JobejctArray = null;

				

				// Matching ignores case, and any type other than Events or Offers uses the
				// classified section.
				if(paramType.equalsIgnoreCase("Events")){
					categoryId = jsonObject.getString(TAG_EVENTS_ID);
					JobejctArray = new JSONArray(eventsArrayJSON);
				}else
				if(paramType.equalsIgnoreCase("Offers")){
					categoryId = jsonObject.getString(TAG_OFFERS_ID);
					JobejctArray = new JSONArray(offersArrayJSON);
				}
				else {
					categoryId = jsonObject.getString(TAG_CLASSIFIED_ID);
					JobejctArray = new JSONArray(classifiedArrayJSON);
				}
				// Added first, so real categories start at index 1.
				nameOfCategories.add(new Category("Select Category","-1"));
				for (int i = 0; i < JobejctArray.length(); i++) {
					JSONObject catObject = JobejctArray.getJSONObject(i);
					// Html.fromHtml decodes markup in names, so for example "&amp;" becomes "&".
					String name = Html.fromHtml(catObject.getString("cat_name")).toString();
					String catId = catObject.getString("cat_ID");
					nameOfCategories.add(new Category(name,catId));
				}
				parentCategory = new Category(paramType,categoryId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return nameOfCategories;
	}

	public Category getParentCategoryDetails(){
		return parentCategory;
	}

	public void setPreferenceOfAllCategory(){
		SharedPreferenceManager prefManager = new SharedPreferenceManager(c);
		// The loop includes the placeholder, so the key "-1" is also set to true; the store is
		// opened and closed for each entry.
		for(Category cat : getCategoryNames()){
			prefManager.connectDB();
			prefManager.setBoolean(cat.getID(), true);
			prefManager.closeDB();
		}
	}

	public void setPreferenceOfAllSuburb(String param){

		SharedPreferenceManager prefManager = new SharedPreferenceManager(c);
		String[] suburbs = c.getResources().getStringArray(R.array.suburbs_db);
		int section = 0;

		// Maps the type to a section digit; any other value leaves it at 0.
		if(param.equalsIgnoreCase("events"))
			section = 1;
		else if(param.equalsIgnoreCase("offers"))
			section = 2;
		else if(param.equalsIgnoreCase("classified"))
			section = 3;



		// Starts at 1, so the first suburb entry is skipped. Each key is the section and the index
		// joined as text, so events with i=3 gives "13".
		for(int i=1; i<suburbs.length; i++){
			prefManager.connectDB();
			prefManager.setBoolean(section+""+i, true);
			prefManager.closeDB();
		}
	}
}
