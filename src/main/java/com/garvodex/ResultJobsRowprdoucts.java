/*
 * Binds each Constant item to a productrow view, copying nine item fields into the row's text
 * views. The item's jobid is used as the invoice id. When it is empty the row's details button is
 * hidden. Otherwise, tapping the row or the button sets the static pdt flag to 1, stores the id in
 * the static id field and opens InvoiceDetailsActivity with that id as the "invoice_id" extra. The
 * constructor's context must be an Activity, because the click handlers cast it to start that
 * activity.
 */
package com.garvodex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ResultJobsRowprdoucts extends ArrayAdapter<Constant> {

	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	ArrayList<Constant> deptList = new ArrayList<Constant>();



	/**
	 * Set to 1 by either click handler just before InvoiceDetailsActivity is started; nothing here
	 * resets it to 0.
	 */
	public static int details;

	/**
	 * Static and shared by every row and instance: getView overwrites it with each bound row's
	 * jobid, so between binds it holds the last bound row's value, and the click handlers reassign
	 * it from their own position before use.
	 */
	public static String id;
	public static String jobcat;
	public static String phone;
	public static String jobdes;
	public static String jobreq;
	public static String search_id;
	public static String Email;
	public static String type;
	public static String emptype;
	public static String title;

	public static String Address;
	public static String Occupation;

	public static String user_sid;

	public static String comapny;
	public static String Contact;
	public static String country_name;
	public static String State;
	public static String city;

	public static String zipcode;
	public static String salary;
	public static String saltyp;

	public static String jobid;
	public static String website;
	public static String posteddate;

	public static int editbutton;

	public static int pdt;

	public static int deactivate;


	private Context context;

	public ResultJobsRowprdoucts(Context context, int textViewResourceId,
									ArrayList<Constant> dataObject) {
		super(context, textViewResourceId, dataObject);
		this.context = context;
	}

	private PopupWindow mpopup;

	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.productrow, parent, false);
		}

		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");

		Button getjobdetail = (Button) rowView.findViewById(R.id.getdetails);
		final TextView prdcttitle = (TextView) rowView.findViewById(R.id.text1);
		final TextView jobseekservices = (TextView) rowView.findViewById(R.id.text2);
		final TextView category = (TextView) rowView.findViewById(R.id.text3);

		final TextView qty = (TextView) rowView.findViewById(R.id.text4);
		final TextView amount = (TextView) rowView.findViewById(R.id.text5);
		final TextView location = (TextView) rowView.findViewById(R.id.text6);
		final TextView ecity = (TextView) rowView.findViewById(R.id.text7);
		final TextView salarytype = (TextView) rowView.findViewById(R.id.text8);
		final TextView date = (TextView) rowView.findViewById(R.id.text9);
		// These two views are forced visible on every bind, whatever the layout declares.
		category.setVisibility(View.VISIBLE);
		qty.setVisibility(View.VISIBLE);


		
		// Row texts are filled from the loaded list whether or not a network is active, so a
		// recycled row never keeps another product's texts.
		prdcttitle.setText("  "+getItem(position).Title+"  ");
		jobseekservices.setText(getItem(position).activation_date);
		// jobid also decides whether the details button shows, and it is sent as the invoice id.
		qty.setText(getItem(position).jobid);
		amount.setText(getItem(position).value);
		location.setText(getItem(position).Salary+"");
		category.setText(getItem(position).SalaryType);
		ecity.setText(getItem(position).status);
		salarytype.setText(getItem(position).Email);
		date.setText(getItem(position).Job_id);


		if (position % 2 == 1) {
		} else {
		}

		// For example, jobid "" hides the button, while jobid "42" shows it and a later tap sends
		// "42" as invoice_id; the else branch restores visibility that a recycled row may have
		// lost.
		id = getItem(position).jobid;
		if(id.equals("")){
			getjobdetail.setVisibility(View.GONE);
		} else {
			getjobdetail.setVisibility(View.VISIBLE);
		}

		getjobdetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Re-reading from this position matters because the static id may now hold another
				// row's value from later binds.
				id = getItem(position).jobid;
				if(id.equals("")){
					getjobdetail.setVisibility(View.GONE);
				}
				else {
					getjobdetail.setVisibility(View.VISIBLE);

					pdt = 1;
					// FLAG_ACTIVITY_NEW_TASK is combined with startActivityForResult and request
					// code 0; the invoice id is the only extra.
					Intent b = new Intent(context, InvoiceDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					b.putExtra("invoice_id", id);
					((Activity) context).startActivityForResult(b, 0);

					Log.d(ContentValues.TAG, "onInvoiceClicked: " + id);
				}
			}
		});

		// A tap on the row body behaves exactly like the details button; when jobid is empty it
		// only hides the button.
		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				id = getItem(position).jobid;
				if(id.equals("")){
					getjobdetail.setVisibility(View.GONE);
				}
				else {
					getjobdetail.setVisibility(View.VISIBLE);

					pdt = 1;
					Intent intent = new Intent(context, InvoiceDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("invoice_id", id);
					((Activity) context).startActivityForResult(intent, 0);

					Log.d(ContentValues.TAG, "onInvoiceClicked: " + id);
				}
			}
		});
		return rowView;
	}
}
