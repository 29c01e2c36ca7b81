/*
 * Shows the applications received for one job as a paged list and, before that, runs one action
 * chosen by static flags in ResultJobsRowapplicantsdetail: approve, reject, show one application,
 * or queue a resume download. onCreate checks those flags in a fixed order and runs only the first
 * one that is set; if none is set, it loads a page of the list. Each action puts request
 * parameters in a Hashtable and starts an AsyncTask. The task calls
 * HelperHttp.getJSONResponseFromURL against BaseUrl, parses the reply on the background thread
 * into deptList or result, and then updates the list, the paging buttons and the dialogs in
 * onPostExecute. Paging state is kept in static fields such as current_page, click1 and
 * totalcount, so it carries over to the new instances of this activity that are started after
 * approve, reject or a download. A bottom tab bar sends the user to other screens based on
 * Settings.value and Settings.group.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewApplicantiondetail extends Activity {
	/**
	 * JSON text of the "results=" array from the last list parse. A failed parse in
	 * GetDeptAyncTask sets it to null, and the value "[]" is how an empty page is detected.
	 */
	public String datavalue;
	private DownloadManager downloadManager;
	private long downloadReference;
	/**
	 * Dialog id passed to dismissDialog by the handler; it defaults to 0, the same id for which
	 * onCreateDialog builds the spinner.
	 */
	int typeBar;		 		 
	/**
	 * Milliseconds ProgressThread sleeps between messages; with maxBarValue at 200 a full
	 * countdown takes about 200 × 40 = 8000 ms.
	 */
	int delay = 40; 				
	int maxBarValue = 200;
	ProgressDialog progDialog;
	ProgressThread progThread;
	/**
	 * Every task sends its request to this URL. The fixed query part is the percent-encoded form
	 * of params[listperjob]=10, which sets the 10-row page size that GetDeptAyncTask.onPostExecute
	 * checks against.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperjob%5d=10&";
	public static String user1;
	public static int page1;
	public static String Location;
	public static String type;
	public String salary;
	private ProgressDialog Dialog;
	/**
	 * Rows shown in the list. parseJsonString fills it on the background thread and onPostExecute
	 * hands it to a new adapter.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	public static int count = 0;
	/**
	 * Running sum of rows received across loads; it only grows and is only printed.
	 */
	public static int totalcount = 0;
	/**
	 * Set to 1 once the user has paged forward. On a later onCreate the page then comes from
	 * ViewApplicantiondetailcv.pageview instead of being reset to 1.
	 */
	public static int click1 = 0;
	/**
	 * One-based page number sent as params[pageno]. It is static, so it survives the restarts of
	 * this activity, and executeAsyncTask turns the value 0 into 1.
	 */
	public static int current_page = 0;
	public static int detailpage = 0;
	public static int viewdetail = 0;
	public static String value;
	/**
	 * Row count of the last loaded page, stored only when the job has more than 10 applications.
	 */
	public static int listval = 0;
	int listcount = 0;
	/**
	 * The "result" string from an approve or reject reply, or null when that reply could not be
	 * parsed.
	 */
	public String result;
	public static int cvval = 0;
	public static int count1;
	Button loadmore,loadmore1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultapplicantlist);
		Button search = (Button) findViewById(R.id.search);
		pagewise = (Button) findViewById(R.id.jsave);
		bluelayout = (RelativeLayout)findViewById(R.id.bluebar);
		viewdetail = 1;
		// Opens a dialog to jump to a page. The phone input type gives a numeric keypad but still
		// allows characters such as '+', so parseInt is guarded. Example: "3" loads page 3; an
		// empty field or "3a" shows a toast and leaves the dialog open; "0" is turned into page 1
		// by executeAsyncTask.
		pagewise.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView tv = (TextView) dialog.findViewById(R.id.sub);
				tv.setText("Page Number");
				TextView Message = (TextView) dialog.findViewById(R.id.message);
				Message.setVisibility(View.GONE);
				final EditText ed = (EditText) dialog.findViewById(R.id.message1);
				ed.setVisibility(View.VISIBLE);
				ed.setInputType(InputType.TYPE_CLASS_PHONE );
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(ed.getText().toString().equals("")){
							Toast.makeText(getApplicationContext(), "please enter page number", Toast.LENGTH_LONG).show();
						}else{
							try {
								current_page = Integer.parseInt(ed.getText().toString());
							} catch (NumberFormatException e) {
								Toast.makeText(getApplicationContext(), "please enter page number", Toast.LENGTH_LONG).show();
								return;
							}
							executeAsyncTask();
							dialog.cancel();
						}
					 }
				});
				dialog.show();
			}
		});

		// Only the first flag that is set, in the order approve, reject, CV, download, triggers
		// its action. Only a null active network counts as offline.
		if(ResultJobsRowapplicantsdetail.approve == 1){
			ConnectivityManager conMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				// The approve flag is cleared only when the user taps OK in the success dialog,
				// which then starts a fresh instance of this screen.
				executeAsyncTaskApprove();
			} else {
				final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView tv = (TextView) dialog.findViewById(R.id.sub);
				tv.setText("Alert!");
				TextView tv1 = (TextView) dialog.findViewById(R.id.message);
				tv1.setText("No internet connection");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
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
		}else if(ResultJobsRowapplicantsdetail.reject == 1){
			ConnectivityManager conMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				// As with approve, the reject flag is cleared only from the success dialog's OK
				// button.
				executeAsyncTaskreject();
			} else {
				Toast.makeText(ViewApplicantiondetail.this, "No Internet Connection", Toast.LENGTH_SHORT)
				.show();
			}
			
		}else if(ResultJobsRowapplicantsdetail.CV == 1){
			ConnectivityManager conMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				// The CV flag is cleared in GetDeptAyncTaskCV.onPostExecute, and only when the
				// request returned a reply.
				executeAsyncTaskCV();
			} else {
				Toast.makeText(ViewApplicantiondetail.this, "No Internet Connection", Toast.LENGTH_SHORT)
						.show();
			}
			
		}else if (ResultJobsRowapplicantsdetail.download == 1) {
			// The resume name is compared with the text "null", which is what getString yields for
			// a JSON null value.
			if(ResultJobsRowapplicantsdetail.resume.equals("null")){
				final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView tv = (TextView) dialog.findViewById(R.id.sub);
				tv.setText("Applicants");
				TextView tv1 = (TextView) dialog.findViewById(R.id.message);
				tv1.setText("There is no Resume");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						// The flag is cleared before the list reload so that a later onCreate does
						// not show this dialog again.
						ResultJobsRowapplicantsdetail.download = 0;
						ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
						if (netInfo != null) {
							executeAsyncTask();
						} else {
							Toast.makeText(ViewApplicantiondetail.this, "No Internet Connection", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
				dialog.show();
			}else{
			// queue the resume download with the system DownloadManager
			downloadManager = (DownloadManager) this
					.getSystemService(Context.DOWNLOAD_SERVICE);
			// The source URL appends the raw resume name to the server's files path. The title
			// also uses the raw name, while the saved file name is reduced to its last path
			// component by downloadFileName.
			Uri Download_Uri = Uri
					.parse(HelperHttp.SERVER + "files/files/"+ResultJobsRowapplicantsdetail.resume);
			DownloadManager.Request request = new DownloadManager.Request(
					Download_Uri);
			request.allowScanningByMediaScanner();
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			request.setTitle(ResultJobsRowapplicantsdetail.resume);
			request.setDescription("Resume Download");
			
			// The file goes to this app's own external Downloads folder, not the shared one.
			request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, downloadFileName(ResultJobsRowapplicantsdetail.resume));
			// setNotificationVisibility exists only from API 11, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.allowScanningByMediaScanner();
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			}

			// enqueue hands the transfer to the system DownloadManager and returns its id, so the
			// download continues without this activity; the list is then reloaded as usual.
			downloadReference = downloadManager.enqueue(request);

			ConnectivityManager conMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				executeAsyncTask();
			} else {
				Toast.makeText(ViewApplicantiondetail.this, "No Internet Connection", Toast.LENGTH_SHORT)
						.show();
			}
			ResultJobsRowapplicantsdetail.download = 0;
		}
		} else {
			ConnectivityManager conMgr = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null) {
				// After the user has paged forward, the list reloads only if
				// ViewApplicantiondetailcv.pagedetail is 1, using its pageview as the page;
				// otherwise nothing is loaded here. On a first visit the list starts at page 1.
				if(click1 ==1){
					if (ViewApplicantiondetailcv.pagedetail == 1){
						current_page = ViewApplicantiondetailcv.pageview;
						executeAsyncTask();
					}
				}else{
					current_page = 1;
					executeAsyncTask();
				}
			} else {
				Toast.makeText(ViewApplicantiondetail.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
		}
		loadmore = (Button)findViewById(R.id.loadmore);
		im1 = (ImageView)findViewById(R.id.i2m);
		im = (ImageView)findViewById(R.id.i1m);
		loadmore1 = (Button)findViewById(R.id.loadmore1);
		loadmore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Next page: advances the page and shows the previous-page button at once, before
				// the reply arrives. Example: page 2 becomes 3, and page1 also becomes 3.
				current_page  = current_page + 1;
				click1 =1;
				page1 = current_page;
				System.out.println("count page::" + totalcount);
				executeAsyncTask();
				loadmore1.setVisibility(view.VISIBLE);
				im.setVisibility(view.VISIBLE);
			}
		});
		loadmore1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
					// Previous page has no lower bound here. From page 1 the value becomes 0,
					// which executeAsyncTask turns back into 1 before sending.
					current_page = current_page-1;
					page1 = current_page;
					executeAsyncTask();
			}
		});
		// When this screen is recreated on a later page, the previous-page controls are shown
		// straight away.
		if(current_page >1){
			loadmore1.setVisibility(View.VISIBLE);
			im.setVisibility(View.VISIBLE);
		}
		System.out.print("dpage" + ViewApplicants.page);

		// Employers get Invoices/Applications/Products labels and icons. Any other group, or no
		// group at all, gets Resumes/Applications.
		if(Settings.group != null){

			if (Settings.group.equals("Employer")) {
				TextView tv1 = (TextView)findViewById(R.id.tv_job_lerts);
				tv1.setText("Invoices");
				TextView tv2 = (TextView)findViewById(R.id.tv_save_jobs);
				tv2.setText("Applications");
				TextView tv3 = (TextView)findViewById(R.id.tv_search_jobs);
				tv3.setText("Products");
				TextView tv4 = (TextView)findViewById(R.id.tv_home);
				tv4.setText("My Jobs");
				Button b1 = (Button)findViewById(R.id.savedjobsbutton);
				b1.setBackgroundResource(R.drawable.appln);
				Button b2 = (Button)findViewById(R.id.jobalertsbutton);
				b2.setBackgroundResource(R.drawable.invoicegreay);
				Button b3 = (Button)findViewById(R.id.searchbutton);
				b3.setBackgroundResource(R.drawable.productgrey);
			}else{
				TextView tv1 = (TextView)findViewById(R.id.tv_job_lerts);
				tv1.setText("Resumes");
				TextView tv2 = (TextView)findViewById(R.id.tv_save_jobs);
				tv2.setText("Applications");
			}
		}else{
			TextView tv1 = (TextView)findViewById(R.id.tv_job_lerts);
			tv1.setText("Resumes");
			TextView tv2 = (TextView)findViewById(R.id.tv_save_jobs);
			tv2.setText("Applications");
		}
		searchtab = (Button)findViewById(R.id.searchbutton);
		savedjobtab = (Button)findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button)findViewById(R.id.jobalertsbutton);
		settingtab = (Button)findViewById(R.id.settingsbutton);
		Home = (Button)findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Settings.value 1 is the state in which the group decides the target; the other
				// tabs show a "You Need to Login" prompt when it is not 1. A group that is neither
				// Employer nor JobSeeker makes this button do nothing.
				if(Settings.value == 1){
					if (Settings.group.equals("Employer")) {
						Intent i=new Intent(ViewApplicantiondetail.this,Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i=new Intent(ViewApplicantiondetail.this, Latestjobslist.class);
						startActivity(i);
					}
				}else{
					Intent i=new Intent(ViewApplicantiondetail.this, Latestjobslist.class);
					startActivity(i);
				}
			}
		});
		
		searchtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// This tab does nothing unless Settings.value is 1.
				if(Settings.value == 1){
					if (Settings.group.equals("Employer")) {
						Intent i=new Intent(ViewApplicantiondetail.this, Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i=new Intent(ViewApplicantiondetail.this, Search.class);
						startActivity(i);
					}
				}
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View view) {
				// For employers the Applications tab reloads the current page in place instead of
				// opening another screen.
				if(Settings.value == 1){
					if (Settings.group.equals("Employer")) {
						page1 = current_page;
						System.out.println("count page::" + totalcount);
						executeAsyncTask();
					} else {
						Intent i=new Intent(ViewApplicantiondetail.this, JobseekerViewApplicantion.class);
						startActivity(i);
					}
				}else{
					final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new View.OnClickListener() {
			
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(ViewApplicantiondetail.this,
									Settings.class);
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
						if(Settings.value == 1){
							if (Settings.group.equals("Employer")) {
								Intent i=new Intent(ViewApplicantiondetail.this,InvoiceActivity.class);
								startActivity(i);
							} else {
								Intent i=new Intent(ViewApplicantiondetail.this, JobseekerResume.class);
								startActivity(i);
							}
						}else{
							final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							TextView tv = (TextView) dialog.findViewById(R.id.sub);
							tv.setText("Alert!");
							TextView tv1 = (TextView) dialog.findViewById(R.id.message);
							tv1.setText("You Need to Login");
							Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							Button no = (Button) dialog.findViewById(R.id.cancelbutton);
							no.setVisibility(View.GONE);
							dialogButton.setOnClickListener(new View.OnClickListener() {
					
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Log.v(" ", "Dialog onclick");
									Intent it = new Intent(ViewApplicantiondetail.this,
											Settings.class);
									startActivity(it);
										
								}
							});
							dialog.show();
						}
					}
				});
		settingtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view){
				// Value 0 opens Settings and value 1 opens SettingLogin; any other value does
				// nothing.
				if(Settings.value == 0){
					Intent i=new Intent(ViewApplicantiondetail.this,Settings.class);
					startActivity(i);
				}
				if(Settings.value == 1){
					Intent i = new Intent(ViewApplicantiondetail.this,SettingLogin.class);
					startActivity(i);
				}
			}
		});
		detailpage = ViewApplicants.page;
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(ViewApplicantiondetail.this, ViewApplicants.class);
				startActivity(i);
				
					// Clearing the list flag stops the next list load from scrolling to the saved
					// row position.
					ResultJobsRowapplicantsdetail.list = 0;
				
			}
		}
		);
		Button button = (Button) findViewById(R.id.jsave);
	}
	@Override
	public void onBackPressed() {
		// back navigation is disabled on this screen
	}
	/**
	 * Keeps the text after the last '/' or '\'. If neither character is present, both lastIndexOf
	 * calls return -1 and the whole name is kept. Example: "a/b\c.pdf" becomes "c.pdf", "."
	 * becomes "_" and ".." becomes "__".
	 */
	private static String downloadFileName(String name) {
		String file = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (file.equals(".") || file.equals("..")) {
			file = file.replace('.', '_');
		}
		return file;
	}
	public Button jobalerttab;
	public Button searchtab, settingtab, savedjobtab, Home;
	ImageView im,im1;
	Button pagewise;
	RelativeLayout bluelayout;
	/**
	 * Loads one page of applications for the job into deptList and sets up the paging controls
	 * from the number of rows received.
	 */
	private class GetDeptAyncTask extends
			AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];

			String url = BaseUrl;
			String json = HelperHttp.getJSONResponseFromURL(url, ht);
			// The outcome stays at this default when there is no reply; onPostExecute then only
			// dismisses the progress dialog.
			String outcome = "Invalid Company Id";
			if (json != null) {
				outcome = "SUCCESS";
				parseJsonString(deptList, json);

			}

			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				// The list is cleared first, so each page replaces the previous rows instead of
				// adding to them.
				deptList.clear();
				JSONObject jsonObj1 = new JSONObject(json);
				JSONObject question1 = jsonObj1.getJSONObject("function_result");
				// The array key really includes the trailing '=', matching the reply format this
				// code reads.
				JSONArray data = question1.getJSONArray("results=");
				datavalue = data.toString();
				System.out.println("data" + datavalue);
															
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("Title");
					d.JobCategory = obj.getString("coverletter");
					d.status = obj.getString("status");
					d.Job_id = obj.getString("application_id");
					d.email = obj.getString("jobseeker_email");
					d.PhoneNumber = obj.getString("jobseeker_mobile");
					d.value = obj.getString("resume_filename");
					// Keeps only the first 10 characters of the date value.
					d.activation_date=obj.getString("date").substring(0, 10);

					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					System.out.println("ss" + Location);
					deptList.add(d); // job list

					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key or malformed reply nulls datavalue, so onPostExecute skips the
				// list update. Any rows parsed before the error stay in deptList.
				datavalue = null;
			}
		}

		@Override
		protected void onPreExecute() {
			// The shared Dialog field is replaced on every load, and onPostExecute dismisses
			// whichever instance was created last.
			Dialog = new ProgressDialog(ViewApplicantiondetail.this);
			count = 0;
			Dialog.setMessage(" " + "Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			Dialog.dismiss();
			if (result == "SUCCESS" && datavalue != null) {
				ResultJobsRowapplicantsdetail adapter = new ResultJobsRowapplicantsdetail(
						ViewApplicantiondetail.this, R.id.text2, deptList);
				final ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				// When the adapter has set list to 1, the list scrolls back to the row index it
				// saved in listval.
				if(ResultJobsRowapplicantsdetail.list ==1){
					listv.setSelection(ResultJobsRowapplicantsdetail.listval);
					listv.setFocusable(true);
				} 
				
				listcount =listv.getAdapter().getCount();
				System.out.println("listtotal" + listcount);
				totalcount =totalcount+listcount;
				System.out.println("listtotal" + totalcount);
				// A job with 10 or fewer applications fits on one page, so the next button and the
				// blue bar are hidden. Example with 25 applications: page 1 has 10 rows, so next
				// is shown and previous hidden; page 3 has 5 rows, so next is hidden and previous
				// shown.
				if(ResultJobsRowapplicants.application <=10){
					im1.setVisibility(View.INVISIBLE);
					loadmore.setVisibility(View.INVISIBLE);
					bluelayout.setVisibility(View.INVISIBLE);
				}else{
					if(listcount < 10){
						im1.setVisibility(View.INVISIBLE);
						loadmore.setVisibility(View.INVISIBLE);
					}else if(listcount ==10){
						im1.setVisibility(View.VISIBLE);
						loadmore.setVisibility(View.VISIBLE);
						bluelayout.setVisibility(View.VISIBLE);
					}
					if(current_page ==1){
						if(listcount < 10){
							im.setVisibility(View.INVISIBLE);
							loadmore1.setVisibility(View.INVISIBLE);
							bluelayout.setVisibility(View.INVISIBLE);
						}else{
							im.setVisibility(View.INVISIBLE);
							loadmore1.setVisibility(View.INVISIBLE);
						}
					}
					if(current_page >1){
						im.setVisibility(View.VISIBLE);
						loadmore1.setVisibility(View.VISIBLE);
					}
					listval = listcount;
					System.out.println("count::" + listcount);
				}
				// An empty page after the first steps back one page and reloads, one request at a
				// time. Example: jumping to page 9 of a 3-page list requests pages 8, 7 and so on
				// until page 3 returns rows.
				if(datavalue.equals("[]") && current_page >1){
					current_page = current_page -1;
					executeAsyncTask();
				}else if(datavalue.equals("[]")){
					// An empty first page means the job has no applications at all.
					final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Result");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("You do not have any applications");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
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
	/**
	 * Builds the list request from the logged-in user id, the job id in
	 * ResultJobsRowapplicants.jobid and current_page.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();

		ht.put("function", "android_eachjob_applications");
		ht.put("params[userid]", Settings.userid);

		ht.put("params[jobid]", ResultJobsRowapplicants.jobid);
		// Page 0 means no page has been chosen yet, so it becomes 1, and current_page itself is
		// updated too.
		if(current_page ==0){
			current_page = 1;
		}
		ht.put("params[pageno]", String.valueOf(current_page));
		// A raw array is used because Java cannot create a generic array; execute takes the
		// request map as its single vararg.
		Hashtable[] ht_array = { ht };

		async.execute(ht_array);
	}
	/**
	 * Sends the approve request and reports the server's "result" value. It shows no progress
	 * dialog and does not touch deptList, despite the parameter.
	 */
	private class GetDeptAyncTaskApprove extends
	AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];

			String url = BaseUrl;
			String json = HelperHttp.getJSONResponseFromURL(url, ht);
			String outcome = "Invalid Company Id";
			if (json != null) {
				outcome = "SUCCESS";
				parseJsonString(deptList, json);

			}

			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj1 = new JSONObject(json);
				result = jsonObj1.getString("result");
				System.out.println("aa" + result);
				
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}

		@Override
		protected void onPostExecute(String outcome) {

			// Nothing is shown when there is no reply or no "result" key. Any value other than
			// "success" gets an Error dialog with an empty message.
			if (outcome == "SUCCESS" && result != null) {
				if(result.equals("success")){
					final Dialog dialog1 = new Dialog(ViewApplicantiondetail.this);
					dialog1
					.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog1.findViewById(R.id.sub);
					tv.setText("Job");
					TextView tv1 = (TextView) dialog1.findViewById(R.id.message);
					tv1.setText("You have approved this Applicant ");
					final Button dialogButton = (Button) dialog1
					.findViewById(R.id.okbutton);
					Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialog1.show();
					dialogButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog1.cancel();
							ResultJobsRowapplicantsdetail.approve = 0;
							Intent it = new Intent(ViewApplicantiondetail.this,
									ViewApplicantiondetail.class);
							startActivity(it);
							Log.v(" ", "Dialog onclick");
						}
					});
				}else{
					final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Error");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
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
	private void executeAsyncTaskApprove() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskApprove async = new GetDeptAyncTaskApprove();

		ht.put("function", "android_approve_applicant");
		// The application id sent here comes from ResultJobsRowapplicantsdetail.jobid, which the
		// row adapter sets for the row that was tapped.
		ht.put("params[appid]", ResultJobsRowapplicantsdetail.jobid);
		ht.put("params[empid]", Settings.userid);

		Hashtable[] ht_array = { ht };

		async.execute(ht_array);
	}
	/**
	 * Same flow as the approve task, but it calls the reject function and clears the reject flag
	 * from the success dialog.
	 */
	private class GetDeptAyncTaskReject extends
	AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];

			String url = BaseUrl;
			String json = HelperHttp.getJSONResponseFromURL(url, ht);
			String outcome = "Invalid Company Id";
			if (json != null) {
				outcome = "SUCCESS";
				parseJsonString(deptList, json);

			}

			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj1 = new JSONObject(json);
				result = jsonObj1.getString("result");
				System.out.println("aa" + result);
				
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}

		@Override
		protected void onPostExecute(String outcome) {

			if (outcome == "SUCCESS" && result != null) {
				if(result.equals("success")){
					final Dialog dialog1 = new Dialog(ViewApplicantiondetail.this);
					dialog1
					.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog1.findViewById(R.id.sub);
					tv.setText("Job");
					TextView tv1 = (TextView) dialog1.findViewById(R.id.message);
					tv1.setText("You have rejected this Applicant ");
					Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
					Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialog1.show();
					dialogButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog1.cancel();
							ResultJobsRowapplicantsdetail.reject = 0;
							Intent it = new Intent(ViewApplicantiondetail.this,
									ViewApplicantiondetail.class);
							startActivity(it);
							Log.v(" ", "Dialog onclick");
						}
					});
				}else{
					final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Error");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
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
	private void executeAsyncTaskreject() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskReject async = new GetDeptAyncTaskReject();

		ht.put("function", "android_reject_applicant");
		ht.put("params[appid]", ResultJobsRowapplicantsdetail.jobid);
		ht.put("params[empid]", Settings.userid);

		Hashtable[] ht_array = { ht };

		async.execute(ht_array);
	}
	/**
	 * Loads a single application by its id and shows it in the list, reusing the list row format.
	 */
	private class GetDeptAyncTaskCV extends
	AsyncTask<Hashtable<String, String>, Void, String> {
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];

			String url = BaseUrl;
			String json = HelperHttp.getJSONResponseFromURL(url, ht);
			String outcome = "Invalid Company Id";
			if (json != null) {
				outcome = "SUCCESS";
				parseJsonString(deptList, json);

			}

			return outcome;
		}

		/**
		 * Unlike the list task, this parse does not clear deptList; a freshly created activity
		 * starts with an empty list, so only the fetched rows appear. On a parse error, datavalue
		 * keeps its previous value.
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
				JSONObject jsonObj1 = new JSONObject(json);
				JSONObject question1 = jsonObj1.getJSONObject("function_result");
				JSONArray data = question1.getJSONArray("results=");
				datavalue = data.toString();
				System.out.println("data" + datavalue);
															
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					d.Title = obj.getString("Title");
					d.JobCategory = obj.getString("coverletter");
					d.status = obj.getString("status");
					d.Job_id = obj.getString("application_id");
					d.email = obj.getString("jobseeker_email");
					d.PhoneNumber = obj.getString("jobseeker_mobile");
					d.value = obj.getString("resume_filename");
					d.activation_date=obj.getString("date").substring(0, 10);

					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					System.out.println("ss" + Location);
					deptList.add(d); // job list

					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(ViewApplicantiondetail.this);
			count = 0;
			Dialog.setMessage(" " + "Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			// On a reply, the list shows the fetched rows, the CV flag is cleared and cvval is set
			// to 1. The progress dialog is dismissed whether or not there was a reply.
			if (result == "SUCCESS") {
				ResultJobsRowapplicantsdetail adapter = new ResultJobsRowapplicantsdetail(
						ViewApplicantiondetail.this, R.id.text2, deptList);
				final ListView listv = (ListView) findViewById(R.id.mainListView);
				listv.setAdapter(adapter);
				ResultJobsRowapplicantsdetail.CV = 0;
				cvval = 1;
				if(datavalue.equals("[]")){
					final Dialog dialog = new Dialog(ViewApplicantiondetail.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Result");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("You do not have any applications");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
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
			Dialog.dismiss();
		}
	}
	private void executeAsyncTaskCV() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskCV async = new GetDeptAyncTaskCV();

		// Only the application id is sent; the user id is not part of this request.
		ht.put("function", "android_each_applications");
		ht.put("params[appid]", ResultJobsRowapplicantsdetail.jobid);

		Hashtable[] ht_array = { ht };

		async.execute(ht_array);
	}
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
		default:
			dialog = null;
		}
		return dialog;
	}
	/**
	 * Created as a field, so it is bound to the main thread's looper and handleMessage runs on the
	 * UI thread.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Get the current value of the variable total from the message data
			// and update the progress bar.
			int total = msg.getData().getInt("total");
			progDialog.setProgress(total);
			// The countdown reaching zero closes the dialog and sets DONE, which ends the thread's
			// loop after its current sleep.
			if (total <= 0) {
				dismissDialog(typeBar);
				progThread.setState(ProgressThread.DONE);
			}
		}
	};

	// Counts down and sends the remaining value to the handler
	private class ProgressThread extends Thread {

		Handler mHandler;
		final static int DONE = 0;
		final static int RUNNING = 1;

		ProgressThread(Handler h) {
			mHandler = h;
		}

		@Override
		public void run() {
			mState = RUNNING;
			// Sends the value and then decrements it, so messages carry 200, 199 and so on down to
			// 0, and 0 makes the handler stop the thread.
			total = maxBarValue; // starting value, counted down to zero
			while (mState == RUNNING) {
				// Runs until the handler sets the state to DONE
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Log.e("ERROR", "Thread was Interrupted");
				}

				// Message is sent to the Handler
				Message msg = mHandler.obtainMessage();
				Bundle b = new Bundle(); // Creating the bundle variable and
											// storing the
											// values.
				b.putInt("total", total);
				msg.setData(b);
				mHandler.sendMessage(msg);
				total--; // Counting backwards -Reduce the value by 1
			}
		}

		public void setState(int state) {
			mState = state;
		}

		int total;
		int mState;
	}

	/**
	 * Downloads a file over HTTP into a fixed folder on external storage, then restarts this
	 * activity with the action flags cleared.
	 */
	public class DownloadTask {

		private Context context;
		private ProgressDialog progressDialog;
		private String downloadUrl = "", downloadFileName = "";

		private static final String TAG = "Download Task";

		public DownloadTask(Context context, String Url) {
			this.context = context;

			this.downloadUrl = Url;
			// Takes the name from the last '/' to the end, keeping the slash itself; for example
			// ".../files/cv.pdf" gives "/cv.pdf".
			downloadFileName = Url.substring(Url.lastIndexOf('/'),
					Url.length());
			Log.e(TAG, downloadFileName);
			// The download starts as soon as the object is constructed; no other call is needed.
			new DownloadingTask().execute();
		}

		private class DownloadingTask extends AsyncTask<Void, Void, Void> {

			File apkStorage = null;
			File outputFile = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("Downloading...");

				progressDialog.show();
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					// A non-null outputFile is the success signal set by doInBackground. Success
					// clears all four action flags, while failure clears only download; both paths
					// restart this activity.
					if (outputFile != null) {
						progressDialog.dismiss();
						ResultJobsRowapplicantsdetail.download = 0;
						ResultJobsRowapplicantsdetail.approve =0;
						ResultJobsRowapplicantsdetail.reject = 0;						
						ResultJobsRowapplicantsdetail.CV =0;
						Toast.makeText(context, "Downloaded Successfully",
								Toast.LENGTH_SHORT).show();
						Intent it = new Intent(ViewApplicantiondetail.this,
								ViewApplicantiondetail.class);
						startActivity(it);
					} else {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
							}
						}, 3000);
						ResultJobsRowapplicantsdetail.download = 0;
						progressDialog.dismiss();
						Intent it = new Intent(ViewApplicantiondetail.this,
								ViewApplicantiondetail.class);
						startActivity(it);
						Log.e(TAG, "Download Failed");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
						}
					}, 3000);
					Log.e(TAG, "Download Failed with Exception - "
							+ e.getLocalizedMessage());
				}
				super.onPostExecute(result);
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				// A non-OK status is only logged. Any exception during connect, folder setup or
				// copying nulls outputFile, which onPostExecute reads as a failure.
				try {
					URL url = new URL(downloadUrl);// Create Download URl
					HttpURLConnection c = (HttpURLConnection) url
							.openConnection();// Open Url Connection
					c.setRequestMethod("GET");// Set Request Method to "GET" //
												// since we are getting data
					c.connect();// connect the URL Connection

					// If Connection response is not OK then show Logs
					if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
						Log.e(TAG,
								"Server returned HTTP " + c.getResponseCode()
										+ " " + c.getResponseMessage());

					}

					// Get File if SD card is present
					if (new CheckForSDCard().isSDCardPresent()) {
						// The target is a HiringSiteResumes folder at the root of external
						// storage.
						apkStorage = new File(
								Environment.getExternalStorageDirectory()
										+ "/" + "HiringSiteResumes");
					} else
						Toast.makeText(context, "Oops!! There is no SD Card.",
								Toast.LENGTH_SHORT).show();

					// If File is not present create directory
					if (!apkStorage.exists()) {
						// mkdir creates only this one level; the storage root must already exist.
						apkStorage.mkdir();
						Log.e(TAG, "Directory Created.");
					}

					outputFile = new File(apkStorage, downloadFileName);// Create output file in the storage directory

					// Create New File if not present
					if (!outputFile.exists()) {
						outputFile.createNewFile();
						Log.e(TAG, "File Created");
					}

					FileOutputStream fos = new FileOutputStream(outputFile);// Get OutputStream for the new file

					InputStream is = c.getInputStream();// Get InputStream for
														// connection

					byte[] buffer = new byte[1024];// Set buffer type
					int len1 = 0;// init length
					// Copies the body in chunks of up to 1024 bytes until read returns -1 at the
					// end of the stream.
					while ((len1 = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len1);// Write new file
					}

					// Close all connection after doing task
					fos.close();
					is.close();

				} catch (Exception e) {

					e.printStackTrace();
					outputFile = null;
					Log.e(TAG, "Download Error Exception " + e.getMessage());
				}

				return null;
			}
		}
	}

	/**
	 * Reports true only for the MEDIA_MOUNTED state, so read-only or removed storage counts as
	 * absent.
	 */
	public class CheckForSDCard {
		// Check If SD Card is present or not method
		public boolean isSDCardPresent() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return true;
			}
			return false;
		}
	}
}
