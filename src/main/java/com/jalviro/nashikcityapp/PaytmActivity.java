/*
 * Runs a Paytm payment for a package amount and then records the result. The launching intent
 * picks one of two modes: a "package" string, whose last path segment is the amount, hides the
 * contact form and starts paying at once, while a "package_entered" int shows a contact form
 * prefilled from shared preferences and pays on the pay-now click. On success, bundle_success
 * keeps the gateway response. Either AddTransactionIDAsyncClass records it against post_id and
 * calls back processFinish, or CreateNewPost posts a new record and shows the receipt itself. The
 * static finishHtmlActivity flag, set once a result is shown, is what lets the back key close the
 * screen.
 */
package com.jalviro.nashikcityapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalviro.nashikcityapp.handler.SharedPreferenceManager;
import com.jalviro.nashikcityapp.helper.AddTransactionIDAsyncClass;
import com.jalviro.nashikcityapp.helper.AsyncResponse;
import com.jalviro.nashikcityapp.parser.JSONParser;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaytmActivity extends ActionBarActivity implements AsyncResponse {
	
    Bundle bundle_success;
    LinearLayout llayout;
    LinearLayout llayout_two;
    EditText txtContactName;
    EditText txtContactNumber;
    String category_id;
    private int package_selected;
    private String customer_id;
    int post_id;
    public TextView txtMsg;
    static boolean finishHtmlActivity=false;
    int randomInt=0;
    
    /**
     * Parses the text after the last '/' as an int, so ".../pkg/250" gives 250. With no '/',
     * lastIndexOf gives -1 and the whole string is parsed. Text that is empty or not a number,
     * such as "abc/", is logged and gives 0.
     */
    private int getSelectedPackage(String url)
    {
    	String spackageID = url.substring(url.lastIndexOf('/') + 1, url.length());
    	int iPackageID=0;
    	try
    	{
    		iPackageID= Integer.parseInt(spackageID);
    	}
    	catch(Exception ex)
    	{
    		System.out.println("Exception Package..."+ex.getMessage());
    	}
    	
    	return iPackageID;
    }
    
    /**
     * Handles a click by the clicked view's id. Pay-now validates the contact fields first and,
     * only if they pass, starts the payment and saves the name and phone for the next visit. Each
     * preference write is bracketed by its own connectDB/closeDB pair. Finish returns RESULT_OK
     * with an empty intent.
     */
    public void callThisIntent(View view) {    

	    switch(view.getId())
	    {
		    case R.id.btnPayNow:
			    	if(setFocusTo())
	    	    	{
	    	    		processPayment(customer_id,package_selected);
					    spm.connectDB();
					    spm.setString("custName", txtContactName.getText().toString());
					    spm.closeDB();
					    spm.connectDB();
					    spm.setString("custPhoneNumber", txtContactNumber.getText().toString());
					    spm.closeDB();
	    	    	}
		    	break;		    	
	    	case R.id.btnFinishHtml:
	    		
	    		Intent data = new Intent();    
			   		setResult(RESULT_OK, data);
			   		finish();	    		   		
		    	break;
	    }
    }
    
    /**
     * Preference wrapper; this class opens it with connectDB before each read or write and closes
     * it with closeDB right after.
     */
    SharedPreferenceManager spm=new SharedPreferenceManager(this);
    /**
     * True only in the "package_entered" mode; on success it routes to CreateNewPost instead of
     * AddTransactionIDAsyncClass.
     */
    boolean insert_empty_post=false;
    @Override
    public void onBackPressed() {	 
    	if (finishHtmlActivity) {
    		Intent data = new Intent();    
		   	setResult(RESULT_OK, data);
	   		Toast.makeText(this, "FinishHTML", Toast.LENGTH_SHORT).show();
		   		finish();
	   }   		    
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) { 	
    	
        super.onCreate(savedInstanceState);	
        
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        
        setContentView(R.layout.activity_paytm);      
        
        Log.d("LOG", "onCreate of MainActivity");  
        
        txtMsg=(TextView)findViewById(R.id.txtMsg);
        SecureRandom rn=new SecureRandom();
        // processPayment draws this value again, so the suffix CreateNewPost later puts in the
        // post title is the one in the latest ORDER_ID.
        randomInt=rn.nextInt(1000000);
        // The flag is static and outlives earlier instances, so it is reset here to keep back
        // disabled on a fresh payment.
        finishHtmlActivity=false;
        Intent paytmintent = getIntent();   	
        
        post_id=paytmintent.getIntExtra("post_id", -1);
        customer_id=paytmintent.getStringExtra("customer_id");
                
        // Stays -1 only if the intent carries neither package extra.
        package_selected=-1;
        llayout=(LinearLayout)findViewById(R.id.insert_info_layout);
        llayout_two=(LinearLayout)findViewById(R.id.txtFinish_Html);
        
        if(paytmintent.getStringExtra("package")!=null)
        {        
	        String package_id=null;       
	        package_id=paytmintent.getStringExtra("package");       
	                
	        package_selected=getSelectedPackage(package_id);         
	         
	        llayout.setVisibility(View.GONE);
	        processPayment(customer_id,package_selected);      
        }
        
        // The contact fields are looked up only in this branch, and setFocusTo reads them.
        if(paytmintent.getIntExtra("package_entered", -1)!=-1)
        {
        	package_selected=paytmintent.getIntExtra("package_entered", -1);
        	insert_empty_post=true;
        	category_id=paytmintent.getStringExtra("category_id");
        	
        	txtContactName=(EditText)findViewById(R.id.txtContactName);
        	txtContactNumber=(EditText)findViewById(R.id.txtContactNumber);
        	
        	spm.connectDB();
		    String nameFromPrefs=spm.getString("custName");
		    spm.closeDB();
		    spm.connectDB();
		    String phnNumberFromPrefs=spm.getString("custPhoneNumber");
		    spm.closeDB();
		    
		    // Both saved values must exist; otherwise the fields stay empty for the user to fill.
		    if(nameFromPrefs!=null && phnNumberFromPrefs!=null)
		    {
		    	txtContactName.setText(nameFromPrefs);
		    	txtContactNumber.setText(phnNumberFromPrefs);
		    }
		    
		    llayout.setVisibility(View.VISIBLE);
		    llayout_two.setVisibility(View.GONE);
        }
    }
    
	@Override
	public void processFinish(int n) {

		finishHtmlActivity=true;
		llayout.setVisibility(View.GONE);
		llayout_two.setVisibility(View.VISIBLE);
		if(n==1)
			txtMsg.setText(" Thank You\n Transaction successfully completed" + "\n Transaction ID : " + bundle_success.getString("TXNID") + "\n Transaction Amount : " + bundle_success.getString("TXNAMOUNT")+"\n Transaction Date : " + bundle_success.getString("TXNDATE"));
		else
			txtMsg.setText(" Payment received but not recorded\n Please contact us with" + "\n Transaction ID : " + bundle_success.getString("TXNID") + "\n Transaction Amount : " + bundle_success.getString("TXNAMOUNT"));
	}

    /**
     * Builds the Paytm request and starts the gateway flow, and its callback object reacts to each
     * outcome.
     */
    public void processPayment(String custID, int package_selected)
	{		
			/* prepare a map for all the request params */
			Map<String, String> paramMap = new HashMap<String, String>();
			
			int fpackage_selected=0;
			
			paramMap.put("REQUEST_TYPE", "DEFAULT"); 
			randomInt=new SecureRandom().nextInt(1000000);
			// Order id is the current time in milliseconds, "_", then a random value from 0 to
			// 999999, for example "<millis>_4821". CUST_ID on the next lines gets the same suffix.
			paramMap.put("ORDER_ID", System.currentTimeMillis()+"_"+randomInt);
			
			paramMap.put("MID", "YOUR_PAYTM_MERCHANT_ID");
			paramMap.put("CUST_ID", custID+"_"+randomInt);
			paramMap.put("CHANNEL_ID", "WAP");
			paramMap.put("INDUSTRY_TYPE_ID", "Retail128");
			paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");		
			fpackage_selected=package_selected;			
			// The package number is sent as the amount text, so package 250 sends "250".
			paramMap.put("TXN_AMOUNT", String.valueOf(fpackage_selected));
			paramMap.put("THEME", "merchant");
			
			/* create a Order object which holds all the request params */
			PaytmOrder Order = new PaytmOrder(paramMap);
			
			/* create merchant configuration object which holds the mechants config information */
			PaytmMerchant Merchant = new PaytmMerchant("https://merchant-backend.example/order/checksum_generation_url.php","https://merchant-backend.example/order/checksum_validation_url.php");
			
				// Assigns the Service field declared further down in the class.
				Service = PaytmPGService.getProductionService();		
				
				/* Initialize the Payentities which contain whole transaction related information */
			    Service.initialize(Order,Merchant,null);
			    Service.startPaymentTransaction(this, true, true, 
			    		new PaytmPaymentTransactionCallback() {

		                   public void someUIErrorOccurred(String inErrorMessage) {
		                           Toast.makeText(PaytmActivity.this, "Some UI error occured", Toast.LENGTH_LONG).show();
		                           txtMsg.setText("Some UI error occured." + inErrorMessage);
		                   }
		                   public void onTransactionSuccess(Bundle inResponse) {
		                           bundle_success=inResponse;
		                           
		                           // The delegate is set before execute so the task can report
		                           // back through processFinish.
		                           if(!insert_empty_post)
		                           {
		                        	   AddTransactionIDAsyncClass atidac=new AddTransactionIDAsyncClass(PaytmActivity.this,inResponse.getString("TXNID"),post_id);
		                        	   atidac.delegate=PaytmActivity.this;
		                        	   atidac.execute(inResponse);
		                           }
		                           else if(insert_empty_post && setFocusTo())
		                           new CreateNewPost(PaytmActivity.this).execute();
		                   }           
		                   
		                   public void onTransactionFailure(String inErrorMessage,
		                					Bundle inResponse) {
		                        
		                		Toast.makeText(PaytmActivity.this, "Transaction failure...", Toast.LENGTH_LONG).show();
		                		// Closes the screen without calling setResult. The other error
		                		// callbacks below leave it open and show the message in txtMsg.
		                		finish();	
		                }
		                
		                public void networkNotAvailable() {
		                        Toast.makeText(PaytmActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
		                        txtMsg.setText("Network is not available.");
		                }
		                
		                public void clientAuthenticationFailed(String inErrorMessage) {
		                        Log.i("Error", "onTranscationError :" + inErrorMessage);
		                        Toast.makeText(PaytmActivity.this, "client authentication failed", Toast.LENGTH_LONG).show();
		                        txtMsg.setText("Client authentication failed." + inErrorMessage);
		                }
		                public void onErrorLoadingWebPage(int iniErrorCode,String inErrorMessage, String inFailingUrl) {
		           		         Toast.makeText(PaytmActivity.this, "Error loading web page", Toast.LENGTH_LONG).show();
		           		         txtMsg.setText("Error in loading web page.");
		           		
		           	}
			                
			            });
			    
			    
		}
	
	/**
	 * Checks the phone first and stops at the first problem, so only one field error appears at a
	 * time. Only length is tested: "98765" fails, while any text of 10 or more characters passes.
	 * The name fails only when empty.
	 */
	public boolean setFocusTo()
	{
		boolean flag=false;
		if(txtContactNumber.getText().toString().length()<10)
		{
			txtContactNumber.setError("Enter 10 digit number");
		}
		else if(txtContactName.getText().toString().length()==0)
		{
			txtContactName.setError("Enter Contact");
		}
		else 
			flag=true;
		
		return flag;
	}
	
	@Override
	public void processInstallCountAsync(String n)
	{		
		
	}
	
	private PaytmPGService Service=null;  		
  
    /**
     * Static nested task that holds the activity explicitly. It shows a progress dialog, posts the
     * contact and transaction data as form fields, then updates the activity's views from the JSON
     * reply.
     */
    static class CreateNewPost extends AsyncTask<String, String, String> {
		
        private String customer_id;
        private JSONObject json_result;
        private ProgressDialog pDialog;
        
        private final PaytmActivity activity;
        
        CreateNewPost(PaytmActivity activity) {
            super();
            this.activity = activity;
            
        }
        private static final String TAG_SUCCESS = "record_success";
        private static final String TAG_RECORD_ID = "record_id";
    	
    	private String url_add_new_post="http://merchant-backend.example/nashik_utility/wp-services/add_post.php";
    	
		@Override
		protected String doInBackground(String... params) {			
			
			Calendar c = Calendar.getInstance(); 
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String formattedDate = df.format(c.getTime());
            
            TelephonyManager tManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            customer_id = tManager.getDeviceId();
            
            String unique_post_title=activity.txtContactName.getText().toString()+" "+activity.randomInt+" "+customer_id;
            
	    	 List<NameValuePair> arrayParams = new ArrayList<NameValuePair>();
	         arrayParams.add(new BasicNameValuePair("post_title",unique_post_title)); 
	       
	         
	         arrayParams.add(new BasicNameValuePair("post_content",("Post from info page hello")));
	         arrayParams.add(new BasicNameValuePair("start_date", formattedDate));
	         arrayParams.add(new BasicNameValuePair("post_parent_category",activity.category_id));       
	         arrayParams.add(new BasicNameValuePair("transaction_id",activity.bundle_success.getString("TXNID")));
	         arrayParams.add(new BasicNameValuePair("customer_id",customer_id));
	         arrayParams.add(new BasicNameValuePair("customer_name",activity.txtContactName.getText().toString()));
	         arrayParams.add(new BasicNameValuePair("contact",activity.txtContactNumber.getText().toString())); 
	              
	          
	         JSONParser jParser = new JSONParser();
	        
	         // getting JSON string from URL
	         json_result = jParser.makeHttpRequest(url_add_new_post, "POST",arrayParams);    
			return null;
		}	
		
		/**
		 * Both keys must be present in the reply. A missing record_id raises JSONException and
		 * leads to processFinish(0) even when record_success is 1. A success value of 1 shows the
		 * same receipt as processFinish(1); any other value goes to processFinish, which then
		 * shows the not-recorded text.
		 */
		protected void onPostExecute(String file_url) {
	         // dismiss the dialog once done
	         pDialog.dismiss();
	         int record_success=0;
	         int record_id=0;		         
	         
	         try { 
	        	 record_success = json_result.getInt(TAG_SUCCESS);
	        	 record_id = json_result.getInt(TAG_RECORD_ID);
	        	 
	        	 if(record_success == 1)
	        	 {
	        		 finishHtmlActivity=true;
	        		 activity.llayout.setVisibility(View.GONE);
				 	activity.llayout_two.setVisibility(View.VISIBLE);
				 	activity.txtMsg.setText(" Thank You\n Transaction successfully completed" + "\n Transaction ID : " + activity.bundle_success.getString("TXNID") + "\n Transaction Amount : " + activity.bundle_success.getString("TXNAMOUNT")+"\n Transaction Date : " + activity.bundle_success.getString("TXNDATE"));
	        	 }
	        	 else
	        		 activity.processFinish(record_success);
			 } catch (JSONException e) {
			     e.printStackTrace();
			     System.out.println("..............."+e.getMessage());
			     System.out.println("bhau json returned..............."+json_result);
			     activity.processFinish(0);
			 } 	        	
	        
	   }
		
		/**
		 * The dialog is cancelable, but dismissal in onPostExecute does not depend on that.
		 */
		protected void onPreExecute() {
	         super.onPreExecute();
	        	 pDialog = new ProgressDialog(activity);
	             pDialog.setMessage("Plese wait..");
	             pDialog.setIndeterminate(false);
	             pDialog.setCancelable(true);
	             pDialog.show();
	        	
	     }
    }    
}
