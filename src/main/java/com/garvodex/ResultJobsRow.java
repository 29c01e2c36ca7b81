/*
 * Binds job-posting items into result_row list rows and turns a tap on a row or on its details
 * button into a popup offering to view or edit that posting. Choosing either option copies the
 * selected item's fields into public static fields and sets three mode flags, then starts
 * JobDetails. No intent extras are added, so the chosen posting exists only in that shared static
 * state.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Each instance keeps its own Context and popup, but every field below is static, so all instances
 * of this adapter share one selected posting, and each choice overwrites it.
 */
public class ResultJobsRow extends ArrayAdapter<Constant>{

	 public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	 ArrayList<Constant> deptList = new ArrayList<Constant>();
	 private Context context;
	 /**
	  * Reassigned on every tap, so the Cancel handler always dismisses the most recently opened
	  * popup.
	  */
	 private PopupWindow mpopup;
	 /**
	  * editbutton, deactivate and view1 are written together by the popup choices. View gives
	  * view1=1, editbutton=0, deactivate=1. Edit gives editbutton=1, deactivate=0, view1=0. Until
	  * a choice is made, all three stay 0.
	  */
	 public static int editbutton =0;
	 public static int deactivate=0;
	 /**
	  * Of these strings, this class writes only jobid, jobdes, jobreq, city, jobcat, posteddate,
	  * emptype, type, title and salary; the rest stay null unless set elsewhere.
	  */
	 public static String Occupation ; 
	 public static String Address;
	 public static String comapny ;
	 public static String phone ;
	 public static String website;
	 public static String Contact ;
	 public static String id ;
	 public static String city  ;
	 public static String State;
	 public static String country_name;
	 public static String zipcode;
	 public static String Email;
	 public static String user_sid;
	 public static String search_id;
	 public static String jobid;
	 public static String jobdes;
	 public static String jobreq;
	 public static String jobcat;
	 public static String posteddate;
	 public static String emptype;
	 public static String title;
	 public static String salary;
	 public static String saltyp;
	 public static String type;
	 public static int view1 =0;

	/**
	 * context must be an Activity, because the click handlers cast it to get the layout inflater
	 * and to start JobDetails; any other Context throws ClassCastException on the first tap.
	 */
	public ResultJobsRow(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context,textViewResourceId, dataObject);
		this.context = context;
	}

	 /**
	  * Reuses convertView when the list supplies one and inflates result_row only otherwise. Texts
	  * and both click listeners are set again on every call, so a recycled row shows and acts on
	  * its new position.
	  */
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 View rowView = convertView;

			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.result_row, parent, false);								
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			
			
			Button getjobdetail = (Button)rowView.findViewById(R.id.getdetails);
			TextView text1 = (TextView) rowView.findViewById(R.id.text1);	
			
			
			text1.setText(getItem(position).Title+"  ");
			TextView text2 = (TextView) rowView.findViewById(R.id.text2);
			text2.setText("Listed on "+getItem(position).activation_date);
			TextView text3 = (TextView) rowView.findViewById(R.id.text3);
			// Html.fromHtml parses the description's markup, and concatenating with an empty
			// string turns the result into a plain String, so tags are stripped and no styling
			// survives.
			text3.setText(""+Html.fromHtml(getItem(position).JobDescription));
			TextView text4 = (TextView) rowView.findViewById(R.id.text4);
	
			if (position % 2 == 1) {
			}
			
			// The listener captures the final position and calls getItem only when clicked, so it
			// reads whatever item sits at that index at click time.
			getjobdetail.setOnClickListener(new View.OnClickListener() {		 
				public void onClick(View view) {
				
					 LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  	     	   	
			         View popUpView = ((Activity) context).getLayoutInflater().inflate(R.layout.pop, null);
		         	 // Width fills the parent and height wraps the content; passing true makes the
		         	 // popup focusable so it takes key focus while open.
		         	 mpopup = new PopupWindow(popUpView,LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);  	               
		         	 mpopup.setAnimationStyle(android.R.style.Animation_Dialog);  
		              
		              // Shown against the bottom of the window, offset 117 pixels on both x and y.
		              mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 117, 117); 

		             // The pop layout's buttons get new roles here: btnCancel closes the popup,
		             // save becomes View and map becomes Edit.
		             Button btnOk = (Button)popUpView.findViewById(R.id.btnCancel);
		             Button btnview = (Button)popUpView.findViewById(R.id.save);
		             Button editjobview = (Button)popUpView.findViewById(R.id.map);
		             btnview.setText("View Posted Jobs");
		             editjobview.setText("Edit Posted Jobs");
		             btnview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// startActivityForResult only posts the launch to the main thread, so
							// the static fields assigned after it in this handler are already
							// filled when JobDetails is created.
							Intent intent = new Intent(context, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
							((Activity) context).startActivityForResult(intent,0);
							view1=1;
							jobid=getItem(position).emptype;
							jobdes=getItem(position).JobDescription;
							jobreq=getItem(position).JobRequirements;
							city=getItem(position).Location;
							jobcat=getItem(position).JobCategory;
							posteddate=getItem(position).activation_date;
							emptype=getItem(position).emptype;
							type=getItem(position).type; 
							editbutton=0;
							deactivate=1;
							title=getItem(position).Title;
							salary=getItem(position).Salary;
						}
					});
		             editjobview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							editbutton=1;	
							deactivate=0;
							Intent intent = new Intent(context, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
							((Activity) context).startActivityForResult(intent,0);
							view1=0;
							jobid=getItem(position).emptype;
							jobdes=getItem(position).JobDescription;
							jobreq=getItem(position).JobRequirements;
							city=getItem(position).Location;
							jobcat=getItem(position).JobCategory;
							posteddate=getItem(position).activation_date;
							emptype=getItem(position).emptype;
							type=getItem(position).type; 
							title=getItem(position).Title;
							salary=getItem(position).Salary;
						}
					});
		              
		             btnOk.setOnClickListener(new View.OnClickListener() {
		    				
		    				public void onClick(View view) {
		    					mpopup.dismiss();
		    					}
		    				});
		        
				}});
			
			// Tapping anywhere on the row repeats the details button's popup flow with identical
			// handlers, so any change to one must be copied to the other.
			rowView.setOnClickListener(new View.OnClickListener() {		 
				public void onClick(View view) {
				
					 LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  	     	   	
			         View popUpView = ((Activity) context).getLayoutInflater().inflate(R.layout.pop, null);
		         	 mpopup = new PopupWindow(popUpView,LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);  	               
		         	 mpopup.setAnimationStyle(android.R.style.Animation_Dialog);  
		              
		              mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 117, 117); 

		             Button btnOk = (Button)popUpView.findViewById(R.id.btnCancel);
		             Button btnview = (Button)popUpView.findViewById(R.id.save);
		             Button editjobview = (Button)popUpView.findViewById(R.id.map);
		             btnview.setText("View Posted Jobs");
		             editjobview.setText("Edit Posted Jobs");
		             btnview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(context, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
							((Activity) context).startActivityForResult(intent,0);
							view1=1;
							jobid=getItem(position).emptype;
							jobdes=getItem(position).JobDescription;
							jobreq=getItem(position).JobRequirements;
							city=getItem(position).Location;
							jobcat=getItem(position).JobCategory;
							posteddate=getItem(position).activation_date;
							emptype=getItem(position).emptype;
							type=getItem(position).type; 
							editbutton=0;
							deactivate=1;
							title=getItem(position).Title;
							salary=getItem(position).Salary;
						}
					});
		             editjobview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							editbutton=1;	
							deactivate=0;
							Intent intent = new Intent(context, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
							((Activity) context).startActivityForResult(intent,0);
							view1=0;
							jobid=getItem(position).emptype;
							jobdes=getItem(position).JobDescription;
							jobreq=getItem(position).JobRequirements;
							city=getItem(position).Location;
							jobcat=getItem(position).JobCategory;
							posteddate=getItem(position).activation_date;
							emptype=getItem(position).emptype;
							type=getItem(position).type; 
							title=getItem(position).Title;
							salary=getItem(position).Salary;
						}
					});
		              
		             btnOk.setOnClickListener(new View.OnClickListener() {
		    				
		    				public void onClick(View view) {
		    					mpopup.dismiss();
		    					}
		    				});
		        
				}});
			return rowView;		
			}
}
