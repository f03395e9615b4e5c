/*
 * Fills list rows with classified listings, one row per Classified, showing its id, a plain-text
 * description cut to 250 characters, a tappable phone link and a title cut to 80 characters. The
 * list passed in is kept by reference, so add appends to the caller's list and then refreshes the
 * view.
 */
package com.jalviro.nashikcityapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.handler.RSSClassifiedHandler;
import com.jalviro.nashikcityapp.helper.Classified;

import java.util.List;

import org.jsoup.Jsoup;

public class ClassifiedBaseAdapter extends BaseAdapter{

	private Activity activity;
	private List<Classified> temp_events_list;
	/**
	 * Static, so all instances share it, and each constructor reassigns it.
	 */
	private static LayoutInflater inflater=null;
	Classified item;
	private List<Classified> parameter_events_list;
	private RSSClassifiedHandler rdb;

	public ClassifiedBaseAdapter(List<Classified> temp_list,
			Activity parameter_activity, boolean flag) {
		activity = parameter_activity;
		parameter_events_list = temp_list;
		temp_events_list = temp_list;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rdb = new RSSClassifiedHandler(activity);

	}

	@Override
	public int getCount() {
		return temp_events_list.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}



	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		View view = vi;
		// Any exception while binding is printed, and the row is returned filled only as far as
		// binding got.
		try{
		if(vi == null)
		{
			view = inflater.inflate(R.layout.classified_list_item, parent, false);
		}

		TextView idText, title, contact, details;
		idText = (TextView) view.findViewById(R.id.cls_id);
		title = (TextView) view.findViewById(R.id.cls_title);
		details = (TextView) view.findViewById(R.id.cls_details);
		contact = (TextView) view.findViewById(R.id.cls_contact);

		item = temp_events_list.get(position);
		
		idText.setText(Integer.toString(item.get_id()));
		
		
		/* description */
		String detailsText = null, tempStr = null;
		tempStr = item.get_description();
		// Jsoup strips HTML tags so that only the text is shown.
		detailsText = Jsoup.parse(tempStr).text();
		// A 300-character text becomes its first 250 characters plus "..", and a text of exactly
		// 250 characters also gets "..".
		detailsText = detailsText.length() >= 250 ? detailsText.substring(0,250)+".." : detailsText;
		details.setText(detailsText);
		String dialNumber = item.get_contact();
		// Wrapped in a tel: link; the LinkMovementMethod set next makes the link respond to taps.
		tempStr = "<a href=\"tel:"+dialNumber+"\">"+dialNumber+"</a>";
		contact.setMovementMethod(LinkMovementMethod.getInstance());
		contact.setText(Html.fromHtml(tempStr));
		
		/* title, shortened to 80 characters */
		tempStr = item.get_title();
		tempStr = tempStr.length() >= 80 ? tempStr.substring(0,80)+".." : tempStr;
		title.setText(tempStr);
		
		// On API 8 to 10 the Hindi font is loaded from assets again for every row that is bound.
		if((Build.VERSION.SDK_INT >= 8) && (Build.VERSION.SDK_INT <= 10)){
			Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "DroidHindi.ttf");
			title.setTypeface(myTypeface);
			details.setTypeface(myTypeface);
			contact.setTypeface(myTypeface);
		}
		}catch(Exception ex){
			System.out.println("getView : "+ex.getMessage());
		}
		return view;
	}
	
	public void add(Classified object)
    {
		// Appends to the caller's list, which also backs getCount, and then redraws.
		temp_events_list.add(object);
        notifyDataSetChanged();
    }

}
