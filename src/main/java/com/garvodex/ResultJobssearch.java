/*
 * Shows a paged list of job search results. Each page is requested with the keywords and category
 * chosen on the search screens, parsed by a background task into Constant rows, and displayed
 * through ResultJobsRowsearch. The static current_page drives paging: the forward and back buttons
 * change it and rerun the request, and onPostExecute decides which of them stay visible from how
 * many rows came back. Each non-empty page is also written to a local database by sqlite(), and
 * when no network is active at start the list is rebuilt from that database instead. The bottom
 * bar opens different screens depending on the static Settings.value and Settings.group, and shows
 * a login prompt where an action needs one.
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
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultJobssearch extends Activity {
	public String datavalue;
	public Button searchtab, savedjobtab, jobalerttab, settingtab, Home;
	Button loadmore, loadmore1;
	Button get;
	Button store;
	public static  String type;
	public static  String user1;
	ImageView im, im1;
	public static String Location;
	RelativeLayout bluelayout;
	String pagelist;
	/**
	 * Parallel columns of the current page: index i in every list belongs to the same listing, in
	 * the order id, title, category, description, salary type, requirements, activation date.
	 * parseJsonString replaces them with new lists on each successful parse.
	 */
	List<String> list1, list2, list3, list4, list5, list6, list7;
	/**
	 * The query fixes listings_per_page at 10, which is why onPostExecute treats exactly 10 rows
	 * as "more pages may follow" and fewer than 10 as the last page.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?params%5bsearch_id%5d=&params%5blistings_per_page%5d=10&params%5blisting_type%5d=Job&";

	/**
	 * Static, so the page number outlives this activity instance and can be overwritten from
	 * JobDetailssearch.pageno in onCreate.
	 */
	public static int current_page = 1;
	databasehandlerappln sqlite_obj;
	public static int count;
	public static int count1;
	public static int resultlist;
	private ProgressDialog Dialog;
	ProgressThread progThread;
	ProgressDialog progDialog;
	int typeBar;
	int delay = 40;
	int maxBarValue = 200;
	int listcount;
	public String salary;  public static String value;
	/**
	 * Writes every row of the parallel lists to the local database between open and close. It
	 * depends on list1 to list7 having the same length, and is only reached after a parse that
	 * produced a non-empty listings array.
	 */
	private void sqlite() {
		sqlite_obj.open();
		for (int i = 0; i < list1.size(); i++) {
			sqlite_obj.insert(list1.get(i).toString(), list2.get(i).toString(), list3.get(i).toString(), 
					list4.get(i).toString(), list5.get(i).toString(), list6.get(i).toString(),
					list7.get(i).toString());
		}
		
		sqlite_obj.close();
	}
	
	/**
	 * Rebuilds the list from the local database when there is no network. Rows are appended to
	 * deptList, so anything already held there stays in front of them.
	 */
	private void select_seqlite() {
		sqlite_obj.open();
		Cursor c = sqlite_obj.getAllData();
		if (c.moveToFirst()) {
			do {
				Constant d = new Constant();
				d.id=c.getString(0);
				d.Title =c.getString(1);
				d.JobCategory= c.getString(2);
				d.JobDescription=c.getString(3);
				// Positions 4 and 5 go to SalaryType and JobRequirements, the same order in which
				// sqlite() passes those two values to insert.
				d.JobRequirements = c.getString(5);
				d.SalaryType=c.getString(4);
				d.activation_date=c.getString(6);
				deptList.add(d);

				DisplayContact(c);
				// A new adapter is built and set after every row, so the adapter set on the last
				// pass is the one that shows all rows read.
				ResultJobsRowsearch adapter = new ResultJobsRowsearch(this,
						R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				listv.refreshDrawableState();
			} while (c.moveToNext());
		}
		
		sqlite_obj.close();
	}
	
	
	private void DisplayContact(Cursor c) {
	}
	/**
	 * Filled by the background parse and read by the adapters. The append task clears it at the
	 * start of each parse, so it holds one page at a time.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultpagesearch);
		Button search = (Button) findViewById(R.id.search);
		loadmore = (Button) findViewById(R.id.loadmore);
		loadmore1 = (Button) findViewById(R.id.loadmore1);
		im = (ImageView) findViewById(R.id.i1m);
		im1 = (ImageView) findViewById(R.id.i2m);
		bluelayout = (RelativeLayout) findViewById(R.id.bluebar);

		// When JobDetailssearch has flagged detail as 1, the list resumes at the page number it
		// recorded rather than the page left in the static field.
		if (JobDetailssearch.detail == 1) {
			current_page = JobDetailssearch.pageno;
		}
		resultlist = 1;
		Latestjobslist.latestlist = 0;
		LatestJobDetailssearch.latestdetail = 0;
		loadmore.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Moves forward one page and refetches. Because the page is a static field, a
				// second tap before the first reply arrives advances it again.
				current_page = current_page + 1;
				// This doubling is temporary: onPostExecute overwrites listcount with the
				// adapter's row count once the page arrives.
				listcount = listcount + listcount;
				System.out.println("count page::" + listcount);

				executeAsyncTask();
				// The back button is shown as soon as the user leaves a page. onPostExecute hides
				// it again if the current page is 1.
				loadmore1.setVisibility(View.VISIBLE);
				im.setVisibility(View.VISIBLE);

			}
		});
		loadmore1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Steps back one page. The button is hidden on page 1 by onPostExecute, so
				// current_page does not normally go below 1 through this path.
				current_page = current_page - 1;
				executeAsyncTask();
			}
		});
		sqlite_obj = new databasehandlerappln(this); // CREATING
														// LOCAL-DATABASE
														// PROCESS
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// Any active network starts the remote fetch. Otherwise the cached rows from the last
		// stored page are shown and the paging bar is removed, since no further pages can be
		// loaded offline.
		if (netInfo != null) {
			executeAsyncTask();
		  
		} else {
			select_seqlite();
			bluelayout.setVisibility(View.GONE);
			Toast.makeText(ResultJobssearch.this, "No Internet Connection",
					Toast.LENGTH_SHORT).show();
		}
	// Relabels the bar for employer accounts. The null check guards the equals call, because
	// Settings.group is unset until a login sets it.
	if (Settings.group != null && Settings.group.equals("Employer")) 
        {  
          
            TextView jobalerttextview=(TextView)findViewById(R.id.tv_job_lerts);
              jobalerttextview.setText("Invoices");
              TextView savejob=(TextView)findViewById(R.id.tv_save_jobs);
              savejob.setText("Applications");
              Button md=(Button) findViewById(R.id.jobalertsbutton);
              md.setBackgroundResource(R.drawable.productgrey);
          
       }
		/** View pager navigation bar initilize **/
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);

		// The "cv" preferences are wiped every time this screen is created.
		SharedPreferences shared1 = getSharedPreferences("cv", MODE_PRIVATE);
		SharedPreferences.Editor editor = shared1.edit();
		editor.clear();
		editor.commit();

		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Settings.value 1 sends employers to Myjob and job seekers to Latestjobslist. Any
				// other value also goes to Latestjobslist.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						// MYjobs
						Intent i = new Intent(ResultJobssearch.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						// Latestjobspage
						Intent i = new Intent(ResultJobssearch.this,
								Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(ResultJobssearch.this,
							Latestjobslist.class);
					startActivity(i);
				}
			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// The search tab only acts when Settings.value is 1. With any other value a tap
				// does nothing.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						// Emp
						Intent i = new Intent(ResultJobssearch.this, Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						// Seek
						Intent i = new Intent(ResultJobssearch.this, Search.class);
						startActivity(i);
					}

				}
			}
		});


		savedjobtab.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Signed-in employers get an "Under construction" notice and any other signed-in
				// group gets its applications screen. When value is not 1, a login prompt is shown
				// whose OK button opens Settings.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
					Toast.makeText(ResultJobssearch.this, "Under construction",
								Toast.LENGTH_SHORT).show();
					} else
					{
						Intent i = new Intent(ResultJobssearch.this,
								JobseekerViewApplicantion.class);
						startActivity(i);
					}
				} else {

					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(ResultJobssearch.this,
									Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}

			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Same gating as the saved-jobs tab: employers go to invoices, other signed-in
				// groups to resumes, and everyone else gets the login prompt.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						// Invoices
						Intent i = new Intent(ResultJobssearch.this,
								InvoiceActivity.class);
						startActivity(i);
					} else {
						Intent i = new Intent(ResultJobssearch.this,
								JobseekerResume.class);
						startActivity(i);
					}
				} else {

					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(ResultJobssearch.this,
									Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}

			}
		});
		settingtab.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				// Two separate checks: value 0 opens Settings, value 1 opens SettingLogin, and any
				// other value does nothing.
				if (Settings.value == 0) {

					Intent i = new Intent(ResultJobssearch.this, Settings.class);
					startActivity(i);
				}
				if (Settings.value == 1) {

					Intent i = new Intent(ResultJobssearch.this, SettingLogin.class);
					startActivity(i);

				}
			}
		});
		

		// Runs after the block at the top of onCreate, so for employers the invoice drawable set
		// here replaces the product drawable set there on the same button.
		if (Settings.group != null && Settings.group.equals("Employer")) 
        {  
			TextView jobalerttextview=(TextView)findViewById(R.id.tv_job_lerts);
            jobalerttextview.setText("Invoices");
            TextView savejob=(TextView)findViewById(R.id.tv_save_jobs);
            savejob.setText("Applications");
            TextView searchjobs=(TextView)findViewById(R.id.tv_search_jobs);
           searchjobs.setText("Products");
           TextView home=(TextView)findViewById(R.id.tv_home);
           home.setText("My Jobs");
            Button md=(Button) findViewById(R.id.jobalertsbutton);
            md.setBackgroundResource(R.drawable.invoicegreay);
            Button mdsearch=(Button) findViewById(R.id.searchbutton);
            mdsearch.setBackgroundResource(R.drawable.productgrey);
        }
else{
    
     TextView jobalerttextview=(TextView)findViewById(R.id.tv_job_lerts);
     jobalerttextview.setText("Resumes");
     TextView savejob=(TextView)findViewById(R.id.tv_save_jobs);
     savejob.setText("Applications");
	 
}
		search.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(ResultJobssearch.this, Search.class);
				startActivity(i);
			}
		});
		Button save = (Button) findViewById(R.id.jsave);
		save.setOnClickListener(new OnClickListener() {
 
			public void onClick(View v) {
				System.out.println("jobalert");
				// The three checks are independent; with value 1 exactly one of the first two
				// matches a known group. Before opening SaveJobAlert, the job-seeker path resets
				// the Category1 selection statics.
				if (Settings.value == 1 && Settings.group.equals("JobSeeker")) {
					Category1.sel = 0;
					Category1.getval = 0;
					Intent i1 = new Intent(ResultJobssearch.this,
							SaveJobAlert.class);
					startActivity(i1);
				}
				if(Settings.value == 1 && Settings.group.equals("Employer")){
					
					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("This option is not available for Employer login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
						}
					});
					dialog.show();
					}

				if (Settings.value == 0) {
					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);

					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							// Before the login screen opens, the OK button resets
							// SettingLogin.vall and sets count1 to 1.
							SettingLogin.vall = 0;
							count1 = 1;
							Intent it = new Intent(ResultJobssearch.this,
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
	 * Builds the request for the current page from Search.keywords. When Category1.catval is 1 it
	 * adds the chosen category ids: for idarr {3, 7}, Arrays.toString gives "[3, 7]" and stripping
	 * the brackets sends "3, 7", with the space kept.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskappend depttask = new GetDeptAyncTaskappend();
		ht.put("function", "search_listings");
		ht.put("params[page]", String.valueOf(current_page));
		ht.put("params[keywords]", Search.keywords.getText().toString());
		if (Category1.catval == 1) {
			ht.put("params[category]",
					Arrays.toString(Category1.idarr).replace("[", "")
							.replace("]", ""));
		}
		depttask.execute(ht);
	}

	/*
	 * If the search page category selection are done then load this function
	 **/

	private void executeAsyncTask2() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskappend depttask = new GetDeptAyncTaskappend();
		ht.put("function", "search_listings");
		ht.put("params[page]", String.valueOf(current_page));
		ht.put("params[keywords]", Search.keywords.getText().toString());
		// This variant takes the category value as a single ready string from
		// Category.selectedFromListid instead of joining an id array.
		if (Category.catval == 1) {
			ht.put("params[category]", Category.selectedFromListid);
		}
		depttask.execute(ht);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private class GetDeptAyncTaskappend extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			String returnValue = null;
			Hashtable<String, String> ht = params[0];
			String jsonString = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (jsonString != null) {
				parseJsonString(deptList, jsonString);
				returnValue = "SUCCESS";
			} else {
				returnValue = "Invalid Company Id";
			}
			return returnValue;
		}

		protected void parseJsonString(ArrayList<Constant> deptList,
				String jsonString) {
			try {
				// Clearing first keeps only this page in deptList, so forward and back show one
				// page at a time rather than a growing list.
				deptList.clear();
				JSONObject object = new JSONObject(jsonString);
				object = object.getJSONObject("function_result");
				pagelist = object.optString("listingsNumber");
				System.out.println("count" + pagelist);
				JSONArray data = object.getJSONArray("listings");
				JSONObject obj = null;
				datavalue = data.toString();
				System.out.println("data" + datavalue);
				list1 = new ArrayList<String>();
				list2 = new ArrayList<String>();
				list3 = new ArrayList<String>();
				list4 = new ArrayList<String>();
				list5 = new ArrayList<String>();
				list6 = new ArrayList<String>();
				list7 = new ArrayList<String>();
				// Each listing fills one Constant and one entry in each parallel list. A missing
				// id, Title, JobCategory, JobDescription, SalaryType or JobRequirements throws
				// through getString and ends the parse.
				for (int i = 0; i < data.length(); i++) {

					obj = data.getJSONObject(i);
					Constant d = new Constant();
					String id =obj.getString("id");
					d.id = id;
					list1.add(obj.getString("id"));

					d.Title = obj.getString("Title");
					list2.add(obj.getString("Title"));

					d.JobCategory = obj.getString("JobCategory");
					list3.add(obj.getString("JobCategory"));

					d.JobDescription = obj.getString("JobDescription");
					list4.add(obj.getString("JobDescription"));

					d.SalaryType = obj.getString("SalaryType");
					list5.add(obj.getString("SalaryType"));

					d.JobRequirements = obj.getString("JobRequirements");
					list6.add(obj.getString("JobRequirements"));

					// The optString fields give an empty string when the key is absent, so those
					// keys can be missing without stopping the row.
					d.Occupations = obj.optString("Occupations");
	
					d.activation_date = obj.optString("activation_date");
					list7.add(obj.optString("activation_date"));

					d.EmploymentType = obj.optString("EmploymentType");
					d.user = obj.optString("user");
					System.out.println("contact" + d.user);

					d.Location = obj.optString("Location");
					System.out.println("JobCategory1" + d.JobCategory);

					
					
					 // These statics are overwritten on every row, so after the loop they hold the
					 // last listing's user, location and employment-type text.
					 user1 = d.user;
					 Location = d.Location;
					System.out.println("ss" + Location);
					 type = d.EmploymentType;

					// user and Location arrive as strings holding JSON objects and are parsed
					// again. If either is not object text, the JSONException ends the whole loop,
					// and the catch below makes the page count as no reply.
					JSONObject myJsonObj = new JSONObject(user1);
					JSONObject myJsonObj1 = new JSONObject(Location);
					// EmploymentType must be object text as well, or the same exception path is
					// taken. Only the value under key "76" is kept, and an absent key gives an
					// empty string.
					d.emptype = new JSONObject(type).optString("76");
					d.Email = myJsonObj.optString("email");
					d.PhoneNumber = myJsonObj.optString("PhoneNumber");
					d.ContactName = myJsonObj.optString("ContactName");
					d.CompanyName = myJsonObj.optString("CompanyName");

					d.City = myJsonObj1.optString("City");
					d.State = myJsonObj1.optString("State");
					d.Location_Address = myJsonObj.optString("Location_Address");
					d.WebSite = myJsonObj.optString("WebSite");
					d.sid = myJsonObj.optString("sid");
					d.zipcode = myJsonObj1.optString("ZipCode");
					d.country_name = myJsonObj1.optString("Country_Name");

					deptList.add(d);
					System.out.println("id" + d.id);
					System.out.println("sid" + d.sid);
					System.out.println("zip" + d.zipcode);
					System.out.println("con" + d.country_name);
				}
			}

			catch (JSONException e) {
				e.printStackTrace();
				// A reply that does not parse whole is handled as no reply.
				datavalue = null;
			}

		}
		
		// Creates a new progress dialog in the shared Dialog field for each request and resets the
		// static count to 0.
		protected void onPreExecute() {

			Dialog = new ProgressDialog(ResultJobssearch.this);
			count = 0;
		
			Dialog.setMessage(" Loading...");
			Dialog.show();

		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(String result) {
			// The list is only redrawn when the request returned the success literal and the parse
			// left datavalue set. On a failed parse the current rows stay on screen.
			if (result == "SUCCESS" && datavalue != null) {
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.getFirstVisiblePosition();
				// The adapter gets its own copy: the next page's task refills deptList off the UI
				// thread while this list is on screen.
				ResultJobsRowsearch adapter = new ResultJobsRowsearch(ResultJobssearch.this, R.id.text2, new ArrayList<Constant>(deptList)
						);
				listv.setAdapter(adapter);
				// Row count of this page, at most 10 given listings_per_page.
				listcount = listv.getAdapter().getCount();

				// After a job tap recorded in ResultJobsRowsearch, the list scrolls back to the
				// stored row position.
				if (ResultJobsRowsearch.jobclick == 1) {
					listv.setSelection(ResultJobsRowsearch.joblist);
					listv.setFocusable(true);

				}
				// Fewer than 10 rows marks the last page and hides the forward controls; exactly
				// 10 shows them. For example, if page 3 returns 7 rows, the forward button hides
				// and the back button stays as the forward tap left it.
				if (listcount < 10) {
					im1.setVisibility(View.INVISIBLE);
					loadmore.setVisibility(View.INVISIBLE);
				} else {
					if (listcount == 10) {
						im1.setVisibility(View.VISIBLE);
						loadmore.setVisibility(View.VISIBLE);
					}
				}
				// On page 1 the back controls are always hidden. With fewer than 10 rows there,
				// the whole blue paging bar is hidden too, since only one page exists.
				if (current_page == 1) {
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

				// An empty listings array gives a "No Result Found" dialog that leads back to
				// Search. Any other page is stored locally so it can be shown offline later.
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Result");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("No Result Found");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);

					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent i1 = new Intent(ResultJobssearch.this,
									Search.class);
							startActivity(i1);
						}
					});
					dialog.show();

				} else {
					sqlite();
				}

			}
			
			
			// Dismissed on every outcome, including a failed request, so the loading dialog never
			// stays up.
			Dialog.dismiss();
		}
	}

	/**
	 * Alternate loader that adds parsed rows to deptList without clearing it first. Its adapter
	 * uses deptList itself rather than a copy.
	 */
	@SuppressWarnings("rawtypes")
	private class GetDeptAyncTask extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			String returnValue = null;
			Hashtable<String, String> ht = params[0];
			String jsonString = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (jsonString != null) {
				parseJsonString(deptList, jsonString);
				returnValue = "SUCCESS";
			} else {
				returnValue = "Invalid Company Id";
			}
			return returnValue;
		}

		protected void parseJsonString(ArrayList<Constant> deptList,
				String jsonString) {
			try {
				JSONObject object = new JSONObject(jsonString);
				object = object.getJSONObject("function_result");
				JSONArray data = object.getJSONArray("listings");
				JSONObject obj = null;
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
					obj = data.getJSONObject(i);
					Constant d = new Constant();
					String id = obj.getString("id");
					d.id = id;
					list1.add(obj.getString("id"));

					d.Title = obj.getString("Title");
					list2.add(obj.getString("Title"));

					d.JobCategory = obj.getString("JobCategory");
					list3.add(obj.getString("JobCategory"));
					d.JobDescription = obj.getString("JobDescription");
					list4.add(obj.getString("JobDescription"));

					d.SalaryType = obj.getString("SalaryType");
					list5.add(obj.getString("SalaryType"));

					d.JobRequirements = obj.getString("JobRequirements");
					list6.add(obj.getString("JobRequirements"));
					d.Occupations = obj.optString("Occupations");
			
					d.activation_date = obj.optString("activation_date");
					list7.add(obj.optString("activation_date"));

					d.EmploymentType = obj.optString("EmploymentType");
					d.user = obj.optString("user");
					System.out.println("contact" + d.user);
					d.Location = obj.optString("Location");
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					
					user1 = d.user;
					Location = d.Location;
					System.out.println("ss" + Location);
					type = d.EmploymentType;
					// Here a failed nested parse only prints the stack trace: datavalue keeps the
					// full array text, so onPostExecute still shows the rows added before the
					// failure.
					JSONObject myJsonObj = new JSONObject(user1);
					JSONObject myJsonObj1 = new JSONObject(Location);
					d.Email = myJsonObj.optString("email");
					d.PhoneNumber = myJsonObj.optString("PhoneNumber");
					d.ContactName = myJsonObj.optString("ContactName");
					d.CompanyName = myJsonObj.optString("CompanyName");

					d.City = myJsonObj1.optString("City");
					d.State = myJsonObj1.optString("State");
					d.Location_Address = myJsonObj.optString("Location_Address");
					d.WebSite = myJsonObj.optString("WebSite");
					d.sid = myJsonObj.optString("sid");
					d.zipcode = myJsonObj1.optString("ZipCode");
					d.country_name = myJsonObj1.optString("Country_Name");

					deptList.add(d);
					System.out.println("id" + d.id);
					System.out.println("sid" + d.sid);
					System.out.println("zip" + d.zipcode);
					System.out.println("con" + d.country_name);
				}
			}

			catch (JSONException e) {
				e.printStackTrace();
			}

		}

		protected void onPreExecute() {

			Dialog = new ProgressDialog(ResultJobssearch.this);
			count = 0;

			Dialog.setMessage(" Loading...");
			Dialog.show();

		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(String result) {
			// Shows every row that deptList holds, then handles the empty and non-empty cases the
			// same way as the append task.
			if (result == "SUCCESS") {
				ResultJobsRowsearch adapter = new ResultJobsRowsearch(ResultJobssearch.this, R.id.text2, deptList);
				ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(ResultJobssearch.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView subhead = (TextView) dialog.findViewById(R.id.sub);
					subhead.setText("Result");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("No Result Found");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);

					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent i1 = new Intent(ResultJobssearch.this,
									Search.class);
							startActivity(i1);
						}
					});
					dialog.show();

				} else {
					sqlite();
				}
			}
			Dialog.dismiss();
		}

	}

	/**
	 * Dialog id 0 shows a spinner and starts a ProgressThread that counts down from maxBarValue.
	 * At 200 steps of 40 ms that is about 8 seconds before handler closes it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			progDialog = new ProgressDialog(this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...Please Wait");

			// start the background thread
			progThread = new ProgressThread(handler);
			progThread.start();
			dialog = progDialog;
			break;
		}
		return dialog;
	}

	/**
	 * Returns without calling super, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		return;
	}

	/**
	 * Created with the activity, so it runs on the main thread and can touch progDialog. When
	 * total reaches 0 it dismisses dialog typeBar, which is 0 unless set and so matches the case
	 * in onCreateDialog, and tells the thread to stop.
	 */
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

	/**
	 * Posts the remaining count to the handler every delay milliseconds until setState sets it to
	 * DONE.
	 */
	private class ProgressThread extends Thread {
		Handler mHandler;
		final static int DONE = 0;
		final static int RUNNING = 1;

		int mState;
		int total;

		ProgressThread(Handler h) {
			mHandler = h;
		}

		public void run() {
			mState = RUNNING;
			total = maxBarValue;
			// The loop stops only when the handler sets DONE. An interrupt is logged and the
			// countdown continues.
			while (mState == RUNNING) {
				// The method Thread.sleep throws an InterruptedException
				// if Thread.interrupt() were to be issued while
				// thread is sleeping; the exception should be caught and
				// handled appropriately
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
				// The count is reduced after each send, so the values sent go 200, 199 … 0, and 0
				// triggers the stop.
				total--; // Count down
			}
		}

		// Set current state
		public void setState(int state) {
			mState = state;
		}
	}
	
}
