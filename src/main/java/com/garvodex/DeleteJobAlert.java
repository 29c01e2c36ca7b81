/*
 * Lists the current user's saved job alerts and records which one the user taps. onCreate wires
 * the tabs and Done, then executeAsyncTask asks the server for get_listing_alerts with
 * Settings.userid. GetDeptAyncTask parses each returned alert's name and sid into deptList, and
 * onPostExecute binds them through DeleteJobAlertAdapter. A tap copies the ResultJobsRow statics
 * into this class's statics and stores the position in counter and count. Done returns to
 * JobAlert.
 */
package com.garvodex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteJobAlert extends Activity{

	Button Home;

	Button searchtab;
	Button savedjobtab;
	Button jobalerttab;
	Button settingtab;
	Button done;
	/**
	 * Position of the last tapped alert, -1 until a tap; count holds the same position but starts
	 * at 0.
	 */
	static int counter= -1;
	public static int count = 0;


	ListView list;
	DeleteJobAlertAdapter adapter;

	private ProgressDialog Dialog;

	public static String title;
	public static String company;
	public static String city;
	public static String state;
	/**
	 * After parsing, holds the name of the last alert in the reply.
	 */
	public static String name;


	ArrayList<Constant>  deptList = new ArrayList<Constant>();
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
		done = (Button) findViewById(R.id.done);

		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteJobAlert.this,Latestjobslist.class);
				startActivity(i);
			}});

		// onPostExecute cannot run until onCreate returns, since both use the UI thread, so the
		// listeners below are set before any reply is handled.
		executeAsyncTask();	
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent it = new Intent(DeleteJobAlert.this,JobAlert.class); 
				startActivity(it);



			}});
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			

				// Search opens only when Settings.value is 1; otherwise the tap does nothing.
				if(Settings.value==1){
					Intent i = new Intent(DeleteJobAlert.this,Search.class);
					startActivity(i);
				}
			}});

		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteJobAlert.this,SavedJobs.class);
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
					Intent it = new Intent(DeleteJobAlert.this,Settings.class);
					startActivity(it);
				}
				if(Settings.value == 1){
					Intent i = new Intent(DeleteJobAlert.this,SettingLogin.class);
					startActivity(i);
				}

			}});
	}
	@Override
	public void onBackPressed(){

	}

	/**
	 * Needs a non-null Settings.userid, because Hashtable.put throws NullPointerException on a
	 * null value.
	 */
	private void executeAsyncTask() {

		Hashtable<String, String> ht = new Hashtable<String, String>();
		String userid = Settings.userid;


		ht.put("function","get_listing_alerts");
		ht.put("params[user_sid]", Settings.userid);




		GetDeptAyncTask async = new GetDeptAyncTask();
		Hashtable[] ht_array = {ht};
		async.execute(ht_array);
	}

	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... arg0) {
			String status = null; 
			Hashtable<String, String> params = arg0[0];

			// A blocking network call, which is allowed here because doInBackground runs off the
			// UI thread.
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
		 * Expects function_result to be an array of objects with name and sid, each becoming one
		 * Constant. An entry without sid throws after name is set, and the list keeps only the
		 * entries before it.
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				JSONArray data = jsonObj.getJSONArray("function_result");
				for (int i = 0; i < data.length(); i++) {
					JSONObject j = data.getJSONObject(i);
					Constant d = new Constant();
					name = j.getString("name");
					d.name = j.getString("name");
					d.sid = j.getString("sid");
					deptList.add(d);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(DeleteJobAlert.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed before binding, whatever the result.
			Dialog.dismiss();
			if(result =="SUCCESS"){
				// Rows come from deptList in the order the server sent them.
				adapter = new DeleteJobAlertAdapter(DeleteJobAlert.this, R.id.text2, deptList);
				list = (ListView) findViewById(R.id.deletelist);
				list.setAdapter(adapter);
			}

			// the list is only looked up once the request succeeded
			if (list != null) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				// The statics copied here come from ResultJobsRow, not from the tapped alert; only
				// position ties the tap to deptList.
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position, long arg3) {
					title = ResultJobsRow.title;
					company = ResultJobsRow.comapny;
					state = ResultJobsRow.State;
					city = ResultJobsRow.city;
					System.out.println("Alert Works title:"+title+company+city+state);
					System.out.println("ListCounter"+position);
					counter = position;
					count = position;
					System.out.println("counter"+counter);

				}
			});
			}
		}

	}}
