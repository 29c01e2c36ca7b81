/*
 * Shows one job posting, lets an employer edit or deactivate it, and wires a bottom tab bar that
 * routes by user group. onCreate fills the screen either from static fields left by the details
 * task (when detail is 1) or from the static fields of ResultJobsRow. It then picks edit or view
 * mode from the editbutton and deactivate flags of ResultJobsRow. Three AsyncTasks each send one
 * Hashtable of form parameters to BaseUrl through HelperHttp and report back on the UI thread. The
 * edit and deactivate tasks share the result field, while the details task fills static fields and
 * relaunches this activity.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetails extends Activity {
    public TextView Contactname;
	public EditText reqedit;
	public TextView address,category,emptype,salary,category1,salary1,occupation;
	public TextView postedon,posted, postedon1,info,phone,Saltype,Email,jobrequirement,Website,web;
	public TextView title, location1, location,jobview,jobview1,jobid,jobid1,jobcategoery,jobdescription;
	 public EditText Title;
	 public Button Home;
	 public EditText jobdesc;
	 public Button jobalerttab,deactive;
	/**
	 * The static fields outlive any one instance; tit, jobdes1, jobreq1, views, jobiid and date1
	 * are written by the details task and read by the next onCreate that takes the detail branch.
	 */
	public static double lat, lon ;
	public static String cat, sal,  loc, comp, tit, address1,address2, jobiid, jobdes1,jobreq1 , date1,views;
	public static int detail;
	public Button back,searchtab,savedjobtab,settingtab,editjob;
	public Button Apply,result2;
	public static int apply = 0;
	public static int applyjob= 0;
	private PopupWindow mpopup;public Button btnShowPopUp;
	WebView jobrequirement1;
	public TextView jobdescription1,titlejob,jobreq;
	public TextView Location,jobdes;
	public String Daily="daily";
	/**
	 * Written by the edit and deactivate parses on the background thread and read in their
	 * onPostExecute; it holds the server's "result" string, or null when that could not be read.
	 */
	public String result;
	/**
	 * Text of the job array from the details reply, or null when parsing failed; the text "[]"
	 * means the server found no job.
	 */
	public String datavalue;
	public static String savejob;public static int saveval = 0;
	/**
	 * Passed to every parse; only the details parse appends to it, one new Constant per job entry,
	 * so it grows with each details reply.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Every task sends to this one endpoint; the "function" parameter in each Hashtable selects
	 * the server action.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws when the
		// window feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.jobdetails);
		Title=(EditText)findViewById(R.id.title);
		titlejob=(TextView) findViewById(R.id.titlejob);
		jobid=(TextView) findViewById(R.id.loct);
		jobid1=(TextView) findViewById(R.id.Location);
		location=(TextView) findViewById(R.id.empt);
		location1=(TextView) findViewById(R.id.emptype);
		category=(TextView) findViewById(R.id.jobtypes);
		category1=(TextView) findViewById(R.id.cat);
		salary=(TextView) findViewById(R.id.sal2);
		salary1=(TextView) findViewById(R.id.sal);
		jobview=(TextView) findViewById(R.id.jobv);
		jobview1=(TextView) findViewById(R.id.jobv1);
		postedon=(TextView) findViewById(R.id.posted);
		postedon1=(TextView) findViewById(R.id.post);
		jobrequirement=(TextView) findViewById(R.id.jobreqt);
		jobrequirement1=(WebView) findViewById(R.id.jobreq);
		jobdescription=(TextView) findViewById(R.id.jobdesc);
		jobdesc=(EditText) findViewById(R.id.jobdes);
		reqedit=(EditText) findViewById(R.id.jobreqedit);
		back=(Button) findViewById(R.id.results);
		 InputMethodManager imm = (InputMethodManager) 
	                getSystemService(Context.INPUT_METHOD_SERVICE); 
	        // toggleSoftInput flips the keyboard state rather than only showing it; in view mode a
	        // second toggle runs further down, so that path flips it twice.
	        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		final WebView web=(WebView)findViewById(R.id.jobdesweb);
		// view refers to the same WebView as jobrequirement1, since both look up R.id.jobreq.
		final WebView view =(WebView)findViewById(R.id.jobreq);
		
		if(ResultJobsRowjobseekerappln.details ==1)
		{
			// The fetch runs asynchronously, so this instance still fills itself from whichever
			// branch below applies; the fetched job appears only in the relaunched instance.
			executeAsyncTaskdetail();
		}
		// detail is static and is set only by the details task. The relaunched instance takes this
		// branch once and clears it, so later JobDetails instances show their own job.
		if(detail==1){
			if(ResultJobsRow.view1==1)
			{
				web.setVisibility(View.VISIBLE);
				jobrequirement1.setVisibility(View.VISIBLE);
				jobdesc.setVisibility(View.GONE);
				reqedit.setVisibility(View.GONE);
			}
			// The details reply fills only the title, id, posting date, views and the two HTML
			// bodies; location, category and salary keep their layout values in this branch.
			Title.setText(tit);
			jobid1.setText(jobiid);
			postedon1.setText(date1);
			jobview1.setText(views);
			web.setVisibility(View.VISIBLE);
			jobrequirement1.setVisibility(View.VISIBLE);
			// loadDataWithBaseURL takes the HTML as it is, so '%', '#' and non-ASCII text are
			// not read as URL escapes.
			web.loadDataWithBaseURL(null, jobdes1, "text/html; charset=utf-8", "utf-8", null);
			jobrequirement1.loadDataWithBaseURL(null, jobreq1, "text/html; charset=utf-8", "utf-8", null);
			detail=0;
		}
			else
			{
				// The WebViews are hidden here but still loaded, so the deactivate mode below can
				// make them visible with content already in place.
				web.setVisibility(View.GONE);
				jobrequirement1.setVisibility(View.GONE);
				Title.setText(ResultJobsRow.title);
				jobid1.setText(ResultJobsRow.jobid);
				location1.setText(ResultJobsRow.city);
				// Html.fromHtml turns the row's markup into styled text, so the EditTexts show
				// formatted text rather than raw tags.
				category1.setText(Html.fromHtml(ResultJobsRow.jobcat));
				salary1.setText(ResultJobsRow.salary);
				jobview1.setText(ResultJobsRow.type);
				postedon1.setText(ResultJobsRow.posteddate);
				jobdesc.setVisibility(View.VISIBLE);
				reqedit.setVisibility(View.VISIBLE);
				reqedit.setText(Html.fromHtml(ResultJobsRow.jobreq));
				jobdesc.setText(Html.fromHtml(ResultJobsRow.jobdes));
				web.loadDataWithBaseURL(null, ResultJobsRow.jobdes, "text/html; charset=utf-8", "utf-8", null);
				jobrequirement1.loadDataWithBaseURL(null, ResultJobsRow.jobreq, "text/html; charset=utf-8", "utf-8", null);
			}
		
		editjob=(Button) findViewById(R.id.editjob);
		editjob.setText("Update");
		// The Update button only opens a confirmation; the edit request is sent from the dialog's
		// OK button, and Cancel just dismisses.
		editjob.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(JobDetails.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				
				TextView Subject = (TextView) dialog.findViewById(R.id.sub);
				Subject.setText("Confirmation");
				TextView Message = (TextView) dialog.findViewById(R.id.message);
				
				final  Button cancelbtn=(Button) dialog.findViewById(R.id.cancelbutton);
				cancelbtn.setVisibility(View.VISIBLE);
				Message.setText("Are you sure you want to Edit?");
				dialog.show();
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				cancelbtn.setOnClickListener(new OnClickListener() {
						
					
						public void onClick(View v) {
							
							dialog.cancel();
						
						}
					});
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// executeAsyncTaskedit reads Title, jobdesc and reqedit at this moment, so
						// the request carries whatever the user has typed so far.
						executeAsyncTaskedit();
						dialog.cancel();
						Log.v(" ","Dialog onclick");
					}
				});
				
				}
		});
		
		// The deactivate button is the view with id apply.
		deactive=(Button) findViewById(R.id.apply);
		deactive.setOnClickListener(new OnClickListener() {
			
			
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(JobDetails.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				
				TextView Subject = (TextView) dialog.findViewById(R.id.sub);
				Subject.setText("Confirmation");
				TextView Message = (TextView) dialog.findViewById(R.id.message);
				
				final  Button cancelbtn=(Button) dialog.findViewById(R.id.cancelbutton);
				cancelbtn.setVisibility(View.VISIBLE);
				Message.setText("Are you sure you want to deactivate Job ?");
				dialog.show();
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				cancelbtn.setOnClickListener(new OnClickListener() {
						
					
						public void onClick(View v) {
							
							dialog.cancel();
						
						}
					});
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The deactivate request sends the job id currently shown in jobid1.
						executeAsyncTask();
						dialog.cancel();
						Log.v(" ","Dialog onclick");
					}
				});
				
				}
		});
		
		// editbutton is checked first, so edit mode wins when both flags are 1; when neither is 1,
		// visibility stays as the fill branch above left it.
		if (ResultJobsRow.editbutton == 1)
		{
			Title.setEnabled(true);
			web.setVisibility(View.GONE);
			jobrequirement1.setVisibility(View.GONE);
			jobdesc.setVisibility(View.VISIBLE);
			reqedit.setVisibility(View.VISIBLE);
			editjob.setVisibility(View.VISIBLE);
			deactive.setVisibility(View.GONE);
			jobdesc.setEnabled(true);
			reqedit.setEnabled(true);
			titlejob.setText("Edit Posted Jobs");
			// Edit mode always refills both editable bodies from ResultJobsRow, even after the
			// detail branch filled the WebViews from the details reply.
			jobdesc.setText(Html.fromHtml(ResultJobsRow.jobdes));
			reqedit.setText(Html.fromHtml(ResultJobsRow.jobreq));
			Title.setBackgroundResource(R.drawable.et_blue_corners);
			jobdesc.setBackgroundResource(R.drawable.et_blue_corners);
			reqedit.setBackgroundResource(R.drawable.et_blue_corners);
		}
		else if (ResultJobsRow.deactivate==1)
		{
			web.setVisibility(View.VISIBLE);
			jobrequirement1.setVisibility(View.VISIBLE);
			jobdesc.setVisibility(View.GONE);
			reqedit.setVisibility(View.GONE);
			// In view mode the EditTexts are disabled and their cursors hidden, so the page reads
			// as static text with white backgrounds.
			Title.setEnabled(false);
			editjob.setVisibility(View.GONE);
			deactive.setVisibility(View.VISIBLE);
			Title.setCursorVisible(false);
			jobdesc.setEnabled(false);
			jobdesc.setCursorVisible(false);
			reqedit.setEnabled(false);
			reqedit.setCursorVisible(false);
			titlejob.setText("View Posted Jobs");
			Title.setBackgroundResource(R.color.white);
			jobdesc.setBackgroundResource(R.color.white);
			reqedit.setBackgroundResource(R.color.white);
			InputMethodManager imm1 = (InputMethodManager) 
	                getSystemService(Context.INPUT_METHOD_SERVICE); 
	        imm1.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		}
		
		searchtab=(Button) findViewById(R.id.searchbutton);
		savedjobtab=(Button) findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button) findViewById(R.id.jobalertsbutton);
		settingtab=(Button) findViewById(R.id.settingsbutton);
		Home=(Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				// When Settings.value is 1 the group chooses the target, and a group matching
				// neither name starts nothing; any other value always goes to Latestjobslist.
				if(Settings.value==1){
					if ( Settings.group.equals("Employer")){
					Intent i = new Intent(JobDetails.this, Myjob.class);
					startActivity(i);
					}
					else if ( Settings.group.equals("JobSeeker")){
						Intent i = new Intent(JobDetails.this, Latestjobslist.class);
						startActivity(i);
					}
				}
				else
				{
					Intent i = new Intent(JobDetails.this, Latestjobslist.class);
					startActivity(i);	
					}
			}
		});
		
		searchtab.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				// The search tab does nothing unless Settings.value is 1, and then only for the
				// two named groups.
				if(Settings.value==1){
				if ( Settings.group.equals("Employer"))
				{
					Intent i = new Intent(JobDetails.this, Products.class);
					startActivity(i);
				}else if(Settings.group.equals("JobSeeker")){
					Intent i = new Intent(JobDetails.this, Search.class);
					startActivity(i);	
				}
				}
			}
		});
		
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				// Any group other than "Employer" goes to the job seeker's applications screen.
				if ( Settings.group.equals("Employer"))
				{
					Intent i = new Intent(JobDetails.this, ViewApplicants.class);
					startActivity(i);
				}else{
					Intent i = new Intent(JobDetails.this, JobseekerViewApplicantion.class);
					startActivity(i);
				}	
			}
		});
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				// Employers get invoices from this tab; every other group gets the resume screen.
				if ( Settings.group.equals("Employer")){
				 Intent i = new Intent(JobDetails.this, InvoiceActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(JobDetails.this, JobseekerResume.class);
					startActivity(i);
				}
			}
		});
		
		settingtab.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				Intent i = new Intent(JobDetails.this, SettingLogin.class);
				startActivity(i);	
			}
		});
		
		// For employers the tab captions and two tab icons are swapped; the group is null-checked
		// here before equals.
		if((Settings.group!=null) && (Settings.group.equals("Employer"))){
			
			TextView tv_job_alerts=(TextView)findViewById(R.id.tv_job_lerts);
			tv_job_alerts.setText("Invoices");
			
			TextView tv_my_applications=(TextView)findViewById(R.id.tv_save_jobs);
			tv_my_applications.setText("Applications");
			
			TextView tv_products=(TextView)findViewById(R.id.tv_search_jobs);
			tv_products.setText("Products");
			
			TextView tv_home=(TextView)findViewById(R.id.tv_home);
			tv_home.setText("My Jobs");
			
			// btn_job_alerts and btn_products are the same views as jobalerttab and searchtab,
			// looked up again by id.
			Button btn_job_alerts=(Button)findViewById(R.id.jobalertsbutton);
			btn_job_alerts.setBackgroundResource(R.drawable.invoicegreay);
			
			
			Button btn_products=(Button)findViewById(R.id.searchbutton);
			btn_products.setBackgroundResource(R.drawable.productgrey);
		}
		
		back.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				JobDetails.this.finish();	
				
			}
		});
		
    }
	/**
	 * Fetches one job by the id stored in ResultJobsRowjobseekerappln.jobid; the reply is handled
	 * by GetDeptAyncTaskdetails.
	 */
	private void executeAsyncTaskdetail() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskdetails async = new GetDeptAyncTaskdetails();
		ht.put("function", "android_viewjobs");
		ht.put("params[listid]", ResultJobsRowjobseekerappln.jobid);
		// Java cannot create a generic array directly, so a raw Hashtable array carries the single
		// parameter set; each task reads only params[0].
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "android_deactivate_listings");
		// listid is taken from the displayed id, which is jobiid after a details fetch and
		// ResultJobsRow.jobid otherwise.
		ht.put("params[listid]", jobid1.getText().toString());
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	private void executeAsyncTaskedit() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskedit async = new GetDeptAyncTaskedit();
		ht.put("function", "android_edit_listings");
		ht.put("params[listid]", jobid1.getText().toString());
		ht.put("params[title]", Title.getText().toString());
		// getText().toString() drops the styling that Html.fromHtml added, so the edit sends plain
		// text without the original markup.
		ht.put("params[jd]", jobdesc.getText().toString());
		ht.put("params[jreq]", reqedit.getText().toString());
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}
	
	private String removeHtml(String html) {
        return html.replaceAll("<(.*?)\\>", " ")//Removes all items in brackets
               .replaceAll("<(.*?)\\\n", " ")
               .replaceFirst("(.*?)\\>", " ")//Removes everything up to the first leftover closing bracket
               .replaceAll("&nbsp;"," ")
               .replaceAll("&amp;"," ");
    }
	// Back key is ignored; the on-screen back button finishes the activity
	@Override
	public void onBackPressed() {
	
	}
	 /**
	  * Deactivates the shown posting; "SUCCESS" from doInBackground only means the helper returned
	  * a body, and the server's own verdict is read from result.
	  */
	 private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String>{
			@Override
			protected String doInBackground(Hashtable<String, String>... params) {
				Hashtable<String, String> ht = params[0];
				String url = BaseUrl;
				String response;
				String json = HelperHttp.getJSONResponseFromURL(url, ht);
				if (json!= null) {

				// parseJsonString writes the outer result field from the background thread;
				// AsyncTask runs onPostExecute after doInBackground returns, so the UI thread sees
				// the value.
				parseJsonString(deptList, json);
				response = "SUCCESS";}else {
				response = "Invalid Company Id";
				}			
				return response;
			}

			protected void parseJsonString(ArrayList<Constant> deptList, String json) {
				JSONObject jsonObj1;
				try {
				jsonObj1 = new JSONObject(json);
			// getString throws JSONException when the key is absent, which the catch turns into
			// null. Example: {"result":"success"} gives the Deactivated dialog, while
			// {"result":"error"} gives the Alert dialog with an empty message.
			result=jsonObj1.getString("result");
			System.out.println("aa"+result);
				
				} catch (JSONException e) {
				e.printStackTrace();
				result = null;
				}
			
				}
			
	             @Override
	             protected void onPostExecute(String result1) {
			
			
				// A null response from the helper yields "Invalid Company Id", and a reply without
				// a readable result leaves result null; both fall through with no dialog.
				if (result1 == "SUCCESS" && result != null) {
					// Only the exact text "success" counts; any other result shows the Alert
					// dialog, and both dialogs' OK buttons lead to ResultJobs.
					if(result.equals("success"))
					{
						 final Dialog dialog1 = new Dialog(JobDetails.this);
						    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
						    dialog1.setContentView(R.layout.customizedalertbox);

						    TextView Subject = (TextView) dialog1.findViewById(R.id.sub);
						    Subject.setText("Posted Job");
						    TextView Message = (TextView) dialog1.findViewById(R.id.message);
						    Message.setText("Deactivated ");
						    // if button is clicked, close the custom dialog
						   Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
						  	// The OK listener is set after show, which still works because clicks
						  	// are handled only once the UI thread is free again.
						  	dialog1.show();
						  	final Button btn2=(Button)dialog1.findViewById(R.id.cancelbutton);
						  	btn2.setVisibility(View.GONE);
						  	dialogButton.setOnClickListener(new OnClickListener() {
						        @Override
						        public void onClick(View v) {
						        					        	
						        	dialog1.cancel();
						        	// ResultJobs is started on top, and this activity is not
						        	// finished, so it stays on the back stack.
						        	Intent it=new Intent(JobDetails.this,ResultJobs.class);
									startActivity(it);
						            Log.v(" ","Dialog onclick");
						        }
						    });
					}	else
					{
						final Dialog dialog = new Dialog(JobDetails.this);
					    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    dialog.setContentView(R.layout.customizedalertbox);

					    TextView Subject = (TextView) dialog.findViewById(R.id.sub);
					    Subject.setText("Alert!");
					    TextView Message = (TextView) dialog.findViewById(R.id.message);
					    Message.setText("");
					    // if button is clicked, close the custom dialog
					   final Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					 	final Button btn2=(Button)dialog.findViewById(R.id.cancelbutton);
					  	btn2.setVisibility(View.GONE);
					  	dialogButton.setOnClickListener(new OnClickListener() {
					        @Override
					        public void onClick(View v) {
					        	dialog.cancel();
					        	Log.v(" ","Dialog onclick");
					        	Intent it=new Intent(JobDetails.this,ResultJobs.class);
								startActivity(it);
							
					            
					        }
					    });

					 	  dialog.show();
					}
				}
	   
	 }
	 }
	 /**
	  * Sends the edited title, description and requirements for the shown id; its parse and result
	  * handling mirror the deactivate task, with a different success message.
	  */
	 private class GetDeptAyncTaskedit extends AsyncTask<Hashtable<String, String>, Void, String>{
			@Override
			protected String doInBackground(Hashtable<String, String>... params) {
				Hashtable<String, String> ht = params[0];
				String url = BaseUrl;
				String response;
				String json = HelperHttp.getJSONResponseFromURL(url, ht);
				if (json!= null) {

				parseJsonString(deptList, json);
				response = "SUCCESS";}else {
				response = "Invalid Company Id";
				}			
				return response;
			}

			protected void parseJsonString(ArrayList<Constant> deptList, String json) {
				JSONObject jsonObj1;
				try {
				jsonObj1 = new JSONObject(json);
			// A missing "result" key throws here and the catch clears result, so onPostExecute
			// shows no dialog.
			result=jsonObj1.getString("result");
			System.out.println("aa"+result);
				
				} catch (JSONException e) {
				e.printStackTrace();
				result = null;
				}
			
				}
			
	 @Override
	 protected void onPostExecute(String result1) {
			
			
		 // Same check as the deactivate task. Both tasks share the result field, which the parse
		 // sets or clears, so it holds this response's result or null.
		 if (result1 == "SUCCESS" && result != null) {
				// Any result text other than "success" shows the Alert dialog with an empty
				// message, and its OK also opens ResultJobs.
				if(result.equals("success"))
				{
					 final Dialog dialog1 = new Dialog(JobDetails.this);
					    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					    dialog1.setContentView(R.layout.customizedalertbox);

					    TextView Subject = (TextView) dialog1.findViewById(R.id.sub);
					    Subject.setText("Posted Job");
					    TextView Message = (TextView) dialog1.findViewById(R.id.message);
					    Message.setText("Your Job Edited ");
					    // if button is clicked, close the custom dialog
					   Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
					  	dialog1.show();
					  	final Button btn2=(Button)dialog1.findViewById(R.id.cancelbutton);
					  	btn2.setVisibility(View.GONE);
					  	dialogButton.setOnClickListener(new OnClickListener() {
					        @Override
					        public void onClick(View v) {
					        					        	
					        	dialog1.cancel();
					        	Intent it=new Intent(JobDetails.this,ResultJobs.class);
								startActivity(it);
					            Log.v(" ","Dialog onclick");
					        }
					    });
				}	else
				{
					final Dialog dialog = new Dialog(JobDetails.this);
				    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				    dialog.setContentView(R.layout.customizedalertbox);

				    TextView Subject = (TextView) dialog.findViewById(R.id.sub);
				    Subject.setText("Alert!");
				    TextView Message = (TextView) dialog.findViewById(R.id.message);
				    Message.setText("");
				    // if button is clicked, close the custom dialog
				   final  Button btn2=(Button)dialog.findViewById(R.id.cancelbutton);
				  	btn2.setVisibility(View.GONE);
				  	Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				  	dialogButton.setOnClickListener(new OnClickListener() {
				        @Override
				        public void onClick(View v) {
				        	dialog.cancel();
				        	Intent it=new Intent(JobDetails.this,ResultJobs.class);
							startActivity(it);
				        	Log.v(" ","Dialog onclick");
				            
				        }
				    });
				 	
				  	dialog.show();
				  	
				  	
				}
			}
			
	 }
	 }
 /**
  * Loads one job's full details into the static fields, then relaunches JobDetails so the new
  * instance can show them.
  */
 private class GetDeptAyncTaskdetails extends AsyncTask<Hashtable<String, String>, Void, String>{
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String url = BaseUrl;
			String response;
			String json = HelperHttp.getJSONResponseFromURL(url, ht);
			if (json!= null) {

			parseJsonString(deptList, json);
			response = "SUCCESS";}else {
			response = "Invalid Company Id";
			}			
			return response;
		}

		protected void parseJsonString(ArrayList<Constant> deptList, String json) {
			try {
			JSONObject jsonObj = new JSONObject(json);
			// The reply must have the shape {"function_result": {"results=": [ ... ]}}; a missing
			// object or array throws and ends in the catch.
			JSONObject deptObj = jsonObj.getJSONObject("function_result");
			// The key is read literally as "results=". A missing key throws JSONException, which
			// clears datavalue.
			JSONArray deptArray = deptObj.getJSONArray("results=");
			
			// An empty JSONArray prints as "[]", which onPostExecute uses to detect that no job
			// came back.
			datavalue=deptArray.toString();
			System.out.println("data"+datavalue);
				
				// Each entry overwrites the same static fields, so with several entries the last
				// one is shown. Example: two entries leave tit, jobiid and the rest holding the
				// second job's values.
				for (int i = 0; i < deptArray.length(); i++) {
					JSONObject obj = deptArray.getJSONObject(i);
					// The Constant is added with no JSON values copied into it, so the printed
					// fields show its defaults.
					Constant d = new Constant();
					// getString throws for any missing key, and the catch then nulls datavalue
					// even if earlier fields of this entry were already assigned.
					tit=obj.getString("Title");
					jobdes1=obj.getString("JobDescription");
					jobreq1=obj.getString("JobRequirements");
					views=obj.getString("views");
					jobiid=obj.getString("sid");
					// This keeps the first 10 characters of activation_date; a shorter value is
					// kept whole.
					date1=obj.getString("activation_date");
					date1=date1.substring(0, Math.min(10, date1.length()));
					
					System.out.println("contact"+d.user);
					System.out.println("JobCategory"+d.EmploymentType);
					System.out.println("JobCategory1"+d.JobCategory);
					System.out.println("ss"+Location);
					deptList.add(d);
					System.out.println("id"+d.id);
					System.out.println("sid"+d.JobCategory);
					System.out.println("zip"+d.JobDescription);
					System.out.println("con"+d.activation_date);

				
				} }catch (JSONException e) {
			e.printStackTrace();
			datavalue = null;
			}
		
			}
 @Override
 protected void onPostExecute(String result) {
		
		
	 // The dialogs and the relaunch only happen for the "SUCCESS" value set in doInBackground.
	 // When the HTTP helper returned null, or the reply could not be read, nothing is shown and
	 // nothing is started.
	 if (result == "SUCCESS" && datavalue != null) {
		 // Comparing the array text to "[]" picks the "No Result Found" dialog, which only closes
		 // itself and starts nothing.
		 if(datavalue.equals("[]")){
				
				final Dialog dialog = new Dialog(JobDetails.this);
			    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.customizedalertbox);

			    TextView Subject = (TextView) dialog.findViewById(R.id.sub);
			    Subject.setText("Alert!");
			    TextView Message = (TextView) dialog.findViewById(R.id.message);
			    Message.setText("No Result Found");
			    // if button is clicked, close the custom dialog
			    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			    Button btn2=(Button)dialog.findViewById(R.id.cancelbutton);
			  	btn2.setVisibility(View.GONE);
			    dialogButton.setOnClickListener(new OnClickListener() {
			        @Override
			        public void onClick(View v) {
			            dialog.cancel();
			            Log.v(" ","Dialog onclick");
			        }
			    });

			 	  dialog.show();
			   
			}
		 // Only a found job relaunches: the new instance takes the detail==1 branch in onCreate
		 // and shows the static fields set by parseJsonString.
		 else {
		 // detail is set before startActivity so the new instance's onCreate finds it at 1; the
		 // current instance stays beneath it on the back stack.
		 detail=1;
			Intent it=new Intent(JobDetails.this,JobDetails.class);
			startActivity(it);
		 }
			// Clearing this flag stops the relaunched instance from starting the fetch again in
			// onCreate. Without it, each new JobDetails would relaunch itself in an endless loop.
			ResultJobsRowjobseekerappln.details=0;
}
 }
 }
	
}
