/*
 * Shows a paged list of job listings. Each page is requested from the server through HelperHttp
 * and parsed on a background thread into Constant rows. The rows feed a LatestResultJobsRowsearch
 * adapter on the main list and are copied into a local SQLite table through
 * databasehandlerlatestjobs. If no network is active at start, rows already in that table are
 * shown instead. The page number lives in the static current_page, which the next and previous
 * buttons move; parsed data reaches the UI through the shared deptList, datavalue and list1 to
 * list7 fields. The tab bar and header buttons route to other screens by the static Settings.value
 * and Settings.group.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Latestjobslist extends Activity {
	/**
	 * datavalue holds the listings array of the last parsed reply as JSON text. "[]" marks an
	 * empty page, and the paging task sets it to null after a failed parse.
	 */
	public String salary, datavalue;
	/**
	 * Location, like type and user1, is overwritten for every parsed listing, so after a parse it
	 * holds the value of the page's last listing.
	 */
	public static String Location;
	ProgressDialog progDialog;
	/**
	 * typeBar is not assigned in this class, so it stays 0, the same id onCreateDialog builds the
	 * spinner for and the handler dismisses.
	 */
	int typeBar;
	int delay = 40; // Milliseconds of delay in the update loop
	int maxBarValue = 200; // Maximum amount for progress bar
	ProgressThread progThread;
	/**
	 * Number of rows on the current page, reset from the adapter after each load; it decides
	 * whether the next button shows.
	 */
	int listcount;
	int listsize;
	/**
	 * Static flags written here: count is reset to 0 by every onPreExecute, count1 is set to 1
	 * before the login route, and latestlist is set to 1 in onCreate.
	 */
	public static int count, count1, latestlist;
	public Button searchtab, savedjobtab, jobalerttab, settingtab, Home;
	Button loadmore, loadmore1;
	databasehandlerlatestjobs sqlite_obj;
	Button get, store;
	/**
	 * list1 to list7 hold, per listing, the seven values sqlite() inserts: id, Title, JobCategory,
	 * JobDescription, SalaryType, JobRequirements and activation_date. The same index in each list
	 * is the same listing.
	 */
	List<String> list1; // arraylist for sqlite
	List<String> list2;
	List<String> list3;
	List<String> list4;
	List<String> list5;
	List<String> list6;
	List<String> list7;
	/**
	 * Raw listingsNumber text from the last paging reply, kept as a string.
	 */
	String pagelist;
	/**
	 * Static, so it survives across instances: a new Latestjobslist opened from the Home tab
	 * resumes at the last page requested.
	 */
	public static int current_page = 1;
	public static String type, user1;
	public static String value;

	TextView text;
	ImageView im, im1;
	/**
	 * Filled by the background parse and read by the adapters on the UI thread. The paging task
	 * clears it at the start of each parse; select_seqlite only appends to it.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * A field named Dialog: in expressions the name means this ProgressDialog, while in "new
	 * Dialog(...)" and in declarations it still means the android.app.Dialog type.
	 */
	private ProgressDialog Dialog;
	/**
	 * Fixed part of the query: %5b and %5d are percent-encoded brackets, asking for 10 listings
	 * per page of type Job. The request table from executeAsyncTask is passed to HelperHttp
	 * alongside it.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?" + "params%5bsearch_id%5d=&params%5blistings_per_page%5d=10&params%5blisting_type%5d=Job&";
	RelativeLayout bluelayout;

	/**
	 * Empty body, so the back key never closes this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.latestjob);
		Button search = (Button) findViewById(R.id.search);
		Button jobs = (Button) findViewById(R.id.text);
		text = (TextView) findViewById(R.id.jsave1);

		// Returning from the details screen restores the page it was opened from; otherwise the
		// static current_page keeps its last value.
		if (LatestJobDetailssearch.det == 1) {
			current_page = LatestJobDetailssearch.pageno;
		}

		bluelayout = (RelativeLayout) findViewById(R.id.bluebar);
		// Clears every entry in the "cv" preferences each time the list opens; commit writes the
		// change synchronously.
		SharedPreferences settings = getSharedPreferences("cv", MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.clear();
		ed.commit();
		// Resets the Category1 selection state so a later search starts without a category.
		Category1.catval = 0;
		Category1.getval = 0;
		Category1.sel = 0;
		latestlist = 1;
		ResultJobssearch.resultlist = 0;
		loadmore = (Button) findViewById(R.id.loadmore);
		im1 = (ImageView) findViewById(R.id.i2m);
		im = (ImageView) findViewById(R.id.i1m);
		loadmore1 = (Button) findViewById(R.id.loadmore1);
		loadmore1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Previous page: decrements before fetching so the request carries the new number.
				// onPostExecute hides this button once current_page is 1.
				current_page--;
				executeAsyncTask();
			}
		});
		loadmore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Next page: incrementing first makes the request carry the new page, e.g. page 2
				// becomes params[page]=3.
				current_page++;
				executeAsyncTask();

				// The doubled value lasts only until onPostExecute resets listcount to the new
				// page's row count.
				listcount = listcount + listcount;
				// After moving forward the page is above 1, so the previous button and its image
				// are shown.
				loadmore1.setVisibility(Button.VISIBLE);
				im.setVisibility(Button.VISIBLE);
			}
		});

		sqlite_obj = new databasehandlerlatestjobs(this);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		// getActiveNetworkInfo returns null when no network is active; then only cached rows can
		// be shown.
		if (netInfo != null) {
			executeAsyncTask();
		} else {
			// Offline: show the jobs cached in the local database
			select_seqlite();

			// The blue bar holding the paging controls is hidden offline, since paging needs the
			// server.
			bluelayout.setVisibility(RelativeLayout.GONE);
			Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
		}
		// This Employer relabeling repeats in the block further down, which also replaces the
		// productgrey background set here with invoicegreay.
		if (Settings.group != null) {
			if (Settings.group.equals("Employer")) {
				((TextView) findViewById(R.id.tv_job_lerts)).setText("Invoices");
				((TextView) findViewById(R.id.tv_save_jobs)).setText("Applications");
				Button invoice = (Button) findViewById(R.id.jobalertsbutton);
				invoice.setBackgroundResource(R.drawable.productgrey);
			}
		}
		if (Settings.group != null) {
			if (Settings.group.equals("JobSeeker")) {
				text.setText("Latest Jobs");
				text.setTextSize(15);
			}
		}
		// The tab buttons are found after the network branch, but their listeners are set before
		// any click can arrive, so the order does not matter.
		searchtab = (Button) findViewById(R.id.searchbutton);

		searchtab.setBackgroundResource(R.drawable.searchgrey);

		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);

		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);

		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);
		Home.setBackgroundResource(R.drawable.homeblack);

		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The code assumes Settings.group is set whenever Settings.value is 1; equals on a
				// null group would throw. Employers go to Myjob; everyone else gets a new instance
				// of this screen, which keeps the static current_page.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Latestjobslist.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Latestjobslist.this, Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(Latestjobslist.this, Latestjobslist.class);
					startActivity(i);
				}
			}
		});

		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Routes the search tab: Employers to Products, job seekers and users whose
				// Settings.value is not 1 to Search. A group that is neither name does nothing.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Latestjobslist.this, Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Latestjobslist.this, Search.class);

						startActivity(i);
					}
				} else {
					Intent i = new Intent(Latestjobslist.this, Search.class);

					startActivity(i);
				}
			}
		});

		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Employers see ViewApplicants; every other group with Settings.value 1 sees
				// JobseekerViewApplicantion.
				if (Settings.value == 1) {

					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Latestjobslist.this, ViewApplicants.class);
						startActivity(i);
					}

					else {
						Intent i = new Intent(Latestjobslist.this, JobseekerViewApplicantion.class);
						startActivity(i);
					}
				}

				else {

					// Login prompt: the cancel button is hidden, so OK is the only way out, and it
					// leads to Settings.
					final Dialog dialog = new Dialog(Latestjobslist.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView message = (TextView) dialog.findViewById(R.id.message);

					message.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);

					dialogButton1.setVisibility(Button.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Latestjobslist.this, Settings.class);
							startActivity(it);

						}
					});
					dialog.show();

				}
			}
		});

		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Same routing pattern as the saved tab: InvoiceActivity for Employers,
				// JobseekerResume for other groups, and the login prompt when Settings.value is
				// not 1.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {

						Intent i = new Intent(Latestjobslist.this, InvoiceActivity.class);
						startActivity(i);
					} else {

						Intent i = new Intent(Latestjobslist.this, JobseekerResume.class);
						startActivity(i);
					}
				}

				else {
					final Dialog dialog = new Dialog(Latestjobslist.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView message = (TextView) dialog.findViewById(R.id.message);

					message.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);

					dialogButton1.setVisibility(Button.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Latestjobslist.this, Settings.class);
							startActivity(it);

						}
					});
					dialog.show();
				}

			}
		});

		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Two separate checks: value 0 opens Settings and value 1 opens SettingLogin. Any
				// other value does nothing.
				if (Settings.value == 0) {
					Intent i = new Intent(Latestjobslist.this, Settings.class);
					startActivity(i);
				}
				if (Settings.value == 1) {
					Intent i = new Intent(Latestjobslist.this, SettingLogin.class);
					startActivity(i);
				}
			}
		});

		// Runs last among the relabeling blocks, so its labels and backgrounds are the ones that
		// stay. Any group other than Employer, including null, gets the Resumes and Applications
		// labels.
		if (Settings.group != null && Settings.group.equals("Employer")) {

			((TextView) findViewById(R.id.tv_job_lerts)).setText("Invoices");
			((TextView) findViewById(R.id.tv_save_jobs)).setText("Applications");
			((TextView) findViewById(R.id.tv_search_jobs)).setText("Products");
			((TextView) findViewById(R.id.tv_home)).setText("My Jobs");

			Button invoice = (Button) findViewById(R.id.jobalertsbutton);
			invoice.setBackgroundResource(R.drawable.invoicegreay);

			Button product = (Button) findViewById(R.id.searchbutton);
			product.setBackgroundResource(R.drawable.productgrey);

		} else {

			((TextView) findViewById(R.id.tv_job_lerts)).setText("Resumes");
			((TextView) findViewById(R.id.tv_save_jobs)).setText("Applications");

		}

		// The search button is hidden, so its listener below only fires if something makes the
		// button visible again.
		search.setVisibility(Button.GONE);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Latestjobslist.this, Search.class);
				startActivity(i);

			}
		});
		Button save = (Button) findViewById(R.id.jsave);

		// The && short-circuits, so Settings.group is only dereferenced when Settings.value is 1.
		// Job seekers get the alarm icon, Employers get the jobs button, and users with value 0
		// get neither.
		if ((Settings.value == 1) && Settings.group.equals("JobSeeker")) {
			save.setBackgroundResource(R.drawable.alarm);
			save.setText("");
		} else if ((Settings.value == 1) && Settings.group.equals("Employer")) {
			save.setVisibility(Button.GONE);
			jobs.setVisibility(Button.VISIBLE);
		} else if (Settings.value == 0) {
			save.setVisibility(Button.GONE);
			jobs.setVisibility(Button.INVISIBLE);
		}

		text.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only logged-in Employers react to the header text; for other users the click
				// does nothing.
				if ((Settings.value == 1) && Settings.group.equals("Employer")) {
					Intent i1 = new Intent(Latestjobslist.this, Myjob.class);
					startActivity(i1);
				}

			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("jobalert");
				// Clears the Category1 selection before opening SaveJobAlert, matching the reset
				// done in onCreate.
				if ((Settings.value == 1) && Settings.group.equals("JobSeeker")) {
					Category1.getval = 0;
					Category1.sel = 0;
					Category1.catval = 0;
					Intent i1 = new Intent(Latestjobslist.this, SaveJobAlert.class);
					startActivity(i1);
				}
				if (Settings.value == 0) {

					final Dialog dialog = new Dialog(Latestjobslist.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView message = (TextView) dialog.findViewById(R.id.message);

					message.setText("You Need to login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);

					dialogButton1.setVisibility(Button.GONE);

					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							// Resets SettingLogin.vall and sets count1 before opening Settings.
							SettingLogin.vall = 0;
							count1 = 1;
							Intent it = new Intent(Latestjobslist.this, Settings.class);
							startActivity(it);

						}
					});
					dialog.show();
				}
			}
		});

	}

	/**
	 * Writes the page just parsed into the cache, one insert per index. list1's size drives the
	 * loop, so the parse must have filled all seven lists to the same length.
	 */
	private void sqlite() {
		sqlite_obj.open();
		for (int i_insert = 0; i_insert < list1.size(); i_insert++) {
			sqlite_obj.insert(list1.get(i_insert).toString(), list2.get(i_insert).toString(), list3.get(i_insert).toString(), list4.get(i_insert).toString(), list5.get(i_insert).toString(), list6
					.get(i_insert).toString(), list7.get(i_insert).toString());
		}
		sqlite_obj.close();
	}

	/**
	 * Column 4 feeds SalaryType and column 5 JobRequirements, matching the fifth and sixth values
	 * sqlite() passes to insert. The cached id goes to id, as online. Rows are appended to
	 * deptList, which is not cleared first. An empty cursor leaves the list untouched and shows no
	 * message.
	 */
	private void select_seqlite() {

		sqlite_obj.open();
		Cursor c = sqlite_obj.getAllData();
		if (c.moveToFirst()) {
			do {
				Constant d = new Constant();
				d.id = c.getString(0);
				d.Title = c.getString(1);
				d.JobCategory = c.getString(2);
				d.JobDescription = c.getString(3);
				d.JobRequirements = c.getString(5);
				d.SalaryType = c.getString(4);
				d.activation_date = c.getString(6);

				deptList.add(d);
				DisplayContact(c);
				// The adapter is rebuilt and set on every row, so after the last row the list
				// shows the whole cursor.
				LatestResultJobsRowsearch adapter = new LatestResultJobsRowsearch(this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
			} while (c.moveToNext());
		}
		// An empty table leaves the list empty and shows no message.
		sqlite_obj.close();
	}

	/**
	 * Receives the cursor at the current row and has an empty body; select_seqlite calls it once
	 * per row.
	 */
	private void DisplayContact(Cursor c) {
	}

	/**
	 * Builds the request for the page in current_page with empty keywords; HelperHttp receives
	 * this table together with BaseUrl.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		// A new task is made on every call because an AsyncTask instance can be executed only
		// once.
		GetDeptAyncTaskappend att = new GetDeptAyncTaskappend();
		ht.put("function", "search_listings");
		ht.put("params[page]", String.valueOf(current_page));

		ht.put("params[keywords]", "");

		// execute takes a varargs array; doInBackground reads only its first element.
		Hashtable[] ht_array = { ht };
		att.execute(ht_array);
	}

	/**
	 * Builds the same request as executeAsyncTask and runs the same paging task.
	 */
	private void executeAsyncTask2() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskappend att = new GetDeptAyncTaskappend();
		ht.put("function", "search_listings");
		ht.put("params[page]", String.valueOf(current_page));

		ht.put("params[keywords]", "");

		Hashtable[] ht_array = { ht };
		att.execute(ht_array);
	}

	// *************Dynamic progress bar**************//

	// Define the Handler that receives messages from the thread and update the
	// progress
	final Handler handler = new Handler() {
		// Created as a field of the activity, so the Handler binds to the main thread's looper and
		// handleMessage runs on the UI thread.
		public void handleMessage(Message msg1) {
			int total = msg1.getData().getInt("total");

			// Update the progress bar
			progDialog.setProgress(total);
			// When the countdown reaches 0 the spinner with id typeBar is dismissed and the thread
			// is told to stop.
			if (total <= 0) {
				dismissDialog(typeBar);
				progThread.setState(ProgressThread.DONE);
			}
		}
	};

	/** Nested class that performs progress calculations (counting) */
	private class ProgressThread extends Thread {

		/**
		 * Handler on the main thread that receives each countdown value.
		 */
		Handler mHandler;

		// Class constants defining state of the thread
		final static int DONE = 0;
		final static int RUNNING = 1;

		/**
		 * The loop in run continues while this is RUNNING; the handler sets DONE through setState.
		 */
		int mState;

		// Constructor with an argument that specifies Handler on main thread
		// to which messages will be sent by this thread.

		ProgressThread(Handler h) {
			mHandler = h;
		}

		// Counts the index total down on this thread and sends each value to the
		// Handler on the main UI thread, which updates the progress bar.

		int total;

		public void run() {
			mState = RUNNING;
			// Counts down from maxBarValue: values 200 down to 0 are sent about 40 ms apart, so
			// the spinner stays at least about 8 seconds.
			total = maxBarValue;
			// This is the loop that counts down
			while (mState == RUNNING) {
				// The method Thread.sleep throws an InterruptedException if Thread.interrupt()
				// were to be issued while thread is sleeping; the exception must be caught.
				try {
					// Control speed of update (but precision of delay not guaranteed)
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread was Interrupted");
				}
				// Send message (with current value of total as data) to Handler on UI thread
				// so that it can update the progress bar.

				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", total);
				msg.setData(b);
				mHandler.sendMessage(msg);

				// Decremented after sending, so the first message carries the full 200.
				total--; // Count down

			} // end of while loop

		}

		// Set current state of thread (use state=ProgressThread.DONE to stop thread)
		public void setState(int state) {
			mState = state;
		}
	}

	/**
	 * Only id 0 builds a dialog; every creation starts a new countdown thread, and any other id
	 * returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0: // Create a simple ProgressDialog with an animated spinner

			progDialog = new ProgressDialog(this);

			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			progDialog.setMessage("Loading...Please Wait");

			progThread = new ProgressThread(handler);

			progThread.start();

			dialog = progDialog;
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	// *************Dynamic progress bar**************//

	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			String result;
			Hashtable<String, String> ht = params[0];
			// Runs on the background thread. A null reply yields the error string whatever the
			// request was.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht); // here we will get a json response from url
			if (json != null) {
				// This task's parse appends to deptList without clearing it.
				parseJsonString(deptList, json); // pass Arraylist and json
				result = "SUCCESS";
			} else { // error message if json response from url is null
				result = "Invalid Company Id";
			}
			return result;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj = new JSONObject(json);

				// function_result is parsed again from its text. A reply without function_result
				// or listings throws JSONException, and deptList keeps what it had.
				JSONObject Obj = new JSONObject(jsonObj.getJSONObject("function_result").toString());
				JSONArray data = Obj.getJSONArray("listings");

				datavalue = data.toString();

				System.out.println("data" + datavalue);

				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				list4 = new ArrayList<String>();
				list5 = new ArrayList<String>();
				list6 = new ArrayList<String>();
				list7 = new ArrayList<String>();

				// getString throws for a missing id, Title, JobCategory, JobDescription,
				// SalaryType or JobRequirements; that ends the loop, and rows already added stay
				// in deptList.
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);

					Constant d = new Constant();

					String id = obj.getString("id");

					d.id = id;
					list1.add(obj.getString("id"));

					String Title = obj.getString("Title");
					d.Title = Title;
					list2.add(obj.getString("Title"));

					String JobCategory = obj.getString("JobCategory");
					d.JobCategory = JobCategory;
					list3.add(obj.getString("JobCategory"));

					String JobDescription = obj.getString("JobDescription");
					d.JobDescription = JobDescription;
					list4.add(obj.getString("JobDescription"));

					String SalaryType = obj.getString("SalaryType");
					d.SalaryType = SalaryType;
					list5.add(obj.getString("SalaryType"));

					String JobRequirements = obj.getString("JobRequirements");
					d.JobRequirements = JobRequirements;
					list6.add(obj.getString("JobRequirements"));

					// optString returns "" for a missing key instead of throwing.
					String Occupations = obj.optString("Occupations");

					d.Occupations = Occupations;

					String activation_date = obj.optString("activation_date");

					d.activation_date = activation_date;
					list7.add(obj.optString("activation_date"));

					String EmploymentType = obj.optString("EmploymentType");
					d.EmploymentType = EmploymentType;

					String user = obj.optString("user");
					d.user = user;
					System.out.println("contact" + d.user);
					String location = obj.optString("Location");
					d.Location = location;
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					user1 = d.user;
					Location = d.Location;
					System.out.println("ss" + Location);
					type = d.EmploymentType;

					// user and Location must be JSON object text. An empty or non-object value
					// throws here, and parsing stops at this listing.
					JSONObject myJsonObj = new JSONObject(user1);
					JSONObject myJsonObj1 = new JSONObject(Location);

					// Email, phone, contact, company, Location_Address, WebSite and sid come from
					// the user object; City, State, ZipCode and Country_Name come from the
					// Location object.
					String Email = myJsonObj.optString("email");
					d.Email = Email;
					String PhoneNumber = myJsonObj.optString("PhoneNumber");
					d.PhoneNumber = PhoneNumber;
					String ContactName = myJsonObj.optString("ContactName");
					d.ContactName = ContactName;
					String CompanyName = myJsonObj.optString("CompanyName");
					d.CompanyName = CompanyName;

					String city = myJsonObj1.optString("City");
					d.City = city;
					String state = myJsonObj1.optString("State");
					d.State = state;
					String Locaion_Address = myJsonObj.optString("Location_Address");
					d.Location_Address = Locaion_Address;

					String WebSite = myJsonObj.optString("WebSite");
					d.WebSite = WebSite;

					String sid = myJsonObj.optString("sid");
					d.sid = sid;

					String zipcode = myJsonObj1.optString("ZipCode");
					d.zipcode = zipcode;

					String country = myJsonObj1.optString("Country_Name");
					d.country_name = country;

					deptList.add(d);

					System.out.println("id" + d.id);
					System.out.println("sid" + d.sid);
					System.out.println("zip" + d.zipcode);
					System.out.println("con" + d.country_name);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Latestjobslist.this);
			count = 0;
			Dialog.setMessage(" Loading...");
			Dialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			// == compares references. It is true here because doInBackground returns the same
			// interned "SUCCESS" literal; any other way of building the string would fail this
			// test.
			if (result == "SUCCESS") {
				LatestResultJobsRowsearch adapter = new LatestResultJobsRowsearch(Latestjobslist.this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);

				// An empty listings array shows "No Result Found"; OK opens a fresh instance of
				// this screen.
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(Latestjobslist.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Result");

					TextView message = (TextView) dialog.findViewById(R.id.message);

					message.setText("No Result Found");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);

					dialogButton1.setVisibility(Button.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.cancel();
							Log.v(" ", "Dialog onclick");

							Intent i1 = new Intent(Latestjobslist.this, Latestjobslist.class);
							startActivity(i1);

						}
					});
					dialog.show();

				}

				else {
					// Only non-empty pages are written to the cache.
					sqlite();
				}
			}

			// Runs on every outcome, so the loading dialog never stays up after the task ends.
			Dialog.dismiss();

		}

	}

	private class GetDeptAyncTaskappend extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override

		protected String doInBackground(Hashtable<String, String>... params) {

			String result;

			Hashtable<String, String> ht = params[0];

			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht); // here we will get a json response

			if (json != null) {
				parseJsonString(deptList, json); // pass Arraylist and json
				result = "SUCCESS";
			} else { // error message if json response from url is null
				result = "Invalid Company Id";
			}
			return result;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {

				// Clearing first means each page replaces the previous one instead of appending to
				// it.
				deptList.clear();

				JSONObject jsonObj = new JSONObject(json);

				JSONObject Obj = new JSONObject(jsonObj.getJSONObject("function_result").toString());
				// optString gives "" if listingsNumber is missing, so this read never throws.
				String pagecount = Obj.optString("listingsNumber");
				pagelist = pagecount;

				System.out.println("pagecount" + pagelist);
				JSONArray data = Obj.getJSONArray("listings");

				datavalue = data.toString();
				System.out.println("data" + datavalue);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				list4 = new ArrayList<String>();
				list5 = new ArrayList<String>();
				list6 = new ArrayList<String>();
				list7 = new ArrayList<String>();

				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);

					Constant d = new Constant();

					String id = obj.getString("id");

					d.id = id;
					list1.add(obj.getString("id"));

					String Title = obj.getString("Title");
					d.Title = Title;
					list2.add(obj.getString("Title"));

					System.out.println("page" + pagelist);
					String JobCategory = obj.getString("JobCategory");
					d.JobCategory = JobCategory;
					list3.add(obj.getString("JobCategory"));

					String JobDescription = obj.getString("JobDescription");
					d.JobDescription = JobDescription;
					list4.add(obj.getString("JobDescription"));

					String SalaryType = obj.getString("SalaryType");
					d.SalaryType = SalaryType;
					list5.add(obj.getString("SalaryType"));

					String JobRequirements = obj.getString("JobRequirements");
					d.JobRequirements = JobRequirements;
					list6.add(obj.getString("JobRequirements"));

					String Occupations = obj.optString("Occupations");

					d.Occupations = Occupations;

					String activation_date = obj.optString("activation_date");

					d.activation_date = activation_date;
					list7.add(obj.optString("activation_date"));

					String EmploymentType = obj.optString("EmploymentType");
					d.EmploymentType = EmploymentType;

					String user = obj.optString("user");
					d.user = user;
					System.out.println("contact" + d.user);
					String location = obj.optString("Location");
					d.Location = location;
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					user1 = d.user;
					Location = d.Location;
					System.out.println("ss" + Location);
					type = d.EmploymentType;

					JSONObject myJsonObj = new JSONObject(user1);
					JSONObject myJsonObj1 = new JSONObject(Location);
					// d.emptype comes from one fixed key of the EmploymentType object. An
					// EmploymentType that is not object text throws and ends the parse at this
					// listing.
					d.emptype = new JSONObject(EmploymentType).optString("76");

					String Email = myJsonObj.optString("email");
					d.Email = Email;
					String PhoneNumber = myJsonObj.optString("PhoneNumber");
					d.PhoneNumber = PhoneNumber;
					String ContactName = myJsonObj.optString("ContactName");
					d.ContactName = ContactName;
					String CompanyName = myJsonObj.optString("CompanyName");
					d.CompanyName = CompanyName;

					String city = myJsonObj1.optString("City");
					d.City = city;
					String state = myJsonObj1.optString("State");
					d.State = state;
					String Locaion_Address = myJsonObj.optString("Location_Address");
					d.Location_Address = Locaion_Address;

					String WebSite = myJsonObj.optString("WebSite");
					d.WebSite = WebSite;

					String sid = myJsonObj.optString("sid");
					d.sid = sid;

					String zipcode = myJsonObj1.optString("ZipCode");
					d.zipcode = zipcode;

					String country = myJsonObj1.optString("Country_Name");
					d.country_name = country;

					deptList.add(d);

					System.out.println("id" + d.id);
					System.out.println("sid" + d.sid);
					System.out.println("zip" + d.zipcode);
					System.out.println("con" + d.country_name);

				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A reply that does not parse whole is handled as no reply.
				datavalue = null;
			}

		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Latestjobslist.this);
			count = 0;
			Dialog.setMessage(" Loading...");
			Dialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			// Needs both a reply and a full parse. If datavalue is null, the list stays unchanged
			// and only the dialog is dismissed.
			if (result == "SUCCESS" && datavalue != null) {
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.getFirstVisiblePosition();

				// The adapter gets its own copy: the next page's task refills deptList off the UI
				// thread while this list is on screen.
				LatestResultJobsRowsearch adapter = new LatestResultJobsRowsearch(Latestjobslist.this, R.id.text2, new ArrayList<Constant>(deptList));

				listv.setAdapter(adapter);

				// Taken from the adapter just set, so it counts the rows of this page.
				listcount = listv.getAdapter().getCount();

				// A full page of 10 means there may be a next page
				if (listcount < 10) {
					im1.setVisibility(ImageView.INVISIBLE);
					loadmore.setVisibility(Button.INVISIBLE);
				} else if (listcount == 10) {
					im1.setVisibility(ImageView.VISIBLE);
					loadmore.setVisibility(Button.VISIBLE);
				}
				// On page 1 the previous controls are hidden, so current_page cannot drop below 1
				// through that button.
				if (current_page == 1) {
					im.setVisibility(ImageView.INVISIBLE);
					loadmore1.setVisibility(Button.INVISIBLE);
				}
				// An empty page gets the "No Result Found" dialog, whose OK leads to Search.
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(Latestjobslist.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Result");

					TextView message = (TextView) dialog.findViewById(R.id.message);

					message.setText("No Result Found");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);

					dialogButton1.setVisibility(Button.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.cancel();
							Log.v(" ", "Dialog onclick");

							Intent i1 = new Intent(Latestjobslist.this, Search.class);
							startActivity(i1);

						}
					});
					dialog.show();

				}

				else {
					// Caches the page so select_seqlite can show it when the screen next opens
					// offline.
					sqlite();
				}

			}

			// Dismissed whatever the result, after any "No Result Found" dialog has been shown.
			Dialog.dismiss();

		}

	}
}
