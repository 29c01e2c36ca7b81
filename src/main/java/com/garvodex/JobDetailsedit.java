/*
 * Shows one posted job and lets the user edit its title and description or deactivate it, with the
 * mode chosen in onCreate from static flags on ResultJobsRow. The shown data comes from
 * ResultJobsRow's static fields or, when ResultJobsRowjobseekerappln.details is 1, from a server
 * fetch. That fetch stores its results in this class's static fields and relaunches the screen in
 * detail mode. Edit and deactivate each confirm in a dialog and then post a Hashtable of
 * parameters to BaseUrl on an AsyncTask. The task shows the outcome in a dialog whose OK button
 * opens ResultJobs, while the bottom buttons route by Settings.group.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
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

public class JobDetailsedit extends Activity {
	public Button result2, searchtab, savedjobtab, jobalerttab, settingtab, Home, Apply;

	public EditText Title;
	public TextView titlejob;
	public EditText jobdesc;
	public TextView jobid, jobid1, location, location1, category, category1,
			salary, salary1, jobview, jobview1, postedon, postedon1,
			jobrequirement, jobdescription, jobdescription1, jobdes, jobreq,
			title, Location;
	

	public Button back;
	/**
	 * All three tasks post to this one endpoint. The "function" entry in each task's Hashtable
	 * selects the server action.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	public String result, Daily = "daily";
	/**
	 * The detail parse appends one Constant per result row. The edit and deactivate parses receive
	 * the list but add nothing to it.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Static, so it outlives this instance. The detail task sets it to 1, and the relaunched
	 * instance takes the detail branch in onCreate once and clears it.
	 */
	public static int detail = 0;
	/**
	 * Holds the detail task's results array as JSON text, or null when parsing failed.
	 * onPostExecute uses it to tell a found job, an empty result and a failed reply apart.
	 */
	public String datavalue;
	/**
	 * Filled by the detail parse and read by the next instance's onCreate. With several result
	 * rows, the last row's values are the ones kept.
	 */
	public static String tit, jobdes1, jobreq1, views, jobiid, date1;
	public static int apply = 0;
	public static int applyjob = 0;
	public static int saveval = 0;
	public TextView jobcategoery;
	public TextView posted, emptype, Contactname, Email, Website, Saltype, address,
			web, info, occupation, phone;
	public static double lat, lon;
	public static String sal, cat, loc, address1, address2, comp, savejob;
	private PopupWindow mpopup;
	public Button btnShowPopUp, editjob, deactive;
	WebView jobrequirement1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android throws if a
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.jobdetails);

		Title = (EditText) findViewById(R.id.title);
		titlejob = (TextView) findViewById(R.id.titlejob);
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

		jobrequirement = (TextView) findViewById(R.id.jobreqt);
		jobrequirement1 = (WebView) findViewById(R.id.jobreq);
		jobdescription = (TextView) findViewById(R.id.jobdesc);
		jobdesc = (EditText) findViewById(R.id.jobdes);
		back = (Button) findViewById(R.id.results);
		WebView web = (WebView) findViewById(R.id.jobdesweb);
		// The fetch runs asynchronously, so this onCreate goes on and fills the views from
		// ResultJobsRow. The fetched job appears in a new instance that the task starts.
		if (ResultJobsRowjobseekerappln.details == 1) {
			executeAsyncTaskdetail();
		}

		// A view1 of 0 shows the description as editable text instead of rendered HTML.
		if (ResultJobsRow.view1 == 0) {
			web.setVisibility(View.GONE);
			jobdesc.setVisibility(View.VISIBLE);
		}

		// The detail branch reads tit, jobdes1, jobreq1, views, jobiid and date1, which
		// GetDeptAyncTaskdetails filled. Here the description goes to the WebView as HTML and to
		// the EditText as Html.fromHtml text. In the other branch it goes to the EditText only.
		if (detail == 1) {
			if (ResultJobsRow.view1 == 1) {
				web.setVisibility(View.VISIBLE);
				jobdesc.setVisibility(View.GONE);
			}
			Title.setText(tit);
			jobid1.setText(jobiid);
			postedon1.setText(date1);
			jobview1.setText(views);
			// The WebView is made visible here even when view1 is 0, so in that case both the
			// WebView and the EditText show the description.
			web.setVisibility(View.VISIBLE);
			web.loadDataWithBaseURL(null, jobdes1, "text/html; charset=utf-8", "utf-8", null);
			jobrequirement1.loadDataWithBaseURL(null, jobreq1, "text/html; charset=utf-8",
					"utf-8", null);
			jobdesc.setText(Html.fromHtml(jobdes1));
			// Cleared so a later launch of this screen uses ResultJobsRow data unless the detail
			// task sets the flag again.
			detail = 0;

		} else {

			// Location, category and salary are filled only in this branch, so in detail mode they
			// keep the layout's text.
			Title.setText(ResultJobsRow.title);
			jobid1.setText(ResultJobsRow.jobid);

			location1.setText(ResultJobsRow.city);

			// Category and description come as HTML and are shown as styled text. The requirements
			// are rendered in the WebView instead.
			category1.setText(Html.fromHtml(ResultJobsRow.jobcat));

			salary1.setText(ResultJobsRow.salary);

			// Here the views row shows ResultJobsRow.type, while the detail branch puts the view
			// count there.
			jobview1.setText(ResultJobsRow.type);

			postedon1.setText(ResultJobsRow.posteddate);
		
			jobdesc.setText(Html.fromHtml(ResultJobsRow.jobdes));

			jobrequirement1.loadDataWithBaseURL(null, ResultJobsRow.jobreq,
					"text/html; charset=utf-8", "utf-8", null);
		}

		editjob = (Button) findViewById(R.id.editjob);
		editjob.setText("Update");
		// Opens a confirmation dialog. Cancel only closes it, and OK starts the edit request.
		editjob.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(JobDetailsedit.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView txt1 = (TextView) dialog.findViewById(R.id.sub);
				txt1.setText("Confirmation");
				TextView Message = (TextView) dialog.findViewById(R.id.message);

				Button cancelbtn = (Button) dialog
						.findViewById(R.id.cancelbutton);
				cancelbtn.setVisibility(View.VISIBLE);

				Message.setText("Are you sure you want to Edit?");

				dialog.show();

				Button dialogButton = (Button) dialog
						.findViewById(R.id.okbutton);

				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();

					}
				});
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// executeAsyncTaskedit reads the title, id and description on the UI
						// thread when it is called, so the request carries the values as they
						// stand at this click.
						executeAsyncTaskedit();
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
					}
				});

			}
		});
		// The deactivate action is bound to the view with id apply.
		deactive = (Button) findViewById(R.id.apply);

		deactive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(JobDetailsedit.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView txt1 = (TextView) dialog.findViewById(R.id.sub);
				txt1.setText("Confirmation");
				TextView Message = (TextView) dialog.findViewById(R.id.message);

				Button cancelbtn = (Button) dialog
						.findViewById(R.id.cancelbutton);
				cancelbtn.setVisibility(View.VISIBLE);

				Message.setText("Are you sure you want to deactivate Job ?");

				dialog.show();

				Button dialogButton = (Button) dialog
						.findViewById(R.id.okbutton);

				cancelbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();

					}
				});
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sends whatever id jobid1 shows, which either onCreate branch may have
						// filled.
						executeAsyncTask();
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
					}
				});

			}
		});

		// editbutton is tested first, so edit mode wins when both flags are 1. With neither flag
		// set, the buttons and fields keep the state the layout gives them.
		if (ResultJobsRow.editbutton == 1) {

			Title.setEnabled(true);
			editjob.setVisibility(View.VISIBLE);

			deactive.setVisibility(View.GONE);
			jobdesc.setEnabled(true);
			titlejob.setText("Edit Posted Jobs");

			Title.setBackgroundResource(R.drawable.et_blue_corners);

			jobdesc.setBackgroundResource(R.drawable.et_blue_corners);

		}
		
		 else if (ResultJobsRow.deactivate == 1) {
			 
			 Title.setEnabled(false);
				editjob.setVisibility(View.GONE);
				deactive.setVisibility(View.VISIBLE);
				Title.setCursorVisible(false);
				jobdesc.setEnabled(false);
				jobdesc.setCursorVisible(false);

				titlejob.setText("View Posted Jobs");
				Title.setBackgroundResource(R.color.white);
				jobdesc.setBackgroundResource(R.color.white);
				// toggleSoftInput flips the keyboard's current state, so the result depends on
				// whether the keyboard was showing.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				
			}
		
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);

		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When Settings.value is not 1, this always opens Latestjobslist. When it is 1, a
				// group other than the two checked names leaves the tap doing nothing.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(JobDetailsedit.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(JobDetailsedit.this,
								Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(JobDetailsedit.this,
							Latestjobslist.class);
					startActivity(i);

				}

			}
		});
		searchtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Navigates only when Settings.value is 1 and the group is one of the two names.
				// Otherwise the tap has no effect.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(JobDetailsedit.this,
								Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(JobDetailsedit.this,
								Search.class);
						startActivity(i);
					}
				}

			}
		});

		savedjobtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every group other than Employer, JobSeeker included, goes to
				// JobseekerViewApplicantion.
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(JobDetailsedit.this,
							ViewApplicants.class);
					startActivity(i);
				} else {
					Intent i = new Intent(JobDetailsedit.this,
							JobseekerViewApplicantion.class);
					startActivity(i);
				}

			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Settings.group.equals("Employer")) {
					Intent i = new Intent(JobDetailsedit.this,
							InvoiceActivity.class);
					startActivity(i);
				} else {
					Intent i = new Intent(JobDetailsedit.this,
							JobseekerResume.class);
					startActivity(i);
				}

			}
		});
		settingtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(JobDetailsedit.this, SettingLogin.class);
				startActivity(i);

			}
		});
		// For Employer, the tab labels and icons are changed to match the screens the handlers
		// above open for that group.
		if (Settings.group != null) {
			if (Settings.group.equals("Employer")) {
				TextView textView = (TextView) findViewById(R.id.tv_job_lerts);
				textView.setText("Invoices");
				textView = (TextView) findViewById(R.id.tv_save_jobs);
				textView.setText("Applications");
				textView = (TextView) findViewById(R.id.tv_search_jobs);
				textView.setText("Products");
				textView = (TextView) findViewById(R.id.tv_home);
				textView.setText("My Jobs");
				Button button = (Button) findViewById(R.id.jobalertsbutton);
				button.setBackgroundResource(R.drawable.invoicegreay);
				button = (Button) findViewById(R.id.searchbutton);
				button.setBackgroundResource(R.drawable.productgrey);
			}
		}
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// finish() returns to the previous screen. The on-screen button is the only way
				// out, since onBackPressed ignores the hardware key.
				finish();

			}
		});
	}

	private void executeAsyncTaskdetail() {
		// Each task is given a single Hashtable, and doInBackground reads only param[0].
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskdetails async = new GetDeptAyncTaskdetails();
		ht.put("function", "android_viewjobs");
		// The listing id here comes from ResultJobsRowjobseekerappln, not from the shown fields,
		// because the fields are not filled yet.
		ht.put("params[listid]", ResultJobsRowjobseekerappln.jobid);
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}

	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "android_deactivate_listings");
		// Uses the displayed id, so the request targets the job this screen currently shows.
		ht.put("params[listid]", jobid1.getText().toString());
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}

	private void executeAsyncTaskedit() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTaskedit async = new GetDeptAyncTaskedit();
		ht.put("function", "android_edit_listings");
		// Sends the fields as they are now. The description was set through Html.fromHtml, so
		// Html.toHtml turns it back into markup.
		ht.put("params[listid]", jobid1.getText().toString());
		ht.put("params[title]", Title.getText().toString());
		ht.put("params[jd]", Html.toHtml(jobdesc.getText()));
		Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
		async.execute(ht_array);
	}

	/**
	 * Deactivates the listing shown. doInBackground returns "SUCCESS" whenever any response
	 * arrives, even one that fails to parse. The server's own answer is kept in the outer field
	 * result, which is null when the reply could not be read.
	 */
	private class GetDeptAyncTask extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... param) {
			String s = null;

			Hashtable<String, String> ht = param[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			// A null response returns "Invalid Company Id". onPostExecute does nothing with that
			// value, so the user sees no dialog.
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			} else
				s = "Invalid Company Id";
			return s;

		}

		protected void parseJsonString(ArrayList<Constant> dep, String jsonString) {

			try {
				JSONObject jsonObj1 = new JSONObject(jsonString);
				// getString throws JSONException when the "result" key is missing, and the catch
				// then leaves result null.
				result = jsonObj1.getString("result");
				System.out.println("aa" + result);

			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}

		}

		@Override
		protected void onPostExecute(final String result1) {
			// This is a reference comparison. It holds because doInBackground returns this same
			// literal, so a built or copied string would not match. With no response, or a reply
			// without a readable result, no dialog is shown.
			if (result1 == "SUCCESS" && result != null) {
				// The match is case-sensitive. Any other value, including an empty string, leads
				// to the "Alert!" dialog, whose message is empty.
				if (result.equals("success")) {
					final Dialog dialog1 = new Dialog(JobDetailsedit.this);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);

					TextView txtv = (TextView) dialog1.findViewById(R.id.sub);
					txtv.setText("Posted Job");
					TextView text = (TextView) dialog1.findViewById(R.id.message);
					text.setText("Deactivated ");
					Button dialogButton = (Button) dialog1
							.findViewById(R.id.okbutton);
					dialog1.show();
					Button btn2 = (Button) dialog1
							.findViewById(R.id.cancelbutton);
					btn2.setVisibility(View.GONE);

					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.cancel();
							// Starts ResultJobs on top. This screen is not finished and stays in
							// the back stack.
							Intent it = new Intent(JobDetailsedit.this,
									ResultJobs.class);
							startActivity(it);
							Log.v(" ", "Dialog onclick");
						}
					});

				}

				else {

					final Dialog dialog = new Dialog(JobDetailsedit.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView txt1 = (TextView) dialog.findViewById(R.id.sub);
					txt1.setText("Alert!");
					TextView txt = (TextView) dialog.findViewById(R.id.message);
					txt.setText("");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button btn2 = (Button) dialog
							.findViewById(R.id.cancelbutton);
					btn2.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(JobDetailsedit.this,
									ResultJobs.class);
							startActivity(it);

						}
					});
					dialog.show();

				}
			}
		}
	}

	/**
	 * Follows the same request, parse and dialog flow as the deactivation task, with a different
	 * success message. Both tasks write the same outer field result, so a reply to one can be read
	 * by the other if both are running.
	 */
	private class GetDeptAyncTaskedit extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... param) {
			String s = null;

			Hashtable<String, String> ht = param[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			} else
				s = "Invalid Company Id";
			return s;

		}

		protected void parseJsonString(ArrayList<Constant> dep, String jsonString) {

			try {
				JSONObject jsonObj1 = new JSONObject(jsonString);
				result = jsonObj1.getString("result");
				System.out.println("aa" + result);

			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}

		}

		@Override
		protected void onPostExecute(final String result1) {
			// Uses the same gate as the deactivation task, so no dialog appears when the response
			// is missing or has no readable result.
			if (result1 == "SUCCESS" && result != null) {
				// Only the exact string "success" counts as an edit that went through. Every other
				// answer opens the alert, and both dialogs lead to ResultJobs.
				if (result.equals("success")) {
					final Dialog dialog1 = new Dialog(JobDetailsedit.this);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.customizedalertbox);

					TextView txtv = (TextView) dialog1.findViewById(R.id.sub);
					txtv.setText("Posted Job");
					TextView text = (TextView) dialog1.findViewById(R.id.message);
					text.setText("Your Job Edited ");
					Button dialogButton = (Button) dialog1
							.findViewById(R.id.okbutton);
					dialog1.show();
					Button btn2 = (Button) dialog1
							.findViewById(R.id.cancelbutton);
					btn2.setVisibility(View.GONE);

					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog1.cancel();
							Intent it = new Intent(JobDetailsedit.this,
									ResultJobs.class);
							startActivity(it);
							Log.v(" ", "Dialog onclick");
						}
					});

				}

				else {

					final Dialog dialog = new Dialog(JobDetailsedit.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView txt1 = (TextView) dialog.findViewById(R.id.sub);
					txt1.setText("Alert!");
					TextView txt = (TextView) dialog.findViewById(R.id.message);
					txt.setText("");
					Button btn2 = (Button) dialog
							.findViewById(R.id.cancelbutton);
					btn2.setVisibility(View.GONE);
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Intent it = new Intent(JobDetailsedit.this,
									ResultJobs.class);
							startActivity(it);
							Log.v(" ", "Dialog onclick");

						}
					});
					dialog.show();

				}
			}
		}
	}

	/**
	 * Fetches one listing by id and stores its fields in this class's static fields for the
	 * relaunched instance to read. The outcome is reported through datavalue.
	 */
	private class GetDeptAyncTaskdetails extends
			AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... param) {
			String s = null;

			Hashtable<String, String> ht = param[0];
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(deptList, json);
				s = "SUCCESS";
			} else
				s = "Invalid Company Id";
			return s;

		}

		protected void parseJsonString(ArrayList<Constant> dep, String jsonString) {

			try {
				JSONObject jobject = new JSONObject(jsonString);
				JSONObject jsonObj1 = jobject.getJSONObject("function_result");
				// The key includes the trailing "=" and has to match the reply exactly. If it is
				// missing, a JSONException is thrown and datavalue becomes null.
				JSONArray data = jsonObj1.getJSONArray("results=");

				datavalue = data.toString();
				System.out.println("data" + datavalue);

				// Each row overwrites the same static fields, so for a results array of three rows
				// the screen shows the third.
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					// None of d's fields are assigned in this loop, so the prints below show
					// whatever Constant starts with.
					Constant d = new Constant();

					tit = obj.getString("Title");
					jobdes1 = obj.getString("JobDescription");
					jobreq1 = obj.getString("JobRequirements");
					views = obj.getString("views");
					jobiid = obj.getString("sid");
					// Keeps the first ten characters. For example, "YYYY-MM-DD hh:mm:ss" becomes
					// "YYYY-MM-DD". A shorter value is kept whole.
					date1 = obj.getString("activation_date");
					date1 = date1.substring(0, Math.min(10, date1.length()));

					System.out.println("contact" + d.user);
					System.out.println("JobCategory" + d.EmploymentType);
					System.out.println("JobCategory1" + d.JobCategory);
					System.out.println("ss" + Location);

					dep.add(d);

					System.out.println("id" + d.id);
					System.out.println("sid" + d.JobCategory);
					System.out.println("zip" + d.JobDescription);
					System.out.println("con" + d.activation_date);

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Rows parsed before the failure have already overwritten the static fields, even
				// though the task then reports failure.
				datavalue = null;
			}

		}

		@Override
		protected void onPostExecute(String result) {
			// The details flag is reset only inside this block. After no response or a failed
			// parse it stays 1, so the next onCreate of this screen fetches again.
			if (result == "SUCCESS" && datavalue != null) {
				// datavalue is "[]" when the results array is empty. The alert is shown, and the
				// block below runs only for a found job.
				if (datavalue.equals("[]")) {
					final Dialog dialog = new Dialog(JobDetailsedit.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView txt = (TextView) dialog.findViewById(R.id.sub);
					txt.setText("Alert!");
					TextView txt1 = (TextView) dialog.findViewById(R.id.message);
					txt1.setText("No Result Found");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button btn2 = (Button) dialog
							.findViewById(R.id.cancelbutton);
					btn2.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
						}
					});
					dialog.show();
				}

				else {
					// Relaunches this screen in detail mode for the found job.
					detail = 1;

					Intent it = new Intent(JobDetailsedit.this,
							JobDetailsedit.class);
					// The new instance opens on top of this one, which keeps the data from the
					// other branch and stays underneath.
					startActivity(it);
				}
				// Cleared so the relaunched instance does not start another fetch in its onCreate.
				ResultJobsRowjobseekerappln.details = 0;
			}
		}

	}
	/**
	 * Turns HTML into plain text by putting spaces in place of tags and entities. For example,
	 * "<b>Hi</b>&nbsp;x" becomes " Hi  x". The second step removes a tag from "<" up to a line
	 * break when that tag is not closed on the same line.
	 */
	private String removeHtml(String html) {
		String plainText = html.replaceAll("<(.*?)\\>", " ");// Removes all
		// items in
		// brackets
		plainText = plainText.replaceAll("<(.*?)\\\n", " ");
		// For "a> b", the text through the first ">" is replaced by a space, giving "  b". Because
		// "." does not match a line break, only text on that first line is removed.
		plainText = plainText.replaceFirst("(.*?)\\>", " ");// Removes text
		// up to the first
		// remaining closing
		// bracket
		plainText = plainText.replaceAll("&nbsp;", " ");
		// "&amp;" becomes a space, not "&".
		plainText = plainText.replaceAll("&amp;", " ");

		return plainText;
	}
	/**
	 * super is not called, so the back key never finishes this screen. Leaving goes through the
	 * on-screen back button or one of the navigation buttons.
	 */
	@Override
	public void onBackPressed() {
		// Back key is ignored on this screen
	}

}
