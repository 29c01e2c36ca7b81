/*
 * Shows the user's saved job listings, with a bottom tab bar whose targets depend on login state
 * and user group. onCreate starts a GetDeptAyncTask that sends the get_saved_listings call with
 * the user id. The task parses each entry of function_result into a Constant on a background
 * thread, then binds deptList to the list view on the UI thread. onCreate also sets static fields
 * read elsewhere: Savedjobvalue becomes 1, and Search puts it back to 0. A separate ProgressThread
 * and Handler drive a timed spinner whenever dialog id 0 is requested.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SavedJobs extends Activity {
	
	ProgressDialog progDialog;
	ProgressThread progThread;
	/**
	 * Shared endpoint; the "function" entry in the request table picks which API call runs, here
	 * get_saved_listings.
	 */
	public static final String BaseUrl =HelperHttp.SERVER + "system/miscellaneous/api?";
	/**
	 * Null until the listing request succeeds; the save button checks it before opening the delete
	 * screen.
	 */
	ResultJobsRowsearch adapter;
	/**
	 * Set to 1 when this screen is created and reset to 0 by Search's onCreate.
	 */
	public static int Savedjobvalue =0;
	Button back;
	/**
	 * Never assigned, so it stays 0, which is the one id that onCreateDialog builds the timed
	 * spinner for.
	 */
	int typeBar;
	/**
	 * Reset to 0 at the start of each listing request.
	 */
	public static int count;
	/**
	 * These statics are overwritten for each parsed entry, so after a load they hold the raw user,
	 * location and employment type text of the last entry that reached those lines.
	 */
	public static  String  user1;
	public static String Location,type;
	public String  salary;
	public Button savedjobtab,searchtab,Home,jobalerttab,settingtab,save;
	int delay = 40; // milliseconds between progress updates

	int maxBarValue = 200; // starting value of the progress countdown
	/**
	 * Spinner shown only while the listing request runs; separate from progDialog, which is the
	 * timed countdown dialog.
	 */
	private ProgressDialog Dialog ;
	private EasyTracker easyTracker = null;
	  /**
	   * Filled on the background thread by parseJsonString and handed to the adapter in
	   * onPostExecute; AsyncTask runs onPostExecute only after doInBackground returns, so the list
	   * is complete when it is bound.
	   */
	  ArrayList<Constant> deptList = new ArrayList <Constant>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.savedjobs);
		// Resets flags on other screens before the request is started.
		LatestJobDetailssearch.latestdetail =0;
		// execute() runs onPreExecute synchronously, so the loading dialog appears at once; the
		// list view is looked up only later in onPostExecute, after setContentView has run.
		executeAsyncTask();
		Savedjobvalue =1;
		
		// Replaces the process-wide default handler, so it receives uncaught exceptions from every
		// thread, including the progress and AsyncTask threads.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		easyTracker = EasyTracker.getInstance(this);
		back =(Button)findViewById(R.id.results);
		 JobAlertResultsJobs.jobalertresultvalue =0;
		
		searchtab =(Button)findViewById(R.id.searchbutton);
		
		  savedjobtab =(Button)findViewById(R.id.savedjobsbutton);
		 jobalerttab =(Button)findViewById(R.id.jobalertsbutton);
		 settingtab =(Button)findViewById(R.id.settingsbutton);
		 save =(Button)findViewById(R.id.save);
			
		 Home=(Button)findViewById(R.id.homebutton);
		 // Employers get this alert on entry, but the listing request has already been started and
		 // the rest of the screen stays usable.
		 if(Settings.group.equals("Employer")){
				final Dialog dialog = new Dialog(SavedJobs.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView text1 = (TextView) dialog.findViewById(R.id.sub);
				text1.setText("Alert!");
				TextView text = (TextView) dialog.findViewById(R.id.message);
				text.setText("This option is not available for Employer login");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);
				dialogButton1.setVisibility(View.GONE);
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						
					}
					
				});
				dialog.show();	
			
			}
		
		
			 Home.setOnClickListener(new OnClickListener(){
		        	public void onClick(View arg0) {
		        		           Intent i = new Intent(SavedJobs.this, Latestjobslist.class);
		            			 	startActivity(i);
		        		 }
		         });

		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(SavedJobs.this,
						SettingLogin.class);
				startActivity(i);

				
			}
		});
		save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the request finishes, or when it produced no listable entries, tapping
				// does nothing.
				if (adapter != null && adapter.getCount() !=0) {
					Intent i = new Intent(SavedJobs.this,
							DeleteSavedJobs.class);
					startActivity(i);
				}
				
			}
				
			
		});
			 searchtab.setBackgroundResource(R.drawable.searchgrey);
		 searchtab.setOnClickListener(new OnClickListener(){
	        	public void onClick(View arg0) {
	        		           Intent i = new Intent(SavedJobs.this, Search.class);
	            			 	startActivity(i);
	        		 }
	        	});
		 
		 
		 savedjobtab.setOnClickListener(new OnClickListener(){
	        	public void onClick(View arg0) {
	        	 
	        		 // Settings.value 1 means logged in; the group then picks the applicants
	        		 // screen for employers or the application list for everyone else.
	        		 if(Settings.value ==1) {
	        			 if(Settings.group.equals("Employer")){
	        		     Intent i = new Intent(SavedJobs.this, ViewApplicants.class);
	            			 	startActivity(i);}
	        			 else{
	        				 Intent i = new Intent(SavedJobs.this, JobseekerViewApplicantion.class);
	        				 startActivity(i); 
	        			 }
	        		 }
	        		       else { 
							// Logged-out users get an alert with its cancel button hidden; OK
							// closes it and opens the Settings login screen.
							final Dialog dialog = new Dialog(SavedJobs.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							TextView text1 = (TextView) dialog.findViewById(R.id.sub);
				text1.setText("Alert!");
				TextView text = (TextView) dialog.findViewById(R.id.message);
				text.setText("You Need to Login");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);
				dialogButton1.setVisibility(View.GONE);
				// if button is clicked, close the custom dialog and open the login screen
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						Intent it = new Intent(SavedJobs.this,Settings.class);
                 	 startActivity(it);
					}
					
				});

			dialog.show();	

	        		       }
	        	 	}
	         });
		 
		 jobalerttab.setOnClickListener(new OnClickListener(){
	        	public void onClick(View arg0) {
	        		 // Same login gate as the saved tab: employers go to invoices, every other
	        		 // group goes to resumes.
	        		 if(Settings.value ==1) { 
            		 if(Settings.group.equals("Employer")){
            			 Intent i = new Intent(SavedJobs.this, InvoiceActivity.class);
    	            	 startActivity(i);
	        		       } else{
	        			 Intent i = new Intent(SavedJobs.this, JobseekerResume.class);
		               	 startActivity(i);
	        		       }
            		 }
            		 else {
            			 final Dialog dialog = new Dialog(SavedJobs.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							TextView text1 = (TextView) dialog.findViewById(R.id.sub);
				text1.setText("Alert!");
				TextView text = (TextView) dialog.findViewById(R.id.message);
				text.setText("You Need to Login");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);
				dialogButton1.setVisibility(View.GONE);
				// if button is clicked, close the custom dialog and open the login screen
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						Intent it = new Intent(SavedJobs.this,Settings.class);
                 	 startActivity(it);
					}
					
				});

			dialog.show();	

	        		 }
	        	}
	         });
		 settingtab.setBackgroundResource(R.drawable.settingsblack);
		 settingtab.setOnClickListener(new OnClickListener(){
	        	public void onClick(View arg0) {
	        		 // Two independent checks: value 0 opens Settings, 1 opens SettingLogin, and
	        		 // any other value opens nothing.
	        		 if(Settings.value ==0) {
	             Intent i = new Intent(SavedJobs.this, Settings.class);
	 			 	startActivity(i);}
	        		 if(Settings.value ==1) {
		        		           Intent i = new Intent(SavedJobs.this, SettingLogin.class);
		            			 	startActivity(i);
		        		       }
	        	}
	         });

		// Relabels and reskins two tabs for employers; any other group, or none, keeps the
		// layout's own labels.
		if (Settings.group != null) {
			if (Settings.group.equals("Employer")) {
				TextView jobalerts = (TextView) findViewById(R.id.tv_job_lerts);
				jobalerts.setText("Invoices");
				TextView saved = (TextView) findViewById(R.id.tv_save_jobs);
				saved.setText("Applications");
				
				Button saveed = (Button) findViewById(R.id.savedjobsbutton);
				saveed.setBackgroundResource(R.drawable.applicationgrey);
				Button jobs = (Button) findViewById(R.id.jobalertsbutton);
				jobs.setBackgroundResource(R.drawable.invoicegreay);
				

			} 

		}
	}

	
	/**
	 * Builds one request table holding the API function name and the user id; Hashtable rejects
	 * null values, so Settings.userid must be set before this screen is created or put throws
	 * NullPointerException.
	 */
	private void executeAsyncTask() {
		Hashtable <String, String> ht = new Hashtable <String, String>();
		GetDeptAyncTask async =new GetDeptAyncTask();
		ht.put("function", "get_saved_listings");
		ht.put("params[user_sid]", Settings.userid);
		
		  // Wrapped in an array because AsyncTask.execute takes varargs; doInBackground reads only
		  // element 0.
		  Hashtable [] ht_array ={ht};
		
		
		async.execute(ht_array);

	}

	

	 /**
	  * Only id 0 is handled: it builds the spinner and starts a new ProgressThread that feeds the
	  * handler; any other id yields no dialog.
	  */
	 protected Dialog onCreateDialog(int id) {
	        switch(id) {
	        case 0:
	            progDialog = new ProgressDialog(this);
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
	  * Runs on the UI thread and receives each countdown value. With maxBarValue 200 and delay 40,
	  * total reaches 0 after about 200 × 40 = 8000 ms. At that point the dialog with id typeBar is
	  * dismissed and the thread is told to stop.
	  */
	 final Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
	           int total = msg.getData().getInt("total");
	           progDialog.setProgress(total);
	            if (total <= 0){
	                dismissDialog(typeBar);
	                progThread.setState(ProgressThread.DONE);
	            }
	        }
	    };
	@Override
	public void onBackPressed() {
	    //disable back button
	}	 
	
	
	/**
	 * Worker that counts total down from maxBarValue and posts each value to the UI handler until
	 * its state is set to DONE; it never touches views itself.
	 */
	private class ProgressThread extends Thread {
        
        // Class constants defining state of the thread
        final static int DONE = 0;
        final static int RUNNING = 1;
        
        Handler mHandler;
        
        // Current state of the thread
        int mState;
        int total;
        
        // Constructor with an argument that specifies Handler on main thread
        // to which messages will be sent by this thread.
        ProgressThread(Handler h) {
            mHandler = h;
        }
        
        // Counts total down from maxBarValue, sleeping delay milliseconds between
        // each decrement, and sends each value to the Handler on the UI thread,
        // which updates the progress dialog.
        public void run() {
            mState = RUNNING;   
            total = maxBarValue;
            // Loops until the handler sets DONE; the message carrying 0 is sent after 200
            // decrements, as the 201st message.
            while (mState == RUNNING) {
                // The method Thread.sleep throws an InterruptedException if Thread.interrupt() 
                // were to be issued while thread is sleeping; the exception must be caught.
                try {
                    // Control speed of update (but precision of delay not guaranteed)
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Log.e("ERROR", "Thread was Interrupted");
                }
                
                // Send message (with current value of  total as data) to Handler on UI thread
                // so that it can update the progress bar.
                Message msg = mHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("total", total); 
                msg.setData(b);
                mHandler.sendMessage(msg);
                
                total--;  // Count down
            }
        }
        
        // Set current state of thread (use state=ProgressThread.DONE to stop thread)
        public void setState(int state) {
            mState = state;
        }
    }
	
	
	/**
	 * Fetches the saved listings off the UI thread and returns a status string: SUCCESS when any
	 * response body arrives, otherwise an error text; only SUCCESS leads to the list being bound.
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>, Void, String> {

		
		@Override
		protected String doInBackground(Hashtable<String,String>... params) {
			  Hashtable <String, String> ht =params [0];
				String json=HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
				String result=null;
				// A non-null body counts as success even if parsing later fails; the list then
				// holds whatever entries were added before the failure.
				if (json  != null) {
					parseJsonString(deptList, json);
		            result = "SUCCESS";
		        }
		        else {
		            result = "Invalid Company Id";
		        }
				
				return result;
		}

		protected void parseJsonString(ArrayList<Constant> deptList,String json)
		{
		    try {
		    	// Expects a root object whose function_result array holds one object per saved
		    	// job. A missing required key or a malformed element throws JSONException, which
		    	// ends the whole loop but keeps the entries already added.
		    	JSONObject rootObject =new JSONObject(json);
			    JSONArray jArray=rootObject.getJSONArray("function_result");
		        for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject =jArray.getJSONObject(i);
		           Constant d = new   Constant() ;
		           jObject.getString("id");
		           d.Title=jObject.getString("Title");
		           // Strips digits, then punctuation: "12. Sales, Marketing" becomes ". Sales,
		           // Marketing" and then " Sales Marketing".
		           d.JobCategory=jObject.getString("JobCategory").replaceAll("\\d", "").replaceAll("\\p{P}", "");
		           d.JobDescription=jObject.getString("JobDescription");
		           d.SalaryType=jObject.getString("SalaryType");
		           d.JobRequirements=jObject.getString("JobRequirements");
		           // optString returns an empty string when the key is absent, so these three
		           // fields are optional while the getString fields are required.
		           d.Occupations =jObject.optString("Occupations");
		           d.activation_date =jObject.optString("activation_date");
		           d.EmploymentType =jObject.optString("EmploymentType");
		           d.user =jObject.getString("user");
		           System.out.println("contact" +d.user);
		           d.Location =jObject.getString("Location");
		           System.out.println("JobCategory" +d.EmploymentType);
		            System.out.println("JobCategory1" +d.JobCategory);
		        		   user1 =d.user;
		        		    Location =d.Location;
		        		  
		        		 // Entries whose user field is the literal text null are skipped and never
		        		 // listed. Otherwise user and Location are themselves JSON object strings
		        		 // and are parsed again.
		        		 if(!user1.equals("null")){
		        			 System.out.println("id" +d.id);
		        	           System.out.println("sid" +d.sid);
		        			 System.out.println("zip" +d.zipcode);
		        	           System.out.println("con" +d.country_name);
				        		  JSONObject myJsonObj = new JSONObject(user1);
				        		  JSONObject myJsonObj1 = new JSONObject(Location);
				        		   // "[]", or "" when the key is missing, means no employment type.
				        		   // Any other value must parse as a JSON object, or the rest of
				        		   // the parse is abandoned.
				        		   if(!d.EmploymentType.equals("[]") && !d.EmploymentType.equals("")){
				        		    type=d.EmploymentType;
				        		   new JSONObject(type);
				        		   d.emptype="";
				        		   }
				        			d.Email=  myJsonObj.getString("email");
				        			d.PhoneNumber=  myJsonObj.getString("PhoneNumber");
				        			d.ContactName=  myJsonObj.getString("ContactName");
				        			d.CompanyName=  myJsonObj.getString("CompanyName");
				        			// \p{C} removes control and invisible format characters from
				        			// these values.
				        			d.City=  myJsonObj1.getString("City").replaceAll("\\p{C}", "");
				        			d.State=  myJsonObj1.getString("State").replaceAll("\\p{C}", "");
				        			d.Location_Address=  myJsonObj.getString("Location_Address");
				        			d.WebSite=  myJsonObj.getString("WebSite").replaceAll("\\p{C}", "");
				        			System.out.println("test" +d.emptype);
				        			System.out.println("test" +d.emptype1);
			        	          		// The job id comes from the outer entry, while sid and the
			        	          		// address fields come from the nested user and location
			        	          		// objects.
			        	          		d.id =jObject.getString("id");
				        				 d.Job_id =jObject.getString("id");     
				        				  d.sid=  myJsonObj.getString("sid");
				        				 d.zipcode=  myJsonObj1.getString("ZipCode");
				        				 d.country_name=  myJsonObj1.getString("Country_Name");  
		          // Added only after every required nested field was read, so an entry whose parse
		          // failed partway is never listed.
		          deptList.add(d);	   
		        		 }	}        
		    }catch (JSONException e) {
		        e.printStackTrace();
		      }
		    
		    
		}
		
		
		@Override
		protected void onPreExecute() {
			// A fresh dialog is made for each request; onPostExecute dismisses it whatever the
			// result.
			Dialog = new ProgressDialog(SavedJobs.this);
			  count =0;
		     Dialog.setMessage(" Loading...");
		     Dialog.show();
		     
		}
		
		
		
		@Override
		protected void onPostExecute(String result) {
			
		if(result == "SUCCESS") {
		// Builds the row adapter over the parsed deptList, passing R.id.text1 as its resource id.
		adapter = new ResultJobsRowsearch(SavedJobs.this,
				R.id.text1, deptList);
		ListView listv = (ListView) SavedJobs.this.findViewById(R.id.mainListView);
		listv.setAdapter(adapter);
		   
		}
		 // Dismissed on both outcomes, so an unsuccessful request leaves the list empty with no
		 // message.
		 Dialog.dismiss();
	}
	}
	@Override 
	public void onStart() 
	{ 
	super.onStart();
	easyTracker.set("&cd", "Android_Saved Jobs");
	easyTracker.send(MapBuilder.createAppView().build()); 
	} 

	@Override 
	public void onStop() 
	{ 
	super.onStop();
	// Ends the tracker's session for this activity.
	EasyTracker.getInstance(this).activityStop(this);
	} 
	@Override 
	public void onResume() {
	    super.onResume();
	   
	   // onStart and onResume each send an app view under the same screen name, so a normal
	   // launch, which runs both, reports it twice.
	   easyTracker.set("&cd", "Android_Saved Jobs");
	    easyTracker.send(MapBuilder.createAppView().build());
	   
	} 
}
