/*
 * Robolectric tests of the paid-post flow. NewPostActivity takes a category and package from
 * cached category JSON and starts PaytmActivity for a result. PaytmActivity checks the contact
 * form, gets a payment result from the static PaytmPGService.answer hook, and sends the post to
 * the site. HtmlActivity can start the same flow from its "new" menu action or its JavaScript
 * bridge. answer is shared static state: tests set it before paying and unpaid() clears it after
 * every test. prefs() seeds the preferences the screens read, and site.posts() lists the posts the
 * site stored.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.WebAppInterface;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewPostTest {

	@Rule
	public Site site = new Site();

	static final String QUICKPAY = "http://portal.example/nashik_utility/paytm_info/classified_quickpay.html";

	/** The bank says paid: test code only. */
	static final PaytmPGService.Answer PAID = new PaytmPGService.Answer() {
		// Incremented before use, so the first paid transaction id is "1000001" and the next is
		// "1000002". PAID is static, so the count runs on across the tests that use it.
		int transactions = 0;

		public Bundle pay(Map<String, String> order) {
			Bundle response = new Bundle();
			response.putString("STATUS", "TXN_SUCCESS");
			// Echoes the order's id and amount back, so the activity can match the response to the
			// order it sent.
			response.putString("ORDERID", order.get("ORDER_ID"));
			response.putString("TXNAMOUNT", order.get("TXN_AMOUNT"));
			response.putString("TXNID", String.valueOf(1000000 + ++transactions));
			response.putString("TXNDATE", "2026-12-17 10:00:00");
			return response;
		}
	};

	@After
	public void unpaid() {
		// Clearing the static hook stops one test's payment answer from reaching the next test.
		PaytmPGService.answer = null;
	}

	/**
	 * Each call opens the preference store, writes one string and closes it again, so the activity
	 * started next reads the value.
	 */
	static void prefs(String key, String value) {
		SharedPreferenceManager spm = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
		spm.connectDB();
		spm.setString(key, value);
		spm.closeDB();
	}

	/**
	 * Event categories 12 "Music &amp; Dance" and 13 "Sports", with no offers, and classified
	 * category 31 "Jobs". The entity is expected to show decoded as "Music & Dance".
	 */
	static void categories() {
		prefs("Category_JSON", "{\"success\":1,\"events\":[{\"cat_name\":\"Music &amp; Dance\",\"cat_ID\":\"12\"},"
				+ "{\"cat_name\":\"Sports\",\"cat_ID\":\"13\"}],\"offers\":[],\"classified\":[{\"cat_name\":\"Jobs\",\"cat_ID\":\"31\"}],"
				+ "\"events_id\":\"2\",\"offers_id\":\"3\",\"classifieds_id\":\"4\"}");
	}

	static Activity click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return activity;
	}

	/**
	 * A fresh RoboMenu filled by onCreateOptionsMenu, so a test can check whether the activity
	 * adds the "new" action.
	 */
	static Menu menu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** NewPostActivity as EventsActivity's "new" action starts it: category and package, then payment. */
	@Test
	public void newPostChoosesCategoryAndPackageThenPays() {
		categories();
		NewPostActivity post = Robolectric.buildActivity(NewPostActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class).putExtra("category", "Events")).setup().get();
		Spinner category = (Spinner) post.findViewById(R.id.category);
		// Three entries: the two event categories after a first entry at index 0, which counts as
		// no choice. That is why Next only toasts "Select Category".
		assertEquals(3, category.getCount());
		assertEquals("Music & Dance", post.categoryAdapter.getCategoryNames().get(1).getName());

		click(post, R.id.next);
		assertNull(shadowOf(post).getNextStartedActivity());
		assertEquals("Select Category", ShadowToast.getTextOfLatestToast());

		// Index 2 is "Sports", so category_id is "13". Package index 1 is expected to carry 200 as
		// package_entered.
		category.setSelection(2);
		((Spinner) post.findViewById(R.id.package_list)).setSelection(1);
		click(post, R.id.next);
		ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();
		assertEquals(PaytmActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(200, started.intent.getIntExtra("package_entered", -1));
		assertEquals("13", started.intent.getStringExtra("category_id"));
	}

	/** Unpaid (the stand-in's answer): the form is pre-filled, validated, Back waits, the failure ends the screen. */
	@Test
	public void unpaidPaymentValidatesAndFails() {
		PaytmActivity.finishHtmlActivity = true; // an earlier payment
		// An empty name and a five-digit number make both fields fail validation in turn.
		prefs("custName", "");
		prefs("custPhoneNumber", "98765");
		PaytmActivity pay = Robolectric.buildActivity(PaytmActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaytmActivity.class)
				.putExtra("package_entered", 100).putExtra("category_id", "12")).setup().get();
		EditText number = (EditText) pay.findViewById(R.id.txtContactNumber);
		EditText name = (EditText) pay.findViewById(R.id.txtContactName);
		assertEquals("98765", number.getText().toString());

		click(pay, R.id.btnPayNow);
		// The number is checked before the name. The name error appears only once the number has
		// 10 digits.
		assertEquals("Enter 10 digit number", number.getError().toString());
		number.setText("9876543210");
		click(pay, R.id.btnPayNow);
		assertEquals("Enter Contact", name.getError().toString());
		site.settle();
		pay.onBackPressed();
		// Back does not close the screen at this point.
		assertFalse(pay.isFinishing());

		name.setText("Asha");
		click(pay, R.id.btnPayNow);
		site.settle();
		assertEquals("Transaction failure...", ShadowToast.getTextOfLatestToast());
		// A failed payment toasts, finishes the screen and stores no post.
		assertTrue(pay.isFinishing());
		assertTrue(site.posts().isEmpty());
	}

	/**
	 * Seeds a valid name and 10-digit number, so Pay Now can pay without typing.
	 */
	static PaytmActivity paying() {
		prefs("custName", "Asha");
		prefs("custPhoneNumber", "9876543210");
		return Robolectric.buildActivity(PaytmActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaytmActivity.class)
				.putExtra("package_entered", 100).putExtra("category_id", "12")).setup().get();
	}

	/** Pay Now pressed twice: each payment is a new order. */
	@Test
	public void eachPaymentIsANewOrder() {
		final List<String> orders = new ArrayList<String>();
		PaytmPGService.answer = new PaytmPGService.Answer() {
			public Bundle pay(Map<String, String> order) {
				// Records each order id and returns no response bundle, so the test can compare
				// the two orders.
				orders.add(order.get("ORDER_ID"));
				return null;
			}
		};
		PaytmActivity pay = paying();
		click(pay, R.id.btnPayNow);
		click(pay, R.id.btnPayNow);
		site.settle();
		assertEquals(2, orders.size());
		// Two presses must produce two distinct order ids.
		assertFalse(orders.get(0).equals(orders.get(1)));
	}

	/** Paid while the device reports no network: the post is still sent; a post the site never records is told. */
	@Test
	public void paidPostIsSentInABriefOutageAndAnUnrecordedOneIsTold() {
		PaytmPGService.answer = PAID;
		PaytmActivity pay = paying();
		// The device reports no network, yet a paid post must still be sent once.
		shadowOf((ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(pay, R.id.btnPayNow);
		site.settle();
		assertEquals(1, site.posts().size());

		// This JVM system property stays set for the rest of the test, so both later payments must
		// report the post as not recorded.
		System.setProperty("http.proxyPort", "1"); // the site out of reach
		pay = paying();
		click(pay, R.id.btnPayNow);
		site.settle();
		assertTrue(text(pay, R.id.txtMsg).startsWith(" Payment received but not recorded"));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.txtFinish_Html).getVisibility());
		// This intent carries package and post_id instead of package_entered, as the quick-pay
		// bridge sends. There is no Pay Now click, yet the same message is expected after
		// settling.
		pay = Robolectric.buildActivity(PaytmActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaytmActivity.class)
				.putExtra("package", "http://portal.example/package/500").putExtra("post_id", 42)).setup().get();
		site.settle();
		assertTrue(text(pay, R.id.txtMsg).startsWith(" Payment received but not recorded"));
	}

	/** Paid (set by the test), from the quick-pay page's "+": the new post is stored and the thank-you shows. */
	@Test
	public void paidNewPostFromQuickPayPlusIsStored() {
		categories();
		HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
				.putExtra(HtmlActivity.EXTRA_MESSAGE, QUICKPAY).putExtra("title", "").putExtra("show_plus_icon", true)
				.putExtra("category", "Classified")).setup().get();
		// show_plus_icon adds the "new" action to HtmlActivity's menu.
		assertNotNull(menu(html).findItem(R.id.action_new));
		shadowOf(html).clickMenuItem(R.id.action_new);
		NewPostActivity post = Robolectric.buildActivity(NewPostActivity.class, shadowOf(html).getNextStartedActivity()).setup().get();
		((Spinner) post.findViewById(R.id.category)).setSelection(1);
		click(post, R.id.next);
		ShadowActivity.IntentForResult started = shadowOf(post).getNextStartedActivityForResult();

		// The answer is set before PaytmActivity is built, so the Pay Now click below gets a paid
		// response.
		PaytmPGService.answer = PAID;
		PaytmActivity pay = Robolectric.buildActivity(PaytmActivity.class, started.intent).setup().get();
		((EditText) pay.findViewById(R.id.txtContactName)).setText("Asha");
		((EditText) pay.findViewById(R.id.txtContactNumber)).setText("9876543210");
		click(pay, R.id.btnPayNow);
		site.settle();

		assertEquals(1, site.posts().size());
		Map<String, String> stored = site.posts().get(0);
		assertEquals("Asha", stored.get("customer_name"));
		assertEquals("9876543210", stored.get("contact"));
		// Category 31 is "Jobs", picked by index 1 of the classified list. customer_id is the
		// device id the test application gives the telephony service.
		assertEquals("31", stored.get("post_parent_category"));
		assertEquals("000000000000000", stored.get("customer_id"));
		String msg = text(pay, R.id.txtMsg);
		// The message must quote the transaction id the site stored and the package amount of 100.
		assertTrue(msg, msg.contains("Transaction ID : " + stored.get("transaction_id")) && msg.contains("Transaction Amount : 100"));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.txtFinish_Html).getVisibility());

		click(pay, R.id.btnFinishHtml);
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		// Hands the payment screen's OK result back to NewPostActivity, which must finish in turn.
		shadowOf(post).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		assertTrue(post.isFinishing());
	}

	/** Paid, from the quick-pay page's call: the transaction id goes to the post and HtmlActivity closes. */
	@Test
	public void quickPayPagePaysForAnExistingPost() {
		HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
				.putExtra(HtmlActivity.EXTRA_MESSAGE, QUICKPAY).putExtra("title", "")).setup().get();
		// Without show_plus_icon, the page adds no "new" action.
		assertNull(menu(html).findItem(R.id.action_new));
		WebView web = (WebView) html.findViewById(R.id.webView1);
		((WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).payPackage("http://portal.example/package/500", 42, "9876543210");
		ShadowActivity.IntentForResult started = shadowOf(html).getNextStartedActivityForResult();

		PaytmPGService.answer = PAID;
		PaytmActivity pay = Robolectric.buildActivity(PaytmActivity.class, started.intent).setup().get();
		// This path pays as soon as the activity is set up. The stored post's ID is the 42 passed
		// to payPackage.
		site.settle();
		assertEquals(1, site.posts().size());
		assertEquals("42", site.posts().get(0).get("ID"));
		String msg = text(pay, R.id.txtMsg);
		assertTrue(msg, msg.contains("Transaction ID : " + site.posts().get(0).get("transaction_id")) && msg.contains("Transaction Amount : 500"));

		click(pay, R.id.btnFinishHtml);
		// Forwarding the payment result to HtmlActivity must close the quick-pay page.
		shadowOf(html).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertTrue(html.isFinishing());
	}
}
