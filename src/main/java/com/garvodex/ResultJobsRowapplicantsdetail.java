/*
 * Adapter that turns a list of applicant records (Constant items) into rows showing title, applied
 * date, email, phone, cover letter, status and resume. Tapping a row, or its details button,
 * writes the chosen applicant into public static fields such as jobid, listposition, listval and
 * list, then launches ViewApplicantiondetailcv. The launch Intents carry no extras, so these
 * static fields are the only way the selection leaves this class. The same tap also builds a popup
 * whose buttons set one action flag (reject, approve, download or CV) and launch
 * ViewApplicantiondetail or ViewApplicantiondetailcv.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ResultJobsRowapplicantsdetail  extends ArrayAdapter<Constant> {
	/**
	 * Ends in "?", so a query string appended to it forms a complete request URL on
	 * HelperHttp.SERVER.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";// link
	/**
	 * One-based place of the tapped applicant in the whole job: position 3 on page 2 gives
	 * listposition 14. listval keeps the zero-based position on the page.
	 */
	public static int listposition = 0;
	public static int listval = 0;
	/**
	 * Job_id of the most recently tapped row. Each click handler sets it before starting an
	 * activity.
	 */
	public static String jobid = null;
	public static String id = null;
	public static String user_sid = null;
	/**
	 * A single instance field reassigned on every getView call, so it ends up pointing at the
	 * text5 view of whichever row was bound last.
	 */
	TextView cv;
	public static String comapny = null;
	public static String emptype = null;
	public static String salary = null;
	/**
	 * Set only by the popup's Download button, to the item's raw value. Unlike the displayed
	 * resume text, this keeps the literal "null".
	 */
	public static String resume = null;
	public static String Address = null;
	public static String website = null;
	public static String Occupation = null;
	public static String zipcode = null;
	public static String country_name = null;
	public static String saltyp = null;
	public static String jobdes = null;
	public static String jobreq = null;
	public static String jobcat = null;
	public static String search_id = null;
	public static String Email = null;
	public static String city = null;
	public static String State = null;
	public static String Contact = null;
	public static String jobvalue = null;
	public static String posteddate = null;
	public static String jobvalue1 = null;
	public static String jobvalue2 = null;
	public static String jobvalue3 = null;
	public static String jobvalue4 = null;
	public static String jobvalue5 = null;
	public static String jobvalue6 = null;
	public static String jobvalue9 = null;
	public static String jobvalue10 = null;
	public static String jobvalue7 = null;
	public static String jobvalue8 = null;
	public static String type = null;
	public static String title = null;
	public static String phone = null;
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * Set to 1 by every row or details tap and never cleared in this class.
	 */
	public static int list = 0;
	public static int editbutton = 0;
	public static int deactivate = 0;
	/**
	 * One popup field shared by all rows. Each tap replaces it, and the popup buttons dismiss
	 * whatever popup the field holds when they are clicked.
	 */
	private PopupWindow mpopup;

		
	/**
	 * Action flags for the popup buttons. Reject, Approve and Cover Letter each set their own flag
	 * to 1 and clear the other three; Download sets download to 1 but leaves CV unchanged.
	 */
	public static int download = 0;
	public static int approve = 0;
	public static int reject = 0;
	public static int CV = 0;
	private Context context;
	public static int jid;

	/**
	 * The context must be an Activity, because the click handlers cast it to Activity for
	 * inflating the popup and for startActivityForResult; any other Context throws
	 * ClassCastException on the first tap.
	 */
	public ResultJobsRowapplicantsdetail(Context context, int textViewResourceId,
			ArrayList<Constant> values) {
		super(context, textViewResourceId, values);

		this.context = context;

	}

	/**
	 * Binds one row for the given position and attaches two click listeners (row and details
	 * button). The listeners capture that position, so the selection they record matches the row
	 * as it was bound.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.resultrowapplicationlist,
					parent, false);

		}
	
		
		final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		
		final Button getjobdetail = (Button) rowView.findViewById(R.id.getdetails);
		final TextView textView = (TextView) rowView.findViewById(R.id.text1);
		final TextView jobidval = (TextView) rowView
				.findViewById(R.id.jobidval);
		
		// The Job_id text is overwritten at once, so text1 ends up showing Title followed by two
		// spaces.
		textView.setText(getItem(position).Job_id);
		textView.setText(getItem(position).Title + "  ");
		final TextView textdate = (TextView) rowView
				.findViewById(R.id.textdate);
	
		textdate.setText("Applied On:" + getItem(position).activation_date );
	
		final TextView textView2 = (TextView) rowView.findViewById(R.id.text2);
		

		// email and PhoneNumber must be non-null, because equals is called on them. A server null
		// arrives as the string "null" and hides the field here.
		if (getItem(position).email.equals("null")) {
			textView2.setVisibility(View.GONE);

		}

		if (getItem(position).email.equals(null)) {
			textView2.setVisibility(View.GONE);

		} 

		if (getItem(position).email.equals("")) {

			textView2.setVisibility(View.GONE);
		} else  if (!getItem(position).email.equals("null")) {
			textView2.setVisibility(View.VISIBLE);
			textView2.setText("Email :  " +getItem(position).email);
		
		}

		final TextView textView3 = (TextView) rowView.findViewById(R.id.text3);
	

		if (getItem(position).PhoneNumber.equals("null")) {
			textView3.setVisibility(View.GONE);

		}

		if (getItem(position).PhoneNumber.equals("")) {
			textView3.setVisibility(View.GONE);
		}

		if (getItem(position).PhoneNumber.equals("")) {
			textView3.setVisibility(View.GONE);

		}
		// Same decision as for email: "" or "null" leaves the phone view GONE, and a value such as
		// "555" shows "Phone number:555".
		if (getItem(position).PhoneNumber.equals("")) {
			textView3.setVisibility(View.GONE);
		} else  if (!getItem(position).PhoneNumber.equals("null")) {
			textView3.setVisibility(View.VISIBLE);
			textView3.setText("Phone number:" + getItem(position).PhoneNumber);
		}

		
		final TextView textView4 = (TextView) rowView.findViewById(R.id.text4);
		final TextView textViewres = (TextView) rowView.findViewById(R.id.text3res);
		cv = (TextView) rowView.findViewById(R.id.text5);
		// The cover letter text is taken from the item's JobCategory field.
		cv.setText("Cover Letter:" + getItem(position).JobCategory);
		
		
		String res;
		
		// value must be non-null. The string "null" is shown as an empty resume; any other text is
		// shown unchanged.
		if (getItem(position).value.equals("null")) {
			 res="";
		}else{
			res=getItem(position).value;
		}
		
		
		textView4.setText("Status : "+getItem(position).status);
		textViewres.setText("Resume:"+res);

		// The details button and the row itself run the same sequence, so a change to one handler
		// has to be copied to the other.
		getjobdetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflate the popup layout
				View viewGroup = ((Activity) context)
						.getLayoutInflater().inflate(R.layout.pop, null);
				// Full width, wrap-content height. Passing true makes the popup focusable, so it
				// takes touch and key input while it is open.
				mpopup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);

				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				jobid=getItem(position).Job_id ;
				// Assumes ten rows per page of ViewApplicantiondetail.current_page. On page 1 the
				// result is just position + 1.
				listposition = position + 1 + (ViewApplicantiondetail.current_page - 1) * 10;
				// These fields are written before startActivityForResult, because the launched
				// activity receives the selection only through them.
				list = 1;
				listval = position;
				reject = 0;
				approve = 0;
				download = 0;
				CV = 1;
				
		
				
			// Logs the Job_id of item 1 for the second row only; it has no effect on the result.
			if (position == 1) {
			System.out.println("value::"+ getItem(1).Job_id);
			}
				// NEW_TASK is combined with startActivityForResult and request code 0.
				Intent value = new Intent(context,
						ViewApplicantiondetailcv.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				((Activity) context).startActivityForResult(value, 0);
				System.out.println("listpos::" + listposition);
				
				// All four flags are zero again once the start call returns, so each popup button
				// begins from a cleared state.
				reject = 0;
				approve = 0;
				download = 0;
				CV = 0;

				Button btnOk = (Button) viewGroup.findViewById(R.id.btnCancel);
				Button Approve = (Button) viewGroup.findViewById(R.id.save);
				Button viewresume = (Button) viewGroup.findViewById(R.id.map);
				Button delete = (Button) viewGroup.findViewById(R.id.delete);
				Button deactivate = (Button) viewGroup
						.findViewById(R.id.deactivate);
				Button downloadbtn = (Button) viewGroup
						.findViewById(R.id.downloadbtn);
				// Approve and Delete are hidden. The deactivate button becomes Reject and the map
				// button becomes Cover Letter, so only Reject, Cover Letter, Download and Cancel
				// are reachable.
				Approve.setText("Approve");
				deactivate.setText("Reject");
				Approve.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);	
				downloadbtn.setText("Download");
				viewresume.setText("Cover Letter");
				viewresume.setVisibility(View.VISIBLE);	
				jobid=getItem(position).Job_id;
				// Reject: dismisses the popup, sets only reject to 1 and opens
				// ViewApplicantiondetail.
				deactivate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						
						reject = 1;
						approve = 0;
						download = 0;
						CV = 0;	
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});
				// Approve: sets only approve to 1. Its button is hidden above, so it cannot be
				// clicked.
				Approve.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						
						reject = 0;
						approve = 1;
						download = 0;
						CV = 0;	
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});

				// Cover Letter goes to ViewApplicantiondetailcv rather than
				// ViewApplicantiondetail, with CV set to 1.
				viewresume.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						reject = 0;
						approve = 0;
						download = 0;
						CV = 1;	
						
						if (position == 1) {
							System.out.println("value::"+ getItem(1).Job_id);
							}
							Intent value = new Intent(context,
									ViewApplicantiondetailcv.class)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							((Activity) context).startActivityForResult(value, 0);
					
						
					}
				});
				// Delete only closes the popup; nothing else is changed or started.
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();					
				
					}
				});
				// Download stores the item's raw value in resume before opening
				// ViewApplicantiondetail with download set to 1.
				downloadbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						reject = 0;
						approve = 0;
						download = 1;
						resume=getItem(position).value;
						
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});

				// Cancel closes the popup without touching any static field.
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Close the window when clicked
						mpopup.dismiss();
					}
				});
			}

		});

		// A tap anywhere on the row repeats the details-button sequence exactly, recording the
		// same selection and launching ViewApplicantiondetailcv.
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				
				
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflate the popup layout
				View viewGroup = ((Activity) context)
						.getLayoutInflater().inflate(R.layout.pop, null);
				mpopup = new PopupWindow(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);

				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				jobid=getItem(position).Job_id ;
				// Uses the same ten-rows-per-page arithmetic as the details button, so both
				// handlers give the same listposition for a row.
				listposition = position + 1 + (ViewApplicantiondetail.current_page - 1) * 10;
				list = 1;
				listval = position;
				reject = 0;
				approve = 0;
				download = 0;
				CV = 1;
				
		
				
			if (position == 1) {
			System.out.println("value::"+ getItem(1).Job_id);
			}
				Intent value = new Intent(context,
						ViewApplicantiondetailcv.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				((Activity) context).startActivityForResult(value, 0);
				System.out.println("listpos::" + listposition);
				
				reject = 0;
				approve = 0;
				download = 0;
				CV = 0;

				Button btnOk = (Button) viewGroup.findViewById(R.id.btnCancel);
				Button Approve = (Button) viewGroup.findViewById(R.id.save);
				Button viewresume = (Button) viewGroup.findViewById(R.id.map);
				Button delete = (Button) viewGroup.findViewById(R.id.delete);
				Button deactivate = (Button) viewGroup
						.findViewById(R.id.deactivate);
				Button downloadbtn = (Button) viewGroup
						.findViewById(R.id.downloadbtn);
				Approve.setText("Approve");
				deactivate.setText("Reject");
				Approve.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);	
				downloadbtn.setText("Download");
				viewresume.setText("Cover Letter");
				viewresume.setVisibility(View.VISIBLE);	
				jobid=getItem(position).Job_id;
				// Reject handler for a row tap; it mirrors the details-button version.
				deactivate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						
						reject = 1;
						approve = 0;
						download = 0;
						CV = 0;	
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});
				// Approve handler for a row tap; its button is hidden above here as well.
				Approve.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						
						reject = 0;
						approve = 1;
						download = 0;
						CV = 0;	
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});

				// Cover Letter handler for a row tap; it opens ViewApplicantiondetailcv with CV
				// set to 1.
				viewresume.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						reject = 0;
						approve = 0;
						download = 0;
						CV = 1;	
						
						if (position == 1) {
							System.out.println("value::"+ getItem(1).Job_id);
							}
							Intent value = new Intent(context,
									ViewApplicantiondetailcv.class)
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							((Activity) context).startActivityForResult(value, 0);
					
						
					}
				});
				delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();					
				
					}
				});
				// Download handler for a row tap; it copies the raw value into resume, like the
				// details-button version.
				downloadbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
						reject = 0;
						approve = 0;
						download = 1;
						resume=getItem(position).value;
						
						Intent value = new Intent(context,
								ViewApplicantiondetail.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								((Activity) context).startActivityForResult(value, 0);
				
					
					}
				});

				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Close the window when clicked
						mpopup.dismiss();
					}
				});
			}

		});

		// The same view object is returned whether it was freshly inflated or recycled.
		return rowView;
	}
}
