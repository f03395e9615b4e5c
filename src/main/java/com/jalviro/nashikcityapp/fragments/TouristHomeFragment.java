/*
 * Fills a vertical card list with two tourist places picked at random. onCreateView finds the
 * RecyclerView and starts OpenAsyncTask. Its background step calls open(), which parses
 * dindori.xml through TouristXmlHandle and draws one place from each of two randomly chosen
 * sections. Back on the UI thread the pair is bound through CardTouristAdapter. onResume sets the
 * layout manager on the same RecyclerView, so onCreateView must have run first.
 */
package com.jalviro.nashikcityapp.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.adapter.CardTouristAdapter;
import com.jalviro.nashikcityapp.adapter.TouristXmlHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TouristHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TouristHomeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2"; 
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 768;
   RecyclerView recList;
    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TouristHomeFragment.
     */
    public static TouristHomeFragment newInstance(String param1, String param2) {
        TouristHomeFragment fragment = new TouristHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TouristHomeFragment() {
        // Required empty public constructor
    }
    /**
     * Returns a value from aStart to aEnd, both inclusive. The width is computed in long so aEnd -
     * aStart + 1 cannot overflow int; Integer.MIN_VALUE to Integer.MAX_VALUE gives 4294967296. For
     * (0, 8) the range is 9, and range * nextDouble() lies in [0, 9), so truncation yields 0 to 8.
     * aStart > aEnd throws, and that includes (0, -1), which an empty section produces.
     */
    private static int showRandomInteger(int aStart, int aEnd, Random aRandom){
    	if ( aStart > aEnd ) {
    	    throw new IllegalArgumentException("Start cannot exceed End.");
    	}
    	//get the range, casting to long to avoid overflow problems
    	long range = (long)aEnd - (long)aStart + 1;
    	// compute a fraction of the range, 0 <= frac < range
    	long fraction = (long)(range * aRandom.nextDouble());
    	int randomNumber =  (int)(fraction + aStart);    
    	return randomNumber;
    }
   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 if (getArguments() != null) {
	            mParam1 = getArguments().getString(ARG_PARAM1);
	            mParam2 = getArguments().getString(ARG_PARAM2);
			 }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle sivedInstanceState) {
		 View rootView = inflater.inflate(R.layout.fragment_tourist_home, container, false);
		 recList = (RecyclerView) rootView.findViewById(R.id.cardList);
		 new OpenAsyncTask(this).execute();
		 
	        return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
	}
	
	// Picks two random places from random sections of the tourist XML
	public List<TouristXmlHandle> open(){
        List<TouristXmlHandle> results = new ArrayList<TouristXmlHandle>();
        TouristXmlHandle xmlHandle = new TouristXmlHandle("","dindori.xml",getActivity());
		List<List<TouristXmlHandle>> xmlResults;
		xmlResults = xmlHandle.fetchXML();
		while(xmlHandle.parsingComplete) {
	    	
        }
		
		Random randomGenerator = new Random();
		// Section indexes 0 to 8 are drawn, so fetchXML must return at least nine sections. With
		// fewer, the exception is printed in doInBackground and the task result is null.
		List<TouristXmlHandle> m_handle = xmlResults.get(showRandomInteger(0,8,randomGenerator));
		int random = showRandomInteger(0,m_handle.size()-1,randomGenerator);
		results.add(m_handle.get(random));

		
		// The second pick is independent of the first, so both can land on the same section or
		// even the same place.
		m_handle = xmlResults.get(showRandomInteger(0,8,randomGenerator));
		random = showRandomInteger(0,m_handle.size()-1,randomGenerator);
		results.add(m_handle.get(random));
		
		return results;
	}
	
	static class OpenAsyncTask extends AsyncTask<String, String, List<TouristXmlHandle>> {
		final TouristHomeFragment fragment;
		
		OpenAsyncTask(TouristHomeFragment fragment){
			this.fragment = fragment;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<TouristXmlHandle> doInBackground(String... arg0) {
			List<TouristXmlHandle> result = null;
			try {
				result = fragment.open();
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
			}
			return result;
		}
		
		@Override
		protected void onPostExecute(final List<TouristXmlHandle> list) {
			// onPostExecute already runs on the UI thread and run() is called directly, so the
			// adapter is set there. A null or empty list leaves recList without an adapter.
			new Runnable() {				
				@Override
				public void run() {
					if (list != null && list.size() > 0) {
						CardTouristAdapter adapter = new CardTouristAdapter(list, fragment.getActivity(), fragment.recList, R.layout.card_tourist_attraction);
	                    fragment.recList.setAdapter(adapter);
					}
				}
			}.run();
		}
	}

}
