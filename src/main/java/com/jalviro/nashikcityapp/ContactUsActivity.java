/*
 * Shows a contact screen whose buttons share callThisIntent, which picks an action by the clicked
 * view's id: a phone dialer, a web page, or an email chooser. onCreate also renders a "Powered by"
 * line as a tappable HTML link.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalviro.nashikcityapp.helper.CommonIntents;

public class ContactUsActivity extends ActionBarActivity {
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	private TextView txtAboutHtml;
	
	public void callThisIntent(View view){
		Intent intent = null;

		// Any exception thrown while starting an activity, such as no app being able to handle the
		// intent, is dropped, so the click silently does nothing.
		try{
		switch (view.getId()) {
		case R.id.btnContactCall:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:5550100"));
			startActivity(intent);
			break;
		case R.id.btnContactFacebook:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampleorg")));
			break;
		case R.id.BtnContactMail:
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/html");
			// Limits the intent to that one package, so only that app can take it.
			intent.setPackage("com.google.android.gm");
			String[] email = {"info@mail.example"};
		    intent.putExtra(Intent.EXTRA_EMAIL, email);
		    // This second setType replaces "text/html", so the intent goes out as message/rfc822.
		    intent.setType("message/rfc822");
		    startActivity(Intent.createChooser(intent, "Choose an Email client :"));
			break;
		default:
			break;
		}
		}catch(Exception e){
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.custom_activity_contactus);
		txtAboutHtml = (TextView) findViewById(R.id.txtAboutHtml);
		txtAboutHtml.setText(Html.fromHtml(new StringBuilder().append("<p>Powered by:&nbsp;<a " +
				"href=\"")
				.append("http://vendor.example/").append("\">")
				.append("Example Studio")
				.append("</a></p>").toString()));
		// Without this movement method the anchor would render as text but taps would not open it.
		txtAboutHtml.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating any menu resource, so the options menu has no items.
		return true;
	}

	/** Switches to the screen for the clicked view */
	public void startActivity(View view) {
		CommonIntents.switchthisIntent(view, ContactUsActivity.this);
	}
}
