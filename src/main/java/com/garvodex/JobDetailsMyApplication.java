/*
 * Shows the details of one job the user applied to. onCreate binds the views and wires the tab
 * buttons, then starts an AsyncTask that posts the "android_viewjobs" function with the job id
 * held in ResultJobsRowjobseekerappln.jobid. The background thread parses the reply into static
 * String fields and datavalue, and onPostExecute copies those fields into the title, id, date,
 * views, keyword and two WebView panes on the UI thread. Tab targets and labels depend on whether
 * Settings.group is "Employer".
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailsMyApplication extends Activity {
	/**
	 * Request prefix, which executeAsyncTaskdetail hands to HelperHttp.getJSONResponseFromURL
	 * together with the function name and parameters.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	public static int apply=0;
	public static int applyjob = 0;
	public static int saveval = 0;
	public TextView location,category,salary,web,Email,occupation,jobdescription,postedon,jobrequirement,jobcategoery,
	address,posted,Location,jobview,jobid,emptype,Saltype,phone,Website,title,Title,Contactname,
	jobdescription1,postedon1,salary1,location1,category1,jobview1,jobid1,Titletex,info;
	public  static double lat, lon;
	public Button back,Apply,deactive,editjob;
	public Button Home;
	public Button searchtab,savedjobtab,jobalerttab,settingtab;
	/**
	 * Parsed job fields, written by doInBackground and read by onPostExecute. Because they are
	 * static, they keep their values from an earlier job until a new reply overwrites them.
	 */
	public  static String tit, comp, sal, jobdes1, jobreq1, cat, address1, address2, jobiid,date1,views,
	loc, savejob;
	public static int  detail;
	public Button btnShowPopUp;
	private PopupWindow mpopup;
	WebView jobdes,jobrequirement1;
	public WebView jobdesc;
	public String Daily = "daily";
	/**
	 * Gets one Constant per entry of the results array.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * JSON text of the results array. It is null after a parse failure, and "[]" means the server
	 * found no job.
	 */
	public String datavalue,result;public Button result2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myappldetail);
		Title = (TextView) findViewById(R.id.title);
		jobid = (TextView) findViewById(R.id.loct);
		jobid1 = (TextView) findViewById(R.id.Location);
		location = (TextView) findViewById(R.id.empt);
		location1 = (TextView) findViewById(R.id.emptype);
		category = (TextView) findViewById(R.id.jobtypes);
		category1 = (TextView) findViewById(R.id.cat);
		salary = (TextView) findViewById(R.id.sal2);
		salary1 = (TextView) findViewById(R.id.sal);
		jobview = (TextView) findViewById(R.id.jobv);
		jobview1 = (TextView) findViewById(R.id.jobv1);
		postedon = (TextView) findViewById(R.id.posted);
		postedon1 = (TextView) findViewById(R.id.post);
		Titletex=(TextView)findViewById(R.id.titlejob);
		Titletex.setText("Job Details");
		jobrequirement = (TextView) findViewById(R.id.jobreqt);
		jobrequirement1 = (WebView) findViewById(R.id.jobreq);
		jobdescription = (TextView) findViewById(R.id.jobdesc);
		jobdesc = (WebView) findViewById(R.id.jobdes);
		back = (Button) findViewById(R.id.results);
		// Starting the task before the remaining views are bound works because onPostExecute runs
		// on the main thread and cannot run until onCreate returns.
		executeAsyncTaskdetail();
		// The application's job is now taken, so a later JobDetails does not fetch it again.
		ResultJobsRowjobseekerappln.details=0;
		if (detail == 1) {
		}
		editjob =(Button)findViewById(R.id.editjob);
		editjob.setVisibility(View.GONE);
		deactive=(Button)findViewById(R.id.apply);
		deactive.setVisibility(View.GONE);
		// Find TabButtons
		searchtab = (Button) findViewById(R.id.searchbutton);

		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);
        // Home always opens Latestjobslist, whatever the user group.
        Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            	 Intent i=new Intent(JobDetailsMyApplication.this,Latestjobslist.class);
            	 startActivity(i); 
            }
        });
		savedjobtab.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(Settings.group.equals("Employer")){
					Toast.makeText(JobDetailsMyApplication.this, "Under construction", Toast.LENGTH_SHORT).show();
				}
				else{
					Intent i=new Intent(JobDetailsMyApplication.this,JobseekerViewApplicantion.class);
					startActivity(i);	
				}
			}

		});
		// These targets match the labels set below: Employers go to invoices and others go to
		// resumes.
		jobalerttab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if(Settings.group.equals("Employer")){
					Intent i = new Intent(JobDetailsMyApplication.this, InvoiceActivity.class);
					startActivity(i);
				}
				else{
					Intent i = new Intent(JobDetailsMyApplication.this, JobseekerResume.class);
					startActivity(i);
				}

			}
		});
		settingtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(JobDetailsMyApplication.this, SettingLogin.class);
				startActivity(i);
			}
		});
		// Only the job-alerts label differs between the groups; the saved-jobs label is
		// "Applications" for both.
		if(Settings.group!=null && Settings.group.equals("Employer")){
			TextView textViewtitle=(TextView)findViewById(R.id.tv_job_lerts);
			textViewtitle.setText("Invoices");
			TextView textViewtitle1=(TextView)findViewById(R.id.tv_save_jobs);
			textViewtitle1.setText("Applications");
		}
		else{
			TextView textViewtitle=(TextView)findViewById(R.id.tv_job_lerts);
			textViewtitle.setText("Resumes");
			TextView textViewtitle1=(TextView)findViewById(R.id.tv_save_jobs);
			textViewtitle1.setText("Applications");
		}
		// Since onBackPressed does nothing, this button and the tabs are the only ways off the
		// screen.
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(JobDetailsMyApplication.this,JobseekerViewApplicantion.class);
				startActivity(i);				
			}
		});
	}
	private  void executeAsyncTaskdetail() {
		Hashtable<String, String> ht=new Hashtable<String, String>();
		GetDeptAyncTaskdetails async=new GetDeptAyncTaskdetails();
		ht.put("function", "android_viewjobs");
		// Hashtable rejects null values, so the job id must be set before this screen opens or put
		// throws NullPointerException.
		ht.put("params[listid]", ResultJobsRowjobseekerappln.jobid);
		@SuppressWarnings("unchecked")
		Hashtable<String,String>[] ht_array=new Hashtable[]{ht};
		async.execute(ht_array);
	}
	private class GetDeptAyncTaskdetails extends AsyncTask<Hashtable<String,String>, Void, String>{
		@Override
		protected String doInBackground(
				Hashtable<String, String>... params) {
			// Only the first map is read, which is the one built by executeAsyncTaskdetail.
			Hashtable<String,String> ht=params[0];
			String json= HelperHttp.getJSONResponseFromURL(BaseUrl,ht);			
			String s="";
			if(json!=null){				
				parseJsonString(deptList, json);
				s="SUCCESS";
			}
			else{
				// Any status other than "SUCCESS" leaves the views as onCreate found them.
				s="Invalid Company Id";
			}
			return s;
		}

		protected void parseJsonString(ArrayList<Constant> deptList2,
				String json) {
			try{
				JSONObject responseJson = new JSONObject(json);
				// Expects the shape {"function_result": {"results=": [...]}}, where the key
				// literally ends in "=". A missing key throws JSONException and lands in the
				// catch.
				JSONObject bodyArr = responseJson.getJSONObject("function_result");
				JSONArray data =  bodyArr.getJSONArray("results=");
				datavalue = data.toString();
				System.out.println("data" +datavalue);
				// Each entry overwrites the same static fields, so with two entries the screen
				// shows the second. If a later getString throws, the fields already assigned in
				// that entry keep their new values.
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d=new Constant();
					tit = obj.getString("Title");
					jobdes1 = obj.getString("JobDescription");
					jobreq1 = obj.getString("JobRequirements");
					cat = obj.getString("keywords");
					views=obj.getString("views");
					jobiid=obj.getString("sid");
					String input=obj.getString("activation_date");
					// An empty activation date is kept as an empty string rather than passed to
					// substring.
					if(input.equals("")){
						 date1="";			

					}
					else{
						// Keeps the first 10 characters, the date part of a value like "YYYY-MM-DD
						// hh:mm:ss", or the whole of a shorter value.
						date1 = input.substring(0, Math.min(10, input.length()));	
					}
					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					System.out.println("ss" + Location);
					deptList2.add(d);
					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);
				}}catch(JSONException e){
					e.printStackTrace();
					// A reply without the expected keys takes the failure path in onPostExecute.
					datavalue = null;
				}
		}

		@Override
		protected void onPostExecute(String result) {
			// The reference comparison only works because doInBackground returns this same string
			// literal, and Java interns literals. Any other status string, or a reply that did not
			// parse, leaves the screen unfilled.
			if(result=="SUCCESS" && datavalue != null){
				// An empty array shows a "No Result Found" dialog. The code below still runs and
				// fills the views from whatever the static fields already hold.
				if (datavalue.equals("[]")) {
					final Dialog dialog=new Dialog(JobDetailsMyApplication.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView textView=(TextView)dialog.findViewById(R.id.sub);
					textView.setText("Result");
					TextView textView1=(TextView)dialog.findViewById(R.id.message);
					textView1.setText("No Result Found");
					Button dialogButton=(Button)dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
						}
					});
					dialog.show();
				}
				// Set once a reply has been shown.
				detail = 1;
				Title.setText(tit);
				jobid1.setText(jobiid);
				// Description and requirements arrive as HTML, so they are rendered in WebViews
				// rather than TextViews.
				jobdesc.loadData(jobdes1,"text/html; charset=utf-8", "utf-8");
				postedon1.setText(date1);
				jobview1.setText(views);
				jobrequirement1.loadData(jobreq1,"text/html; charset=utf-8", "utf-8");
				// Location and salary are cleared because the reply parsing reads no value for
				// them.
				location1.setText("");
				salary1.setText("");
				category1.setText(cat);
			}
		}
	}
	/**
	 * Overriding without calling super keeps the system back key from closing the activity.
	 */
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}
}
