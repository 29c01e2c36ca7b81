/*
 * Shows one job's details, taken from static fields of LatestResultJobsRowsearch, and wires up the
 * bottom tab bar, an Apply button and an options popup. Most buttons branch on Settings.value and
 * Settings.group. A value of 0 brings a "You Need to Login" prompt that leads to Settings, the
 * group "Employer" gets a "not available" dialog for Apply and Save, and "JobSeeker" goes ahead.
 * With no active network, Apply falls back to a chain of confirmation dialogs that send SMS
 * messages. Saving builds a parameter table in executeAsyncTask and hands it to GetDeptAyncTask.
 * The task's background call stores the server's function_result on the activity, and
 * onPostExecute turns it into a success or error dialog.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestJobDetailssearch extends Activity{
	/**
	 * Options popup. It is built and shown again on every tap of the tool button, and its Cancel,
	 * Recommend, Map and Save buttons each dismiss it.
	 */
	private PopupWindow mpopup;
	public TextView title,location,posted,salary,jobcategoery,emptype,occupation,location1,Saltype,Location,phone,address,web,info,Contactname;
	WebView jobdes,jobreq;
	public Button result2,btnShowPopUp,Apply;
	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;
	public Button Home;	
	/**
	 * These are static, so they belong to the class rather than to one screen and keep their
	 * values after it closes. onCreate resets all three to 0, and the login prompts on the save
	 * paths set saveval to 1 before opening Settings.
	 */
	public static int apply=0,applyjob=0,saveval=0;
	/**
	 * Written by the map button: the URL-encoded state, city and street address that are joined
	 * into the geocode URL.
	 */
	public static String address1,address2,comp;
	public TextView Website,Email;
	
	public String Daily="daily";
	public  static int pageno;
	/**
	 * Set to the job title each time the tool button or the popup's Save button is tapped.
	 */
	public static String savejob;
	/**
	 * Written by GetDeptAyncTask.parseJsonString on the task's background thread and read in
	 * onPostExecute. It holds the server's function_result, or null when that could not be read.
	 */
	public String result;
	/**
	 * Endpoint for the save request. It is passed together with the parameter table from
	 * executeAsyncTask to HelperHttp.getJSONResponseFromURL.
	 */
	public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?";
	ArrayList<Constant> deptList =new ArrayList<Constant>();
	public static  double lat,lon;
	/**
	 * det is set to 1 in onCreate. Because it is static, that value stays visible to any class
	 * that reads it after this screen closes.
	 */
	public static int ld,det;
	
	/**
	 * Set to 1 in onCreate. Like the other static flags, it stays set after this activity is gone.
	 */
	public static int latestdetail;
	

	/**
	 * Every view is filled from the static fields of LatestResultJobsRowsearch, so those must be
	 * set before this activity starts. A null saltyp throws at its equals check. After the data is
	 * shown, role-specific labels and icons are applied and every click listener is attached.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate (savedInstanceState);
		// The no-title feature must be requested before setContentView. The platform rejects
		// window features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.jobdetailssearch);
	    
		result2=(Button)findViewById (R.id.results);
		btnShowPopUp = (Button)findViewById (R.id.tool);
		title=(TextView)findViewById(R.id.title);
		location=(TextView)findViewById(R.id.Location);
		posted=(TextView)findViewById(R.id.post);
		salary=(TextView)findViewById(R.id.sal);
		jobcategoery=(TextView)findViewById(R.id.cat);
		emptype=(TextView)findViewById(R.id.emptype);
		occupation=(TextView)findViewById(R.id.occu);
		jobdes=(WebView)findViewById(R.id.jobdes);
		jobreq=(WebView)findViewById(R.id.jobreq);
		
		
		location1=(TextView)findViewById(R.id.Location1);
		Saltype=(TextView)findViewById(R.id.sal1);
		
		
		Location=(TextView)findViewById(R.id.locat);
		phone=(TextView)findViewById(R.id.phone);
		
		// Two local label views. l1 is always hidden together with the employment type; l2 is
		// hidden with the salary only when the salary type is empty.
		TextView l1=(TextView)findViewById(R.id.sal2);
		TextView l2=(TextView)findViewById(R.id.empt);
			
		address=(TextView)findViewById(R.id.address);
		latestdetail=1;
		Email=(TextView)findViewById(R.id.email);
		web=(TextView)findViewById(R.id.web);
		
	
		info=(TextView)findViewById(R.id.info);
		Contactname=(TextView)findViewById(R.id.contact);
		TextView jobid= (TextView)findViewById(R.id.jobid1);
        // Shows the job id. The same id later goes into the save request and into the SMS texts.
        jobid.setText(LatestResultJobsRowsearch.id);
        det=1;
        // With no salary type, the salary label, type and amount are all hidden. Otherwise the
        // type and the amount are filled in and stay visible.
        if(LatestResultJobsRowsearch.saltyp.equals("")){
        	 l2.setVisibility(View.GONE);
        	 Saltype.setVisibility(View.GONE);
        	 salary.setVisibility(View.GONE);
	       }
	       
	       else{
	        Saltype.setText(LatestResultJobsRowsearch.saltyp);
	        salary.setText(LatestResultJobsRowsearch.salary);        
	       }
        	
        phone.setText(LatestResultJobsRowsearch.phone);
        address.setText(LatestResultJobsRowsearch.Address);
		info.setText(LatestResultJobsRowsearch.comapny);
		Email.setText(LatestResultJobsRowsearch.Email);
	
        Contactname.setText(LatestResultJobsRowsearch.Contact);
        // The employment type row is always hidden, even though its text is still set further
        // down.
        applyjob=0; 
        l1.setVisibility(View.GONE);
        emptype.setVisibility(View.GONE);
        
      
		title.setText(LatestResultJobsRowsearch.title);
		// loadDataWithBaseURL takes the HTML as it is; loadData would read a '%' or '#' in it as
		// URL encoding. The same goes for jobreq below.
		jobdes.loadDataWithBaseURL(null, LatestResultJobsRowsearch.jobdes, "text/html; charset=utf-8", "utf-8", null);
		Location.setText(LatestResultJobsRowsearch.city);
		
	    web.setText(LatestResultJobsRowsearch.website);
	    Apply=(Button)findViewById(R.id.apply);
	    apply=0;saveval=0;
		jobreq.loadDataWithBaseURL(null, LatestResultJobsRowsearch.jobreq, "text/html; charset=utf-8", "utf-8", null);
		
		// Html.fromHtml turns markup in the occupation into styled text, so tags do not show up as
		// literal characters.
		occupation.setText(Html.fromHtml(LatestResultJobsRowsearch.Occupation));
		posted.setText(LatestResultJobsRowsearch.posteddate);
		emptype.setText(LatestResultJobsRowsearch.emptype);
		// Lets the occupation text scroll inside its own bounds instead of growing the view.
		occupation.setMovementMethod(new ScrollingMovementMethod());
		location1.setText(LatestResultJobsRowsearch.city);
		// The state is shown with a trailing comma, and the city goes in its own view. For
		// example, "Ohio" is shown as "Ohio,".
		location.setText(LatestResultJobsRowsearch.State+",");
		removeHtml(LatestResultJobsRowsearch.jobcat);
		jobcategoery.setText(Html.fromHtml(LatestResultJobsRowsearch.jobcat));
		searchtab=(Button)findViewById(R.id.searchbutton);
		savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		settingtab=(Button)findViewById(R.id.settingsbutton);
		// The null check comes before equals, so a missing group just keeps the default labels.
		// Employers see Invoices, Applications, Products and My Jobs, which match the screens
		// their taps open below.
		if((Settings.group !=null) && Settings.group.equals("Employer")){
			TextView tv=(TextView)findViewById(R.id.tv_job_lerts);
		 	tv.setText("Invoices");
		 	 tv=(TextView)findViewById(R.id.tv_save_jobs);
			 tv.setText("Applications");
			  tv=(TextView)findViewById(R.id.tv_search_jobs);
			 tv.setText("Products");
			
			  tv=(TextView)findViewById(R.id.tv_home);
			 tv.setText("My Jobs");
			Button but =(Button)findViewById(R.id.jobalertsbutton);
			but.setBackgroundResource(R.drawable.invoicegreay);
			but =(Button)findViewById(R.id.searchbutton);
			but.setBackgroundResource(R.drawable.productgrey);
		}
			
		// Copies the list screen's current page number into the static pageno.
		pageno=Latestjobslist.current_page;
		Home=(Button)findViewById(R.id.homebutton);
		// Only the Home icon is switched to its black drawable; the other tabs keep or get grey
		// ones.
		Home.setBackgroundResource(R.drawable.homeblack);
		Home.setOnClickListener(new View.OnClickListener() {
			
			// Logged-in employers go to Myjob and job seekers to Latestjobslist; any other group
			// does nothing. When Settings.value is anything but 1, the tap opens Latestjobslist.
			@Override
		public void onClick(View arg0) {
			if(Settings.value==1){
				 if(Settings.group.equals("Employer")) {
					  Intent i = new Intent(LatestJobDetailssearch.this, Myjob.class);
					  startActivity(i);
				  } else if(Settings.group.equals("JobSeeker")) {
					  Intent i = new Intent(LatestJobDetailssearch.this, Latestjobslist.class);
					  startActivity(i);
				  }				  
			} else{
				Intent i = new Intent(LatestJobDetailssearch.this, Latestjobslist.class);
				startActivity(i);
			}
							
						  }
					  });
		
			
	    // Always returns to the job list, whatever the login state.
	    result2.setOnClickListener (new View.OnClickListener() {
     
            
            public void onClick(View arg0) {
            	Intent i = new Intent(LatestJobDetailssearch.this, Latestjobslist.class);
	            startActivity(i);
                
            }
        });
	    
	    
	    savedjobtab.setOnClickListener(new View.OnClickListener() {
			
			// With Settings.value 1, an employer goes to ViewApplicants and any other group to
			// JobseekerViewApplicantion. Any other value shows the login prompt.
			@Override
		   public void onClick(View arg0) {
			 		if(Settings.value == 1){
			 			if(Settings.group.equals("Employer")){
				 			Intent i = new Intent(LatestJobDetailssearch.this, ViewApplicants.class);
				 			startActivity(i);
			 			}else{
			 				Intent i = new Intent(LatestJobDetailssearch.this, JobseekerViewApplicantion.class);
				 			startActivity(i);
			 			}
			 		}else{
			 			// A single-button prompt: hiding the cancel button leaves OK, which closes
			 			// the dialog and opens Settings.
			 			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
						 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						 dialog.setContentView(R.layout.customizedalertbox);
						
						        
						        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
						        Dialog_title.setText("Alert!");
						        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
						          Dialog.setText("You Need to Login");  
						        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
						        cancel.setVisibility(View.GONE);						              
						        
						        
						        dialogButton.setOnClickListener(new View.OnClickListener() {
					            @Override
								public void onClick(View v) {
					              dialog.cancel();
					              Log.v(" ", "Dialog onclick"); 
					              Intent it = new Intent(LatestJobDetailssearch.this, Settings.class);
					          	startActivity(it);
					            }
					        });
					       dialog.show();
 
			 		}            	        
	    	             }
					
				});
	    
	    jobalerttab.setOnClickListener(new View.OnClickListener() {
				
				// With Settings.value 1, an employer goes to InvoiceActivity and any other group
				// to JobseekerResume. Otherwise the same login prompt as the saved-jobs tab is
				// shown.
				@Override
			    public void onClick(View arg0) {
					if(Settings.value==1){
						  if(Settings.group.equals("Employer")) {
							  Intent i = new Intent(LatestJobDetailssearch.this, InvoiceActivity.class);
							startActivity(i);  
						  }else {
							  Intent i = new Intent(LatestJobDetailssearch.this, JobseekerResume.class);
							  startActivity(i);
						  }
					       	
		            }else{
					
					final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
					 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 dialog.setContentView(R.layout.customizedalertbox);
					
					        
					        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
					        Dialog_title.setText("Alert!");
					        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
					          Dialog.setText("You Need to Login");  
					        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
					        cancel.setVisibility(View.GONE);						              
					        
					        
					        dialogButton.setOnClickListener(new View.OnClickListener() {
				            @Override
							public void onClick(View v) {
				              dialog.cancel();
				              Log.v(" ", "Dialog onclick"); 
				              Intent it = new Intent(LatestJobDetailssearch.this, Settings.class);
	      	        			startActivity(it);
				            }
				        });
				       dialog.show();}
            		}
		});// end the jobalerttab setonclick
	    
	    // For logged-in users, the search tab icon follows the role: the product icon for
	    // employers and the search icon for everyone else.
	    if(Settings.value==1){
	    	 if(Settings.group.equals("Employer")) {
	    	Button btn = (Button) findViewById(R.id.searchbutton);
	    	 btn.setBackgroundResource(R.drawable.productgrey);
	    	 }else{
	    		 Button btn = (Button) findViewById(R.id.searchbutton);
			    	 btn.setBackgroundResource(R.drawable.searchgrey);
	    	 }
		}
     
   // Logged-in employers open Products and job seekers open Search; another group does nothing.
   // With Settings.value other than 1, Search opens.
   searchtab.setOnClickListener (new OnClickListener() {
            
            
            public void onClick(View arg0) {
            	if(Settings.value == 1){
	            	 if(Settings.group.equals("Employer")) {
						 Intent i = new Intent(LatestJobDetailssearch.this, Products.class);
						 startActivity(i);
					  } else if(Settings.group.equals("JobSeeker")) {
					    Intent i = new Intent(LatestJobDetailssearch.this, Search.class);
					   	startActivity(i);
					   }								
				}else{
	            	 Intent i = new Intent(LatestJobDetailssearch.this, Search.class);
		            	startActivity(i);
				}	
                
            }
        });
 
   // Value 0 opens Settings and value 1 opens SettingLogin. The checks are exact, so any other
   // value makes the tap do nothing.
   settingtab.setOnClickListener (new OnClickListener() {
       
       @Override
       public void onClick(View arg0) {
       	if(Settings.value == 0){
	       	Intent i = new Intent(LatestJobDetailssearch.this, Settings.class);
	            	startActivity(i);
		}
		if(Settings.value == 1){
   			Intent i = new Intent(LatestJobDetailssearch.this, SettingLogin.class);
       		startActivity(i);
   		}
       }
   });
   
   // Apply first checks for an active network. With one, it routes by login state and role;
   // without one, it offers to apply by SMS.
   Apply.setOnClickListener(new View.OnClickListener (){ 
			@Override
			public void onClick(View v) {
				
				// Resets the resume selection flag in ResumeListing before either path runs.
				ResumeListing.resumeselectval=0;
				// getActiveNetworkInfo returns null when no network is active, and that null is
				// what selects the SMS path.
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
	      		  NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	      		 
	      		  if (netInfo != null) {
	      			  
	      			// These are separate ifs rather than an if-else chain. With Settings.value 1
	      			// and a group other than the two named, none of them fires and the tap does
	      			// nothing.
	      			if(Settings.value == 1 && Settings.group.equals("JobSeeker")){
	      				Intent i1 = new Intent(LatestJobDetailssearch.this, Job_ApplyingNow.class);
						startActivity(i1);	
	      			}
	      			if(Settings.value == 1 && Settings.group.equals("Employer")){
	      				
	      				final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
	      	       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      	       		 dialog.setContentView(R.layout.customizedalertbox);
	      	      		
	      	      		        
	      	      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
	      	      		        Dialog_title.setText("Alert!");
	      	      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
	      	      		          Dialog.setText("This option is not available for Employer login");  
	      	      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	      	      		        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
	      	      		        cancel.setVisibility(View.GONE);						              
	      	      		        
	      	      		        
	      	      		        dialogButton.setOnClickListener(new View.OnClickListener() {
	      	      	            @Override
	      	      				public void onClick(View v) {
	      	      	              dialog.cancel();
	      	      	              Log.v(" ", "Dialog onclick"); 
	      	      	            }
	      	      	        });
	      	      	       dialog.show();
	      				
	      			}
	      		 // Only an exact 0 brings the login prompt; any value other than 0 or 1 shows
	      		 // nothing.
	      		 if(Settings.value == 0){
	      			 final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
	     	       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	     	       		 dialog.setContentView(R.layout.customizedalertbox);
	     	      		
	     	      		        
	     	      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
	     	      		        Dialog_title.setText("Alert!");
	     	      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
	     	      		          Dialog.setText("You Need to Login");  
	     	      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	     	      		        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
	     	      		        cancel.setVisibility(View.GONE);						              
	     	      		        
	     	      		        
	     	      		        dialogButton.setOnClickListener(new View.OnClickListener() {
	     	      	            @Override
	     	      				public void onClick(View v) {
	     	      	              dialog.cancel();
	     	      	              Log.v(" ", "Dialog onclick"); 
	     	      	              Intent it = new Intent(LatestJobDetailssearch.this, Settings.class);
	     		      	          startActivity(it);
	     	      	            }
	     	      	        });
	     	      	       dialog.show();
	      		}
	      		  }
	      		  else{
	      			// No network: offer to apply for the job by SMS instead
	      			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
	        		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        		 dialog.setContentView(R.layout.customizedalertbox);
	 				 // First of three dialogs. Its OK leads to a second confirmation, and its
	 				 // cancel button only closes it.
	 				 String message="Are sure you want to Apply this job using SMS";
	 				        
	 				        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
	 				        Dialog_title.setText("Network Not Available");
	 				        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
	 				        Dialog.setText(message);
	 				        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
	 				        Button no= (Button) dialog.findViewById(R.id.cancelbutton);
	 					    // The shared alert layout's cancel button is hidden elsewhere but
	 					    // shown here so the user can decline.
	 					    no.setVisibility(View.VISIBLE);
	 				        no.setOnClickListener(new View.OnClickListener() {
	 			            @Override
							public void onClick(View v) {
	 			              dialog.cancel();
	 			              Log.v(" ", "Dialog onclick"); 
	 			            }
	 			        });
	 			        
	 			        
	 			        // Closes this dialog before building the next one, so only one
	 			        // confirmation is on screen at a time.
	 			        dialogButton.setOnClickListener(new View.OnClickListener() {
	 			            @Override
							public void onClick(View v) {
	 			            dialog.cancel();
	 			                Log.v(" ", "Dialog onclick");
	 			                // This dialog shadows the outer one. Inside the handlers below,
	 			                // dialog refers to this second dialog, so each cancel closes only
	 			                // its own dialog.
	 			                final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
					        		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					        		 dialog.setContentView(R.layout.customizedalertbox);
					 				 // The message names the number the SMS goes to; the same
					 				 // literal is passed to sendTextMessage below.
					 				 String message= "Are you sure you want to send SMS to 16563 for Apply Job";
					 				        
					 				        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
					 				        Dialog_title.setText("JobBoard");
					 				        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
					 				        Dialog.setText(message);
					 				        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					 				        Button no= (Button) dialog.findViewById(R.id.cancelbutton);
					 					    no.setVisibility(View.VISIBLE);
					 			        
					 			        
					 			        dialogButton.setOnClickListener(new View.OnClickListener() {
					 			            @Override
											public void onClick(View v) {
									            dialog.cancel();
									              Log.v(" ", "Dialog onclick");   
									          try{
									              SmsManager smsManager = SmsManager.getDefault();
									              	 // The text is "APPLY" followed by the job id, with
									              	 // no separator. For example, id "4521" sends
									              	 // "APPLY4521".
									              	 smsManager.sendTextMessage("16563", null,"APPLY"+LatestResultJobsRowsearch.id.toString(), null, null);
									             // With no sent or delivery intents, sendTextMessage
									             // reports no outcome. The toast means only that the
									             // call did not throw.
									             Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
									        
									             // A third dialog, declared inside the try, again
									             // shadows the earlier ones. Its OK sends the
									             // follow-up message, and its cancel only closes it.
									             final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
							 				 		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							 				 		 dialog.setContentView(R.layout.customizedalertbox);
							 				        
							 				        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
							 				        Dialog_title.setText("Confirmation");
							 				        TextView Message = (TextView) dialog.findViewById(R.id.message);
							 				       // The confirmation shows the exact text that its OK
							 				       // button will send, such as "YES4521".
							 				       Message.setText("YES"+LatestResultJobsRowsearch.id.toString());
							 				        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
							 				        Button no= (Button) dialog.findViewById(R.id.cancelbutton);
							 					    no.setVisibility(View.VISIBLE);
							 				        dialogButton.setOnClickListener(new View.OnClickListener() {
							 			            @Override
													public void onClick(View v) {
							 			              dialog.cancel();
							 			              Log.v(" ", "Dialog onclick"); 
							 			             try{
											              SmsManager smsManager = SmsManager.getDefault();
											              	 // The second SMS goes to the same number with "YES"
											              	 // in front of the id. Its failure is caught here,
											              	 // apart from the first send.
											              	 smsManager.sendTextMessage("16563", null,"YES"+LatestResultJobsRowsearch.id.toString(), null, null);
											             Toast.makeText(getApplicationContext(), "SMS Sent!",Toast.LENGTH_LONG).show();
									 			             }
											          catch (Exception e) {
											        	  Toast.makeText(getApplicationContext(),"SMS faild, please try again later!",Toast.LENGTH_LONG).show();
									  				        e.printStackTrace();
									  				    }
											          
							 			            }
							 			        });
							 			        
							 			       no.setOnClickListener(new View.OnClickListener() {
									 			            @Override
															public void onClick(View v) {
									 			              dialog.cancel();
									 			              Log.v(" ", "Dialog onclick"); 
									 			           } 
							 			       });           
							 			       dialog.show();
					 							            }
					 				          catch (Exception e) {
					  				        	  Toast.makeText(getApplicationContext(),"SMS faild, please try again later!",Toast.LENGTH_LONG).show();
					  				        e.printStackTrace();
					  				    }
					 			            }
					 			        });
					 			        
					 			       no.setOnClickListener(new View.OnClickListener() {
							 			            @Override
													public void onClick(View v) {
							 			              dialog.cancel();
							 			              Log.v(" ", "Dialog onclick"); 
							 			           } 
					 			       });           
					 			       dialog.show();
	 			            }
	 			        });
	 			       dialog.show();
	      			
	      		  }
				
			}
	
		});
   
 btnShowPopUp.setOnClickListener(new View.OnClickListener() {

	// Each tap first runs the role check, which for a logged-in job seeker starts the save request
	// right away. It then always builds and shows a fresh options popup, whichever branch ran.
	@Override
   public void onClick(View arg0) {
     
		savejob=LatestResultJobsRowsearch.title;
		// These are separate ifs, so a logged-in user with any other group skips all three
		// branches but still gets the popup.
		if(Settings.value == 1 && Settings.group.equals("JobSeeker")){
			executeAsyncTask();
		}
		if(Settings.value == 1 && Settings.group.equals("Employer")){
			
			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       		 dialog.setContentView(R.layout.customizedalertbox);
      		
      		        
      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
      		        Dialog_title.setText("Alert!");
      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
      		          Dialog.setText("This option is not available for Employer login");  
      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
      		        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
      		        cancel.setVisibility(View.GONE);						              
      		        
      		        
      		        dialogButton.setOnClickListener(new View.OnClickListener() {
      	            @Override
      				public void onClick(View v) {
      	              dialog.cancel();
      	              Log.v(" ", "Dialog onclick"); 
      	            }
      	        });
      	       dialog.show();
			
		}
		// A value of exactly 0 shows the login prompt, whose OK also sets saveval to 1.
		if(Settings.value == 0){
			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       		 dialog.setContentView(R.layout.customizedalertbox);
      		
      		        
      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
      		        Dialog_title.setText("Alert!");
      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
      		          Dialog.setText("You Need to Login");  
      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
      		        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
      		        cancel.setVisibility(View.GONE);						              
      		        
      		        
      		        dialogButton.setOnClickListener(new View.OnClickListener() {
      	            @Override
      				public void onClick(View v) {
      	              dialog.cancel();
      	              Log.v(" ", "Dialog onclick");
      	              // saveval is set to 1 before Settings opens; onCreate is the only place in
      	              // this class that puts it back to 0.
      	              saveval=1;
      	              Intent it = new Intent(LatestJobDetailssearch.this, Settings.class);
      	          	startActivity(it);
      	            }
      	        });
      	       dialog.show();
		}
    	
   // Inflated with a null parent, so the layout's root parameters are not applied; the PopupWindow
   // sizes it instead.
   LayoutInflater layoutInflater = getLayoutInflater();  
   
   View popUpView = layoutInflater.inflate(R.layout.pop, null);  
 
   // The final true makes the popup focusable, so it takes input focus while it is shown.
   mpopup = new PopupWindow(
     popUpView, 
                LayoutParams.MATCH_PARENT,  //width
                LayoutParams.WRAP_CONTENT,  // height
                true);

   mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
   // Anchored at the bottom of the window with no offset, full width and only as tall as its
   // content.
   mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
   Button btnOk = (Button)popUpView.findViewById(R.id.btnCancel);
   btnOk.setText("Cancel");
   btnOk.setOnClickListener(new Button.OnClickListener(){
    public void onClick(View v) {                      
     // Code here executes on Cancel button click
    
     mpopup.dismiss();
    }});
   
   // The popup layout's deactivate button is reused and relabeled as Recommend Job.
   Button recomm = (Button)popUpView.findViewById(R.id.deactivate);
   recomm.setText("Recommend Job");
   recomm.setVisibility(View.VISIBLE);
   recomm.setOnClickListener(new Button.OnClickListener(){
    public void onClick(View v) {                      
       
    // Starts the recommend screen before dismissing the popup.
    Intent i1 = new Intent(LatestJobDetailssearch.this, RecommendJob_Latest.class);
	startActivity(i1);
    mpopup.dismiss();
    }});
   
   // The map button is made visible and relabeled here; its handler builds a geocode URL from the
   // job's location fields.
   Button map = (Button)popUpView.findViewById(R.id.map);
   map.setText("View On Map");
   map.setVisibility(View.VISIBLE);
   map.setOnClickListener(new Button.OnClickListener(){
	   
    public void onClick(View v) {                      
        
    	address1=LatestResultJobsRowsearch.State;
	    address2=LatestResultJobsRowsearch.city;
	    comp=LatestResultJobsRowsearch.Address;
	    // Each part is URL-encoded, commas kept: a space becomes %20, "&" %26 and "#" %23. A null
	    // state, city or Address is encoded as null and reads "null" in the URL.
	    address1=Uri.encode(address1, ",");
	    address2=Uri.encode(address2, ",");
	    comp=Uri.encode(comp, ",");
	    
	    
		        	    // The three parts are joined with "+" between them. For example,
		        	    // "New York", "Albany" and "1 Main St" become
		        	    // "New%20York+Albany+1%20Main%20St".
		        	    String url = "https://maps.google.com/maps/api/geocode/json?address="+address1+"+"+address2+"+"+comp+"&sensor=false";
	        		    
	            		
	        			    // The intent names the maps activity explicitly, so the URL goes to
	        			    // that activity rather than to a chooser. If that activity is not
	        			    // installed, startActivity throws ActivityNotFoundException.
	        			    Intent intent = new Intent(Intent.ACTION_VIEW,
	        			  Uri.parse(url));
	        			    intent.setClassName("com.google.android.apps.maps",
	        			  "com.google.android.maps.MapsActivity");
	        			    startActivity(intent);
	     
	        			    // The popup is dismissed only after startActivity returns.
	        			    mpopup.dismiss();
	        			    
	        		       String BaseUrl = "http://maps.google.com/maps/api/geocode/json?address="+address1+"+"+address2+"&sensor=false";
		}
        			    
        			    
        			});
        			    
        			    
    Button save = (Button)popUpView.findViewById(R.id.save);
    save.setText("Save Job");
    save.setVisibility(View.VISIBLE);
    // Save repeats the tool button's role checks but dismisses the popup first. For a logged-in
    // job seeker it starts the same save request.
    save.setOnClickListener(new Button.OnClickListener(){
     public void onClick(View v) {                      
         
    	 savejob=LatestResultJobsRowsearch.title;
    	 mpopup.dismiss();
    	 if(Settings.value == 1 && Settings.group.equals("JobSeeker")){
 			
 			executeAsyncTask();
 			
 		}
 		
    	 
    	 // Employers get the not-available dialog; for the group "Employer", saving applies only
    	 // to job seekers.
    	 if(Settings.value == 1 && Settings.group.equals("Employer")){
 			
    		 final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
    	       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	       		 dialog.setContentView(R.layout.customizedalertbox);
    	      		
    	      		        
    	      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
    	      		        Dialog_title.setText("Alert!");
    	      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
    	      		          Dialog.setText("This option is not available for Employer login");  
    	      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
    	      		      Button no= (Button) dialog.findViewById(R.id.cancelbutton);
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
    	 if(Settings.value == 0){
    			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
    	       		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	       		 dialog.setContentView(R.layout.customizedalertbox);
    	      		
    	      		        
    	      		        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
    	      		        Dialog_title.setText("Alert!");
    	      		        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
    	      		          Dialog.setText("You Need to Login");  
    	      		        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
    	      		      Button no= (Button) dialog.findViewById(R.id.cancelbutton);
  					    no.setVisibility(View.GONE);						              
  					        
    	      		        
    	      		        dialogButton.setOnClickListener(new View.OnClickListener() {
    	      	            @Override
    	      				public void onClick(View v) {
    	      	              dialog.cancel();
    	      	              Log.v(" ", "Dialog onclick");
    	      	            saveval=1;
    	      	              Intent it = new Intent(LatestJobDetailssearch.this, Settings.class);
    	      	          	startActivity(it);
    	      	            }
    	      	        });
    	      	       dialog.show();
    	      		
    				// Printed after the login dialog is shown, not after the user answers it.
    				System.out.println("other user");
    			}
     }});
        
  }
}); 

		
	}//end oncreate method
	/**
	 * Builds the parameter table for the save_listing call and starts the task. Hashtable rejects
	 * null values, so a null Settings.userid or job id throws NullPointerException here, before
	 * any request starts.
	 */
	private void executeAsyncTask() {
		
		Hashtable<String, String> ht = new Hashtable<String, String>();
		GetDeptAyncTask async = new GetDeptAyncTask();
		
		ht.put("function", "save_listing");	 
		ht.put("params[user_sid]", Settings.userid);
		ht.put("params[listing_type]", "Job");
		ht.put("params[listing_sid]", LatestResultJobsRowsearch.id);
	
			
						
		// AsyncTask.execute takes varargs, so the single table is wrapped in a one-element array.
		// doInBackground reads only element 0.
		Hashtable<String, String>[] ht_array = new Hashtable[1];
		ht_array[0] = ht;
		async.execute(ht_array);
	}
	
	 /**
	  * Not calling super is what keeps the activity open; the user leaves through the buttons that
	  * start other activities.
	  */
	 @Override
		public void onBackPressed() {
		    // Back navigation is disabled on this screen
		    
		}
	 /**
	  * This strips tags and two entities, and each match becomes a single space. For example,
	  * "<b>Sales</b>&amp;Ops" becomes " Sales  Ops". The replaceFirst step drops all text up to
	  * the first remaining '>', so "a > b" becomes "  b". A null input throws.
	  */
	 private String removeHtml(String html) {

		    return html
		        .replaceAll("<(.*?)\\>", " ") // Removes all items in brackets
		        .replaceAll("<(.*?)\\\n", " ") // Removes unclosed tags running up to a line break
		        .replaceFirst("(.*?)\\>", " ") // Removes any text up to a leftover closing bracket
		        .replaceAll("&nbsp;", " ")
		        .replaceAll("&amp;", " ");
		}
	 
	 /**
	  * The task takes parameter tables, reports no progress and returns a status string that
	  * onPostExecute checks.
	  */
	 private class GetDeptAyncTask extends
		AsyncTask<Hashtable<String, String>, Void, String> {
	/**
	 * Runs off the main thread. A null response yields "Invalid Company Id", which onPostExecute
	 * ignores; any other response is parsed and marked "SUCCESS".
	 */
	@Override
	protected String doInBackground(Hashtable<String, String>... params) {
		String Result = null;
		Hashtable<String, String> ht = params[0];
		String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);

		
		// "SUCCESS" only means a response arrived. Whether the save worked is decided later from
		// the parsed function_result.
		if (json != null) {
			parseJsonString(deptList, json);
			Result = "SUCCESS";
			} else {
				Result = "Invalid Company Id";
				}
		return Result;
		}

/**
 * getString also throws JSONException when the key is missing, so a reply without function_result
 * leaves the field null as well. The list argument is not touched here.
 */
protected void parseJsonString(ArrayList<Constant> deptList, String json) {
		try {
			JSONObject jsonObj1 = new JSONObject(json);
			// The server's function_result is stored on the activity so onPostExecute can read it.
			// If the JSON fails to parse, the exception is printed and the field is set to null.
			result = jsonObj1.getString("function_result");
			// Logs the parsed value after a fixed "aa" prefix to standard output.
			System.out.println("aa"+result);
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}

/**
 * Runs on the main thread after doInBackground returns, which is why it can build and show
 * dialogs.
 */
@Override
protected void onPostExecute(String result) {
		
		
		// The reference comparison with == matches only because doInBackground returns this same
		// string literal, which Java interns. Keep returning the literal, or switch both sides to
		// equals(), or success will stop matching. A reply that did not parse leaves the
		// activity's result null and, like no reply, shows no dialog.
		if (result == "SUCCESS" && LatestJobDetailssearch.this.result != null) {
			// The onPostExecute parameter shadows the outer field, so this explicitly reads the
			// activity's result field. That field holds the server's function_result, not the
			// task's "SUCCESS" marker. Any value other than exactly "success" shows the error
			// dialog.
			if("success".equals(LatestJobDetailssearch.this.result)){
				// Shown only for a function_result of exactly "success"; the dialog has only an OK
				// button that closes it.
				System.out.println("Success Dialog");
    			final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
				 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 dialog.setContentView(R.layout.customizedalertbox);
				
				        
				        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
				        Dialog_title.setText("Success");
				        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
				          Dialog.setText("Job successfully saved");  
				        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
				        cancel.setVisibility(View.GONE);						              
				        
				        
				        dialogButton.setOnClickListener(new View.OnClickListener() {
			            @Override
						public void onClick(View v) {
			              dialog.cancel();
			              Log.v(" ", "Dialog onclick"); 
			            }
			        });
			       dialog.show();
			}else{
				// Any other parsed function_result, such as an error string from the server, gets
				// this fixed message, whatever the server said.
				final Dialog dialog = new Dialog(LatestJobDetailssearch.this);
				 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 dialog.setContentView(R.layout.customizedalertbox);
				
				        
				        TextView Dialog_title = (TextView) dialog.findViewById(R.id.sub);
				        Dialog_title.setText("Error");
				        TextView Dialog = (TextView) dialog.findViewById(R.id.message);
				          Dialog.setText("You are not allowed to save Job");  
				        Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				        Button cancel= (Button) dialog.findViewById(R.id.cancelbutton);
				        cancel.setVisibility(View.GONE);						              
				        
				        
				        dialogButton.setOnClickListener(new View.OnClickListener() {
			            @Override
						public void onClick(View v) {
			              dialog.cancel();
			              Log.v(" ", "Dialog onclick"); 
			            }
			        });
			       dialog.show();
			}
		}
	}
}

}
