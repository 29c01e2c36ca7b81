/*
 * Sends a job recommendation to the server as soon as the screen opens, reports the outcome in a
 * dialog, and provides the tab bar. onCreate relabels two tab captions for employers, starts
 * GetDeptAyncTask, then wires Home and the tabs. The task builds its request from the opening
 * intent's extras and LatestResultJobsRowsearch.id and sends it in the background. It stores the
 * server's function_result and result strings in fields, and onPostExecute picks a success or
 * error dialog from function_result. Settings.value decides whether the tabs open their screens or
 * prompt for login.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class Email_LatestJob extends Activity {

	/**
	 * Progress dialog for the request: opened in onPreExecute and dismissed in onPostExecute.
	 */
	private ProgressDialog Dialog;
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	public Button savedjobtab,jobalerttab,searchtab,settingtab,Category,distance,states,Home,Edit,search;
	public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?";
	public final static String prefName="PREF";	
	String savename;
	public static String title,city,state,company;
	public static String selectedalerts,name;
	String selectedalert;
	private ListView list;
	private ArrayAdapter<String> listAdapter ;
	/**
	 * Written by parseJsonString from the response and read by onPostExecute; both stay null if
	 * the response cannot be parsed.
	 */
	public String function_result,result;
	public static JobAlertAdapter adapter;
	 
	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recommendjob);
		System.out.println("testmail"+BaseUrl);
		
		searchtab = (Button)findViewById(R.id.searchbutton);
		savedjobtab = (Button)findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button)findViewById(R.id.jobalertsbutton);
		settingtab = (Button)findViewById(R.id.settingsbutton);
		
		TextView textview1 = (TextView)findViewById(R.id.tv_job_lerts);
		TextView textview2 = (TextView)findViewById(R.id.tv_save_jobs);

	// The null check comes first because equals on a null group would throw.
	if(Settings.group != null)
	{
		if(Settings.group.equals("Employer"))
		{
			textview1.setText("Invoices");
			textview2.setText("Products");
		}

	}
	  		
	
		// Runs on every onCreate, including any recreation of the activity, and each run sends one
		// recommendation.
		executeAsyncTask();
		
		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent (Email_LatestJob.this,Latestjobslist.class);
    			Email_LatestJob.this.startActivity(i);
				
			}
    	 });
		
    	// Logged-in users see the search tab in its highlighted state.
    	if(Settings.value == 1)
        {
            searchtab.setBackgroundResource(R.drawable.search_hover);
        }
        else
        {
            searchtab.setBackgroundResource(R.drawable.search);
        }
		
    	searchtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When the user is not logged in, tapping search does nothing.
				if(Settings.value == 1)
				{
	                Intent i = new Intent (Email_LatestJob.this,Search.class);
	                Email_LatestJob.this.startActivity(i);
				}
			}
    	 });
    	
    	savedjobtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				StateUtils.savedJobTabClicked(Email_LatestJob.this);
                    			
			}
    	 });
        
    	savedjobtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logged-in users go through StateUtils.savedJobTabClicked; others get a login
				// prompt with the cancel button hidden, whose OK button opens Settings.
				if(Settings.value == 1)
				{
			    	StateUtils.savedJobTabClicked(Email_LatestJob.this);
				}
				
					else 
					{
						Dialog dialog = new Dialog(Email_LatestJob.this);
	                 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                	dialog.setContentView(R.layout.customizedalertbox);
	                	TextView Subject = (TextView) dialog.findViewById(R.id.sub);
	                	Subject.setText("Error");
	                 	TextView Message = (TextView) dialog.findViewById(R.id.message);
	                	Message.setText("You Need to Login");
	                 	Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	                 	Button no = (Button) dialog.findViewById(R.id.cancelbutton);
	                 	no.setVisibility(View.GONE);
	                 	dialogButton.setOnClickListener(new View.OnClickListener(){
	                 		@Override
	                 		public void onClick(View v) {
	                 			dialog.cancel();
	                 			Log.v(" ", "Dialog onclick");
	                 			Intent it = new Intent(Email_LatestJob.this,Settings.class);
								Email_LatestJob.this.startActivity(it);
	                 		}
	                 	});
	                	dialog.show();
					}
					
			}
    	 });
  	    	
  	    	jobalerttab. setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  					
  						
  						// Same login check as the saved-jobs tab, opening JobAlert when
  						// Settings.value is 1.
  						if(Settings.value == 1)
  						{
  							Intent i = new Intent (Email_LatestJob.this,JobAlert.class);
  	                    	Email_LatestJob.this.startActivity(i);
  						}
  						else
  						{
  						Dialog dialog = new Dialog(Email_LatestJob.this);
                     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    	dialog.setContentView(R.layout.customizedalertbox);
                    	TextView Subject = (TextView) dialog.findViewById(R.id.sub);
                    	Subject.setText("Error");
                     	TextView Message = (TextView) dialog.findViewById(R.id.message);
                    	Message.setText("You Need to Login");
                     	Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                     	Button no = (Button) dialog.findViewById(R.id.cancelbutton);
	                 	no.setVisibility(View.GONE);
                     	dialogButton.setOnClickListener(new View.OnClickListener(){
                     		@Override
                     		public void onClick(View v) {
                     			dialog.cancel();
                     			Log.v(" ", "Dialog onclick");
                     			Intent it = new Intent(Email_LatestJob.this,Settings.class);
								Email_LatestJob.this.startActivity(it);
                     		}
                     	});
                    	dialog.show();
  						}
					
  				}
  	    	 });
  	    	
  	    	settingtab.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  					// 0 opens Settings and 1 opens SettingLogin; other values do nothing.
  					if(Settings.value == 0)
  					{
  						Intent i = new Intent (Email_LatestJob.this,Settings.class);
  	                    Email_LatestJob.this.startActivity(i);
  					}
  					if(Settings.value == 1)
  					{
  						Intent i = new Intent (Email_LatestJob.this,SettingLogin.class);
  	                    Email_LatestJob.this.startActivity(i);
  					}
  					 
  					
  				}
  	    	 });
	    	
  	   
	}
    
	/**
	 * Sends the four fields of RecommendJob_Latest, passed as extras of the intent that opened
	 * this screen.
	 */
	private void executeAsyncTask() {
  		Hashtable<String, String> ht = new Hashtable<String, String>();
  		GetDeptAyncTask async = new GetDeptAyncTask();
  		
  		String userid = Settings.userid;
  		ht.put("function", "recommend_listing");
  		// getStringExtra returns null for a missing extra, and Hashtable.put throws
  		// NullPointerException on a null value. The intent must therefore carry name, email,
  		// comment and friendsname, and LatestResultJobsRowsearch.id must be set, or onCreate fails
  		// here.
  		ht.put("params[from_name]", getIntent().getStringExtra("name"));
  		ht.put("params[listing_sid]", LatestResultJobsRowsearch.id);
  		ht.put("params[to_email]", getIntent().getStringExtra("email"));
  		ht.put("params[comment]", getIntent().getStringExtra("comment"));
  		ht.put("params[to_name]", getIntent().getStringExtra("friendsname"));
  		// execute takes a varargs array of a generic type, so the table is wrapped in a raw
  		// Hashtable array, which needs the unchecked suppression.
  		@SuppressWarnings("unchecked")
  		Hashtable<String, String>[] ht_array = new Hashtable[]{ht};
  		async.execute(ht_array);
  	}
  	
	 /**
	  * An empty body that does not call super keeps the back key from finishing this activity.
	  */
	 public void onBackPressed()
	   {
		   
	   }
  	  
  	  
    /**
     * Sends the recommend_listing request off the UI thread; onPreExecute and onPostExecute run on
     * the UI thread around it.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

  		@Override
  		protected String doInBackground(Hashtable<String, String>... params) {
  		    	
  			Hashtable<String, String> ht = params[0];
  			String result = "";
  			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
  			// A null response yields the failure string, and onPostExecute then only closes the
  			// progress dialog without showing any message.
  			if(json != null) {
  				parseJsonString(deptList, json);
  				result = "SUCCESS";
  			}
  			else {
  				result = "Invalid Company Id";
  			}
  			return result;
  		}
  		
  		

  		protected void parseJsonString(ArrayList<Constant> deptList, String jsonString) {
  			try {
  				JSONObject jsonObj1 = new JSONObject(jsonString);
  				 // Read before result, so a missing function_result throws before result is read;
  				 // both names here refer to the activity's fields, not locals.
  				 function_result= jsonObj1.getString("function_result");
  				 result=jsonObj1.getString("result");
  				System.out.println("aa"+result);
  			} catch (JSONException e) {				
  				e.printStackTrace();
  				
  			}
  		}
  		
  		

  		@Override
  		protected void onPreExecute() {

  			
  			// Shown before doInBackground starts and dismissed at the end of onPostExecute on
  			// every path.
  			Dialog = new ProgressDialog(Email_LatestJob.this);
  			Dialog.setMessage(" Loading...");
  			Dialog.show();
  		}

  		@Override
  		protected void onPostExecute(String result) {
  			// Inside this branch the dialog depends on the server's function_result, not on the
  			// task's own status string.
  			if(result == "SUCCESS") {
                    System.out.println("Success Dialog");
                   
                    // With the constant first, a null function_result falls to the error branch
                    // instead of throwing.
                    if("success".equals(function_result))
                    {
                    	Dialog dialog = new Dialog(Email_LatestJob.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                 		dialog.setContentView(R.layout.customizedalertbox);
                 		
                 		
                 		TextView Subject = (TextView) dialog.findViewById(R.id.sub);
                 		// Here function_result is "success", which becomes the dialog title.
                 		Subject.setText(function_result);
                 		
                 		TextView Message = (TextView) dialog.findViewById(R.id.message);
                 		Message.setText("Recommendation successfully sent");
                 		
                 		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                 		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                 		no.setVisibility(View.GONE);
                 		
                 		dialogButton.setOnClickListener(new View.OnClickListener(){
                 		@Override
                 		public void onClick(View v) {
                 			// OK only closes the dialog; the user stays on this screen.
                 			dialog.cancel();
                 			Log.v(" ", "Dialog onclick");
                 		}});
                 		dialog.show();
                    }
                    else
            		{
                    	Dialog dialog = new Dialog(Email_LatestJob.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                 		dialog.setContentView(R.layout.customizedalertbox);
                 		TextView Subject = (TextView) dialog.findViewById(R.id.sub);
                 		Subject.setText("Error");
                 		
                 		TextView Message = (TextView) dialog.findViewById(R.id.message);
                 		// An unparsed response leaves function_result null, which this
                 		// concatenation shows as the text "null".
                 		Message.setText(""+function_result);
                 		
                 		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                 		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                 		no.setVisibility(View.GONE);
                 		
                 		dialogButton.setOnClickListener(new View.OnClickListener(){
                 		@Override
                 		public void onClick(View v) {
                 			dialog.cancel();
                 			Log.v(" ", "Dialog onclick");
                 			// After a failure, OK also finishes this activity.
                 			Email_LatestJob.this.finish();
                 		}});
                 		dialog.show();
            		}

  			}
  			// Reached on every path, including a null response.
  			Dialog.dismiss();
  		}

      }

}
