/*
 * Routes two bottom-tab taps by Settings.group: the Employer group gets a toast for saved jobs and
 * the invoice screen for alerts, and any other group gets the saved-jobs and job-alert screens.
 */
package com.garvodex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

public class StateUtils {
	
	public static void savedJobTabClicked(Context context){
		
		// Settings.group must not be null, because equals is called on it.
		if(Settings.group.equals("Employer")){
			
			
			
			Toast.makeText(context, "Under construction", Toast.LENGTH_SHORT).show();
			
		}else{
			Intent i1 = new Intent(context, SavedJobs.class);
			context.startActivity(i1);
			
		}
	} 
	public static void jobAlertTabClicked(Context context){
		
		if(Settings.group.equals("Employer")){
			
			
			Intent i1 = new Intent(context, InvoiceActivity.class);
			context.startActivity(i1);
			
		}else{
			Intent i1 = new Intent(context, JobAlert.class);
			context.startActivity(i1);
			
		}
	}

	
}
