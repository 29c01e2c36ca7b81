/*
 * Binds saved-job Constants to savedjobs_row views, each showing the job title. Even positions get
 * a white background, and tapping a row opens JobDetails and records the tapped title in the
 * static field title.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SaveJobAdapter  extends ArrayAdapter<Constant> {
    public SaveJobAdapter(Context context, int textViewResourceId,
                          ArrayList<Constant> dataObject) {
        super(context, textViewResourceId,dataObject);
        this.context = context;
    }
    private Context context;
    /**
     * Public static fields; in this class only title is written, from the row click.
     */
    public static String id;
    public static String salary;
    public static String saltyp;
    public static String type;
    public static String emptype;
    public static String Occupation;
    public static String Contact;
    public static String Email;
    public static String jobcat;
    public static String user_sid;
    public static String comapny;
    public static String search_id;
    public static String country_name;
    public static String posteddate;
    public static String jobdes;
    public static String jobreq;
    public static String zipcode;
    public static String Address;
    public static String phone;
    public static String title;
    public static String State;
    public static String city;
    public static String website;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is reused when given, so only the title, the background of even rows and
            // the click listener are set again.
            rowView = inflater.inflate(R.layout.savedjobs_row, parent, false);
        }

            TextView txtTitle = (TextView) rowView.findViewById(R.id.text1);

            txtTitle.setText("" + getItem(position).Title);

            // Only even positions get the white background; odd positions keep whatever background
            // the row view already has.
            if(position%2 ==1){

            } else {

                rowView.setBackgroundResource(R.color.white);
            }
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast below requires the adapter's context to be an Activity. The intent
                    // also carries FLAG_ACTIVITY_NEW_TASK, with request code 0.
                    final Intent intent1 = new Intent(context, JobDetails.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity)context).startActivityForResult(intent1, 0);
                    System.out.println("test"+getItem(position).Title);
                    // startActivityForResult only queues the launch, so title is set in this same
                    // main-thread click callback before JobDetails is created.
                    title = getItem(position).Title;
                }
            });
        return rowView;
    }
}
