/*
 * Shows a form for recommending a job to a friend, checks that the four fields are filled, and
 * passes their text to Email_LatestJob. onCreate binds the views, empties the fields, relabels two
 * tab captions for the Employer group and wires the bottom tab bar. The saved-jobs and job-alerts
 * tabs read the shared static Settings.value; when it is not 1 they show a one-button login prompt
 * that opens Settings. The send listener reads the fields at click time, so the extras carry
 * whatever the user typed last. The back key is swallowed, so the tabs are the only way to leave.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class RecommendJob_Latest extends Activity  {

		/**
		 * onCreate binds only Home, searchtab, savedjobtab, jobalerttab and settingtab; Done,
		 * Category, distance, search and states stay null in this class.
		 */
		public Button Home, Done, searchtab,savedjobtab,jobalerttab,settingtab,Category,distance,search,states;
		/**
		 * This instance's fields. The send listener reads them and hands their text to
		 * Email_LatestJob as extras.
		 */
		public EditText name,friendsname,email,comment;
		public Button send;
		
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must run before setContentView, because Android rejects window features requested
	        // after content has been added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	       setContentView(R.layout.recommendjob);
	       name=(EditText)findViewById(R.id.name);
	       friendsname=(EditText)findViewById(R.id.friendname);
	       email=(EditText)findViewById(R.id.email);
	       comment=(EditText)findViewById(R.id.comment);
	       send=(Button)findViewById(R.id.send);
	       searchtab=(Button)findViewById(R.id.searchbutton);
	  	   savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		   jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		   settingtab=(Button)findViewById(R.id.settingsbutton);
		   send.setVisibility(View.VISIBLE);
		   // Emptying the fields each time onCreate runs makes the form start blank; clear() edits
		   // the Editable returned by getText() in place.
		   name.getText().clear();
		   friendsname.getText().clear();
		   email.getText().clear();
		   comment.getText().clear();
		   
		   // The null check comes first so an unset group cannot throw; only the exact,
		   // case-sensitive "Employer" relabels the two captions.
		   if(Settings.group!=null &&  Settings.group.equals("Employer"))
		   {
			   TextView textView1 = (TextView) findViewById(R.id.tv_job_lerts);
			   textView1.setText("Invoices");
			   TextView textView2 = (TextView) findViewById(R.id.tv_save_jobs);
			   textView2.setText("Products");
		   }

		   InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		   // SHOW_IMPLICIT is a hint, so the system may still keep the keyboard hidden.
		   inputMgr.showSoftInput(name, InputMethodManager.SHOW_IMPLICIT);
		   
		   Home=(Button)findViewById(R.id.homebutton);
			Home.setBackgroundResource(R.drawable.home);

			// A click on Home is consumed with no action.
			Home.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View arg0) {
		        }
		    });
			searchtab.setBackgroundResource(R.drawable.search);

			searchtab.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View arg0) {
		        	// Search opens only when Settings.value is 1; for any other value the click is
		        	// ignored and no prompt is shown.
		        	if(Settings.value==1)
		        	{
			        	Intent i1= new Intent(RecommendJob_Latest.this, Search.class);
						startActivity(i1);
			        }
		            
		        }
		    });
				
			savedjobtab.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View arg0) {
		        	if(Settings.value==1)
		        	{
			        	// When Settings.value is 1, navigation is left to
			        	// StateUtils.savedJobTabClicked; every other value shows the login prompt
			        	// below.
			        	StateUtils.savedJobTabClicked(RecommendJob_Latest.this);

		        	}
		        	else
		        	{
		        		final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	    dialog.setContentView(R.layout.customizedalertbox);
		         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
		               Subject.setText("Error");
		               TextView Message=(TextView)dialog.findViewById(R.id.message);
		               Message.setText("You Need to Login");

		         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
		         	      // Hiding cancel leaves OK as the only way to act on the prompt.
		         	      cancelbutton.setVisibility(View.GONE);

		         	    // if button is clicked, close the custom dialog
		         	    dialogButton.setOnClickListener(new OnClickListener() {
		         	        @Override
		         	        public void onClick(View v) {
		         	        	// The prompt is closed before Settings starts, so coming back to
		         	        	// this screen does not show it again.
		         	        	dialog.cancel();
		         	        	Log.v(" ", "Dialog onclick");
		         	    	   	Intent it= new Intent(RecommendJob_Latest.this, Settings.class);
							     startActivity(it);
		         	        }
		         	    });
		         	    dialog.show();
		        	}
		        }
		    });
				
			jobalerttab.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View arg0) {
		        	if(Settings.value==1)
		        	{
			        	// Same gating as the saved-jobs tab, delegating to
			        	// StateUtils.jobAlertTabClicked when Settings.value is 1.
			        	StateUtils.jobAlertTabClicked(RecommendJob_Latest.this);

		        	}
		        	else
		        	{
		        		final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	    dialog.setContentView(R.layout.customizedalertbox);
		         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
		               Subject.setText("Error");
		               TextView Message=(TextView)dialog.findViewById(R.id.message);
		               Message.setText("You Need to Login");

		         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
		         	      cancelbutton.setVisibility(View.GONE);

		         	    // if button is clicked, close the custom dialog
		         	    dialogButton.setOnClickListener(new OnClickListener() {
		         	        @Override
		         	        public void onClick(View v) {
		         	        	dialog.cancel();
		         	        	Log.v(" ", "Dialog onclick");
		         	    	   	Intent it= new Intent(RecommendJob_Latest.this, Settings.class);
							     startActivity(it);
		         	        }
		         	    });
		         	    dialog.show();
		        	}
		        }
		    });
				
			settingtab.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View arg0) {
		        	// Settings.value 1 opens SettingLogin and 0 opens Settings; any other value
		        	// does nothing, since neither branch matches.
		        	if(Settings.value==1)
		        	{
		        		 Intent i= new Intent(RecommendJob_Latest.this, SettingLogin.class);
						 startActivity(i);
		        	}

			       	if(Settings.value==0)
			        {
			        	 Intent i= new Intent(RecommendJob_Latest.this, Settings.class);
						 startActivity(i);
			        }
		        	
		        	
		        }
		    });
			
		    // The result button gets a listener whose click does nothing.
		    Button result=(Button)findViewById(R.id.result);
		    send.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View v) {
		        	
		        	
		        	// matches("") is true only for a zero-length string, so a field holding only
		        	// spaces passes. The fields are tested in the order name, email, friendsname,
		        	// comment, and only the first empty one gets a dialog; for example, name "Ann"
		        	// with email and comment both empty shows only "Please enter your friend's
		        	// email".
		        	if((name.getText().toString()).matches(""))
		        	{
		        		 System.out.println("email ");
		        		  final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	      dialog.setContentView(R.layout.customizedalertbox);
			         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
			               Subject.setText("Error");
			               TextView Message=(TextView)dialog.findViewById(R.id.message);
			               Message.setText("Please enter your name");
					  
			         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
			         	      // OK here only closes the dialog, leaving the user on the form with
			         	      // the typed text intact.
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
			         	   
		        	}else if((email.getText().toString()).matches(""))
		        	{
		        		 System.out.println("email ");
		        		  final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	      dialog.setContentView(R.layout.customizedalertbox);
			         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
			               Subject.setText("Error");
			               TextView Message=(TextView)dialog.findViewById(R.id.message);
			               Message.setText("Please enter your friend's email");

			         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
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
		        	else if((friendsname.getText().toString()).matches(""))
		        	{
		        		 System.out.println("email ");
		        		  final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	      dialog.setContentView(R.layout.customizedalertbox);
			         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
			               Subject.setText("Error");
			               TextView Message=(TextView)dialog.findViewById(R.id.message);
			               Message.setText("Please enter your friend's name");	

			         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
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
		        	
		        	else if((comment.getText().toString()).matches(""))
		        	{
		        		 System.out.println("email ");
		        		  final Dialog dialog = new Dialog(RecommendJob_Latest.this);
				 	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 	      dialog.setContentView(R.layout.customizedalertbox);
			         	   TextView Subject=(TextView)dialog.findViewById(R.id.sub);
			               Subject.setText("Error");
			               TextView Message=(TextView)dialog.findViewById(R.id.message);
			               Message.setText("Please enter comment");

			         	    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			         	      Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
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
		        	else
		        	{	
		        		
		        		
   	
	   // Reached only when all four fields are non-empty; the email is passed as typed, with no
	   // format check. The extra keys "name", "email", "comment" and "friendsname" are what the
	   // started screen has to read.
	   Intent i1= new Intent(RecommendJob_Latest.this, Email_LatestJob.class);
	   i1.putExtra("name", name.getText().toString()).putExtra("email", email.getText().toString())
	   		.putExtra("comment", comment.getText().toString()).putExtra("friendsname", friendsname.getText().toString());
		     startActivity(i1);
		     email.getText().toString();
		     
		    }
		}
		    });
			result.setOnClickListener(new Button.OnClickListener(){
		        public void onClick(View v) {
	            }
		    });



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
		
	
		public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+");
}
