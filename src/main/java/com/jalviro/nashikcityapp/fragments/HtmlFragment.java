package com.jalviro.nashikcityapp.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalviro.nashikcityapp.R;
import com.jalviro.nashikcityapp.helper.NetworkConnection;
import com.jalviro.nashikcityapp.helper.WebAppInterface;

import java.util.HashMap;
import java.util.Map;

public class HtmlFragment extends Fragment{
    /**
     * Bundle keys for the page location and the title, read back in onCreateView.
     */
    private static final String ARG_PARAM1 = "com.example.democityapp.FILENAME";
    private static final String ARG_PARAM2 = "com.example.democityapp.TITLE";

    private String file_name;
    private String title;
    
   private WebView myWebView;
   AppCompatActivity parentActivity;
   ProgressDialog mProgress; 

public static HtmlFragment newInstance(String param1, String param2){
	   HtmlFragment fragment = new HtmlFragment();
       Bundle args = new Bundle();
	   args.putString(ARG_PARAM1, param1);
       args.putString(ARG_PARAM2, param2);
       fragment.setArguments(args);
       return fragment;
   }
   
   public HtmlFragment() {
       // Required empty public constructor
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       
   }
   
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	// Inflate the layout for this fragment
	View rootView = inflater.inflate(R.layout.fragment_html_fragment, container, false);
	// Any failure while wiring the WebView is printed and swallowed, and rootView is still
	// returned.
	try { 
		
		parentActivity = (AppCompatActivity) getActivity();
		myWebView = (WebView) rootView.findViewById(R.id.webView1);
		myWebView.addJavascriptInterface(new WebAppInterface(parentActivity), "Android");
		WebSettings settings = myWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		  
		    if (getArguments() != null) {
		    	file_name = getArguments().getString(ARG_PARAM1);
		    	title = getArguments().getString(ARG_PARAM2);
		    }
		    
		    SpannableString s = new SpannableString(title);
			if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN) myWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
			Map<String, String> extraHeaders = new HashMap<String, String>();
			extraHeaders.put("FileName", file_name);
			
	} catch (Exception e)
	{
		System.out.println("Emergency contacts Activity: "+e.getMessage());
	}
	return rootView; 
	}
 
  @SuppressLint("SetJavaScriptEnabled")
	@Override
  public void onResume() {
		super.onResume();
		 NetworkConnection ci = new NetworkConnection(parentActivity);
		 Map<String, String> extraHeaders = new HashMap<String, String>(2);
         extraHeaders.put("Pragma", "no-cache");
         extraHeaders.put("Cache-Control", "no-cache");
		  // Only the app's own pages (the quick-pay pages call it) get the "Android" bridge; links leaving them drop it
		  if(file_name.startsWith("http://portal.example/nashik_utility/")) myWebView.addJavascriptInterface(new WebAppInterface(parentActivity), "Android");
		  else myWebView.removeJavascriptInterface("Android");
		
		  if(ci.isNetworkAvailable() && (file_name.startsWith("http://")||file_name.startsWith("https://"))) 
		  {
			  myWebView.loadUrl(file_name,extraHeaders); 
			  // The dialog is cancelable, so the user can dismiss it with Back if the page never
			  // finishes.
			  mProgress = ProgressDialog.show(parentActivity,"", "Please wait for a moment...");
			  mProgress.setCancelable(true);
		  }
		  
		  else if(!ci.isNetworkAvailable() && (file_name.startsWith("http://")||file_name.startsWith("https://")))
		  	ci.showSettingsAlert();
		  
		  else if(file_name.startsWith("file:///"))
		  	myWebView.loadUrl(file_name);
			
			// Built-in zoom is turned on only when the title matches "Railway Time Table",
			// ignoring case.
			if(title.equalsIgnoreCase("Railway Time Table")) myWebView.getSettings().setBuiltInZoomControls(true);

			myWebView.getSettings().setDefaultFontSize(17);
		    myWebView.getSettings().setAppCacheMaxSize(1);
			myWebView.setWebViewClient(new WebViewClient(){			
				
				@Override
				public void onPageFinished(WebView view, String url) {

					try {
						if(mProgress.isShowing())
							mProgress.dismiss();
						if (view.getTitle() != null && view.getTitle().length() != 0) {
		                }
		            } catch (NullPointerException c) {
		            } catch (Exception e) {
		            }
					

				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				// Returning true keeps the WebView from loading the URL, and false lets it load in
				// place. Matching uses indexOf, so a marker anywhere in the URL counts. Order
				// matters: links.example URLs are tested before the general http(s) case, so they
				// open inside the WebView without the bridge rather than in another app.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (url.indexOf("tel:") > -1) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
						return true;
					} else if(url.indexOf("backclick:") > -1){
						// A "backclick:" link from the page closes the host activity.
						parentActivity.finish();
						return true;
					} else if(url.indexOf("http://links.example/") > -1){
						view.removeJavascriptInterface("Android");
						return false;
					} else if (url.startsWith("http://") ||url.startsWith("https://")){
						// Any other web link is handed to another app through ACTION_VIEW.
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(i);
						return true;
					} else {
						return false;
					}				
				}
			});
			}
  }
