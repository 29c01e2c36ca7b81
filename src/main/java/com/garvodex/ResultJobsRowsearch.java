/*
 * Adapts a list of Constant job records into search-result rows, and opens a job detail screen
 * when a row or its details button is tapped. Each row shows one of two layouts, chosen by whether
 * the device reports an active network when the row is bound. Both click listeners capture the
 * row's position and run the same code. That code launches an online or offline detail activity,
 * then copies the selected job's fields into the class's public static fields. These statics are
 * state shared by all rows and by any code that reads the current selection after a click.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ResultJobsRowsearch extends ArrayAdapter<Constant> {
	/**
	 * The context this adapter was built with; the click handlers cast it to Activity, so the
	 * adapter must be built with an Activity or the first tap throws ClassCastException.
	 */
	private Context context;
	/**
	 * jobclick is set to 1 and joblist to the tapped position only on the online path; neither is
	 * ever reset here.
	 */
	public static int jobclick=0,joblist=0;
	/**
	 * Holds only the most recent selection; each click overwrites these fields, and there is one
	 * copy shared by every adapter instance.
	 */
	public static String title,jobdes,jobreq,jobcat,emptype, city, Occupation, posteddate,salary,saltyp,phone,Address,Email,Contact,comapny,website,country_name,State,type,user_sid,id,zipcode,search_id;

	public ResultJobsRowsearch(Context context, int textViewResourceId, ArrayList<Constant> dataObject)
	{
		// The resource id goes only to the superclass, because getView always inflates result_row
		// itself.
		super(context, textViewResourceId, dataObject);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		 // A non-null convertView is a recycled row, so every view in it must be rewritten below,
		 // including the listeners.
		 View rowView = convertView;
		    if (rowView == null) {
		      // Get a new instance of the row layout view
		    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Passing parent with attachToRoot false applies the parent's layout params
				// without adding the row, since the ListView adds it itself.
				rowView = inflater.inflate(R.layout.result_row, parent, false);
				
		    }
		
		    Button getjobdetail=(Button)rowView.findViewById(R.id.getdetails); 
		     TextView textView1 = (TextView) rowView.findViewById(R.id.text1);
		     TextView textView2 = (TextView) rowView.findViewById(R.id.text2);
		     TextView textView3 = (TextView) rowView.findViewById(R.id.text3);
		      TextView textView4 = (TextView) rowView.findViewById(R.id.text4);
		     
		     ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		      // Only a null NetworkInfo counts as offline; a non-null but disconnected network
		      // still takes the online layout.
		      if (netInfo != null)
		       {
		      // The empty-string concatenation turns a null field into the text "null" instead of
		      // throwing.
		      textView1.setText(""+getItem(position).Title);
		      textView2.setText(""+getItem(position).CompanyName);
		      textView3.setText(""+getItem(position).JobCategory);
		      // fromHtml parses the description's markup, but concatenating the Spanned result
		      // with "" keeps only its plain text, so styling such as bold is lost.
		      textView4.setText(""+Html.fromHtml(getItem(position).JobDescription));
		       }
		      else
		      {
		       // Offline rows show the posting date instead of the description; text4 is cleared
		       // so a recycled row does not keep another job's description.
		       textView1.setText(""+getItem(position).Title);
		       textView2.setText(""+getItem(position).JobCategory);
		       textView3.setText("Posted on "+getItem(position).activation_date+",");
		       textView4.setText("");
		      }
		    
		      if(position%2==1)
		        {
		        }
		       else
		        {
		        }
		      // The listener is replaced on every bind, so a recycled button acts on the position
		      // it now shows, not on the one it was first built for.
		      getjobdetail.setOnClickListener(new View.OnClickListener(){
		       public void onClick(View v) {
		        
		    	   ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    	      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		    	      // Connectivity is checked again at tap time, so the screen opened can differ
		    	      // from the layout the row was drawn with.
		    	      if (netInfo != null){
		    	    	  Intent intent = new Intent(context, JobDetailssearch.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	       ((Activity) context).startActivityForResult(intent, 0);
			    	       System.out.println("test"+getItem(position).Title);
			    	       jobclick=1;
			    	       // joblist records the adapter position, not the job id; it stays valid
			    	       // only while the list keeps its order.
			    	       joblist=position;
			    	       title=getItem(position).Title;
			    	       jobdes=getItem(position).JobDescription;
			    	       jobreq=getItem(position).JobRequirements;
			    	       city=getItem(position).City;
			    	       jobcat=getItem(position).JobCategory;
			    	       Occupation=getItem(position).Occupations;
			    	       posteddate=getItem(position).activation_date;
			    	       emptype=getItem(position).emptype;
			    	       State=getItem(position).State;
			    	       salary=getItem(position).SalaryType;
			    	       saltyp=getItem(position).SalaryType;
			    	       phone=getItem(position).PhoneNumber;
			    	       Address=getItem(position).Location_Address;
			    	       Email=getItem(position).Email;
			    	       Contact=getItem(position).ContactName;
			    	       website=getItem(position).WebSite;
			    	       comapny=getItem(position).CompanyName;
			    	       user_sid=getItem(position).sid;
			    	       id=getItem(position).id;
			    	       type=getItem(position).caption;
			    	       zipcode=getItem(position).zipcode;
			    	       country_name=getItem(position).country_name;
		    	      }
		    	      else{
		    	    	  // The offline path refreshes only six fields, the job id included. The rest,
		    	    	  // including jobclick and joblist, keep whatever an earlier online click stored.
		    	    	  Intent intent = new Intent(context, jobdetailoffline.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	       ((Activity) context).startActivityForResult(intent, 0);
			    	       System.out.println("test"+getItem(position).Title);
			    	       title=getItem(position).Title;
			    	       jobdes=getItem(position).JobDescription;
			    	       jobreq=getItem(position).JobRequirements;
			    	       jobcat=getItem(position).JobCategory;
			    	       posteddate=getItem(position).activation_date;
			    	       id=getItem(position).id;
		    	      }
		      }
		      });
		      
		      // Tapping anywhere on the row does exactly what the details button does, with the
		      // same field copying and the same online/offline split.
		      rowView.setOnClickListener(new View.OnClickListener(){
		          public void onClick(View v) {
		           
		        	   ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		        	      NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		        	      if (netInfo != null)
		        	       {
		        	       Intent intent = new Intent(context, JobDetailssearch.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	       ((Activity) context).startActivityForResult(intent, 0);
		        	       System.out.println("test"+getItem(position).Title);
		        	       jobclick=1;
		        	       joblist=position;
		        	       title=getItem(position).Title;
		        	       jobdes=getItem(position).JobDescription;
		        	       jobreq=getItem(position).JobRequirements;
		        	       city=getItem(position).City;
		        	       jobcat=getItem(position).JobCategory;
		        	       Occupation=getItem(position).Occupations;
		        	       posteddate=getItem(position).activation_date;
		        	       emptype=getItem(position).emptype;
		        	       State=getItem(position).State;
		        	       salary=getItem(position).SalaryType;
		        	       saltyp=getItem(position).SalaryType;
		        	       phone=getItem(position).PhoneNumber;
		        	       Address=getItem(position).Location_Address;
		        	       Email=getItem(position).Email;
		        	       Contact=getItem(position).ContactName;
		        	       website=getItem(position).WebSite;
		        	       comapny=getItem(position).CompanyName;
		        	       user_sid=getItem(position).sid;
		        	       id=getItem(position).id;
		        	       type=getItem(position).caption;
		        	       zipcode=getItem(position).zipcode;
		        	       country_name=getItem(position).country_name;
		        	      }
		        	      else{
		        	    	  Intent intent = new Intent(context, jobdetailoffline.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	       ((Activity) context).startActivityForResult(intent, 0);
			    	       System.out.println("test"+getItem(position).Title);
			    	       title=getItem(position).Title;
			    	       jobdes=getItem(position).JobDescription;
			    	       jobreq=getItem(position).JobRequirements;
			    	       jobcat=getItem(position).JobCategory;
			    	       posteddate=getItem(position).activation_date;
			    	       id=getItem(position).id;
		        	      }
		        	      }
		      });

	   // The same view is returned whether it was freshly inflated or recycled, now bound to this
	   // position.
	   return rowView;
	}
}
