/*
 * Renders job search results as rows of a list and, when a row is tapped, opens a job detail
 * screen. getView fills a result_row view from the Constant at that position, picking the fields
 * by whether a network is connected. The tap handler copies the job's fields into this class's
 * public static fields, which act as the hand-off to the detail screens. The connectivity check is
 * made again at tap time, so a row drawn online can still open the offline screen.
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
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The context passed to the constructor must be an Activity, because the row tap handler casts it
 * to one to start the detail screen.
 */
public class latestjobRow extends ArrayAdapter<Constant> {
    private Context context;

    public latestjobRow(Context context, int textViewResourceId,
                        ArrayList<Constant> dataObject) {
        super(context, textViewResourceId, dataObject);
        this.context = context;
    }

    /**
     * The static fields hold the most recently tapped job and are overwritten on every online tap.
     * An offline tap sets only title, jobdes, jobreq, jobcat and posteddate, so the other fields
     * keep whatever an earlier tap left in them.
     */
    public static String id;
    public static String title;
    public static String city;
    public static String posteddate;
    public static String emptype;
    public static String State;
    public static String jobreq;
    public static String jobdes;
    public static String jobcat;
    public static String Occupation;
    public static String salary;
    public static String saltyp;
    public static String Contact;
    public static String Address;
    public static String Email;
    public static String phone;
    public static String website;
    public static String comapny;
    public static String user_sid;
    public static String type;
    public static String zipcode;
    public static String country_name;
    public static String search_id;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        // A recycled convertView is reused as is, and only a null one causes a fresh inflate of
        // result_row.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.result_row, parent, false);
        }
        Button b1=(Button)rowView.findViewById(R.id.getdetails);
        TextView txtTitle1 = (TextView) rowView.findViewById(R.id.text1);
        TextView txtTitle2 = (TextView) rowView.findViewById(R.id.text2);
        TextView txtTitle3 = (TextView) rowView.findViewById(R.id.text3);
        TextView txtTitle4 = (TextView) rowView.findViewById(R.id.text4);
        // Connectivity is queried for every row each time it is drawn, not once per list.
        ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null) {

            // Online rows show title, company and state. City is set but hidden in the same
            // branch, so the third line takes no space.
            txtTitle1.setText("" + getItem(position).Title);
            txtTitle2.setText("" + getItem(position).CompanyName);
            txtTitle3.setText(getItem(position).City + ",");
            txtTitle3.setVisibility(View.GONE);
            txtTitle4.setText("" + getItem(position).State);
        }
        else {
            // Offline rows show category and posting date in place of company and location, and
            // the fourth text is left as it was.
            txtTitle1.setText("" + getItem(position).Title);
            txtTitle2.setText("" + getItem(position).JobCategory);
            txtTitle3.setText("Posted on "+ getItem(position).activation_date + ",");
        }
        // Rows at even positions (0, 2, 4, …) get a white background, while odd ones keep the
        // layout's own background, giving alternating stripes.
        if(position % 2 == 1) {
        }
        else {
            rowView.setBackgroundResource(R.color.white);
        }
        rowView.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {
                // Checked again here because the network state may have changed since the row was
                // drawn.
                ConnectivityManager conMgr = (ConnectivityManager) getContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null) {
                    // startActivityForResult only queues the launch, and the new screen's onCreate
                    // runs on the main thread after this handler returns. The static fields
                    // assigned below are therefore already filled when the detail screen reads
                    // them.
                    Intent intent = new Intent(context, JobDetailssearch.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).startActivityForResult(intent, 0);
                    System.out.println("test"+ getItem(position).Title);
                    latestjobRow.title = getItem(position).Title;
                    latestjobRow.jobdes = getItem(position).JobDescription;
                    latestjobRow.jobreq = getItem(position).JobRequirements;
                    latestjobRow.city = getItem(position).City;
                    jobcat = getItem(position).JobCategory;
                    latestjobRow.Occupation = getItem(position).Occupations;
                    latestjobRow.posteddate = getItem(position).activation_date;
                    latestjobRow.emptype = getItem(position).emptype;
                    latestjobRow.State = getItem(position).State;
                    // The salary shown on the detail screen comes from the item's value field, and
                    // its type from SalaryType.
                    latestjobRow.salary = getItem(position).value;
                    latestjobRow.saltyp  = getItem(position).SalaryType;
                    latestjobRow.phone  = getItem(position).PhoneNumber;
                    latestjobRow.Address = getItem(position).Location_Address;
                    latestjobRow.Email = getItem(position).Email;
                    latestjobRow.Contact = getItem(position).ContactName;
                    latestjobRow.website = getItem(position).WebSite;
                    latestjobRow.comapny = getItem(position).CompanyName;
                    latestjobRow.user_sid = getItem(position).sid;
                    latestjobRow.id = getItem(position).id;
                    latestjobRow.type = getItem(position).caption;
                    latestjobRow.zipcode=getItem(position).zipcode;
                    latestjobRow.country_name=getItem(position).country_name;

                }
                else{
                    // The offline detail screen receives only the five fields set in this branch.
                    Intent intent = new Intent(context, jobdetailoffline.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).startActivityForResult(intent, 0);
                    System.out.println("test"+ getItem(position).Title);
                    latestjobRow.title = getItem(position).Title;
                    latestjobRow.jobdes = getItem(position).JobDescription;
                    latestjobRow.jobreq = getItem(position).JobRequirements;
                    latestjobRow.jobcat = getItem(position).JobCategory;
                    latestjobRow.posteddate = getItem(position).activation_date;

                }
            }
        });

        return rowView;
    }

}
