/*
 * An ArrayAdapter that draws each job row from a Constant item and chooses the row's text by
 * whether an active network exists when the row is drawn. Tapping either the row or its details
 * button checks the network again. It then starts an online or offline detail screen and copies
 * the tapped job's fields into the public static fields, which the detail screens read. The fields
 * are set after startActivityForResult returns but within the same main-thread click handler, so
 * they hold the new values before the started screen's lifecycle runs.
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

public class LatestResultJobsRowsearch extends ArrayAdapter<Constant>{


	// Details of the selected job, read by the detail screens
	public static String id,type,user_sid,Occupation,comapny,Contact,Email,phone,Address,saltyp,salary,website,zipcode,country_name,emptype,State,city,jobcat,
	jobreq,jobdes,title,posteddate,search_id;
	/**
	 * Only an online click sets jobclick to 1 and joblist to the tapped position; nothing in this
	 * adapter ever resets them.
	 */
	public static int jobclick,joblist;

	/**
	 * Both click handlers cast this to Activity to start screens, so the adapter must be built
	 * with an Activity context or a tap throws ClassCastException.
	 */
	private Context context;
	public LatestResultJobsRowsearch(Context context, int textViewResourceId,
			ArrayList<Constant> dataObject) {
		super(context, textViewResourceId, dataObject);

		this.context = context;

	}




	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The list recycles rows, so a row is inflated only when convertView is null, and every
        // text view is rewritten on each call.
        View rowView = convertView;
        if (rowView == null) {
        	LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.result_row, parent,false);
        }
final Button getjobdetail=(Button)rowView.findViewById(R.id.getdetails);


        final TextView text1=(TextView)rowView.findViewById(R.id.text1);
        final TextView text2=(TextView)rowView.findViewById(R.id.text2);
        final TextView text3=(TextView)rowView.findViewById(R.id.text3);
        final TextView text4=(TextView)rowView.findViewById(R.id.text4);



        if(position%2==1)
		{
		}


		// A null NetworkInfo means no active network and selects the offline layout of texts
		// below.
		ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null)
		{
			// The string concatenation turns a null field into the text "null" instead of
			// throwing.
			text1.setText(""+getItem(position).Title);
			text2.setText(""+getItem(position).CompanyName);

			text3.setText(""+getItem(position).JobCategory);
			// The description is parsed as HTML, then concatenation calls toString, so tags are
			// removed and only plain text is shown, without styling.
			text4.setText(""+Html.fromHtml(getItem(position).JobDescription));

		}
		else
		{
			text1.setText(""+getItem(position).Title);
			text2.setText(""+getItem(position).JobCategory);
			// With activation_date "x", this shows "Posted on x,", trailing comma included.
			text3.setText("Posted on "+getItem(position).activation_date+",");
			// Cleared so a recycled row does not keep another job's description.
			text4.setText("");

		}


       // position is captured when the row is drawn, and getItem(position) is read from the
       // adapter's list only when the tap happens.
       getjobdetail.setOnClickListener(new View.OnClickListener() {


		@Override
		public void onClick(View view) {

			// Connectivity is checked again at tap time, so the screen opened can differ from the
			// mode the row was drawn in.
			ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			if (netInfo != null)
			{
				Intent inte=new Intent(context,LatestJobDetailssearch.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				((Activity)context).startActivityForResult(inte, 0);
				// Debug trace of the tapped title to standard output.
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
				// salary and saltyp both take SalaryType.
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

			else
			{
				// Offline only six fields, the id included, are updated; jobclick, joblist and the rest keep
				// whatever an earlier online click stored.
				Intent inte=new Intent(context,jobdetailofflinelatest.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				((Activity)context).startActivityForResult(inte, 0);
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
		// The whole-row tap repeats the button handler's steps, so any change to which fields are
		// copied has to be made in both listeners.
		rowView.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View view) {

		ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo != null)
		{
			Intent inte=new Intent(context,LatestJobDetailssearch.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			((Activity)context).startActivityForResult(inte, 0);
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

		else
		{
			Intent inte=new Intent(context,jobdetailofflinelatest.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			((Activity)context).startActivityForResult(inte, 0);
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
        // The same recycled or new view is returned for the list to place at this position.
        return rowView;
    }





}
