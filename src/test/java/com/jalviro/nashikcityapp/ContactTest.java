/*
 * Robolectric tests of the screens behind the main menu's contact tiles. They cover the contact
 * screen's call, Facebook and mail buttons, and the share-details form used both to advertise and
 * to send events. The form checks one field per tap before it mails and clears them. Each test
 * opens MenuActivity, taps a tile, checks which screen the tile starts, and builds that screen
 * from the same intent.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/** Opens the main menu and taps one of its tiles; returns the screen the tile starts. */
	private <T extends Activity> T fromMenu(int tile, Class<T> screen) {
		Intent menuIntent = new Intent().putExtra("title", "MainMenuLayout");
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
		menu.findViewById(tile).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Returns the address of the first link in the about text. An ArrayIndexOutOfBoundsException
	 * follows if the text has no link.
	 */
	private static String vendorLink(Activity activity) {
		Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.txtAboutHtml)).getText();
		return text.getSpans(0, text.length(), URLSpan.class)[0].getURL();
	}

	@Test
	public void contactUsCallsOpensFacebookAndMails() {
		ContactUsActivity activity = fromMenu(R.id.aboutus, ContactUsActivity.class);
		activity.findViewById(R.id.btnContactCall).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		// The call button opens the dialer with a tel: URI rather than placing the call.
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:5550100", call.getDataString());

		activity.findViewById(R.id.btnContactFacebook).performClick();
		Intent facebook = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/exampleorg", facebook.getDataString());

		activity.findViewById(R.id.BtnContactMail).performClick();
		// The mail button starts a chooser, so the mail intent itself is read from the chooser's
		// EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "info@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("http://vendor.example/", vendorLink(activity));
	}

	@Test
	public void advertiseFormChecksEachFieldInOrderThenMailsAndClears() {
		ShareDetailsForm form = fromMenu(R.id.advertise, ShareDetailsForm.class);
		EditText name = (EditText) form.findViewById(R.id.et_name);
		EditText phone = (EditText) form.findViewById(R.id.et_number);
		EditText description = (EditText) form.findViewById(R.id.et_description);

		// Each tap stops at the first invalid field, in the order name, phone, description, and
		// sets the error on that field only.
		form.findViewById(R.id.dial_button).performClick();
		assertEquals("Enter your name", name.getError().toString());
		name.setText("Asha");
		form.findViewById(R.id.dial_button).performClick();
		assertEquals("Enter valid 10 digit number", phone.getError().toString());
		// This ten-digit number is still rejected, while 9876543210 here and 8123456789 in the
		// next test are accepted.
		phone.setText("6123456789");
		form.findViewById(R.id.dial_button).performClick();
		assertEquals("Enter valid 10 digit number", phone.getError().toString());
		phone.setText("9876543210");
		form.findViewById(R.id.dial_button).performClick();
		assertEquals("Description here", description.getError().toString());
		// No mail is started while any field fails.
		assertNull(shadowOf(form).getNextStartedActivity());

		description.setText("Shop opening");
		form.findViewById(R.id.dial_button).performClick();
		Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The subject names the form's use. The body lists the three fields, separated by blank
		// lines.
		assertEquals("Advertise :", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Name: Asha\n\nPhone: 9876543210\n\nDescription: Shop opening",
				mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		// After sending, all three fields are cleared.
		assertEquals("", name.getText().toString());
		assertEquals("", phone.getText().toString());
		assertEquals("", description.getText().toString());
		// The vendor link differs from the one on the contact screen.
		assertEquals("http://examplestudio.example/", vendorLink(form));
	}

	@Test
	public void shareEventsFormMailsWithItsOwnSubject() {
		// The same form class, reached from the send tile, uses a different subject.
		ShareDetailsForm form = fromMenu(R.id.send, ShareDetailsForm.class);
		((EditText) form.findViewById(R.id.et_name)).setText("Ravi");
		((EditText) form.findViewById(R.id.et_number)).setText("8123456789");
		((EditText) form.findViewById(R.id.et_description)).setText("Music night");
		form.findViewById(R.id.dial_button).performClick();
		Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Events - Offers :", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
