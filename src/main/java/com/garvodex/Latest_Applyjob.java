/*
 * Lets the user apply to a job with one of their resumes and a cover letter, then shows the
 * server's reply in a dialog. onCreate starts a get_user_listings request. Its parser records the
 * entry marked mdefault "1" in currentresume and selectedresumeid, and its onPostExecute puts
 * either a title from the intent or that default title in the resume label. Tapping the label
 * opens LatestResume; tapping apply checks that a resume id and a cover letter are present, then
 * posts apply_listing. Both requests run as AsyncTasks that share one ProgressDialog field, and
 * the apply reply reaches onPostExecute through the function_result and result fields.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Latest_Applyjob extends Activity {
	
	
	public Button searchtab, savedjobtab, jobalerttab, settingtab, Home, Apply, resume, search, Back;
	public EditText Coverletter;
	public TextView ResumeSelection;
	/**
	 * Shared by both tasks: each onPreExecute replaces it with a new spinner, and each
	 * onPostExecute dismisses whatever it holds at that moment.
	 */
	private ProgressDialog Dialog; 
	/**
	 * Written by the apply task's parser on the background thread and read in its onPostExecute,
	 * where the field result is shadowed by the parameter of the same name.
	 */
	public String result, function_result;
	/**
	 * Gains one Constant per resume from the resume task; the apply task passes it to its parser
	 * but never changes it.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * The apply URL. The logged-in user's sid goes in the table of each call, so a later change of
	 * user is sent too.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	/**
	 * Same address as BaseUrl; the two requests differ only in the function entry of their
	 * parameter tables.
	 */
	public static final String BaseUrlresume = HelperHttp.SERVER + "system/miscellaneous/api?";
	String resumetitle;
	String resumeid;
	String resumestatus;
	/**
	 * Static, so a value written here outlives this activity instance.
	 */
	static  int val =0;
	/**
	 * Both come from the resume entry whose mdefault is "1" and stay null until the resume task
	 * parses, or when no entry is marked so.
	 */
	String selectedresumeid,currentresume;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.applyjob);
		
		ResumeSelection = (TextView) findViewById(R.id.resumeselection);
		
		Button appl= (Button)findViewById(R.id.save);
	    Coverletter = (EditText)findViewById(R.id.coverletter);
	    Back =(Button)findViewById(R.id.Back);
	    
	    // Set to -1 on every creation, before the resume list loads or LatestResume can be opened
	    // from the label.
	    LatestResume.counter=-1;
	    
	   // Started before the listeners are set. Its result fills the label and the default's id,
	   // which the apply button depends on.
	   executeAsyncTaskresume();
	    
	    /* Tabs */
	    searchtab = (Button) findViewById(R.id.searchbutton);
	    savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
	    jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
	    settingtab = (Button) findViewById(R.id.settingsbutton);
	    Home = (Button) findViewById(R.id.homebutton);
	    
	   
	    // Employers see the same tab bar relabelled: saved jobs reads Applications and job alerts
	    // reads Products with a different icon.
	    if(Settings.group != null && Settings.group.equals("Employer")) {
			TextView tvJobAlerts = (TextView) findViewById(R.id.tv_job_lerts);
			tvJobAlerts.setText("Products");
			TextView tvSavedJobs = (TextView) findViewById(R.id.tv_save_jobs);
			tvSavedJobs.setText("Applications");
			Button jobAlersBtn = (Button) findViewById(R.id.jobalertsbutton);
			jobAlersBtn.setBackgroundResource(R.drawable.productgrey);
		}
	    
	     // When Settings.value is 1 the home icon is shown as selected and the search icon as
	     // grey.
	     if(Settings.value == 1){
	 		Home.setBackgroundResource(R.drawable.homeblack);
	 		searchtab.setBackgroundResource(R.drawable.searchgrey);
	 	}
	   
	     Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		  searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					Intent i1 = new Intent(Latest_Applyjob.this, Search.class);
					startActivity(i1);
			}
		});
		
		// Employers go to ViewApplicants; any other group goes to JobseekerViewApplicantion.
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(Latest_Applyjob.this, ViewApplicants.class);
					startActivity(i);
				} else {
					Intent i = new Intent(Latest_Applyjob.this, JobseekerViewApplicantion.class);
					startActivity(i);
				}
				
				
			}
		});
		
		// For employers this tab only shows a toast; other groups open JobseekerResume.
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {
					Toast.makeText(Latest_Applyjob.this, "Under construction", Toast.LENGTH_SHORT).show();
				} else {
					Intent i = new Intent(Latest_Applyjob.this, JobseekerResume.class);
					startActivity(i);
				}
				
				
			}
		});
		
		settingtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Latest_Applyjob.this, SettingLogin.class);
				startActivity(i);
				
			}
		});
		
		ResumeSelection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(Latest_Applyjob.this, LatestResume.class);
				startActivity(i1);
				// Set after the picker is started and never cleared in this class, so the 1 stays
				// after this screen is left.
				val = 1;
				
				
			}
			 	
			
		});
		
appl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The id checked is the one executeAsyncTask sends: the default's while the label
				// shows its title, else the one picked on LatestResume.
				String picked = ResumeSelection.getText().toString().equals(currentresume) ? selectedresumeid : LatestResume.resume_id;
				// A default id loaded from the server passes this check even if the picker was
				// never opened; a null or empty id from LatestResume does not.
				if (picked == null || picked.equals("")) {
					final Dialog dialog = new Dialog(Latest_Applyjob.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);	
					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
							Message.setText("Please select your resume");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no =(Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});
					
					dialog.show();
				}

				else if (Coverletter.getText().toString().matches("")) {
					// Reached only with a resume id. matches("") is true only for empty text, so a
					// cover letter of spaces passes on to the request.
					final Dialog dialog = new Dialog(Latest_Applyjob.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);	
					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Alert!");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
							Message.setText("Please enter your cover letter");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no =(Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});
					
					dialog.show();
			 	}
				else {
				// Only reached when both checks pass, so each apply request carries a non-empty
				// attached listing sid and comment.
				executeAsyncTask();
			 	}					
				
			}			 	
			
		});
		
		Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
			 	
			
		});
		
		}
	//Call The Async Task
		private void executeAsyncTask() {
			// Builds the apply_listing form. The values are read now, on the UI thread, before the
			// task starts.
			Hashtable<String,String> ht = new Hashtable<String,String>();
			GetDeptAyncTask async = new GetDeptAyncTask();
			
			ht.put("function", "apply_listing");
			ht.put("params[user_sid]", Settings.userid);
			
			// If currentresume is still null, equals returns false and the id picked on
			// LatestResume is sent.
			if(ResumeSelection.getText().toString().equals(currentresume))
			{
				ht.put("params[attached_listing_sid]",selectedresumeid);
			}
			else
			{
				ht.put("params[attached_listing_sid]",LatestResume.resume_id);	
			}			
			 
			ht.put("params[comment]",Coverletter.getText().toString());		
			// Read from the static field of LatestResultJobsRowsearch at the moment of the call.
			ht.put("params[listing_sid]", LatestResultJobsRowsearch.id);
			// execute takes an array of tables, and doInBackground reads only the first one.
			Hashtable[] ht_array = {ht};
			async.execute(ht_array);		  
		}
		// Call the Async Task - Resume
				private void executeAsyncTaskresume() {
					// Asks for the user's listings. The reply is expected to hold the resumes as
					// an array under function_result.
					Hashtable<String,String> ht = new Hashtable<String,String>();
					GetDeptAyncTaskresume async = new GetDeptAyncTaskresume();
									
					ht.put("function", "get_user_listings");
					ht.put("params[user_sid]", Settings.userid);
					Hashtable[] ht_array = {ht};
					async.execute(ht_array);		  
				}
		
		/**
		 * Runs once per onCreate to load the resumes and fill the label; onPostExecute ignores the
		 * string that doInBackground returns.
		 */
		private class GetDeptAyncTaskresume extends AsyncTask<Hashtable<String,String>, Void, String> {

			@Override
			protected String doInBackground(Hashtable<String, String>... params) {
				String s;
				Hashtable<String, String> ht = params[0];
				String json = HelperHttp.getJSONResponseFromURL(BaseUrlresume, ht);
				// A null reply skips parsing and leaves currentresume null, so the label ends up
				// empty unless the intent supplies a title.
				if (json != null) {
					// Parsing runs on the background thread and fills the fields that
					// onPostExecute reads afterwards on the UI thread.
					parseJsonString(deptList, json);					
					s = "SUCCESS";
				} else {
					s = "Invalid Company Id";
				}
				return s;
			}

			protected void parseJsonString(ArrayList<Constant> deptList, String json) {
				JSONArray data;
				try {
					JSONObject Resume = new JSONObject(json);
					data = Resume.getJSONArray("function_result");
					for (int i = 0; i < data.length(); i++) {
						JSONObject obj = data.getJSONObject(i);
						Constant d = new Constant();
						   obj.getString("id");
							d.Title = obj.getString("Title");
							d.id = obj.getString("id");
							resumetitle=obj.getString("Title");
							resumeid = obj.getString("id");
							resumestatus= obj.getString("mdefault");
							// If several entries have mdefault "1", the last one wins. Example: A
							// (id 3, mdefault "0") and then B (id 7, mdefault "1") give
							// currentresume "B" and selectedresumeid "7", and deptList gains two
							// items.
							if(resumestatus.equals("1"))
							{
								currentresume=	resumetitle;	
								selectedresumeid=resumeid;
							}
						    final HashMap<String, String> resumedetails = new HashMap<String, String>();
							resumedetails.put("resumetitle",resumetitle);
							resumedetails.put("resumeid", resumeid);
							resumedetails.put("resumestatus",resumestatus);

							deptList.add(d);
					}
				} catch (JSONException e) {
					// A missing key or a non-array function_result stops the loop here. Entries
					// already added stay in deptList, and the fields keep the last values they
					// were given.
					e.printStackTrace();
				}
			} 
			@Override
			protected void onPreExecute() {
				Dialog = new ProgressDialog(Latest_Applyjob.this);
				Dialog.setMessage(" Loading...");
				Dialog.show();
				// Set after show, so the user cannot dismiss the spinner; only onPostExecute
				// closes it.
				Dialog.setCancelable(false);
			}

			protected void onPostExecute(String result) {
				Dialog.dismiss();
				
				// A title passed in the intent under applyresumeselected wins over the default,
				// while the default's id is still kept in selectedresumeid.
				String mutiselectresume =getIntent().getStringExtra("applyresumeselected");
				if(mutiselectresume!=null)
				{
					ResumeSelection.setText(mutiselectresume);
				}
				else{
				ResumeSelection.setText(currentresume);
					}
				
			}
		}

		/**
		 * Posts the application and shows the outcome. Its parser stores only function_result and
		 * result.
		 */
		private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>, Void, String> {

			@Override
			protected String doInBackground(Hashtable<String, String>... params) {
				String s;
				Hashtable<String, String> ht = params[0];
				String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
				// A null reply returns a string other than SUCCESS, which onPostExecute turns into
				// the error toast.
				if (json != null) {
					parseJsonString(deptList, json);					
					s = "SUCCESS";
				} else {
					s = "Invalid Company Id";
				}
				return s;
			}

			/**
			 * Only function_result and result are read here, and deptList is not touched. If
			 * parsing fails, function_result is cleared, so onPostExecute reports a failure.
			 */
			protected void parseJsonString(ArrayList<Constant> deptList, String json) {
				try {
					// Prints the raw reply to standard output before parsing.
					System.out.println(json);
					JSONObject jsonObj1 = new JSONObject(json); 
					function_result = jsonObj1.getString("function_result");
					result = jsonObj1.getString("result");
											
				} catch (JSONException e) {
					e.printStackTrace();
					function_result = null;
				}
			} 

		
			@Override
			protected void onPreExecute() {
				Dialog = new ProgressDialog(Latest_Applyjob.this);
				Dialog.setMessage(" Loading...");
				// Cancelable is left at its default here, unlike the resume task's spinner.
				Dialog.show();
			}

			protected void onPostExecute(String result) {
				// doInBackground returns this same literal, so the reference test picks the
				// success branch. A failed request, or a reply without function_result, shows an
				// error toast instead of the result dialogs.
				if(result == "SUCCESS" && function_result != null) {
					System.out.println("Success Dialog");
					
					
					// Success and send error both tell the user that they applied, under different
					// titles.
					if (function_result.equals("Success")) {
					final Dialog dialog = new Dialog(Latest_Applyjob.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("You Successfully Applied to Job");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
					       Message.setText("");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no =(Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});
					
					dialog.show();
					}
					else if (function_result.equals("send error")) {
						final Dialog dialog = new Dialog(Latest_Applyjob.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);					
						TextView tv = (TextView) dialog.findViewById(R.id.sub);
						tv.setText("JobBoard");
						
						TextView Message =(TextView) dialog.findViewById(R.id.message);			
						       Message.setText("You Successfully Applied to Job");
						
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						Button no =(Button) dialog.findViewById(R.id.cancelbutton);
						no.setVisibility(View.GONE);
						
						dialogButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
															
								dialog.cancel();
								Log.v(" ","Dialog onclick");
							}
						});
						
						dialog.show();
						}
					else {
					// Any other function_result text becomes the dialog's message as it stands.
					final Dialog dialog = new Dialog(Latest_Applyjob.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Applying Job");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
					       Message.setText(function_result);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no =(Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
						}
					});
					
					dialog.show();
					}
					
					
				}
				else {
					Toast.makeText(Latest_Applyjob.this, "Error, try again later", Toast.LENGTH_SHORT).show();
				}
				// Runs last on every path, after the result dialog or toast is shown.
				Dialog.dismiss();
			}
		}
		
		/**
		 * super is not called, so the back key leaves this screen open and the tab buttons do the
		 * navigating.
		 */
		@Override
	    public void onBackPressed() {
	        // do nothing.
	    }
}
