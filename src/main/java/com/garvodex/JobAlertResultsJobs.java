package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAlertResultsJobs extends Activity {
	/**
	 * The query is fixed: params[page]=1, an empty search_id, 8 listings per page and listing type
	 * Job. The %5b and %5d are percent-encoded square brackets.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?params%5bpage%5d=1&params%5bsearch_id%5d=&params%5blistings_per_page%5d=8&params%5blisting_type%5d=Job&function=search_listings";
	public Button Home;
	private ProgressDialog Dialog;
	public static String user1;
	public static String Location;
	public static String type;
	public static String value;
	public String salary;
	ProgressDialog progDialog;
	int typeBar;
	public static int count;
	int delay = 40;
	public static int jobalertresultvalue = 0;
	int maxBarValue = 200;
	public String datavalue;
	public Button searchtab, savedjobtab, jobalerttab, settingtab;
	ArrayList<Constant> deptList = new ArrayList<Constant>();

	ProgressThread progThread;
	/**
	 * ProgressThread counts total down from maxBarValue. At 200 steps of about 40 ms, the dialog
	 * closes after roughly 8 seconds, once total reaches 0.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Get the current value of the variable total from the message data
			// and update the progress bar.
			int total = msg.getData().getInt("total");
			progDialog.setProgress(total);
			if (total <= 0) {
				dismissDialog(typeBar);
				// Setting DONE ends the loop in run on its next check. A message already queued
				// can still arrive with a total of 0 or below.
				progThread.setState(ProgressThread.DONE);
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.resultpagesearch);
		Button search = (Button) findViewById(R.id.search);
		jobalertresultvalue = 1;
		// Load data via AsyncTask
		executeAsyncTask();
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// When value is 1, the destination depends on group. A group other than Employer
				// or JobSeeker starts nothing.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(JobAlertResultsJobs.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(JobAlertResultsJobs.this,
								Latestjobslist.class);
						startActivity(i);
					}
				}

				else {
					Intent i = new Intent(JobAlertResultsJobs.this,
							Latestjobslist.class);
					startActivity(i);
				}
			}
		});

		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobAlertResultsJobs.this, Search.class);
				startActivity(i);

			}
		});

		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {
					Toast.makeText(JobAlertResultsJobs.this, "Under construction",
							Toast.LENGTH_SHORT).show();

				} else {

					Intent i = new Intent(JobAlertResultsJobs.this,
							JobseekerViewApplicantion.class);
					startActivity(i);

				}
			}
		});

		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {

					Intent i = new Intent(JobAlertResultsJobs.this,
							InvoiceActivity.class);
					startActivity(i);

				} else {

					Intent i = new Intent(JobAlertResultsJobs.this,
							JobseekerResume.class);
					startActivity(i);

				}
			}
		});

		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(JobAlertResultsJobs.this,
						SettingLogin.class);
				startActivity(i);

			}
		});

		// The labels change only for Employer, which matches the Employer routes in the tab
		// listeners above.
		if (Settings.group != null && Settings.group.equals("Employer")) {
			TextView jobAlt = (TextView) findViewById(R.id.tv_job_lerts);
			TextView savejob = (TextView) findViewById(R.id.tv_save_jobs);
			TextView home = (TextView) findViewById(R.id.tv_home);
			jobAlt.setText("Invoices");
			savejob.setText("Products");
			home.setText("My Jobs");

		}

		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(JobAlertResultsJobs.this, JobAlert.class);

				startActivity(i);

			}
		});

		Button save = (Button) findViewById(R.id.jsave);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("jobalert");
				Intent i = new Intent(JobAlertResultsJobs.this,
						SaveJobAlert.class);
				startActivity(i);

			}
		});

	}

	// ----------- Load data via AsyncTask
	// -------------------------------
	private void executeAsyncTask() {

		// The table stays empty, so every request parameter comes from BaseUrl.
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		async.execute(ht);

	}

	// -----------AsyncTask class-------------------------------
	private class GetDeptAyncTask extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			String response = "";
			Hashtable<String, String> ht = params[0];
			// call method inside HelperHttp class
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);

			if (json != null) {
				// Parsing fills deptList on the background thread. The adapter is built from it
				// only in onPostExecute. If a JSONException stops the parse, datavalue is cleared,
				// so onPostExecute takes the reply as a failed request.
				parseJsonString(deptList, json);
				response = "SUCCESS";
			} else {
				response = "Invalid Company Id";
			}

			return response;
		}

		// -----helper method used to parse our json response into ArrayList
		// Instance of Constant object------
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {

				JSONObject JSON_data = new JSONObject(json);
				JSONArray data = JSON_data.getJSONObject("function_result")
						.getJSONArray("listings");
				datavalue = data.toString();
				System.out.println("data" + datavalue);
				// A missing field read with getString throws, which ends the whole loop and not
				// just this listing. Only Occupations, activation_date and EmploymentType use
				// optString; an empty EmploymentType is read as no type.
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					obj.getString("id");
					d.Title = obj.getString("Title");
					d.JobCategory = obj.getString("JobCategory");
					d.JobDescription = obj.getString("JobDescription");
					d.SalaryType = obj.getString("SalaryType");
					d.JobRequirements = obj.getString("JobRequirements");
					d.Occupations = obj.optString("Occupations");
					d.activation_date = obj.optString("activation_date");
					d.EmploymentType = obj.optString("EmploymentType");
					d.user = obj.getString("user");
					System.out.println("contact" + d.user);
					d.Location = obj.getString("Location");
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);

					// These static fields are overwritten on every pass. After the loop they hold
					// only the last listing's values.
					user1 = d.user;
					Location = d.Location;
					System.out.println("ss" + Location);
					type = d.EmploymentType;

					// The user, Location and EmploymentType fields are JSON objects sent as
					// strings, so each is parsed a second time.
					JSONObject myJsonObj = new JSONObject(user1);
					JSONObject myJsonObj1 = new JSONObject(Location);
					JSONObject emptype = new JSONObject(type.isEmpty() ? "{}" : type);

					d.Email = myJsonObj.getString("email");
					d.PhoneNumber = myJsonObj.getString("PhoneNumber");
					d.ContactName = myJsonObj.getString("ContactName");
					d.CompanyName = myJsonObj.getString("CompanyName");
					d.City = myJsonObj1.getString("City");
					d.State = myJsonObj1.getString("State");
					d.Location_Address = myJsonObj.getString("Location_Address");
					d.WebSite = myJsonObj.getString("WebSite");
					d.emptype = emptype.optString("76");
					System.out.println("test" + d.emptype);
					System.out.println("test" + d.emptype1);
					d.id = obj.getString("id");
					d.sid = myJsonObj.getString("sid");
					d.zipcode = myJsonObj1.getString("ZipCode");
					d.country_name = myJsonObj1.getString("Country_Name");

					deptList.add(d);

					System.out.println("id" + d.id);
					System.out.println("sid" + d.sid);
					System.out.println("zip" + d.zipcode);
					System.out.println("con" + d.country_name);

				}

			} catch (JSONException e) {
				e.printStackTrace();
				datavalue = null;
			}

		}

		// onPreExecute method
		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(JobAlertResultsJobs.this);
			count = 0;

			Dialog.setMessage(" Loading...");
			Dialog.show();

		}

		protected void onPostExecute(String result) {

			// This compares references, not text. It matches only because doInBackground returns
			// the literal "SUCCESS", and equal string literals are the same interned object. A
			// reply that did not parse leaves datavalue null and is taken as a failed request.
			if (result == "SUCCESS" && datavalue != null) {
				ResultJobsRowsearch adapter = new ResultJobsRowsearch(
						JobAlertResultsJobs.this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				// datavalue holds the raw listings array as text, so "[]" means the server
				// returned no listings. The empty adapter is still set before the dialog appears.
				if (datavalue.equals("[]")) {

					final Dialog dialog = new Dialog(JobAlertResultsJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Result");
					TextView tv = (TextView) dialog.findViewById(R.id.message);
					tv.setText("No Result Found");

					// set up button ok
					Button button = (Button) dialog.findViewById(R.id.okbutton);
					Button cancel = (Button) dialog
							.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							// The dialog is closed before leaving for Search, so it does not stay
							// attached to this activity.
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent i1 = new Intent(JobAlertResultsJobs.this,
									Search.class);
							startActivity(i1);

						}
					});

					dialog.show();

				}

			}
			// The loading dialog is dismissed whether or not the request succeeded.
			Dialog.dismiss();

		}

	}

	private class ProgressThread extends Thread {

		// Class constants defining state of the thread
		final static int DONE = 0;
		final static int RUNNING = 1;

		Handler mHandler;

		/**
		 * Constructor with an argument that specifics Handler on main thread to
		 * which messages will be sent by this thread.
		 * 
		 */
		ProgressThread(Handler h) {
			mHandler = h;
		}

		// Counts total down from maxBarValue and sends each value to the
		// Handler on the main UI thread, which updates the progress dialog.

		public void run() {
			// Each step sends the current total and then decrements it, so the first value sent is
			// maxBarValue.
			state = RUNNING;
			total = maxBarValue;
			while (state == RUNNING) {
				// The method Thread.sleep throws an InterruptedException if
				// Thread.interrupt() were to be issued while thread is sleeping;
				// the exception must be caught.
				try {
					// Control speed of update (but precision of delay not
					// guaranteed)
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread was Interrupted");
				}

				// Send message (with current value of total as data) to Handler

				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", total);
				msg.setData(b);
				mHandler.sendMessage(msg);

				total--; // Count down
			}

		}

		/**
		 * Sets current state of thread. This method is used to stop the thread.
		 */
		public void setState(int state) {
			this.state = state;
		}

		private int state;

		protected int total;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		// Id 0 is the default value of typeBar, so this is the dialog that the handler dismisses.
		case 0:

			progDialog = new ProgressDialog(this);

			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...Please Wait");
			// The countdown thread starts each time Android creates this dialog.
			progThread = new ProgressThread(handler);
			progThread.start();
			return progDialog;

		default:
			return null;

		}
	}

	/**
	 * Closes the loading dialog with the screen, so a load that ends later dismisses nothing.
	 */
	@Override
	protected void onDestroy() {
		if (Dialog != null)
			Dialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Back is ignored here, so the user leaves only through the tab and search buttons.
	 */
	@Override
	public void onBackPressed() {
	}
}
