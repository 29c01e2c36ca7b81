/*
 * Offers a job seeker or employer choice as two radio buttons; tapping either sets a static flag
 * for that role and opens the Settings screen.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

public class Settingoption extends Activity {
	/**
	 * Each flag is set to 1 only by its own button and never reset here, so after both taps both
	 * read 1.
	 */
	public static int jobseekerclick = 0, employerclick = 0;
	RadioButton rbjobseeker, rbemployer;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingloginoption);
		rbjobseeker = (RadioButton) findViewById(R.id.jobseekeroption);
		rbemployer = (RadioButton) findViewById(R.id.employeroption);
		rbjobseeker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				jobseekerclick = 1;
				Intent i1 = new Intent(Settingoption.this, Settings.class);
				startActivity(i1);
			}
		});
		rbemployer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				employerclick = 1;
				Intent i1 = new Intent(Settingoption.this, Settings.class);
				startActivity(i1);
			}
		});
		
		}
}
