/*
 * Shows one job's details, taken from static fields of LatestResultJobsRowsearch, and wires the
 * screen's buttons. The bottom tabs go to different activities depending on Settings.value and
 * Settings.group. Apply either opens the job seeker apply screen or, with no network, runs a chain
 * of dialogs that can send "APPLY" and then "YES" text messages carrying the job id. The tool
 * button saves the job through a background HTTP call. That background task stores the server's
 * function_result in the outer field result, and onPostExecute reads it back to choose between a
 * success dialog and a refusal dialog.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/* This activity is used for Latest Jobs*/

public class jobdetailofflinelatest extends Activity {
	
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Passed together with the parameter table to HelperHttp.getJSONResponseFromURL in
	 * doInBackground; the trailing '?' leaves the query string to be added from that table.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	/**
	 * result is written on the AsyncTask's background thread by parseJsonString and read in
	 * onPostExecute; only the exact lowercase value "success" counts as a saved job.
	 */
	public String result,Daily="daily";
	public Button result2,Apply,Home;
	public TextView info,Contactname,title,location,posted,salary,jobcategoery,emptype,occupation,Saltype,web,Website,location1,Location,address,phone,Email;
	WebView jobdes,jobreq;
	public static String address1,address2;
	public static String comp;
	public static double lat,lon;
	/**
	 * Static, so one set of values is shared by every instance of this activity; onCreate sets
	 * apply, applyjob and saveval back to 0 each time the screen is created.
	 */
	public static int apply=0,applyjob=0,saveval=0;
	public static String savejob;
	private PopupWindow mpopup;
	public Button btnShowPopUp,searchtab,savedjobtab,jobalerttab,settingtab;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		   super.onCreate(savedInstanceState);
		   // Must come before setContentView, because Android rejects window feature requests once
		   // content has been added.
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		   /* Setting view layout */
		   setContentView(R.layout.jobdetailssearch);

			result2 = (Button) findViewById(R.id.results);
			btnShowPopUp = (Button) findViewById(R.id.tool);
			title=(TextView) findViewById(R.id.title);
			location=(TextView) findViewById(R.id.Location);
			posted=(TextView) findViewById(R.id.post);
			salary=(TextView) findViewById(R.id.sal);
			jobcategoery=(TextView) findViewById(R.id.cat);
			emptype=(TextView) findViewById(R.id.emptype);
			// Several detail views are hidden here and again further down; only title, posted
			// date, category and the two HTML sections are filled with data.
			emptype.setVisibility(View.GONE);
			occupation=(TextView) findViewById(R.id.occu);
			jobdes=(WebView) findViewById(R.id.jobdes);
			jobreq=(WebView) findViewById(R.id.jobreq);
			location1=(TextView) findViewById(R.id.Location1);
			location1.setVisibility(View.GONE);
			Saltype=(TextView) findViewById(R.id.sal1);
			Saltype.setVisibility(View.GONE);
			Location=(TextView) findViewById(R.id.locat);
			phone=(TextView) findViewById(R.id.phone);
			address=(TextView) findViewById(R.id.address);
			Email=(TextView) findViewById(R.id.email);
			web=(TextView) findViewById(R.id.web);
			info=(TextView) findViewById(R.id.info);
			Contactname=(TextView) findViewById(R.id.contact);
			Saltype.setVisibility(View.GONE);
			salary.setVisibility(View.GONE);
			phone.setVisibility(View.GONE);
			address.setVisibility(View.GONE);
			info.setVisibility(View.GONE);
			Email.setVisibility(View.GONE);
			Contactname.setVisibility(View.GONE);
			applyjob=0;
			// Every shown value is read from static fields of LatestResultJobsRowsearch, so those
			// must be set before this activity starts.
			title.setText(LatestResultJobsRowsearch.title);
			Apply=(Button) findViewById(R.id.apply);
			apply=0;
			saveval=0;
			// Requirements and description are HTML fragments, so they go into WebViews as
			// text/html instead of TextViews.
			jobreq.loadData(LatestResultJobsRowsearch.jobreq, "text/html; charset=utf-8", "utf-8");
			jobdes.loadData(LatestResultJobsRowsearch.jobdes,"text/html; charset=utf-8", "utf-8");
			occupation.setVisibility(View.GONE);
			posted.setText(LatestResultJobsRowsearch.posteddate);
			emptype.setVisibility(View.INVISIBLE);
			location1.setVisibility(View.INVISIBLE);
			location.setVisibility(View.INVISIBLE);
			jobcategoery.setText(LatestResultJobsRowsearch.jobcat);
			searchtab=(Button) findViewById(R.id.searchbutton);
			savedjobtab=(Button) findViewById(R.id.savedjobsbutton);
			jobalerttab=(Button) findViewById(R.id.jobalertsbutton);
			settingtab=(Button) findViewById(R.id.settingsbutton);
			// The null check lets guests, who may have no group yet, skip this block; employers
			// see the four tab captions relabelled and the search tab drawn with the product icon.
			if(Settings.group!=null && Settings.group.equals("Employer")){
				TextView tab_invoice = (TextView) findViewById(R.id.tv_job_lerts);
				tab_invoice.setText("Invoices");
				TextView tab_applications = (TextView) findViewById(R.id.tv_save_jobs);
				tab_applications.setText("Applications");
				TextView tab_products = (TextView) findViewById(R.id.tv_search_jobs);
				tab_products.setText("Products");
				TextView tab_myjobs = (TextView) findViewById(R.id.tv_home);
				tab_myjobs.setText("My Jobs");
				searchtab.setBackgroundResource(R.drawable.productgrey);
			}
			Home=(Button) findViewById(R.id.homebutton);
			// When Settings.value is 1, employers go to Myjob and job seekers to Latestjobslist,
			// and any other group does nothing; when it is not 1, the latest jobs list opens.
			Home.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(Settings.value==1){
					if(Settings.group.equals("Employer")){
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Myjob.class);
					startActivity(i);
				}
					else if(Settings.group.equals("JobSeeker")){
						Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Latestjobslist.class);
						startActivity(i);
					}
				}
					else{
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Latestjobslist.class);
					startActivity(i);
					}
				}
			});
		   // Online, the target depends on flags set by other screens; the three checks are
		   // separate ifs, so with Savedjobvalue 0 and jobalertresultvalue 1 both Latestjobslist
		   // and JobAlertResultsJobs are started.
		   result2.setOnClickListener(new OnClickListener() { // Back button onClick
			
			@Override
			public void onClick(View arg0) {
				ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE );
				   NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				   if (netInfo != null)
				   { 
					   if(SavedJobs.Savedjobvalue==0){
			    	   Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Latestjobslist.class);
			    	   startActivity(i);
					   }
					if(SavedJobs.Savedjobvalue==1){ 
						 Intent i=new Intent(jobdetailofflinelatest.this,SavedJobs.class);
						 startActivity(i);
					 }
					if(JobAlertResultsJobs.jobalertresultvalue==1){ 
						 Intent i=new Intent(jobdetailofflinelatest.this,JobAlertResultsJobs.class);
						 startActivity(i);
					 }}
				   else
				   {
					   // With no active network the activity just closes and returns to whatever
					   // is below it on the stack.
					   finish();
				   }
			}
		});
		   // Taps do nothing unless Settings.value is 1; employers then reach Products, which
		   // matches the "Products" caption set in onCreate, and everyone else reaches Search.
		   searchtab.setOnClickListener(new OnClickListener() { // Search button onClick
				
				@Override
				public void onClick(View arg0) {
					if(Settings.value==1){
						if(Settings.group.equals("Employer")){
							Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Products.class);
							startActivity(i);
						}
						else{
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,Search.class);
					startActivity(i);
						}
					}
				}
			});
			// Same gate on Settings.value; the employer target fits the "Applications" caption.
			savedjobtab.setOnClickListener(new OnClickListener() { // Saved jobs button onClick
				
				@Override
				public void onClick(View arg0) {
					if(Settings.value==1){
						if(Settings.group.equals("Employer")){
							Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,ViewApplicants.class);
							startActivity(i);
						}
						else{
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,JobseekerViewApplicantion.class);
					startActivity(i);
						}
					}
				}
			});
			// Employers reach invoices, as the "Invoices" caption suggests; other logged-in users
			// reach JobseekerResume.
			jobalerttab.setOnClickListener(new OnClickListener() { //Job alerts button onClick
				
				@Override
				public void onClick(View arg0) {
					if(Settings.value==1){
						if(Settings.group.equals("Employer")){
							Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,InvoiceActivity.class);
							startActivity(i);
						}
						else{
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,JobseekerResume.class);
					startActivity(i);
						}
					}
				}
			});
			// The settings tab is not gated, so it works whether or not Settings.value is 1.
			settingtab.setOnClickListener(new OnClickListener() { //Settings button onClick
				
				@Override
				public void onClick(View arg0) {
					Intent i=new Intent(com.garvodex.jobdetailofflinelatest.this,SettingLogin.class);
					startActivity(i);
				}
			});
	    	if(Settings.group!=null && Settings.group.equals("Employer")){
	    		TextView tab_invoice = (TextView) findViewById(R.id.tv_job_lerts);
				tab_invoice.setText("Invoices");
				TextView tab_applications = (TextView) findViewById(R.id.tv_save_jobs);
				tab_applications.setText("Applications");
	    	}
		    Apply.setOnClickListener(new OnClickListener() { // Apply button onclick
		        
				@Override
				 public void onClick(View v) {
					// Cleared before any branch runs, so the apply flow that may follow always
					// starts with no resume selected.
					ResumeListing.resumeselectval=0;
				ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE );
				   NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				   if (netInfo != null)
				   { 
					   // The three checks are independent; with Settings.value 1 and a group other
					   // than JobSeeker or Employer, no branch runs and the tap does nothing.
					   if(Settings.value==1 && Settings.group.equals("JobSeeker")){
						   Intent i1=new Intent(com.garvodex.jobdetailofflinelatest.this,Job_ApplyingNow.class);
						   startActivity(i1); 
					   }
					   if(Settings.value==1 && Settings.group.equals("Employer")){
						   final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
					    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    	dialog.setContentView(R.layout.customizedalertbox);
					    	TextView subheading=(TextView) dialog.findViewById(R.id.sub);
							subheading.setText("Alert!");
					    	TextView Message =(TextView) dialog.findViewById(R.id.message);
					    	Message.setText("This option is not available for Employer login");
							Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							Button no = (Button) dialog.findViewById(R.id.cancelbutton);
							no.setVisibility(View.GONE);
							dialogButton.setOnClickListener(new OnClickListener() {
							    @Override
							    public void onClick(View v) {
							        dialog.cancel();
							        Log.v(" ", "Dialog onclick");
							    }
							});
							dialog.show();
					   }
					   // A logged-out user gets a one-button dialog whose OK both closes it and
					   // opens Settings.
					   if(Settings.value==0){
						   final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
					    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    	dialog.setContentView(R.layout.customizedalertbox);
					    	TextView subheading=(TextView) dialog.findViewById(R.id.sub);
							subheading.setText("Alert!");
					    	TextView Message =(TextView) dialog.findViewById(R.id.message);
					    	Message.setText("You Need to Login");
							Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							Button no = (Button) dialog.findViewById(R.id.cancelbutton);
							no.setVisibility(View.GONE);
							dialogButton.setOnClickListener(new OnClickListener() {
							    @Override
							    public void onClick(View v) {
							        dialog.cancel();
							        Log.v(" ", "Dialog onclick");
							        Intent it=new Intent(jobdetailofflinelatest.this,Settings.class);
							        startActivity(it);
							    }
							});
							dialog.show();
					   }
				   }
				   else
				   {
					   // Offline path: a first dialog offers SMS, a second confirms the number,
					   // and only its OK sends the message; each Cancel just closes its own
					   // dialog.
					   final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
				    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				    	dialog.setContentView(R.layout.customizedalertbox);
				    	TextView subheading=(TextView) dialog.findViewById(R.id.sub);
						subheading.setText("Network Not Available");
				    	TextView Message =(TextView) dialog.findViewById(R.id.message);
				    	Message.setText("Are sure you want to Apply this job using SMS");
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						Button no = (Button) dialog.findViewById(R.id.cancelbutton);
						no.setVisibility(View.VISIBLE);
						no.setOnClickListener (new View.OnClickListener() {  
						    @Override
						    public void onClick(View v) {
						        dialog.cancel();
						        Log.v(" ", "Dialog onclick");
						    }
						});
						dialogButton.setOnClickListener(new OnClickListener() {
						    @Override
						    public void onClick(View v) {
						        dialog.cancel();
						        Log.v(" ", "Dialog onclick");
						        // These locals shadow the outer dialog, subheading, Message and
						        // buttons, so each nested listener cancels the dialog declared
						        // nearest to it.
						        final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
							    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							    	dialog.setContentView(R.layout.customizedalertbox);
							    	TextView subheading=(TextView) dialog.findViewById(R.id.sub);
									subheading.setText("PNGJobSeek");
							    	TextView Message =(TextView) dialog.findViewById(R.id.message);
							    	Message.setText("Are you sure you want to send SMS to 16563 for Apply Job");
									Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
									Button no = (Button) dialog.findViewById(R.id.cancelbutton);
									no.setVisibility(View.VISIBLE);
									dialogButton.setOnClickListener(new OnClickListener() {
									    @Override
									    public void onClick(View v) {
									        dialog.cancel();
									        Log.v(" ", "Dialog onclick");
									        try {
								                SmsManager smsManager = SmsManager.getDefault();
								                // Sends "APPLY" followed by the job id, for example
								                // "APPLY57" for id "57". No sent or delivery intents
								                // are passed, so "SMS Sent!" only means the call
								                // returned without throwing.
								                smsManager.sendTextMessage("16563", null, "APPLY"+LatestResultJobsRowsearch.id.toString(), null, null);
								                Toast.makeText(getApplicationContext(), "SMS Sent!",
								                    Toast.LENGTH_LONG).show();
								                
								                	// The confirmation dialog shows "YES" plus the job
								                	// id; its OK sends that same text as a second SMS,
								                	// and its Cancel sends nothing.
								                	final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
										    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										    	dialog.setContentView(R.layout.customizedalertbox);
										    	TextView subheading=(TextView) dialog.findViewById(R.id.sub);
										    	 subheading.setText("Confirmation");
										    	TextView Message =(TextView) dialog.findViewById(R.id.message);
										    	 Message.setText("YES"+LatestResultJobsRowsearch.id.toString());
												Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
												Button no = (Button) dialog.findViewById(R.id.cancelbutton);
												no.setVisibility(View.VISIBLE);
												dialogButton.setOnClickListener(new OnClickListener() {
												    @Override
												    public void onClick(View v) {
												        dialog.cancel();
												        Log.v(" ", "Dialog onclick");
												        try {
											                SmsManager smsManager = SmsManager.getDefault();
											                smsManager.sendTextMessage("16563", null, "YES"+LatestResultJobsRowsearch.id.toString(), null, null);
											                Toast.makeText(getApplicationContext(), "SMS Sent!",
											                    Toast.LENGTH_LONG).show();
												        } catch (Exception e) {
											                // Failure of the second SMS is reported with its own
											                // toast and does not affect the first message, which
											                // has already gone.
											                Toast.makeText(getApplicationContext(),
											                    "SMS faild, please try again later!",
											                    Toast.LENGTH_LONG).show();
											                e.printStackTrace();
											            }
												    }
												});
												no.setOnClickListener(new OnClickListener() {
												    @Override
												    public void onClick(View v) {
												        dialog.cancel();
												        Log.v(" ", "Dialog onclick");
												    }
												});
												dialog.show();   
									        } catch (Exception e) {
								                Toast.makeText(getApplicationContext(),
								                    "SMS faild, please try again later!",
								                    Toast.LENGTH_LONG).show();
								                e.printStackTrace();
								            }
									        
									        }
									    
									});
									no.setOnClickListener(new OnClickListener() {
									    @Override
									    public void onClick(View v) {
									        dialog.cancel();
									        Log.v(" ", "Dialog onclick");
									    }
									});
									dialog.show();
						    }
						});
						dialog.show();
				   } 
		    }
		});
		    // Saving needs the server, so the task only starts when an active network is reported;
		    // otherwise a short toast is shown.
		    btnShowPopUp.setOnClickListener (new View.OnClickListener() {  
			    @Override
			    public void onClick(View arg0) {
			    	ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE );
					   NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			    	if (netInfo != null)
			    	{ 
			    		executeAsyncTask();
			    	}
			    	else
			    	{ Toast.makeText(jobdetailofflinelatest.this, "No internet connection", Toast.LENGTH_SHORT).show();
			    	}
			    	   
			
		    }});
		 	}

			/**
			 * Overridden with an empty body so the hardware back key does nothing; the results
			 * button is the way out of this screen.
			 */
			@Override
			public void onBackPressed(){
				// Back key is ignored on this screen
			}
			/**
			 * Builds the save_listing request from the user id in Settings and the current job id;
			 * Hashtable refuses null values, so a null Settings.userid or job id throws
			 * NullPointerException before the task starts.
			 */
			private void executeAsyncTask() {
			 Hashtable<String, String> ht = new Hashtable<String,String>();
			  GetDeptAyncTask async=new GetDeptAyncTask();
			  ht.put("function", "save_listing");
			  ht.put("params[user_sid]", Settings.userid);
			  ht.put("params[listing_type]", "Job");
			  ht.put("params[listing_sid]", LatestResultJobsRowsearch.id);
			  // Java cannot create an array of a generic type directly, so a raw Hashtable array
			  // is cast, with the unchecked warning suppressed, to fit AsyncTask's varargs
			  // execute.
			  @SuppressWarnings("unchecked")
				Hashtable<String, String>[] ht_array = (Hashtable<String, String>[]) new Hashtable[1];
				ht_array[0] = ht;
				 async.execute(ht_array);
		}
			/**
			 * Runs the save request off the UI thread and reports the outcome through
			 * onPostExecute on the UI thread.
			 */
			private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
				@Override
				protected String doInBackground(Hashtable<String, String>... params) {
					// Only the first table is read; executeAsyncTask always passes exactly one.
					Hashtable<String, String> ht = params[0];
					String jsonStr = null;
					jsonStr = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
					String responseMsg = null;	
					// A null body gives "Invalid Company Id", which onPostExecute ignores because
					// it only acts on "SUCCESS", so no dialog appears after a failed request.
					if(jsonStr!=null)
					{          
						//Parse json data
						parseJsonString(deptList,jsonStr);	 
						// "SUCCESS" means only that a body came back; whether the job was saved is
						// decided later from the parsed result field.
						responseMsg = "SUCCESS";
					}
					else {
						//Error Message
						responseMsg = "Invalid Company Id";
					}
					return responseMsg;
				}
				/**
				 * Reads function_result into the outer result field. If the body is not JSON or
				 * has no such key, the JSONException is printed and result keeps its earlier
				 * value, which is null on the first attempt, so onPostExecute then shows the
				 * refusal dialog.
				 */
				protected void parseJsonString(ArrayList<Constant> deptList,
						String jsonStr) {
						try {
						JSONObject jsonObj1 = new JSONObject(jsonStr);
						result= jsonObj1.getString("function_result");
						System.out.println("aa"+result);
						}
						catch (JSONException e) {
						e.printStackTrace();
						}
						}
			/**
			 * Shows whether the job was saved
			 */
			@Override
			protected void onPostExecute(String result) {
				// Compares by reference; it matches because doInBackground returns this same
				// string literal, which Java interns, so a non-literal status string would not
				// match here.
				if(result=="SUCCESS"){
					// Example: a body of {"function_result":"success"} leads here, while "Success"
					// or any other value, or null, goes to the refusal dialog below.
					if("success".equals(jobdetailofflinelatest.this.result)){ // Showing success message
						System.out.println("Success Dialog");	
			           	final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
			    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    		dialog.setContentView(R.layout.customizedalertbox);
			    		TextView subheading=(TextView) dialog.findViewById(R.id.sub);
			    		subheading.setText("Success");
			    		TextView Message =(TextView) dialog.findViewById(R.id.message);
						Message.setText("Job successfully saved");
			    		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			    		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
			    		no.setVisibility(View.GONE);
			    		dialogButton.setOnClickListener(new OnClickListener() {
			    		    @Override
			    		    public void onClick(View v) {
			    		        dialog.cancel();
			    		        Log.v(" ", "Dialog onclick");
			    		    }
			    		});
			    		dialog.show();
					}
					else{ //Showing failure message
						// Covers every function_result other than "success", including a null left
						// by a failed parse.
						final Dialog dialog = new Dialog(jobdetailofflinelatest.this);
			    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    		dialog.setContentView(R.layout.customizedalertbox);
			    		TextView subheading=(TextView) dialog.findViewById(R.id.sub);
			    		subheading.setText("Alert!");
			    		TextView Message =(TextView) dialog.findViewById(R.id.message);
			    		Message.setText("You are not allowed to save Job");
			    		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			    		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
			    		no.setVisibility(View.GONE);
			    		dialogButton.setOnClickListener(new OnClickListener() {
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
}
