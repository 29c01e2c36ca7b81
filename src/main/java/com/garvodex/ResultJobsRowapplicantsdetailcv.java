/*
 * Binds each applicant Constant to a resultrowcv row showing its title, applied date, optional
 * email and phone, cover letter, status and resume. A tap on the row or on its details button
 * opens an action popup. Each popup button records the choice in one of five public static int
 * flags (reject, approve, download, CV, del), plus jobid, resume or cvl, and then starts
 * ViewApplicantiondetailcv. No Intent extras are set, so these static fields are the only data
 * handed to that activity. Opening a popup clears every flag first, so at most one flag is 1 when
 * the activity starts.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Every public static field is shared by all instances and all rows, so the values from the last
 * tapped row and button are the ones left behind.
 */
public class ResultJobsRowapplicantsdetailcv extends ArrayAdapter<Constant> {
    ArrayList<Constant> deptList = new ArrayList<Constant>();
    private Context context;
    /**
     * Reassigned each time a popup opens; the button handlers dismiss whatever popup this field
     * holds at the moment they are clicked.
     */
    private PopupWindow mpopup;
    /**
     * Action flags hold 0 or 1: all are reset to 0 when a popup opens, and one popup button sets
     * its own flag to 1 before the detail activity starts. editbutton is never written in this
     * class, and the int deactivate is shadowed by a local Button of the same name inside the
     * popup handlers.
     */
    public static int deactivate,approve,reject,editbutton;
    public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    public static String Contact, id, user_sid, Address, Occupation,
            country_name, State, city, Email, zipcode, title, jobcat, type, emptype,
            salary, posteddate, website, jobdes, jobreq, saltyp, jobid, comapny, phone;
    public static String search_id;
    /**
     * download, CV and del complete the action flags; resume and cvl carry the resume value and
     * the cover letter (JobCategory) of the row whose download or cover-letter button was pressed.
     */
    public static int download;
    public static String resume;
    TextView cv;
    public static int CV;
    public static String cvl;
    public static int del;

    /**
     * The list goes to ArrayAdapter, which serves getItem. The context must be an Activity,
     * because every click handler casts it to one.
     */
    public ResultJobsRowapplicantsdetailcv(Context context, int textViewResourceId, ArrayList<Constant> dataObject) {

        super(context, textViewResourceId, dataObject);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list recycles a row and inflates only when it is null. Every
        // view below must therefore be set on each call, or it keeps text and visibility left from
        // another position.
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.resultrowcv, parent, false);
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Button getjobdetail = (Button) rowView.findViewById(R.id.getdetails);

        TextView textView1 = (TextView) rowView.findViewById(R.id.text1);
        textView1.setText(getItem(position).Title + "  ");

        TextView textViewdate = (TextView) rowView.findViewById(R.id.textdate);


        // activation_date is shown exactly as stored, without any parsing or formatting.
        textViewdate.setText("Applied On:" + getItem(position).activation_date);


        TextView textView2 = (TextView) rowView.findViewById(R.id.text2);

        // Email is hidden when it is the literal string "null" or empty, and shown otherwise. For
        // example, "null" is hidden by the first check, passes the empty check into the else
        // branch, and the inner check keeps it hidden. Every case sets visibility, so a recycled
        // row never keeps a stale state.
        if (getItem(position).email.equals("null") ) {

            textView2.setVisibility(View.GONE);
        }
        if (getItem(position).email.equals("")) {

            textView2.setVisibility(View.GONE);
        } else {

            if (!getItem(position).email.equals("null") ) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("Email :  " + getItem(position).email);

            }
        }

        TextView textView3 = (TextView) rowView.findViewById(R.id.text3);

        // The phone number follows the same hide-or-show rule as the email above.
        if (getItem(position).PhoneNumber.equals("null")) {

            textView3.setVisibility(View.GONE);
        }
        if (getItem(position).PhoneNumber.equals("")) {
            textView3.setVisibility(View.GONE);
        } else {
            if (!getItem(position).PhoneNumber.equals("null") ) {
                textView3.setVisibility(View.VISIBLE);
                textView3.setText("Phone number:" + getItem(position).PhoneNumber);
            }
        }
        TextView textView4 = (TextView) rowView.findViewById(R.id.text4);
        TextView textViewres = (TextView) rowView.findViewById(R.id.text3res);
        cv = (TextView) rowView.findViewById(R.id.text5);
        // The cover letter text comes from the item's JobCategory field; the cover-letter handler
        // copies the same value into cvl.
        cv.setText("Cover Letter:" + getItem(position).JobCategory);
        String res;
        // Maps the literal "null" resume value to an empty display string. The download handler
        // still copies the raw value, which may be "null", into resume.
        if (getItem(position).value.equals("null")) {
            res = "";
        } else {
            res = getItem(position).value;
        }
        textView4.setText("Status : " + getItem(position).status);
        textViewres.setText("Resume:" + res);
        if (position % 2 == 1) {

        } else {

        }


        // The details button and the row tap build the same popup with the same handlers, so a
        // change to one must be made to both.
        getjobdetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater

                        = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent; the PopupWindow is created focusable, fills the
                // width and wraps its content height.
                View popupView = ((Activity) context).getLayoutInflater().inflate(R.layout.pop, null);
                mpopup = new PopupWindow(
                        popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);


                mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
                // Anchored at the screen bottom using popupView as the anchor, with fixed x and y
                // offsets.
                mpopup.showAtLocation(popupView, Gravity.BOTTOM, 117, 117);
                // Clears all five flags before any choice is made, so a popup closed with Cancel
                // leaves none set.
                reject = 0;
                approve = 0;
                download=0;
                CV=0;
                del=0;


                Button btnOk = (Button) popupView.findViewById(R.id.btnCancel);
                Button Approve = (Button) popupView.findViewById(R.id.save);
                Button viewresume=(Button)popupView.findViewById(R.id.map);
                // The ids and variables are crossed: the Button held in delete is found by
                // R.id.downloadbtn, and downloadbtn by R.id.delete. Labels and handlers follow the
                // variable names, so Delete appears on the downloadbtn view and Resume Download on
                // the delete view.
                Button delete=(Button)popupView.findViewById(R.id.downloadbtn);
                Button deactivate = (Button) popupView.findViewById(R.id.deactivate);
                Button downloadbtn = (Button) popupView.findViewById(R.id.delete);

                Approve.setText("Approve");
                deactivate.setText("Reject");
                viewresume.setText("Cover Letter Download");
                // The cover-letter button is hidden, so its handler below is not reachable from
                // this popup while this line stays.
                viewresume.setVisibility(View.GONE);
                deactivate.setVisibility(View.VISIBLE);
                downloadbtn.setVisibility(View.VISIBLE);
                delete.setText("Delete");
                downloadbtn.setText("Resume Download");

                // jobid is set for this row before any choice, so reject, approve and delete all
                // use it.
                jobid = getItem(position).Job_id;
                // Reject dismisses the popup, sets reject to 1 and the other flags to 0, then
                // starts the detail activity with request code 0.
                deactivate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mpopup.dismiss();
                        reject = 1;
                        approve=0;
                        download=0;
                        CV=0;
                        del=0;
                        Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);

                    }
                });
                Approve.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mpopup.dismiss();
                        reject = 0;
                        approve = 1;
                        download=0;
                        CV=0;
                        del=0;
                        Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);

                    }
                });
                // The cover-letter choice also refreshes jobid and copies JobCategory into cvl
                // before launching.
                viewresume.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mpopup.dismiss();
                        reject = 0;
                        approve = 0;
                        download=0;
                        CV=1;
                        del=0;
                        jobid = getItem(position).Job_id;
                        cvl=getItem(position).JobCategory;

                        Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);

                    }
                });


                    delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mpopup.dismiss();
                        reject = 0;
                        approve = 0;
                        download=0;
                        CV=0;
                        del=1;

                        Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);

                    }
                });

                // Resume download copies the row's raw value into resume, then launches the same
                // activity with download set to 1.
                downloadbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        mpopup.dismiss();
                        reject = 0;
                        approve = 0;
                        download=1;
                        del=0;
                        CV=0;
                        resume = getItem(position).value;



                        Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivityForResult(i, 0);

                    }
                });



                // Cancel only dismisses; the flags stay at the zeros set when the popup opened.
                btnOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mpopup.dismiss();


                    }
                });


            }


        });


        // Opens the same popup as the details button; the handlers below mirror those above field
        // for field.
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater

                        = (LayoutInflater) context
                        .getSystemService(context.LAYOUT_INFLATER_SERVICE);
                View popupView = ((Activity) context).getLayoutInflater().inflate(R.layout.pop, null);
                mpopup = new PopupWindow(
                        popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);


                mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
                mpopup.showAtLocation(popupView, Gravity.BOTTOM, 117, 117);
                reject = 0;
                approve = 0;
                download=0;
                CV=0;
                del=0;


                Button btnOk = (Button) popupView.findViewById(R.id.btnCancel);
                Button Approve = (Button) popupView.findViewById(R.id.save);
                Button viewresume=(Button)popupView.findViewById(R.id.map);
                Button delete=(Button)popupView.findViewById(R.id.downloadbtn);
                Button deactivate = (Button) popupView.findViewById(R.id.deactivate);
                Button downloadbtn = (Button) popupView.findViewById(R.id.delete);

                Approve.setText("Approve");
                deactivate.setText("Reject");
                viewresume.setText("Cover Letter Download");
                viewresume.setVisibility(View.GONE);
                deactivate.setVisibility(View.VISIBLE);
                downloadbtn.setVisibility(View.VISIBLE);
                delete.setText("Delete");
                downloadbtn.setText("Resume Download");

                jobid = getItem(position).Job_id;
                deactivate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            mpopup.dismiss();
                            reject = 1;
                            approve = 0;
                            download=0;
                            CV=0;
                            del=0;
                            Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).startActivityForResult(i, 0);

                        }

                });
                Approve.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            mpopup.dismiss();
                            reject = 0;
                            approve = 1;
                            download=0;
                            CV=0;
                            del=0;
                            Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).startActivityForResult(i, 0);

                        }

                });
                viewresume.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            mpopup.dismiss();
                            reject = 0;
                            approve = 0;
                            download=0;
                            CV=1;
                            del=0;
                            jobid = getItem(position).Job_id;
                            cvl=getItem(position).JobCategory;
                            Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).startActivityForResult(i, 0);

                        }

                });


                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            mpopup.dismiss();
                            reject = 0;
                            approve = 0;
                            download=0;
                            CV=0;
                            del=1;

                            Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).startActivityForResult(i, 0);

                        }

                });

                downloadbtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                            mpopup.dismiss();
                            reject = 0;
                            approve = 0;
                            download=1;
                            del=0;
                            CV=0;
                            resume = getItem(position).value;



                            Intent i = new Intent(context, ViewApplicantiondetailcv.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).startActivityForResult(i, 0);

                        }

                });



                btnOk.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mpopup.dismiss();


                    }
                });


            }


        });

        return rowView;
    }

}
