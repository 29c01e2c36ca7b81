/*
 * Lists the signed-in user's job alerts and links this screen to the app's other screens. onCreate
 * reads saved preferences and, when a network is active, starts GetDeptAyncTask, which fetches the
 * alert list, parses it into deptList and hands that list to a JobAlertAdapter. Tapping a row
 * copies ResultJobsRow's static job fields into this class's statics, opens JobAlertClick and
 * offers a delete prompt that removes the row and starts DeleteAlert. The tab buttons change their
 * labels and targets when Settings.group is "Employer".
 */
package com.garvodex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAlert extends Activity {

	/**
	 * Endpoint for the alert list; executeAsyncTask's parameters are sent with it through
	 * HelperHttp.getJSONResponseFromURL.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";

	public static final String prefName = "PREF";
	/**
	 * Loaded from preferences in onCreate; this class only prints it.
	 */
	public static String selectedalerts;

	/**
	 * Filled on the background thread by parseJsonString. The same list object is later given to
	 * the adapter, so removing from it changes what the list shows. It is never cleared, but the
	 * load runs once per onCreate.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	private ListView list;
	private ArrayAdapter<String> listAdapter;
	public Button Home;
	public static JobAlertAdapter adapter;
	/**
	 * Shown in onPreExecute and dismissed in onPostExecute and again in onDestroy.
	 */
	private ProgressDialog Dialog;
	/**
	 * These four statics are set on each row tap and are read by JobAlertClickAdapter to draw its
	 * row.
	 */
	public static String title;
	public static String company;
	public static String state;
	public static String city;
	private ArrayList<Constant> data;
	String selectedalert;
	String savename;
	/**
	 * Overwritten for every parsed row, so after a load it holds the full name of the last row.
	 */
	public static String name;
	public Button Category;
	public Button search;
	public Button Edit;
	public Button distance;

	public Button states;

	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jobalert);

		Edit = (Button)findViewById(R.id.Edit);

		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);

		if (SaveJobAlert.alrt == 1)
			Edit.setVisibility(View.VISIBLE);
		else {
			Edit.setVisibility(View.VISIBLE);
		}

		// Cleared each time this screen is created.
		SavedJobs.Savedjobvalue= 0;
		
		// Both values are only logged in this class.
		SharedPreferences preferences = getSharedPreferences(prefName, Context.MODE_PRIVATE);
		selectedalerts = preferences.getString("selectedalerts", "");
		savename = preferences.getString("editedalertname", "");

		System.out.println("Selectalert:" + selectedalerts + "\nTypedName:" + savename);

		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// With no active network the task never starts, so no adapter is set and the list stays
		// empty.
		if (netInfo != null) {
			executeAsyncTask();
		} else {
			Toast.makeText(JobAlert.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		}

		Home = (Button) findViewById(R.id.homebutton);

		/** Alert Dialog for employer **/
		if (Settings.group.equals("Employer")) {

			// Employers get an OK-only notice over this screen; dismissing it leaves the screen in
			// place.
			final Dialog dialog = new Dialog(JobAlert.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customizedalertbox);

			TextView text = (TextView) dialog.findViewById(R.id.sub);
			text.setText("Alert!");

			TextView text1 = (TextView) dialog.findViewById(R.id.message);
			text1.setText("This option is not available for Employer login");

			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);
			// Hides the cancel button so that OK is the only choice.
			dialogButton1.setVisibility(View.GONE);

			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.cancel();
					Log.v(" ", "Dialog onclick");
				}
			});

			dialog.show();

		}

		/** Back onclick **/
		Button back = (Button) findViewById(R.id.back);
		// onBackPressed is empty, so this button, like the settings tab, is the way out to
		// SettingLogin.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(JobAlert.this, SettingLogin.class);
				startActivity(it);

			}
		});

		Home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// With Settings.value 1 the target depends on the group: Employer goes to Myjob,
				// JobSeeker to Latestjobslist, and any other group does nothing. Any other value
				// always goes to Latestjobslist.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(JobAlert.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(JobAlert.this, Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(JobAlert.this, Latestjobslist.class);
					startActivity(i);
				}
			}
		});

		
		Edit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i1 = new Intent(JobAlert.this, SaveJobAlert.class);
				startActivity(i1);

				// startActivity only queues the launch, so these resets to zero are in place
				// before SaveJobAlert is created.
				Category1.getval = 0;
				Category1.sel = 0;
				Category1.catval = 0;

			}
		});

		searchtab.setBackgroundResource(R.drawable.searchgrey);
		searchtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The search tab does nothing unless Settings.value is 1.
				if (Settings.value == 1) {
					Intent i = new Intent(JobAlert.this, Search.class);
					startActivity(i);
				}

			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (Settings.group.equals("Employer")) {

					Toast.makeText(JobAlert.this, "Under construction", Toast.LENGTH_SHORT).show();

				} else {

					Intent i = new Intent(JobAlert.this, JobseekerViewApplicantion.class);
					startActivity(i);

				}

			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Employers reach invoices through this tab, matching the "Invoices" label set
				// below.
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(JobAlert.this, InvoiceActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(JobAlert.this, JobseekerResume.class);
					startActivity(i);
				}

			}
		});
		settingtab.setBackgroundResource(R.drawable.settingsblack);

		settingtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(JobAlert.this, SettingLogin.class);
				startActivity(i);

			}
		});
		
		
		// Relabels the tabs for employers so the text matches where the tab handlers send them.
		if(Settings.group!=null){
			if(Settings.group.equals("Employer")){
	        	TextView jobalertbt =(TextView) findViewById(R.id.tv_job_lerts);
	        	jobalertbt.setText("Invoices");
	        
	        	TextView savejobbt =(TextView)findViewById(R.id.tv_save_jobs);
	        	savejobbt.setText("Products");
	        	
	        	TextView homebt =(TextView) findViewById(R.id.tv_home);
	        	homebt.setText("My Jobs");
	        
	        }
		}
		
		

	}

	/**
	 * Starts the background task that loads the user's job alerts.
	 */
	private void executeAsyncTask() {
		// Settings.userid must be non-null, because Hashtable throws NullPointerException on a
		// null value.
		Hashtable ht = new Hashtable();
		GetDeptAyncTask async = new GetDeptAyncTask();
		String userid = Settings.userid;
		ht.put("function", "jobseeker_alertlist");
		ht.put("params[userid]", Settings.userid);
		Hashtable[] ht_array = { ht };
		async.execute(ht_array);
	}

	/**
	 * Method to create AsyncTask object to perform the task in background and
	 * post the results in UI thread
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {

			Hashtable<String, String> ht = params[0];
			// A null response returns "Invalid Company Id", and onPostExecute then sets up no
			// list.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			String s = null;
			if (json != null) {
				// A JSON error part way through is caught inside the parser, so rows added before
				// it remain and the result is still "SUCCESS".
				parseJsonString(deptList, json);
				s = "SUCCESS";
			} else
				s = "Invalid Company Id";
			return s;
		}

		/**
		 * Method is to parse JSON String. In our case it is the list of job
		 * alerts
		 * 
		 * @param deptList
		 *            Global Array List to hold the job alerts
		 * @param json
		 *            JSON Formatted String
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {

				JSONObject jsontop = new JSONObject(json);
				JSONObject funcresult = jsontop.getJSONObject("function_result");
				// Rows sit under the key "results=" inside "function_result"; a missing key raises
				// JSONException, which leaves deptList empty.
				JSONArray data = funcresult.getJSONArray("results=");
				String datavalue = data.toString();
				System.out.println("data" + datavalue);
				for (int i = 0; i < data.length(); i++) {
					JSONObject j = data.getJSONObject(i);
					Constant d = new Constant();

					name = j.getString("name");
					String na = j.getString("name");
					// The shown name is the text before the first "-", so "Sales-Lae" becomes
					// "Sales". A name with no "-" is shown whole.
					d.name = na.indexOf("-") < 0 ? na : na.substring(0, na.indexOf("-"));
					// This sid is what the delete prompt passes on through
					// JobAlertAdapter.searchsid.
					d.sid = j.getString("sid");

					String date1 = j.getString("sms_daily_subscription_activation");
					// The text "null" means no activation and is stored as an empty string. Any
					// other value is cut to its first ten characters, so it must be at least that
					// long.
					if (date1.equals("null"))
						d.activation_date = "";
					else
						d.activation_date = date1.substring(0, 10);
					deptList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();

			}
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground, so the dialog is showing for the whole
			// fetch.
			Dialog = new ProgressDialog(JobAlert.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {

			// Dismissed before the result is checked, so the dialog closes on failure as well.
			Dialog.dismiss();
			// This compares references; it matches because doInBackground returns this same
			// literal, and identical literals share one interned String.
			if (result == "SUCCESS") {
				adapter = new JobAlertAdapter(JobAlert.this, R.id.text2, deptList);
				list = (ListView) findViewById(R.id.mainlist);
				list.setAdapter(adapter);
			}

			// The list is only set up after a successful load
			if (list == null) {
				return;
			}

			list.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> a, View v, int position, long arg3) {

					
					// The values come from ResultJobsRow's statics, not from the clicked entry in
					// deptList.
					title = ResultJobsRow.title;
					company = ResultJobsRow.comapny;
					state = ResultJobsRow.State;
					city = ResultJobsRow.city;
					System.out.println("Alert Works title:" + title + company + city + state);

					Intent it = new Intent(JobAlert.this, JobAlertClick.class);
					startActivity(it);
					// The delete prompt is built on this screen right after JobAlertClick is
					// launched over it.
					showDeleteDialog(position);
				}

				public void showDeleteDialog(final int position) {
					AlertDialog alertDialog = new AlertDialog.Builder(JobAlert.this).create();
					alertDialog.setTitle("Delete ??");
					alertDialog.setMessage("Are you sure want to Delete it??");
					// setButton fills the first (positive) slot and setButton2 the second
					// (negative), so "No" and "Yes" take those places.
					alertDialog.setButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialog.setButton2("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removes the row from the in-memory list that the adapter shares, and
							// DeleteAlert deletes the alert on the server, as the row's Delete
							// button does, and then reloads this list.
							JobAlertAdapter.searchsid = deptList.get(position).sid;
							// The sid has to be read before removing, since removal shifts later
							// rows down. Removing index 2 of five rows moves the old index 3 into
							// slot 2.
							deptList.remove(position);
							adapter.notifyDataSetChanged();
							Intent it = new Intent(JobAlert.this, DeleteAlert.class);
							startActivity(it);
						}
					});
					alertDialog.show();
				}

			});

		}
	}

	/**
	 * Toggles the detail panel of the tapped row. The parent's child 0 must be an ImageView and
	 * child 1 a LinearLayout, or the casts throw. Each tap flips GONE and VISIBLE, so two taps
	 * restore the panel.
	 */
	public void myClickHandler(View v) {
		LinearLayout vwParentRow = (LinearLayout) v.getParent();

		ImageView deleteIcon = (ImageView) vwParentRow.getChildAt(0);

		LinearLayout lw = (LinearLayout) vwParentRow.getChildAt(1);
		if (lw.getVisibility() == View.GONE) {
			lw.setVisibility(View.VISIBLE);

		} else {
			lw.setVisibility(View.GONE);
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
	 * Left empty, so the system back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

}
