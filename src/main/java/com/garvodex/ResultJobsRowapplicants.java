/*
 * Binds job items into result_row rows that show a title and an application count, hiding the two
 * lower text lines. A tap on the row or on its details button stores the job id, the row position
 * and the parsed count in public static fields, sets appln to 1, and then starts
 * ViewApplicantiondetail without intent extras.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * All fields are static, so every instance of this adapter shares one selected job.
 */
public class ResultJobsRowapplicants extends ArrayAdapter<Constant>{

	 public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	 ArrayList<Constant> deptList = new ArrayList<Constant>();
	 private Context context;
	 private PopupWindow mpopup;
	 public static int editbutton =0;
	 public static int deactivate=0;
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
	 /**
	  * reject, approve, download and resume are not written here; appln, applnlist, application
	  * and jobid are set on each tap.
	  */
	 public static int reject=0;
	 public static int appln=0;
	 public static int approve=0;
	 public static int download=0;
	 public static int applnlist=0;
	 public static int application=0;
	 public static String resume;

	public ResultJobsRowapplicants(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context,textViewResourceId, dataObject);
		this.context = context;
	}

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
			// status holds this row's application count, so "3" shows as "Applications :  3".
			text2.setText("Applications : "+" " +getItem(position).status);
			TextView text3 = (TextView) rowView.findViewById(R.id.text3);
			// result_row is also used by ResultJobsRow, so text3 and text4 are hidden with GONE,
			// which removes their space instead of leaving blank lines.
			text3.setVisibility(View.GONE);
			text3.setText("");
			TextView text4 = (TextView) rowView.findViewById(R.id.text4);
			text4.setVisibility(View.GONE);
	
			if (position % 2 == 1) {
			}
			
			getjobdetail.setOnClickListener(new View.OnClickListener() {		 
				public void onClick(View view) {
					jobid=getItem(position).Job_id;
					appln=1;	
					applnlist=position;
					// status must be a decimal integer such as "3". A null or text like "3 new"
					// makes parseInt throw NumberFormatException, and the tap never reaches the
					// launch.
					application=Integer.parseInt(getItem(position).status);
					Intent intent = new Intent(context, ViewApplicantiondetail.class);
					((Activity) context).startActivityForResult(intent,0); 
				}});
			
			rowView.setOnClickListener(new View.OnClickListener() {		 
				public void onClick(View view) {
					jobid=getItem(position).Job_id;
					application=Integer.parseInt(getItem(position).status);
					appln=1;	
					applnlist=position;
					
					ConnectivityManager conMgr = (ConnectivityManager) getContext()
					        .getSystemService(Context.CONNECTIVITY_SERVICE);

					NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
					// The toast only warns: the detail screen is still started when no active
					// network exists. The details button path does not make this check at all.
					if (netInfo == null) {
						Toast.makeText(
								getContext(),
								"No Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
					Intent intent = new Intent(context, ViewApplicantiondetail.class);
					((Activity) context).startActivityForResult(intent,0); 
				}});
			return rowView;		
			}
}
