/*
 * Shows a job-listing menu with three date-range headers, a link to the latest jobs, and a bottom
 * tab bar whose targets depend on the static login state in Settings. Each header click records
 * its range in three public static flags, so exactly one of currentval, monthval and olderval is 1
 * after it. It then opens ResultJobs if the device reports an active network, and otherwise shows
 * a one-button "No internet connection" dialog. The tab buttons read Settings.value and
 * Settings.group at click time. When Settings.value is not 1, the saved-jobs and alerts tabs show
 * a login prompt that leads to Settings.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;

public class Myjob extends Activity
{
	public static ArrayList<String>selectedItemsval;
	public static String[] idarr;
    public static String[] outputStrArr ;
	String choice[];
	ListView choiceList;
	String value;
	public static int getval;
	public static int sel=0;
	public static int catval;
	/**
	 * currentval, monthval and olderval are written together by the header listeners in onCreate
	 * as a one-hot trio. Being static, the last choice outlives this activity and is shared by
	 * every instance.
	 */
	public static int currentval;
	public static int monthval;
	public static int olderval;
	public Button jobalerttab;
	public Button savedjobtab;
	public Button searchtab;
	public Button settingtab;
	public Button Home;
	/**
	 * Wires every view once; requestWindowFeature has to run before setContentView, because
	 * Android rejects window feature requests after content is set.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myjobs);
		TextView current1 =(TextView) findViewById(R.id.listhead);
		TextView latest = (TextView)findViewById(R.id.text);
		
		// Opens Latestjobslist directly, with no network check and no change to the range flags.
		latest.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
		
				Intent i=new Intent(Myjob.this,Latestjobslist.class);
				startActivity(i);
				
			}
		});
		TextView monthold= (TextView) findViewById(R.id.listhead2);
		TextView older= (TextView) findViewById(R.id.listhead3);
		
		// "Current" header: flags become currentval=1, monthval=0, olderval=0 before any
		// navigation, so they are set even when the no-network dialog appears instead.
		current1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				currentval=1;
				monthval=0;
				olderval=0;
				// getActiveNetworkInfo returns null when there is no default network; only null is
				// tested here, so any non-null network info lets navigation proceed.
				ConnectivityManager conMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
			      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			          
			      if (netInfo != null)
			      {
					Intent intent = new Intent(Myjob.this, ResultJobs.class);
					startActivity(intent);
					
			      }
			      else
			      {
			    	  // Reuses the shared customizedalertbox layout; hiding the cancel button
			    	  // leaves OK as the only action, and OK just cancels the dialog without
			    	  // navigating.
			    	  final Dialog dialog = new Dialog(Myjob.this);
			 		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 		 dialog.setContentView(R.layout.customizedalertbox);
			 		 TextView subject =(TextView) dialog.findViewById(R.id.sub);
			 		 subject.setText("Alert!");
			 		 TextView text =(TextView) dialog.findViewById(R.id.message);
			 		 text.setText("No internet connection");
			 		 Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			 		 Button cancelbutton =(Button)dialog.findViewById(R.id.cancelbutton);
			 		cancelbutton.setVisibility(View.GONE);
			 		 dialogButton.setOnClickListener(new View.OnClickListener()
			 		 {
			 			 @Override
			 			public void onClick(View v)
			 			 {
			 				dialog.cancel();
			 				 Log.v(" ","Dialog onclick");
			 				
			 			 }
			 		 });
			 		 dialog.show();
			      }
			}
		});
		// Month header: same path as the current header, with flags (0, 1, 0).
		monthold.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						currentval=0;
						monthval=1;
						olderval=0;
						ConnectivityManager conMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
					          
					      if (netInfo != null)
					      {
					    	  
							Intent intent = new Intent(Myjob.this, ResultJobs.class);
							startActivity(intent);
					      }
					      else
					      {
					    	  final Dialog dialog = new Dialog(Myjob.this);
					 		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 		 dialog.setContentView(R.layout.customizedalertbox);
					 		 TextView subject =(TextView) dialog.findViewById(R.id.sub);
					 		 subject.setText("Alert!");
					 		 TextView text =(TextView) dialog.findViewById(R.id.message);
					 		 text.setText("No internet connection");
					 		 Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					 		 Button cancelbutton =(Button)dialog.findViewById(R.id.cancelbutton);
					 		cancelbutton.setVisibility(View.GONE);
					 		 dialogButton.setOnClickListener(new View.OnClickListener()
					 		 {
					 			 @Override
					 			public void onClick(View v)
					 			 {
					 				dialog.cancel();
					 				 Log.v(" ","Dialog onclick");
					 				
					 			 }
					 		 });
					 		 dialog.show();
					      }
					}
				});
		// Older header: same path again, with flags (0, 0, 1).
		older.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						currentval=0;
						monthval=0;
						olderval=1;
						ConnectivityManager conMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
					          
					      if (netInfo != null)
					      {
					    	  
							Intent intent = new Intent(Myjob.this, ResultJobs.class);
							startActivity(intent);
					      }
					      else
					      {
					    	  final Dialog dialog = new Dialog(Myjob.this);
					 		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 		 dialog.setContentView(R.layout.customizedalertbox);
					 		 TextView subject =(TextView) dialog.findViewById(R.id.sub);
					 		 subject.setText("Alert!");
					 		 TextView text =(TextView) dialog.findViewById(R.id.message);
					 		 text.setText("No internet connection");
					 		 Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					 		 Button cancelbutton =(Button)dialog.findViewById(R.id.cancelbutton);
					 		cancelbutton.setVisibility(View.GONE);
					 		 dialogButton.setOnClickListener(new View.OnClickListener()
					 		 {
					 			 @Override
					 			public void onClick(View v)
					 			 {
					 				dialog.cancel();
					 				 Log.v(" ","Dialog onclick");
					 				
					 			 }
					 		 });
					 		 dialog.show();
					      }
					}
				});
	
		 
		   // Tab bar buttons are looked up here and kept in fields; the listener and background
		   // code below assumes each id exists in the myjobs layout.
		   searchtab =(Button)findViewById(R.id.searchbutton);
    	   savedjobtab =(Button)findViewById(R.id.savedjobsbutton);
    	   jobalerttab =(Button)findViewById(R.id.jobalertsbutton);
    	   settingtab =(Button)findViewById(R.id.settingsbutton) ;
    	   Home =(Button)findViewById(R.id.homebutton) ;
    	   
    	   
    	   // Home target by state: value 1 with group "Employer" starts another Myjob on top of
    	   // this one; "JobSeeker", or any value other than 1, goes to Latestjobslist; value 1
    	   // with any other group does nothing. Settings.group must be non-null whenever value is
    	   // 1, or equals throws.
    	   Home.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View arg0)
		        	{
		        		if(Settings.value==1)
		        		{
		        			if(Settings.group.equals("Employer"))
		        			{
		        				Intent i=new Intent(Myjob.this,Myjob.class);
		        				startActivity(i);
		        			}
		        			else if(Settings.group.equals("JobSeeker"))
		        			{
		        			
		        				Intent i=new Intent(Myjob.this,Latestjobslist.class);
		        				startActivity(i);
		        			}
		        		}
		        		else
		        		{
	        				Intent i=new Intent(Myjob.this,Latestjobslist.class);
	        				startActivity(i);
		        		}
		        	
		        	}
		        });
    	   // Chooses the search tab icon and labels once, at creation. An Employer gets the
    	   // product icon and the labels Products, Invoice and My Jobs. Other logged-in groups get
    	   // the grey search icon if regbtnjobseeker is 1 or Jobseekprofile.pro is 1, and black
    	   // otherwise. A value other than 1 always gets grey.
    	   if(Settings.value==1)
    	   {
    		   if(Settings.group.equals("Employer"))
    	   		{
       			 searchtab.setBackgroundResource(R.drawable.productgrey);
       			 TextView searcht=(TextView) findViewById(R.id.tv_search_jobs);
       			 searcht.setText("Products");
       			 
       			 TextView jobt=(TextView)findViewById(R.id.tv_job_lerts);
       			 jobt.setText("Invoice");
       			 
       			 TextView savedt=(TextView)findViewById(R.id.tv_home);
       			 savedt.setText("My Jobs");
       			 
    	   		}
    		   else
    		   {
    		if(Settings.regbtnjobseeker==1)
         	   {
            	   searchtab.setBackgroundResource(R.drawable.searchgrey);
           	   }
    		else if(Jobseekprofile.pro ==1)
    		{
    			searchtab.setBackgroundResource(R.drawable.searchgrey);
    		}
         	   else
         	   {
             	   searchtab.setBackgroundResource(R.drawable.searchblack);
           	   }
    		   }
    	   }
     	   else
     	   {
         	   searchtab.setBackgroundResource(R.drawable.searchgrey);
       	   }
		 
    	   // Search acts only when value is 1: Employer opens Products and JobSeeker opens Search;
    	   // every other combination leaves the screen unchanged without a message.
    	   searchtab.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View arg0) 
		        	{
		        		if(Settings.value==1)
		        		{
		        			if(Settings.group.equals("Employer"))
		        			{
		        				Intent i=new Intent(Myjob.this,Products.class);
		        				startActivity(i);
		        			}
		        			else if(Settings.group.equals("JobSeeker"))
		        			{
		        				Intent i=new Intent(Myjob.this,Search.class);
		        				startActivity(i);
		        			}
		        		}
		        	}
		        });
    	   //savedjobs  
    	   savedjobtab.setOnClickListener(new View.OnClickListener() 
		        {
		        	// Unlike Home and Search, any group other than "Employer" falls through to
		        	// JobseekerViewApplicantion here.
		        	public void onClick(View arg0)
		        	{
		        		if(Settings.value==1)
		        		{
		        			if(Settings.group.equals("Employer"))
		        			{
		        				Intent i=new Intent(Myjob.this,ViewApplicants.class);
		        				startActivity(i);
		        			}
		        			else 
		        			{
		        				Intent i=new Intent(Myjob.this,JobseekerViewApplicantion.class);
		        				startActivity(i);
		        			}
		        		}
		        		else 
	        			{
		        			
		        			// Login prompt: the same dialog layout as the network alert, but OK
		        			// also leads on to Settings.
		        			final Dialog dialog = new Dialog(Myjob.this);
		    				 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    				 dialog.setContentView(R.layout.customizedalertbox);
		    				 TextView subject =(TextView) dialog.findViewById(R.id.sub);
		    				 subject.setText("Alert!");
		    				 TextView text =(TextView) dialog.findViewById(R.id.message);
		    				 text.setText("You Need to Login");
		    				 Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		    				 Button cancelbutton =(Button)dialog.findViewById(R.id.cancelbutton);
		    				 cancelbutton.setVisibility(View.GONE);
		            			
		            			dialogButton.setOnClickListener(new View.OnClickListener()
		            			
		            			{
		            			     @Override
		            				public void onClick(View v)
		            				{
		            				
		            						dialog.cancel();
		            						Log.v(" ", "Dialog onclick");
		            						// The dialog is cancelled first, so it does not stay
		            						// attached to this activity while Settings opens.
		            						Intent it = new Intent(Myjob.this, Settings.class);
		            						startActivity(it);
		            						
		            				}

		            			});
		            			dialog.show();
		        			
		        			
	        			}
		        	
		        		
		        	}
		        });
    	   // Alerts tab: a logged-in Employer opens InvoiceActivity and any other group opens
    	   // JobseekerResume. Otherwise the same login prompt as the saved-jobs tab is shown.
    	   jobalerttab.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View arg0) 
		        	{
		        		if(Settings.value==1)
		        		{
		        			if(Settings.group.equals("Employer"))
		        			{
		        				Intent i=new Intent(Myjob.this,InvoiceActivity.class);
		        				startActivity(i);
		           
		        			}
		        			else
		        			{
		        				Intent i=new Intent(Myjob.this,JobseekerResume.class);
		        				startActivity(i);
		        			}
		        		}
		        		else
		        		{
		        			 final Dialog dialog = new Dialog(Myjob.this);
		            			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		            			dialog.setContentView(R.layout.customizedalertbox);
		            			TextView subject =(TextView) dialog.findViewById(R.id.sub);
		            			subject.setText("Alert!");
		            			TextView text =(TextView) dialog.findViewById(R.id.message);
		            			text.setText("You Need to Login");
		            			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
		            			Button cancelbutton =(Button)dialog.findViewById(R.id.cancelbutton);
		            			cancelbutton.setVisibility(View.GONE);
		            			
		            			dialogButton.setOnClickListener(new View.OnClickListener()
		            			{
		            			     @Override
		            				public void onClick(View v)
		            				{
		            						dialog.cancel();
		            						Log.v(" ", "Dialog onclick");
		            						Intent it = new Intent(Myjob.this, Settings.class);
		            						startActivity(it);
		            				}

		            			});
		            			dialog.show();
		        		}
		        	
		        	}
		        });
    	   // The black settings icon appears only for value 1 with group "Employer"; all other
    	   // cases use grey.
    	   if(Settings.value==1)
    	   {
    		   if(Settings.group.equals("Employer"))
    			   settingtab.setBackgroundResource(R.drawable.settingsblack);
    		   else
    			   settingtab.setBackgroundResource(R.drawable.settingsgrey);
    	   }
    	  else
    	   {
        	  settingtab.setBackgroundResource(R.drawable.settingsgrey);
    	   }
    		 // The two ifs test disjoint values, so at most one activity starts: 1 opens
    		 // SettingLogin, 0 opens Settings, and any other value opens nothing.
    		 settingtab.setOnClickListener(new View.OnClickListener()
		        {
		        	public void onClick(View arg0)
		        	{
		        		if(Settings.value==1)
		        		{
		        			Intent i=new Intent(Myjob.this,SettingLogin.class);
		        			startActivity(i);
		        		}
		        		if(Settings.value==0)
		        		{
		        			Intent i=new Intent(Myjob.this,Settings.class);
		        			startActivity(i);
		        		}
		        	}
		               
		        });
	}
}
