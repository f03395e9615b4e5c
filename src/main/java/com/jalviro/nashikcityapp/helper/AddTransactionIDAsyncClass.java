/*
 * Background task that posts a transaction id and a post id as form parameters to the add_post
 * endpoint and reports the outcome to a delegate. onPreExecute shows a cancelable progress dialog.
 * doInBackground sends the request through JSONParser and stores the reply in json_result.
 * onPostExecute dismisses the dialog, reads record_success and passes it to
 * delegate.processFinish. The delegate must be assigned before the task finishes, because every
 * path of onPostExecute calls it.
 */
package com.jalviro.nashikcityapp.helper;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.jalviro.nashikcityapp.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTransactionIDAsyncClass extends AsyncTask<Bundle, String, String>
{
	private ActionBarActivity _context;	
	private ProgressDialog pDialog;	
	/**
	 * Written on the worker thread in doInBackground and read on the main thread in onPostExecute.
	 */
	private JSONObject json_result;
	private String _transaction_id, customer_id;
    private static String url_add_new_post = "http://app-backend.example/nashik_utility/wp-services/add_post.php";
    private static final String TAG_SUCCESS = "record_success";
    private static final String TAG_RECORD_ID = "record_id";
    private int _post_id;
    public AsyncResponse delegate = null;
    

	public AddTransactionIDAsyncClass(ActionBarActivity context,String transaction_id,int post_id) 
	{
		_context = context;
		_transaction_id=transaction_id;
		_post_id=post_id;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		pDialog = new ProgressDialog(_context);
		pDialog.setMessage("Plese wait..");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
	}

	@Override
    protected String doInBackground(Bundle... args)
    {
        // The Bundle arguments are not read; both values come from the constructor.
        List<NameValuePair> params = new ArrayList<NameValuePair>();       
        params.add(new BasicNameValuePair("transaction_id", _transaction_id));
        params.add(new BasicNameValuePair("ID", String.valueOf(_post_id)));
        JSONParser jsonParser = new JSONParser();
        json_result = jsonParser.makeHttpRequest(url_add_new_post,"POST", params);
        System.out.println("JSON....."+json_result.toString());
        // The return value is unused; the result travels through json_result.
        return null;
    }
        
    @Override
    protected void onPostExecute(String file_url)
    {
        pDialog.dismiss();            
        try
        {
        	int success = json_result.getInt(TAG_SUCCESS);
            // A response without record_id throws JSONException here, and the delegate is told 0.
            json_result.getInt(TAG_RECORD_ID);
            if (success == 1)
            {
            	System.out.println("Transaction id is..............."+success+" "+json_result.toString());                	
            }
            else
            {
            	System.out.println("failure.......................");
            }
            // Any success value, not only 1, is passed on; the branches above only choose the log
            // line.
            delegate.processFinish(success);
        }
        catch (JSONException e) 
        {
        	e.printStackTrace();
        	System.out.println("..............."+e.getMessage());
        	System.out.println("bhau json returned..............."+json_result);
        	// A reply without record_success also ends up here and reports 0.
        	delegate.processFinish(0);
        }
    }

}
