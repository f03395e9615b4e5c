/*
 * Robolectric tests of the emergency-contacts and about-the-city screens. Both are reached from
 * home-screen tiles and both lead to EContactsDetailsActivity with an XML file name and a tag. The
 * tests cover the category grid and a contact's dialog of tel: links. They also cover the address
 * row when a view holder is reused and the asset copy when no key can be made. The last tests
 * check the about articles with their downloaded image and, on a wide screen, text that runs
 * beside the image.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviro.nashikcityapp.helper.CopyReadAssets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.Security;

import javax.imageio.ImageIO;

import host.CryptoProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactsAboutTest {

	@Rule
	public Site site = new Site();

	/** Taps a home-screen tile and returns the intent it sends. */
	private Intent tapTile(int tile) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tile).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Fails if the intent names another class, then lets background loading settle before
	 * returning the screen.
	 */
	private <T extends Activity> T start(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		site.settle();
		return activity;
	}

	/**
	 * A RecyclerView adds children only after a layout pass, so it is measured and laid out at 480
	 * by 800 px before getChildAt is used.
	 */
	private RecyclerView list(Activity activity, int id) {
		RecyclerView list = (RecyclerView) activity.findViewById(id);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void emergencyTileListsCategoriesContactsAndTheirNumbers() {
		EmergencyContactsActivity grid = start(EmergencyContactsActivity.class, tapTile(R.id.emergencycontacts));
		RecyclerView categories = list(grid, R.id.my_recycler_view);
		assertEquals(6, categories.getAdapter().getItemCount());
		TextView police = (TextView) categories.getChildAt(0);
		assertEquals("Police", police.getText().toString());
		// Index 1 of getCompoundDrawables is the top drawable, so Police shows an icon above its
		// name.
		assertNotNull(police.getCompoundDrawables()[1]);

		// The tap passes the tag police to the details screen, which lists two contacts for it.
		police.performClick();
		Intent open = shadowOf(grid).getNextStartedActivity();
		assertEquals("police", open.getStringExtra("tag_name"));
		EContactsDetailsActivity details = start(EContactsDetailsActivity.class, open);
		assertEquals("Police", details.getTitle().toString());
		RecyclerView contacts = list(details, R.id.recycleView_listEItem);
		assertEquals(2, contacts.getAdapter().getItemCount());
		View first = contacts.getChildAt(0);
		assertEquals("Police Control Room", text(first, R.id.econtact_name));

		first.performClick();
		// The contact's numbers appear in a dialog as two tel: links, and its no button dismisses
		// it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spanned numbers = (Spanned) ((TextView) dialog.findViewById(R.id.dialog_advertisers_listview)).getText();
		URLSpan[] links = numbers.getSpans(0, numbers.length(), URLSpan.class);
		assertEquals(2, links.length);
		assertEquals("tel:100", links[0].getURL());
		assertEquals("tel:112", links[1].getURL());
		dialog.findViewById(R.id.dialog_advertisers_btn_no).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void addressShowsOnlyWhenNotNull() {
		// Opens the details screen directly with the helpline tag, a title and the cd_catalog.xml
		// file.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), EContactsDetailsActivity.class)
				.putExtra("tag_name", "helpline").putExtra("title", "Helplines").putExtra("file_name", "cd_catalog.xml");
		RecyclerView contacts = list(start(EContactsDetailsActivity.class, open), R.id.recycleView_listEItem);
		View child = contacts.getChildAt(0);
		View railway = contacts.getChildAt(1);
		assertEquals("Child Helpline", text(child, R.id.econtact_name));
		assertEquals(View.GONE, child.findViewById(R.id.econtact_address).getVisibility());
		assertEquals(View.VISIBLE, railway.findViewById(R.id.econtact_address).getVisibility());
		assertEquals("Nashik Road Railway Station", text(railway, R.id.econtact_address));
		// a holder recycled from the railway entry shows no address for the child helpline
		RecyclerView.ViewHolder holder = contacts.findContainingViewHolder(railway);
		// Binding therefore has to set the visibility for an entry with no address, not only show
		// it for one with an address.
		contacts.getAdapter().bindViewHolder(holder, 0);
		assertEquals(View.GONE, railway.findViewById(R.id.econtact_address).getVisibility());
	}

	@Test
	public void assetCopyKeepsThePlainTextWhenNoKeyCanBeMade() throws Exception {
		// Removing the Crypto provider makes key creation fail. The finally block installs it
		// again so later tests still have it.
		Security.removeProvider("Crypto");
		try {
			new CopyReadAssets(RuntimeEnvironment.getApplication()).copyXMLFromAssets("about_city.xml");
		} finally {
			CryptoProvider.install();
		}
		File copy = new File(Environment.getExternalStorageDirectory(), "media/city_events/.econtacts/about_city.xml");
		// The copied file still holds the asset's plain text, shown by its rootnode element.
		assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("rootnode"));
	}

	private Intent aboutButton(int button) {
		EmergencyContactsActivity menu = start(EmergencyContactsActivity.class, tapTile(R.id.aboutcity));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_loading).getVisibility());
		menu.findViewById(button).performClick();
		Intent open = shadowOf(menu).getNextStartedActivity();
		// Each button checked opens about_city.xml; the buttons differ in tag_name.
		assertEquals("about_city.xml", open.getStringExtra("file_name"));
		return open;
	}

	private void putImage(String name) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 by 30 RGB image is encoded as PNG in memory and served under the images path with
		// the given name.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		site.put("/nasikcityapp/movie_json/images/" + name, png.toByteArray());
	}

	@Test
	public void aboutMenuOpensEachArticleWithItsImageAndText() throws Exception {
		// The first three buttons are checked only for their tag; history is opened in full.
		int[] buttons = {R.id.btn_currentLocation, R.id.btn_mythology, R.id.btn_kumbhmela};
		String[] tags = {"introduction", "mythology", "kumbhmela"};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(tags[i], aboutButton(buttons[i]).getStringExtra("tag_name"));
		}
		putImage("about_history.jpg");
		EContactsDetailsActivity article = start(EContactsDetailsActivity.class, aboutButton(R.id.btn_history));
		assertEquals("History", article.getTitle().toString());
		assertEquals("HISTORY", ((TextView) article.findViewById(R.id.tv_about_type)).getText().toString());
		assertTrue(((TextView) article.findViewById(R.id.tv_description)).getText().toString().contains("Pandavleni caves"));
		// The served image is drawn and its loader hidden. The file is also saved under .images
		// with the same name.
		assertNotNull(((ImageView) article.findViewById(R.id.iv_about_image)).getDrawable());
		assertEquals(View.GONE, article.findViewById(R.id.iv_loader).getVisibility());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "media/city_events/.images/about_history.jpg").exists());
	}

	@Test
	@Config(qualifiers = "w900dp-h600dp")
	public void wideScreenFlowsTheTextBesideTheImage() throws Exception {
		putImage("about_introduction.jpg");
		EContactsDetailsActivity article = start(EContactsDetailsActivity.class, aboutButton(R.id.btn_currentLocation));
		assertEquals("NASHIK", ((TextView) article.findViewById(R.id.tv_about_type)).getText().toString());
		TextView description = (TextView) article.findViewById(R.id.tv_description);
		Spanned text = (Spanned) description.getText();
		// The description carries one LeadingMarginSpan2, which indents its first lines so they
		// run beside the image.
		assertEquals(1, text.getSpans(0, text.length(), LeadingMarginSpan.LeadingMarginSpan2.class).length);
		// getRules holds 0 for an unset rule, so the description is not placed right of the image;
		// the span does the side-by-side flow.
		assertEquals(0, ((RelativeLayout.LayoutParams) description.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF]);
	}
}
