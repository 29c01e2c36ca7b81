/*
 * Lets a user name a job SMS alert, see the categories picked on the Category1 screen, and submit
 * the alert to the server. onCreate restores the typed name and saves it on every edit. It wires
 * the tab and navigation buttons, which branch on static login state in Settings. The save button
 * asks the user to confirm a charge, then executeAsyncTask builds the request and runs
 * GetDeptAyncTask. That task fetches the response, keeps its function_result text, and shows a
 * dialog for the two replies it recognises. Category choices reach this screen through Category1's
 * static fields, which the back and search buttons reset to 0.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveJobAlert extends Activity  {

	
	/**
	 * Shows the chosen category names or "All Category". Tapping it opens Category1, and its text
	 * is stored as "selectedalerts" when save is tapped.
	 */
	TextView received;
	public static int alrt;

	EditText text;
	public Button Home;

	public static int alertval;
	
	/**
	 * Fixed endpoint for every request this screen makes. The request fields from executeAsyncTask
	 * are passed with it to HelperHttp.getJSONResponseFromURL.
	 */
	public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?";
	
	
	 
	String sid;
	ArrayList<Constant> deptList=new ArrayList<Constant>();


	/**
	 * Name of the preferences file the save button writes "selectedalerts" and "editedalertname"
	 * to. It is separate from the "alert" file that holds the name as it is typed.
	 */
	public static final String prefName = "PREF";
	
 
	/**
	 * Captured from the label and the name field at the moment save is tapped, so a later edit
	 * doesn't change what the dialog's OK sends.
	 */
	String selectalerts;
	String editedalertname;
	ArrayList<String> alertname;

	/**
	 * Opened on the "alert" file in onCreate. Its editor is reused by the text watcher for every
	 * keystroke.
	 */
	private SharedPreferences keyPreferences;
	private SharedPreferences.Editor keyPrefsEditor;
	  
	public Button searchtab, savedjobtab, jobalerttab, settingtab,receivealerts,savedjobs;
	    
	    /**
	     * Written by parseJsonString on the background thread and read in onPostExecute. It is
	     * cleared before each request, so a save with no reply shows no earlier save's result.
	     */
	    String function_result;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
			
			
			setContentView(R.layout.savejobalert);
			
			
			
			
			receivealerts = (Button) findViewById(R.id.alertsave);
			receivealerts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(SaveJobAlert.this, ReceiveAlertList.class);
					startActivity(i);
				}
			});
			searchtab = (Button) findViewById(R.id.searchbutton);
			savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
			jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
			 
			settingtab = (Button) findViewById(R.id.settingsbutton);
						
			received=(TextView) findViewById(R.id.savedreceivealerts);
			
			savedjobs=(Button) findViewById(R.id.save);
			text =(EditText)findViewById(R.id.typedtext);
			
			Button back = (Button) findViewById(R.id.result);
			
			// Reset to -1 every time this screen is created.
			ReceiveAlertList.counter=-1;
			keyPreferences = SaveJobAlert.this.getSharedPreferences("alert",Context.MODE_PRIVATE);
	        keyPrefsEditor = keyPreferences.edit();
	        
	        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	        alertval=1;
	         // Restores the last typed name, so a name typed before leaving the screen reappears.
	         // With nothing stored, the field starts empty.
	         text.setText(keyPreferences.getString("name", ""));
	         // Persist the alert name as it is typed
	         text.addTextChangedListener(new TextWatcher() {
	 			
	 			@Override
	 			public void onTextChanged(CharSequence s, int start, int before, int count) {
	 				
	 			}
	 			
	 			@Override
	 			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	 				
	 			}
	 			
	 			@Override
	 			public void afterTextChanged(Editable s) {
	 				// commit() writes synchronously, once per change, so the stored "name" always
	 				// matches the field.
	 				keyPrefsEditor.putString("name", s.toString()).commit();
	 			}
	 		});
	         
	         
	         
	         
	         
	         
	         Home=(Button)findViewById(R.id.homebutton);
	         Home.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						// Logged-in Employers go to Myjob and logged-in JobSeekers to
						// Latestjobslist. A logged-in user with any other group stays here, and
						// anyone not logged in goes to Latestjobslist.
						if(Settings.value==1){
							if(Settings.group.equals("Employer")){
								Intent i=new Intent(SaveJobAlert.this,Myjob.class);
								startActivity(i);
							}
							else if(Settings.group.equals("JobSeeker")){
								Intent i=new Intent(SaveJobAlert.this,Latestjobslist.class);
								startActivity(i);
							}
						}
						else{
							Intent i=new Intent(SaveJobAlert.this,Latestjobslist.class);
							startActivity(i);
						}
						

						
					}
	    
	            });
	         
	         
	         back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clears the category-selection flags first, so the next visit to this
						// screen starts with no categories shown or sent.
						Category1.catval = 0;
						 Category1.getval = 0;
						 Category1.sel = 0;
						
						
						// Checked in order: a set latestlist flag wins over resultlist, and
						// JobAlert is the fallback when neither is 1.
						if(Latestjobslist.latestlist==1){
							Intent i1=new Intent(SaveJobAlert.this,Latestjobslist.class);
							startActivity(i1);
						}
						else if(ResultJobssearch.resultlist==1){
							Intent i1=new Intent(SaveJobAlert.this,ResultJobssearch.class);
							startActivity(i1);
						}
						else{
							Intent i1=new Intent(SaveJobAlert.this,JobAlert.class);
							startActivity(i1);
						}
						
						}
					
				});
			   System.out.println("Received:" +ReceiveAlertList.selectedalert);
			   
			   if(Category1.sel == 1){
				   // Joins the chosen names without brackets. For names {"IT","Sales"},
				   // Arrays.toString gives "[IT, Sales]" and the regex removes both brackets,
				   // leaving "IT, Sales".
				   received.setText((Arrays.toString(Category1.outputStrArr).replaceAll("\\[|\\]", "")));
				   
			   }
		        
		        // Runs after the sel check, so when both flags are 1 the label ends as "All
		        // Category".
		        if(Category1.getval == 1){
		        	received.setText("All Category");
		        }
			        
			        
			        savedjobs.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							selectalerts=received.getText().toString();
							editedalertname=text.getText().toString();
							System.out.println("Text: " +editedalertname);
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
						// When offline, only the toast appears and the confirmation dialog below
						// is not shown. The handler still goes on to save the preferences.
						if (netInfo == null)
						{
							Toast.makeText(SaveJobAlert.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
							
						}
						
						final Dialog dialog = new Dialog(SaveJobAlert.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
						
						dialog.setContentView(R.layout.customizedalertbox);
						
						TextView sub = (TextView) dialog.findViewById(R.id.sub);
						 sub.setText("Add SMS Alert");
						
						// This local TextView shadows the EditText field named text inside this
						// handler. The field's value was already read above.
						TextView text = (TextView) dialog.findViewById(R.id.message);
						 text.setText("You will be charged 0.25t for each category, SMS alert daily.");
						
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						Button no = (Button) dialog.findViewById(R.id.cancelbutton);
						no.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dialog.cancel();
								
							}
						});
						
						dialogButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.cancel();
								
								// The request is sent only from this OK button. Cancel just closes
								// the dialog and sends nothing.
								executeAsyncTask();
								
								Log.v(" ", "Dialog onclick");
							}

							
						});
						// Online, the charge confirmation is shown; its OK sends the alert.
						if (netInfo != null)
							dialog.show();
						
						// Runs on every tap, online or not, before the user confirms, so the
						// stored values reflect the last tap rather than the last alert sent.
						SharedPreferences sharedpref=getSharedPreferences(prefName, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpref.edit();
						editor.putString("selectedalerts", selectalerts);
						editor.putString("editedalertname", editedalertname);
						editor.commit();
						
						}
					});
			        
			        
			        received.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent i=new Intent(SaveJobAlert.this,Category1.class);
							startActivity(i);
														
						}
					});
			        
			        
			        searchtab.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent i = new Intent(SaveJobAlert.this, Search.class);
							startActivity(i);
							
							  // Cleared after starting Search, so category choices made before
							  // leaving don't carry over.
							  Category1.catval = 0;
							  Category1.getval = 0;
							  Category1.sel = 0;
						}
					});
					
			        
			        
			        savedjobtab.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
                            // Logged-in Employers get only a toast, and other logged-in users open
                            // JobseekerViewApplicantion. Users not logged in get a one-button
                            // dialog whose OK opens Settings.
                            if(Settings.value==1){
							if(Settings.group.equals("Employer")){
								Toast.makeText(SaveJobAlert.this, "Under construction", Toast.LENGTH_SHORT).show();	
							}else{
								Intent i = new Intent(SaveJobAlert.this,JobseekerViewApplicantion.class);
								startActivity(i);
							}
                            }
                            else{
                            	final Dialog dialog = new Dialog(SaveJobAlert.this);
        						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
        						
        						dialog.setContentView(R.layout.customizedalertbox);
        						
        						TextView sub = (TextView) dialog.findViewById(R.id.sub);
        						 sub.setText("Alert!");
        						
        						TextView text = (TextView) dialog.findViewById(R.id.message);
        						 text.setText("You Need to Login");
        						
        						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
        						Button no = (Button) dialog.findViewById(R.id.cancelbutton);
        						// Cancel is hidden, so OK is the only way out of the dialog, and
        						// it always leads to Settings.
        						no.setVisibility(View.GONE);
        						dialogButton.setOnClickListener(new View.OnClickListener() {
        							
        							@Override
        							public void onClick(View v) {
        								dialog.cancel();
        								
        								Log.v(" ", "Dialog onclick");
        							
        								Intent it = new Intent(SaveJobAlert.this,Settings.class);
        	        					startActivity(it);
        							}

        							
        						});
        						
        						dialog.show();
                            }
							
						}
					});
					
					jobalerttab.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
				            // Same branching as the saved-jobs tab, but Employers open
				            // InvoiceActivity and other logged-in users open JobseekerResume.
				            if(Settings.value==1){
								if(Settings.group.equals("Employer")){
									Intent i = new Intent(SaveJobAlert.this,InvoiceActivity.class);
									startActivity(i);
								}else{
									Intent i = new Intent(SaveJobAlert.this,JobseekerResume.class);
									startActivity(i);
								}
	                            
				            }
				            else{
                            	final Dialog dialog = new Dialog(SaveJobAlert.this);
        						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
        						
        						dialog.setContentView(R.layout.customizedalertbox);
        						
        						TextView sub = (TextView) dialog.findViewById(R.id.sub);
        						 sub.setText("Alert!");
        						
        						TextView text = (TextView) dialog.findViewById(R.id.message);
        						 text.setText("You Need to Login");
        						
        						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
        						Button no = (Button) dialog.findViewById(R.id.cancelbutton);
        						no.setVisibility(View.GONE);
        						dialogButton.setOnClickListener(new View.OnClickListener() {
        							
        							@Override
        							public void onClick(View v) {
        								dialog.cancel();
        								
        								Log.v(" ", "Dialog onclick");
        							
        								Intent it = new Intent(SaveJobAlert.this,Settings.class);
        	        					startActivity(it);
        							}

        							
        						});
        						
        						dialog.show();
                            }
					
				
							
						}
					});
					
					
			        
			        
			        settingtab.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							// The two checks can't both match. A value other than 0 or 1 starts
							// nothing.
							if(Settings.value==0){
			
								
								Intent i = new Intent(SaveJobAlert.this,Settings.class);
								startActivity(i);
							}
							
							if(Settings.value==1){
								
								Intent i = new Intent(SaveJobAlert.this,SettingLogin.class);
								startActivity(i);
							}
							
						}
					});
					
					
	         // Relabels the tabs for employers to match the screens those tabs open for them. The
	         // null check keeps this from throwing before any group is set.
	         if(Settings.group != null) {
	        	 if (Settings.group.equals("Employer")) {
	        		
	        		 ((TextView)findViewById(R.id.tv_job_lerts)).setText("Invoices");
	        		 ((TextView)findViewById(R.id.tv_save_jobs)).setText("Products");
	        		 ((TextView)findViewById(R.id.tv_home)).setText("My Jobs");
	        	 }
	         }
		}

		/**
		 * Builds the add-alert request from the values captured on the save tap and the current
		 * Settings.userid, then starts the network task.
		 */
		private void executeAsyncTask()
		{
			
			System.out.println("SelectedAlerts***********  "+selectalerts);
		   sid=Settings.userid;
		   System.out.println("Sid************  "+sid);
		   function_result = null;
		
			
			Hashtable<String,String> ht = new Hashtable<String,String>();
			GetDeptAyncTask async = new GetDeptAyncTask();
			ht.put("function", "jobseeker_addalert");
			ht.put("params[userid]",sid);
			ht.put("params[alert_name]",editedalertname);
			// Categories are sent only when Category1.catval is 1, otherwise the "params[cat]" key
			// is absent. For ids {3,7} the value becomes "3, 7".
			if(Category1.catval == 1){
				ht.put("params[cat]",(Arrays.toString(Category1.idarr).replaceAll("\\[|\\]", "")));
			}

		
			// Java can't create a generic array, so a raw one-element Hashtable array is passed to
			// the varargs execute. doInBackground reads only params[0].
			Hashtable[] ht_array = new Hashtable[1];
			ht_array[0] = ht;
			async.execute(ht_array);
		}

		/**
		 * Runs one request off the UI thread. Parsing also happens there, and only onPostExecute
		 * touches views.
		 */
		private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>, Void, String>
		{

			@Override
			protected String doInBackground(Hashtable<String,String>... params)
			{
				String result = "";
				String url = BaseUrl;
				
				Hashtable<String,String> ht = params[0];

				String json = null;
				 
				// A null response means no usable reply: parsing is skipped, function_result stays
				// null, and onPostExecute shows no dialog.
				json = HelperHttp.getJSONResponseFromURL(url, ht);
				if(json != null)
				{
						parseJsonString(deptList,json);
					
					result =  "SUCCESS";
				}
				else
				{
					result = "Invalid Company Id";
				}
				return result;
			}

			/**
			 * Pulls "function_result" from the top-level object as a string. It is assigned before
			 * the later lookups, so a JSONException thrown by them, caught below, leaves it set.
			 */
			protected void parseJsonString(ArrayList<Constant> deptList,
					String json) {

				try {

					JSONObject function;
					function = new JSONObject(json);
					function_result = function.getString("function_result");
					 System.out.println("Function_Result***:" + function_result);
					 
					 
					 
						// Needs "results=" to be a JSON object. If it is missing or is a plain
						// value, the exception skips the rest of this block.
						JSONObject ds= function.getJSONObject("results=");
						System.out.println("res***:"+ds.toString());

						JSONArray array=new JSONArray(json);
				
					  for (int i = 0; i < array.length(); i++) {
					    JSONObject object = array.getJSONObject(i);
					 }
					
					
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
			@Override
			protected void onPostExecute(String result)
			{
				// The server's function_result is itself JSON text, matched character for
				// character. Any other text, including null or a spacing difference, shows no
				// dialog.
				if("{\"results=\":\"Alert exist\"}".equals(function_result))
				{
					final Dialog dialog = new Dialog(SaveJobAlert.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
					
					dialog.setContentView(R.layout.customizedalertbox);
					
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					 sub.setText("Success");
					
					TextView text = (TextView) dialog.findViewById(R.id.message);
					 text.setText("Already Exist");
					 
					 // Static flag set only on the "already exists" reply. Nothing in this class
					 // resets it.
					 alrt=1;
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();
							
							Log.v(" ", "Dialog onclick");
						
						}

						
					});
					
					dialog.show();
				}
				else if("{\"results=\":\"Alert saved\"}".equals(function_result))
				{
					final Dialog dialog = new Dialog(SaveJobAlert.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide title
					
					dialog.setContentView(R.layout.customizedalertbox);
					
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					 sub.setText("Alert!");
					
					TextView text = (TextView) dialog.findViewById(R.id.message);
					 text.setText("Job Alert saved successfully");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					
					
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();
							
							Log.v(" ", "Dialog onclick");
							 // Only a successful save leads on to JobAlert. The "already exists"
							 // dialog just closes and leaves the user on this screen to edit.
							 Intent it = new Intent(SaveJobAlert.this, JobAlert.class);
							 startActivity(it);
						
					
						}

						
					});
					
					dialog.show();
					
				}
				
				
			}

			
			
		}
		
		 /**
		  * super is not called, so the back key doesn't finish this activity. The buttons are the
		  * only way to leave it.
		  */
		 @Override
		  public void onBackPressed() {
		    // Back key is ignored on this screen
		  }
	
		
	
	
}
