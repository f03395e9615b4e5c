/*
 * Robolectric tests of the transport hub and the screens it opens: the hub buttons' intents, the
 * city bus and auto route lists with source and destination filtering and their route details, and
 * the state bus list filtered by destination. They also cover the route list reporting its scroll
 * direction and the XML handlers ending the load on missing or malformed input. Each screen is
 * built from the intent the previous screen started, and start settles the Site rule so background
 * XML loads and list filters have finished before any assertion. The MESSAGE extra carries a data
 * file name or page address, and title carries the screen title.
 */
package com.jalviro.nashikcityapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.jalviro.nashikcityapp.adapter.StateBusBaseAdapter;
import com.jalviro.nashikcityapp.adapter.TransportBaseAdapter;
import com.jalviro.nashikcityapp.handler.HandleSTBusXML;
import com.jalviro.nashikcityapp.handler.STBusHandle;
import com.jalviro.nashikcityapp.helper.OnDetectScrollListener;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

	@Rule
	public Site site = new Site();

	/**
	 * The extra key under which the hub passes each screen its data file name or page address.
	 */
	private static final String MESSAGE = "com.example.democityapp.MESSAGE";

	/** Taps a tile of the activity and returns the intent it started. */
	private static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Unlike the tourism helper, this does not check the intent's target class, and it settles
	 * right after setup.
	 */
	private <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		site.settle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Taps row position of the list and returns the intent it started. */
	private static Intent tapRow(Activity activity, ListView list, int position) {
		// The row is built through the adapter at that position, and the position also serves as
		// the id.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The half of a filter run that a device runs on the filter's own thread, while rows show. */
	private static void performFiltering(Filter filter, String text) throws Exception {
		// Calling the protected method by reflection computes the filter result without publishing
		// it, so the shown rows must stay unchanged, as the asserts after each call check.
		Method method = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
		method.setAccessible(true);
		method.invoke(filter, text);
	}

	/** The hub, as the transport tile opens it. */
	private Activity hub() {
		// Built directly with only the title extra, which is how the transport tile starts it.
		return start(MenuActivity.class, new Intent().putExtra("title", "Transport"));
	}

	@Test
	public void hubButtonsStartTheScreens() {
		Intent intent = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.transport);
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		Activity hub = start(MenuActivity.class, intent);
		assertEquals("Transport", hub.getTitle().toString());

		Intent bus = tap(hub, R.id.city_bus_general_time_table_button);
		assertEquals(CityBus_AutoActivity.class.getName(), bus.getComponent().getClassName());
		// The city bus screen gets its bundled data file name, while the state bus screen gets a
		// different one.
		assertEquals("citybustimetable.xml", bus.getStringExtra(MESSAGE));
		assertEquals("City Bus Time Table", bus.getStringExtra("title"));

		Intent st = tap(hub, R.id.state_bus_general_time_table_button);
		assertEquals(StateBusActivity.class.getName(), st.getComponent().getClassName());
		assertEquals("activity_st.xml", st.getStringExtra(MESSAGE));

		Intent railway = tap(hub, R.id.railway_time_table_button);
		assertEquals(HtmlActivity.class.getName(), railway.getComponent().getClassName());
		assertEquals(hub.getString(R.string.railway_time_table_url), railway.getStringExtra(MESSAGE));
		assertEquals("Railway Time Table", railway.getStringExtra("title"));

		Intent taxi = tap(hub, R.id.taxi_call_button);
		assertEquals(HtmlActivity.class.getName(), taxi.getComponent().getClassName());
		// The taxi page address is fixed in the app, while the railway address comes from a string
		// resource.
		assertEquals("http://transport.example/nasikcityapp/transport/taxinsk.html", taxi.getStringExtra(MESSAGE));
		assertEquals("Taxi", taxi.getStringExtra("title"));

		Intent auto = tap(hub, R.id.ruppe_taxi);
		assertEquals(CityBus_AutoActivity.class.getName(), auto.getComponent().getClassName());
		assertEquals("autoroutes.xml", auto.getStringExtra(MESSAGE));
		assertEquals("Auto Routes", auto.getStringExtra("title"));
	}

	@Test
	public void cityBusSearchAndRouteDetail() throws Exception {
		Activity buses = start(CityBus_AutoActivity.class, tap(hub(), R.id.city_bus_general_time_table_button));
		assertEquals("City Bus Time Table", buses.getTitle().toString());
		ListView list = (ListView) buses.findViewById(R.id.lvExp);
		// The list carries a footer, so footers are subtracted: the bundled data holds four city
		// bus routes.
		assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());
		TextView note = (TextView) buses.findViewById(R.id.txtFeedback);
		assertEquals(buses.getString(R.string.transport_footer_bus), note.getText().toString());
		// The note's first character carries a red colour span.
		ForegroundColorSpan red = ((Spanned) note.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
		assertEquals(Color.RED, red.getForegroundColor());
		// The app keeps its own encrypted copy of the bundled file and reads that
		File copy = new File(android.os.Environment.getExternalStorageDirectory(), "media/city_events/.transport/st_bus/citybustimetable.xml");
		// Read as ISO-8859-1, each byte maps to one character, so the check sees the raw file
		// bytes; the missing tag shows the stored copy is not plain XML.
		assertFalse(new String(Files.readAllBytes(copy.toPath()), "ISO-8859-1").contains("<route>"));

		AutoCompleteTextView source = (AutoCompleteTextView) buses.findViewById(R.id.auto_source);
		AutoCompleteTextView destination = (AutoCompleteTextView) buses.findViewById(R.id.auto_destination);
		// The lower-case source still matches two routes, so matching ignores case.
		source.setText("shalimar");
		site.settle();
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

		// The list adapter is wrapped in a HeaderViewListAdapter because of the footer, so the
		// filter comes from the wrapped adapter.
		performFiltering(((TransportBaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getFilter(), "Shalimar");
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
		source.setText("Shalimar");
		// Suggestions are picked by calling each field's item-click listener directly with
		// position 0.
		source.getOnItemClickListener().onItemClick(null, null, 0, 0);
		destination.setText("Nashik Road");
		destination.getOnItemClickListener().onItemClick(null, null, 0, 0);
		site.settle();
		// 102 passes Nashik Road before Shalimar
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

		Intent detail = tapRow(buses, list, 0);
		assertEquals(DetailedRoute.class.getName(), detail.getComponent().getClassName());
		DetailedRoute route = start(DetailedRoute.class, detail);
		// The title joins the chosen source and destination, while the route name comes from the
		// route data.
		assertEquals("Shalimar to Nashik Road", route.getTitle().toString());
		assertEquals("Cbs to Nashik Road", text(route, R.id.txtRouteName));
		assertEquals("06:00, 06:30, 07:00, 07:30, 08:00", text(route, R.id.txtRouteTime));
		// Stops stay empty until the toggle is pressed.
		assertEquals("", text(route, R.id.txtRouteStops));
		route.findViewById(R.id.toggleButton).performClick();
		// Stops are joined with the platform line separator, each preceded by one space.
		String nl = System.getProperty("line.separator");
		assertEquals(" Cbs" + nl + " Shalimar" + nl + " Dwarka" + nl + " Upnagar" + nl + " Nashik Road", text(route, R.id.txtRouteStops));
	}

	@Test
	public void routeWithoutTimesShowsItsStops() {
		Activity buses = start(CityBus_AutoActivity.class, tap(hub(), R.id.city_bus_general_time_table_button));
		// Row 2 is a route without times, so its name reads "Bus stops for …" and its stops show
		// without pressing the toggle.
		DetailedRoute route = start(DetailedRoute.class, tapRow(buses, (ListView) buses.findViewById(R.id.lvExp), 2));
		assertEquals("Cbs to Satpur", route.getTitle().toString());
		assertEquals("Bus stops for Cbs to Satpur", text(route, R.id.txtRouteName));
		assertTrue(text(route, R.id.txtRouteStops).contains("Gangapur Road"));
	}

	@Test
	public void clearingTheSourceReloadsWithOneFooter() {
		Activity buses = start(CityBus_AutoActivity.class, tap(hub(), R.id.city_bus_general_time_table_button));
		ListView list = (ListView) buses.findViewById(R.id.lvExp);
		AutoCompleteTextView source = (AutoCompleteTextView) buses.findViewById(R.id.auto_source);
		source.setText("satpur");
		site.settle();
		assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		// Clearing the source reloads all four routes, and the reload must not add a second
		// footer.
		source.setText("");
		site.settle();
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(4, list.getAdapter().getCount() - 1);
	}

	@Test
	public void overlappingLoadsCloseTheirDialogsAndKeepOneFooter() {
		// Built without settling, so the first load is still held when the destination pick starts
		// a second one; settle then runs both.
		Activity buses = Robolectric.buildActivity(CityBus_AutoActivity.class, tap(hub(), R.id.city_bus_general_time_table_button)).setup().get();
		// a destination picked while the first load runs starts a second one
		((AutoCompleteTextView) buses.findViewById(R.id.auto_source)).setText("Cbs");
		AutoCompleteTextView destination = (AutoCompleteTextView) buses.findViewById(R.id.auto_destination);
		destination.setText("Satpur");
		destination.getOnItemClickListener().onItemClick(null, null, 0, 0);
		site.settle();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());
		assertEquals(1, ((ListView) buses.findViewById(R.id.lvExp)).getFooterViewsCount());
	}

	@Test
	public void routeListReportsScrollDirectionBesideItsScrollListeners() {
		Activity buses = start(CityBus_AutoActivity.class, tap(hub(), R.id.city_bus_general_time_table_button));
		// The app's own ListView subclass, which reports scroll direction through a separate
		// listener.
		com.jalviro.nashikcityapp.helper.ListView list = (com.jalviro.nashikcityapp.helper.ListView) buses.findViewById(R.id.lvExp);
		final List<String> seen = new ArrayList<String>();
		list.setOnDetectScrollListener(new OnDetectScrollListener() {
			public void onUpScrolling() { seen.add("up"); }
			public void onDownScrolling() { seen.add("down"); }
		});
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			public void onScroll(AbsListView view, int first, int visible, int total) { seen.add("scroll " + first); }
		});
		// Selecting row 3, then measuring and laying out at 300 by 50, fires the scroll callbacks:
		// the ordinary listener sees first row 3, then the direction listener reports down, so
		// setting one listener does not replace the other.
		list.setSelection(3);
		list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 300, 50);
		assertEquals("[scroll 3, down]", seen.toString());
	}

	@Test
	public void unreadableRouteFilesEndTheLoad() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A missing file name makes each handler's load fail; parsingComplete is polled for up to
		// about 5 s until both flags are false.
		STBusHandle st = new STBusHandle("", "missing.xml", activity);
		HandleSTBusXML city = new HandleSTBusXML("", "missing.xml", activity);
		st.fetchXML();
		city.fetchXML();
		for (int i = 0; i < 50 && (st.parsingComplete || city.parsingComplete); i++)
			Thread.sleep(100);
		assertFalse(st.parsingComplete || city.parsingComplete);
		// so does a malformed one
		st = new STBusHandle();
		city = new HandleSTBusXML("", "bad.xml", activity);
		st.parseXMLAndStoreIt(parser("<stbus><current><id>1</id></stbus>"));
		city.parseXMLAndStoreIt(parser("<routes><current><id>1</id></current></routes>"));
		assertFalse(st.parsingComplete || city.parsingComplete);
	}

	/**
	 * A pull parser from the default factory over an in-memory string.
	 */
	private static XmlPullParser parser(String xml) throws Exception {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(xml));
		return parser;
	}

	@Test
	public void autoRoutesUseTheAutoDataAndFooter() {
		// The auto tile's intent loads the auto data: three routes, the auto footer, and Raviwar
		// Karanja as source suggestion 1.
		Activity autos = start(CityBus_AutoActivity.class, tap(hub(), R.id.ruppe_taxi));
		ListView list = (ListView) autos.findViewById(R.id.lvExp);
		assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals(autos.getString(R.string.transport_footer_auto), text(autos, R.id.txtFeedback));
		assertEquals("Raviwar Karanja", ((AutoCompleteTextView) autos.findViewById(R.id.auto_source)).getAdapter().getItem(1));

		DetailedRoute route = start(DetailedRoute.class, tapRow(autos, list, 1));
		assertEquals("Nashik Road to Dwarka", text(route, R.id.txtRouteName));
		// Auto routes have no times, so the time view is hidden.
		assertEquals(View.GONE, route.findViewById(R.id.txtRouteTime).getVisibility());
		route.findViewById(R.id.toggleButton).performClick();
		assertTrue(text(route, R.id.txtRouteStops).contains("Bitco"));
	}

	@Test
	public void stateBusesFilterByDestinationAndShowTheirTimes() throws Exception {
		Activity buses = start(StateBusActivity.class, tap(hub(), R.id.state_bus_general_time_table_button));
		assertEquals("St Bus", buses.getTitle().toString());
		ListView list = (ListView) buses.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Pune via Sinnar", text(row, R.id.route_text));
		// The cell text is a heading, a line holding one space, then each bus class on its own
		// line with its times comma-separated, and a blank line between classes.
		assertEquals("Departure:\n \nOrdinary:\n06:00, 09:00, 14:00\n\nSemi Luxury:\n07:30\n", text(row, R.id.departure));
		assertEquals("Arrival:\n \nOrdinary:\n11:00, 14:00, 19:00\n\nSemi Luxury:\n12:00\n", text(row, R.id.arrival));
		assertEquals("Shirdi", text(list.getAdapter().getView(2, null, list), R.id.route_text));

		performFiltering(((StateBusBaseAdapter) list.getAdapter()).getFilter(), "mum");
		assertEquals("Pune via Sinnar", text(list.getAdapter().getView(0, null, list), R.id.route_text));
		((EditText) buses.findViewById(R.id.search_destination)).setText("mum");
		site.settle();
		assertEquals(1, list.getAdapter().getCount());

		DetailedRoute route = start(DetailedRoute.class, tapRow(buses, list, 0));
		assertEquals("Mumbai via Igatpuri", text(route, R.id.txtRouteName));
		assertTrue(text(route, R.id.txtRouteDeparture).contains("Volvo:\n08:00, 16:00"));
		// The stand name is shown after a " - " prefix.
		assertEquals(" - Mahamarg Stand", text(route, R.id.txtRouteStand));
		// Arrival times stay empty until the toggle is pressed.
		assertEquals("", text(route, R.id.txtRouteArrivalTime));
		route.findViewById(R.id.toggleButton).performClick();
		assertTrue(text(route, R.id.txtRouteArrivalTime).startsWith("Arrival:\n \nOrdinary:\n10:30, 15:00"));
	}
}
