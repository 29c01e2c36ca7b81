/*
 * Shows a paged list of the jobs tied to the user id in Settings.userid, fetched from the server
 * for one of three age groups picked by static flags in Myjob. onCreate wires the tab bar and
 * buttons, then starts GetDeptAyncTask1 for page 1 if a network is active. The next and previous
 * buttons change current_page and start GetDeptAyncTask. Each task sends a Hashtable of request
 * parameters off the UI thread and parses the "results=" array into deptList and datavalue. Back
 * on the UI thread, it binds a ResultJobsRow adapter and sets which paging buttons are visible.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields hold values after the screen closes. count is reset before each fetch, post is
 * set to 1 when a page has rows, count1 is set to 1 before Settings opens, and user1 and Location
 * keep the last parsed row's values.
 */
public class ResultJobs extends Activity {
	public static int count, post, count1;
	public static String user1, value, Location;
	public Button Home, jobalerttab;
	public static String type;
	public String salary;
	ImageView im1, im;
	RelativeLayout bluelayout;
	private ProgressDialog Dialog;
	public Button searchtab, savedjobtab, settingtab;
	Button loadmore, loadmore1;
	public String datavalue;
	int listcount, listcountjobs;
	int delay = 40;
	int maxBarValue = 200;
	/**
	 * current_page starts at 1 and is sent as params[pageno]. typeBar keeps its default of 0, the
	 * same id onCreateDialog handles, so the handler dismisses that dialog.
	 */
	int typeBar, pageSize = 10, num = 1, current_page = 1;
	/**
	 * %5b and %5d are URL-encoded square brackets, so the server is asked for 10 jobs per page;
	 * the checks against 10 in onPostExecute depend on this. The per-call Hashtable is passed to
	 * HelperHttp along with this prefix.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperjob%5d=10&";
	/**
	 * Filled by parseJsonString on the background thread. GetDeptAyncTask swaps in a fresh list
	 * before each fetch, while GetDeptAyncTask1 clears and refills the current one.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	ResultJobsRow adapter;
	ProgressThread progThread;
	ProgressDialog progDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultpage);
		Button search = (Button) findViewById(R.id.search);
		Button b = (Button) findViewById(R.id.text);
		TextView job = (TextView) findViewById(R.id.jsave1);
		bluelayout = (RelativeLayout) findViewById(R.id.bluebar);
		job.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(ResultJobs.this, Myjob.class);
				startActivity(i);

			}
		});
		JobDetails.detail = 0;
		loadmore = (Button) findViewById(R.id.loadmore);
		im1 = (ImageView) findViewById(R.id.i2m);
		im = (ImageView) findViewById(R.id.i1m);
		loadmore1 = (Button) findViewById(R.id.loadmore1);
		loadmore.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The page number goes up before the fetch, so the request asks for the next page.
				current_page++;
				// Doubling gives, for example, 10 to 20, but a successful fetch overwrites
				// listcount with the adapter's row count, so the doubled value is only printed.
				listcount = listcount + listcount;
				System.out.println("count page::" + listcount);
				executeAsyncTask();
				// Once past page 1, the previous button and its image are shown.
				loadmore1.setVisibility(View.VISIBLE);
				im.setVisibility(View.VISIBLE);

			}
		});
		loadmore1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// onPostExecute hides this button whenever current_page is 1, which keeps the page
				// from being stepped below 1 through this handler.
				current_page--;
				executeAsyncTask();

			}
		});
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// With no active network the first fetch is not started, so the list stays empty and no
		// loading dialog appears.
		if (netInfo != null) {

			executeAsyncTask1();
		}
		TextView tv1 = (TextView) findViewById(R.id.listhead);
		// The header follows the first flag equal to 1, checked in the order currentval, monthval,
		// olderval. executeAsyncTask uses the same order to pick the server function. If no flag
		// is 1, the layout's own text stays.
		if (Myjob.currentval == 1)
			tv1.setText("Active Jobs");
		else if (Myjob.monthval == 1)
			tv1.setText("6 Months Old");
		else if (Myjob.olderval == 1)
			tv1.setText("Older");
		TextView tv = (TextView) findViewById(R.id.text);
		tv.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent i = new Intent(ResultJobs.this, Latestjobslist.class);
				startActivity(i);
			}
		});

		// The later Employer block further down sets jobalertsbutton's background again to
		// invoicegreay, so the productgrey set here on that button does not last.
		if (Settings.group != null && Settings.group.equals("Employer")) {
			TextView joblerts = (TextView) findViewById(R.id.tv_job_lerts);
			joblerts.setText("Invoices");
			TextView appnlist = (TextView) findViewById(R.id.tv_save_jobs);
			appnlist.setText("Applications");
			TextView producttab = (TextView) findViewById(R.id.tv_search_jobs);
			producttab.setText("Products");
			TextView myjob = (TextView) findViewById(R.id.tv_home);
			myjob.setText("My Jobs");
			Button producttab1 = (Button) findViewById(R.id.jobalertsbutton);
			producttab1.setBackgroundResource(R.drawable.productgrey);
		}
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// A logged-in user whose group is neither Employer nor JobSeeker gets no
				// navigation. A user who is not logged in goes to Latestjobslist.
				if (Settings.value == 1) {

					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(ResultJobs.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(ResultJobs.this,
								Latestjobslist.class);
						startActivity(i);
					}
				} else {

					Intent i = new Intent(ResultJobs.this, Latestjobslist.class);
					startActivity(i);
				}

			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Only acts when Settings.value is 1; otherwise the click does nothing.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(ResultJobs.this, Products.class);
						startActivity(i);

					} else if (Settings.group.equals("JobSeeker")) {

						Intent i1 = new Intent(ResultJobs.this, Search.class);
						startActivity(i1);
					}
				}
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Any group other than "Employer" opens the job seeker's applications screen.
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(ResultJobs.this, ViewApplicants.class);
					startActivity(i);

				} else {
					Intent i = new Intent(ResultJobs.this,
							JobseekerViewApplicantion.class);
					startActivity(i);
				}

			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(ResultJobs.this,
							com.garvodex.invoice.InvoiceActivity.class);
					startActivity(i);

				} else {
					Intent i = new Intent(ResultJobs.this,
							JobseekerResume.class);
					startActivity(i);
				}

			}
		});
		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent i = new Intent(ResultJobs.this, SettingLogin.class);
				startActivity(i);
			}
		});
		// The else branch also covers a null group, which gets the job seeker labels.
		if (Settings.group != null && Settings.group.equals("Employer")) {
			TextView joblerts = (TextView) findViewById(R.id.tv_job_lerts);
			joblerts.setText("Invoices");
			TextView appnlist = (TextView) findViewById(R.id.tv_save_jobs);
			appnlist.setText("Applications");
			TextView producttab = (TextView) findViewById(R.id.tv_search_jobs);
			producttab.setText("Products");
			Button producttab1 = (Button) findViewById(R.id.jobalertsbutton);
			producttab1.setBackgroundResource(R.drawable.invoicegreay);
			Button producttab2 = (Button) findViewById(R.id.searchbutton);
			producttab2.setBackgroundResource(R.drawable.productgrey);

		} else {

			TextView joblerts = (TextView) findViewById(R.id.tv_job_lerts);
			joblerts.setText("Resumes");
			TextView appnlist = (TextView) findViewById(R.id.tv_save_jobs);
			appnlist.setText("Applications");
		}

		search.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent i = new Intent(ResultJobs.this, Latestjobslist.class);
				startActivity(i);

			}
		});

		Button save = (Button) findViewById(R.id.jsave);
		save.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				System.out.println("jobalert");
				// These are three separate checks, not an else chain. JobSeeker goes to
				// SaveJobAlert, Employer gets the not-available dialog, and a logged-out user gets
				// the login dialog. Any other value or group does nothing.
				if (Settings.value == 1 && Settings.group.equals("JobSeeker")) {

					Intent i1 = new Intent(ResultJobs.this, SaveJobAlert.class);
					startActivity(i1);
				}
				if (Settings.value == 1 && Settings.group.equals("Employer")) {
					final Dialog dialog = new Dialog(ResultJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv1 = (TextView) dialog.findViewById(R.id.sub);
					tv1.setText("Alert!");
					TextView tv2 = (TextView) dialog.findViewById(R.id.message);

					tv2.setText("This option is not available for Employer login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");

						}
					});

					dialog.show();
				}

				if (Settings.value == 0) {
					final Dialog dialog = new Dialog(ResultJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv1 = (TextView) dialog.findViewById(R.id.sub);
					tv1.setText("Alert!");
					TextView tv2 = (TextView) dialog.findViewById(R.id.message);

					tv2.setText("You Need to login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();

							Log.v(" ", "Dialog onclick");
							// Sets two static flags before Settings opens. Settings and
							// SettingLogin may read them; that code is not shown here.
							SettingLogin.vall = 0;
							ResultJobs.count1 = 1;

							Intent it = new Intent(ResultJobs.this,
									Settings.class);
							startActivity(it);

						}
					});

					dialog.show();
				}

			}
		});

	}

	/**
	 * Starts a fetch for the page in current_page and is used by the next and previous buttons.
	 * The single Hashtable is wrapped in a raw array because Java cannot create generic arrays and
	 * AsyncTask.execute takes varargs.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		if (Myjob.currentval == 1)
			ht.put("function", "android_listuserjobs");
		else if (Myjob.monthval == 1)
			ht.put("function", "android_listuser_6month_oldjobs");
		else if (Myjob.olderval == 1)
			ht.put("function", "android_listuser_olderjobs");
		// Hashtable.put throws NullPointerException on a null value, so Settings.userid must be
		// set before any fetch.
		ht.put("params[empid]", Settings.userid);
		ht.put("params[pageno]", String.valueOf(current_page));
		Hashtable<String, String>[] ht_array = new Hashtable[1];
		ht_array[0] = ht;

		async.execute(ht_array);
	}

	/**
	 * Builds the same request as executeAsyncTask but runs GetDeptAyncTask1. That task reuses
	 * deptList and shows a "no jobs posted" dialog for an empty first page.
	 */
	private void executeAsyncTask1() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask1 async = new GetDeptAyncTask1();
		if (Myjob.currentval == 1)
			ht.put("function", "android_listuserjobs");
		else if (Myjob.monthval == 1)
			ht.put("function", "android_listuser_6month_oldjobs");
		else if (Myjob.olderval == 1)
			ht.put("function", "android_listuser_olderjobs");
		ht.put("params[empid]", Settings.userid);
		ht.put("params[pageno]", String.valueOf(current_page));
		Hashtable<String, String>[] ht_array = new Hashtable[1];
		ht_array[0] = ht;

		async.execute(ht_array);
	}

	/**
	 * Only id 0 builds a dialog, a spinner whose ProgressThread starts counting down at once; any
	 * other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 0:
			progDialog = new ProgressDialog(this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...Please Wait");
			progThread = new ProgressThread(handler);
			progThread.start();
			dialog = progDialog;
			break;

		}
		return dialog;
	}

	// Define the Handler that receives messages from the thread and update the
	// progress
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int total = msg.getData().getInt("total");
			progDialog.setProgress(total);
			if (total <= 0) {
				dismissDialog(typeBar);
				progThread.setState(ProgressThread.DONE);
			}
		}
	};

	// Inner class that performs progress calculations
	private class ProgressThread extends Thread {
		Handler mHandler;
		final static int DONE = 0;
		final static int RUNNING = 1;
		int mState;
		int total;

		ProgressThread(Handler h) {
			mHandler = h;
		}

		/**
		 * Sends total, then lowers it by one every delay milliseconds until setState(DONE) is
		 * called. An interrupt is only logged and the loop continues.
		 */
		public void run() {
			mState = RUNNING;
			total = maxBarValue;
			while (mState == RUNNING) {
				try {

					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread was Interrupted");
				}
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", total);
				msg.setData(b);
				mHandler.sendMessage(msg);
				total--;
			}
		}

		public void setState(int state) {
			mState = state;
		}
	}

	/**
	 * Runs the first page load from onCreate.
	 */
	private class GetDeptAyncTask1 extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			// The default text is returned only when no response body arrives. A body that fails
			// to parse still returns "SUCCESS" with datavalue null, so onPostExecute checks both.
			String s = "Invalid Company Id";

			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			}
			return s;

		}

		/**
		 * Expects {"function_result":{"results=":[rows]}}. getString throws JSONException if a row
		 * lacks Title, keywords, activation_date, JobDescription, JobRequirements, SalaryType,
		 * Location_City or views, while a missing sid becomes an empty string through optString.
		 * On an exception, the rows already added stay in deptList.
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				deptList.clear();

				JSONObject jsonObj = new JSONObject(json);
				JSONObject js = jsonObj.getJSONObject("function_result");
				// The key name includes the trailing '=' exactly as it is written here. A failed
				// parse clears datavalue.
				JSONArray data = js.getJSONArray("results=");
				datavalue = data.toString();
				System.out.println("data" + datavalue);
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("Title");
					d.JobCategory = obj.getString("keywords");
					d.activation_date = obj.getString("activation_date");
					d.JobDescription = obj.getString("JobDescription");
					d.JobRequirements = obj.getString("JobRequirements");
					d.emptype = obj.optString("sid");
					d.Salary = obj.getString("SalaryType");
					d.Location = obj.getString("Location_City");
					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);

					d.type = obj.getString("views");

					// user1 takes d.user, which this loop never assigns, so it gets whatever a new
					// Constant holds.
					ResultJobs.user1 = d.user;
					ResultJobs.Location = d.Location;
					System.out.println("ss" + ResultJobs.Location);

					deptList.add(d);
					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);

				}
			} catch (JSONException e) {
				e.printStackTrace();
				datavalue = null;
			}
		}

		@Override
		protected void onPreExecute() {
			// Dialog here is the ProgressDialog field, not the type; local variables later in the
			// file still use the android.app.Dialog type.
			Dialog = new ProgressDialog(ResultJobs.this);
			count = 0;
			Dialog.setMessage(" Loading...");

			Dialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			// Compares by reference. It matches because doInBackground returns this same literal,
			// and Java interns string literals.
			if (result == "SUCCESS" && datavalue != null) {
				int page;

				adapter = new ResultJobsRow(ResultJobs.this, R.id.text2,
						deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				listv.setAdapter(adapter);
				listcount = listv.getAdapter().getCount();
				// A full page of 10 rows shows the next button, and fewer hide it. More than 10
				// rows leave it as it was.
				if (listcount < 10) {

					im1.setVisibility(View.INVISIBLE);
					loadmore.setVisibility(View.INVISIBLE);

				} else if (listcount == 10) {
					im1.setVisibility(View.VISIBLE);
					loadmore.setVisibility(View.VISIBLE);

				}

				// On page 1 the previous button is always hidden. With fewer than 10 rows the
				// whole blue bar is hidden too, since there is no page in either direction.
				if (current_page == 1){

					if (listcount < 10) {

						im.setVisibility(View.INVISIBLE);
						loadmore1.setVisibility(View.INVISIBLE);
						bluelayout.setVisibility(View.INVISIBLE);

					} else {
						im.setVisibility(View.INVISIBLE);
					
						loadmore1.setVisibility(View.INVISIBLE);

					}
				}

				System.out.println("count::" + listcount);
				int pageSize = 10;
				// For example, 23 jobs would give ceil(2.3) = 3 pages; the result is only printed.
				page = (int) Math.ceil((float) listcountjobs / pageSize);
				System.out.println("Countjobs:" + listcountjobs);
				System.out.println("page:" + page);
				// An empty array means the account has no jobs in this group. The dialog's OK
				// button returns to Myjob.
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(ResultJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv1 = (TextView) dialog.findViewById(R.id.sub);
					tv1.setText("Alert!");
					TextView tv2 = (TextView) dialog.findViewById(R.id.message);

					tv2.setText("You do not have any jobs posted in your account.");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);

					Button but = (Button) dialog.findViewById(R.id.cancelbutton);
					but.setVisibility(View.GONE);

					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();

							Log.v(" ", "Dialog onclick");
							Intent i1 = new Intent(ResultJobs.this, Myjob.class);
							startActivity(i1);


						}
					});

					dialog.show();
				} else {

					post = 1;
				}

			}
			// Runs on every result, so the loading dialog closes even when the fetch or parse
			// failed.
			Dialog.dismiss();
		}
	}

	/**
	 * Runs the fetches started by the next and previous buttons.
	 */
	private class GetDeptAyncTask extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String s = "Invalid Company Id";

			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			}
			return s;

		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				deptList.clear();

				JSONObject jsonObj = new JSONObject(json);
				JSONObject js = jsonObj.getJSONObject("function_result");
				JSONArray data = js.getJSONArray("results=");
				datavalue = data.toString();
				System.out.println("data" + datavalue);
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("Title");
					d.JobCategory = obj.getString("keywords");
					d.activation_date = obj.getString("activation_date");
					d.JobDescription = obj.getString("JobDescription");
					d.JobRequirements = obj.getString("JobRequirements");
					d.emptype = obj.optString("sid");
					d.Salary = obj.getString("SalaryType");
					d.Location = obj.getString("Location_City");
					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);

					d.type = obj.getString("views");

					ResultJobs.user1 = d.user;
					ResultJobs.Location = d.Location;
					System.out.println("ss" + ResultJobs.Location);

					deptList.add(d);
					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);

				}
			} catch (JSONException e) {
				e.printStackTrace();
				datavalue = null;
			}
		}

		@Override
		protected void onPreExecute() {
			// A new list for this page, so the shown adapter's list is not changed off the UI
			// thread.
			deptList = new ArrayList<Constant>();
			Dialog = new ProgressDialog(ResultJobs.this);
			ResultJobs.count = 0;
			Dialog.setMessage(" Loading...");

			Dialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.dismiss();

			if (result == "SUCCESS" && datavalue != null) {
				adapter = new ResultJobsRow(ResultJobs.this, R.id.text2,
						deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				listv.setAdapter(adapter);

				int page;

				// listcount is the row count of the page just loaded. The next button shows only
				// when it equals the page size of 10.
				listcount = listv.getAdapter().getCount();
				if (listcount < 10) {

					im1.setVisibility(View.INVISIBLE);
					loadmore.setVisibility(View.INVISIBLE);

				} else if (listcount == 10) {
					im1.setVisibility(View.VISIBLE);
					loadmore.setVisibility(View.VISIBLE);

				}

				if (current_page == 1){

					if (listcount < 10) {

						im.setVisibility(View.INVISIBLE);
						loadmore1.setVisibility(View.INVISIBLE);
						bluelayout.setVisibility(View.INVISIBLE);

					} else {
						im.setVisibility(View.INVISIBLE);
					
						loadmore1.setVisibility(View.INVISIBLE);

					}
				}

				System.out.println("count::" + listcount);
				int pageSize = 10;
				page = (int) Math.ceil((float) listcountjobs / pageSize);
				System.out.println("Countjobs:" + listcountjobs);
				System.out.println("page:" + page);
				// An empty page means the previous page was the last one. For example, an empty
				// page 3 sets current_page back to 2 and reloads it, hides the next button and
				// shows a toast.
				if (datavalue.equals("[]")) {
					current_page--;
					executeAsyncTask();
					loadmore.setVisibility(View.GONE);
					im1.setVisibility(View.GONE);
					Toast.makeText(ResultJobs.this, "No more jobs to view",
							Toast.LENGTH_SHORT).show();

				} else {

					post = 1;
				}

			}
			Dialog.dismiss();

		}
	}

	/**
	 * The empty body stops the back key from finishing this screen; the user leaves through the
	 * tabs and buttons.
	 */
	@Override
	public void onBackPressed() {

	}
}
