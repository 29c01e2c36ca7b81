/*
 * Lets a job seeker apply to a job listing with a chosen resume and a cover letter. The cover
 * letter is saved to the "cv" preferences on every edit. Tapping apply sends an "apply_listing"
 * request through GetDeptAyncTask, whose parser stores the reply's "function_result" for
 * onPostExecute to show in a dialog. The resume id, the user id and the listing id come from
 * static fields of ResumeListing, Settings, LatestJobDetailssearch and the two result-row classes,
 * so those screens must have set them before this one is used. A second task fetches the user's
 * resumes and fills the resume field with the default one, and the bottom tab buttons route
 * elsewhere according to Settings.group.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Job_ApplyingNow extends Activity{
	/**
	 * Both tasks send their parameter table to this endpoint, and the "function" entry picks the
	 * server action.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	public Button  search;
	public Button Apply, Back, savedjobtab, jobalerttab, settingtab, Home, searchtab,resume;
	/**
	 * The resume parser appends one Constant per resume here, while the apply parser takes the
	 * list but never touches it.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	
	/**
	 * Both tasks share this field: each onPreExecute replaces it with a new progress dialog and
	 * the matching onPostExecute dismisses it.
	 */
	private ProgressDialog Dialog;
    /**
     * parseJsonString writes these on the background thread; AsyncTask runs doInBackground before
     * onPostExecute, so the values are set before the dialogs read them.
     */
    public String result,function_result;
    public TextView ResumeSelection;
    public EditText Coverletter;
	
    /**
     * Filled by the resume parser; currentresume and selectedresumeid take the title and id of the
     * entry whose mdefault is "1".
     */
    String resumetitle,resumeid,resumestatus,currentresume,selectedresumeid;
	/**
	 * The "cv" preferences file holds the draft cover letter under the key "autoSavecv", so it
	 * survives leaving and reopening this screen.
	 */
	private SharedPreferences cvPreferences;
	private SharedPreferences.Editor cvPrefsEditor;

	/**
	 * A plain activity method, not the AsyncTask callback: on "SUCCESS" it shows a confirmation or
	 * the error text, and either dialog's OK opens JobDetails; it always dismisses the progress
	 * dialog at the end.
	 */
	protected void onPostExecute(String result1) {
		if(result1=="SUCCESS"){
			System.out.println("Success Dialog");
			// Only the exact reply "Success" gets the confirmation; any other text, including
			// "send error", is shown as the error message.
			if(function_result.equals("Success")){
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				((TextView)dialog.findViewById(R.id.sub)).setText("JOBBOARD");
				((TextView)dialog.findViewById(R.id.message)).setText("Application Successful");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				// The shared alert layout has two buttons; hiding cancel leaves OK as the only way
				// out.
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		          dialog.cancel();
		          Log.v(" ", "Dialog onclick");
		          Intent i1=new Intent(Job_ApplyingNow.this,JobDetails.class);
			      startActivity(i1);
	             }
				});
				dialog.show();
			}else{
				final Dialog dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				((TextView)dialog.findViewById(R.id.sub)).setText("Error");
				TextView Message= ((TextView)dialog.findViewById(R.id.message));
				Message.setText(""+function_result);
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		          dialog.cancel();
		          Log.v(" ", "Dialog onclick");
		          Intent i1=new Intent(Job_ApplyingNow.this,JobDetails.class);
			      startActivity(i1);
	             }
				});
				dialog.show();
			}
		}
		Dialog.dismiss();
	}

	////////METHOD TO DISABLE BACK BUTTON/////////////
    @Override
    public void onBackPressed() {
    
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// This must come before setContentView, otherwise Android throws when the content is already
	// set.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.applyjob);
	ResumeSelection=(TextView)findViewById(R.id.resumeselection);
	Button appl=(Button)findViewById(R.id.save);
	Coverletter=(EditText)findViewById(R.id.coverletter);
	Back=(Button)findViewById(R.id.Back);	
	// Resets ResumeListing's shared counter to -1 each time this screen is created.
	ResumeListing.counter=-1;
	// Without a selection made in ResumeListing the field shows the title ResumeListing's back
	// button passed, or stays blank. The apply handler then refuses to send until a resume is picked.
	if(ResumeListing.resumeselectval==1){
		ResumeSelection.setText(ResumeListing.selectedFromList);
	}else
	{
	ResumeSelection.setText(getIntent().getStringExtra("applyresumeselected"));
	}
	
	PreferenceManager.getDefaultSharedPreferences(this);
	
	cvPreferences = getSharedPreferences("cv", MODE_PRIVATE);
	cvPrefsEditor=cvPreferences.edit();
	// Restores the saved draft, or an empty field when nothing has been saved yet.
	Coverletter.setText(cvPreferences.getString("autoSavecv",""));
	
	Coverletter.addTextChangedListener(new TextWatcher(){

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}

		
		@Override
		public void afterTextChanged(Editable s) {
			// Each change writes the whole text with commit(), which saves synchronously, so the
			// draft is on disk even if the screen is left right after typing.
			cvPreferences.edit().putString("autoSavecv",s.toString()).commit();
		}
		
	});
	
	
	
	
	searchtab=(Button)findViewById(R.id.searchbutton);
	savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
	jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
	settingtab=(Button)findViewById(R.id.settingsbutton);
	Home=(Button)findViewById(R.id.homebutton);
						// Inside this block the final if/else always sets the search icon, so it
						// overrides the latestdetail check: latestdetail 1 with Savedjobvalue 0
						// first sets grey, then black.
						if(Settings.value==1)
	{
	
		
		
	if(LatestJobDetailssearch.latestdetail==1){
		searchtab.setBackgroundResource(R.drawable.searchgrey);
	}
	if(SavedJobs.Savedjobvalue==1)
    {
	    searchtab.setBackgroundResource(R.drawable.searchgrey);

	   }	
     else
     {
	    searchtab.setBackgroundResource(R.drawable.searchblacks);
      }		
	}
////////////////HERE THE HOME BUTTON POSITION//////////////////
	if(LatestJobDetailssearch.latestdetail==1){
		 // The home icon is black when the user came from the latest-jobs detail screen and grey
		 // otherwise.
		 Home.setBackgroundResource(R.drawable.homeblack);
		}
		else
		{
			Home.setBackgroundResource(R.drawable.homegrey);
		}
	Home.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// With Settings.value 1, an Employer goes to Myjob and a JobSeeker to Latestjobslist,
			// and any other group does nothing; otherwise the user always goes to Latestjobslist.
			if(Settings.value==1){
				if(Settings.group.equals("Employer"))
				{
				Intent i=new Intent(Job_ApplyingNow.this,Myjob.class);
				startActivity(i);
				}
				else if(Settings.group.equals("JobSeeker"))
				{
					Intent i=new Intent(Job_ApplyingNow.this,Latestjobslist.class);
					startActivity(i);
					
				}
				
			}
			else{
				Intent i=new Intent(Job_ApplyingNow.this,Latestjobslist.class);
				startActivity(i);
			}
		
		}
		    		
	});
	
	searchtab.setOnClickListener(new View.OnClickListener() {
		
	@Override
	public void onClick(View arg0) {
	Intent i1=new Intent(Job_ApplyingNow.this,Search.class);
	startActivity(i1);
			
	}            		
    });
		
	savedjobtab.setOnClickListener(new View.OnClickListener() {
		
	@Override
	public void onClick(View arg0) {
	// Employers only get a toast here; everyone else opens their applications screen.
	if(Settings.group.equals("Employer"))
	{
	
	Toast.makeText(Job_ApplyingNow.this, "Under construction", Toast.LENGTH_SHORT).show();
	}
	else
	{
		Intent i=new Intent(Job_ApplyingNow.this,JobseekerViewApplicantion.class);
		startActivity(i);
	}
	}
	});
	jobalerttab.setOnClickListener(new View.OnClickListener() {
		
	@Override
	public void onClick(View arg0) {
	// The same tab opens invoices for an Employer and the resume screen for everyone else, to
	// match the relabelling below.
	if(Settings.group.equals("Employer")){
	Intent i=new Intent(Job_ApplyingNow.this,InvoiceActivity.class);
	startActivity(i);
	}else{
	Intent i=new Intent(Job_ApplyingNow.this,JobseekerResume.class);
	startActivity(i);
	}
	}
	});
	settingtab.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
		
	Intent i=new Intent(Job_ApplyingNow.this,SettingLogin.class);
	startActivity(i);
	}
	});
	
	// The null check keeps equals from running on an unset group; only Employers get the renamed
	// tab labels.
	if(Settings.group!=null)
		{
			if(Settings.group.equals("Employer"))
			{
			((TextView)findViewById(R.id.tv_job_lerts)).setText("Invoices");
			((TextView)findViewById(R.id.tv_save_jobs)).setText("Products");
		    ((TextView)findViewById(R.id.tv_home)).setText("My Jobs");
			}
		}
	
	
	ResumeSelection.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// The choice comes back through ResumeListing's static fields, which onCreate
				// reads when this screen is created again.
				Intent i1=new Intent(Job_ApplyingNow.this,ResumeListing.class);
				startActivity(i1);
			}
		});

	appl.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo= conMgr.getActiveNetworkInfo();
			// With no active network the tap does nothing and shows no message.
			if (netInfo!=null){
				if(ResumeSelection.getText().toString().equals("")){
					final Dialog dialog = new Dialog(Job_ApplyingNow.this);
	                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                dialog.setContentView(R.layout.customizedalertbox); 
	                ((TextView)dialog.findViewById(R.id.sub)).setText("Alert!");
					TextView Message= ((TextView)dialog.findViewById(R.id.message));
					Message.setText("Please select your resume");
					Button dialogButton =  ((Button)dialog.findViewById(R.id.okbutton));
					Button no =  ((Button)dialog.findViewById(R.id.cancelbutton));
					no.setVisibility(View.GONE);
	                dialogButton.setOnClickListener(new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	
	                    	dialog.cancel();
	                        Log.v(" ", "Dialog onclick");
	                        
	                    }
	                });
				dialog.show();
				}else
				{
				// The resume id actually sent comes from ResumeListing.resume_id; the text field
				// is only checked for being non-empty.
				executeAsyncTask();
				}
			}
		}
	});
	Back.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(LatestJobDetailssearch.latestdetail==1){
				Intent i1=new Intent(Job_ApplyingNow.this,LatestJobDetailssearch.class);
				startActivity(i1);
			}else{
				Intent i1=new Intent(Job_ApplyingNow.this,JobDetailssearch.class);
	    		startActivity(i1);
			}
		}
	});
	
}
	

/////////////////////////////////APPLY LISTING/////////////////////////////////	
private void executeAsyncTask()
{
	// Builds the form parameters in the params[...] key style the endpoint expects, one Hashtable
	// per request.
	java.util.Hashtable<String, String> ht = new java.util.Hashtable<String, String>();
	GetDeptAyncTask async = new GetDeptAyncTask();
	ht.put("function", "apply_listing");
	ht.put("params[attached_listing_sid]",ResumeListing.resume_id);
	ht.put("params[user_sid]", Settings.userid);
	ht.put("params[comment]", Coverletter.getText().toString());
	// The listing id depends on which detail screen led here: latestdetail 1 uses
	// LatestResultJobsRowsearch.id, and any other value uses ResultJobsRowsearch.id.
	if(LatestJobDetailssearch.latestdetail==1){
		ht.put("params[listing_sid]", LatestResultJobsRowsearch.id.toString());
	}else{
		ht.put("params[listing_sid]", ResultJobsRowsearch.id.toString());
	}
	// execute takes varargs, so the table is wrapped in a one-element array; doInBackground reads
	// only element 0.
	java.util.Hashtable<String, String>[] ht_array = new java.util.Hashtable[1];
	ht_array[0] = ht;
	async.execute(ht_array);
}
//////////////////////////////////////////THIS METHOD FETCHES THE RESUME LIST//////////////////////////
private void executeAsyncTaskresume()
{
java.util.Hashtable<String, String> ht = new java.util.Hashtable<String, String>();
GetDeptAyncTaskresume async = new GetDeptAyncTaskresume();
// Asks the server for this user's resumes; GetDeptAyncTaskresume parses them and fills the resume
// field.
ht.put("function", "get_user_listings");
ht.put("params[user_sid]", Settings.userid);
java.util.Hashtable<String, String>[] ht_array = new java.util.Hashtable[1];
ht_array[0] = ht;
async.execute(ht_array);;
}

		//////////////////////////////////////////////THIS ASYNCTASK CLASS SENDS THE JOB APPLICATION//////////////////////////////////////////////////////
	private class GetDeptAyncTask extends AsyncTask<java.util.Hashtable<String, String>, Void, String> {
		
	/**
	 * Runs off the main thread, so the network call does not block the UI; the returned string
	 * goes to onPostExecute.
	 */
	protected String doInBackground(java.util.Hashtable<String, String>... params) {
	java.util.Hashtable<String, String> ht = params[0];
	// A null response becomes "Invalid Company Id". Then onPostExecute shows an error toast and
	// dismisses the progress dialog.
	String json = HelperHttp.getJSONResponseFromURL(BaseUrl,ht);
		String s;
		if (json != null) {
			parseJsonString(deptList, json);
			s = "SUCCESS";
		} else {
			s = "Invalid Company Id";
		}
		return s;
	}
	protected void parseJsonString(ArrayList<Constant> deptList,String json)
	
	{
	try {
		JSONObject jsonObj1 = new JSONObject(json);
		// function_result is assigned before result, so a reply that lacks "result" still reaches
		// the catch, which clears function_result.
		function_result = jsonObj1.getString("function_result");
		result = jsonObj1.getString("result");
		System.out.println("aa"+result);
	}			
	catch (JSONException e) {
		e.printStackTrace();
		// A reply without both keys takes the failure path in onPostExecute.
		function_result = null;
						   }
							}
                          	@Override
	   protected void onPreExecute() {
			 // Created on the UI thread before the request starts, so the user sees it for the
			 // whole network call.
			 Dialog = new ProgressDialog(Job_ApplyingNow.this);
             Dialog.setMessage(" Loading...");
             Dialog.show();
             
      }
		@Override
		protected void onPostExecute(String result1) {
			// The null check keeps parse failures away from the equals calls below and sends them
			// to the toast instead.
			if(result1=="SUCCESS" && function_result != null){
				
		
			System.out.println("Success Dialog");
			// "Success" and "send error" show "Application Successful", any other reply shows the
			// server's message; each then opens JobseekerViewApplicantion.
			if(function_result.equals("Success")){
				
			final Dialog dialog = new Dialog(Job_ApplyingNow.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customizedalertbox);
			((TextView)dialog.findViewById(R.id.sub)).setText("JOBBOARD");
			((TextView)dialog.findViewById(R.id.message)).setText("Application Successful");
			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			Button no = (Button) dialog.findViewById(R.id.cancelbutton);
			no.setVisibility(View.GONE);
			dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	          dialog.cancel();
	          Intent i1=new Intent(Job_ApplyingNow.this,JobseekerViewApplicantion.class);
		      startActivity(i1);
	          Log.v(" ", "Dialog onclick");
             }
			});
			dialog.show();
		}else if(function_result.equals("send error")){
			final Dialog dialog = new Dialog(Job_ApplyingNow.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customizedalertbox);
			((TextView)dialog.findViewById(R.id.sub)).setText("JOBBOARD");
			((TextView)dialog.findViewById(R.id.message)).setText("Application Successful");
			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			Button no = (Button) dialog.findViewById(R.id.cancelbutton);
			no.setVisibility(View.GONE);
			dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	          dialog.cancel();
	          Intent i1=new Intent(Job_ApplyingNow.this,JobseekerViewApplicantion.class);
		      startActivity(i1);
	          Log.v(" ", "Dialog onclick");
             }
			});
			dialog.show();
		}else{
			final Dialog dialog = new Dialog(Job_ApplyingNow.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customizedalertbox);
			((TextView)dialog.findViewById(R.id.sub)).setText("JOBBOARD");
			((TextView)dialog.findViewById(R.id.message)).setText(function_result);
			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			Button no = (Button) dialog.findViewById(R.id.cancelbutton);
			no.setVisibility(View.GONE);
			dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	          dialog.cancel();
	          Intent i1=new Intent(Job_ApplyingNow.this,JobseekerViewApplicantion.class);
		      startActivity(i1);
	          Log.v(" ", "Dialog onclick");
             }
			});
			dialog.show();
		}
			}else{
				Toast.makeText(Job_ApplyingNow.this, "Error, try again later", Toast.LENGTH_SHORT).show();
			}
			// Runs on every path, success or error, so the progress dialog never stays open after
			// the reply.
			Dialog.dismiss();
		}
	}
	
	////////////////////////////////////////ASYNC TASK CLASS RESUMELIST//////////////////////////////////////////////////////////
	private class GetDeptAyncTaskresume extends AsyncTask<Hashtable<String, String>, Void, String> {
		/**
		 * Same request pattern as the apply task, but the reply's function_result is expected to
		 * be an array of resumes.
		 */
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl,ht);
			String s;
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			} else {
				s = "Invalid Company Id";
			}
			return s;
		}
		
		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
		JSONObject jsonObj1 = new JSONObject(json);
				// Each element needs "Title", "id" and "mdefault"; a missing key throws and ends
				// the loop, keeping the entries already added.
				JSONArray data = jsonObj1.getJSONArray("function_result");
			for (int i = 0; i < data.length(); i++) {
			JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();
					obj.getString("id");
					d.Title = obj.getString("Title");
					d.id = obj.getString("id");
					resumetitle=obj.getString("Title");
					resumeid = obj.getString("id");
					resumestatus = obj.getString("mdefault");
					// When several entries have mdefault "1" the last one wins; when none does,
					// currentresume keeps its earlier value, initially null.
					if(resumestatus.equals("1")){
						System.out.println(resumetitle);
						currentresume=resumetitle;
						selectedresumeid=resumeid;
						}
						HashMap<String, String> resumedetails = new HashMap<String, String>();
						resumedetails.put("resumetitle", resumetitle);
						resumedetails.put("resumeid", resumeid);
						resumedetails.put("resumestatus", resumestatus);
						deptList.add(d);
					}
			}catch (JSONException e) {
				e.printStackTrace();
						}
		}
			@Override
		protected void onPreExecute() {
				 Dialog = new ProgressDialog(Job_ApplyingNow.this);
		         Dialog.setMessage(" Loading...");
		         Dialog.show();
		         // Called after show, this stops the back key or an outside tap from closing the
		         // dialog while resumes load.
		         Dialog.setCancelable(false);
		    }
				@Override
		 protected void onPostExecute(String result) {
							Dialog.dismiss();
							
							
							// An "applyresumeselected" extra passed in the intent takes priority
							// over the server's default resume.
							String mutiselectresume=getIntent().getStringExtra("applyresumeselected");
							if(mutiselectresume!=null){
								ResumeSelection.setText(mutiselectresume);
							}else{
							// With no default resume, currentresume is null, TextView shows empty
							// text, and the apply handler then asks for a resume.
							ResumeSelection.setText(currentresume);
							}
							}
	}
	
	
}
