/*
 * Shows the logged-in user's invoices and wires the bottom tab buttons. onCreate starts
 * GetDeptAyncTask only when a network is active. The task sends a "my_invoice" request with
 * Settings.userid, parses the first inner array of function_result.invoice into Constant rows in
 * deptList, and keeps that array's JSON text in datavalue. onPostExecute binds deptList to the
 * lv_invoices ListView through ResultJobsRowInvoice and shows a message when the array is empty.
 * Tab icons and targets depend on Settings.value (1 when logged in), Settings.group ("Employer" or
 * "JobSeeker") and flags in Settings and Jobseekprofile.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invoicelist extends Activity
	{
		public static String[] idarr;
		public static int sel,catval;
		 public static String[] outputStrArr;
		 public static int getval;
		 public static ArrayList<String> selectedItemsval;
		/**
		 * Filled by parseJsonString on the worker thread and handed to the adapter only in
		 * onPostExecute, after the background work has ended. It is never cleared, and onCreate is
		 * the only place that starts the task.
		 */
		ArrayList<Constant> deptList = new ArrayList<Constant>();
		/**
		 * datavalue holds the JSON text of the invoice array. It is null when nothing was parsed
		 * or the parse failed, and onPostExecute shows the list only when it is non-null.
		 */
		String value,datavalue;
		public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?";
		String[] choice;
		/**
		 * Shares its name with the android.app.Dialog type; in type positions such as new
		 * Dialog(...), Java still resolves the class.
		 */
		private ProgressDialog Dialog;
		ListView choiceList;
		public Button Home, searchtab, savedjobtab, jobalerttab, settingtab;
		private void DisplayContact(Cursor c) {
		 }
		

		@Override
		public void onCreate(Bundle savedInstanceState)

		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
				
			setContentView(R.layout.activity_invoice);
			
			
			   // getActiveNetworkInfo gives null when no network is active. In that case no
			   // request is sent, no progress dialog appears, and the list stays empty without any
			   // message.
			   ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		        if (netInfo != null) {
		        	executeAsyncTask();
		        }
			
	    searchtab=(Button)findViewById(R.id.searchbutton);
        savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
        jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
        settingtab=(Button)findViewById(R.id.settingsbutton);
        Home=(Button)findViewById(R.id.homebutton);
   		Home.setOnClickListener(new OnClickListener()
	    {

			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(Invoicelist.this,Latestjobslist.class);
				startActivity(i);
				
			}
			
			
	    });
   		
   		// When Settings.value is 1, Settings.group must not be null, because equals is called on
   		// it here and in the listeners below.
   		if(Settings.value == 1)
		{
			  
			         		// The search icon is grey for employers, for users with
			         		// Settings.regbtnjobseeker or Jobseekprofile.pro equal to 1, and for
			         		// logged-out users. It is black only for the remaining logged-in
			         		// users, and its colour does not change what a tap does.
			         		if(Settings.group.equals("Employer"))
			             	{
			                 searchtab.setBackgroundResource(R.drawable.searchgrey);
			             	}
			         		else if(Settings.regbtnjobseeker == 1)
			             	{
			                 searchtab.setBackgroundResource(R.drawable.searchgrey);
			             	}
			         		else if(Jobseekprofile.pro == 1)
			             	{
			                 searchtab.setBackgroundResource(R.drawable.searchgrey);
			             	}
			         		
			         		else
			             	{
			         			
			                 searchtab.setBackgroundResource(R.drawable.searchblack);
			             	}

		}
         		else
         		{
        			
                searchtab.setBackgroundResource(R.drawable.searchgrey);
         		}
			
		   		searchtab.setOnClickListener(new OnClickListener()
   			    		{

   							@Override
   							public void onClick(View v) 
   							{          
   								
   								// Logged-in employers go to Products and job seekers to Search.
   								// Any other group, or a logged-out user, gets no response.
   								if(Settings.value == 1)
   							{
   								
   								if(Settings.group.equals("Employer"))
   								{
   								Intent i = new Intent(Invoicelist.this,Products.class);
   								startActivity(i);
   								}
   								else if(Settings.group.equals("JobSeeker"))
   								{
   								Intent i = new Intent(Invoicelist.this,Search.class);
   								startActivity(i);
   								}
   							}
   							
   								

   							}
   							
   			    			
   							
   			    		});
   			    		savedjobtab.setOnClickListener(new OnClickListener()
   			    		{

   							@Override
   							public void onClick(View v) 
   							{
   								if(Settings.value == 1)
   							{
   								
   								// Employers see ViewApplicants, and every other logged-in group
   								// sees JobseekerViewApplicantion.
   								if(Settings.group.equals("Employer"))
   								{
   		   			    		Intent i = new Intent(Invoicelist.this,ViewApplicants.class);
   	   						    startActivity(i);
   								}
   								else
   								{
   								Intent i = new Intent(Invoicelist.this,JobseekerViewApplicantion.class);
   	   						    startActivity(i);
   								}
   							}
   							else
				             {
				             		
				             		// Login prompt: the cancel button is hidden, and OK closes the
				             		// prompt and opens Settings.
				             		final Dialog dialog = new Dialog(Invoicelist.this);
				     	      		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				     	      		dialog.setContentView(R.layout.customizedalertbox);
				     	      		TextView Subject=(TextView)dialog.findViewById(R.id.sub);
				     	      		Subject.setText("Alert!");
				     	      		TextView Message=(TextView)dialog.findViewById(R.id.message);
				     	      		Message.setText("You Need to Login");
				     	      		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				     	      		Button Cnobtn = (Button) dialog.findViewById(R.id.cancelbutton);
				     	      		Cnobtn.setVisibility(View.GONE);
				     	      		// if button is clicked, close the custom dialog
				     	      		dialogButton.setOnClickListener(new OnClickListener() {
				     	      			@Override
				     	      			public void onClick(View v) {
				     	      				dialog.cancel();
				     	      				Log.v(" ", "Dialog onclick");
				     	      				 Intent it = new Intent(Invoicelist.this,Settings.class);
				     					    		startActivity(it);
				     	      			}
				     	      		});
				     	      		dialog.show();  
				             	}
						

							

   							}
   							
   			    			
   							
   			    		});
   			    		jobalerttab.setOnClickListener(new OnClickListener()
   			    		{

   							@Override
   							public void onClick(View v) 
   							{          
   								
   								if(Settings.value == 1)
   							{
   								
   								// Only non-employers go to JobseekerResume; a tap from a logged-in
   								// employer does nothing.
   								if(!Settings.group.equals("Employer"))
   								{
   								Intent i = new Intent(Invoicelist.this,JobseekerResume.class);
   								startActivity(i);
   								}
   							}
   							
   							
   			            	
   							else
				             {
				             		
				             		final Dialog dialog = new Dialog(Invoicelist.this);
				     	      		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				     	      		dialog.setContentView(R.layout.customizedalertbox);
				     	      		TextView Subject=(TextView)dialog.findViewById(R.id.sub);
				     	      		Subject.setText("Alert!");
				     	      		TextView Message=(TextView)dialog.findViewById(R.id.message);
				     	      		Message.setText("You Need to Login");
				     	      		Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				     	      		Button Cnobtn = (Button) dialog.findViewById(R.id.cancelbutton);
				     	      		Cnobtn.setVisibility(View.GONE);
				     	      		// if button is clicked, close the custom dialog
				     	      		dialogButton.setOnClickListener(new OnClickListener() {
				     	      			@Override
				     	      			public void onClick(View v) {
				     	      				dialog.cancel();
				     	      				Log.v(" ", "Dialog onclick");
				     	      				 Intent it = new Intent(Invoicelist.this,Settings.class);
				     					    		startActivity(it);
				     	      			}
				     	      		});
				     	      		dialog.show();  
				             	}
						
							

   							}
   							
   			    			
   							
   			    		});
                   		
		if(Settings.value == 1)
		{

			         		// The settings icon is black only for logged-in employers and grey
			         		// otherwise.
			         		if(Settings.group.equals("Employer"))
			             	{
			                 settingtab.setBackgroundResource(R.drawable.settingsblack);
			             	}
			         		else
			             	{
			         			
			                 settingtab.setBackgroundResource(R.drawable.settingsgrey);
			             	}

		}
         		else
         		{
        			
                settingtab.setBackgroundResource(R.drawable.settingsgrey);
         		}
				

   			    			settingtab.setOnClickListener(new OnClickListener()
   					    		{

   									@Override
   									public void onClick(View v) 
   									{          
   										
   										// Two separate checks: 1 opens SettingLogin, 0 opens
   										// Settings, and any other value opens nothing.
   										if(Settings.value == 1)
   									{
   										
   									  Intent i = new Intent(Invoicelist.this,SettingLogin.class);
   									  startActivity(i);
   								}
   										
   										if(Settings.value == 0)
   									{
   										
   									  Intent i = new Intent(Invoicelist.this,Settings.class);
   									  startActivity(i);
   								}
   										

   									}
   									
   					    			
   									
   					    		});
   			    		
				

		}
		
		
	
		 /**
		  * Builds one request table, where "function" names the server call and params[empid]
		  * carries Settings.userid. Settings.userid must be non-null, because Hashtable rejects
		  * null values.
		  */
		 private void executeAsyncTask()
			{ 

			Hashtable<String,String> ht = new Hashtable<String, String>();
			GetDeptAyncTask async = new GetDeptAyncTask();
		
			ht.put("function","my_invoice");
			ht.put("params[empid]",Settings.userid);
		
			


			// A raw array is used because Java cannot create arrays of a generic type;
			// doInBackground reads only the first table.
			Hashtable[] ht_array = new Hashtable[1];
			ht_array[0] = ht;
			async.execute(ht_array);  		

		} 
	      private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String>
 		{

 				@Override
 				protected void onPreExecute() 
 				{
 					
 					// Runs on the UI thread before doInBackground, and the dialog stays up until
 					// onPostExecute dismisses it.
 					Dialog = new ProgressDialog(Invoicelist.this);
 					Dialog.setMessage(" Loading...");
 					Dialog.show();
 				}

 				@Override
 				protected String doInBackground(Hashtable<String, String>... params) 
 				{

 					String response = "";
 					String url = BaseUrl;
 					Hashtable<String, String> ht = params[0];
 					// A null reply skips parsing and leaves datavalue null. onPostExecute then
 					// shows nothing but still dismisses the progress dialog.
 					String json = HelperHttp.getJSONResponseFromURL(url, ht);
 					if(json!=null) 
 					{   	
 						parseJsonString(deptList,json);

 						// Set for any non-null reply, even one whose parse fails, which is why
 						// onPostExecute also checks datavalue.
 						response = "SUCCESS";
 					} 
 					else 
 					{
 						response = "Invalid Company Id";
 					}

 					return response;
 				}


				protected void parseJsonString(ArrayList<Constant> deptList,String json)
			{

			try 
			{
			JSONObject jsonObj1 = new JSONObject(json);
			// A missing key or a value of the wrong type throws JSONException. It is printed, the
			// list stays as filled so far, and datavalue is cleared.
			JSONObject savedata = jsonObj1.getJSONObject("function_result");
			JSONArray data = savedata.getJSONArray("invoice").getJSONArray(0);
			// The reply is a list of lists (as InvoiceActivity reads it); the first inner list holds
			// the invoices. Set before the loop, so it reflects the server array even if a later
			// row fails. An empty array gives "[]", which onPostExecute checks.
			datavalue=data.toString();
		   System.out.println("data"+datavalue);
			   
			   for (int i = 0; i < data.length(); i++) 
			   {						       				 
				    // Each element must be an object with sid, date, status and
				    // serialized_extra_info, because getString throws on a missing key and ends
				    // the parse. payment_method and total use optString, which gives "" when the
				    // key is absent, so those two never stop it.
				    JSONObject obj = data.getJSONObject(i);
	            	Constant d = new Constant(); 
	            	// Constant's fields are reused for invoice data: sid goes into Title, the
	            	// shortened date into activation_date, payment_method into Salary and total
	            	// into SalaryType.
	            	d.Title=obj.getString("sid"); 
	            	String Date=obj.getString("date");
                    // Keeps the first 10 characters, so "YYYY-MM-DD hh:mm:ss" becomes
                    // "YYYY-MM-DD". A shorter value is kept whole.
                    String dated=Date.substring(0,Math.min(10,Date.length()));	
	            	
	        	    d.activation_date=dated; 
	        	    d.status=obj.getString("status");
	        	    d.Salary= obj.optString("payment_method");
	 	            d.SalaryType= obj.optString("total");
	 	            d.user=obj.getString("serialized_extra_info");
	            	System.out.println("contact"+d.user);
  	                System.out.println("JobCategory"+ d.EmploymentType);
   	                System.out.println("JobCategory1"+ d.JobCategory);
	                	
					    deptList.add(d);           

			           System.out.println("id" +d.id); 
			           System.out.println("sid" +d.JobCategory); 
			           System.out.println("zip" +d.JobDescription);
			           System.out.println("con" +d.activation_date);
			    
		   }
		}
			

		catch (JSONException e) 
		{
			e.printStackTrace();
			datavalue=null;
		}			
		}

 		@Override
 		protected void onPostExecute(String result) 
 				{
 					// The list is bound only when a reply arrived and parsed; a failed parse shows
 					// neither the list nor a message.
 					if(result == "SUCCESS" && datavalue!=null)
 					{
 						
 						             // Built on the UI thread from the finished deptList;
 						             // R.id.text2 is passed through to ResultJobsRowInvoice as
 						             // given.
 						             ResultJobsRowInvoice	adapter = new ResultJobsRowInvoice(Invoicelist.this, R.id.text2, deptList);
 					
 						  			ListView listv = (ListView) findViewById(R.id.lv_invoices);  
 						  			listv.setAdapter(adapter);
 					      
 			      // An empty server array prints as "[]", so this message appears over the empty
 			      // ListView. A non-empty list shows no dialog.
 			      if(datavalue.equals("[]"))
 			      {
 			      final Dialog dialog = new Dialog(Invoicelist.this);
 			      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 			      dialog.setContentView(R.layout.customizedalertbox);
 			      TextView Subject=(TextView)dialog.findViewById(R.id.sub);
 			      Subject.setText("Result");
 			      TextView Message=(TextView)dialog.findViewById(R.id.message);
 			      Message.setText("You do not have any Invoice");
 			      Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
 			      Button no = (Button) dialog.findViewById(R.id.cancelbutton);
 			      no.setVisibility(View.GONE);
 			      // if button is clicked, close the custom dialog
 			      dialogButton.setOnClickListener(new OnClickListener() {
 			  		@Override
 					public void onClick(View v) {
 				// OK only closes the message. Unlike the login prompts, it opens no other screen
 				// and leaves this one open.
 				dialog.cancel();
 				Log.v(" ", "Dialog onclick");

 					}
 				});
 				dialog.show(); 

 			      }
 					}
 					// Runs on every path, so the progress dialog is dismissed whether or not a
 					// reply arrived.
 					Dialog.dismiss();
 				}
 			}
	
	}
