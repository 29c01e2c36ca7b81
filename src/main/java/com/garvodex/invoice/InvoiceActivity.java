/*
 * Shows the logged-in user's invoices in a list and gives a bottom tab bar for moving to the app's
 * other screens. onCreate first warns if there is no network, then sends an invoice request for
 * Settings.userid through RetrofitClient, and sets up the tabs while the request is still in
 * flight. The response callback either toasts "Error", shows a "no invoices" dialog, or fills the
 * ListView through InvoiceAdapter. Tapping a row calls back into onInvoiceClicked, which opens the
 * detail screen. Every tab decides its target at tap time from the shared static Settings.value
 * and Settings.group.
 */
package com.garvodex.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.Latestjobslist;
import com.garvodex.Myjob;
import com.garvodex.Products;
import com.garvodex.R;
import com.garvodex.ResultJobsRowprdoucts;
import com.garvodex.SavedJobs;
import com.garvodex.Search;
import com.garvodex.SettingLogin;
import com.garvodex.Settings;
import com.garvodex.ViewApplicants;
import com.garvodex.invoice.adapters.InvoiceAdapter;
import com.garvodex.invoice.model.Invoice;
import com.garvodex.invoice.model.ResponseInvoice;
import com.garvodex.invoice.network.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the adapter's row-click listener, so InvoiceAdapter can report the tapped invoice
 * id back to this screen.
 */
public class InvoiceActivity extends Activity implements InvoiceAdapter.OnInvoiceClickListener {

    private static final String TAG = "InvoiceActivity";

    /**
     * Only gets an adapter once a non-empty invoice list has arrived; until then the list stays
     * empty.
     */
    private ListView listView;
    private InvoiceAdapter invoiceAdapter;
    private Button searchtab;
    private Button savedjobtab;
    private Button jobalerttab;
    private Button settingtab;
    private Button Home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invoice);

        // getActiveNetworkInfo returns null when no network is connected, and only that null case
        // counts as offline here.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Offline only shows a dialog; the request below is still sent, and its failure shows
        // the toast "Error".
        if (netInfo == null) {
            final Dialog dialog = new Dialog(InvoiceActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customizedalertbox);
            TextView text = (TextView) dialog.findViewById(R.id.sub);
            text.setText("Alert!");
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText("No internet connection");
            Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
            Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
            cancelbutton.setVisibility(View.GONE);
            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    Log.v(" ", "Dialog onclick");
                }
            });

            dialog.show();

        }
        // Resets static values shared with ResultJobsRowprdoucts and Products before the invoice
        // list is loaded.
        ResultJobsRowprdoucts.pdt = 0;
        listView = (ListView) findViewById(R.id.lv_invoices);
        Products.productval = 0;
        RetrofitClient client = new RetrofitClient();
        // The request is keyed only by the static Settings.userid, so that value must already be
        // set by an earlier screen.
        Call<ResponseInvoice> invoices = client.getService().getInvoices(
                Settings.userid);
        // enqueue runs the call in the background and returns at once, so the tab setup below runs
        // before either callback; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why they can touch views directly.
        invoices.enqueue(new Callback<ResponseInvoice>() {
            @Override
            public void onResponse(Call<ResponseInvoice> call, Response<ResponseInvoice> response) {
                // A reply without a body, a function result or an outer invoice list entry ([[]]
                // when the employer has none) is an error as well.
                if (!response.isSuccessful() || response.body() == null || response.body().getFunctionResult() == null
                        || response.body().getFunctionResult().getInvoice() == null
                        || response.body().getFunctionResult().getInvoice().isEmpty()) {
                    Toast.makeText(InvoiceActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getInvoice() is a list of lists, and only its first inner list is read; any
                // further entries are ignored.
                Log.d(TAG, "onResponse: " + response.body().getFunctionResult().getInvoice().get(0).toString());
                String val = response.body().getFunctionResult().getInvoice().get(0).toString();
                Log.d(TAG, "test::"+val);
                // The test compares the inner list's printed form rather than calling isEmpty(),
                // and a Java list with no elements prints as "[]". For example, a body whose
                // invoice field is [[]] gives val "[]", which shows the dialog below instead of an
                // empty list.
                if(val.equals("[]")){

                    final Dialog dialog = new Dialog(InvoiceActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Result");
                    TextView message = (TextView) dialog.findViewById(R.id.message);
                    message.setText("You do not have any Invoices");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button cancelbutton = (Button) dialog.findViewById(R.id.cancelbutton);
                    cancelbutton.setVisibility(View.GONE);

                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                        }
                    });

                    dialog.show();
                }

                else
                {List<Invoice> invoiceList = response.body().getFunctionResult().getInvoice().get(0);

                    // Each row is inflated from row_invoice, and this activity is passed as the
                    // context that also serves as the click listener.
                    invoiceAdapter = new InvoiceAdapter(InvoiceActivity.this, R.layout.row_invoice, invoiceList);

                    listView.setAdapter(invoiceAdapter);

                    // Static state on InvoiceAdapter: when invoicelist is 1, the list scrolls to
                    // the position held in InvoiceAdapter.invoice, so a returning user lands on
                    // the same row.
                    if (InvoiceAdapter.invoicelist == 1) {
                        listView.setSelection(InvoiceAdapter.invoice);
                        listView.setFocusable(true);

                    }

                }


            }

            @Override
            public void onFailure(Call<ResponseInvoice> call, Throwable t) {
                // Covers transport failures such as no network or a body that cannot be parsed;
                // HTTP error codes arrive in onResponse instead.
                Log.d(TAG, "onFailure: "+ t);
                Toast.makeText(InvoiceActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });

        searchtab=(Button)findViewById(R.id.searchbutton);
        savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
        jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
        settingtab=(Button)findViewById(R.id.settingsbutton);
        Home=(Button)findViewById(R.id.homebutton);
        // The null check comes first because equals is called on Settings.group; for an Employer
        // the four tab captions and two tab icons are swapped for the employer versions.
        if(Settings.group!=null) {
            if (Settings.group.equals("Employer")) {
                TextView jobalert = (TextView) findViewById(R.id.tv_job_lerts);
                jobalert.setText("Invoices");
                TextView alltab = (TextView) findViewById(R.id.tv_save_jobs);
                alltab.setText("Applications");
                TextView searchs = (TextView) findViewById(R.id.tv_search_jobs);
                searchs.setText("Products");
                TextView home = (TextView) findViewById(R.id.tv_home);
                home.setText("My Jobs");
                settingtab.setBackground(getResources().getDrawable(R.drawable.settingsgrey));
                searchtab.setBackground(getResources().getDrawable(R.drawable.productgrey));
            }
        }
        // The two-argument getDrawable with a Theme exists only from API 21, so older devices use
        // the one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The invoice tab always gets the invoice2 icon, marking it as the current screen
            // whatever the user group.
            jobalerttab.setBackground(getResources().getDrawable(R.drawable.invoice2, null));
        } else {
            jobalerttab.setBackground(getResources().getDrawable(R.drawable.invoice2));
        }

        setClickListeners();
    }

    /**
     * The id is passed on as the "invoice_id" extra, and InvoiceDetailsActivity must read it under
     * that same key.
     */
    @Override
    public void onInvoiceClicked(String id) {
        Intent intent = new Intent(this, InvoiceDetailsActivity.class);
        intent.putExtra("invoice_id", id);
        startActivity(intent);
        Log.d(TAG, "onInvoiceClicked: " + id);
    }

    /**
     * Each listener reads Settings.value and Settings.group at tap time, not when it is set up, so
     * a login on another screen takes effect without rebuilding these listeners.
     */
    private void setClickListeners() {
        searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launch another screen
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {
                        Intent i = new Intent(InvoiceActivity.this, Products.class);
                        startActivity(i);
                    } else if (Settings.group.equals("JobSeeker")) {
                        Intent i = new Intent(InvoiceActivity.this, Search.class);
                        startActivity(i);

                    }
                }
            }
        });


        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launch another screen
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {
                        Intent i = new Intent(InvoiceActivity.this, Myjob.class);
                        startActivity(i);

                    } else if (Settings.group.equals("JobSeeker")) {
                        Intent i = new Intent(InvoiceActivity.this, Latestjobslist.class);
                        startActivity(i);

                    }
                } else {
                    Intent i = new Intent(InvoiceActivity.this, Latestjobslist.class);
                    startActivity(i);
                }
            }
        });
        savedjobtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launch another screen
                if (Settings.value == 1) {
                    // Here any group other than Employer, not just JobSeeker, goes to SavedJobs.
                    if (Settings.group.equals("Employer")) {
                        Intent i = new Intent(InvoiceActivity.this, ViewApplicants.class);
                        startActivity(i);
                    } else {

                        Intent i = new Intent(InvoiceActivity.this, SavedJobs.class);
                        startActivity(i);


                    }
                } else {
                    // Reached whenever Settings.value is not 1; the dialog's OK button both closes
                    // it and opens the Settings screen.
                    final Dialog dialog = new Dialog(InvoiceActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Error");
                    TextView message = (TextView) dialog.findViewById(R.id.message);
                    message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(InvoiceActivity.this, Settings.class);
                            startActivity(it);
                        }
                    });

                    dialog.show();
                }




            }
        });
        jobalerttab.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View arg0) {
                // A Settings.value of 1 falls through with nothing to do, so only the other case
                // shows the login dialog.
                if (Settings.value == 1) {
                } else {
                    final Dialog dialog = new Dialog(InvoiceActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView text = (TextView) dialog.findViewById(R.id.sub);
                    text.setText("Error");
                    TextView message = (TextView) dialog.findViewById(R.id.message);
                    message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {




                            // The dialog is cancelled before the new screen starts, so it does not
                            // stay attached to this activity behind Settings.
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(InvoiceActivity.this, Settings.class);
                            startActivity(it);
                        }
                    });

                    dialog.show();
                }
            }
        });
        settingtab.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View arg0) {
                // Launch another screen
                if (Settings.value == 0) {
                    Intent i = new Intent(InvoiceActivity.this, Settings.class);

                    startActivity(i);
                }
                if (Settings.value == 1) {
                    Intent i = new Intent(InvoiceActivity.this, SettingLogin.class);
                    startActivity(i);
                }

            }
        });


    }
}
