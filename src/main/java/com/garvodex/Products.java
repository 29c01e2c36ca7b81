/*
 * Shows the signed-in employer's products. On create it checks for an active network. If one is
 * found, a background task calls the server API's "employer_products" function with
 * Settings.userid, parses the JSON reply into Constant records in deptList, and then binds that
 * list to a ListView adapter on the UI thread. With no network it shows a one-button alert and
 * sends no request. The screen also wires the bottom tab bar, relabels it for employers, and picks
 * each target activity from the static login flag Settings.value (1 when logged in) and the role
 * in Settings.group.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvodex.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Products extends Activity {
    /**
     * Holds the product array from the last parse, serialized back to text; onPostExecute compares
     * it with "[]" to detect an empty result. It stays null if the reply could not be parsed as
     * far as the product array.
     */
    public String datavalue;

    // Url
    public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    public static String value;

    /**
     * Set from serialized_extra_info for each product in turn, so after the loop it holds the
     * value of the last product parsed.
     */
    public static String user1;
    public static String Location;
    public static String type;
    public String salary;
    /**
     * Static, and reset to 0 each time the product request starts, in onPreExecute.
     */
    public static int count;
    /**
     * Set to 1 when a logged-out user confirms the login alert opened from the save button.
     */
    public static int count1;
    /**
     * Static and set to 1 every time this screen is created, so other classes can read it
     * afterwards.
     */
    public static int productval;
    List<String> list1;
    List<String> list2;
    List<String> list3;
    List<String> list4;
    List<String> list5;
    List<String> list6;
    List<String> list7;
    ProgressDialog progDialog;
    /**
     * Dialog id passed to dismissDialog by the handler; its default of 0 matches the spinner case
     * in onCreateDialog.
     */
    int typeBar;
    /**
     * Milliseconds ProgressThread sleeps between two progress messages.
     */
    int delay = 40;
    /**
     * Starting value of the countdown; with a 40 ms delay the thread needs 201 ticks, roughly 8
     * seconds, before it sends a total of 0.
     */
    int maxBarValue = 200;
    public Button jobalerttab, savedjobtab, searchtab, settingtab, Home;
    TextView titletext;
    databasehandler sqlite_obj;
    /**
     * Filled by parseJsonString on the background thread; the adapter built in onPostExecute reads
     * it only after doInBackground has returned.
     */
    ArrayList<Constant> deptList = new ArrayList<Constant>();
    ProgressThread progThread;
    /**
     * Loading dialog of the product request, replaced on each run. Where an expression is
     * expected, the name Dialog refers to this field; after new, it still refers to the Dialog
     * type.
     */
    private ProgressDialog Dialog;


    /**
     * Created while the activity is constructed on the main thread, so its messages run on the UI
     * looper and may update progDialog. Each message carries the current countdown. Once the value
     * reaches 0 or below, the spinner is dismissed and the thread is told to stop.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int total = msg.getData().getInt("total");
            progDialog.setProgress(total);
            if (total <= 0) {
                dismissDialog(typeBar);
                // Ends the while loop in ProgressThread.run at its next check of the state.
                progThread.setState(ProgressThread.DONE);
            }
        }
    };

    private void sqlite() {
        sqlite_obj.open();
        for (int i = 0; i < list1.size(); i++) {
            sqlite_obj.insert(list1.get(i).toString(), list2.get(i).toString(),
                    list3.get(i).toString(), list4.get(i).toString());

        }
        sqlite_obj.close();
    }

    private void select_seqlite() {
        sqlite_obj.open();
        Cursor c = sqlite_obj.getAllData();
        if (c.moveToFirst()) {
            do {
                Constant d = new Constant();
                d.jobid = c.getString(0);
                d.Title = c.getString(1);
                d.JobCategory = c.getString(2);
                d.JobDescription = c.getString(3);
                deptList.add(d);
                ResultJobsRowjobseekerappln adapter = new ResultJobsRowjobseekerappln(
                        Products.this, R.id.text2, deptList);
                ListView listv = (ListView) findViewById(R.id.mainListView);
                listv.setAdapter(adapter);
            } while (c.moveToNext());
        }
        sqlite_obj.close();
    }

    /**
     * Builds the screen in three steps: it starts the product request or shows a no-connection
     * alert, relabels the tabs for employers, and then attaches click handlers. The handlers read
     * Settings when clicked, not at this point, so a login made later changes where they lead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.productpage);
        Button search = (Button) findViewById(R.id.search);
        // The hidden search button still gets a click handler further down.
        search.setVisibility(View.INVISIBLE);

        titletext = (TextView) findViewById(R.id.text);
        titletext.setText("My Products");
        productval = 1;

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active; only a null result is
        // treated as offline here.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo != null) {
            // call the backgroun task...
            executeAsyncTask();
        } else {
            final Dialog dialog = new Dialog(Products.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The shared alert layout has an OK and a cancel button; hiding cancel leaves OK as
            // the single button in this alert.
            dialog.setContentView(R.layout.customizedalertbox);

            // set the custom dialog components - text and buttons
            TextView text = (TextView) dialog.findViewById(R.id.sub);
            text.setText("Alert!");
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText("No internet connection");
            Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
            Button no = (Button) dialog.findViewById(R.id.cancelbutton);
            no.setVisibility(View.GONE);
            // if button is clicked, close the custom dialog

            dialogButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Log.v(" ", "Dialog onclick");
                }
            });

            dialog.show();
        }
        // The null check guards only this relabeling. The click handlers below call
        // Settings.group.equals whenever Settings.value is 1, so a logged-in state needs a
        // non-null group.
        if (Settings.group != null && Settings.group.equals("Employer")) {
            TextView tv_job_alerts = (TextView) findViewById(R.id.tv_job_lerts);
            tv_job_alerts.setText("Invoices");
            TextView tv_saved_jobs = (TextView) findViewById(R.id.tv_save_jobs);
            tv_saved_jobs.setText("Applications");

            TextView tv_serch_jobs = (TextView) findViewById(R.id.tv_search_jobs);
            tv_serch_jobs.setText("Products");

            TextView tv_home = (TextView) findViewById(R.id.tv_home);
            tv_home.setText("My Jobs");
            Button jobalerticon = (Button) findViewById(R.id.jobalertsbutton);
            jobalerticon.setBackgroundResource(R.drawable.invoicegreay);
            Button serchjobicon = (Button) findViewById(R.id.searchbutton);
            serchjobicon.setBackgroundResource(R.drawable.product1);
            Button savedjobicon = (Button) findViewById(R.id.savedjobsbutton);
            savedjobicon.setBackgroundResource(R.drawable.applicationgrey);

        }
        // These lookups return the same buttons whose backgrounds may have been changed above for
        // employers.
        searchtab = (Button) findViewById(R.id.searchbutton);
        savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
        jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
        settingtab = (Button) findViewById(R.id.settingsbutton);
        Home = (Button) findViewById(R.id.homebutton);

        // Logged in: employers go to Myjob and job seekers to Latestjobslist, while any other
        // group stays here. Logged out: the button always opens Latestjobslist.
        Home.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {
                        Intent i = new Intent(Products.this, Myjob.class);
                        startActivity(i);
                    } else if (Settings.group.equals("JobSeeker")) {
                        Intent i = new Intent(Products.this, Latestjobslist.class);
                        startActivity(i);
                    }
                } else {
                    Intent i = new Intent(Products.this, Latestjobslist.class);
                    startActivity(i);
                }

            }
        });
        // For employers this tab is labelled Products and restarts this same screen, which fetches
        // the list again. When logged out it does nothing.
        searchtab.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (Settings.value == 1) {

                    if (Settings.group.equals("Employer")) {

                        Intent i = new Intent(Products.this, Products.class);
                        startActivity(i);
                    } else if (Settings.group.equals("JobSeeker")) {
                        Intent i = new Intent(Products.this, Search.class);
                        startActivity(i);
                    }
                }
            }
        });

        // Logged-in employers open ViewApplicants and every other logged-in group reopens this
        // screen. Logged-out users get a login alert whose OK button opens Settings.
        savedjobtab.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {

                        Intent i = new Intent(Products.this, ViewApplicants.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Products.this, Products.class);
                        startActivity(i);
                    }
                } else {
                    final Dialog dialog = new Dialog(Products.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Alert!");
                    TextView message = (TextView) dialog
                            .findViewById(R.id.message);
                    message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog
                            .findViewById(R.id.okbutton);
                    Button no = (Button) dialog
                            .findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Products.this,
                                    Settings.class);
                            startActivity(it);

                        }
                    });

                    dialog.show();

                }
            }
        });

        // Employers open InvoiceActivity, which matches the Invoices label set above, and other
        // logged-in groups open JobseekerResume. Logged-out users get the same login alert as on
        // the saved-jobs tab.
        jobalerttab.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {

                        Intent i = new Intent(Products.this, InvoiceActivity.class);
                        startActivity(i);

                    } else {

                        Intent i = new Intent(Products.this, JobseekerResume.class);
                        startActivity(i);

                    }
                } else {
                    final Dialog dialog = new Dialog(Products.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Alert!");
                    TextView message = (TextView) dialog
                            .findViewById(R.id.message);
                    message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog
                            .findViewById(R.id.okbutton);
                    Button no = (Button) dialog
                            .findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Products.this,
                                    Settings.class);
                            startActivity(it);

                        }
                    });

                    dialog.show();
                }

            }
        });
        // Settings.value 0 leads to Settings and 1 leads to SettingLogin; any other value does
        // nothing.
        settingtab.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (Settings.value == 0) {
                    Intent i = new Intent(Products.this, Settings.class);
                    startActivity(i);
                }
                if (Settings.value == 1) {
                    Intent i = new Intent(Products.this, SettingLogin.class);
                    startActivity(i);
                }

            }
        });

        search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Products.this, SettingLogin.class);
                startActivity(i);

            }
        });

        Button save = (Button) findViewById(R.id.jsave);
        // The three checks are separate ifs, but they cannot all match at once because each needs
        // a different value or group. A logged-in user of another group, or a Settings.value other
        // than 0 or 1, gets no response.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("jobalert");

                if (Settings.value == 1 && Settings.group.equals("JobSeeker")) {

                    Intent i1 = new Intent(Products.this, SaveJobAlert.class);
                    startActivity(i1);

                }
                if (Settings.value == 1 && Settings.group.equals("Employer")) {
                    final Dialog dialog = new Dialog(Products.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Alert!");
                    TextView message = (TextView) dialog
                            .findViewById(R.id.message);
                    message.setText("This option is not available for Employer login");
                    Button dialogButton = (Button) dialog
                            .findViewById(R.id.okbutton);
                    Button no = (Button) dialog
                            .findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog

                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");

                        }
                    });

                    dialog.show();

                }
                if (Settings.value == 0) {

                    final Dialog dialog = new Dialog(Products.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Alert!");
                    TextView message = (TextView) dialog
                            .findViewById(R.id.message);
                    message.setText("You Need to login");
                    Button dialogButton = (Button) dialog
                            .findViewById(R.id.okbutton);
                    Button no = (Button) dialog
                            .findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog

                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            // Unlike the other login alerts, this one also sets SettingLogin.vall
                            // to 0 and count1 to 1 before it opens Settings.
                            SettingLogin.vall = 0;
                            count1 = 1;

                            Intent it = new Intent(Products.this, Settings.class);
                            startActivity(it);
                        }
                    });
                    dialog.show();

                }

            }
        });

    }

    /**
     * Builds the request parameters: "function" selects the server call and "params[empid]"
     * carries Settings.userid. Hashtable rejects null values, so Settings.userid must be set
     * before this runs or put throws NullPointerException.
     */
    private void executeAsyncTask() {
        Hashtable<String, String> ht = new Hashtable<String, String>();
        GetDeptAyncTask async = new GetDeptAyncTask();
        // Add parameters to Hashtable and then pass it to executeAsync hashtable
        ht.put("function", "employer_products");
        ht.put("params[empid]", Settings.userid);

        // Java cannot create an array of a generic type, so a raw Hashtable array wraps the single
        // table; doInBackground reads only params[0].
        Hashtable<String, String>[] ht_array = new Hashtable[]{ht};
        async.execute(ht_array);
    }

    /**
     * The framework calls this for dialog ids requested through showDialog. Id 0 builds the
     * spinner and starts a fresh ProgressThread that feeds the handler, so each creation begins a
     * new countdown from maxBarValue. Other ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0: // Normal
                progDialog = new ProgressDialog(this);
                progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progDialog.setMessage("Loading...Please Wait");
                progThread = new ProgressThread(handler);
                progThread.start();
                return progDialog;

            default:
                return null;
        }
    }

    private void DisplayContact(Cursor c) {

    }

    /**
     * Overriding without calling super is what stops the default behaviour of finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // Don't allow back to leave this screen.
        return;
    }

    /**
     * Background countdown that posts one message per tick to the UI-thread handler. It never
     * changes views itself, because views must be changed on the UI thread.
     */
    private class ProgressThread extends Thread {

        // Class constants defining state of the thread
        final static int DONE = 0;
        final static int RUNNING = 1;
        Handler mHandler;
        // State of the thread
        int mState;
        // Current countdown value sent to the handler
        int total;

        // Constructor with an argument that specifies Handler on main thread
        // to which messages will be sent by this thread.

        ProgressThread(Handler h) {
            mHandler = h;
        }

        // Counts total down from maxBarValue and sends each value to the
        // Handler on the main UI thread, which updates the progress dialog.
        public void run() {
            // The state is set here rather than in the constructor, so a setState(DONE) made
            // before start() is overwritten and the loop still runs.
            mState = RUNNING;
            total = maxBarValue;
            // Example: total 200 is sent after the first 40 ms sleep and 199 after the next. A
            // total of 0 is sent on the 201st tick, about 8 s after start. The loop then keeps
            // running until it sees the DONE set by the handler.
            while (mState == RUNNING) {
                // An interrupted sleep is only logged; the loop keeps running
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    Log.e("ERROR","Thread was Interrupted");
                }
                //Send the message to the Handler,specifying amount completed
                //based on the current index total that is being changed
                Message msg = mHandler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("total", total);
                msg.setData(b);
                mHandler.sendMessage(msg);

                total--;
            }
        }

        public void setState(int state) {
            mState = state;
        }
    }

    /**
     * Runs the HTTP call and the JSON parsing off the UI thread in doInBackground and returns a
     * status string. onPreExecute and onPostExecute run on the UI thread and handle the loading
     * dialog and the list view.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {
        @Override
        protected String doInBackground(
                Hashtable<String, String>... params) {

            String json;
            String s;
            Hashtable<String, String> ht = params[0];
            // Call the getJSONResponseFromURL method from HelperHttp class and
            // store it in json string
            json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
            // A null reply is reported as "Invalid Company Id". Any non-null reply returns
            // SUCCESS, because parse errors are caught inside parseJsonString and do not change
            // the result.
            if (json != null) {
                parseJsonString(deptList, json);
                s = "SUCCESS";
            } else {
                s = "Invalid Company Id";
            }
            return s;
        }

        /**
         * Expects function_result.product to be an array of product objects. Each object's fields
         * are copied into a new Constant, which is appended to deptList. Because the catch wraps
         * the whole loop, a JSONException at one product stops the loop, and the products already
         * added stay in the list.
         */
        protected void parseJsonString(ArrayList<Constant> deptList, String json) {
            try {
                JSONObject jsonResponse;
                jsonResponse = new JSONObject(json);

                JSONArray data = jsonResponse
                        .getJSONObject("function_result").getJSONArray(
                                "product");
                // Saved before the loop, so the empty check in onPostExecute works even when the
                // array has no elements.
                datavalue = data.toString();
                System.out.println("data" + datavalue);
                list1 = new ArrayList<String>();
                list2 = new ArrayList<String>();
                list3 = new ArrayList<String>();
                list4 = new ArrayList<String>();

                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);

                    Constant d = new Constant();
                    d.Title = obj.getString("name");
                    // Only the first ten characters of creation_date are kept; a shorter value is
                    // kept whole.
                    d.activation_date = obj.getString("creation_date");
                    d.activation_date = d.activation_date.substring(0,
                            Math.min(10, d.activation_date.length()));
                    d.jobid = obj.getString("invoice_id");
                    d.status = obj.getString("status");
                    // These optString fields fall back to an empty string when absent (the posting
                    // count to "0", none used). The getString fields are required, and a missing one
                    // throws JSONException and ends the loop.
                    d.value = obj.optString("number_of_postings", "0");
                    d.Salary = obj.optString("price");
                    d.SalaryType = obj.optString("expired_date");
                    // serialized_extra_info holds a JSON object stored as a string, so it is
                    // parsed a second time just below.
                    d.user = obj.getString("serialized_extra_info");
                    System.out.println("contact" + d.user);
                    System.out.println("JobCategory" + d.EmploymentType);

                    System.out.println("JobCategory1" + d.JobCategory);
                    user1 = d.user;
                    JSONObject obj1 = new JSONObject(user1);

                    // number_of_listings from that nested object is stored in d.Email. Like
                    // number_of_postings, it must be integer text for parseInt.
                    d.Email = obj1.getString("number_of_listings");

                    int avail = Integer.parseInt(d.value);
                    int listing = Integer.parseInt(d.Email);
                    // Remaining listings: with number_of_listings 10 and number_of_postings 3,
                    // Job_id becomes "7". When the posting count is absent it falls back to "0",
                    // which gives 10.
                    int availabilty = listing - avail;
                    d.Job_id = String.valueOf(availabilty);
                    System.out.println("ss" + d.Email);
                    deptList.add(d);
                    System.out.println("id" + d.id);
                    System.out.println("sid" + d.JobCategory);
                    System.out.println("zip" + d.JobDescription);
                    System.out.println("con" + d.activation_date);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {

            // A new dialog is created for each execution and stored in the field. onPostExecute
            // dismisses it whatever the result.
            Dialog = new ProgressDialog(Products.this);
            count = 0;
            Dialog.setMessage(" Loading...");
            Dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {

            // update the UI
            if (result == "SUCCESS") {

                // Reached only for SUCCESS; the == test matches because doInBackground returns the
                // same interned string literal. The adapter uses deptList, so the rows are exactly
                // the products parsed in doInBackground.
                ResultJobsRowprdoucts adapter = new ResultJobsRowprdoucts(
                        Products.this, R.id.text2, deptList);
                ListView listv = (ListView) findViewById(R.id.mainListView);
                listv.setAdapter(adapter);
                // An empty product array still gets an adapter, which leaves the list blank, and
                // then shows this one-button notice. If parsing failed before the array was read,
                // datavalue is still null and no notice appears.
                if ("[]".equals(datavalue)) {
                    final Dialog dialog = new Dialog(Products.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);

                    // set the custom dialog components - text and buttons
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Result");
                    TextView message = (TextView) dialog
                            .findViewById(R.id.message);
                    message.setText("You do not have any products");
                    Button dialogButton = (Button) dialog
                            .findViewById(R.id.okbutton);
                    Button no = (Button) dialog
                            .findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog

                    dialogButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");

                        }
                    });

                    dialog.show();

                }

            }
            // Runs for both results, so the loading dialog closes even when the reply was null and
            // no adapter was set.
            Dialog.dismiss();
        }
    }

}
