/*
 * onCreate starts the get_saved_listings request at once. Its task fills deptList and titles in
 * step, one entry per job, and shows titles in a multiple-choice list. Because both lists keep the
 * same order, a ticked list position also indexes deptList, which gives the job id. Done turns
 * each ticked position into its own delete_saved_listing table and hands them all to one
 * DeleteAyncTask, which leaves the last server answer in result. The remaining buttons only switch
 * screens.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's saved jobs (get_saved_listings) with a tick box each. Done deletes the ticked
 * ones (delete_saved_listing, one request per job) and returns to SavedJobs.
 */
public class DeleteSavedJobs extends Activity {

	Button Home;
	Button searchtab;
	Button savedjobtab;
	Button jobalerttab;
	Button settingtab;
	Button done;
	ListView list;
	/**
	 * Each task's onPreExecute creates this progress dialog and its onPostExecute dismisses it.
	 */
	private ProgressDialog Dialog;
	/**
	 * Holds the last delete_saved_listing answer, or null when that answer could not be parsed.
	 */
	String result;
	/**
	 * Filled on the background thread by GetDeptAyncTask; entry i holds the id for list row i.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * These are the row labels the list shows, added together with deptList so that both keep the
	 * same positions.
	 */
	ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Both requests use this same URL; the function name travels in the POST body.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.deletesavedjobs);

		list = (ListView) findViewById(R.id.deletelist);
		// Multiple choice lets getCheckedItemPositions report every ticked row when Done is
		// tapped.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		done = (Button) findViewById(R.id.done);
		Home = (Button) findViewById(R.id.homebutton);

		// The load runs in the background, and the list stays empty until its onPostExecute sets
		// the adapter.
		executeAsyncTask();

		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Hashtable<String, String>> tables = new ArrayList<Hashtable<String, String>>();
				// The array can hold rows that were ticked and then unticked, with the value
				// false, so each entry's value is tested. For example, rows 0 and 2 ticked give
				// keys 0 and 2, and two tables are built.
				SparseBooleanArray checked = list.getCheckedItemPositions();
				for (int i = 0; i < checked.size(); i++) {
					if (checked.valueAt(i)) {
						Hashtable<String, String> ht = new Hashtable<String, String>();
						ht.put("function", "delete_saved_listing");
						ht.put("params[user_sid]", Settings.userid);
						// keyAt gives the list position, which indexes deptList because titles was
						// built in the same order.
						ht.put("params[listing_sid]", deptList.get(checked.keyAt(i)).id);
						tables.add(ht);
					}
				}
				// When nothing is ticked, no request is sent and the screen returns straight to
				// SavedJobs.
				if (tables.isEmpty()) {
					Intent it = new Intent(DeleteSavedJobs.this, SavedJobs.class);
					startActivity(it);
				} else {
					DeleteAyncTask async = new DeleteAyncTask();
					// A raw Hashtable array is used because generic arrays can't be created;
					// execute receives it as its varargs params.
					Hashtable[] ht_array = tables.toArray(new Hashtable[tables.size()]);
					async.execute(ht_array);
				}
			}
		});

		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteSavedJobs.this, Latestjobslist.class);
				startActivity(i);
			}
		});
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteSavedJobs.this, Search.class);
				startActivity(i);
			}
		});
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteSavedJobs.this, JobseekerViewApplicantion.class);
				startActivity(i);
			}
		});
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteSavedJobs.this, JobseekerResume.class);
				startActivity(i);
			}
		});
		settingtab.setBackgroundResource(R.drawable.settingsblack);
		settingtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(DeleteSavedJobs.this, SettingLogin.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Back is ignored on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		ht.put("function", "get_saved_listings");
		ht.put("params[user_sid]", Settings.userid);
		GetDeptAyncTask async = new GetDeptAyncTask();
		Hashtable[] ht_array = { ht };
		async.execute(ht_array);
	}

	/**
	 * Loads the saved jobs; only each job's id and title are needed here.
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... arg0) {
			// arg0[0] is the single table that executeAsyncTask built.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, arg0[0]);
			if (json != null) {
				parseJsonString(deptList, json);
				return "SUCCESS";
			} else {
				// Any status other than SUCCESS makes onPostExecute skip the adapter; this text is
				// never shown.
				return "Invalid Company Id";
			}
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				// function_result must be an array of objects with id and Title. A JSONException
				// ends the loop, and the jobs read before it stay.
				JSONArray data = jsonObj.getJSONArray("function_result");
				for (int i = 0; i < data.length(); i++) {
					JSONObject j = data.getJSONObject(i);
					Constant d = new Constant();
					d.id = j.getString("id");
					d.Title = j.getString("Title");
					deptList.add(d);
					titles.add(d.Title);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(DeleteSavedJobs.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String status) {
			Dialog.dismiss();
			if ("SUCCESS".equals(status)) {
				// This row layout gives each title the tick box that Done reads.
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(DeleteSavedJobs.this, R.layout.simple_list_item_multiple_choice, titles);
				list.setAdapter(adapter);
			}
		}
	}

	/**
	 * Sends one delete_saved_listing per table and stops at the first one not answered
	 * "success". All deleted: back to SavedJobs; otherwise a dialog says so.
	 */
	private class DeleteAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			// Tables are sent one at a time, in the order Done built them.
			for (Hashtable<String, String> ht : params) {
				String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
				if (json == null) {
					// A failed request ends the task at once with a non-SUCCESS status, so
					// onPostExecute shows nothing.
					return "Invalid Company Id";
				}
				parseJsonString(json);
				// The first answer other than "success" stops the loop and leaves that answer in
				// result, so later tables are never sent. For example, with three jobs and a
				// failure on the second, the first is deleted, the third is not sent, and the
				// dialog appears.
				if (!"success".equals(result)) {
					break;
				}
			}
			// SUCCESS is returned after a break too; onPostExecute tells the two cases apart by
			// result.
			return "SUCCESS";
		}

		protected void parseJsonString(String json) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				result = jsonObj.getString("function_result");
			} catch (JSONException e) {
				// A null result stops the loop and leads to the error dialog.
				result = null;
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(DeleteSavedJobs.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String status) {
			Dialog.dismiss();
			if ("SUCCESS".equals(status)) {
				// result holds the last answer, which is "success" only when every table was
				// answered so.
				if ("success".equals(result)) {
					Intent it = new Intent(DeleteSavedJobs.this, SavedJobs.class);
					startActivity(it);
				} else {
					final Dialog dialog = new Dialog(DeleteSavedJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView msg = (TextView) dialog.findViewById(R.id.message);
					msg.setText("Saved job not deleted");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					// Only OK is shown; it closes the dialog and the screen stays as it is.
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
			}
		}
	}
}
