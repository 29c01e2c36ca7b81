/*
 * Logs a user in against the server's miscellaneous API and routes the shared bottom tabs by login
 * state. The login button checks that both fields are non-empty, then GetDeptAyncTask posts
 * android_login. On a success reply onPostExecute writes the static value, group, userid and user,
 * saves the typed password in loginPrefs and opens Myjob or Latestjobslist by group. Each tab
 * reads value and group at tap time, so the same buttons lead to employer or job seeker screens.
 * The end of onCreate reads and clears Settingoption's flags to forward straight to a registration
 * form.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login screen, which is also the "Settings" tab while logged out (SettingLogin is the
 * logged-in one). It holds the login state that the other screens read. Register opens
 * Settingoption, which starts this screen again with its jobseekerclick or employerclick set.
 */
public class Settings extends Activity {
	/** 1 once logged in, 0 when logged out. */
	public static int value;
	/** "Employer" or "JobSeeker" once logged in, "" when logged out (as logout leaves it). */
	public static String group = "";
	/** The user's sid, sent with every request, and the name shown by SettingLogin. */
	public static String userid, user;
	/** Which registration form Empprofile / the category pickers are serving. */
	public static int regbtnemp, regbtnjobseeker;
	/**
	 * The same endpoint as the other screens; the "function" entry of each request picks the
	 * server call.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	EditText username, password;
	Button login, register;
	public Button Home, searchtab, savedjobtab, jobalerttab, settingtab;
	/**
	 * Created anew for each login in onPreExecute and dismissed first thing in onPostExecute.
	 */
	ProgressDialog progressDialog;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_settings);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		register = (Button) findViewById(R.id.register);
		Home = (Button) findViewById(R.id.homebutton);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);

		login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only empty text is caught here; whitespace-only input counts as filled and goes
				// to the server.
				if (username.getText().toString().equals("")
						|| password.getText().toString().equals("")) {
					showAlert("Alert!", "Please enter username and password");
				} else {
					executeAsyncTask();
				}
			}
		});
		register.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Settings.this, Settingoption.class);
				startActivity(i);
			}
		});

		Home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Logged in with a group other than "Employer" or "JobSeeker", the tap starts
				// nothing; logged out, it opens the public job list.
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Settings.this, Myjob.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Settings.this, Latestjobslist.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(Settings.this, Latestjobslist.class);
					startActivity(i);
				}
			}
		});
		searchtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					// Employers get Products on this tab; job seekers and logged-out users get
					// Search.
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Settings.this, Products.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Settings.this, Search.class);
						startActivity(i);
					}
				} else {
					Intent i = new Intent(Settings.this, Search.class);
					startActivity(i);
				}
			}
		});
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Settings.this, ViewApplicants.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Settings.this, JobseekerViewApplicantion.class);
						startActivity(i);
					}
				} else {
					// This screen is the login, so the dialog only closes.
					showAlert("Alert!", "You Need to Login");
				}
			}
		});
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Settings.value == 1) {
					if (Settings.group.equals("Employer")) {
						Intent i = new Intent(Settings.this, InvoiceActivity.class);
						startActivity(i);
					} else if (Settings.group.equals("JobSeeker")) {
						Intent i = new Intent(Settings.this, JobseekerResume.class);
						startActivity(i);
					}
				} else {
					showAlert("Alert!", "You Need to Login");
				}
			}
		});
		settingtab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Logged out, the tab does nothing, since this screen is where it would lead.
				if (Settings.value == 1) {
					Intent i = new Intent(Settings.this, SettingLogin.class);
					startActivity(i);
				}
			}
		});

		// group starts as "" and logout leaves "", so logged-out users get the job seeker labels,
		// and the null check sends a null group there too.
		if (Settings.group != null && Settings.group.equals("Employer")) {
			TextView tv_job_lerts = (TextView) findViewById(R.id.tv_job_lerts);
			tv_job_lerts.setText("Invoices");
			TextView tv_save_jobs = (TextView) findViewById(R.id.tv_save_jobs);
			tv_save_jobs.setText("Applications");
			TextView tv_search_jobs = (TextView) findViewById(R.id.tv_search_jobs);
			tv_search_jobs.setText("Products");
			TextView tv_home = (TextView) findViewById(R.id.tv_home);
			tv_home.setText("My Jobs");
			// Only the employer branch swaps the tab icons; the other branch keeps the layout's
			// icons and relabels two tabs.
			savedjobtab.setBackgroundResource(R.drawable.applicationgrey);
			jobalerttab.setBackgroundResource(R.drawable.invoicegreay);
			searchtab.setBackgroundResource(R.drawable.productgrey);
		} else {
			TextView tv_job_lerts = (TextView) findViewById(R.id.tv_job_lerts);
			tv_job_lerts.setText("Resumes");
			TextView tv_save_jobs = (TextView) findViewById(R.id.tv_save_jobs);
			tv_save_jobs.setText("Applications");
		}

		// Settingoption starts this screen anew after the user picks a registration type. Both
		// flags are cleared here, since Settingoption never clears them, and so are the
		// registration modes that a finished registration leaves set.
		int jobseeker = Settingoption.jobseekerclick;
		int employer = Settingoption.employerclick;
		Settingoption.jobseekerclick = 0;
		Settingoption.employerclick = 0;
		regbtnjobseeker = 0;
		regbtnemp = 0;
		// If both flags were set, the job seeker form wins because it is checked first.
		if (jobseeker == 1) {
			// Set only here, after the reset above, so a mode flag is 1 only for the registration
			// just started from Settingoption.
			regbtnjobseeker = 1;
			Intent i = new Intent(Settings.this, Jobseekeregister.class);
			startActivity(i);
		} else if (employer == 1) {
			regbtnemp = 1;
			Intent i = new Intent(Settings.this, Empprofile.class);
			startActivity(i);
		}
	}

	private void showAlert(String title, String text) {
		// A custom-layout dialog with its cancel button hidden, so the single OK button closes it.
		final Dialog dialog = new Dialog(Settings.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.customizedalertbox);
		TextView sub = (TextView) dialog.findViewById(R.id.sub);
		sub.setText(title);
		TextView message = (TextView) dialog.findViewById(R.id.message);
		message.setText(text);
		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		Button cancel = (Button) dialog.findViewById(R.id.cancelbutton);
		cancel.setVisibility(View.GONE);
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				Log.v(" ", "Dialog onclick");
			}
		});
		dialog.show();
	}

	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		ht.put("function", "android_login");
		// The raw typed text goes as params[username] and params[password], read at tap time.
		ht.put("params[username]", username.getText().toString());
		ht.put("params[password]", password.getText().toString());
		async.execute(ht);
	}

	/**
	 * A new task per login, so these fields start null each time and a reply to an earlier login
	 * cannot leak into this one.
	 */
	private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
		String result, message, sid, name, usergroup;
		String pass;

		@Override
		protected void onPreExecute() {
			// Read on the main thread during execute, so the saved password is the one that was
			// sent even if the field changes while the request runs.
			pass = password.getText().toString();
			progressDialog = new ProgressDialog(Settings.this);
			progressDialog.setMessage(" Loading...");
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			// A null reply still returns a status, but result stays null, so onPostExecute shows
			// the generic error.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if (json != null) {
				parseJsonString(json);
				return "SUCCESS";
			} else {
				return "Invalid Company Id";
			}
		}

		/**
		 * Expects {"result":"success","function_result":{"sid","username","user_group"}}, or
		 * {"result":"failed","function_result":"<message>"}.
		 */
		protected void parseJsonString(String json) {
			try {
				JSONObject job = new JSONObject(json);
				// A missing result key throws and leaves every field null, which also ends in the
				// generic error.
				result = job.getString("result");
				if (result.equals("success")) {
					JSONObject data = job.getJSONObject("function_result");
					sid = data.getString("sid");
					name = data.getString("username");
					usergroup = data.getString("user_group");
				} else {
					message = job.getString("function_result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(String status) {
			progressDialog.dismiss();
			// All three conditions must hold; e.g. {"result":"failed","function_result":"Invalid
			// password"} leaves usergroup null and message set, so that server text is shown.
			if (status == "SUCCESS" && "success".equals(result) && usergroup != null) {
				value = 1;
				group = usergroup;
				userid = sid;
				user = name;
				// The password is stored in the private loginPrefs under the key "password";
				// logout in SettingLogin removes it.
				SharedPreferences loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
				SharedPreferences.Editor loginPrefsEditor = loginPreferences.edit();
				loginPrefsEditor.putString("password", pass);
				loginPrefsEditor.commit();
				// Any other group leaves the user logged in, but no screen is started.
				if (group.equals("Employer")) {
					Intent i = new Intent(Settings.this, Myjob.class);
					startActivity(i);
				} else if (group.equals("JobSeeker")) {
					Intent i = new Intent(Settings.this, Latestjobslist.class);
					startActivity(i);
				}
			} else if (message != null) {
				showAlert("Error", message);
			} else {
				showAlert("Error", "Error, try again later");
			}
		}
	}

	/**
	 * Back is ignored; this screen is left through its tabs or a login.
	 */
	@Override
	public void onBackPressed() {
	}
}
