/*
 * Each onCreate checks the network and then reads ResultJobsRowjobseekerresume's static flags in a
 * fixed order: activate, deactivate, delete, make default. The first flag found at 1 sends that
 * single action for the static jobid through GetDeptAyncTaskAction, whose onPostExecute reports
 * the outcome and then starts the listing. When no action flag is set, a pending download is
 * queued and the listing starts directly. onCreate clears all five flags whatever ran. Both tasks
 * share the Dialog and result fields.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The job seeker's "Resumes" tab: lists the user's resumes with ResultJobsRowjobseekerresume. A
 * button of that adapter's popup sets one action flag and the resume id, then starts this screen
 * again, which first carries out that action and then lists the resumes.
 */
public class JobseekerResume extends Activity {

	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	/**
	 * Each task's onPreExecute replaces this progress dialog and its onPostExecute dismisses it.
	 */
	private ProgressDialog Dialog;
	/**
	 * GetDeptAyncTaskAction sets this from the reply's result key, and it is compared with
	 * "success".
	 */
	public String result;
	/**
	 * Holds the success text for the pending action; it is set before the task runs and shown by
	 * its onPostExecute.
	 */
	String message;
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	public Button searchtab, savedjobtab, jobalerttab, settingtab, Home;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jobseekerresume);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// With no active network only a toast appears and neither the action nor the listing runs.
		// The flags are still cleared below, so a pending action is dropped.
		if (netInfo == null) {
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		} else if (ResultJobsRowjobseekerresume.act == 1) {
			executeAsyncTaskAction("jobseeker_activateresume", "Your resume is activated");
		} else if (ResultJobsRowjobseekerresume.deact == 1) {
			executeAsyncTaskAction("jobseeker_deactivateresume", "Your resume is deactivated");
		} else if (ResultJobsRowjobseekerresume.del == 1) {
			executeAsyncTaskAction("jobseeker_deleteresume", "Your resume is deleted");
		} else if (ResultJobsRowjobseekerresume.makedefau == 1) {
			executeAsyncTaskAction("jobseeker_defaultresume", "Your resume is now the default");
		} else {
			// addresum is the popup's "Download resume".
			if (ResultJobsRowjobseekerresume.addresum == 1) {
				// The download is queued to DownloadManager, which runs on its own, so the listing
				// below starts without waiting for it.
				download(ResultJobsRowjobseekerresume.title);
			}
			executeAsyncTask();
		}
		// Cleared so that the next open from the tab only lists.
		ResultJobsRowjobseekerresume.act = 0;
		ResultJobsRowjobseekerresume.deact = 0;
		ResultJobsRowjobseekerresume.del = 0;
		ResultJobsRowjobseekerresume.makedefau = 0;
		ResultJobsRowjobseekerresume.addresum = 0;

		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);

		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobseekerResume.this, Latestjobslist.class);
				startActivity(i);
			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobseekerResume.this, Search.class);
				startActivity(i);
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobseekerResume.this, JobseekerViewApplicantion.class);
				startActivity(i);
			}
		});
		// This is the Resumes tab itself.
		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
			}
		});
		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobseekerResume.this, SettingLogin.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Lets DownloadManager fetch the resume file into this app's Downloads folder.
	 */
	private void download(String fileName) {
		DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		// The file is fetched from the server's files/files/ folder under the static title and
		// saved under that same name.
		Uri Download_Uri = Uri.parse(HelperHttp.SERVER + "files/files/" + fileName);
		DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
		// The download may use mobile data or Wi-Fi, but not roaming.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setAllowedOverRoaming(false);
		request.setTitle(fileName);
		request.setDescription("Resume Download");
		// The file lands in the Downloads subfolder of this app's external files directory.
		request.setDestinationInExternalFilesDir(JobseekerResume.this, Environment.DIRECTORY_DOWNLOADS, fileName);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		downloadManager.enqueue(request);
	}

	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "jobseeker_resumes");
		ht.put("params[userid]", Settings.userid);
		Hashtable[] ht_array = { ht };
		async.execute(ht_array);
	}

	/**
	 * Sends one resume action for the resume the popup was opened on; done is the message shown
	 * when the server answers success.
	 */
	private void executeAsyncTaskAction(String function, String done) {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskAction async = new GetDeptAyncTaskAction();
		message = done;
		ht.put("function", function);
		ht.put("params[userid]", Settings.userid);
		// jobid is the static id that ResultJobsRowjobseekerresume set along with the flag.
		ht.put("params[resumeid]", ResultJobsRowjobseekerresume.jobid);
		Hashtable[] ht_array = { ht };
		async.execute(ht_array);
	}

	/**
	 * Loads the user's resumes (jobseeker_resumes) into deptList and shows them.
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				return "SUCCESS";
			} else {
				return "Invalid Company Id";
			}
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject resObj = new JSONObject(json);
				// The resumes sit in function_result's "results=" array. A missing key or a wrong
				// type throws JSONException, and deptList keeps whatever was added before that.
				JSONArray data = resObj.getJSONObject("function_result").getJSONArray("results=");
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("file_name");
					// value also gets the file name.
					d.value = d.Title;
					d.Job_id = obj.getString("sid");
					String date = obj.getString("activation_date");
					// getString gives a JSON null back as the text "null", which becomes an empty
					// date; any other value keeps only its first ten characters.
					if (date.equals("null")) {
						d.activation_date = "";
					} else {
						d.activation_date = date.substring(0, 10);
					}
					// optString returns "" when the key is missing, so these three fields never
					// end the loop.
					d.status = obj.optString("status");
					// The row shows type as the number of views, and a caption of "1" marks the
					// default resume.
					d.type = obj.optString("views");
					d.caption = obj.optString("mdefault");
					deptList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(JobseekerResume.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String status) {
			Dialog.dismiss();
			if ("SUCCESS".equals(status)) {
				// The adapter is given deptList itself, as filled by parseJsonString.
				ResultJobsRowjobseekerresume adapter = new ResultJobsRowjobseekerresume(JobseekerResume.this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
			}
		}
	}

	/**
	 * Sends one resume action, tells its outcome, and then lists the resumes as they now are.
	 */
	private class GetDeptAyncTaskAction extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(json);
				return "SUCCESS";
			} else {
				return "Invalid Company Id";
			}
		}

		protected void parseJsonString(String json) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				// Action replies carry their outcome under result, not function_result.
				result = jsonObj.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(JobseekerResume.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String status) {
			// The dialog is dismissed before executeAsyncTask below, whose onPreExecute puts a new
			// dialog in the same field.
			Dialog.dismiss();
			if ("SUCCESS".equals(status)) {
				final Dialog dialog = new Dialog(JobseekerResume.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView sub = (TextView) dialog.findViewById(R.id.sub);
				TextView text = (TextView) dialog.findViewById(R.id.message);
				// Any answer other than "success", including a missing one, shows the generic
				// error text.
				if ("success".equals(result)) {
					sub.setText("Resumes");
					text.setText(message);
				} else {
					sub.setText("Error");
					text.setText("Your resume is not changed");
				}
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
					}
				});
				dialog.show();
			}
			// This runs whatever the outcome, so the list is reloaded after every action.
			executeAsyncTask();
		}
	}

	/**
	 * Back does nothing here, as on the other tabs; the user leaves through the tab buttons.
	 */
	@Override
	public void onBackPressed() {
	}
}
