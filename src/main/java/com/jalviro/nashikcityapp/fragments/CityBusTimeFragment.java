/*
 * Lets a user pick a source and destination from a fixed list of place names, and lists bus or
 * auto routes parsed from an XML file named in the fragment arguments. onCreateView reads the file
 * name and title, picks the place list and footer note by title, wires both autocomplete fields
 * and starts a load. Each OpenAsyncTask runs open() in the background, narrowing the routes when
 * both fields hold text, and on completion binds a new TransportBaseAdapter and re-adds the
 * footer. Text watchers reload or refilter as the fields change, and tapping a row opens
 * DetailedRoute.
 */
package com.jalviro.nashikcityapp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AppCompatActivity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.jalviro.nashikcityapp.DetailedRoute;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.TransportBaseAdapter;
import com.jalviro.nashikcityapp.handler.HandleSTBusXML;
import com.jalviro.nashikcityapp.helper.ListView;
import com.jalviro.nashikcityapp.helper.NetworkConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link com.jalviro.nashikcityapp.fragments.CityBusTimeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CityBusTimeFragment extends Fragment {

    /**
     * Lower-cases the string with the default locale, then upper-cases the first letter at the
     * start and after each space, '.' or '/'. Other non-letters leave the flag unchanged, so
     * "CBS/NASHIK ROAD" becomes "Cbs/Nashik Road" but "12th lane" becomes "12Th Lane", because
     * digits do not count as the first letter.
     */
    public static String capitalizeString(String string) {
        char[] chars = string.toLowerCase(Locale.getDefault()).toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '/') { // You can add other chars here
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    AppCompatActivity parentActivity;
    /**
     * Argument keys for the route file name and the screen title.
     */
    private static final String ARG_PARAM1 = "com.example.democityapp.FILENAME";
    private static final String ARG_PARAM2 = "com.example.democityapp.TITLE";
    private String set_transport_mode = "";

    View footerView;
    String set_footernote = "";
    /**
     * source and destination are read from the field text by getDetails on each load. strSource
     * and strDestination are set only when a suggestion is picked, and they are what DetailedRoute
     * receives.
     */
    String source, strSource, strDestination;
    String destination;

    ListView routeListView;
    ProgressDialog pDialog;
    AutoCompleteTextView auto_source, auto_destination;
    /**
     * Replaced by every finished load; the text watchers filter whichever adapter is current.
     */
    TransportBaseAdapter adapter;

    SpannableString spannableTitle;


    private String file_name;
    private String title;

    ArrayList<HashMap<String, String>> handlestbusItemList = new ArrayList<HashMap<String, String>>();

    ArrayAdapter<String> array_adapter_source, array_adapter_dest;

    /**
     * Reacts to edits of the source field. Emptying it while a destination is set clears and
     * disables the destination; otherwise the destination is enabled. An empty source also reloads
     * the full list, and every edit filters the current adapter by the source text.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {

                if (auto_source.getText().toString().equalsIgnoreCase("")
                        && !auto_destination.getText().toString().equalsIgnoreCase("")) {
                    // Clearing the destination here also fires des_textWatcher.
                    auto_destination.setText("");
                    auto_destination.setEnabled(false);
                } else {
                    auto_destination.setEnabled(true);
                }

                if (auto_source.getText().toString().length() == 0) {
                    routeListView.removeFooterView(footerView);
                    new OpenAsyncTask().execute();
                }
                adapter.getFilter().filter(s);

            } catch (IllegalStateException iex) {
                System.out.println(".........................iex...act");
            } catch (Exception ex) {

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * When the destination is emptied while a source is set, focus returns to the source, the
     * footer is dropped and the list is filtered by the source text alone.
     */
    private TextWatcher des_textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Only the empty-destination case acts; typing a destination changes nothing here.
                if (auto_destination.getText().toString().equalsIgnoreCase("")) {
                    if (!auto_source.getText().toString().equalsIgnoreCase("")) {
                        auto_source.requestFocus();

                        routeListView.removeFooterView(footerView);
                        if (auto_destination.getText().toString().length() == 0) {
                            adapter.getFilter().filter(auto_source.getText());
                        }
                    }
                }
            } catch (Exception ex) {

            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private OnFragmentInteractionListener mListener;

    public CityBusTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CityBusTimeFragment.
     */
    public static CityBusTimeFragment newInstance(String file_name, String title) {
        CityBusTimeFragment fragment = new CityBusTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, file_name);
        args.putString(ARG_PARAM2, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from open() during a load. It copies both field texts into source and destination and
     * hides the keyboard.
     */
    public void getDetails() {
        try {
            source = auto_source.getText().toString();
            destination = auto_destination.getText().toString();
            InputMethodManager imm = (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags of 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(auto_destination.getWindowToken(), 0);
        } catch (NullPointerException npe) {
            System.out.println("Null pointer:" + npe.getCause());
        } catch (Exception ex) {
            System.out.println("!!" + ex.getMessage());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_citybus, container, false);

        if (getArguments() != null) {
            file_name = getArguments().getString(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            // The title is kept as a SpannableString and sent to DetailedRoute as the "activity"
            // extra.
            spannableTitle = new SpannableString(title);
        }
        parentActivity = (ActionBarActivity) getActivity();

        // The footer is inflated once and reused. It is removed before each reload.
        LayoutInflater inflaterfoot = (LayoutInflater) parentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be added to, and removed from, the list as a footer
        // view.
        footerView = inflaterfoot.inflate(R.layout.rider_footer, null, false);

        routeListView = (ListView) view.findViewById(R.id.lvExp);
        // A row tap passes the row's route, time and stops text, together with the chosen places
        // and the title, to DetailedRoute.
        routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                try {
                    TextView txt_time = (TextView) view.findViewById(R.id.time_text);
                    txt_time.getText().toString();

                    TextView txtroute = (TextView) view.findViewById(R.id.route_text);
                    String route = txtroute.getText().toString();

                    TextView txtdepo = (TextView) view.findViewById(R.id.time_text);
                    // The time shown in the row's time_text view is sent as route_time.
                    String depo = txtdepo.getText().toString();

                    TextView txtrouteStops = (TextView) view.findViewById(R.id.stop_text);
                    String routeStops = txtrouteStops.getText().toString();

                    Intent route_detail = new Intent(parentActivity, DetailedRoute.class);

                    route_detail.putExtra("source", strSource);
                    route_detail.putExtra("destination", strDestination);

                    // Values come from the tapped row's own views, so they carry exactly what the
                    // row shows.
                    route_detail.putExtra("route_name", route);
                    route_detail.putExtra("route_time", depo);
                    route_detail.putExtra("route_stops", routeStops);

                    route_detail.putExtra("activity",
                            spannableTitle.toString());
                    startActivity(route_detail);
                } catch (NullPointerException npex) {
                    System.out.println("........" + npex);
                }
            }
        });

        String[] locations;

        // A title equal to "Auto Routes", ignoring case, selects the auto places and footer note;
        // any other title selects the bus ones.
        if (title.equalsIgnoreCase("Auto Routes")) {
            locations = getResources().getStringArray(R.array.auto_locations);
            set_footernote = getResources().getString(R.string.transport_footer_auto);
            set_transport_mode = "auto";
        } else {
            locations = getResources().getStringArray(R.array.stbus_locations);
            set_footernote = getResources().getString(R.string.transport_footer_bus);
            set_transport_mode = "bus";
        }
        String locations_uppercase[] = new String[locations.length];

        // Suggestions show capitalized names, for example "nashik road" as "Nashik Road".
        for (int i = 0; i < locations.length; i++) {
            locations_uppercase[i] = capitalizeString(locations[i]);
        }

        // Creating adapters for the source and destination fields
        array_adapter_source = new ArrayAdapter<String>(
                parentActivity, android.R.layout.simple_list_item_1,
                locations_uppercase);

        auto_source = (AutoCompleteTextView) view.findViewById(R.id.auto_source);
        auto_source.setAdapter(array_adapter_source);

        array_adapter_dest = new ArrayAdapter<String>(
                parentActivity, android.R.layout.simple_list_item_1,
                locations_uppercase);


        auto_destination = (AutoCompleteTextView) view.findViewById(R.id.auto_destination);
        auto_destination.setAdapter(array_adapter_dest);


        //Add textwatcher to autocompletetextview
        auto_source.addTextChangedListener(textWatcher);
        auto_destination.addTextChangedListener(des_textWatcher);

        // setting listeners for suggestion selection



        auto_source.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Choosing a source unlocks the destination field, which the source watcher may
                // have disabled, and moves focus to it.
                auto_destination.setEnabled(true);
                auto_destination.setFocusable(true);
                auto_destination.requestFocus();

                strSource = auto_source.getText().toString();


            }

        });
        auto_destination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Choosing a destination starts a load. The search in open() reads the field
                // texts, so it does not depend on strDestination set below.
                routeListView.removeFooterView(footerView);
                new OpenAsyncTask().execute();

                strDestination = auto_destination.getText().toString();
            }

        });
        // First load; with both fields empty, open() returns the unfiltered list.
        new OpenAsyncTask().execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running when the screen goes closes its dialog with it.
        if (pDialog != null)
            pDialog.dismiss();
    }

    /**
     * Runs on the background thread. It parses the file through HandleSTBusXML and reads the
     * fields via getDetails. Only when both source and destination are non-empty does it replace
     * the list with getSearchResult's matches; a source of "Cbs" with an empty destination returns
     * the unfiltered list.
     */
    public List<HandleSTBusXML> open() {
        HandleSTBusXML routeLoader = new HandleSTBusXML("", file_name, parentActivity);
        List<HandleSTBusXML> routes = routeLoader.fetchXML();
        // Busy-wait on the parser flag.
        while (routeLoader.parsingComplete) ;
        getDetails();
        if (destination.length() > 0 && source.length() > 0) {
            routes = routeLoader.getSearchResult(routes, source, destination);
        }
        return routes;
    }

    /**
     * A new instance is started per load, and several may run at once; onPreExecute and
     * onPostExecute run on the UI thread.
     */
    class OpenAsyncTask extends AsyncTask<String, String, List<HandleSTBusXML>> {
        // This load's own dialog; pDialog is the newest load's.
        ProgressDialog dialog;

        @Override
        protected List<HandleSTBusXML> doInBackground(String... params) {
            // Stays null when open() throws, and that null is passed to the adapter.
            List<HandleSTBusXML> stuff = null;
            try {
                stuff = open();

            } catch (Exception e) {
                System.out.println(e.getMessage());

            }
            return stuff;
        }

        @Override
        protected void onPostExecute(final List<HandleSTBusXML> stuff) {

            // Dismisses only this load's dialog, so a slower older load does not close a newer
            // one's dialog.
            dialog.dismiss();
            try {
                adapter = new TransportBaseAdapter(stuff, parentActivity);
                if (adapter != null) {
                    // onPostExecute already runs on the UI thread, so runOnUiThread executes the
                    // runnable at once.
                    parentActivity.runOnUiThread(new Runnable() {

                        TextView btn_feedback;
                        NetworkConnection ci;

                        @Override
                        public void run() {
                            //Set Adapter to List view
                            try {
                                // The footer text is reset on every load from set_footernote,
                                // which was chosen by title in onCreateView.
                                btn_feedback = (TextView) footerView.findViewById(R.id.txtFeedback);
                                SpannableStringBuilder ssb = new SpannableStringBuilder(set_footernote);
                                // The whole footer note is coloured red.
                                ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, set_footernote.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                btn_feedback.setText(ssb);
                                btn_feedback.setClickable(false);
                                // An earlier load that ended first has added it already
                                routeListView.removeFooterView(footerView);
                                // The footer is added before the adapter is set, the order that
                                // older platform releases require for footer views.
                                routeListView.addFooterView(footerView);
                                adapter.notifyDataSetChanged();
                                routeListView.setAdapter(adapter);
                            } catch (IllegalStateException ilex) {
                                System.out.println("ILEx..................................");
                            }
                        }

                    });
                }
            } catch (Exception e) {
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog; a newer load's dialog replaces an older one still shown
            if (pDialog != null)
                pDialog.dismiss();
            pDialog = dialog = new ProgressDialog(parentActivity);
            pDialog.setMessage("Loading ...");
            pDialog.setIndeterminate(false);
            // Cancelable, so the user can dismiss the dialog while the load continues.
            pDialog.setCancelable(true);
            pDialog.show();


            handlestbusItemList.clear();
        }
    }

    /**
     * Callback interface for interaction events from this fragment.
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
