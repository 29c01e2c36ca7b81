/*
 * Shows a list of states fetched from the server under a bottom tab bar that opens other screens.
 * onCreate starts a background task that shows a loading dialog, asks the server for get_states,
 * parses the reply into deptList and, on success, binds deptList to the list view through
 * StateArrayAdapter. The dialog is closed whether or not the fetch succeeds. The saved-jobs and
 * job-alert tabs open their screens only when Settings.value is 1; otherwise they show a dialog
 * asking the user to log in, and its OK button opens Settings.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class States extends Activity {
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	ProgressDialog Dialog;
	/**
	 * Filled by parseJsonString on the background thread, and handed to the adapter only after the
	 * task finishes, on the UI thread.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	public Button Home;
	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;
	public Button search;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.state);
		search=(Button)findViewById(R.id.search);
		// The fetch starts before the tab buttons are found, but the reply is handled on the UI
		// thread after onCreate returns, so every listener is set by then.
		executeAsyncTask();
		searchtab=(Button)findViewById(R.id.searchbutton);
		savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		settingtab=(Button)findViewById(R.id.settingsbutton);
		Home=(Button)findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(States.this,Latestjobslist.class);
				
				startActivity(i);
				
			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				
				
				Intent i = new Intent(States.this,Search.class);
				startActivity(i);
				
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				// Any value other than 1 builds the login-prompt dialog instead of opening
				// SavedJobs.
				if(Settings.value == 1)
				{
						Intent i = new Intent(States.this,SavedJobs.class);
						startActivity(i);
				}else{
					final Dialog dialog = new Dialog(States.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub=(TextView)dialog.findViewById(R.id.sub);
					sub.setText("Error");
					TextView message=(TextView)dialog.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new android.view.View.OnClickListener() 
					{

						@Override
						public void onClick(View v) {
							// The dialog is closed before Settings starts, so it does not stay
							// over this screen.
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
							 Intent it = new Intent(States.this, Settings.class);
							  startActivity(it);
						}
					});
					dialog.show(); 
				}
			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				if(Settings.value == 1)
				{
						Intent i = new Intent(States.this,JobAlert.class);
						
						startActivity(i);
				}else{
					final Dialog dialog = new Dialog(States.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub=(TextView)dialog.findViewById(R.id.sub);
					sub.setText("Error");
					TextView message=(TextView)dialog.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new android.view.View.OnClickListener() 
					{

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
							 Intent it = new Intent(States.this, Settings.class);
							  startActivity(it);
						}
					});
					dialog.show(); 
				}
			}
		});
		settingtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				// These are two separate checks: 1 opens SettingLogin, 0 opens Settings, and any
				// other value does nothing.
				if(Settings.value == 1)
				{
					Intent i = new Intent(States.this,SettingLogin.class);
					startActivity(i);
				}
				if(Settings.value == 0)
				{
					Intent i = new Intent(States.this,Settings.class);
					startActivity(i);
				}
			}
		});
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(States.this,Search.class);
				startActivity(i1);
				
			}
		});
	}
	 private void executeAsyncTask() {
			
			   
		 		// The whole request is the single pair function=get_states, passed to the task as
		 		// its only parameter.
		 		Hashtable<String, String> ht = new Hashtable<String, String>();
				GetDeptAyncTask async = new GetDeptAyncTask();
				ht.put("function","get_states");
				async.execute(ht);
		}
			
			private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> 
			{
				
				@Override
				protected String doInBackground(Hashtable<String, String>... params) {
					String s;
					
					Hashtable<String, String> ht = params[0];
					
					// A null reply skips parsing and returns a message that onPostExecute treats
					// as failure, so the list gets no adapter.
					String json = HelperHttp.getJSONResponseFromURL(BaseUrl,ht);
					if (json != null) {
						// Populate deptList with the state objects.
						parseJsonString(deptList,json);
						s = "SUCCESS";
					} else {
						s = "Invalid Company Id";
					}
					
					return s;
				}
				 
		    
				
				protected void parseJsonString(ArrayList<Constant> deptList,String json) 
				{
					JSONObject job;
					JSONArray data;
					int i;
					JSONObject obj;
					
					try {
								job = new JSONObject(json);
								// The reply must be an object with an array under function_result,
								// and each element needs id and caption strings.
								data = job.getJSONArray("function_result");
								for (i = 0; i < data.length(); i++) 
								{
									obj = data.getJSONObject(i);
									Constant d = new Constant();
									// The id value is read and dropped, but getString still throws
									// when id is missing, which ends the loop; items added before
									// that stay in the list.
									obj.getString("id");
									d.caption = obj.getString("caption");
									deptList.add(d);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
				}
			    		
			        @Override
			        protected void onPreExecute()
			        {
			        	// Runs on the UI thread before doInBackground, so the dialog stays up for
			        	// the whole request; it is kept in a field so onPostExecute and onDestroy
			        	// can close it.
			        	Dialog = new ProgressDialog(States.this);
			        	Dialog.setMessage(" Loading...");
						Dialog.show();
			        }
			        
			        @Override
			        protected void onPostExecute(String result)
			        {
			        	if (result == "SUCCESS") 
						{
							// getView is overridden, so this id does not shape the list rows.
							StateArrayAdapter adapter= new StateArrayAdapter(States.this,R.id.text2 ,deptList);
							ListView listv = (ListView) findViewById(R.id.mainListView);
						
						
						listv.setAdapter(adapter);
						}
			        	
			        	//All data loaded Dismiss the dialog
						Dialog.dismiss();
			        }
		}

	/**
	 * Closes the loading dialog with the screen, so a reply that comes after rotation or leaving
	 * dismisses nothing.
	 */
	@Override
	protected void onDestroy() {
		// Dialog is only assigned in onPreExecute, so this check covers a screen destroyed before
		// that ran.
		if (Dialog != null)
			Dialog.dismiss();
		super.onDestroy();
	}

	@Override
    public void onBackPressed() 
    {
        // Returning without calling super makes the back key do nothing on this screen.
        return;
    } 
	}
