/*
 * Shows a dialog that lists phone numbers as tappable tel: links, with a single dismiss button.
 * The numbers are kept from the constructor and turned into HTML only in onCreate, so the list
 * must be filled before the dialog is first shown.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.R;

import java.util.List;

public class CustomDialogClass extends Dialog implements android.view.View.OnClickListener {

	public Dialog d;
	public Button no;
	public Activity c;
	private TextView tv;
	private LinearLayout ll;
	private List<String> items;

	public CustomDialogClass(Activity a, List<String> numbers) {
		super(a);
		this.c = a;
		this.items = numbers;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.dialog_advertisers_btn_no:
			dismiss();
			break;
		default:
			break;
		}
		// This call runs for every click routed here, so any view using this listener closes the
		// dialog, not only the no button.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_advertisers);

		no = (Button) findViewById(R.id.dialog_advertisers_btn_no);
		no.setOnClickListener(this);

		tv = (TextView) findViewById(R.id.dialog_advertisers_listview);

		// Each number becomes a clickable tel: link on its own line
		String text = "";			
		for (int i = 0; i < items.size(); i++) {
			// For the list ["111","222"] the loop builds " <a href="tel:111">111</a><br/> <a
			// href="tel:222">222</a>"; an empty list leaves the text empty.
			text+=" "+"<a href=\"tel:"+items.get(i)+"\">"+items.get(i)+"</a>"; 
			if(i != (items.size()-1)){
				text+="<br/>";
			}
		}
		tv.setText(Html.fromHtml(text));
		// Without LinkMovementMethod the anchors render, but taps on them do nothing.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
	}


}
