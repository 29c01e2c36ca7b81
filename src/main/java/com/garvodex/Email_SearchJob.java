/*
 * Sends a job recommendation to the server as soon as the screen opens, reports the server's
 * answer in a dialog, and wires the bottom tab buttons. onCreate calls executeAsyncTask. That
 * method builds a "recommend_listing" request from RecommendJobs' static text fields (sender name,
 * recipient e-mail and name, comment) and the listing id in ResultJobsRowsearch.id.
 * GetDeptAyncTask shows a progress dialog and fetches the reply through HelperHttp on a worker
 * thread. It stores the reply's function_result and result in this activity's fields, then shows a
 * success or error dialog on the UI thread. Before opening other screens, the tabs check
 * Settings.value, where 1 means logged in.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class Email_SearchJob extends Activity
{
	   /**
	    * Progress dialog created in onPreExecute and dismissed at the end of onPostExecute. Where
	    * Dialog appears as a type, as in new Dialog(...), Java still resolves it to
	    * android.app.Dialog, so this field name does not clash with those dialogs.
	    */
	   private ProgressDialog Dialog;
	   /**
	    * Endpoint for the request; the parameters come from the Hashtable built in
	    * executeAsyncTask.
	    */
	   public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?";
	   public static final String prefName = "PREF";
	    String savename;
	    public static String selectedalerts, name, company, city, state, title;
		public static JobAlertAdapter adapter; 
		private ArrayList<Constant> data;
		/**
		 * Written by parseJsonString on the worker thread and read by onPostExecute on the UI
		 * thread after doInBackground returns; null when the reply could not be read.
		 */
		public String function_result; 
		public String result;
	  	ArrayList<Constant> deptList = new ArrayList<Constant>();
	  	private ListView list;	
		private ArrayAdapter<String> listAdapter;   
	    String selectedalert;
	    public Button Category, Edit, Home, distance, search, states;
	    public Button searchtab, savedjobtab, jobalerttab, settingtab;
	    
                @Override
                public void onCreate(Bundle savedInstanceState) 
                {  
                        super.onCreate(savedInstanceState);
                        // Must run before setContentView, because Android throws if a window
                        // feature is requested after the content is set.
                        requestWindowFeature(Window.FEATURE_NO_TITLE);
                        setContentView(R.layout.recommendjob);
                        searchtab=(Button)findViewById(R.id.searchbutton);
                        savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
                        jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
                        settingtab=(Button)findViewById(R.id.settingsbutton);
                		// Starts the request before the listeners below are attached. onPreExecute
                		// runs at once on this thread, so the progress dialog appears while the
                		// screen is still being built.
                		executeAsyncTask();
               
                		Home=(Button)findViewById(R.id.homebutton);
                		Home.setOnClickListener(new OnClickListener()
        			    {

        					@Override
        					public void onClick(View v) 
        					{
        						Intent i = new Intent(Email_SearchJob.this,Latestjobslist.class);
        						startActivity(i);
        						
        					}
                			
                			
        			    });
                		
                		
   			    		searchtab.setOnClickListener(new OnClickListener()
   			    		{

   							@Override
   							public void onClick(View v) 
   							{          
   								
   								// Only logged-in users move on; otherwise the tap does nothing
   								// and, unlike the saved jobs and job alert tabs, shows no login
   								// prompt.
   								if(Settings.value == 1)
   							{
   								
   								  Intent i = new Intent(Email_SearchJob.this,Search.class);
   								  startActivity(i);
   							}

   							}
   							
   			    			
   							
   			    		});
   			    		savedjobtab.setOnClickListener(new OnClickListener()
   			    		{

   							@Override
   							public void onClick(View v) 
   							{
   								Intent i = new Intent(Email_SearchJob.this,SavedJobs.class);
   								startActivity(i);
   								
   							}
   			                
   			    			
   			    			
   			    		});
   			    	// A View keeps only its latest click listener, so this one replaces the
   			    	// listener set just above and decides what the saved jobs tab does: SavedJobs
   			    	// when logged in, a login prompt otherwise.
   			    	savedjobtab.setOnClickListener(new OnClickListener()
			    		{
	
	   							@Override
	   							public void onClick(View v) 
	   							{          
	   								
	   								if(Settings.value == 1)
	   							{
	   								
	   							Intent i = new Intent(Email_SearchJob.this,SavedJobs.class);
   								startActivity(i);
	   								
	   							}
	   							else
					             	{
					             		
	   								// Login prompt built from the shared customizedalertbox
	   								// layout. Hiding the cancel button leaves OK as the only
	   								// choice, and OK closes the prompt and opens Settings.
	   								final Dialog dialog = new Dialog(Email_SearchJob.this);
	   				        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   				        		dialog.setContentView(R.layout.customizedalertbox);
	   				        		TextView Subject=(TextView)dialog.findViewById(R.id.sub);
	  	      			    		Subject.setText("Error");
	  	      			    		TextView Message=(TextView)dialog.findViewById(R.id.message);
					             	Message.setText("You Need to Login");
	   				        		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	  	      			    		Button Cnobtn = (Button) dialog.findViewById(R.id.cancelbutton);
	  	      			    		Cnobtn.setVisibility(View.GONE);
	   				        		// if button is clicked, close the custom dialog
	   				        		dialogButton.setOnClickListener(new OnClickListener() {
	   				        			@Override
	   				        			public void onClick(View v) {
	   				        				dialog.cancel();
	   				        				Log.v(" ", "Dialog onclick");
	   				        				 Intent it = new Intent(Email_SearchJob.this,Settings.class);
	   								    		startActivity(it);
	   				        			}
	   				        		});
	   				        		dialog.show();  
				             	}
									
	
	   							}
	   							
	   			    			
	   							
	   			    		});
   			    		jobalerttab.setOnClickListener(new OnClickListener()
			    		{
	
	   							@Override
	   							public void onClick(View v) 
	   							{          
	   								
	   								// Same gate as the saved jobs tab: JobAlert when logged in,
	   								// otherwise the same login prompt.
	   								if(Settings.value == 1)
	   							{
	   								
	   							Intent i = new Intent(Email_SearchJob.this,JobAlert.class);
   								startActivity(i);
	   								
	   							}
	   							else
					             	{
					             		
	   								final Dialog dialog = new Dialog(Email_SearchJob.this);
	   				        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	   				        		dialog.setContentView(R.layout.customizedalertbox);
	   				        		TextView Subject=(TextView)dialog.findViewById(R.id.sub);
	  	      			    		Subject.setText("Error");
	  	      			    		TextView Message=(TextView)dialog.findViewById(R.id.message);
					             	Message.setText("You Need to Login");
	   				        		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	  	      			    		Button Cnobtn = (Button) dialog.findViewById(R.id.cancelbutton);
	  	      			    		Cnobtn.setVisibility(View.GONE);
	   				        		// if button is clicked, close the custom dialog
	   				        		dialogButton.setOnClickListener(new OnClickListener() {
	   				        			@Override
	   				        			public void onClick(View v) {
	   				        				dialog.cancel();
	   				        				Log.v(" ", "Dialog onclick");
	   				        				 Intent it = new Intent(Email_SearchJob.this,Settings.class);
	   								    		startActivity(it);
	   				        			}
	   				        		});
	   				        		dialog.show();  
				             	}
									
	
	   							}
	   							
	   			    			
	   							
	   			    		});
                		
   			    			settingtab.setOnClickListener(new OnClickListener()
   					    		{

   									@Override
   									public void onClick(View v) 
   									{          
   										
   										// Two separate checks rather than if/else: 0 opens
   										// Settings, 1 opens SettingLogin, and any other value
   										// opens nothing.
   										if(Settings.value == 0)
   									{
   										
   									  Intent i = new Intent(Email_SearchJob.this,Settings.class);
   									  startActivity(i);
   								}
   									
   									if(Settings.value == 1)
   									{
   										
   									  Intent i = new Intent(Email_SearchJob.this,SettingLogin.class);
   									  startActivity(i);
   								}
   										

   									}
   									
   					    			
   									
   					    		});
                		
                }
                 /**
                  * Builds the request as one Hashtable, where "function" names the server call and
                  * each params[...] key carries one field. The RecommendJobs text fields must
                  * already be set when this screen starts, since getText is called on each of them
                  * here.
                  */
                 private void executeAsyncTask() 
          	    	{ 
          	    		Hashtable<String,String> ht = new Hashtable<String, String>();
          	    		GetDeptAyncTask async = new GetDeptAyncTask();    
          	    		                                             
          	    		String userid = Settings.userid ;              
          	    		ht.put("function","recommend_listing");
          	    		ht.put("params[from_name]",RecommendJobs.name.getText().toString());   	    		
          	       		// Hashtable rejects null values with a NullPointerException, so
          	       		// ResultJobsRowsearch.id has to be set before this screen opens.
          	       		ht.put("params[listing_sid]",ResultJobsRowsearch.id);           	       			
          	       		ht.put("params[to_email]",RecommendJobs.email.getText().toString());
          	       		ht.put("params[comment]",RecommendJobs.comment.getText().toString());
          	    	    ht.put("params[to_name]",RecommendJobs.friendsname.getText().toString());

          	    		// A raw array is used because Java cannot create an array of a generic
          	    		// type. execute takes the tables as varargs, and doInBackground reads only
          	    		// the first.
          	    		Hashtable[] ht_array = new Hashtable[1];
               			ht_array[0] = ht;

               			async.execute(ht_array);
          	    		
              		}
          	    	
          	    	  
                    
          // Back navigation is disabled on this screen
          @Override
          public void onBackPressed() {            
          	
          	return;
          }
                
                /**
                 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a
                 * worker thread. The network call therefore stays off the UI thread, while the
                 * dialogs are handled on it.
                 */
                private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String>
            	{

        	@Override
        	protected String doInBackground(Hashtable<String, String>... params) 
    		{

    			String response = "";
    			String url = BaseUrl;
    			Hashtable<String, String> ht = params[0];
    			// A null reply is treated as no answer from the server; anything else is parsed.
    			String json = HelperHttp.getJSONResponseFromURL(url, ht);

    			if(json!=null) 
    			{    	
    				parseJsonString(deptList,json);

    				// Set for any non-null reply, even one that fails to parse; onPostExecute
    				// filters out that case through function_result.
    				response = "SUCCESS";
    			} 
    			else 
    			{
    				// onPostExecute only compares the result with "SUCCESS", so this text is never
    				// displayed.
    				response = "Invalid Company Id";
    			}

    			return response;
    		}


	/**
	 * Reads two top-level string values from the reply object and leaves the deptList argument
	 * untouched. For a reply such as {"function_result":"success","result":"..."}, function_result
	 * becomes "success" and leads to the success dialog.
	 */
	protected void parseJsonString(ArrayList<Constant> deptList,String json)
	{

		try 
		{
			// Throws JSONException, caught below, when the text is not a JSON object.
			JSONObject jsonObj1 = new JSONObject(json);
		
	       // getString throws when either key is missing; the catch then sets function_result
	       // to null.
	       function_result = jsonObj1.getString("function_result");
	       result = jsonObj1.getString("result");
	       System.out.println("aa"+function_result);
			
  
		}
			

		catch (JSONException e) 
		{
			e.printStackTrace();
			function_result = null;
		}			
	}
	@Override
	protected void onPreExecute() 
	{
		// A new progress dialog is made for each run and kept in the field so onPostExecute can
		// dismiss it.
		Dialog = new ProgressDialog(Email_SearchJob.this);
		Dialog.setMessage(" Loading...");
		Dialog.show();
	}

    @Override
    protected void onPostExecute(String resultText) 
	{
    	// A reply that did not parse leaves function_result null and, like no reply, shows
    	// no message.
    	if(resultText == "SUCCESS" && function_result != null)
    	{    		
    		System.out.println("Success Dialog");
    		// The match is exact and case-sensitive. Any other value, such as a server error
    		// message, goes to the error branch and becomes its message text.
    		if(function_result.equals("success"))
    		{
    			   final Dialog dialog = new Dialog(Email_SearchJob.this);
  	      			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	      			dialog.setContentView(R.layout.customizedalertbox);
  	      			TextView Subject=(TextView)dialog.findViewById(R.id.sub);
  	      			// The title shows function_result itself, which in this branch is always
  	      			// "success".
  	      			Subject.setText(function_result);
  	      			TextView Message=(TextView)dialog.findViewById(R.id.message);
  		        	Message.setText("Recommendation successfully sent");
  	      			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
  	      			Button no = (Button) dialog.findViewById(R.id.cancelbutton);
  	      			no.setVisibility(View.GONE);
  	      			// if button is clicked, close the custom dialog
  	      			dialogButton.setOnClickListener(new OnClickListener() {
  	      				@Override
  	      				public void onClick(View v) {
  	      					dialog.cancel();
  	      					Log.v(" ", "Dialog onclick");
  	      						// This activity is not finished here, so it stays below
  	      						// JobDetailssearch in the back stack.
  	      						Intent i1 = new Intent(Email_SearchJob.this,JobDetailssearch.class);
              		        	startActivity(i1);

  	      					
  	      				}
  	      			});
  	      			dialog.show(); 
    		}
    		else
    		{
    			final Dialog dialog = new Dialog(Email_SearchJob.this);
  	      			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  	      			dialog.setContentView(R.layout.customizedalertbox);
  	      			TextView Subject=(TextView)dialog.findViewById(R.id.sub);
  	      			Subject.setText("Error");
  	      			TextView Message=(TextView)dialog.findViewById(R.id.message);
  	      			Message.setText(""+function_result);
  	      			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
  	      			Button no = (Button) dialog.findViewById(R.id.cancelbutton);
  	      			no.setVisibility(View.GONE);
  	      			// if button is clicked, close the custom dialog
  	      			dialogButton.setOnClickListener(new OnClickListener() {
  	      				@Override
  	      				public void onClick(View v) {
  	      					dialog.cancel();
  	      					Log.v(" ", "Dialog onclick");
  	      						// Closes this screen after an error. Since back presses are
  	      						// ignored here, leaving otherwise takes one of the tab or home
  	      						// buttons.
  	      						finish();
  	      					
  	      				}
  	      			});
  	      			dialog.show(); 
    		}
    	
    		
    	}
		// Runs on every path, including no reply and an unparsed reply, after any result dialog
		// has been shown.
		Dialog.dismiss();
	}                           
           }
       
             
}
