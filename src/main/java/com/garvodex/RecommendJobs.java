/*
 * Shows a recommend-a-job form, checks its four fields for emptiness and can send a recommendation
 * request to the server. onCreate binds the views into static fields, relabels two tab captions
 * for the Employer group and wires a tab bar whose saved-jobs and job-alerts tabs are gated on
 * Settings.value. A filled form opens Email_SearchJob without extras. executeAsyncTask reads the
 * fields and ResultJobsRowsearch.id into a Hashtable of recommend_listing parameters and runs
 * GetDeptAyncTask. That task calls HelperHttp off the main thread, stores the reply's
 * function_result and result in this activity, then shows them in a dialog while its progress
 * dialog is dismissed.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

	public class RecommendJobs extends Activity {

		public Button Home, Done, searchtab, savedjobtab, jobalerttab,
				settingtab, Category, distance, search, states;
		/**
		 * Static, so every instance shares them and each onCreate overwrites them with the newest
		 * screen's views; other classes can reach the typed text as RecommendJobs.name and so on.
		 */
		public static EditText name, friendsname, email, comment;
		ArrayList<Constant> deptList = new ArrayList<Constant>();
		/**
		 * Computed once when the class loads, so a later change to HelperHttp.SERVER is not picked
		 * up here.
		 */
		public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
		/**
		 * Written by parseJsonString on the background thread and read in onPostExecute; AsyncTask
		 * runs onPostExecute only after doInBackground has returned.
		 */
		public String function_result;
		public String result;

		/**
		 * The field shares its name with android.app.Dialog: as an expression, Dialog means this
		 * ProgressDialog, while in a declaration such as "final Dialog dialog" it still means the
		 * class.
		 */
		private ProgressDialog Dialog;
		public Button send;
		public String emailPattern;
		/**
		 * Set by Is_Valid_Email: the checked text when it passes, null when it fails.
		 */
		String valid_email;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, because window features cannot be requested once
			// content is added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.recommendjob);
			name = (EditText) findViewById(R.id.name);
			friendsname = (EditText) findViewById(R.id.friendname);
			email = (EditText) findViewById(R.id.email);
			comment = (EditText) findViewById(R.id.comment);
			send = (Button) findViewById(R.id.send);
			searchtab = (Button) findViewById(R.id.searchbutton);
			savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
			jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
			settingtab = (Button) findViewById(R.id.settingsbutton);
			emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.com+[a-z]+";

			// The null test guards equals; only the exact string "Employer" relabels the
			// job-alerts caption to "Invoices" and the saved-jobs caption to "Products".
			if (Settings.group != null && Settings.group.equals("Employer")) {
				TextView textView1 = (TextView) findViewById(R.id.tv_job_lerts);
				textView1.setText("Invoices");
				TextView textView2 = (TextView) findViewById(R.id.tv_save_jobs);
				textView2.setText("Products");
			}
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			// SHOW_IMPLICIT only asks for the keyboard on name; the system may decline.
			inputMgr.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);

			send.setVisibility(View.VISIBLE);
			Home = (Button) findViewById(R.id.homebutton);
			// Home always opens Latestjobslist, with no login check.
			Home.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					Intent i1 = new Intent(RecommendJobs.this,
							Latestjobslist.class);
					startActivity(i1);

				}
			});

			// Unlike the saved-jobs and job-alerts tabs, search opens for any Settings.value.
			searchtab.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					Intent i1 = new Intent(RecommendJobs.this, Search.class);
					startActivity(i1);

				}
			});

			savedjobtab.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					// Settings.value 1 hands navigation to StateUtils; any other value shows a
					// prompt whose only visible button closes it and opens Settings.
					if (Settings.value == 1)
					{
						StateUtils.savedJobTabClicked(RecommendJobs.this);
					} else {
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("You Need to Login");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

						// if button is clicked, close the custom dialog
						dialogButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
								Log.v(" ", "Dialog onclick");
								Intent it = new Intent(RecommendJobs.this,
										Settings.class);
								startActivity(it);
							}
						});
						dialog.show();
					}
				}
			});

			jobalerttab.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					// Same gating as the saved-jobs tab, delegating to
					// StateUtils.jobAlertTabClicked.
					if (Settings.value == 1) {
						StateUtils.jobAlertTabClicked(RecommendJobs.this);
					} else {
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("You Need to Login");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

						// if button is clicked, close the custom dialog
						dialogButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
								Log.v(" ", "Dialog onclick");
								Intent it = new Intent(RecommendJobs.this,
										Settings.class);
								startActivity(it);
							}
						});
						dialog.show();
					}
				}
			});

			settingtab.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View arg0) {
					// 1 opens SettingLogin and 0 opens Settings; other values leave the click with
					// no effect.
					if (Settings.value == 1) {
						Intent i = new Intent(RecommendJobs.this,
								SettingLogin.class);
						startActivity(i);
					}

					if (Settings.value == 0) {
						Intent i = new Intent(RecommendJobs.this,
								Settings.class);
						startActivity(i);
					}

				}
			});

			// Result always opens JobDetailssearch.
			Button result = (Button) findViewById(R.id.result);
			send.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {

					// Order of checks is name, email, friendsname, comment; the first zero-length
					// field gets its dialog and the rest are not tested. Text made only of spaces
					// counts as filled.
					if ((name.getText().toString()).matches("")) {
						System.out.println("email ");
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("Please enter your name");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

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

					else if ((email.getText().toString()).matches("")) {
						System.out.println("email ");
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("Please enter your friend's email");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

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

					else if ((friendsname.getText().toString()).matches("")) {
						System.out.println("email ");
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("Please enter your friend's name");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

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

					else if ((comment.getText().toString()).matches("")) {
						System.out.println("email ");
						final Dialog dialog = new Dialog(RecommendJobs.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView Subject = (TextView) dialog
								.findViewById(R.id.sub);
						Subject.setText("Error");
						TextView Message = (TextView) dialog
								.findViewById(R.id.message);
						Message.setText("Please enter comment");

						Button dialogButton = (Button) dialog
								.findViewById(R.id.okbutton);
						Button cancelbutton = (Button) dialog
								.findViewById(R.id.cancelbutton);
						cancelbutton.setVisibility(View.GONE);

						// if button is clicked, close the custom dialog
						dialogButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
								Log.v(" ", "Dialog onclick");
							}
						});
						dialog.show();
					} else {

						// No extras are attached; the entered values remain reachable only through
						// the static EditText fields.
						Intent i1 = new Intent(RecommendJobs.this,
								Email_SearchJob.class);
						startActivity(i1);
						email.getText().toString();

					}
				}
			});

			result.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {

					Intent i1 = new Intent(RecommendJobs.this,
							JobDetailssearch.class);
					startActivity(i1);
				}
			});

		}

		/**
		 * The view text is read here on the UI thread before the task starts, so the background
		 * work never touches views. Hashtable.put throws NullPointerException on a null value, so
		 * ResultJobsRowsearch.id must be set before this runs.
		 */
		private void executeAsyncTask() {

			Hashtable<String, String> ht = new Hashtable<String, String>();
			GetDeptAyncTask async = new GetDeptAyncTask();
			ht.put("function", "recommend_listing");
			ht.put("params[from_name]", name.getText().toString());

			ht.put("params[listing_sid]", ResultJobsRowsearch.id);
			ht.put("params[to_email]", email.getText().toString());
			ht.put("params[comment]", comment.getText().toString());

			ht.put("params[to_name]", friendsname.getText().toString());
			// Java forbids creating an array of a generic type directly, so a raw array is built;
			// the task's varargs receive it and doInBackground reads only index 0.
			Hashtable<String, String>[] ht_array = new Hashtable[] { ht };
			async.execute(ht_array);
		}

		public void Is_Valid_Email(EditText edt) {
			if (edt.getText().toString() == null) {
				edt.setError("Invalid Email Address");
				valid_email = null;
			} else if (isEmailValid(edt.getText().toString()) == false) {
				edt.setError("Invalid Email Address");
				valid_email = null;
			} else {
				valid_email = edt.getText().toString();
			}
		}

		boolean isEmailValid(CharSequence email) {
			return Patterns.EMAIL_ADDRESS.matcher(email).matches();

		}

		/**
		 * Takes one parameter table, reports no progress and returns a status string that
		 * onPostExecute branches on.
		 */
		private class GetDeptAyncTask extends
				AsyncTask<Hashtable<String, String>, Void, String> {

			@Override
			protected String doInBackground(Hashtable<String, String>... args) {

				String Status_Message = "";
				Hashtable<String, String> hash = args[0];

				// Runs on the worker thread; a null response is the only case treated as failure.
				String response = HelperHttp.getJSONResponseFromURL(BaseUrl,
						hash);
				if (response != null) {

					parseJsonString(deptList, response);
					Status_Message = "SUCCESS";
				} else {

					// This text is not shown anywhere, because onPostExecute opens a dialog only
					// for "SUCCESS".
					Status_Message = "Invalid Company Id";
				}
				return Status_Message;
			}

			protected void parseJsonString(ArrayList<Constant> deptList,
					String json) {
				try {
					// getString throws JSONException when either key is missing. The exception is
					// caught and printed, and doInBackground still reports "SUCCESS", so the
					// dialog shows whatever the two fields held before, which is null on the first
					// run.
					JSONObject jsonObj1 = new JSONObject(json);

					function_result = jsonObj1.getString("function_result");
					result = jsonObj1.getString("result");

					System.out.println("aa" + result);

				} catch (JSONException e1) {

					e1.printStackTrace();
				}

			}

			@Override
			protected void onPreExecute() {
				// Runs on the UI thread before doInBackground; keeping the progress dialog in a
				// field lets onPostExecute dismiss it later.
				Dialog = new ProgressDialog(RecommendJobs.this);
				Dialog.setMessage(" Loading...");
				Dialog.show();
			}

			@Override
			protected void onPostExecute(String outcome) {

				// An identity comparison: it succeeds because doInBackground returns the same
				// interned "SUCCESS" literal from this class.
				if (outcome == "SUCCESS") {
					System.out.println("Success Dialog");
					final Dialog dialog = new Dialog(RecommendJobs.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView Subject = (TextView) dialog.findViewById(R.id.sub);
					// The server's result becomes the dialog title and function_result becomes its
					// body.
					Subject.setText(result);
					TextView Message = (TextView) dialog
							.findViewById(R.id.message);
					Message.setText(function_result);

					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button cancelbutton = (Button) dialog
							.findViewById(R.id.cancelbutton);
					cancelbutton.setVisibility(View.GONE);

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
				// Runs for both outcomes, so the progress dialog closes even when no result dialog
				// appears.
				Dialog.dismiss();

			}

		}

		/**
		 * Left empty so the back key does nothing on this screen.
		 */
		@Override
		public void onBackPressed() {
			// do nothing.

		}

		private boolean checkEmail(String email) {
			return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
		}

		public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
				.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
	}
