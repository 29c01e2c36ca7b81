/*
 * Collects a keyword and a category for a job search, and hosts the same bottom tab bar, whose
 * targets depend on login state and group (Employer or JobSeeker). onCreate first resets static
 * state on other screens, including category and province counters, alert and detail flags, and
 * ResultJobssearch.current_page. The keyword is written to the "keys" preferences file on every
 * edit and restored from it on create. Launching a search or going home clears that file.
 * Categories are chosen in Category1, whose static fields are read back here to label the category
 * field.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garvodex.invoice.InvoiceActivity;

import java.util.Arrays;

public class Search extends Activity {
	public Button search, category, searchtab, savedjobtab, jobalerttab, latestjob, settingtab, Home,states,distance;
	public ListView lv;
	public TextView getmiles,getstate,getcategory;
	ToggleButton tButton;
	GPSTracker gps;
	public TextView tvStateofToggleButton;
    /**
     * Public and static, so other classes can read the typed keyword without an instance of this
     * screen.
     */
    public static EditText keywords;
    private SharedPreferences keyPreferences;
    private SharedPreferences.Editor keyPrefsEditor;
	public static final String prefName = "PREF";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);

		// Clears the flag that SavedJobs sets to 1.
		SavedJobs.Savedjobvalue =0;
		
		Category.counter = -1;
		Province.counter = -1;
		
		JobAlertResultsJobs.jobalertresultvalue =0;
		
		search = (Button) findViewById(R.id.jsearch);
		getcategory = (TextView) findViewById(R.id.getcategory);
		Empprofile.catselect=0;
		Empprofile.provinceselect=0;
		System.out.println("distance" +DistanceArrayAdapter.miles);
		category = (Button) findViewById(R.id.categ);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Home = (Button) findViewById(R.id.homebutton);
		keywords=(EditText)findViewById(R.id.keywords);
		SaveJobAlert.alertval=0;
		Jobseekprofile.pro=0;
		Settings.regbtnjobseeker=0;
		SaveJobAlert.alertval=0;
		JobDetailssearch.det=0;
		JobDetailssearch.detail=0;
		// A search started from here begins at the first result page.
		ResultJobssearch.current_page=1;
       
    	 // Restores the keyword saved in onSaveInstanceState, but the preference read a few lines
    	 // below overwrites it, with an empty string when nothing is stored, so the preference
    	 // value is what shows.
    	 if (savedInstanceState != null) {
    	 keywords.setText(savedInstanceState.getString("keyword"));

    	  }
    	 // Category1.getval 1 shows All Category; the Category1.sel check further down runs later
    	 // and replaces this text when a selection exists.
    	 if(Category1.getval ==1){
    	       getcategory.setText("All Category");
    	   }
    	 TextView key=(TextView) findViewById(R.id.key);
    	 TextView cat=(TextView) findViewById(R.id.cat);
    	 keyPreferences = getSharedPreferences("keys",MODE_PRIVATE);
         keyPrefsEditor = keyPreferences.edit();
         PreferenceManager.getDefaultSharedPreferences(this);
         keywords.setText(keyPreferences.getString("autoSave", ""));
    	 keywords.addTextChangedListener(new TextWatcher() {

    			@Override
    			public void onTextChanged(CharSequence s, int start, int before,
    					int count) {
    			}

    			@Override
    			public void beforeTextChanged(CharSequence s, int start, int count,
    					int after) {
    			}

    			@Override
    			public void afterTextChanged(Editable s) {
    				// Commits on every keystroke, so the draft survives even if this activity is
    				// destroyed without saving instance state.
    				keyPreferences.edit().putString("autoSave", s.toString()).commit();
    			
    			}

    		});
		System.out.println("Received:" + Province.states);


		Home.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				
				// Logged in: employers go to their own jobs, JobSeeker goes to the latest jobs
				// list, and any other group opens nothing. Logged out always goes to the latest
				// jobs list. The keys file is cleared in every case.
				if (Settings.value == 1) {

					if(Settings.group.equals("Employer")){
						Intent i = new Intent(Search.this,
								Myjob.class);
						startActivity(i);
						
					}else  if(Settings.group.equals("JobSeeker")){
						Intent i = new Intent(Search.this,
								Latestjobslist.class);
						startActivity(i);
					}
				
				} else {

					Intent i = new Intent(Search.this, Latestjobslist.class);
					startActivity(i);
				}
				SharedPreferences pref = getSharedPreferences("keys",MODE_PRIVATE);
				Editor editor = pref.edit();
				editor.clear();
				editor.commit();

			}
		});
		// A null group takes the else branch and gets the same labels as a job seeker.
		if (Settings.group != null && Settings.group.equals("Employer")) {
				TextView jobalerts = (TextView) findViewById(R.id.tv_job_lerts);
				jobalerts.setText("Invoices");
				TextView saved = (TextView) findViewById(R.id.tv_save_jobs);
				saved.setText("Applications");
				TextView serach = (TextView) findViewById(R.id.tv_search_jobs);
				serach.setText("Products");
				TextView home = (TextView) findViewById(R.id.tv_home);
				home.setText("My Jobs");
				
				Button jobs = (Button) findViewById(R.id.jobalertsbutton);
				jobs.setBackgroundResource(R.drawable.invoicegreay);

				Button searchs = (Button) findViewById(R.id.searchbutton);
				searchs.setBackgroundResource(R.drawable.productgrey);			
		} 
		else{
				TextView jobalerts = (TextView) findViewById(R.id.tv_job_lerts);
				jobalerts.setText("Resumes");
				TextView saved = (TextView) findViewById(R.id.tv_save_jobs);
				saved.setText("Applications");
		}
		searchtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				// Only logged-in users get a response: employers open Products and JobSeeker opens
				// this screen again as a new activity.
				if(Settings.value==1){
					if(Settings.group.equals("Employer")){
						Intent i = new Intent(Search.this,
								Products.class);
						startActivity(i);
						
					}else if(Settings.group.equals("JobSeeker")){
						Intent i = new Intent(Search.this,
								Search.class);
						startActivity(i);
					}
					
				}
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Same login gate as in SavedJobs: logged-out users get an alert whose OK button
				// opens Settings.
				if (Settings.value == 1) {
					if(Settings.group.equals("Employer")){
					Intent i = new Intent(Search.this,
							ViewApplicants.class);
					startActivity(i);
					}else {
						Intent i = new Intent(Search.this,
								JobseekerViewApplicantion.class);
						startActivity(i);
					}
				} else {
					final Dialog dialog = new Dialog(Search.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView text1 = (TextView) dialog.findViewById(R.id.sub);
					text1.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog
							.findViewById(R.id.cancelbutton);
					dialogButton1.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog and open the login screen
					dialogButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Search.this,
									Settings.class);
							startActivity(it);
						}

					});

					dialog.show();

				}

			}
		});
		jobalerttab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (Settings.value == 1) {
				
					if(Settings.group.equals("Employer")){
					Intent i = new Intent(Search.this,
							InvoiceActivity.class);
					startActivity(i);
					
					}else{
						Intent i = new Intent(Search.this,
								JobseekerResume.class);
						startActivity(i);
					}
				} else {
					final Dialog dialog = new Dialog(Search.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView text1 = (TextView) dialog.findViewById(R.id.sub);
					text1.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");
					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					Button dialogButton1 = (Button) dialog
							.findViewById(R.id.cancelbutton);
					dialogButton1.setVisibility(View.GONE);
					// if button is clicked, close the custom dialog and open the login screen
					dialogButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Search.this,
									Settings.class);
							startActivity(it);
						}

					});

					dialog.show();

				}

			}
		});
		settingtab.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// value 0 opens Settings, 1 opens SettingLogin; any other value does nothing.
				if (Settings.value == 0) {
					Intent i = new Intent(Search.this, Settings.class);
					startActivity(i);
				}
				if (Settings.value == 1) {
					Intent i = new Intent(Search.this, SettingLogin.class);
					startActivity(i);

				}

			}
		});

			if (Category1.sel == 1) {
				// Arrays.toString gives text such as "[Sales, IT]", and the regex drops both
				// brackets, leaving "Sales, IT".
				getcategory.setText(Arrays.toString(Category1.outputStrArr)
				        .replaceAll("\\[|\\]", ""));
			} 

		getcategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i1 = new Intent(Search.this, Category1.class);
				startActivity(i1);

				
			}
		});

		search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
					// The keys file is cleared right after the results screen is started, so the
					// typed keyword is not restored the next time this screen is created.
					Intent i1 = new Intent(Search.this, ResultJobssearch.class);
					startActivity(i1);
					SharedPreferences pref = getSharedPreferences("keys",MODE_PRIVATE);
					Editor editor = pref.edit();
					editor.clear();
					editor.commit();
				
			}
			
		});
	}	
	 @Override  
	    protected void onSaveInstanceState(Bundle outState) {  
	        super.onSaveInstanceState(outState);  
	        // Saved under the same key that onCreate reads back.
	        outState.putString("keyword", keywords.getText().toString()); 
	    }
	  public void onBackPressed() {
		    //disable back button
	  }

}
