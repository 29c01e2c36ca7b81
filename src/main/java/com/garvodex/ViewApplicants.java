/*
 * Lists the user's jobs from the server ten rows at a time, and runs an approve, reject or
 * resume-download action on an applicant when the row adapter's static flags ask for one. onCreate
 * reads ResultJobsRowapplicants.approve, reject and download; if one is 1 it runs that action,
 * otherwise it checks connectivity and loads a page of the list. Each network call builds a
 * Hashtable of parameters, sends it with HelperHttp to BaseUrl inside an AsyncTask, parses on the
 * background thread into shared fields (deptList, datavalue, result), then updates the screen in
 * onPostExecute. Approve, reject and download end by clearing their flag and starting this
 * activity again, so the new instance takes the list branch. The static page and click fields
 * carry the current page across those restarts.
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
import android.os.Environment;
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

public class ViewApplicants extends Activity 
{
	/**
	 * The query already holds listperjob=10 and ends with '&', so further parameters can follow
	 * it.
	 */
	public static final String BaseUrl =HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperjob%5d=10&";
	/**
	 * The field has the same name as the imported Dialog class; Java resolves it by context, so
	 * Dialog.show() means this field while new Dialog(...) still builds the class.
	 */
	private ProgressDialog Dialog;
	/**
	 * Filled by GetDeptAyncTask.parseJsonString, which clears it first, then handed to the row
	 * adapter in onPostExecute.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Static fields outlive this instance, so values set here stay visible after the activity
	 * restarts itself.
	 */
	public static String user1,Location,value;
	/**
	 * listcount is set to the adapter's row count after each load and drives the next and previous
	 * buttons.
	 */
	int close,listcount,listcountjobs;
	/**
	 * click becomes 1 after the first forward page step; onCreate then restores a saved page
	 * instead of starting at page 1.
	 */
	public static int click;
	Button loadmore,loadmore1;
	public String result;
	/**
	 * count is reset to 0 before each list load.
	 */
	public static int count=0,count1=0;
	RelativeLayout bluelayout;
	public String datavalue;
	/**
	 * Static mirror of current_page, read back in onCreate when click is 1.
	 */
	public static int page=0;
	/**
	 * Page number sent as params[pageno]; set it before calling executeAsyncTask.
	 */
	int current_page;
	ProgressDialog progDialog;
	public static String type;
	public String salary;
	ImageView im,im1;
	int typeBar;
	/**
	 * ProgressThread sleeps delay milliseconds per tick and counts down from maxBarValue, so 200
	 * ticks at 40 ms is about 8 seconds.
	 */
	int delay = 40;
	int maxBarValue = 200;
	public Button searchtab,savedjobtab,jobalerttab,settingtab,Home;
	/**
	 * Used only to work out numPages in onCreate.
	 */
	int pageSize = 10;
	ListView listv;
	int currentPage=0;


	/**
	 * Back presses are consumed with no action, so the user leaves only through the tab buttons.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultpageapplicant);

		Button search=(Button)findViewById(R.id.search);
		search.setVisibility(View.INVISIBLE);
		bluelayout=(RelativeLayout)findViewById(R.id.bluebar);
		// Resets the detail screen's statics each time this list is created.
		ViewApplicantiondetail.click1=0;
		listv = (ListView)findViewById(R.id.mainListView);

		ViewApplicantiondetail.cvval=0;

		// On a new instance listcountjobs is still 0, so numPages is ceil(0 / 10) = 0 and is only
		// printed.
		int numPages = (int)Math.ceil((float)listcountjobs/pageSize);
		System.out.println("page:"+numPages);
		loadmore = (Button) findViewById(R.id.loadmore);
		im1=(ImageView)findViewById(R.id.i2m);
		im = (ImageView) findViewById(R.id.i1m);
		loadmore1 = (Button) findViewById(R.id.loadmore1);

		loadmore.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Steps forward one page and copies it into the static page so a restarted
				// instance can resume there.
				current_page=current_page+1;
				page =current_page;
				// Doubles listcount, for example 10 to 20; onPostExecute then overwrites it with
				// the new adapter count.
				listcount=listcount+listcount;
				click=1;
				System.out.println("count page::"+listcount);
				executeAsyncTask();

				// The previous button appears after a forward step; onPostExecute hides it again
				// when current_page is 1.
				loadmore1.setVisibility(View.VISIBLE);
				im.setVisibility(View.VISIBLE);
			}
		});



		loadmore1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Steps back one page; onPostExecute makes this button invisible on page 1, and
				// invisible views take no clicks.
				current_page = current_page-1;
				close=0;
				page=current_page;
				executeAsyncTask();
			}
		});

		// Clears the action flags of both detail row classes on every entry to this screen.
		ResultJobsRowapplicantsdetail.approve=0;
		ResultJobsRowapplicantsdetail.reject=0;
		ResultJobsRowapplicantsdetail.download=0;
		ResultJobsRowapplicantsdetail.CV=0;
		ResultJobsRowapplicantsdetailcv.approve=0;
		ResultJobsRowapplicantsdetailcv.reject=0;
		ResultJobsRowapplicantsdetailcv.download=0;

		// Approve, reject and download are tested in that order, so only the first flag equal to 1
		// acts, and the list loads only when none is set.
		if(ResultJobsRowapplicants.approve==1)
		{
			executeAsyncTaskApprove();

		}
		else if(ResultJobsRowapplicants.reject==1)
		{
			executeAsyncTaskreject();
		}
		else if(ResultJobsRowapplicants.download==1)
		{
			// Compares with the text "null", not a null reference.
			if(ResultJobsRowapplicants.resume.equals("null"))
			{
				// With no resume the flag is cleared on OK and the list loads in place, without a
				// restart.
				final Dialog dialog = new Dialog(ViewApplicants.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView text = (TextView) dialog.findViewById(R.id.sub);
				text.setText("Applicants");
				TextView text1 = (TextView) dialog.findViewById(R.id.message);
				text1.setText("There is no Resume");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				// if button is clicked, close the custom dialog
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ","Dialog onclick");
						ResultJobsRowapplicants.download=0;
						executeAsyncTask();
					}
				});

				dialog.show();
			}
			else
			{
				// The constructor starts the download at once and names the file after the URL's
				// last path segment.
				new DownloadTask(ViewApplicants.this, HelperHttp.SERVER + "files/files/"+ResultJobsRowapplicants.resume);
			}
		}
		else
		{
			ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active; then only the alert
			// shows and nothing is loaded.
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null)
			{
				// click is 1 only after an earlier forward step; the page then comes from the
				// detail screen when its viewdetail is 1, otherwise from static page, and a first
				// visit loads page 1.
				if(click==1)
				{
					if(ViewApplicantiondetail.viewdetail==1)
					{
						current_page= ViewApplicantiondetail.detailpage;
						System.out.println("ss"+current_page);
						executeAsyncTask();
					}
					else
					{
						current_page=page;
						executeAsyncTask();
					}
				}
				else
				{
					current_page=1;
					executeAsyncTask();
				}

			}

			else
			{
				bluelayout.setVisibility(View.GONE);
				final Dialog dialog = new Dialog(ViewApplicants.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView text = (TextView) dialog.findViewById(R.id.sub);
				text.setText("Alert!");
				TextView text1 = (TextView) dialog.findViewById(R.id.message);
				text1.setText("No internet connection");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				// if button is clicked, close the custom dialog
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ","Dialog onclick");

					}
				});

				dialog.show();
			}

		}


		// The null check comes first so a missing group takes the else branch instead of throwing.
		if(Settings.group!=null && Settings.group.equals("Employer"))
		{
			TextView text = (TextView) findViewById(R.id.tv_job_lerts);
			text.setText("Invoices");
			TextView text1 = (TextView) findViewById(R.id.tv_save_jobs);
			text1.setText("Applications");
			TextView text2 = (TextView) findViewById(R.id.tv_search_jobs);
			text2.setText("Products");
			TextView text3 = (TextView) findViewById(R.id.tv_home);
			text3.setText("My Jobs");
			((Button) findViewById(R.id.savedjobsbutton)).setBackgroundResource(R.drawable.appln);
			((Button) findViewById(R.id.jobalertsbutton)).setBackgroundResource(R.drawable.invoicegreay);
			((Button) findViewById(R.id.searchbutton)).setBackgroundResource(R.drawable.productgrey);


		}
		else
		{
			TextView text = (TextView) findViewById(R.id.tv_job_lerts);
			text.setText("Resumes");
			TextView text1 = (TextView) findViewById(R.id.tv_save_jobs);
			text1.setText("Applications");
		}




		searchtab=(Button)findViewById(R.id.searchbutton);
		savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		settingtab=(Button)findViewById(R.id.settingsbutton);

		Home=(Button)findViewById(R.id.homebutton);
		// Logged in, Employer goes to Myjob and JobSeeker to Latestjobslist; logged out goes to
		// Latestjobslist; a logged-in user of another group stays here.
		Home.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(Settings.value==1) {
					if(Settings.group.equals("Employer")){
						Intent i=new Intent(ViewApplicants.this,Myjob.class);
						startActivity(i);
					}
					else if(Settings.group.equals("JobSeeker")){
						Intent i=new Intent(ViewApplicants.this,Latestjobslist.class);
						startActivity(i);
					}
				}
				else{
					Intent i=new Intent(ViewApplicants.this,Latestjobslist.class);
					startActivity(i);
				}
			}
		});

		// Acts only when logged in; when logged out a press does nothing.
		searchtab.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(Settings.value==1){
					if(Settings.group.equals("Employer")){
						Intent i=new Intent(ViewApplicants.this,Products.class);
						startActivity(i);
					}
					else if(Settings.group.equals("JobSeeker")){
						Intent i=new Intent(ViewApplicants.this,Search.class);
						startActivity(i);
					}
				}
			}
		});

		// A logged-in Employer reloads the current page in place instead of opening another
		// screen.
		savedjobtab.setOnClickListener(new OnClickListener()
		{
			public void onClick(View arg0) 
			{
				if(Settings.value==1)
				{
					// The page is copied to the static field before reloading, so a later restart
					// resumes it.
					if(Settings.group.equals("Employer")){
						page=current_page;
						executeAsyncTask();
					}
					else
					{
						Intent it = new Intent(ViewApplicants.this,JobseekerViewApplicantion.class);
						startActivity(it);
					}
				}
				else
				{
					// Logged out, the OK button sends the user to Settings.
					final Dialog dialog = new Dialog(ViewApplicants.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog.findViewById(R.id.sub);
					text.setText("Alert!");
					TextView text1 = (TextView) dialog.findViewById(R.id.message);
					text1.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it = new Intent(ViewApplicants.this,Settings.class);
							startActivity(it);

						}
					});

					dialog.show();				
				}

			}
		});

		// Logged in, Employer opens InvoiceActivity and any other group opens JobseekerResume.
		jobalerttab.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(Settings.value==1)
				{
					if(Settings.group.equals("Employer"))
					{
						Intent i=new Intent(ViewApplicants.this,InvoiceActivity.class);
						startActivity(i);
					}
					else
					{
						Intent i=new Intent(ViewApplicants.this,JobseekerResume.class);
						startActivity(i);
					}
				}
				else
				{
					final Dialog dialog = new Dialog(ViewApplicants.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog.findViewById(R.id.sub);
					text.setText("Alert!");
					TextView text1 = (TextView) dialog.findViewById(R.id.message);
					text1.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it = new Intent(ViewApplicants.this,Settings.class);
							startActivity(it);

						}
					});

					dialog.show();	
				}
			}
		});
		// The two checks cover Settings.value 0 and 1; any other value leaves the press without
		// effect.
		settingtab.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				if(Settings.value==0)
				{
					Intent i=new Intent(ViewApplicants.this,Settings.class);
					startActivity(i);
				}
				if(Settings.value==1)
				{
					Intent i=new Intent(ViewApplicants.this,SettingLogin.class);
					startActivity(i);
				}
			}
		});
		// The search button was made invisible at the top of onCreate and takes no clicks while it
		// stays so.
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				Intent i=new Intent(ViewApplicants.this,SettingLogin.class);
				startActivity(i);

			}
		});
		Button check=(Button) findViewById(R.id.jsave);


	}
	/**
	 * AsyncTask.execute takes varargs, so the one table goes in a raw generic array, hence the
	 * suppressed warning.
	 */
	@SuppressWarnings("unchecked")
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "android_jobwise_applications");
		ht.put("params[userid]", Settings.userid);
		// current_page is read now, so every caller sets it before calling this method.
		ht.put("params[pageno]",String.valueOf(current_page));
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };

		async.execute(ht_array);
	}
	@SuppressWarnings("unchecked")
	private void executeAsyncTaskApprove() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskApprove async = new GetDeptAyncTaskApprove();
		ht.put("function", "android_approve_applicant");
		ht.put("params[appid]", ResultJobsRowapplicants.jobid);
		ht.put("params[empid]", Settings.userid);
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	@SuppressWarnings("unchecked")
	private void executeAsyncTaskreject() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskReject async = new GetDeptAyncTaskReject();
		ht.put("function", "android_reject_applicant");
		ht.put("params[appid]", ResultJobsRowapplicants.jobid);
		ht.put("params[empid]", Settings.userid);
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	/**
	 * Only id 0 builds a dialog: a spinner with a ProgressThread counting down behind it; other
	 * ids return null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch(id) {
		case 0:
			progDialog = new ProgressDialog(ViewApplicants.this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage("Loading...Please Wait");
			progThread = new ProgressThread(handler);
			progThread.start();
			return progDialog;
		default:
			return null;
		}
	}
	/**
	 * Posts the remaining count to mHandler every delay milliseconds, counting down from
	 * maxBarValue until setState(DONE) ends the loop.
	 */
	private class ProgressThread extends Thread {

		Handler mHandler;
		final static int DONE = 0;
		final static int RUNNING = 1;
		int total;
		int mState;
		ProgressThread(Handler h) {
			mHandler = h;
		}
		public void run() {
			// mState starts RUNNING on each run, so the loop goes on until the handler stops it.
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
	 * When total reaches 0, on the 200th message for maxBarValue 200, it dismisses dialog id
	 * typeBar and stops the thread; typeBar keeps its default 0, the id that onCreateDialog
	 * builds.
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
	 * Set in onCreateDialog before the handler first uses it.
	 */
	ProgressThread progThread;
	private class GetDeptAyncTask extends
	AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			// The outcome turns to "SUCCESS" whenever any body arrives, even one that fails to
			// parse.
			String outcome = "Invalid Company Id";

			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl,
					params[0]);
			// parse json
			if (json != null) {
				// A JSONException inside the parse is only printed and clears datavalue, so a body
				// that does not parse takes the same path in onPostExecute as no response.
				parseJsonString(deptList, json);
				outcome = "SUCCESS";
			}
			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> arrayList,
				String json) {
			try{
				// Cleared first so rows from an earlier page never mix with the new ones.
				arrayList.clear();
				JSONObject jsonobject = new JSONObject(json);
				JSONObject fnresult = jsonobject.getJSONObject("function_result");
				// The array key is spelled with a trailing equals sign, exactly as written.
				JSONArray jArray = fnresult.getJSONArray("results=");


				// Keeps the array's JSON text; "[]" marks an empty page and null marks a failed
				// parse for onPostExecute.
				datavalue =jArray.toString();
				System.out.println("data"+datavalue);


				for (int i = 0; i < jArray.length(); i++) {
					JSONObject cate = jArray.getJSONObject(i);
					// The loop fills only Title, status (from "applications") and Job_id (from
					// "sid"); the other printed fields are not set here.
					Constant d = new Constant();
					d.Title = cate.getString("Title");
					d.status=cate.getString("applications");
					d.Job_id=cate.getString("sid");

					System.out.println("contact"+d.user);

					System.out.println("JobCategory"+d.EmploymentType);
					System.out.println("JobCategory1"+d.JobCategory);					
					System.out.println("ss"+Location);
					arrayList.add(d);
					System.out.println("id"+d.id);
					String sidvalue =  d.JobCategory;
					System.out.println("sid"+sidvalue);	



					String jobvalue =  d.JobDescription;

					System.out.println("zip"+jobvalue);	

					String contactvalue =  d.activation_date;

					System.out.println("con"+contactvalue);


				}
			}catch (JSONException e) {
				e.printStackTrace();
				datavalue = null;
			}

		}

		@Override
		protected void onPreExecute() {

			// A new progress dialog is made for each load; the same instance is dismissed in
			// onPostExecute.
			Dialog = new ProgressDialog(ViewApplicants.this);
			count=0;
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before any branch, so failed loads also clear the spinner.
			Dialog.dismiss();
			if (result == "SUCCESS" && datavalue != null) {

				deptList=ViewApplicants.this.deptList;
				ResultJobsRowapplicants adapter = new ResultJobsRowapplicants(ViewApplicants.this,R.id.text2,deptList);
				listv.setAdapter(adapter);
				// The row count comes from the adapter just set, so it equals the size of
				// deptList.
				listcount = listv.getAdapter().getCount();


				// When the adapter's appln flag is 1, the list scrolls to the row index stored in
				// applnlist.
				if(ResultJobsRowapplicants.appln==1)
				{
					listv.setSelection(ResultJobsRowapplicants.applnlist);
					listv.setFocusable(true);
				}
				// Fewer than 10 rows hide the next button and exactly 10 show it; for example 7
				// rows mean a last page and 10 rows allow a further step.
				if(listcount<10){
					im1.setVisibility(View.INVISIBLE);
					loadmore.setVisibility(View.INVISIBLE);
				}
				else if(listcount==10){
					im1.setVisibility(View.VISIBLE);
					loadmore.setVisibility(View.VISIBLE);
				}
				// Page 1 always hides the previous button; with fewer than 10 rows the blue bar is
				// hidden too.
				if(current_page==1){
					if(listcount<10){
						im.setVisibility(View.INVISIBLE);
						loadmore1.setVisibility(View.INVISIBLE);
						bluelayout.setVisibility(View.INVISIBLE);
					}
					else{
						im.setVisibility(View.INVISIBLE);
						loadmore1.setVisibility(View.INVISIBLE);
					}
				}
				System.out.println("count::"+listcount);
				// An empty later page steps back one page and reloads. For example, an empty page 3
				// requests page 2; an empty page 1 shows the "no applications" dialog.
				if(datavalue.equals("[]") && current_page>1)
				{
					current_page=current_page-1;
					executeAsyncTask();
					Toast.makeText(getApplicationContext(), "No more applications to view",
							Toast.LENGTH_SHORT).show();
				}
				else if(datavalue.equals("[]"))
				{
					final Dialog dialog = new Dialog(ViewApplicants.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog.findViewById(R.id.sub);
					text.setText("Result");
					TextView text1 = (TextView) dialog.findViewById(R.id.message);
					text1.setText("You do not have any applications");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");

						}
					});
					dialog.show();
				}

			}

			Dialog.dismiss();
		}
	}
	/**
	 * Stores the parsed "result" text in the activity field, which the approve task also writes.
	 */
	private class GetDeptAyncTaskReject extends
	AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			// A null response keeps this default, so onPostExecute shows nothing.
			String outcome = "Invalid Company Id";

			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl,
					params[0]);
			// parse json
			if (json != null) {
				parseJsonString(deptList, json);
				outcome = "SUCCESS";
			}
			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> arrayList,
				String json) {
			try{

				JSONObject jsonObj1= new JSONObject(json);
				// getString throws when "result" is missing, and the catch then sets result to
				// null.
				result = jsonObj1.getString("result");
				System.out.println("aa"+result);
			}catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}

		}

		@Override
		protected void onPostExecute(String result1) {

			// With no response or a failed parse neither dialog appears.
			if(result1=="SUCCESS" && result != null)
			{
				// Reached only when a response arrived and parsed. result holds what the parse stored.
				if(result.equals("success"))
				{
					final Dialog dialog1 = new Dialog(ViewApplicants.this);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog1.findViewById(R.id.sub);
					text.setText("Job");
					TextView text1 = (TextView) dialog1.findViewById(R.id.message);
					text1.setText("You have rejected this Applicant ");
					Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);

					dialog1.show();

					// The listener is attached after show(); it still takes effect for the next
					// click on the button.
					dialogButton.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							dialog1.cancel();
							// The reject flag is cleared before the restart so the new instance
							// loads the list instead of rejecting again.
							ResultJobsRowapplicants.reject=0;
							Intent it = new Intent(ViewApplicants.this,ViewApplicants.class);
							startActivity(it);
							Log.v(" ","Dialog onclick");
						}
					});
				}
				else
				{
					final Dialog dialog = new Dialog(ViewApplicants.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog.findViewById(R.id.sub);
					text.setText("Error");
					TextView text1 = (TextView) dialog.findViewById(R.id.message);
					text1.setText("");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});

					dialog.show();
				}
			}
		}
	}
	private class GetDeptAyncTaskApprove extends
	AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			// Same response handling as the reject task; only the message and the flag cleared
			// differ.
			String outcome = "Invalid Company Id";

			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl,
					params[0]);
			// parse json
			if (json != null) {
				parseJsonString(deptList, json);
				outcome = "SUCCESS";
			}
			return outcome;
		}

		protected void parseJsonString(ArrayList<Constant> arrayList,
				String json) {
			try{

				JSONObject jsonObj1= new JSONObject(json);
				result = jsonObj1.getString("result");
				System.out.println("aa"+result);
			}catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}

		}

		@Override
		protected void onPostExecute(String result1) {

			if(result1=="SUCCESS" && result != null)
			{
				if(result.equals("success"))
				{
					final Dialog dialog1 = new Dialog(ViewApplicants.this);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog1.findViewById(R.id.sub);
					text.setText("Job");
					TextView text1 = (TextView) dialog1.findViewById(R.id.message);
					text1.setText("You have approved this Applicant ");
					Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);

					dialog1.show();
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.cancel();
							// Clearing approve before the restart keeps the new instance from
							// approving again.
							ResultJobsRowapplicants.approve=0;
							Intent it = new Intent(ViewApplicants.this,ViewApplicants.class);
							startActivity(it);
							Log.v(" ","Dialog onclick");
						}
					});
				}
				else
				{
					final Dialog dialog = new Dialog(ViewApplicants.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView text = (TextView) dialog.findViewById(R.id.sub);
					text.setText("Error");
					TextView text1 = (TextView) dialog.findViewById(R.id.message);
					text1.setText("");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					// if button is clicked, close the custom dialog
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});

					dialog.show();
				}
			}
		}
	}

	/************************************************************/
	// Downloads an applicant's resume from the server to external storage.
	public class DownloadTask {

		private static final String TAG = "Download Task";
		private Context context;
		private ProgressDialog progressDialog;

		private String downloadUrl = "", downloadFileName = "";

		/**
		 * The file name keeps the leading slash, for example "/cv.pdf" from
		 * ".../files/files/cv.pdf"; File(parent, child) still places it inside the parent.
		 */
		public DownloadTask(Context context, String downloadUrl) {
			this.context = context;
			this.downloadUrl = downloadUrl;

			downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'),downloadUrl.length());//Create file name by picking download file name from URL
			Log.e(TAG, downloadFileName);

			//Start Downloading Task
			new DownloadingTask().execute();
		}

		private class DownloadingTask extends AsyncTask<Void, Void, Void>
		{
			/**
			 * Set on the background thread and read in onPostExecute; a null outputFile is the
			 * failure signal.
			 */
			File apkStorage = null;
			File outputFile = null;

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("Downloading...");
				progressDialog.show();
			}

			@Override
			protected void onPostExecute(Void result)
			{
				try
				{
					// Both branches clear the download flag, dismiss the dialog and restart this
					// activity so the list loads.
					if (outputFile != null) {
						progressDialog.dismiss();
						ResultJobsRowapplicants.download=0;
						Toast.makeText(context, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
						Intent it = new Intent(ViewApplicants.this,ViewApplicants.class);
						startActivity(it);
					} else {


						new Handler().postDelayed(new Runnable() {
							public void run() 
							{
							}
						}, 3000);

						ResultJobsRowapplicants.download=0;
						progressDialog.dismiss();
						Intent it = new Intent(ViewApplicants.this,ViewApplicants.class);
						startActivity(it);
						Log.e(TAG, "Download Failed");

					}
				} catch (Exception e)
				{
					e.printStackTrace();

					new Handler().postDelayed(new Runnable() {
						public void run() 
						{
						}
					}, 3000);
					Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

				}
				super.onPostExecute(result);
			}

			@Override
			protected Void doInBackground(Void... arg0)
			{
				try
				{
					URL url = new URL(downloadUrl);//Create Download URl
					HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
					// A non-OK status is only logged; for error codes getInputStream throws, and
					// the catch sets outputFile to null.
					c.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
					c.connect();//connect the URL Connection

					//If Connection response is not OK then show Logs
					if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
					{
						Log.e(TAG, "Server returned HTTP " + c.getResponseCode() + " " + c.getResponseMessage());

					}


					//Get File if SD card is present
					if (new CheckForSDCard().isSDCardPresent()) {

						// Resumes go to a JobSiteResumes folder under the external storage root.
						apkStorage = new File(Environment.getExternalStorageDirectory() + "/JobSiteResumes");
					} 
					else
						Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();

					//If File is not present create directory
					if (!apkStorage.exists()) {
						// mkdir creates only this last folder; the storage root must already
						// exist.
						apkStorage.mkdir();
						Log.e(TAG, "Directory Created.");
					}

					outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File

					//Create New File if not present
					if (!outputFile.exists()) {
						outputFile.createNewFile();
						Log.e(TAG, "File Created");
					}

					// FileOutputStream truncates an existing file, so downloading the same resume
					// again replaces it.
					FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

					InputStream is = c.getInputStream();//Get InputStream for connection

					byte[] buffer = new byte[1024];//Set buffer type
					int len1 = 0;//init length
					// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
					while ((len1 = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len1);//Write new file
					}

					//Close all connection after doing task
					fos.close();
					is.close();

				} catch (Exception e) {

					//Read exception if something went wrong
					e.printStackTrace();
					// Any exception sets outputFile to null so onPostExecute takes the failure
					// branch.
					outputFile = null;
					Log.e(TAG, "Download Error Exception " + e.getMessage());
				}

				return null;
			}
		}
	}
	/************************************************************/

	public class CheckForSDCard {

		//Check If SD Card is present or not method
		public boolean isSDCardPresent() {
			// MEDIA_MOUNTED means the external storage is mounted with read and write access.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return true;
			}
			return false;
		}
	}
}
