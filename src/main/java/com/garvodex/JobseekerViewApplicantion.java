/*
 * Shows the job applications recorded for Settings.userid, ten to a page, with next and previous
 * controls. On create, if an active network exists, GetDeptAyncTask fetches page current_page. The
 * task parses the JSON off the UI thread into its own list and into four parallel string lists.
 * Back on the UI thread it swaps that list into deptList, binds the adapter, sets the paging
 * controls and, when the page is not empty, writes the parallel lists to SQLite. Without a
 * network, select_seqlite fills the list from those saved rows instead. The bottom tabs route by
 * Settings.value and Settings.group, and a countdown ProgressThread drives a spinner dialog built
 * in onCreateDialog.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobseekerViewApplicantion extends Activity {
	/**
	 * Rows bound to the list view; each fetched page replaces it wholesale in onPostExecute, while
	 * select_seqlite appends to it.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	
	public static String user1;
	/**
	 * Set to 1 by the save button's login alert just before it opens Settings; being static, it
	 * outlives this instance.
	 */
	public static int count1;
	/**
	 * Progress dialog shown in onPreExecute and dismissed at the end of onPostExecute; inside this
	 * class the field name takes precedence over the android.app.Dialog type, so Dialog.dismiss()
	 * calls this field.
	 */
	private ProgressDialog Dialog;
	/**
	 * Size of the page last bound to the list, compared against the page size of 10 in
	 * onPostExecute.
	 */
	int listcount;
	Button loadmore,loadmore1;
	
	RelativeLayout bluelayout;
	public static String Location;
	public static String type;
	public static String value;
	public static int count;
	
	public  Button searchtab;
	public  Button savedjobtab;
	public  Button jobalerttab;
	public  Button settingtab;
	public  Button Home;
	
	
	TextView titletext;
	/**
	 * The percent-encoded query asks for 10 items per page, which is why onPostExecute treats
	 * exactly 10 rows as a full page.
	 */
	public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?params%5blistperapp%5d=10&";
 
	public String salary;
	/**
	 * Left at its default of 0, which is the only id onCreateDialog handles, so the handler's
	 * dismissDialog closes that spinner.
	 */
	int typeBar;
	ProgressThread progThread;
	ProgressDialog   progDialog;
    /**
     * Milliseconds ProgressThread sleeps between ticks.
     */
    int delay = 40;	 
    /**
     * Starting value of the countdown: 200 ticks of 40 ms run for about 8 seconds before the
     * handler stops the thread.
     */
    int maxBarValue = 200;
    /**
     * 1-based page number sent as params[pageno]; the next and previous buttons change it before
     * each fetch.
     */
    int current_page = 1;
   
    ImageView im,im1;
    
    public String datavalue;
    
	/**
	 * list1 to list4 hold, per entry and in the same order, listing id, raw title, raw date and
	 * status, so index i in each list refers to the same application.
	 */
	List<String> list1,list2,list3,list4,list5,list6,list7;

    databasehandler sqlite_obj;
    /**
     * Opens the database, inserts one row per parsed entry (id, title, date, status) and closes
     * it; relies on list1 to list4 having equal length, which parseJsonString ensures by adding to
     * all four for every entry.
     */
    private void sqlite()
  	{
  		sqlite_obj.open();
  		for(int i=0;i<list1.size();i++)
  		{
  		
  			sqlite_obj.insert(list1.get(i).toString(),list2.get(i).toString(),list3.get(i).toString(),list4.get(i).toString());
  		}
  		sqlite_obj.close();
  	}
    /**
     * Offline path: reads every saved row and appends it to deptList, reading columns by position
     * in the order sqlite() writes them.
     */
    private void select_seqlite()
  	{
  		sqlite_obj.open();
  		Cursor c=sqlite_obj.getAllData();
  		// moveToFirst is false on an empty table, so no adapter is set and the list stays blank.
  		if (c.moveToFirst())
		{
   			do
   			{
   				Constant d = new Constant();
   				d.jobid =c.getString(0);
   				d.Title=c.getString(1);
   				d.JobCategory=(c.getString(2));
   				d.JobDescription=(c.getString(3));
   				deptList.add(d);
   				ResultJobsRowjobseekerappln adapter = new ResultJobsRowjobseekerappln(this,
   						R.id.text2, deptList);
   						ListView listv = (ListView) findViewById(R.id.mainListView);
   						listv.setAdapter(adapter);
   			
   			}while(c.moveToNext());
	   
		}
		
  		sqlite_obj.close();
  	}
  	
  	private void DisplayContact(Cursor c)
  	{
  	}
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultpageapplicant);
		
		Button search;
		
		search=(Button)findViewById(R.id.search);
		
		bluelayout=(RelativeLayout)findViewById(R.id.bluebar);

		titletext=(TextView)findViewById(R.id.text);
		titletext.setText("Jobs Applied");
		
		sqlite_obj = new databasehandler(this);
		Category1.catval=0;
		Category1.getval=0;
		Category1.sel=0;
	
		loadmore=(Button)findViewById(R.id.loadmore);
		im1=(ImageView)findViewById(R.id.i2m);
		im=(ImageView)findViewById(R.id.i1m);
		
		loadmore1=(Button)findViewById(R.id.loadmore1);
		
		loadmore.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Moving forward means page 2 or later, so the previous controls are shown at once
				// instead of waiting for the reply.
				current_page++;
				listcount+=listcount;
				System.out.println("count page::"+listcount);
				executeAsyncTask();
			
				loadmore1.setVisibility(View.VISIBLE);
				im.setVisibility(View.VISIBLE);
			
			}
		});
		loadmore1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// No lower bound is enforced here; onPostExecute hides the previous controls
				// whenever the page reached is 1.
				current_page--;
			executeAsyncTask();
				
			}
		});
		
		 ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    // ARE WE CONNECTED TO THE NET
		    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		    // A null NetworkInfo means no active network; only its presence is checked, not
		    // whether it is connected. In that case the saved rows are shown and the paging bar is
		    // hidden.
		    if (!(netInfo != null))
		    {
		    	select_seqlite();
		    	bluelayout.setVisibility(View.GONE);
		    }
		    else
		    {
		    	
		    	executeAsyncTask();

		    	}
		    // Relabels the tabs for Employer accounts; the block further down runs afterwards and
		    // sets the final labels and button art.
		    if(Settings.group!=null && Settings.group.equals("Employer")){
				TextView tv_job_lerts = (TextView) findViewById(R.id.tv_job_lerts);
				tv_job_lerts.setText("Invoices");
				
				TextView tv_save_jobs = (TextView) findViewById(R.id.tv_save_jobs);
				tv_save_jobs.setText("Applications");
				
				Button jobalertsbutton = (Button) findViewById(R.id.jobalertsbutton);
				jobalertsbutton.setBackgroundResource(R.drawable.productgrey);
			}
			
			searchtab = (Button) findViewById(R.id.searchbutton);
			savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
			jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
			settingtab = (Button) findViewById(R.id.settingsbutton);
			Home=(Button)findViewById(R.id.homebutton);
		
			Home.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent i=new Intent(JobseekerViewApplicantion.this,Latestjobslist.class);
			    	startActivity(i);

				}

			});
			
			searchtab.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					Intent i=new Intent(JobseekerViewApplicantion.this,Search.class);
			    	startActivity(i);

				}

			});
			
		
			savedjobtab.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
						// With Settings.value at 1, Employer accounts go to ViewApplicants and
						// everyone else reopens this screen; equals is called on Settings.group,
						// so it must be set whenever value is 1.
						if(Settings.value==1){
							
							if(Settings.group.equals("Employer")){
								Intent i=new Intent(JobseekerViewApplicantion.this,ViewApplicants.class);
						    	startActivity(i);
							}else{
								Intent i=new Intent(JobseekerViewApplicantion.this,JobseekerViewApplicantion.class);
						    	startActivity(i);
							}
							  
						}else {
							
								// Any other Settings.value shows a one-button alert; its OK closes
								// the alert and opens Settings.
								final Dialog dialog = new Dialog(JobseekerViewApplicantion.this);

								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.customizedalertbox);

					TextView txt=(TextView)dialog.findViewById(R.id.sub);
					txt.setText("Alert!");
					TextView txt1=(TextView)dialog.findViewById(R.id.message);
					txt1.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button cancel=(Button)dialog.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it=new Intent(JobseekerViewApplicantion.this,Settings.class);
							startActivity(it);
						}
					});

					dialog.show();
						}
					

				}

			});
			jobalerttab.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
				// Same login gate as the tab above: Employer accounts open invoices, others open
				// their resume screen.
				if(Settings.value==1){
					if(Settings.group.equals("Employer")){
						Intent i=new Intent(JobseekerViewApplicantion.this,InvoiceActivity.class);
				    	startActivity(i);
					}else{
						Intent i=new Intent(JobseekerViewApplicantion.this,JobseekerResume.class);
				    	startActivity(i);
					}
				}else{
					final Dialog dialog = new Dialog(JobseekerViewApplicantion.this);

					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

					dialog.setContentView(R.layout.customizedalertbox);

					TextView txt=(TextView)dialog.findViewById(R.id.sub);
					txt.setText("Alert!");
					TextView txt1=(TextView)dialog.findViewById(R.id.message);
					txt1.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button cancel=(Button)dialog.findViewById(R.id.cancelbutton);
					cancel.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it=new Intent(JobseekerViewApplicantion.this, Settings.class);
							startActivity(it);
						}
					});

					dialog.show();
					
				}

				}

			});
			settingtab.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View arg0) {
					// Two independent checks, so a Settings.value other than 0 or 1 makes this tab
					// do nothing.
					if(Settings.value==0){
					Intent i=new Intent(JobseekerViewApplicantion.this,Settings.class);
			    	startActivity(i);
					}
					if(Settings.value==1){
						Intent i=new Intent(JobseekerViewApplicantion.this,SettingLogin.class);
				    	startActivity(i);
						}

				}

			});
			
			// Runs after the block above, so for Employer accounts the second tab finally reads
			// "Products" and both tab buttons get grey art; other accounts get the jobseeker
			// labels.
			if(Settings.group!=null && Settings.group.equals("Employer")){
				TextView tv_job_lerts = (TextView) findViewById(R.id.tv_job_lerts);
				tv_job_lerts.setText("Invoices");
				
				TextView tv_save_jobs = (TextView) findViewById(R.id.tv_save_jobs);
				tv_save_jobs.setText("Products");
				
				Button savedjobsbutton = (Button) findViewById(R.id.savedjobsbutton);
				savedjobsbutton.setBackgroundResource(R.drawable.applicationgrey);
				
				Button jobalertsbutton = (Button) findViewById(R.id.jobalertsbutton);
				jobalertsbutton.setBackgroundResource(R.drawable.productgrey);

			}else{
				TextView tv_job_lerts = (TextView) findViewById(R.id.tv_job_lerts);
				tv_job_lerts.setText("Resumes");
				
				TextView tv_save_jobs = (TextView) findViewById(R.id.tv_save_jobs);
				tv_save_jobs.setText("Applications");

			}
			
			
			search.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Returns to a search detail screen when its static flag is 1, checking
					// LatestJobDetailssearch first, and falls back to Search.
					if(LatestJobDetailssearch.latestdetail==1){
					Intent i1=new Intent(JobseekerViewApplicantion.this,LatestJobDetailssearch.class);
					startActivity(i1);
				}else if(JobDetailssearch.det==1){
					Intent i1=new Intent(JobseekerViewApplicantion.this,JobDetailssearch.class);
					startActivity(i1);
				}
				
				else{
				Intent i1=new Intent(JobseekerViewApplicantion.this,Search.class);
				startActivity(i1);
				}
				
				}
				
				
			});
			
			Button save=(Button)findViewById(R.id.jsave);
			save.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					System.out.println("jobalert");
					// The three checks are independent, not else-if; each value/group pair matches
					// at most one of them, so one action runs per click.
					if(Settings.value==1 && (Settings.group.equals("JobSeeker"))){
						
	
				    	Intent i1=new Intent(JobseekerViewApplicantion.this,SaveJobAlert.class);
				    	startActivity(i1);
					}
					if(Settings.value==1 && (Settings.group.equals("Employer")))
							{
								final Dialog dialog = new Dialog(JobseekerViewApplicantion.this);
	
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.customizedalertbox);
								TextView txt=(TextView)dialog.findViewById(R.id.sub);
								txt.setText("Alert!");
								TextView txt1=(TextView)dialog.findViewById(R.id.message);
								txt1.setText("This option is not available for Employer login");
								Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
								// if button is clicked, close the custom dialog
								Button no=(Button)dialog.findViewById(R.id.cancelbutton);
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
					if(Settings.value==0)
					{
						final Dialog dialog = new Dialog(JobseekerViewApplicantion.this);

						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);

				TextView txt=(TextView)dialog.findViewById(R.id.sub);
				txt.setText("Alert!");
				TextView txt1=(TextView)dialog.findViewById(R.id.message);
				txt1.setText("You Need to login");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				// if button is clicked, close the custom dialog
				Button no=(Button)dialog.findViewById(R.id.cancelbutton);
				no.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						// Resets SettingLogin.vall and sets count1 before moving on to Settings.
						SettingLogin.vall=0;
						count1=1;
						Intent it=new Intent(JobseekerViewApplicantion.this,Settings.class);
						startActivity(it);
					}
				});

				dialog.show();
			
					}
				}
			});
	}
	
	/**
	 * Builds the request parameters from current_page as it is at call time and runs a new task,
	 * since an AsyncTask instance can be executed only once.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht;
		ht = new Hashtable<String, String>();
	

		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "jobseeker_applications");
		ht.put("params[userid]", Settings.userid);
		ht.put("params[pageno]", String.valueOf(current_page));
		// Wrapped in an array to match the varargs of execute; doInBackground reads only element
		// 0.
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	
	private class GetDeptAyncTask extends
		AsyncTask<Hashtable<String, String>, Void, String> {

	/**
	 * Result returned when the HTTP call yields no body, which onPostExecute treats as a failure.
	 */
	String s = "Invalid Company Id";

	/** The page is parsed into a list of its own, so the list on screen is not changed off the UI thread. */
	ArrayList<Constant> page = new ArrayList<Constant>();

	/**
	 * Runs off the UI thread; besides filling page, it sets the activity fields datavalue and
	 * list1 to list4, which onPostExecute and sqlite() then read.
	 */
	protected String doInBackground(Hashtable<String, String>... params) {
		Hashtable<String, String> ht = params[0];
		String json = HelperHttp
				.getJSONResponseFromURL(BaseUrl, ht);
		// The parse errors are caught inside parseJsonString, so any non-null body is reported as
		// SUCCESS; a body that fails to parse leaves datavalue null, which onPostExecute treats as
		// a failure.
		if (json != null) {
			parseJsonString(page, json);
			s = "SUCCESS";
		}
		return s;
	}

	/**
	 * Runs on the UI thread. Example: page 1 with 3 rows gives listcount 3, so next, previous and
	 * the blue bar are all hidden, and the rows are saved to SQLite.
	 */
	protected void onPostExecute(String result) {
		if ("SUCCESS".equals(result) && datavalue != null) {
			deptList = page;
			ResultJobsRowjobseekerappln adapter = new ResultJobsRowjobseekerappln(JobseekerViewApplicantion.this,
					R.id.text2, deptList);
			ListView listv = (ListView) findViewById(R.id.mainListView);
			listv.setAdapter(adapter);
			// deptList holds the page just parsed, so this is the size of the current page
			// only, not a running total.
			listcount=listv.getAdapter().getCount();
			// a full page holds 10 entries; show "next" only when the page is full
			if(listcount<10)
			{
				im1.setVisibility(View.INVISIBLE);
				loadmore.setVisibility(View.INVISIBLE);
			}
			else if(listcount==10)
			{
				im1.setVisibility(View.VISIBLE);
				loadmore.setVisibility(View.VISIBLE);
			}
			// The first page has no previous page, so its controls are always hidden there; the
			// whole bar goes too when there is no next page either.
			if(current_page==1)
			{
				if(listcount<10)
				{
					im.setVisibility(View.INVISIBLE);
					loadmore1.setVisibility(View.INVISIBLE);
					bluelayout.setVisibility(View.INVISIBLE);
				}
				else
				{
					im.setVisibility(View.INVISIBLE);
					loadmore1.setVisibility(View.INVISIBLE);
				}
			}
			System.out.println("count::"+listcount);
			// "[]" is how JSONArray prints an empty array, so an empty page shows the
			// no-applications alert and nothing is saved to SQLite.
			if(datavalue.equals("[]"))
			{
				final Dialog dialog = new Dialog(JobseekerViewApplicantion.this);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView txt=(TextView)dialog.findViewById(R.id.sub);
				txt.setText("Alert!");
				TextView txt1=(TextView)dialog.findViewById(R.id.message);
				txt1.setText("You do not have any applications");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button cancel=(Button)dialog.findViewById(R.id.cancelbutton);
				cancel.setVisibility(View.GONE);
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new View.OnClickListener() {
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
				sqlite();
			}
		}
		// Reached on every result, failures included, so the loading dialog never stays up once
		// the task has finished.
		Dialog.dismiss();
	}

	/**
	 * The parameter shadows the deptList field; the task passes its own page list, which is
	 * cleared first. Entries come from the "results=" array (key spelled with the '=') under
	 * "function_result"; a missing key in any entry throws, leaves page and list1 to list4 partly
	 * filled, and nulls datavalue so none of it is shown.
	 */
	protected void parseJsonString(ArrayList<Constant> deptList,
			String json) {
		try {
			deptList.clear();
			JSONObject baseObj = new JSONObject(json);
			JSONArray data = baseObj.getJSONObject("function_result")
					.getJSONArray("results=");
			datavalue=data.toString();
			System.out.println("data"+datavalue);
			list1=new ArrayList<String>();
			list2=new ArrayList<String>();
			list3=new ArrayList<String>();
			list4=new ArrayList<String>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				Constant d = new Constant();
				String title=obj.getString("listing_title");
				// org.json's getString returns the text "null" for a JSON null, so that case is
				// blanked for display while list2 keeps the raw value.
				if(title.equals("null"))
				{
					d.Title="";
					
				}
				else
				{
					d.Title=title;
				}
				list2.add(obj.getString("listing_title"));

				// Keeps the first 10 characters of the date, or the whole of a shorter one.
				String date=obj.getString("date");
				d.activation_date=date.substring(0,Math.min(10,date.length()));
				list3.add(obj.getString("date"));

				d.jobid=obj.getString("listing_id");
				list1.add(obj.getString("listing_id"));
				
				d.status=obj.getString("status");
				list4.add(obj.getString("status"));
				
				System.out.println("contact"+d.user);	
				System.out.println("JobCategory"+d.EmploymentType);
				System.out.println("JobCategory1"+d.JobCategory);	

				System.out.println("ss"+Location);
				deptList.add(d);
				System.out.println("id"+d.id );		
				System.out.println("sid"+d.JobCategory);		
				System.out.println("zip"+d.JobDescription);	
				System.out.println("con"+d.activation_date);	
			
			}
		} catch (JSONException e) {
			// A parse failure clears datavalue, so the page is not shown and the list on screen
			// stays as it was.
			e.printStackTrace();
			datavalue = null;
		}
	}
	@Override
	protected void onPreExecute() {
		// A fresh progress dialog per task run, stored in the field that onPostExecute dismisses;
		// count is reset to 0 each time.
		Dialog = new ProgressDialog(JobseekerViewApplicantion.this);
		count=0;
		Dialog.setMessage(" Loading...");
		Dialog.show();
	}
}

  /**
   * Id 0 builds a spinner dialog and starts a new ProgressThread counting down from maxBarValue;
   * any other id returns null, so no dialog is made.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
          Dialog dialog;
          switch(id) {
          case 0:
              progDialog = new ProgressDialog(this);
              progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
              progDialog.setMessage("Loading...Please Wait");
              progThread = new ProgressThread(handler);
              progThread.start();
              return progDialog;
          default:
              dialog = null;
          }
          return dialog;
      }
  /**
   * Created during field initialisation without a Looper argument, so it binds to the main
   * thread's looper and runs there. Each message carries the thread's current total; the one with
   * 0 closes the dialog with id typeBar and tells the thread to stop.
   */
  final Handler handler = new Handler() {
   @Override
   public void handleMessage(Message msg) 
   {
	   
       //Get the current value of the variable total from the message data
       //and update the progress bar.
       int total = msg.getData().getInt("total");
       progDialog.setProgress(total);
       if (total <= 0){
           dismissDialog(typeBar);
           progThread.setState(ProgressThread.DONE);
       }
   }
 }; 
 /**
  * Counts down on its own thread and posts each value to the handler, which does all dialog
  * updates on the UI thread. mState is written by the handler through setState and read by the
  * loop, which ends once it sees DONE.
  */
 private class ProgressThread extends Thread
 {
  // Class constants defining state of the thread
  final static int DONE = 0;
  final static int RUNNING = 1;
  Handler mHandler;
  int mState; // Current state of the thread
  int total;  // Current progress
  //Constructor with an argument that specifies Handler on main thread
  //to which messages will be sent by this thread.
  ProgressThread(Handler h) 
  {
      mHandler = h;
  }
  //Override the run() method that will be invoked automatically when 
  //the Thread starts.  Do the work required to update the progress bar on this
  //thread but send a message to the Handler on the main UI thread to actually
  //change the visual representation of the progress. In this example we count
  //the index total down to zero, sleeping for the delay between each count.
  public void run() {
      // Set before the loop starts, so the loop runs until setState changes it.
      mState = RUNNING;   
      total = maxBarValue;
      while (mState == RUNNING) 
      {
          // The method Thread.sleep throws an InterruptedException if Thread.interrupt() 
          // were to be issued while thread is sleeping; the exception must be caught.
          try 
          {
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
          // Decremented after sending, so the first message carries 200 and the message with 0 is
          // the one that triggers the stop.
          total--; // Count down
      }  
  }
  // Set current state of thread (use state=ProgressThread.DONE to stop thread)
  public void setState(int state) {
      mState = state;
  }
 }

}
