/*
 * Binds each Constant item to a result_row view showing its title, posting date, resume, status
 * and view count, tinting rows whose caption marks them. Tapping the row or its details button
 * opens the same bottom popup with Activate, Deactivate, Download resume, Delete, Make Default and
 * Cancel buttons. Each action button sets one of the public static flags act, deact, addresum, del
 * or makedefau to 1 and the others to 0. It then copies the row's Job_id into the static jobid and
 * starts JobseekerResume for a result. No extras are attached, so the chosen action and row are
 * carried only in these static fields. The context given to the constructor must be an Activity,
 * because the popup and launch code cast it.
 */
package com.garvodex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Row adapter over the list passed to the constructor: all per-row data comes from
 * getItem(position), while popup choices are written to static fields that every instance shares.
 */
public class ResultJobsRowjobseekerresume extends ArrayAdapter<Constant> {

	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";

	ArrayList<Constant> deptList = new ArrayList<Constant>();

	public static String id;
	public static String jobcat;
	public static String phone;
	public static String jobdes;
	public static String jobreq;
	public static String search_id;
	public static String Email;
	public static String type;
	public static String emptype;
	/**
	 * Set only by the Download resume action, to the chosen row's Title; the other actions leave
	 * whatever value it last had.
	 */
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

	/**
	 * Job_id of the row whose popup action was chosen most recently; each of the five action
	 * handlers overwrites it just before launching JobseekerResume.
	 */
	public static String jobid;
	public static String website;
	public static String posteddate;

	public static int editbutton;

	/**
	 * Action flags: opening a popup clears all five to 0, and each action button then raises
	 * exactly one to 1 (Activate act, Deactivate deact, Download resume addresum, Delete del, Make
	 * Default makedefau), so Cancel leaves them all at 0.
	 */
	public static int addresum;

	public static int del;

	public static int act;

	public static int deact;

	public static int makedefau;
	
	public static int deactivate;

	private Context context;

	/**
	 * The context is kept for inflating rows and, on clicks, is cast to Activity to inflate the
	 * popup and start activities, so passing a non-Activity context makes those clicks fail with
	 * ClassCastException.
	 */
	public ResultJobsRowjobseekerresume(Context context,
										int textViewResourceId, ArrayList<Constant> dataObject) {
		super(context, textViewResourceId, dataObject);
		this.context = context;
	}

	/**
	 * One popup reference shared by both click paths; each opening replaces it, and every handler
	 * dismisses whatever popup the field holds at that moment.
	 */
	private PopupWindow mpopup;

	/**
	 * A recycled row is rebound in full: its texts, background and both click listeners are reset
	 * for the current position, so listeners captured for an earlier position are replaced.
	 */
	@SuppressLint({  "SimpleDateFormat"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.result_row, parent, false);
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		Button getjobdetail = (Button) rowView.findViewById(R.id.getdetails);

		TextView text1 = (TextView) rowView.findViewById(R.id.text1);
		text1.setText(getItem(position).Title+"  ");

		TextView text2 = (TextView) rowView.findViewById(R.id.text2);

		TextView descp = (TextView) rowView.findViewById(R.id.text3);

		text2.setText("Posted on "+ getItem(position).activation_date);
		descp.setText("Your Resume :  "+ getItem(position).value);

		TextView statusText = (TextView) rowView.findViewById(R.id.text4);
		statusText.setVisibility(View.VISIBLE);
		// Two item fields share one line, with type shown as the view count; for example, status
		// Active and type 5 render as "Status: Active    Views: 5".
		statusText.setText("Status: "+ getItem(position).status+"    Views: "+getItem(position).type);

		if (position % 2 == 1) {
		} else {
		}
		final String featured = getItem(position).caption;

		// Only a caption of exactly "1" tints the row; a reused row loses an earlier tint.
		if (featured.equals("1")) {
			rowView.setBackgroundResource(R.color.blue_light);
		} else {
			rowView.setBackgroundResource(0);
		}





		// Both the details button and the whole row open an identical popup; the listener is set
		// again on every bind so it always uses this call's position.
		getjobdetail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				LayoutInflater layoutInflater1 = ((Activity) context).getLayoutInflater();

				// Inflated with a null parent, so the layout's root layout params are not applied;
				// the PopupWindow sizes it to full width and content height instead.
				View popUpView = layoutInflater1.inflate(R.layout.pop,null);

				// The final true makes the popup focusable, so it takes key and touch focus while
				// it is shown.
				mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 117, 117);

				// Clearing the flags each time the popup opens means an earlier choice never
				// carries over into a popup that is then cancelled.
				act = 0;
				deact = 0;
				addresum = 0;
				del = 0;
				makedefau = 0;

				Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel);
				final Button Approve = (Button) popUpView
						.findViewById(R.id.save);
				final Button viewresume = (Button) popUpView
						.findViewById(R.id.map);
				final Button delete = (Button) popUpView
						.findViewById(R.id.delete);
				final Button deactivate = (Button) popUpView
						.findViewById(R.id.deactivate);
				final Button downloadbtn = (Button) popUpView
						.findViewById(R.id.downloadbtn);
				// Labels and visibility are set in code, so the pop layout's own defaults do not
				// decide what these buttons show.
				Approve.setText("Activate");
				deactivate.setText("Deactivate");
				
				
				viewresume.setVisibility(View.VISIBLE);

				delete.setVisibility(View.VISIBLE);

				deactivate.setVisibility(View.VISIBLE);
				downloadbtn.setVisibility(View.VISIBLE);

				
				downloadbtn.setText("Make Default");
				viewresume.setText("Download resume");
				delete.setText("Delete");

				deactivate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						mpopup.dismiss();

						act = 0;
						deact = 1;
						addresum = 0;
						del = 0;
						makedefau = 0;
						// position is the final parameter captured at bind time, so this reads the
						// Job_id of the row the popup was opened from.
						jobid = getItem(position).Job_id;

						// The launched screen gets no extras, and all five actions use request
						// code 0, so only the flags set above tell the actions apart.
						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);
					}
				});

				Approve.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 1;
						deact = 0;
						addresum = 0;
						del = 0;
						makedefau = 0;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				viewresume.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 1;
						del = 0;
						makedefau = 0;
						jobid = getItem(position).Job_id;
						// Only this action also records the row's Title.
						title = getItem(position).Title;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 0;
						del = 1;
						makedefau = 0;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				
				downloadbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 0;
						del = 0;
						makedefau = 1;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});

				// Cancel only closes the popup; the flags stay at the 0 values set when it opened,
				// and jobid keeps its previous value.
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mpopup.dismiss();

					}
				});

			}
		});

		// Tapping anywhere on the row repeats the details-button flow with the same popup, flags
		// and launches.
		rowView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater layoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				LayoutInflater layoutInflater1 = ((Activity) context).getLayoutInflater();

				View popUpView = layoutInflater1.inflate(R.layout.pop,
						null);

				mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 117, 117);

				act = 0;
				deact = 0;
				addresum = 0;
				del = 0;
				makedefau = 0;

				Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel);
				final Button Approve = (Button) popUpView
						.findViewById(R.id.save);
				final Button viewresume = (Button) popUpView
						.findViewById(R.id.map);
				final Button delete = (Button) popUpView
						.findViewById(R.id.delete);
				final Button deactivate = (Button) popUpView
						.findViewById(R.id.deactivate);
				final Button downloadbtn = (Button) popUpView
						.findViewById(R.id.downloadbtn);
				Approve.setText("Activate");
				deactivate.setText("Deactivate");
				
				
				viewresume.setVisibility(View.VISIBLE);

				delete.setVisibility(View.VISIBLE);

				deactivate.setVisibility(View.VISIBLE);
				downloadbtn.setVisibility(View.VISIBLE);

				
				downloadbtn.setText("Make Default");
				viewresume.setText("Download resume");
				delete.setText("Delete");

				deactivate.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						mpopup.dismiss();

						act = 0;
						deact = 1;
						addresum = 0;
						del = 0;
						makedefau = 0;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);
					}
				});

				Approve.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 1;
						deact = 0;
						addresum = 0;
						del = 0;
						makedefau = 0;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				viewresume.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 1;
						del = 0;
						makedefau = 0;
						jobid = getItem(position).Job_id;
						title = getItem(position).Title;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				delete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 0;
						del = 1;
						makedefau = 0;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});
				
				downloadbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						act = 0;
						deact = 0;
						addresum = 0;
						del = 0;
						makedefau = 1;
						jobid = getItem(position).Job_id;

						Intent intent = new Intent(context,
								JobseekerResume.class)
								.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						((Activity) context).startActivityForResult(intent, 0);

					}
				});

				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mpopup.dismiss();

					}
				});

			}
		});
		// The same view is returned whether it was inflated or recycled, now bound to position.
		return rowView;
	}
}
