/*
 * Shows one job's details, read from static fields of ResultJobsRowsearch, and wires up the bottom
 * tab bar, the Apply button and a popup of job actions. Most handlers branch on Settings.value and
 * Settings.group. At 0 they show a "You Need to Login" dialog that leads to Settings; at 1 they
 * pick an Employer or a JobSeeker screen. Static flags such as det, detail, pageno, apply and
 * saveval are set here, and SavedJobs.Savedjobvalue decides which tab icons change and where the
 * results button returns. Saving a job sends a save_listing request through HelperHttp on a
 * GetDeptAyncTask and reports the reply in a dialog; with no network, Apply offers an SMS flow
 * instead.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

public class JobDetailssearch extends Activity 
{
	/**
	 * Every save request goes here; executeAsyncTask supplies the parameters as a Hashtable, which
	 * doInBackground passes to HelperHttp together with this address.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	public TextView posted,occupation,jobcategoery,salary,emptype,location,title,location1,phone,Contactname,Email,address,web,Saltype,info,Location,Website;
	WebView jobdes,jobreq;
	public String Daily = "daily";
	public Button btnShowPopUp,Apply,Home,searchtab,savedjobtab,jobalerttab,settingtab,result2;
	private PopupWindow mpopup;
	public static double lon,lat;
	/**
	 * Hold the URL-encoded state, city and address after the View On Map button runs; being
	 * static, they keep those values after the popup closes and after this activity is gone.
	 */
	public static  String address1,address2,comp;
	/**
	 * Static flags shared across instances. onCreate sets det to 1 and resets apply, applyjob and
	 * saveval to 0 on every creation; saveval becomes 1 when the user accepts a login prompt
	 * raised from a save action.
	 */
	public static int det=0,apply=0,applyjob=0,saveval = 0;
	/**
	 * pageno copies ResultJobssearch.current_page when this screen is created, so the results page
	 * that was in view when the job was opened is kept.
	 */
	public static int detail = 0,pageno;
	/**
	 * Title of the job the user last tried to save; it is set before the role checks run, so it
	 * changes even when the save is refused.
	 */
	public static String savejob;
	/**
	 * Written by parseJsonString on the worker thread and read by onPostExecute on the UI thread;
	 * null means the reply could not be parsed.
	 */
	public String result; 
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Fills every view from the static fields of ResultJobsRowsearch and then attaches the click
	 * handlers. Nothing is fetched from the network here, so those fields must already hold the
	 * selected job before this activity starts.
	 */
	@Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    // The no-title feature must be requested before setContentView; requesting it afterwards
	    // makes the platform throw an AndroidRuntimeException.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.jobdetailssearch);
	    result2=(Button)findViewById(R.id.results);
	    btnShowPopUp = (Button)findViewById(R.id.tool);
	    title=(TextView)findViewById(R.id.title);
        location=(TextView)findViewById(R.id.Location);
        posted=(TextView)findViewById(R.id.post);
        salary=(TextView)findViewById(R.id.sal);
        jobcategoery=(TextView)findViewById(R.id.cat);
        emptype=(TextView)findViewById(R.id.emptype);
        occupation=(TextView)findViewById(R.id.occu);
        jobdes=(WebView)findViewById(R.id.jobdes);
        jobreq=(WebView)findViewById(R.id.jobreq);
        TextView l1=(TextView)findViewById(R.id.sal2);
        TextView l2=(TextView)findViewById(R.id.empt);
        // det and detail are set to 1 each time the details screen is created.
        det=1;
        detail=1;
        pageno=ResultJobssearch.current_page;
        location1=(TextView)findViewById(R.id.Location1);
        Saltype=(TextView)findViewById(R.id.sal1);
        Location=(TextView)findViewById(R.id.locat);
        phone=(TextView)findViewById(R.id.phone);
        address=(TextView)findViewById(R.id.address);
        Email=(TextView)findViewById(R.id.email);
        web=(TextView)findViewById(R.id.web);
        info=(TextView)findViewById(R.id.info);
        Contactname=(TextView)findViewById(R.id.contact);
        TextView jobid=(TextView)findViewById(R.id.jobid1);
        // The same job id is used again in the save request parameters and in both SMS bodies.
        jobid.setText(ResultJobsRowsearch.id);
        // An empty salary type hides the empt label and both salary views. saltyp must be
        // non-null, because equals is called on it directly.
        if(ResultJobsRowsearch.saltyp.equals(""))
        {
        	 l2.setVisibility(View.GONE);
	        Saltype.setVisibility(View.GONE);
	        salary.setVisibility(View.GONE);
        }
        else
        {
        Saltype.setText(ResultJobsRowsearch.saltyp);
        salary.setText(ResultJobsRowsearch.salary);
        }
        phone.setText(ResultJobsRowsearch.phone);
        address.setText(ResultJobsRowsearch.Address);
        info.setText(ResultJobsRowsearch.comapny);
        Email.setText(ResultJobsRowsearch.Email);
        Contactname.setText(ResultJobsRowsearch.Contact);
        applyjob=0;
      	    title.setText(ResultJobsRowsearch.title);
      	    // The charset is given in the MIME type so non-ASCII job text renders as UTF-8. The
      	    // same applies to jobreq below. loadDataWithBaseURL takes the HTML as it is; loadData
      	    // would read a '%' or '#' in it as URL encoding.
      	    jobdes.loadDataWithBaseURL(null, ResultJobsRowsearch.jobdes, "text/html; charset=utf-8", "utf-8", null);
            // The city is shown twice: in Location here and in location1 further down.
            Location.setText(ResultJobsRowsearch.city);
        web.setText(ResultJobsRowsearch.website);
        Apply=(Button)findViewById(R.id.apply);
        // apply and saveval go back to 0 on each creation, so a 1 left from an earlier visit does
        // not carry into this one.
        apply=0;
        saveval = 0;
        jobreq.loadDataWithBaseURL(null, ResultJobsRowsearch.jobreq, "text/html; charset=utf-8", "utf-8", null);
        // Html.fromHtml turns the occupation markup into styled text, so tags are rendered rather
        // than shown literally.
        occupation.setText(Html.fromHtml(ResultJobsRowsearch.Occupation));
        posted.setText(ResultJobsRowsearch.posteddate);
        // The employment type label (sal2) and its value are always hidden on this screen.
        l1.setVisibility(View.GONE); 
        emptype.setVisibility(View.GONE);
        // Lets the occupation view scroll its text when the text is taller than the view.
        occupation.setMovementMethod(new ScrollingMovementMethod()); 
        location1.setText(ResultJobsRowsearch.city);
        // The state is shown with a trailing comma, followed on screen by the city in location1.
        location.setText(ResultJobsRowsearch.State +","); 
        removeHtml(ResultJobsRowsearch.jobcat);
        // The category markup is rendered as styled text, the same way as the occupation.
        jobcategoery.setText(Html.fromHtml(ResultJobsRowsearch.jobcat));  
        searchtab=(Button)findViewById(R.id.searchbutton);
        savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
        jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
        settingtab=(Button)findViewById(R.id.settingsbutton);
        // Tab icons: coming from saved jobs greys the search tab. Otherwise, a logged-in Employer
        // gets the Products icon and label with the settings icon black, and a logged-in JobSeeker
        // gets the black search icon. With Settings.value other than 1, the icon from the layout
        // stays.
        if(SavedJobs.Savedjobvalue==1)
        {
        	searchtab.setBackgroundResource(R.drawable.searchgrey);
        	 
        }
        else
        {
        	if(Settings.value == 1){
        		// With Settings.value at 1, Settings.group must be non-null here, since equals is
        		// called on it without the null test used below.
        		if(Settings.group.equals("Employer")){
	        		searchtab.setBackgroundResource(R.drawable.productgrey);
	        		 settingtab.setBackgroundResource(R.drawable.settingsblack);
	        		 TextView jobs = (TextView)findViewById(R.id.tv_search_jobs);
	        		 jobs.setText("Products");
	        		 
	        		 TextView myJobs = (TextView)findViewById(R.id.tv_home);
	        		 myJobs.setText("My Jobs");
	        	}else{
	        		searchtab.setBackgroundResource(R.drawable.searchblacks);
	        	}
	        }
        }
	       // Relabels the tabs for an Employer group whatever Settings.value is: job alerts
	       // becomes Invoices with a swapped icon, saved jobs becomes Applications, and home
	       // becomes My Jobs.
	       if(Settings.group!=null&&Settings.group.equals("Employer")){
	        	
	        	TextView invoice = (TextView)findViewById(R.id.tv_job_lerts);
	       		 invoice.setText("Invoices");
	       		 
	       		 TextView applications = (TextView)findViewById(R.id.tv_save_jobs);
	       		 applications.setText("Applications");
	        	
	        	TextView myJobs = (TextView)findViewById(R.id.tv_home);
	       		 myJobs.setText("My Jobs");
	       		 
	       		Button jobAlerts = (Button)findViewById(R.id.jobalertsbutton);
	       		jobAlerts.setBackgroundResource(R.drawable.invoicegreay);
	        }
        // Each handler below reads Settings and the other static flags when it is clicked, not
        // when the screen is created, so a login done elsewhere changes their behaviour without
        // recreating this screen.
        Home=(Button)findViewById(R.id.homebutton);
        // Home opens Myjob for an Employer and Latestjobslist for a JobSeeker or when
        // Settings.value is not 1. A logged-in user in any other group gets no navigation.
        Home.setOnClickListener(new OnClickListener() {
        	 @Override
             public void onClick(View arg0) 
             {
        		 if(Settings.value == 1){
        			 if(Settings.group.equals("Employer")){
                     Intent i = new Intent(JobDetailssearch.this, Myjob.class);
                     startActivity(i);
        			 }else if(Settings.group.equals("JobSeeker")){
        				Intent i = new Intent(JobDetailssearch.this, Latestjobslist.class);
                        startActivity(i); 
        			 }
        		 }else{
					Intent i = new Intent(JobDetailssearch.this, Latestjobslist.class);
					startActivity(i);	 
        		 }
			}
		});
        // The search tab acts only when Settings.value is 1: Employer opens Products and JobSeeker
        // opens Search. In every other case the click does nothing.
        searchtab.setOnClickListener(new OnClickListener() {
        	
            @Override
            public void onClick(View view) {
            	if(Settings.value == 1){
            		if(Settings.group.equals("Employer")){
            			Intent i = new Intent(JobDetailssearch.this, Products.class);
                        startActivity(i);
            		}else if(Settings.group.equals("JobSeeker")){
            			Intent i = new Intent(JobDetailssearch.this, Search.class);
                        startActivity(i);
            		} 
            	} 
            }
        });
        // Goes back to the list this job was opened from, chosen from the static flags of the list
        // screens.
        result2.setOnClickListener(new OnClickListener() {
        	 @Override
             public void onClick(View arg0) 
             {
        		 // getActiveNetworkInfo returns null when there is no default network. Only that
        		 // null case is treated as offline; the connected state is not checked.
        		 ConnectivityManager conMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        		    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        		    if (netInfo != null)
        		    {
        		        	// The three checks are independent. With Savedjobvalue 0 and
        		        	// jobalertresultvalue 1, ResultJobssearch and then JobAlertResultsJobs
        		        	// are started, so the latter ends up on top. With Savedjobvalue 1 and
        		        	// jobalertresultvalue 1, SavedJobs is started and then
        		        	// JobAlertResultsJobs.
        		        	if(SavedJobs.Savedjobvalue==0){
        		        		Intent i = new Intent(JobDetailssearch.this, ResultJobssearch.class);
        			        	startActivity(i);
        		        	}
					        if(SavedJobs.Savedjobvalue==1)
					        {
					        	Intent i = new Intent(JobDetailssearch.this, SavedJobs.class);
					        	startActivity(i);
					        }
					        if(JobAlertResultsJobs.jobalertresultvalue==1)
					        {
					        	Intent i = new Intent(JobDetailssearch.this, JobAlertResultsJobs.class);
					        	startActivity(i);
					        }
        		    }
        		    else
        		    {
        		    	// Offline, the search results list opens whatever the flags hold.
        		    	Intent i = new Intent(JobDetailssearch.this, ResultJobssearch.class);
			        	startActivity(i);
        		    }
        		    
        		}
        });
       // Saved jobs tab: an Employer opens ViewApplicants and any other logged-in group opens
       // JobseekerViewApplicantion; without login, the dialog below is shown.
       savedjobtab.setOnClickListener(new OnClickListener() {	
       	 @Override
         public void onClick(View arg0) 
         {
       		if(Settings.value == 1){
       			if(Settings.group.equals("Employer")){
       				Intent i = new Intent(JobDetailssearch.this, ViewApplicants.class);
       		      	startActivity(i);
       			}else{
       				Intent i = new Intent(JobDetailssearch.this, JobseekerViewApplicantion.class);
       		      	startActivity(i);
       			}
       		}else{
       			// Each dialog on this screen uses the customizedalertbox layout; hiding its cancel
       			// button leaves OK as the only button.
       			final Dialog dialog = new Dialog(JobDetailssearch.this);
       			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       			dialog.setContentView(R.layout.customizedalertbox);
       			
       			TextView text = (TextView) dialog.findViewById(R.id.sub);
       			text.setText("Alert!");
       		
       			TextView msg = (TextView) dialog.findViewById(R.id.message);
       			msg.setText("You Need to Login");
       			
       			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
       			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
       			cancel.setVisibility(View.GONE);
       			// if button is clicked, close the custom dialog
       			dialogButton.setOnClickListener(new OnClickListener() {
       				@Override
       				public void onClick(View v) {
       					dialog.cancel();
       					Log.v(" ", "Dialog onclick");
       					// OK closes the dialog and opens Settings so the user can log in.
       					Intent it=new Intent(JobDetailssearch.this,Settings.class);
       					startActivity(it);
       				}
       			});
       			dialog.show();
       		}
         }
         });
        // Job alerts tab: an Employer opens InvoiceActivity and any other logged-in group opens
        // JobseekerResume.
        jobalerttab.setOnClickListener(new OnClickListener() {	
        	 @Override
             public void onClick(View arg0) 
             {
        		 if(Settings.value == 1){
           			if(Settings.group.equals("Employer")){
           				Intent i = new Intent(JobDetailssearch.this, InvoiceActivity.class);
           		      	startActivity(i);
           			}else{
           				Intent i = new Intent(JobDetailssearch.this, JobseekerResume.class);
           		      	startActivity(i);
           			}
           		}else{
           			final Dialog dialog = new Dialog(JobDetailssearch.this);
           			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           			dialog.setContentView(R.layout.customizedalertbox);
           			
           			TextView text = (TextView) dialog.findViewById(R.id.sub);
           			text.setText("Alert!");
           		
           			TextView msg = (TextView) dialog.findViewById(R.id.message);
           			msg.setText("You Need to Login");
           			
           			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
           			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
           			cancel.setVisibility(View.GONE);
           			// if button is clicked, close the custom dialog
           			dialogButton.setOnClickListener(new OnClickListener() {
           				@Override
           				public void onClick(View v) {
           					dialog.cancel();
           					Log.v(" ", "Dialog onclick");
           					Intent it=new Intent(JobDetailssearch.this,Settings.class);
           					startActivity(it);
           				}
           			});
           			dialog.show();
           		}
             }
        });
        // This runs after the Employer branch above, so it decides the final settings icon: black
        // when the user came from saved jobs, grey otherwise.
        if(SavedJobs.Savedjobvalue==1)
        {
        	settingtab.setBackgroundResource(R.drawable.settingsblack); 
        }
        else
        {
        	settingtab.setBackgroundResource(R.drawable.settingsgrey);
        }
	   	settingtab.setOnClickListener(new OnClickListener() 
       {
             @Override
             public void onClick(View arg0) 
             {
            	// Settings.value 0 opens Settings and 1 opens SettingLogin; any other value leaves
            	// the click without effect.
            	if(Settings.value==0)
            	{
            	Intent i = new Intent(JobDetailssearch.this, Settings.class);
            	startActivity(i);
            	}
            	if(Settings.value==1)
            	{
            		Intent i = new Intent(JobDetailssearch.this, SettingLogin.class);
                	startActivity(i);
            	}
             }
       });
	   	Apply.setOnClickListener(new OnClickListener() 
	    {
	          @Override
	          public void onClick(View v) {
	        	  	// The resume selection flag is cleared before any branch runs, online or
	        	  	// offline.
	        	  	ResumeListing.resumeselectval = 0;
	       		 ConnectivityManager conMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	       		    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	       		    // Online, the three role checks are separate ifs. With Settings.value 1 and a
	       		    // group that is neither JobSeeker nor Employer, none of them fires and the
	       		    // click does nothing.
	       		    if (netInfo != null)
	       		    {
	       		        	 if(Settings.value==1 && Settings.group.equals("JobSeeker"))
	      		  	        {
	       		        			Intent i1=new Intent(JobDetailssearch.this,Job_ApplyingNow.class);
				        		    startActivity(i1);
	      		  	        }
	       		        	 // Employers cannot apply; their dialog only closes.
	       		        	 if(Settings.value==1 && Settings.group.equals("Employer"))
	      		  	        {
	       		        		final Dialog dialog = new Dialog(JobDetailssearch.this);
	       		        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       		        		dialog.setContentView(R.layout.customizedalertbox);
	       		        		
	       		        		TextView text = (TextView) dialog.findViewById(R.id.sub);
	       		        		text.setText("Alert!");
	       		        		
	       		        		TextView msg = (TextView) dialog.findViewById(R.id.message);
	       		        		msg.setText("This option is not available for Employer login");
	       		        		
	       		        		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	       		        		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	       		        		cancel.setVisibility(View.GONE);
	       		        		// if button is clicked, close the custom dialog
	       		        		dialogButton.setOnClickListener(new OnClickListener() {
	       		        			@Override
	       		        			public void onClick(View v) {
	       		        				dialog.cancel();
	       		        				Log.v(" ","Dialog onclick");
	       		        			}
	       		        		});
	       		        		dialog.show();
	      		  	        }
	       		        	 if(Settings.value==0)
	      		  	        {
	       		        		final Dialog dialog = new Dialog(JobDetailssearch.this);
	       		        		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       		        		dialog.setContentView(R.layout.customizedalertbox);
	       		        		
	       		        		TextView text = (TextView) dialog.findViewById(R.id.sub);
	       		        		text.setText("Alert!");
	       		        		
	       		        		TextView msg = (TextView) dialog.findViewById(R.id.message);
	       		        		msg.setText("You Need to Login");
	       		        		
	       		        		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	       		        		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	       		        		cancel.setVisibility(View.GONE);
	       		        		dialogButton.setOnClickListener(new OnClickListener() {
	       		        			@Override
	       		        			public void onClick(View v) {
	       		        				dialog.cancel();
	       		        				Log.v(" ","Dialog onclick");
	       		        				Intent it=new Intent(JobDetailssearch.this,Settings.class);
	       		        				startActivity(it);
	       		        			}
	       		        		});
	       		        		dialog.show();
	      		  	        } 
	       		    }
	       		    else
	       		    {
	       		    	// No network: offer to apply by SMS
	       		    	final Dialog dialog = new Dialog(JobDetailssearch.this);
	           			// The offline flow uses up to three dialogs. This one asks whether to
	           			// apply by SMS, the next confirms sending the APPLY text, and a third,
	           			// shown once that text is handed over, offers to send a YES text.
	           			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	           			dialog.setContentView(R.layout.customizedalertbox);
	           			
	           			TextView text = (TextView) dialog.findViewById(R.id.sub);
	           			text.setText("Network Not Available");
	           		
	           			TextView msg = (TextView) dialog.findViewById(R.id.message);
	           			msg.setText("Are sure you want to Apply this job using SMS");
	           			
	           			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	           			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	           			cancel.setVisibility(View.VISIBLE);
	           			// Cancel only closes the offer; no SMS is sent.
	           			cancel.setOnClickListener(new OnClickListener() {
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
	           					// Inside this listener, the new dialog and the text, msg and
	           					// button names below shadow the outer ones, so the nested
	           					// listeners act on the second dialog.
	           					final Dialog dialog = new Dialog(JobDetailssearch.this);
	    	           			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	           			dialog.setContentView(R.layout.customizedalertbox);
	    	           			
	    	           			TextView text = (TextView) dialog.findViewById(R.id.sub);
	    	           			text.setText("JobBoard");
	    	           		
	    	           			TextView msg = (TextView) dialog.findViewById(R.id.message);
	    	           			msg.setText("Are you sure you want to send SMS to 12345 for Apply Job");
	    	           			
	    	           			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	    	           			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	    	           			cancel.setVisibility(View.VISIBLE);
	    	           			// OK on the second dialog sends the APPLY message.
	    	           			dialogButton.setOnClickListener(new OnClickListener() {
	    	           				@Override
	    	           				public void onClick(View v) {
	    	           					dialog.cancel();
	    	           					Log.v(" ", "Dialog onclick");
	    	           					try {
	    	           			            SmsManager smsManager = SmsManager.getDefault();
	    	           			            // The body is APPLY followed by the job id, so id 57
	    	           			            // gives "APPLY57". The sent and delivery intents are
	    	           			            // null, so no report comes back; the toast only means
	    	           			            // the call returned without throwing.
	    	           			            smsManager.sendTextMessage("12345", null, "APPLY"+ResultJobsRowsearch.id.toString(), null, null);
	    	           			            Toast.makeText(getApplicationContext(), "SMS Sent!",
	    	           			                        Toast.LENGTH_LONG).show();
	    	           			            // After the APPLY text is handed over, a third dialog
	    	           			            // shows the YES text, and its OK sends that text as a
	    	           			            // second SMS to the same number.
	    	           			            final Dialog dialog = new Dialog(JobDetailssearch.this);
	    		    	           			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    		    	           			dialog.setContentView(R.layout.customizedalertbox);
	    		    	           			
	    		    	           			TextView text = (TextView) dialog.findViewById(R.id.sub);
	    		    	           			text.setText("Confirmation");
	    		    	           		
	    		    	           			TextView msg = (TextView) dialog.findViewById(R.id.message);
	    		    	           			msg.setText("YES"+ResultJobsRowsearch.id.toString());
	    		    	           			
	    		    	           			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	    		    	           			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	    		    	           			cancel.setVisibility(View.VISIBLE);
	    		    	           			dialogButton.setOnClickListener(new OnClickListener() {
	    		    	           				@Override
	    		    	           				public void onClick(View v) {
	    		    	           					dialog.cancel();
	    		    	           					Log.v(" ", "Dialog onclick");
	    		    	           					try {
	    		    	           			            SmsManager smsManager = SmsManager.getDefault();
	    		    	           			            // Same pattern as the first message, with the body
	    		    	           			            // YES plus the job id, for example "YES57".
	    		    	           			            smsManager.sendTextMessage("12345", null, "YES"+ResultJobsRowsearch.id.toString(), null, null);
	    		    	           			            Toast.makeText(getApplicationContext(), "SMS Sent!",
	    		    	           			                        Toast.LENGTH_LONG).show();
	    		    	           			        }
	    		    	           					catch (Exception e) {
	    		    	           			            Toast.makeText(getApplicationContext(),
	    		    	           			                "SMS faild, please try again later!",
	    		    	           			                Toast.LENGTH_LONG).show();
	    		    	           			            e.printStackTrace();
	    		    	           			        }
	    		    	           				}
	    		    	           			});
	    		    	           			cancel.setOnClickListener(new OnClickListener() {
	    		    	           				@Override
	    		    	           				public void onClick(View v) {
	    		    	           					dialog.cancel();
	    		    	           					Log.v(" ", "Dialog onclick");
	    		    	           				}
	    		    	           			});
	    		    	           			dialog.show();
	    	           			        }
	    	           			        catch (Exception e) {
	    	           			            // Any exception from building or sending the message
	    	           			            // ends up here. Examples are a SecurityException when
	    	           			            // the SEND_SMS permission is not granted and a
	    	           			            // NullPointerException when the job id is null; the
	    	           			            // user sees the failure toast.
	    	           			            Toast.makeText(getApplicationContext(),
	    	           			                "SMS faild, please try again later!",
	    	           			                Toast.LENGTH_LONG).show();
	    	           			            e.printStackTrace();
	    	           			        }
	    	           				}
	    	           			});
	    	           			cancel.setOnClickListener(new OnClickListener() {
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
	   	 // The popup's entry button is hidden when the user came from saved jobs.
	   	 if(SavedJobs.Savedjobvalue==1)
	        {
	        	btnShowPopUp.setVisibility(View.GONE);
	        }
	        else
	        {
	        	btnShowPopUp.setVisibility(View.VISIBLE);
	        }
        btnShowPopUp.setOnClickListener(new OnClickListener() 
        {
              @Override
              public void onClick(View arg0) 
              {
            	  JobDetailssearch.savejob=ResultJobsRowsearch.title;
	          	    // A logged-in JobSeeker's job is saved on this click itself, without waiting
	          	    // for the popup's Save Job entry.
	          	    if(Settings.value==1 && Settings.group.equals("JobSeeker"))
		        	{
	        		  executeAsyncTask();
		        	}
	        	    if(Settings.value==1 && Settings.group.equals("Employer"))
		        	{
	        	    	 final Dialog dialog = new Dialog(JobDetailssearch.this);
	    			       	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    			       	dialog.setContentView(R.layout.customizedalertbox);
	    			       	 
	    			       TextView text = (TextView) dialog.findViewById(R.id.sub);
	    			       	text.setText("Alert!");
	    			    
	    			       TextView msg = (TextView) dialog.findViewById(R.id.message);
	    			       	msg.setText("This option is not available for Employer login");		
	    	       			
	    	       		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	    	       		Button Cancel=(Button)dialog.findViewById(R.id.cancelbutton);
	    	       		Cancel.setVisibility(View.GONE);
	    			       	// if button is clicked, close the custom dialog
	    			       	dialogButton.setOnClickListener(new OnClickListener() {
	    			       		@Override
	    			       		public void onClick(View v) {
	    			       			dialog.cancel();
	    			       			Log.v(" ","Dialog onclick");
	    			       		}
	    			       	});
	    			       	dialog.show();
		        	}
	        		// Not logged in: OK sets saveval and opens Settings.
	        		if(Settings.value==0)
	        		{
	        			final Dialog dialog = new Dialog(JobDetailssearch.this);
		    			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    			dialog.setContentView(R.layout.customizedalertbox);
		    			
		    			TextView text = (TextView) dialog.findViewById(R.id.sub);
		    			text.setText("Alert!");
		    		
		    			TextView msg = (TextView) dialog.findViewById(R.id.message);
		    			msg.setText("You Need to Login");
		    			
		    			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		    			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
		    			cancel.setVisibility(View.GONE);
		    			dialogButton.setOnClickListener(new OnClickListener() {
		    				@Override
		    				public void onClick(View v) {
		    					dialog.cancel();
		    					Log.v(" ", "Dialog onclick");
		    					// saveval is set to 1 before Settings opens; onCreate sets it back
		    					// to 0 the next time this screen is created.
		    					saveval = 1;
		    					Intent it=new Intent(JobDetailssearch.this,Settings.class);
		    					startActivity(it);
		    				}
		    			});
		    			dialog.show();
	        		}
	        		// The popup is built and shown after the checks above in every branch, so it
	        		// appears together with any dialog or save reply they produce.
	        		View popUpView = getLayoutInflater().inflate(R.layout.pop, null);
	        		// It is as wide as its parent and as tall as its content. The last argument
	        		// makes the popup focusable, so it takes key and touch focus while it is open.
	        		mpopup = new PopupWindow(popUpView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,true);
	        		mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
	        		// Shown at the bottom edge of the window with zero x and y offset.
	        		mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
	        		// btnOk is reused for each of the four popup buttons; each listener is
	        		// attached before the variable moves on to the next button.
	        		Button btnOk = (Button) popUpView.findViewById(R.id.btnCancel);
	        		btnOk.setText("Cancel");
	        		btnOk.setOnClickListener(new OnClickListener() {
	        		@Override
	        		public void onClick(View v) {
	        		mpopup.dismiss();
	        		}
	        		});
	        		btnOk = (Button) popUpView.findViewById(R.id.deactivate);
	        		btnOk.setText("Recommend Job");
	        		btnOk.setVisibility(View.VISIBLE);
	        		btnOk.setOnClickListener(new OnClickListener() {
	        		@Override
	        		public void onClick(View v) {
	        			// RecommendJobs is started first, and then the popup is dismissed.
	        			Intent i1=new Intent(JobDetailssearch.this,RecommendJobs.class);
			        	startActivity(i1);
			        	mpopup.dismiss();
	        		}
	        		});
	        		btnOk = (Button) popUpView.findViewById(R.id.map);
	        		btnOk.setText("View On Map");
	        		btnOk.setVisibility(View.VISIBLE);
	        		btnOk.setOnClickListener(new OnClickListener() {
	        		@Override
	        		public void onClick(View v) {
	        			// A null state, city or Address is encoded as null and reads "null" in the URL.
	        			address1=ResultJobsRowsearch.State;
	        			address2=ResultJobsRowsearch.city;
	        			comp=ResultJobsRowsearch.Address;
	        			// Each part is URL-encoded (commas kept), and the three parts are joined
	        			// with "+". State "New York", city "Albany" and address "1 Main St" give
	        			// "New%20York+Albany+1%20Main%20St"; "&" becomes %26 and "#" %23.
	        			address1=Uri.encode(address1, ",");
	   			        address2=Uri.encode(address2, ",");
	   			        comp=Uri.encode(comp, ",");
	        			String addrr1="http://maps.google.com/maps/api/geocode/json?address="+address1+"+"+address2+"+"+comp+"&sensor=false";    
	        			// setClassName makes the intent explicit, so only that maps activity can
	        			// receive it. If that activity is not installed, startActivity throws
	        			// ActivityNotFoundException and the dismiss below is not reached.
	        			Intent intent=new Intent(android.content.Intent.ACTION_VIEW,
	        					Uri.parse(addrr1));
	        					intent.setClassName("com.google.android.apps.maps",
	        					"com.google.android.maps.MapsActivity");
	        				 startActivity(intent);  
	        				 mpopup.dismiss();
	        				   String req2="http://maps.google.com/maps/api/geocode/json?address="+address1+"+"+address2+"&sensor=false";
	        		}
	        		});
	        		btnOk = (Button) popUpView.findViewById(R.id.save);
	        		btnOk.setText("Save Job");
	        		btnOk.setVisibility(View.VISIBLE);
	        		// Save Job dismisses the popup first and then repeats the toolbar button's
	        		// role checks, including the direct save for a logged-in JobSeeker.
	        		btnOk.setOnClickListener(new OnClickListener() 
	        		{
	                  @Override
	                  public void onClick(View arg0) 
	                  {
	                	  savejob=ResultJobsRowsearch.title;
	                	  	mpopup.dismiss();
	              	    if(Settings.value==1 && Settings.group.equals("JobSeeker"))
	    	        	{
	    	        		 executeAsyncTask();
	    	        	}
	              	    if(Settings.value==1 && Settings.group.equals("Employer"))
	    	        	{
	              	    	final Dialog dialog = new Dialog(JobDetailssearch.this);
	    			       	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    			       	dialog.setContentView(R.layout.customizedalertbox);
	    			       	 
	    			       TextView text = (TextView) dialog.findViewById(R.id.sub);
	    			       	text.setText("Alert!");
	    			    
	    			       TextView msg = (TextView) dialog.findViewById(R.id.message);
	    			       	msg.setText("This option is not available for Employer login");		
	    	       			
	    	       		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	    	       		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	    	       		cancel.setVisibility(View.GONE);
	    			       	// if button is clicked, close the custom dialog
	    			       	dialogButton.setOnClickListener(new OnClickListener() {
	    			       		@Override
	    			       		public void onClick(View v) {
	    			       			dialog.cancel();
	    			       			Log.v(" ","Dialog onclick");
	    			       		}
	    			       	});
	    			       	dialog.show();
	    	        	}
	                  	 if(Settings.value==0)
	                  	 {
	                  		
	                  		final Dialog dialog = new Dialog(JobDetailssearch.this);
	    			       	 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    			       	dialog.setContentView(R.layout.customizedalertbox);
	    			       	 
	    			       TextView text = (TextView) dialog.findViewById(R.id.sub);
	    			       	text.setText("Alert!");
	    			    
	    			       TextView msg = (TextView) dialog.findViewById(R.id.message);
	    			       	msg.setText("You Need to Login");		
	    	       			
	    	       		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	    	       		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
	    	       		cancel.setVisibility(View.GONE);
	    			       	dialogButton.setOnClickListener(new OnClickListener() {
	    			       		@Override
	    			       		public void onClick(View v) {
	    			       			dialog.cancel();
	    			       			Log.v(" ","Dialog onclick");
	    			       			// Same as the toolbar path: saveval is set to 1 before the
	    			       			// login screen opens.
	    			       			saveval = 1;
	    			       			Intent it=new Intent(JobDetailssearch.this,Settings.class);
	    			       			startActivity(it);
	    			       		}
	    			       	});
	    			       	dialog.show();
	                  		System.out.println("other user");
	                  	 }   	
	                  }
	        		});
	        }
        });	  
    }
	 /**
	  * Builds the save_listing parameters: the logged-in user id, listing type Job and the current
	  * job id. Hashtable rejects null values with a NullPointerException, so Settings.userid and
	  * ResultJobsRowsearch.id must be set. The table is wrapped in an array because execute takes
	  * varargs, and doInBackground reads only the first element.
	  */
	 private void executeAsyncTask() {
			Hashtable<String,String> ht=new Hashtable<String,String>();
			GetDeptAyncTask async=new GetDeptAyncTask();
			ht.put("function", "save_listing");
			ht.put("params[user_sid]", Settings.userid);
			ht.put("params[listing_type]", "Job");
			ht.put("params[listing_sid]", ResultJobsRowsearch.id);
			Hashtable[] ht_array={ht};
			async.execute(ht_array);	
		}
	 /**
	  * doInBackground runs on a worker thread and makes the HTTP call; onPostExecute runs on the
	  * UI thread, where the dialogs can be shown.
	  */
	 private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>,Void,String>
		{	
			@Override
			protected String doInBackground(Hashtable<String, String>... params) {					
				// Stays the return value when HelperHttp returns null.
				String  result = "Invalid Company Id";
				Hashtable<String,String> ht=params[0];				
				String responseJSON = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
				if(responseJSON!=null)
				{
				  // The reply is parsed before SUCCESS is returned. A reply that fails to parse
				  // still returns SUCCESS but leaves the result field null.
				  parseJsonString(deptList,responseJSON);
				  result = "SUCCESS";
				}	
				return result;
			}
			
			
			/**
			 * Reads the top-level "function_result" string, so a body of
			 * {"function_result":"success"} gives "success". A body that is not a JSON object
			 * makes the constructor throw JSONException, and a missing key makes getString throw
			 * it.
			 */
			protected void parseJsonString(ArrayList<Constant> oblist, String jsonStr)
			{
				try 
				{
					JSONObject jsonObj1 = new JSONObject(jsonStr);
					 // This assigns the activity's result field, not the local variable of the
					 // same name in doInBackground. onPostExecute reads it on the UI thread after
					 // the background work ends. If parsing throws, the field is set to null.
					 result=jsonObj1.getString("function_result");
					System.out.println("aa"+result);
				}
				catch (JSONException e) {
					e.printStackTrace();
					result = null;
				}
			}
			/**
			 * The == test compares references. It holds because doInBackground returns the literal
			 * "SUCCESS", and identical string literals are the same interned object.
			 */
			@Override
			protected void onPostExecute(String result1) 
			{
				// result1 is "SUCCESS" only when HelperHttp returned a body. With no body, or a
				// body that did not parse, neither dialog appears, so the user gets no feedback at
				// all.
				if(result1=="SUCCESS" && result != null)
				{			
					// The match is exact and case-sensitive, so any other value, such as "failure"
					// or "Success", shows the error dialog.
					if("success".equals(result))
					{
						System.out.println("Success Dialog");
						final Dialog dialog = new Dialog(JobDetailssearch.this);
		       			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       			dialog.setContentView(R.layout.customizedalertbox);
		       			
		       			TextView text = (TextView) dialog.findViewById(R.id.sub);
		       			text.setText("Success");
		       		
		       			TextView msg = (TextView) dialog.findViewById(R.id.message);
		       			msg.setText("Job successfully saved");
		       			
		       			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		       			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
		       			cancel.setVisibility(View.GONE);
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
					else
					{
						final Dialog dialog = new Dialog(JobDetailssearch.this);
		       			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		       			dialog.setContentView(R.layout.customizedalertbox);
		       			
		       			TextView text = (TextView) dialog.findViewById(R.id.sub);
		       			text.setText("Error");
		       		
		       			TextView msg = (TextView) dialog.findViewById(R.id.message);
		       			msg.setText("You are not allowed to save Job");
		       			
		       			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		       			Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
		       			cancel.setVisibility(View.GONE);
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
				}
			}
	 }
	 /**
	  * The empty body does not call super, so the back key does nothing on this screen; the user
	  * leaves through the tabs or the results button.
	  */
	 @Override
	    public void onBackPressed() {
		 
		}
	 /**
	  * Returns a new string; Java strings are immutable, so the argument itself is left unchanged.
	  */
	 private String removeHtml(String aString)
	    {
	        // The first pattern replaces each tag with a space. `.` does not cross line breaks, so
	        // the second pattern handles a tag cut off by a newline. The last two replace the
	        // listed entities. For example, "<b>Sales</b>&amp;Marketing" becomes " Sales
	        // Marketing". A null argument throws.
	        return aString.replaceAll("<(.*?)\\>"," ")//Removes all items in brackets
	                .replaceAll("<(.*?)\\\n"," ")
	                .replaceFirst("(.*?)\\>", " ")//Removes text before a leftover closing bracket
	                .replaceAll("&nbsp;"," ")
	                .replaceAll("&amp;"," ");
	     }
}
