/*
 * Collects a name, a phone number and a description, validates them and sends them as an email to
 * a fixed contact address. The intent extra "fragment_xml", stored in formType by onCreate,
 * decides in callThisIntent whether the mail is an advertising request or an events and offers
 * submission. Both send paths build the same HTML body and differ only in subject. Once the email
 * chooser opens, the three fields are cleared.
 */
package com.jalviro.nashikcityapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.nashikcityapp.helper.CommonIntents;
import com.jalviro.nashikcityapp.helper.ObservableScrollView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareDetailsForm extends ActionBarActivity {

	private TextView title_name;
		public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	private TextView txtAboutHtml;
	EditText edName, edPhone, eddescription;
	private ObservableScrollView sv;

	String formType;
	
	/**
	 * Accepts exactly ten digits starting with 7, 8 or 9: "9876543210" passes, while "1234567890",
	 * "987654321" and "+919876543210" fail.
	 */
	private boolean isPhone(String phone) {
		
		String PHONE_PATTERN = "^[789]\\d{9}$";
		Pattern pattern = Pattern.compile(PHONE_PATTERN);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
		}
	private void sendAdvertise(){

		String email_name = edName.getText().toString();
		String email_phone = edPhone.getText().toString();
		String email_description = eddescription.getText().toString();
		boolean valid = true;
		// The else-if chain stops at the first failing field, so each press sets at most one
		// error. An empty phone and a malformed one get the same message.
		if( email_name.length() == 0)
		{
		    edName.setError( "Enter your name" );
		    valid = false;
		}
		else if( email_phone.length() == 0)
		{
		    edPhone.setError( "Enter valid 10 digit number" );
		    valid = false;
		}
		else if(!isPhone(edPhone.getText().toString())){
			edPhone.setError( "Enter valid 10 digit number" );
			valid = false;
		}
		else if(email_description.length() == 0){
			eddescription.setError("Description here");
			valid = false;
		}
		if(valid == true) {

			String subject="Advertise :";
			String recipientEmail = "contact@examplestudio.example";
			String body = "<p>Name: "+email_name +"</p>"+
					"<p>Phone: "+email_phone+ "</p>"+
					"<p>Description: "+ email_description+"</p>"; 

			// Each setType call replaces the type, so the intent carries "message/rfc822".
			// setPackage limits delivery to the one named mail app.
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");

			emailIntent.setPackage("com.google.android.gm");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { recipientEmail });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body)); 
			emailIntent.setType("message/rfc822");

				startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
				// The fields are cleared as soon as the chooser starts, whether or not the user
				// goes on to send.
				edName.setText("");
			edPhone.setText("");
			eddescription.setText("");	
		


		}
	}
	public void callThisIntent (View v){
		try{
	    // Only dial_button acts. A formType of "advertise", in any letter case, selects
	    // sendAdvertise, and any other value sends events and offers. Exceptions raised while
	    // handling are caught and dropped.
	    switch (v.getId()) {
	        case R.id.dial_button:
	           
	        	if (formType.equalsIgnoreCase("advertise")){
	        		
	        		System.out.println("Else part");
	        		sendAdvertise();
	        	}
	        	else{
	        
	        		sendEventsOffers();
	        	}
	        	
	            break;
	      
	        
	        default:{

	        }
	    }
		}catch(Exception e){}
	}
	/**
	 * Uses the same checks, recipient and body as sendAdvertise; only the subject differs.
	 */
	private void sendEventsOffers(){

		String email_name = edName.getText().toString();
		String email_description = eddescription.getText().toString();
		String email_phone = edPhone.getText().toString();
		boolean valid = true;
		if( email_name.length() == 0)
		{
		    edName.setError( "Enter your name" );
		    valid = false;
		}
		else if( email_phone.length() == 0)
		{
		    edPhone.setError( "Enter valid 10 digit number" );
		    valid = false;
		}
		else if(!isPhone(edPhone.getText().toString())){
			edPhone.setError( "Enter valid 10 digit number" );
			valid = false;
		}
		else if(email_description.length() == 0){
			eddescription.setError("Description here");
			valid = false;
		}

		if(valid == true) {

			String subject="Events - Offers :";
			String recipientEmail = "contact@examplestudio.example";
			String body = "<p>Name: "+email_name +"</p>"+
					"<p>Phone: "+email_phone+ "</p>"+
					"<p>Description: "+ email_description+"</p>"; 

			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/html");

			emailIntent.setPackage("com.google.android.gm");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { recipientEmail });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body)); 
			emailIntent.setType("message/rfc822");

				startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
				edName.setText("");
				eddescription.setText("");
			edPhone.setText("");

		}	
		

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.sharedetailsform);
		Intent intent = getIntent();
		// formType selects the send path in callThisIntent.
		formType = intent.getStringExtra("fragment_xml");

		//edits
		edName = (EditText) findViewById(R.id.et_name);
		eddescription = (EditText) findViewById(R.id.et_description);
		edPhone = (EditText) findViewById(R.id.et_number);
		title_name = (TextView)findViewById(R.id.action_bar_title);
		title_name.setText(intent.getStringExtra("title"));
		// On API level 12 and below, the three inputs get white text.
		if(Build.VERSION.SDK_INT <= 12)   
		{
			edName.setTextColor(getResources().getColor(R.color.white));
			eddescription.setTextColor(getResources().getColor(R.color.white));
			edPhone.setTextColor(getResources().getColor(R.color.white));
		}
		txtAboutHtml = (TextView) findViewById(R.id.txtAboutHtml);
		final String thisphrase = "<p>Powered by:&nbsp;<a href=\"" + "http://examplestudio.example/" + "\">" +"Example Studio" + "</a></p>";
		// LinkMovementMethod makes the link in the HTML footer clickable.
		txtAboutHtml.setText(Html.fromHtml(thisphrase));
		txtAboutHtml.setMovementMethod(LinkMovementMethod.getInstance());

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}


	@Override
	protected void onResume() {
		// On every resume, the phone field is made visible again and the title is reset to "Write
		// to us".
		super.onResume();

		edPhone.setVisibility(View.VISIBLE);
		setTitle("Write to us");

		
	}
	
	/**
	 * Overload that takes a View to match the XML onClick signature; calls with an Intent still go
	 * to the framework method.
	 */
	public void startActivity (View v){
		CommonIntents.switchthisIntent(v, this);
	}

}
