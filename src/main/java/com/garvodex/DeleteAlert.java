/*
 * Deletes one saved job alert as soon as the screen opens, then routes the user by the server's
 * answer. executeAsyncTask sends delete_saved_search with the sid from JobAlertAdapter.searchsid.
 * GetDeptAyncTask posts it off the UI thread and stores function_result as text in result.
 * onPostExecute opens JobAlert when that text is "true", or shows a failure dialog leading to
 * DeleteJobAlert when it is "false"; any other outcome only closes the loading dialog. The bottom
 * tabs navigate away, and the settings tab picks its target from Settings.value.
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

public class DeleteAlert extends Activity{

	public Button Home;
	public Button search;
	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;
	public Button Edit;
	public Button Category;
	public Button states;
	public Button distance;

	
	private ProgressDialog Dialog;
	
	/**
	 * Text of function_result from the last reply, written on the worker thread and read in
	 * onPostExecute.
	 */
	String result;
	private ArrayAdapter<String> listAdapter;
	public static final String prefName = "PREF";
	private ArrayList<Constant> data;
	public static String title;
	public static String company;
	public static String city;
	public static String state;
	public static String selectedalerts;
	public static JobAlertAdapter adapter;
	private ListView list;
	String selectedalert;
	String savename;
	
	public static String name;
	ArrayList<Constant>  deptList = new ArrayList<Constant>();
	/**
	 * The function name travels in the parameter table, not in this URL.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 

		setContentView(R.layout.deletealert);
		
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		
		
	
		// The delete request fires on every onCreate, before the tab listeners are set.
		executeAsyncTask();

		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteAlert.this,Latestjobslist.class);
				startActivity(i);
			}});
	
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteAlert.this,Search.class);
				startActivity(i);
			}});
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteAlert.this,SavedJobs.class);
				startActivity(i);
			}});


		// This tab has no action on this screen.
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}});

		settingtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				

				if(Settings.value == 0){
					Intent i = new Intent(DeleteAlert.this,Settings.class);
					startActivity(i);
				}
				if(Settings.value == 1){
					Intent i = new Intent(DeleteAlert.this,SettingLogin.class);
					startActivity(i);
				}

			}});
		}
	

	/**
	 * Closes the loading dialog with the screen, so a reply that comes later dismisses nothing.
	 */
	@Override
	protected void onDestroy() {
		if (Dialog != null)
			Dialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Back is ignored, so the user leaves through the tabs or through the outcome of the delete.
	 */
	@Override
	public void onBackPressed(){

	}
    private void executeAsyncTask() {

		Hashtable<String, String> ht = new Hashtable<String, String>();
        // Hashtable rejects null values: with no alert picked an empty sid is sent, which the
        // server refuses, so the failure dialog offers the delete list.
        String sid = JobAlertAdapter.searchsid == null ? "" : JobAlertAdapter.searchsid;
		
		ht.put("function","delete_saved_search");
		ht.put("params[search_sid]", sid);

		GetDeptAyncTask async = new GetDeptAyncTask();
		Hashtable[] ht_array = {ht};
		async.execute(ht_array);
	}
	

	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... arg0) {
			// A null response gives a failure status and skips parsing; otherwise the status is
			// SUCCESS even if function_result was missing.
			String status = null; 
			Hashtable<String, String> params = arg0[0];

			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, params);

			if(json!=null){
				parseJsonString(deptList, json);
				status = "SUCCESS";
			}
			else{
				status = "Invalid Company Id";
			}
			return status;
		}



		/**
		 * Reads only function_result, as text; on a JSONException result keeps its earlier value,
		 * which is null on a first run.
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj1 = new JSONObject(json);

				result = jsonObj1.getString("function_result");
		
				System.out.println("aa"+result);

                    
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}

		

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(DeleteAlert.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String status) {
			
			if(status =="SUCCESS"){
				
				System.out.println("Success Dialog");
				
				if ("true".equals(result)) {
					
					
					// Returns to the alert list after a successful delete.
					Intent i1 = new Intent(DeleteAlert.this,JobAlert.class); 
					startActivity(i1);
				}
				
				
				if ("false".equals(result)) {
					Dialog dialog = new Dialog(DeleteAlert.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView msg = (TextView) dialog.findViewById(R.id.message);
					msg.setText("Job alert not deleted");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Close dialog
							dialog.cancel();

							Log.v(" ", "Dialog onclick");
							// Sends the user back to the list to pick an alert to delete.
							Intent i1 = new Intent(DeleteAlert.this,DeleteJobAlert.class); 
							startActivity(i1);

						}
					});

					dialog.show();
					
				
				}

			}
			// Runs after any startActivity call too, so the dialog closes while this activity is
			// still alive.
			Dialog.dismiss();
			}

	}}
