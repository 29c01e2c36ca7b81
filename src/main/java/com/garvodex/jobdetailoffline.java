/*
 * Shows one job's details from the static fields of ResultJobsRowsearch, and lets the user leave
 * by a bottom tab bar, apply for the job, or save it. The tab labels and targets depend on two
 * static settings: Settings.value (1 means logged in) and Settings.group ("Employer" or
 * "JobSeeker"). Apply takes one of two routes. With a network it opens the applying screen or
 * shows an alert. Without one it runs a chain of dialogs that sends "APPLY" and then "YES" text
 * messages carrying the job id. Save sends a save_listing request through a background task, which
 * stores the server's function_result in the shared field result; the UI thread reads that field
 * to pick a success or refusal dialog.
 */
package com.garvodex;

import android.annotation.SuppressLint;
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

public class jobdetailoffline extends Activity {


	
	public String Daily = "daily";
	public Button searchtab,savedjobtab,jobalerttab,settingtab,Home;
	private PopupWindow mpopup;
ArrayList<Constant> deptList = new ArrayList<Constant>();
	public TextView title,Location,posted,salary,jobcategoery,emptype,occupation,location1,
	location,phone,address,Email,web,info,Saltype,Contactname;
	public Button result2;
	WebView jobdes,jobreq;
	public Button Apply;
	public Button btnShowPopUp;
	/**
	 * Written by the background task's parseJsonString and read in onPostExecute: it holds the
	 * reply's function_result string, or null when the reply did not parse.
	 */
	public String result;
	public static double lon,lat;
	public static String address1,address2,comp;
	/**
	 * Static, so every instance of this screen shares these values; onCreate sets apply, applyjob
	 * and saveval back to 0 each time the screen is created.
	 */
	public static int apply=0,applyjob=0,saveval = 0;
	public static String savejob;
	/**
	 * Passed to HelperHttp.getJSONResponseFromURL together with the parameter table that
	 * executeAsyncTask builds.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jobdetailssearch);
		result2  = (Button)findViewById(R.id.results);
		btnShowPopUp = (Button) findViewById(R.id.tool);
		title = (TextView)findViewById(R.id.title);
		location = (TextView)findViewById(R.id.Location);
		posted = (TextView)findViewById(R.id.post);
		salary = (TextView)findViewById(R.id.sal);
		jobcategoery = (TextView)findViewById(R.id.cat);
		emptype = (TextView)findViewById(R.id.emptype);
		occupation = (TextView)findViewById(R.id.occu);
		jobdes = (WebView)findViewById(R.id.jobdes);
		jobreq = (WebView)findViewById(R.id.jobreq);
		location1 = (TextView)findViewById(R.id.Location1);
		// GONE frees the view's space; INVISIBLE keeps it.
		location1.setVisibility(View.GONE);
		Saltype = (TextView)findViewById(R.id.sal1);
		Saltype.setVisibility(View.GONE);
		
		Location = (TextView)findViewById(R.id.locat);
		phone = (TextView)findViewById(R.id.phone);
		address = (TextView)findViewById(R.id.address);
		Email = (TextView)findViewById(R.id.email);
		web = (TextView)findViewById(R.id.web);
		info = (TextView)findViewById(R.id.info);
		Contactname = (TextView)findViewById(R.id.contact);
		Saltype.setVisibility(View.GONE);
		salary.setVisibility(View.GONE);
		phone.setVisibility(View.GONE);
		address.setVisibility(View.GONE);
		info.setVisibility(View.GONE);
		Email.setVisibility(View.GONE);
		Contactname.setVisibility(View.GONE);
	
		// Reset before the screen is filled, so values left by an earlier instance do not carry
		// over.
		applyjob = 0;
		// All displayed job data is read from ResultJobsRowsearch's static fields at creation
		// time; if they change later, this screen does not update.
		title.setText(ResultJobsRowsearch.title);
		Location.setText("");
		
			web.setText("");
			
			Apply = (Button)findViewById(R.id.apply);
			apply=0;
			saveval = 0;
			// The HTML string is handed over as-is with UTF-8 encoding. With a null base URL the
			// WebView uses a blank page as the base, so relative links inside the markup have
			// nothing to resolve against.
			jobreq.loadDataWithBaseURL(null,ResultJobsRowsearch.jobreq,"text/html; charset=utf-8","utf-8",null);
			jobdes.loadDataWithBaseURL(null,ResultJobsRowsearch.jobdes,"text/html; charset=utf-8","utf-8",null);
			
			
		occupation.setVisibility(View.GONE);
		
		posted.setText(ResultJobsRowsearch.posteddate);
		emptype.setVisibility(View.GONE);
		// From here on location1 and location still take up layout space while hidden, because
		// INVISIBLE replaces the GONE set earlier.
		location1.setVisibility(View.INVISIBLE);
		location.setVisibility(View.INVISIBLE);
		
		
		
		jobcategoery.setText(ResultJobsRowsearch.jobcat);
		searchtab = (Button)findViewById(R.id.searchbutton);
		savedjobtab = (Button)findViewById(R.id.savedjobsbutton);

		jobalerttab = (Button)findViewById(R.id.jobalertsbutton);


		settingtab = (Button)findViewById(R.id.settingsbutton);
		// Employer accounts relabel the bottom tabs as Invoices, Applications, Products and My
		// Jobs, and the search tab gets the product icon; the click handlers below send Employers
		// to the matching screens.
		if(Settings.group!=null){
			
		    
			if(Settings.group.equals("Employer")){
				
				TextView a1 = (TextView)findViewById(R.id.tv_job_lerts);
				a1.setText("Invoices");
				TextView s1 = (TextView)findViewById(R.id.tv_save_jobs);
				s1.setText("Applications");
				TextView p1 = (TextView)findViewById(R.id.tv_search_jobs);
				p1.setText("Products");
				TextView m1 = (TextView)findViewById(R.id.tv_home);
				m1.setText("My Jobs");
				
				searchtab.setBackgroundResource(R.drawable.productgrey);
			}
		}
		Home = (Button)findViewById(R.id.homebutton);
		// A logged-in user goes to a home that depends on group; a logged-out user always gets
		// Latestjobslist. If the user is logged in and the group is neither "Employer" nor
		// "JobSeeker", the tap does nothing.
		Home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					if(Settings.value==1){
					
						if(Settings.group.equals("Employer")){
							
							Intent i = new Intent(jobdetailoffline.this,Myjob.class);
							startActivity(i);
						}else if(Settings.group.equals("JobSeeker")){
						Intent i = new Intent(jobdetailoffline.this,Latestjobslist.class);
							startActivity(i);
					}
					}else{
						Intent i = new Intent(jobdetailoffline.this,Latestjobslist.class);
							startActivity(i);
					}
					}
			});
		// Online, the three checks are independent, so more than one screen can start. For
		// example, Savedjobvalue 0 and jobalertresultvalue 1 start ResultJobssearch and then
		// JobAlertResultsJobs, and the second ends on top. Offline, finish returns to whatever
		// activity lies below this one.
		result2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);	
			    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				   
				if (netInfo != null)
				{
					if(SavedJobs.Savedjobvalue==0){
						Intent i = new Intent(jobdetailoffline.this,ResultJobssearch.class);
						startActivity(i);
					}
					if(SavedJobs.Savedjobvalue==1){
						Intent i = new Intent(jobdetailoffline.this,SavedJobs.class);
						startActivity(i);
					}
					if(JobAlertResultsJobs.jobalertresultvalue==1){
					Intent i = new Intent(jobdetailoffline.this,JobAlertResultsJobs.class);
					startActivity(i);}
					
				}else{
					finish();
				}
				}
			});
		// Acts only when logged in; a logged-out tap does nothing. The Employer route matches the
		// Products label set in onCreate.
		searchtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Settings.value==1){
					
					if(Settings.group.equals("Employer")){
						Intent i = new Intent(jobdetailoffline.this,Products.class);
						startActivity(i);
					}else{
				Intent i = new Intent(jobdetailoffline.this,Search.class);
				startActivity(i);}
				}
				}
			});
		// Acts only when logged in. Employers open ViewApplicants and any other group opens
		// JobseekerViewApplicantion.
		savedjobtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Settings.value==1){
					
					if(Settings.group.equals("Employer")){
					Intent i = new Intent(jobdetailoffline.this,ViewApplicants.class);
					startActivity(i);}else{
					Intent i = new Intent(jobdetailoffline.this,JobseekerViewApplicantion.class);
					startActivity(i);}
				}
				}
			});
		// Acts only when logged in. Employers open invoices and any other group opens
		// JobseekerResume.
		jobalerttab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(Settings.value==1){
				if(Settings.group.equals("Employer")){
					Intent i = new Intent(jobdetailoffline.this,InvoiceActivity.class);
					startActivity(i);}else{
				Intent i = new Intent(jobdetailoffline.this,JobseekerResume.class);
				startActivity(i);}
				}
				}
			});
		// The settings tab opens SettingLogin whether or not the user is logged in.
		settingtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(jobdetailoffline.this,SettingLogin.class);
				startActivity(i);
				}
			});
		if(Settings.group!=null){
			
		    
			if(Settings.group.equals("Employer")){
				
				TextView a2 = (TextView)findViewById(R.id.tv_job_lerts);
				a2.setText("Invoices");
				
				TextView s2 = (TextView)findViewById(R.id.tv_save_jobs);
				s2.setText("Applications");
			}
		}	Apply.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {

				// Cleared on every tap, before any branch runs, so it is zero even when the tap
				// ends in an alert dialog.
				ResumeListing.resumeselectval = 0;
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);	
			    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			   
				// The three online checks are separate ifs. A Settings.value other than 0 or 1, or
				// a logged-in group other than the two named, shows nothing at all.
				if (netInfo != null)
				{
				if(Settings.value==1 && Settings.group.equals("JobSeeker")){
				
			
					Intent i1 = new Intent(jobdetailoffline.this,Job_ApplyingNow.class);
					
					startActivity(i1);
				
			
					
				}
				
				
				if(Settings.value==1 && Settings.group.equals("Employer")){
					// Each alert reuses the customizedalertbox layout; hiding the cancel button
					// leaves a single OK button.
					final Dialog dialog = new Dialog(jobdetailoffline.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					// set the custom dialog components - text and buttons
					TextView sub = (TextView)dialog.findViewById(R.id.sub);
					    sub.setText("Alert!");
					    
					TextView text = (TextView) dialog.findViewById(R.id.message);
					
					String sStr = "This option is not available for Employer login";
					text.setText(sStr);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

		            Button no = (Button)dialog.findViewById(R.id.cancelbutton);
		            no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");}}
						});
					dialog.show();
				
				}
				// The logged-out prompt's OK button also opens the Settings screen so the user can
				// log in.
				if(Settings.value==0){
					final Dialog dialog = new Dialog(jobdetailoffline.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					// set the custom dialog components - text and buttons
					TextView sub = (TextView)dialog.findViewById(R.id.sub);
					    sub.setText("Alert!");
					    
					TextView text = (TextView) dialog.findViewById(R.id.message);
					
					String sStr = "You Need to Login";
					text.setText(sStr);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

		            Button no = (Button)dialog.findViewById(R.id.cancelbutton);
		            no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog and open the login screen
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(jobdetailoffline.this,Settings.class);
							startActivity(it);}}
						});
					dialog.show();
				}
				}else{
					// The offline route confirms twice before anything is sent. First it asks
					// whether to apply by SMS. Next it names the number and sends the APPLY
					// message. Then it shows the follow-up text and sends the YES message only if
					// the user presses OK.
					final Dialog dialog = new Dialog(jobdetailoffline.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					// set the custom dialog components - text and buttons
					TextView sub = (TextView)dialog.findViewById(R.id.sub);
					    sub.setText("Network Not Available");
					    
					TextView text = (TextView) dialog.findViewById(R.id.message);
					
					String sStr = "Are sure you want to Apply this job using SMS";
					text.setText(sStr);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

		            Button no = (Button)dialog.findViewById(R.id.cancelbutton);
		            no.setVisibility(View.VISIBLE);
					no.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
}						}
							});
					// if button is clicked, close the custom dialog and ask to confirm the SMS
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							// The first dialog is cancelled before this one is built, so only one
							// dialog is on screen at a time.
							final Dialog dialog1 = new Dialog(jobdetailoffline.this);
							dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog1.setContentView(R.layout.customizedalertbox);

							// set the custom dialog components - text and buttons
							TextView sub = (TextView)dialog1.findViewById(R.id.sub);
							    sub.setText("PNGJobSeek");
							    
							TextView text = (TextView) dialog1.findViewById(R.id.message);
							
							String sStr = "Are you sure you want to send SMS to 55501 for Apply Job";
							text.setText(sStr);
							
							Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);

				            Button no = (Button)dialog1.findViewById(R.id.cancelbutton);
				            no.setVisibility(View.VISIBLE);
							// if button is clicked, close the custom dialog and send the apply SMS
							dialogButton.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
			{
									dialog1.cancel();
									Log.v(" ", "Dialog onclick");
									
									// Null sent and delivery intents mean no delivery report comes
									// back. "SMS Sent!" only shows that sendTextMessage did not
									// throw.
									try {  
					                   SmsManager smsManager = SmsManager.getDefault();  
					                   // The body is "APPLY" joined directly to the job id; an id
					                   // of "123" gives "APPLY123".
					                   smsManager.sendTextMessage("55501", null, 
					                	"APPLY"+	ResultJobsRowsearch.id.toString(), null, null);  
					                   
					                   Toast.makeText(getApplicationContext(), "SMS Sent!",  
					                   Toast.LENGTH_LONG).show();  final Dialog dialog2 = new Dialog(jobdetailoffline.this);
					                   dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					   				dialog2.setContentView(R.layout.customizedalertbox);

					   				// set the custom dialog components - text and buttons
					   				TextView sub = (TextView)dialog2.findViewById(R.id.sub);
					   				    sub.setText("Confirmation");
					   				    
					   				TextView text11 = (TextView) dialog2.findViewById(R.id.message);
					   				
					   				// Shows the user the exact follow-up body, such as "YES123"
					   				// for id "123", before it is sent.
					   				String sStr = "YES"+ResultJobsRowsearch.id.toString();
					   				text11.setText(sStr);
					   				
					   				Button dialogButton = (Button) dialog2.findViewById(R.id.okbutton);

					   	            Button no2 = (Button)dialog2.findViewById(R.id.cancelbutton);
					   	            no2.setVisibility(View.VISIBLE);
					   				// if button is clicked, close the custom dialog and send the confirmation SMS
					   				dialogButton.setOnClickListener(new OnClickListener() {

					   					@Override
					   					public void onClick(View v) {
					   {
					   							dialog2.cancel();
					   							Log.v(" ", "Dialog onclick");
												// The second message is sent only from this OK
												// button; pressing cancel in dialog2 leaves only the
												// APPLY message sent.
												try {  
								                   SmsManager smsManager = SmsManager.getDefault();  
								                   smsManager.sendTextMessage("55501", null, 
								                		"YES"+	ResultJobsRowsearch.id.toString(), null, null);  
								                   
								                   Toast.makeText(getApplicationContext(), "SMS Sent!",  
								                   Toast.LENGTH_LONG).show();  
								              	}  
								              	catch (Exception e) {  
								                  Toast.makeText(getApplicationContext(),  
								                  "SMS faild, please try again later!",  
								                  Toast.LENGTH_LONG).show();  
								                  e.printStackTrace();  
								              }  	}}
					   						});
									   	            no2.setOnClickListener(new OnClickListener() {

									   					@Override
									   					public void onClick(View v) {
									   {
									   							dialog2.cancel();
									   							Log.v(" ", "Dialog onclick");
									   					}		}
									   						});
					                   dialog2.show();                     
					              	}  
					              	catch (Exception e) {  
					                  Toast.makeText(getApplicationContext(),  
					                  "SMS faild, please try again later!",  
					                  Toast.LENGTH_LONG).show();  
					                  e.printStackTrace();  
					              }  
									
									}}
								});
				            no.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
			{
									dialog1.cancel();
									Log.v(" ", "Dialog onclick");
							}		}
								});
			            // Shown after dialog was cancelled; its own cancel button dismisses it and
			            // sends nothing.
			            dialog1.show(); }}
						});
					
					
					dialog.show();}
					
		        }
		});
		// Saving needs both a connection and a login; each missing condition gets its own short
		// toast and no request is made.
		btnShowPopUp.setOnClickListener(new OnClickListener() {
													@Override
			public void onClick(View arg0) {
													
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);	
			    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			   
				if (netInfo != null)
				{
					// Saving needs a connection and a login; there is no SMS fallback for this action.
					if(Settings.value==1){
					executeAsyncTask();
					}else{
						Toast.makeText(jobdetailoffline.this, "You Need to Login", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(jobdetailoffline.this, "No internet connection", Toast.LENGTH_SHORT).show();
				}
			}												
													
												});
	}
	/**
	 * Hashtable rejects null keys and values. If Settings.userid or ResultJobsRowsearch.id is
	 * null, put throws NullPointerException here, before the task starts.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		
		ht.put("function","save_listing");
		ht.put("params[user_sid]",Settings.userid);
		ht.put("params[listing_type]", "Job");
		ht.put("params[listing_sid]",ResultJobsRowsearch.id);
		
		// Java cannot create an array of a generic type, so a raw Hashtable array is used with the
		// warning suppressed; doInBackground reads only element 0.
		@SuppressWarnings("unchecked")
		Hashtable<String, String>[] ht_array = new Hashtable[]{ht};
		async.execute(ht_array);
	}
	@Override
	public void onBackPressed() {
	    // back navigation is disabled on this screen
		
	}
	 /**
	  * doInBackground runs on a worker thread and does the request and parsing; onPostExecute runs
	  * on the UI thread and shows the dialog. AsyncTask makes writes done in doInBackground, such
	  * as to result, visible in onPostExecute.
	  */
	 private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
		 
		 @Override
		protected String doInBackground(Hashtable<String, String>... params) {

			Hashtable<String, String> ht = params[0];

			// A null response means no usable reply. The returned message then fails the "SUCCESS"
			// check in onPostExecute, so the user sees no dialog.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if(json!=null){
				parseJsonString(deptList, json);
				return "SUCCESS";
			}else{
				return "Invalid Company Id";
			}
		}
		 	 /**
		 	  * Reads only the "function_result" string from the reply. Bad JSON or a missing key
		 	  * throws JSONException, and result is set to null instead of keeping a value from an
		 	  * earlier save.
		 	  */
		 	 protected void parseJsonString(ArrayList<Constant> departmentList, String json)
		 	 {
					try {
						JSONObject jsonObj1 = new JSONObject(json);
					    result = jsonObj1.getString("function_result");
					    System.out.println("aa"+result);
			
					} catch (JSONException e) {
						e.printStackTrace();
						result = null;
					}
					 
				
		 	 }
		         
		@Override
		protected void onPostExecute(String result1) {
			
			// This compares references. It matches because doInBackground returns this same
			// literal, and Java interns string literals. A reply that did not parse leaves result
			// null and, like no reply, shows no dialog.
			if(result1== "SUCCESS" && result != null){
				// Only the exact lowercase "success" counts; any other string, for example "error"
				// or "Success", shows the refusal dialog.
				if(result.equals("success")){
					System.out.println("Success Dialog");
					final Dialog dialog = new Dialog(jobdetailoffline.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					// set the custom dialog components - text and buttons
					TextView sub = (TextView)dialog.findViewById(R.id.sub);
					    sub.setText("Success");
					    
					TextView text = (TextView) dialog.findViewById(R.id.message);
					
					String sStr = "Job successfully saved";
					text.setText(sStr);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

		            Button no = (Button)dialog.findViewById(R.id.cancelbutton);
		            no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
}						}
							});
				
					dialog.show();
					
				}else{

					// Reached when the server answered with a parsable reply whose function_result
					// is anything but "success".
					final Dialog dialog = new Dialog(jobdetailoffline.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					// set the custom dialog components - text and buttons
					TextView sub = (TextView)dialog.findViewById(R.id.sub);
					    sub.setText("Alert!");
					    
					TextView text = (TextView) dialog.findViewById(R.id.message);
					
					String sStr = "You are not allowed to save Job";
					text.setText(sStr);
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

		            Button no = (Button)dialog.findViewById(R.id.cancelbutton);
		            no.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
{
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
}						}
							});
				
					dialog.show();
				}
				
			}
		}
			

	}

}
