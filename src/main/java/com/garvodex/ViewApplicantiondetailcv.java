/*
 * Shows the applications to one job a single entry at a time, and carries out the action that a
 * list row flagged before this activity was started: approve, reject, resume download or cover
 * letter download. onCreate reads the static approve, reject, download and CV flags on
 * ResultJobsRowapplicantsdetailcv in that order and calls one of the executeAsyncTask* helpers,
 * which put the request parameters in a Hashtable and hand it to an AsyncTask. Each list task
 * fetches JSON through HelperHttp.getJSONResponseFromURL on a background thread, refills the
 * shared deptList and binds it to the main ListView with a new ResultJobsRowapplicantsdetailcv
 * adapter on the UI thread. The next and previous buttons move the shared static
 * ResultJobsRowapplicantsdetail.listposition, which is sent as the page number, and they hide
 * themselves at the first entry and at ResultJobsRowapplicants.application. The bottom tabs route
 * to other screens by Settings.value and Settings.group.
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * onCreate, the button listeners and the inner tasks share these fields; the tasks write deptList,
 * datavalue and result from background threads, and the UI reads them in onPostExecute.
 */
public class ViewApplicantiondetailcv extends Activity{
	/**
	 * Top-level "result" string from the last approve or reject response; those tasks show their
	 * confirmation only when it equals "success", and a failed parse leaves the earlier value in
	 * place.
	 */
	public String result;
	/**
	 * Sleep in milliseconds between ProgressThread steps. Counting down from maxBarValue of 200,
	 * the posted total reaches 0 on the 201st step, about 201 x 40 = 8040 ms after the thread
	 * starts.
	 */
	int delay = 40; // delay between steps in ms
	int maxBarValue = 200; // 200 steps

	/**
	 * Started by onCreateDialog for id 0, and stopped by handler once the posted total drops to 0
	 * or below.
	 */
	ProgressThread progThread;
	/**
	 * Local copy of the one-based position of the application on screen; it is set from
	 * ResultJobsRowapplicantsdetail.listposition and moved by one together with it by the next and
	 * previous buttons.
	 */
	int current_page;
	/**
	 * Row count of the adapter that GetDeptAyncTask has just bound.
	 */
	int listcount;
	Button loadmore,loadmore1;
	RelativeLayout bluelayout;
	ImageView im,im1;
	/**
	 * Never assigned in this class, so it keeps the int default 0, which is the dialog id that
	 * onCreateDialog handles and that handler dismisses.
	 */
	int typeBar;
	/**
	 * Obtained in onCreate only on the resume and cover letter paths; enqueue hands the transfer
	 * to the system download service, so the transfer goes on without this activity.
	 */
	private DownloadManager downloadManager;
	/**
	 * Id returned by enqueue for the last request queued from onCreate.
	 */
	private long downloadReference;
 
	
	/**
	 * %5b and %5d are URL-encoded square brackets, so the query begins with params[listperjob]=10.
	 * GetDeptAyncTask, GetDeptAyncTaskCV and the approve and reject tasks post to this URL.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperjob%5d=10&";
	/**
	 * Same endpoint with params[listperjob]=1. Only GetDeptAyncTaskCVnext uses it, so the
	 * params[pageno] it sends steps through the applications one item per page.
	 */
	public static final String BaseUrl1 = HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperjob%5d=1&";
	
	/**
	 * Set to 1 after a list task binds results; this class never sets it to anything else.
	 */
	public static int cvval;
	/**
	 * Reset to 1 on each creation of the activity.
	 */
	public static int pagedetail;
	/**
	 * Spinner built by onCreateDialog for id 0 and advanced from handler.
	 */
	ProgressDialog progDialog;	
	/**
	 * Loading dialog shared by the three list tasks. Each onPreExecute replaces this reference and
	 * each onPostExecute dismisses the current one, so those tasks need to run one at a time for
	 * every dialog they show to be dismissed.
	 */
	private ProgressDialog Dialog;
	public static int count1;
	/**
	 * Reset to 0 by each list task just before it shows the loading dialog.
	 */
	public static int count;
	/**
	 * Text of the last parsed "results=" array; "[]" means the page was empty and brings up the
	 * no-applications notice. GetDeptAyncTaskCVnext and GetDeptAyncTaskCV set it to null when
	 * parsing fails, so their onPostExecute skips binding.
	 */
	public String datavalue;
	
	
	/**
	 * Of these, this class reads only Location, and only for logging.
	 */
	public static String value,type,Location,user1;
	public static  int pageview;
	/**
	 * Backing list for the adapter. Each list parse clears it and appends one Constant per JSON
	 * result, on the task's background thread.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant> ();
	public Button searchtab,savedjobtab,jobalerttab,settingtab,Home;
	public String salary;
	
	/**
	 * Decides what to do on each creation from static flags that are set before the activity is
	 * started: approve first, then reject, then download, then CV, and a plain list load when none
	 * is 1. Approve, reject and download are cleared before their request, so a later recreation
	 * does not repeat it. CV is cleared only once GetDeptAyncTaskCVnext or GetDeptAyncTaskCV binds
	 * results.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    // Must come before setContentView, because Android refuses window features requested after
	    // content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultpageapplicant);

		Button search = (Button) findViewById(R.id.search);
		// Its listener here only logs the shared list position.
		Button next = (Button)findViewById(R.id.jsave);
		pagedetail=1;
		
		pageview = ViewApplicantiondetail.page1;
		
		System.out.println("pageview:"+ViewApplicantiondetail.current_page);
		next.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				System.out.println("listvalue"+ResultJobsRowapplicantsdetail.listposition);
				
				
				
			}
		});
		

		
		bluelayout = (RelativeLayout) findViewById(R.id.bluebar);
		bluelayout.setVisibility(RelativeLayout.VISIBLE);
		
		
		// Approve path. The flag is cleared before the network check, so with no connection the
		// toast appears and the approval is dropped rather than retried on the next creation.
		if (ResultJobsRowapplicantsdetailcv.approve==1)
			{
				ResultJobsRowapplicantsdetailcv.approve=0;
				// getActiveNetworkInfo returns null when no network is active. Only that case
				// blocks a request, and the same check guards each request that onCreate starts
				// directly.
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo == null){
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else{
							executeAsyncTaskApprove();
				    }
			}
		else if (ResultJobsRowapplicantsdetailcv.reject ==1)
			{
				ResultJobsRowapplicantsdetailcv.reject=0;
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo == null){
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else{
					executeAsyncTaskreject();
				}
					
			}
		else if (ResultJobsRowapplicantsdetailcv.download ==1) 
			{
				ResultJobsRowapplicantsdetailcv.download=0;
			
					downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE); 
				
					
					// An empty name and the text "null" both mean there is no resume. The current
					// application is reloaded, and the toast appears whether or not the reload
					// could start.
					if(ResultJobsRowapplicantsdetailcv.resume.equals(""))
			    	{
								ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
								NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
								if (netInfo == null){
									Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
								}
								else{
											executeAsyncTasknext();
								}
				    	
				    	Toast.makeText(this, "There is no Resume", Toast.LENGTH_SHORT).show();
			    	}
			    	else if(ResultJobsRowapplicantsdetailcv.resume.equals("null"))
			    	{
			    		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
						if (netInfo == null){
							Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
						}
						else{
									executeAsyncTasknext();
						}
			    	
			    	Toast.makeText(this, "There is no Resume", Toast.LENGTH_SHORT).show();
			    	}
			    	else
			    	{    		
			    		// The stored name is appended to the URL as it is, while downloadFileName
			    		// keeps only its last segment for the local file, so "a/b.pdf" is saved as
			    		// b.pdf.
			    		Uri Download_Uri = Uri.parse(HelperHttp.SERVER + "files/files/"+ResultJobsRowapplicantsdetailcv.resume);
			    		DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
			    		request.allowScanningByMediaScanner();
			    		// Allows mobile data and Wi-Fi but not roaming; DownloadManager holds the
			    		// request until such a network is available.
			    		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			    		request.setAllowedOverRoaming(false);
			    		request.setTitle(ResultJobsRowapplicantsdetailcv.resume);
			    		request.setDescription("Resume Download");
			    		// Saves into this app's external files directory under Downloads, not into
			    		// the shared Downloads folder.
			    		request.setDestinationInExternalFilesDir(ViewApplicantiondetailcv.this, Environment.DIRECTORY_DOWNLOADS,downloadFileName(ResultJobsRowapplicantsdetailcv.resume));
			    		// setNotificationVisibility needs API 11, hence the HONEYCOMB check.
			    		// VISIBLE_NOTIFY_COMPLETED keeps the notification up during the download
			    		// and after it completes.
			    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			    		{

			    		request.allowScanningByMediaScanner();
			    		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			    		}
			    		downloadReference = downloadManager.enqueue(request); 
			    		// Syncs the local page with the shared position before reloading that
			    		// single application.
			    		current_page = ResultJobsRowapplicantsdetail.listposition;
			    		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			    		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			    		if (netInfo == null){
			    			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			    		}
			    		else{
			    					executeAsyncTasknext();
			    		}
			    		
						ResultJobsRowapplicantsdetailcv.download = 0;
			    	}
			}
		else if (ResultJobsRowapplicantsdetailcv.CV == 1)
		{
			if(ResultJobsRowapplicantsdetailcv.cvl.equals(""))
	    	{
	    		// Notice for a missing cover letter. Its OK handler clears the download flag and
	    		// reloads through executeAsyncTaskCV, while the toast and the one-item reload
	    		// below start right away.
	    		final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				 
				
				TextView sub = (TextView) dialog.findViewById(R.id.sub);
				sub.setText("Applicants");
				TextView dismis = (TextView) dialog.findViewById(R.id.message);
				dismis.setText("There is no Cover Letter");
				Toast.makeText(this, "There is no Cover Letter", Toast.LENGTH_SHORT).show();
				
				current_page = ResultJobsRowapplicantsdetail.listposition;
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo == null){
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else{
							executeAsyncTasknext();
				}
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
			        	Log.v(" ","Dialog onclick");
			        	ResultJobsRowapplicantsdetailcv.download = 0;
			        	
			        	ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
						if (netInfo == null){
							Toast.makeText(ViewApplicantiondetailcv.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
						}
						else{
							executeAsyncTaskCV();
						}

					}
				});
				
    		
	    		
	    	
	        }
	    	else if(ResultJobsRowapplicantsdetailcv.cvl.equals("null"))
	    	{
	    		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo == null){
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else{
							executeAsyncTasknext();
				}
				
	    	Toast.makeText(this, "There is no Cover Letter", Toast.LENGTH_SHORT).show();
	    	}
	    	else
	    	{    		
	    		downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE); 
	    		// Cover letters come from an API function keyed by params[appid], taken from
	    		// ResultJobsRowapplicantsdetailcv.jobid; for jobid 42 the title is "Cover Letter
	    		// 42" and the saved file is CV42.
	    		Uri Download_Uri = Uri.parse(HelperHttp.SERVER + "system/miscellaneous/api?function=android_download_coverletter&params[appid]="+ResultJobsRowapplicantsdetailcv.jobid);
	    		DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
	    		request.allowScanningByMediaScanner();
	    		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
	    		request.setAllowedOverRoaming(false);
	    		request.setTitle("Cover Letter "+ResultJobsRowapplicantsdetailcv.jobid);
	    		request.setDescription("CV Download");
	    		request.setDestinationInExternalFilesDir(ViewApplicantiondetailcv.this, Environment.DIRECTORY_DOWNLOADS,downloadFileName("CV"+ResultJobsRowapplicantsdetailcv.jobid));
	    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	    		{

	    		request.allowScanningByMediaScanner();
	    		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

	    		}
	    		downloadReference = downloadManager.enqueue(request);
	    		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
				if (netInfo == null){
					Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				else{
							executeAsyncTasknext();
				}
	    		
	    		ResultJobsRowapplicantsdetailcv.download = 0;
	    }
			
		}
		else
		{
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo == null){
				Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
			}
			else{
						executeAsyncTaskCV();
			}
		}
		
		// Next and previous controls. Each button has an arrow image that is shown and hidden with
		// it: im1 with loadmore, im with loadmore1.
		loadmore = (Button) findViewById(R.id.loadmore);
		im1 = (ImageView) findViewById(R.id.i2m);
		im = (ImageView) findViewById(R.id.i1m);
		current_page = ResultJobsRowapplicantsdetail.listposition;
		loadmore1=(Button) findViewById(R.id.loadmore1);
		
		
		// Nothing comes before the first application, so the previous control starts hidden.
		if(current_page == 1)
		{
		loadmore1.setVisibility(View.GONE);
		im.setVisibility(View.GONE);
		}
		
		// ResultJobsRowapplicants.application serves as the last position: with 5 there and the
		// position at 5, the next control starts hidden.
		if(ResultJobsRowapplicants.application == ResultJobsRowapplicantsdetail.listposition)
		{
			loadmore.setVisibility(View.GONE);
			im1.setVisibility(View.GONE);
		}
		
		
		loadmore.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(ViewApplicantiondetail.current_page == 1 )
				{
				 
				}
				
				// The shared position must go up before executeAsyncTasknext, which reads it for
				// params[pageno]; from 2 this requests page 3.
				ResultJobsRowapplicantsdetail.listposition=ResultJobsRowapplicantsdetail.listposition+1;
				current_page = current_page+1;
				
				System.out.println("next"+ResultJobsRowapplicantsdetail.listposition);
				
					// A forward step always leaves an earlier entry, so the previous control is
					// shown again.
					loadmore1.setVisibility(View.VISIBLE);
					im.setVisibility(View.VISIBLE);
				executeAsyncTasknext();
				// Reaching the last position hides the next control, and that is what stops the
				// position from going past it.
				if(ResultJobsRowapplicants.application == ResultJobsRowapplicantsdetail.listposition)
				{
					loadmore.setVisibility(View.GONE);
					im1.setVisibility(View.GONE);
				}
					
					
				
				
				
			}
		});

		// Steps back one application. The button is hidden at position 1, which keeps the position
		// from dropping below 1.
		loadmore1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				
				  // As in the next handler, the shared position changes before the fetch reads it;
				  // from 3 this requests page 2.
				  ResultJobsRowapplicantsdetail.listposition=ResultJobsRowapplicantsdetail.listposition-1;
				  current_page = current_page-1;
				  executeAsyncTasknext();
				 
				  // In both branches the next control is shown again, since a step back leaves at
				  // least one entry after the current one.
				  if(ResultJobsRowapplicantsdetail.listposition == 1)
				    {
					  loadmore1.setVisibility(View.GONE);
					  im.setVisibility(View.GONE);
					  
					  loadmore.setVisibility(View.VISIBLE);
						
						im1.setVisibility(View.VISIBLE);
				    }
					else
					{
						loadmore.setVisibility(View.VISIBLE);
						
						im1.setVisibility(View.VISIBLE);
					}
				  
					System.out.println("prev"+ResultJobsRowapplicantsdetail.listposition);
			}
		});
		
	

		
		// Settings.group is null-checked here, but the tab handlers below call
		// Settings.group.equals directly when Settings.value is 1, so they need group to be set
		// whenever the user is logged in.
		if (Settings.group != null && Settings.group.equals("Employer")) {
			TextView jobalerts = (TextView) findViewById(R.id.tv_job_lerts);
			jobalerts.setText("Invoices");
			TextView savedjobs = (TextView)findViewById(R.id.tv_save_jobs);
			savedjobs.setText("Applications");
			TextView jsearch = (TextView)findViewById(R.id.tv_search_jobs);
			jsearch.setText("Products");
			
			TextView Home = (TextView)findViewById(R.id.tv_home);
			Home.setText("My Jobs");
			
			
			Button b2 = (Button)findViewById(R.id.savedjobsbutton);
			b2.setBackgroundResource(R.drawable.appln);
			Button b3 = (Button)findViewById(R.id.jobalertsbutton);
			b3.setBackgroundResource(R.drawable.invoicegreay);
			Button b1 = (Button)findViewById(R.id.searchbutton);
			b1.setBackgroundResource(R.drawable.productgrey);
		}else{
			TextView jobalerts = (TextView) findViewById(R.id.tv_job_lerts);
			jobalerts.setText("Resumes");
			TextView savedjobs = (TextView)findViewById(R.id.tv_save_jobs);
			savedjobs.setText("Applications");
		
			
		}
		
		
		// Search Tab
		searchtab=(Button)findViewById(R.id.searchbutton);
		// Applications Tab
		savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		// Invoices / Resumes Tab
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		// Setting Tab
		settingtab=(Button)findViewById(R.id.settingsbutton);
		Home = (Button)findViewById(R.id.homebutton);
		
		// Home: a logged-in employer goes to Myjob and a logged-in job seeker to Latestjobslist.
		// Any other group stays put, and a logged-out user also goes to Latestjobslist.
		Home.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(Settings.value==1)
				{
					
					if(Settings.group.equals("Employer"))
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,Myjob.class);
						startActivity(i);
					}
					else if(Settings.group.equals("JobSeeker"))
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,Latestjobslist.class);
						startActivity(i);
					}
					
				}else{
					
					Intent i= new Intent(ViewApplicantiondetailcv.this,Latestjobslist.class);
					startActivity(i);
				}
				
			}
		});
		
		// Search tab: it acts only when logged in, opening Products for employers and Search for
		// job seekers.
		searchtab.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(Settings.value==1)
				{
					
					if(Settings.group.equals("Employer"))
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,Products.class);
						startActivity(i);
					}
					else if(Settings.group.equals("JobSeeker"))
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,Search.class);
						startActivity(i);
					}
					
				}
				
			}
		});
		
		// Applications tab: an employer gets the current application reloaded in place, and other
		// logged-in users open JobseekerViewApplicantion.
		savedjobtab.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(Settings.value==1)
				{
					
					if(Settings.group.equals("Employer"))
					{
						executeAsyncTasknext();
					}
					else 
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,JobseekerViewApplicantion.class);
						startActivity(i);
					
					}
				}else{
					// Not logged in: shows a login notice whose OK button opens Settings.
					final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					 
					
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView dismis = (TextView) dialog.findViewById(R.id.message);
					dismis.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					//if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
				        	Log.v(" ","Dialog onclick");
				        	Intent it = new Intent(ViewApplicantiondetailcv.this,Settings.class);		
							startActivity(it);
						}
					});
					
			
		    	dialog.show();
				}
				
			}
		});
		
		// Invoices or Resumes tab, matching the label set above: InvoiceActivity for employers,
		// JobseekerResume for any other logged-in user, and the login notice otherwise.
		jobalerttab.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				if(Settings.value==1)
				{

					if(Settings.group.equals("Employer"))
					{
						Intent i= new Intent(ViewApplicantiondetailcv.this,InvoiceActivity.class);
						startActivity(i);
					}
					else 
					{
					Intent i= new Intent(ViewApplicantiondetailcv.this,JobseekerResume.class);
					startActivity(i);
					}
				}
				else{
					final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					 
					
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView dismis = (TextView) dialog.findViewById(R.id.message);
					dismis.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					no.setVisibility(View.GONE);
					
					//if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
				        	Log.v(" ","Dialog onclick");
				        	Intent it = new Intent(ViewApplicantiondetailcv.this,Settings.class);		
							startActivity(it);
						}
					});
					
			
		    	dialog.show();
				}
				
			}
		});
		
		// Opens Settings when Settings.value is 0 and SettingLogin when it is 1; any other value
		// opens nothing.
		settingtab.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(Settings.value==0)
				{
					Intent i= new Intent(ViewApplicantiondetailcv.this,Settings.class);
					startActivity(i);
				}
				if(Settings.value==1)
				{
					Intent i= new Intent(ViewApplicantiondetailcv.this,SettingLogin.class);
					startActivity(i);
				}
				
			}
		});

		// Back to the application list screen. startActivity only queues the launch, so the
		// ResultJobsRowapplicantsdetail flags cleared after it are already 0 by the time the new
		// screen is created.
		search.setOnClickListener(new View.OnClickListener() 
		{
		public void onClick(View v) 
		{
		
			Intent i= new Intent(ViewApplicantiondetailcv.this,ViewApplicantiondetail.class);
			startActivity(i);	
			ResultJobsRowapplicantsdetail.approve=0;
			ResultJobsRowapplicantsdetail.CV=0;
			ResultJobsRowapplicantsdetail.download=0;
			ResultJobsRowapplicantsdetail.reject =0;
		}
		} );
		
		
		Button  application = (Button) findViewById(R.id.jsave);
		
		
	}
	
	/**
	 * Keeps the text after the last '/', or the whole name when there is none, because lastIndexOf
	 * then returns -1; "docs/cv.pdf" gives "cv.pdf". A bare "." or ".." becomes "_" or "__", so
	 * the result never names the current or parent directory.
	 */
	private static String downloadFileName(String name) {
		String fileName = name.substring(name.lastIndexOf('/') + 1);
		if (fileName.equals(".") || fileName.equals("..")) {
			fileName = fileName.replace('.', '_');
		}
		return fileName;
	}
	
	/**
	 * Builds the ten-per-page listing for ResultJobsRowapplicants.jobid, with the shared position
	 * as params[pageno], and runs it through GetDeptAyncTask.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		GetDeptAyncTask async = new GetDeptAyncTask();
		
		ht.put("function", "android_eachjob_applications");
		ht.put("params[userid]", Settings.userid);
		ht.put("params[jobid]", ResultJobsRowapplicants.jobid);
		ht.put("params[pageno]", String.valueOf(ResultJobsRowapplicantsdetail.listposition));
		async.execute(ht);

	}
	/**
	 * Approval request: the application id comes from ResultJobsRowapplicantsdetailcv.jobid, and
	 * the logged-in user id is sent as the employer id.
	 */
	private void executeAsyncTaskApprove() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		GetDeptAyncTaskApprove async = new GetDeptAyncTaskApprove();
		
		ht.put("function", "android_approve_applicant");
		ht.put("params[appid]", ResultJobsRowapplicantsdetailcv.jobid);
		ht.put("params[empid]", Settings.userid);
		async.execute(ht);

	}
	
	/**
	 * Rejection request with the same parameters as approval, handled by GetDeptAyncTaskReject.
	 */
	private void executeAsyncTaskreject() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		GetDeptAyncTaskReject async = new GetDeptAyncTaskReject();
		ht.put("function", "android_reject_applicant");
		ht.put("params[appid]", ResultJobsRowapplicantsdetailcv.jobid);
		ht.put("params[empid]", Settings.userid);
		async.execute(ht);

	}
	
	
	/**
	 * Same listing request as executeAsyncTask, but GetDeptAyncTaskCVnext sends it to BaseUrl1 at
	 * one item per page, so params[pageno] set to the shared position asks for just the
	 * application on screen.
	 */
	private void executeAsyncTasknext() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		GetDeptAyncTaskCVnext async = new GetDeptAyncTaskCVnext();
		
		
		ht.put("function", "android_eachjob_applications");
		ht.put("params[userid]", Settings.userid);
		ht.put("params[jobid]", ResultJobsRowapplicants.jobid);
		ht.put("params[pageno]", String.valueOf(ResultJobsRowapplicantsdetail.listposition));
		
		async.execute(ht);

	}
	/**
	 * Loads by application id through android_each_applications on the ten-per-page URL. It runs
	 * when no action flag is set, and from the missing cover letter notice.
	 */
	private void executeAsyncTaskCV() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		
		GetDeptAyncTaskCV async = new GetDeptAyncTaskCV();

		ht.put("function", "android_each_applications");
		ht.put("params[appid]", ResultJobsRowapplicantsdetail.jobid);
		async.execute(ht);

	}
	
	/**
	 * isSDCardPresent is true only for MEDIA_MOUNTED; a card mounted read-only reports
	 * MEDIA_MOUNTED_READ_ONLY and so counts as absent.
	 */
	public class CheckForSDCard {
		//Check If SD Card is present or not method
		public boolean isSDCardPresent() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				return true;
			}
			return false;
		}		
	}
	/**
	 * Copies a URL into a CareersResumes folder on external storage behind a progress dialog. The
	 * constructor starts the transfer at once, so creating the object is enough to run it.
	 */
	public class DownloadTask {

	    private static final String TAG = "Download Task";
	    private Context context;
	    
	    private String downloadUrl = "", downloadFileName = "";
	    private ProgressDialog progressDialog;
	    
	    
	    public DownloadTask(Context context, String downloadUrl) {
			this.context = context;
		
			this.downloadUrl = downloadUrl;

			// The substring starts at the last '/', so the name keeps that slash:
			// ".../files/cv.pdf" gives "/cv.pdf", which new File(apkStorage, name) still resolves
			// inside the folder.
			downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'),downloadUrl.length());//Create file name by picking download file name from URL
			Log.e(TAG, downloadFileName);
			
			//Start Downloading Task
			new DownloadingTask().execute();
		}
	    
	    /**
	     * The HTTP copy runs on a background thread, and onPreExecute and onPostExecute run on the
	     * UI thread around it.
	     */
	    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

	        /**
	         * Set by doInBackground and read by onPostExecute; a non-null outputFile is how
	         * success is reported.
	         */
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
	                if (outputFile != null) {
	                	progressDialog.dismiss();
	                	ResultJobsRowapplicantsdetailcv.download = 0;
	                	ResultJobsRowapplicantsdetailcv.download = 0;
	                	ResultJobsRowapplicantsdetailcv.approve = 0; 
	                	ResultJobsRowapplicantsdetailcv.reject =0;
	                	ResultJobsRowapplicantsdetailcv.CV = 0;
	                	Toast.makeText(context,"Downloaded Successfully", Toast.LENGTH_SHORT).show();
	                	Intent it = new Intent(ViewApplicantiondetailcv.this,ViewApplicantiondetailcv.class);
	                	
	        			startActivity(it);
	                } else {
	                    
	                    new Handler().postDelayed(new Runnable() {
	                        @Override
	                        public void run() {
	                        	
	                        }
	                    }, 3000);
	                    ResultJobsRowapplicantsdetailcv.download = 0;
	                    progressDialog.dismiss();
	                    Intent it = new Intent(ViewApplicantiondetailcv.this,ViewApplicantiondetailcv.class);
                    	
	        			startActivity(it);
	                    Log.e(TAG, "Download Failed");
	                    
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	                
	                new Handler().postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                    	
	                    }
	                }, 3000);
	                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
	                
	            }
	            
	            
	            super.onPostExecute(result);
	        }

	        @Override
	        protected Void doInBackground(Void... arg0) {
	            try {
	                URL url = new URL(downloadUrl);//Create Download URl
	                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
	                c.setRequestMethod("GET");//Set Request Method to "GET" since we are grtting data
	                c.connect();//connect the URL Connection
	                
	                //If Connection response is not OK then show Logs
	                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
	                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
	                            + " " + c.getResponseMessage());

	                }
	                
	                
	                //Get File if SD card is present
	                if (new CheckForSDCard().isSDCardPresent()) {

	                    apkStorage = new File(
	                            Environment.getExternalStorageDirectory() + "/"
	                            + "CareersResumes");
	                } else
	                    Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
					   //If File is not present create directory 
					    
	                if (!apkStorage.exists()) {
	                    // mkdir creates only the last path element, which is enough here because
	                    // its parent is the external storage root.
	                    apkStorage.mkdir();
	                    Log.e(TAG, "Directory Created.");
	                }

	                outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File
	                
					//Create New File if not present
	                if (!outputFile.exists()) {
	                    outputFile.createNewFile();
						Log.e(TAG, "File Created");
	                }

	                // FileOutputStream truncates an existing file, so a repeated download replaces
	                // it rather than appending.
	                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

	                InputStream is = c.getInputStream();//Get InputStream for connection

	                byte[] buffer = new byte[1024];//Set buffer type
	                int len1 = 0;//init length
	                // read returns -1 at end of stream and otherwise the number of bytes read, and
	                // only that many are written: a 2500-byte body is written as 1024, 1024 and
	                // 452 bytes.
	                while ((len1 = is.read(buffer)) != -1) {
	                    fos.write(buffer, 0, len1);//Write new file
	                }

	                //Close all connection after doing task
	                fos.close();
	                is.close();

	            } catch (Exception e) {

	                //Read exception if something went wrong
					e.printStackTrace();
					outputFile = null;
					Log.e(TAG, "Download Error Exception " + e.getMessage());
	            }
	            
	            return null;
	        }
	    }

	}
	
		/**
		 * Left empty, so the back key does nothing and the user leaves this screen only through
		 * its buttons and tabs.
		 */
		@Override
		public void onBackPressed() {
			
		}
		
		/**
		 * Only id 0 yields a dialog: a spinner whose countdown thread starts as soon as the dialog
		 * is created. Any other id returns null.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch(id) {
			case 0: // we set this to 0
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
		  * Created by the thread that constructs the activity, the main thread, so
		  * ProgressThread's messages are handled there. Each message sets the posted total, and
		  * once it is 0 or below the dialog with id typeBar, which is 0, is dismissed and the
		  * thread is told to stop.
		  */
		 final Handler handler = new Handler() {
		     @Override
		     public void handleMessage(Message msg) {
				  int total = msg.getData().getInt("total");
		          progDialog.setProgress(total);
		          if (total <= 0){
		        	  dismissDialog(typeBar);
		        	  progThread.setState(ProgressThread.DONE);
		          }
		      }
		 };

		 /**
		  * Background countdown that keeps posting its remaining total to mHandler until
		  * setState(DONE) is called.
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
				   // total restarts from maxBarValue on each run, so the first message carries 200
				   // and each later one carries one less.
				   mState = RUNNING;   
				   total = maxBarValue;
				   while (mState == RUNNING) {
				        
				        try {
				            // An interrupt is only logged, and the loop goes on to the next
				            // message.
				            Thread.sleep(delay);
				        } catch (InterruptedException e) {
				            Log.e("ERROR", "Thread was Interrupted");
				        }
				
				        Message msg = mHandler.obtainMessage();
				        Bundle b = new Bundle();
				        b.putInt("total", total);
				        msg.setData(b);
				        mHandler.sendMessage(msg);           
				        total--; // Counting down
				   }
				
			  }
			
			  /**
			   * Called from handler on the main thread; the loop checks mState on its own thread
			   * at the top of each pass.
			   */
			  public void setState(int state) {
			       mState = state;
			  }
			
		 }
		 
		 /**
		  * Loads and binds the single application at the shared position from BaseUrl1. Paging,
		  * the Applications tab reload and the approve, reject and download follow-ups all use it.
		  */
		 private class GetDeptAyncTaskCVnext extends AsyncTask<Hashtable<String, String>, Void, String> {

				@Override
				protected String doInBackground(Hashtable<String, String>... ht) {

					Hashtable<String, String> param = ht[0];
					
					String ret = "SUCCESS";
					// A null response returns "Invalid Company Id" and leaves deptList as it was,
					// so onPostExecute binds nothing new.
					String data = HelperHttp.getJSONResponseFromURL(BaseUrl1, param);
					
					if (data != null) {
						parseJsonString(deptList, data);
						ret = "SUCCESS";
					} else {
						ret = "Invalid Company Id";
					}
					return ret;
				}

				/**
				 * Expects {"function_result": {"results=": [...]}}, where the array key includes
				 * the '=' sign. The deptList field is cleared and refilled with one Constant per
				 * element. A missing key throws JSONException, which nulls datavalue so
				 * onPostExecute does not bind, though entries added before the error stay in the
				 * list.
				 */
				protected void parseJsonString(ArrayList<Constant> deptList2, String data) {
					try {
						deptList.clear();
						JSONObject jsonObj = new JSONObject(data);
						JSONObject jsonObj2 = jsonObj.getJSONObject("function_result");
						JSONArray jsonArray = jsonObj2.getJSONArray("results=");
						
					datavalue = jsonArray.toString();
					System.out.println("data"+datavalue);
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject json = jsonArray.getJSONObject(i);
							Constant  d = new Constant();
							
							d.Title=json.getString("Title");
							d.JobCategory=json.getString("coverletter");
							d.status = json.getString("status");
							d.Job_id = json.getString("application_id");
							d.email = json.getString("jobseeker_email");
							d.PhoneNumber = json.getString("jobseeker_mobile");
							d.value = json.getString("resume_filename");
							// Only the first 10 characters of date are kept, and a value shorter
							// than 10 characters makes substring throw.
							d.activation_date = json.getString("date").substring(0, 10);
							
							System.out.println("contact"+d.user);
							System.out.println("JobCategory"+d.EmploymentType);
							System.out.println("JobCategory1"+d.JobCategory);
							System.out.println("ss"+Location);
							 deptList.add(d);
							System.out.println("id"+d.id);
							System.out.println("sid"+d.JobCategory);
							System.out.println("zip"+d.JobDescription);
							System.out.println("con"+d.activation_date);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						datavalue = null;
					}
				}

				@Override
				protected void onPreExecute() {

					// Runs on the UI thread before doInBackground, so the dialog is up before the
					// request starts.
					Dialog = new ProgressDialog(ViewApplicantiondetailcv.this);
					count = 0;
					Dialog.setMessage(" Loading...");
					Dialog.show();
				}

				@Override
				protected void onPostExecute(String result) {

					// The == test matches because doInBackground returns the "SUCCESS" literal,
					// the same interned String object. datavalue must also be non-null, which
					// means the parse got through.
					if (result == "SUCCESS" && datavalue != null) {

						// A fresh adapter over the same deptList is set on each load, replacing
						// the previous one.
						ResultJobsRowapplicantsdetailcv adapter = new ResultJobsRowapplicantsdetailcv(ViewApplicantiondetailcv.this,
								R.id.text2, deptList);

						
						final ListView listv = (ListView) findViewById(R.id.mainListView);
						listv.setAdapter(adapter);
						// Clearing CV here keeps the cover letter path from running again when the
						// activity is recreated.
						ResultJobsRowapplicantsdetailcv.CV = 0;
						cvval = 1;
						// An empty results array means nothing exists at this position; a notice
						// says so, and the empty list stays bound.
						if(datavalue.equals("[]"))
				         {
				         
				         final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
				         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				         dialog.setContentView(R.layout.customizedalertbox);
				         

				         TextView sub = (TextView) dialog.findViewById(R.id.sub);
				         sub.setText("Result");
				         TextView dismis = (TextView) dialog.findViewById(R.id.message);
				         dismis.setText("You do not have any applications");
				         Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				 		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				 		no.setVisibility(View.GONE);
				         


				         //if button is clicked, close the custom dialog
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
					// Dismissed on every outcome, including a failed request.
					Dialog.dismiss();
					
					}
			}
		 
		 
		 /**
		  * Same parsing and binding as GetDeptAyncTaskCVnext, but it posts to BaseUrl at ten per
		  * page, and executeAsyncTaskCV sends it an application id rather than a page number.
		  */
		 private class GetDeptAyncTaskCV extends AsyncTask<Hashtable<String, String>, Void, String> {

				@Override
				protected String doInBackground(Hashtable<String, String>... ht) {

					Hashtable<String, String> param = ht[0];
					
					String ret = "SUCCESS";
					String data = HelperHttp.getJSONResponseFromURL(BaseUrl, param);
					
					if (data != null) {
						parseJsonString(deptList, data);
						ret = "SUCCESS";
					} else {
						ret = "Invalid Company Id";
					}
					return ret;
				}

				/**
				 * Same response shape and field mapping as in GetDeptAyncTaskCVnext, including the
				 * null datavalue after a JSON error.
				 */
				protected void parseJsonString(ArrayList<Constant> deptList2, String data) {
					try {
						deptList.clear();
						JSONObject jsonObj = new JSONObject(data);
						JSONObject jsonObj2 = jsonObj.getJSONObject("function_result");
						JSONArray jsonArray = jsonObj2.getJSONArray("results=");
						
					datavalue = jsonArray.toString();
					System.out.println("data"+datavalue);
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject json = jsonArray.getJSONObject(i);
							Constant  d = new Constant();
							
							d.Title=json.getString("Title");
							d.JobCategory=json.getString("coverletter");
							d.status = json.getString("status");
							d.Job_id = json.getString("application_id");
							d.email = json.getString("jobseeker_email");
							d.PhoneNumber = json.getString("jobseeker_mobile");
							d.value = json.getString("resume_filename");
							d.activation_date = json.getString("date").substring(0, 10);
							
							System.out.println("contact"+d.user);
							System.out.println("JobCategory"+d.EmploymentType);
							System.out.println("JobCategory1"+d.JobCategory);
							System.out.println("ss"+Location);
							 deptList.add(d);
							System.out.println("id"+d.id);
							System.out.println("sid"+d.JobCategory);
							System.out.println("zip"+d.JobDescription);
							System.out.println("con"+d.activation_date);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						datavalue = null;
					}
				}

				@Override
				protected void onPreExecute() {

					Dialog = new ProgressDialog(ViewApplicantiondetailcv.this);
					count = 0;
					Dialog.setMessage(" Loading...");
					Dialog.show();
				}

				@Override
				protected void onPostExecute(String result) {

					// Binds only when the request returned data and the parse left datavalue set;
					// the loading dialog closes in either case.
					if (result == "SUCCESS" && datavalue != null) {

						ResultJobsRowapplicantsdetailcv adapter = new ResultJobsRowapplicantsdetailcv(ViewApplicantiondetailcv.this,
								R.id.text2, deptList);

						
						final ListView listv = (ListView) findViewById(R.id.mainListView);
						listv.setAdapter(adapter);
						ResultJobsRowapplicantsdetailcv.CV = 0;
						cvval = 1;
						if(datavalue.equals("[]"))
				         {
				         
				         final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
				         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				         dialog.setContentView(R.layout.customizedalertbox);
				         

				         TextView sub = (TextView) dialog.findViewById(R.id.sub);
				         sub.setText("Result");
				         TextView dismis = (TextView) dialog.findViewById(R.id.message);
				         dismis.setText("You do not have any applications");
				         Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				 		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
				 		no.setVisibility(View.GONE);
				         


				         //if button is clicked, close the custom dialog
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
		  * Ten-per-page listing task run by executeAsyncTask. Unlike the other list tasks, it
		  * records the row count and sets an item click listener with an empty body.
		  */
		 private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

				@Override
				protected String doInBackground(Hashtable<String, String>... ht) {

					Hashtable<String, String> param = ht[0];
					
					String ret = "SUCCESS";
					String data = HelperHttp.getJSONResponseFromURL(BaseUrl, param);
					
					if (data != null) {
						parseJsonString(deptList, data);
						ret = "SUCCESS";
					} else {
						ret = "Invalid Company Id";
					}
					return ret;
				}

				protected void parseJsonString(ArrayList<Constant> deptList2, String data) {
					try {
						// Same mapping as the other list tasks, but a JSON error does not reset
						// datavalue, which keeps the text from the previous successful parse.
						deptList.clear();
						JSONObject jsonObj = new JSONObject(data);
						JSONObject jsonObj2 = jsonObj.getJSONObject("function_result");
						JSONArray jsonArray = jsonObj2.getJSONArray("results=");
						
					datavalue = jsonArray.toString();
					System.out.println("data"+datavalue);
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject json = jsonArray.getJSONObject(i);
							Constant  d = new Constant();
							
							d.Title=json.getString("Title");
							d.JobCategory=json.getString("coverletter");
							d.status = json.getString("status");
							d.Job_id = json.getString("application_id");
							d.email = json.getString("jobseeker_email");
							d.PhoneNumber = json.getString("jobseeker_mobile");
							d.value = json.getString("resume_filename");
							d.activation_date = json.getString("date").substring(0, 10);
							
							System.out.println("contact"+d.user);
							System.out.println("JobCategory"+d.EmploymentType);
							System.out.println("JobCategory1"+d.JobCategory);
							System.out.println("ss"+Location);
							 deptList.add(d);
							System.out.println("id"+d.id);
							System.out.println("sid"+d.JobCategory);
							System.out.println("zip"+d.JobDescription);
							System.out.println("con"+d.activation_date);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				protected void onPreExecute() {

					Dialog = new ProgressDialog(ViewApplicantiondetailcv.this);
					count = 0;
					Dialog.setMessage(" Loading...");
					Dialog.show();
				}

				@Override
				protected void onPostExecute(String result) {

					// Checks only the request result, so after a JSON error the cleared or partly
					// filled deptList is still bound.
					if (result == "SUCCESS") {

						ResultJobsRowapplicantsdetailcv adapter = new ResultJobsRowapplicantsdetailcv(ViewApplicantiondetailcv.this,
								R.id.text2, deptList);

						
						final ListView listv = (ListView) findViewById(R.id.mainListView);
						listv.setAdapter(adapter);
						// Read back from the adapter that was just set on the list.
						listcount = listv.getAdapter().getCount();
						System.out.println("count:0:"+listcount);
						listv.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								
							}

						});
						
							// Same "[]" empty-result check as the other list tasks.
							if(datavalue.equals("[]"))
					         {
					         
					         final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
					         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					         dialog.setContentView(R.layout.customizedalertbox);
					         

					         TextView sub = (TextView) dialog.findViewById(R.id.sub);
					         sub.setText("Result");
					         TextView dismis = (TextView) dialog.findViewById(R.id.message);
					         dismis.setText("You do not have any applications");
					         Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					 		Button no = (Button) dialog.findViewById(R.id.cancelbutton);
					 		no.setVisibility(View.GONE);
					         


					         //if button is clicked, close the custom dialog
					         dialogButton.setOnClickListener(new OnClickListener() {
					             @Override
					             public void onClick(View v) {
					            	 dialog.cancel();
						       		  Log.v(" ","Dialog onclick");

					                 
					             }
					         });

					         
					         }
					}
					
					
					
					Dialog.dismiss();
					
					}
			}
		 
		 
		 /**
		  * Rejection request: the response's top-level "result" is stored in the outer result
		  * field and shown as a confirmation or an error. This task shows no loading dialog, and
		  * on a null response it shows nothing.
		  */
		 private class GetDeptAyncTaskReject extends AsyncTask<Hashtable<String, String>, Void, String> {

				@Override
				protected String doInBackground(Hashtable<String, String>... ht) {

					Hashtable<String, String> param = ht[0];
					
					String ret = "SUCCESS";
					String data = HelperHttp.getJSONResponseFromURL(BaseUrl, param);
					
					if (data != null) {
						parseJsonString(deptList, data);
						ret = "SUCCESS";
					} else {
						ret = "Invalid Company Id";
					}
					return ret;
				}

				protected void parseJsonString(ArrayList<Constant> deptList2, String data) {
				try 
					{
						JSONObject jsonObj = new JSONObject(data);
						// getString throws when "result" is missing, and the catch then leaves the
						// outer field with its earlier value.
						result = jsonObj.getString("result");
						System.out.println("aa"+result);
					} catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}

				

				@Override
				protected void onPostExecute(String result1) {

					if (result1 == "SUCCESS") 
					{
						// Calling equals on the literal gives false, not an exception, when result
						// is null.
						if("success".equals(result))
			    		{
			    			final Dialog dialog1 = new Dialog(ViewApplicantiondetailcv.this);
			    			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    			dialog1.setContentView(R.layout.customizedalertbox);
			    	  
			    	  
			    			TextView sub = (TextView) dialog1.findViewById(R.id.sub);
			    			sub.setText("Job");
			    			TextView dismis = (TextView) dialog1.findViewById(R.id.message);
			    			dismis.setText("You have rejected this Applicant ");
			    			Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
			    			Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
			    			no.setVisibility(View.GONE);
			    	    
			    			dialog1.show();
			    	  
			    			//if button is clicked, close the custom dialog
			    			dialogButton.setOnClickListener(new OnClickListener() 
			    			{
			    				@Override
			    				public void onClick(View v) 
			    				{
			    						// OK clears the reject flag and reloads the single
			    						// application at the current position, so the list shows
			    						// that application as the server now returns it.
			    						dialog1.cancel();
			    						ResultJobsRowapplicantsdetailcv.reject = 0;

			    						executeAsyncTasknext();
			    						Log.v(" ","Dialog onclick");
			    				}
			    			});
			    		}
			    		else
			    		{			    	
			    			// Any other result, null included, opens an error dialog with an empty
			    			// message.
			    			final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							 
							
							TextView sub = (TextView) dialog.findViewById(R.id.sub);
							sub.setText("Error");
							TextView dismis = (TextView) dialog.findViewById(R.id.message);
							dismis.setText("");
							Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							Button no = (Button) dialog.findViewById(R.id.cancelbutton);
							no.setVisibility(View.GONE);
							
							//if button is clicked, close the custom dialog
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
		 
		 /**
		  * Approval twin of GetDeptAyncTaskReject, with the same request handling and result
		  * parsing; only the messages and the flag cleared on OK differ.
		  */
		 private class GetDeptAyncTaskApprove extends AsyncTask<Hashtable<String, String>, Void, String> {

			 @Override
				protected String doInBackground(Hashtable<String, String>... ht) {

					Hashtable<String, String> param = ht[0];
					
					String ret = "SUCCESS";
					String data = HelperHttp.getJSONResponseFromURL(BaseUrl, param);
					
					if (data != null) {
						parseJsonString(deptList, data);
						ret = "SUCCESS";
					} else {
						ret = "Invalid Company Id";
					}
					return ret;
				}

				protected void parseJsonString(ArrayList<Constant> deptList2, String data) {
				try 
					{
						JSONObject jsonObj = new JSONObject(data);
						result = jsonObj.getString("result");
						System.out.println("aa"+result);
					} catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}

				

				@Override
				protected void onPostExecute(String result1) {

					if (result1 == "SUCCESS") 
					{
						// Confirmation only when the server's result text is exactly "success";
						// case matters.
						if("success".equals(result))
			    		{
			    			final Dialog dialog1 = new Dialog(ViewApplicantiondetailcv.this);
			    			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    			dialog1.setContentView(R.layout.customizedalertbox);
			    	  
			    	  
			    			TextView sub = (TextView) dialog1.findViewById(R.id.sub);
			    			sub.setText("Job");
			    			TextView dismis = (TextView) dialog1.findViewById(R.id.message);
			    			dismis.setText("You have approved this Applicant ");
			    			Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
			    			Button no = (Button) dialog1.findViewById(R.id.cancelbutton);
			    			no.setVisibility(View.GONE);
			    	    
			    			dialog1.show();
			    	  
			    			//if button is clicked, close the custom dialog
			    			dialogButton.setOnClickListener(new OnClickListener() 
			    			{
			    				@Override
			    				public void onClick(View v) 
			    				{
			    						dialog1.cancel();
			    						// Clears the approve flag, which onCreate already set to
			    						// 0, then reloads the current application.
			    						ResultJobsRowapplicantsdetailcv.approve = 0;

			    						executeAsyncTasknext();
			    						Log.v(" ","Dialog onclick");
			    				}
			    			});
			    		}
			    		else
			    		{			    	
			    			// Any other result, null included, opens an error dialog with an empty
			    			// message.
			    			final Dialog dialog = new Dialog(ViewApplicantiondetailcv.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.customizedalertbox);
							 
							
							TextView sub = (TextView) dialog.findViewById(R.id.sub);
							sub.setText("Error");
							TextView dismis = (TextView) dialog.findViewById(R.id.message);
							dismis.setText("");
							Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							Button no = (Button) dialog.findViewById(R.id.cancelbutton);
							no.setVisibility(View.GONE);
							
							//if button is clicked, close the custom dialog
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
		
}
