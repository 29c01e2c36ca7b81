/*
 * Supplies the single row of JobAlertClick, filled from JobAlert's static title, company, city and
 * state. Tapping the row opens JobDetails and copies every job field from ResultJobsRow's statics
 * into this class's statics.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class JobAlertClickAdapter extends BaseAdapter {

	/**
	 * These statics are assigned only in the row's click handler, each one copied from
	 * ResultJobsRow.
	 */
	public static String id;
	public static String Address;
	public static String Email;
	public static String Contact;
	public static String title;
	public static String comapny;
	public static String State;
	public static String city;
	public static String jobdes;
	public static String jobreq;
	public static String jobcat;
	public static String Occupation;
	public static String posteddate;
	public static String emptype;
	public static String salary;
	public static String saltyp;
	public static String phone;
	public static String website;
	public static String user_sid;

	public Activity activity;
	public LayoutInflater inflater = null;

	public JobAlertClickAdapter(Activity a) {
		activity = a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Fixed at one, so getView is only ever asked for position 0.
		return 1;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;

		// Inflates only when there is no view to reuse; a reused view keeps its children and is
		// just refilled.
		if (convertView == null)
			vi = inflater.inflate(R.layout.jobalertclick_row, null);

		TextView name = (TextView) vi.findViewById(R.id.clicktitle);
		TextView companyText = (TextView) vi.findViewById(R.id.clickcompany);

		System.out.println("Adapter:-" + JobAlert.title + " " + JobAlert.company + " " + JobAlert.city + " " + JobAlert.state);

		name.setText(JobAlert.title);
		// Joins the values with "-": company "Shop", city "Lae" and state "North" show as
		// "Shop-Lae-North", and a null field appears as "null".
		companyText.setText(JobAlert.company+"-"+JobAlert.city+"-"+JobAlert.state);

		// Even positions turn white; position 0 is the only row, so it is always white.
		if (position % 2 != 1) {
			vi.setBackgroundResource(R.color.white);
		}

		vi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {


				// startActivityForResult is called with request code 0 and the new-task flag set.
				Intent intent = new Intent(activity, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivityForResult(intent, 0);

				System.out.println("test" + ResultJobsRow.title);
				System.out.println("JobDescription" + ResultJobsRow.jobdes);
				System.out.println("JobDescription" + ResultJobsRow.jobreq);
				System.out.println("JobCategory" + ResultJobsRow.jobcat);
				System.out.println("Salary" + ResultJobsRow.salary);

				// The launch above is only queued, so these copies are done before JobDetails is
				// created.
				title = ResultJobsRow.title;
				jobdes = ResultJobsRow.jobdes;
				jobreq = ResultJobsRow.jobreq;
				city = ResultJobsRow.city;
				jobcat = ResultJobsRow.jobcat;
				Occupation = ResultJobsRow.Occupation;
				posteddate = ResultJobsRow.posteddate;
				emptype = ResultJobsRow.emptype;
				State = ResultJobsRow.State;
				salary = ResultJobsRow.salary;
				saltyp = ResultJobsRow.saltyp;
				phone = ResultJobsRow.phone;
				Address = ResultJobsRow.Address;
				Email = ResultJobsRow.Email;
				Contact = ResultJobsRow.Contact;
				website = ResultJobsRow.website;
				comapny = ResultJobsRow.comapny;
				user_sid = ResultJobsRow.user_sid;
				id = ResultJobsRow.id;

				System.out.println("id" + id);
				System.out.println("Address" + Address);
				System.out.println("Email" + Email);
				System.out.println("Contact" + Contact);

			}
		});

		return vi;
	}
}
