package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Renders invoice rows from Constant items. A tap opens InvoiceDetailsActivity with the item's
 * Title (the invoice's sid) sent as the "invoice_id" extra.
 */
public class ResultJobsRowInvoice extends ArrayAdapter<Constant>{

	 public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
	 ArrayList<Constant> deptList = new ArrayList<Constant>();
	 private Context context;
	 private PopupWindow mpopup;
	 public static int editbutton =0;
	 public static int deactivate=0;
	 public static int details=0;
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
	 * The context must be an Activity, because the row tap casts it to start
	 * InvoiceDetailsActivity for a result.
	 */
	public ResultJobsRowInvoice(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context,textViewResourceId, dataObject);
		this.context = context;
	}

	 public View getView(final int position, View convertView, ViewGroup parent) {
		 View rowView = convertView;

			if (rowView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.row_invoice, parent, false);								
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			
			
			Button getjobdetail = (Button)rowView.findViewById(R.id.getdetails);
			TextView invoice = (TextView) rowView.findViewById(R.id.tv_invoice);
			TextView date = (TextView) rowView.findViewById(R.id.tv30);

			TextView method = (TextView) rowView.findViewById(R.id.tv_pay_method);
			TextView total = (TextView) rowView.findViewById(R.id.tv_total);
			TextView type = (TextView) rowView.findViewById(R.id.tv8);
			Button button = (Button) rowView.findViewById(R.id.bt_view);
			
			
			// Text is bound from the loaded list whether or not a network is active, so a
			// recycled row never keeps the texts of its previous position.
			{
				// Constant fields carry invoice data here: Title is the invoice, Salary the payment
				// method, SalaryType the total, and status the status (shown in tv8).
				invoice.setText("  "+getItem(position).Title+"  ");
				date.setText(getItem(position).activation_date);
				total.setText(getItem(position).SalaryType);
				type.setText(getItem(position).status);
				method.setText(getItem(position).Salary);
			}			
			if (position % 2 == 1) {
			}



			rowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Kept in the static id as well as sent in the extra.
					id = getItem(position).Title;

					Intent intent = new Intent(context, InvoiceDetailsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("invoice_id", id);
					((Activity) context).startActivityForResult(intent,0);

					Log.d("ContentValues", "onInvoiceClicked: "+ id);

				}});

			return rowView;		
			}

}
