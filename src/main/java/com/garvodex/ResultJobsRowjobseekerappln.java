/*
 * Binds each of a job seeker's application Constants to a result_row view and opens the job's
 * details on tap. What a row shows depends on whether a network is active at bind time. Online, it
 * shows Title, activation_date and status. Offline, it shows Title with JobCategory as the applied
 * date and JobDescription as the status, and hides the date line. A tap on the row or its details
 * button sets the static details flag and jobid. It then starts JobDetailsMyApplication only when
 * a network is active and Title is not empty. No Intent extras are used, so those static fields
 * are the only data handed over.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ResultJobsRowjobseekerappln extends ArrayAdapter<Constant> {
    ArrayList<Constant> deptList = new ArrayList<Constant>();
    private Context context;
    private PopupWindow mpopup;
    /**
     * details is set to 1 on every tap and is never reset in this class.
     */
    public static int deactivate,details,editbutton;
    public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    public static String Contact, id, user_sid, Address, Occupation,
            country_name, State, city, Email, zipcode, title, jobcat, type, emptype,
            salary, posteddate, website, jobdes, jobreq, saltyp,jobid,comapny,phone;
    public static String search_id;

    /**
     * The context must be an Activity, because both click handlers cast it before starting the
     * details screen.
     */
    public ResultJobsRowjobseekerappln(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {

        super(context, textViewResourceId, dataObject);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list recycles a row; a new view is inflated only when it is
        // null.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.result_row, parent, false);
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Button getjobdetail = (Button) rowView.findViewById(R.id.getdetails);

        TextView textView1 = (TextView) rowView.findViewById(R.id.text1);
        TextView textView2 = (TextView) rowView.findViewById(R.id.text2);
        TextView textView3 = (TextView) rowView.findViewById(R.id.text3);
        textView3.setVisibility(View.VISIBLE);

        // The third line ends up hidden on every bind, because this call overrides the VISIBLE set
        // just before it.
        textView3.setVisibility(View.GONE);
        TextView textView4 = (TextView) rowView.findViewById(R.id.text4);
        textView4.setVisibility(View.VISIBLE);

        // Connectivity is checked again for each row on every bind; getActiveNetworkInfo returns
        // null when no network is active.
        ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null) {
            textView1.setText(getItem(position).Title + "  ");
            textView2.setText(" Job Applied on:  " + getItem(position).activation_date);
            textView4.setText("Status: " + getItem(position).status);
        }
        else {
            textView1.setText(getItem(position).Title+"     Applied on " + getItem(position).JobCategory);
            textView2.setText("   ");
            textView2.setVisibility(View.GONE);
            textView4.setText("Status: "+getItem(position).JobDescription);
       }
        if (position % 2 == 1) {

        } else {

        }


        getjobdetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater

                        = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                ((Activity) context).getLayoutInflater();
                details = 1;
                // jobid and details are written before the checks, so they change even when no
                // activity is started.
                jobid = getItem(position).jobid;
                ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null) {
                    // An empty Title blocks the launch, as does having no active network.
                    if (!getItem(position).Title.equals("")) {
                        Intent i = new Intent(context, JobDetailsMyApplication.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);
                    }
                }

            }
        });


        // A row tap repeats the details-button logic exactly, so a change to one must be made to
        // both.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater

                        = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                ((Activity) context).getLayoutInflater();
                details = 1;
                jobid = getItem(position).jobid;
                ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null) {
                if (!getItem(position).Title.equals("")) {
                    Intent i = new Intent(context, JobDetailsMyApplication.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).startActivityForResult(i, 0);
                }
                }

            }
        });

        return rowView;
    }

}
