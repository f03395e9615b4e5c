/*
 * Shows the transport screen and turns button taps into activity launches. onCreateView inflates
 * the layout and keeps the hosting activity, which startCityAuto later uses as the Intent context,
 * so startCityAuto must run only after the view has been created. startCityAuto maps the tapped
 * view's id to an analytics event, a source value, a screen title and a target activity. It then
 * starts that activity with the source under EXTRA_MESSAGE and the title under "title".
 */
package com.jalviro.nashikcityapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.nashikcityapp.CityBus_AutoActivity;
import com.jalviro.nashikcityapp.HtmlActivity;
import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.StateBusActivity;
import com.flurry.android.FlurryAgent;

public class TransportFragment extends Fragment {
	
	private ActionBarActivity activity;
	/**
	 * Key for the source value: an asset file name for the two bus screens, and a web address for
	 * the railway and taxi screens.
	 */
	public static final String EXTRA_MESSAGE = "com.example.democityapp.MESSAGE";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_layout, null);  
		// Kept here because startCityAuto builds its Intent from this field rather than from
		// getActivity().
		activity = (ActionBarActivity) getActivity();
	    return rootView;  
	}
	
	public void startCityAuto(View v)
	{
		try{
			
			String xml_html_filename = "";
			String time_table_title = "";
			Class<?> class_name = null;
			switch (v.getId()) {
			case R.id.city_bus_general_time_table_button:
				
				// Each case logs its own Flurry event, named by a string resource, before the
				// launch.
				FlurryAgent.logEvent(this.getResources().getString(R.string.city_time_table));
				xml_html_filename = "citybustimetable.xml";
				time_table_title = "City Bus Time Table";
				class_name = CityBus_AutoActivity.class;
				
				break;
		   case R.id.state_bus_general_time_table_button:
			   
			   	FlurryAgent.logEvent(this.getResources().getString(R.string.incty_state_bus));
			   	xml_html_filename = "activity_st.xml";
			   	time_table_title	= "St Bus";
			   	class_name = StateBusActivity.class;
			   
			   
				break;
		   case R.id.railway_time_table_button:
			   
			   FlurryAgent.logEvent(this.getResources().getString(R.string.incty_railway));
			   // The railway address comes from a string resource, while the taxi address is
			   // written inline below.
			   xml_html_filename = this.getResources().getString(R.string.railway_time_table_url);
			   time_table_title	= "Railway Time Table";
			   class_name = HtmlActivity.class;  
			   
				break;
			case R.id.taxi_call_button:
				
				FlurryAgent.logEvent(this.getResources().getString(R.string.incty_taxi));
				xml_html_filename = "http://transport.example/nasikcityapp/transport/taxinsk.html";
				time_table_title	= "Taxi";
				class_name = HtmlActivity.class;
			
			break;
		 
			default:
				
				break;
				
			}
			
	    	// An exception while building or starting the Intent is caught below and only printed,
	    	// so a failed launch leaves the user on this screen.
	    	Intent intent = new Intent(activity,class_name);
	    	intent.putExtra(EXTRA_MESSAGE, xml_html_filename);
	    	intent.putExtra("title", time_table_title);
	    	startActivity(intent);

		}catch (Exception e) {
			System.out.println("Start Another activity:"+e.getMessage());
		}
	}
}
