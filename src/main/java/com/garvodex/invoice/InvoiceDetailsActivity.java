/*
 * Shows one invoice fetched from a remote service, with a back button and a bottom tab bar.
 * onCreate binds the views and wires the back button, then calls initViews to relabel and wire the
 * tabs. It then reads the invoice id from the intent extras and enqueues an asynchronous Retrofit
 * request keyed by the static Settings.userid. When the reply's result text contains "success",
 * the header and totals come from the first invoice detail, and the contract entries of every
 * detail are flattened into one list shown through JobAdvertAdapter. Navigation targets depend on
 * static flags in Settings, Products and ResultJobsRowprdoucts, read either at setup or at click
 * time.
 */
package com.garvodex.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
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
import com.garvodex.invoice.invoicedetailsmodel.ContractList;
import com.garvodex.invoice.invoicedetailsmodel.InvoiceDetail;
import com.garvodex.invoice.invoicedetailsmodel.InvoiceDetailsResult;
import com.garvodex.invoice.network.RetrofitClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceDetailsActivity extends Activity {

    private static final String TAG="InvoiceDetailsActivity";
    /**
     * These views are bound in onCreate before the request is enqueued, because the response
     * callback writes into them.
     */
    private TextView tvDate, tvInvoiceNum, tvInvoiceStatus, tvSubTotal, tvGST, tvTotal,tvdesc,tvdescAmmount,tvGSTnum;
    private ListView listView;
    private Button btBack;
    private Button searchtab, savedjobtab, jobalerttab, settingtab, Home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since Android rejects window features requested
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invoice_details);

        tvDate=findViewById(R.id.tv_date);
        tvGSTnum=findViewById(R.id.tv_gst_num);
        tvInvoiceNum=findViewById(R.id.tv_invoice_num);
        tvInvoiceStatus=findViewById(R.id.tv_invoice_status);
        tvdesc=(TextView)findViewById(R.id.tv_desc);
        tvdescAmmount=(TextView)findViewById(R.id.tv_desc_amount);
        tvSubTotal=findViewById(R.id.tv_sub_total_desc);
        tvGST=(findViewById(R.id.tv_gst_desc));
        tvTotal=findViewById(R.id.tv_total_desc);
        listView=(ListView)findViewById(R.id.lv_invoice_details);
        // Stops the list itself from taking focus.
        listView.setFocusable(false);
        btBack=findViewById(R.id.bt_back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back target is read from a static flag at click time: a value of 1 returns
                // to the product screen, and anything else goes to the invoice list. A new
                // activity is started either way, and this one is not finished.
                if (Products.productval==1)
                {
                    Intent i=new Intent(InvoiceDetailsActivity.this,Products.class);
                    startActivity(i);
                }
                else {
                    Intent i=new Intent(InvoiceDetailsActivity.this,InvoiceActivity.class);
                    startActivity(i);
                }
            }
        });

        // This runs after setContentView because it looks up the tab buttons in the inflated
        // layout.
        initViews();

        //api call to get invoice details

        RetrofitClient client=new RetrofitClient();
        // Defaults to an empty string, so the request is still sent with an empty id when there
        // are no extras or no "invoice_id" key.
        String invoice_id="";
        if (getIntent().getExtras()!=null){

            invoice_id=getIntent().getExtras().getString("invoice_id","");
        }

            // The user id is read from static state when the screen is created, not when the
            // response arrives.
            String userid = Settings.userid;
        Log.d(TAG, "onCreate: "+userid);
            Call<InvoiceDetailsResult> call = client.getService().getInvoiceDetails("view_invoice", userid, invoice_id);
           // This builds a second Call only to log its string form. Only the first Call is
           // enqueued.
           Log.d(TAG,"onResponsetest: "+client.getService().getInvoiceDetails("view_invoice", userid, invoice_id).toString());
            // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on
            // the main thread, which lets the callbacks touch views directly.
            call.enqueue(new Callback<InvoiceDetailsResult>() {


                @Override
                public void onResponse(Call<InvoiceDetailsResult> call, Response<InvoiceDetailsResult> response) {
                    if (response != null && response.body() != null) {
                        Log.d(TAG, "onResponse: "+response.body().getResult());
                    }

                    // isSuccessful means an HTTP 2xx status; any other status shows the error
                    // toast. A 2xx reply whose result lacks "success" updates nothing and shows no
                    // toast.
                    if (response != null && response.isSuccessful()) {

                        InvoiceDetailsResult detailsResult = response.body();
                        // This is a substring test, so any result text containing "success"
                        // passes, not only an exact match.
                        if (detailsResult != null && detailsResult.getResult().contains("success")) {

                            // Header fields (date, number, status, totals, product name) come from
                            // the first detail only. An empty detail list throws here.
                            InvoiceDetail invoiceDetail = detailsResult.getFunctionResult().getInvoice().getInvoiceDetails().get(0);

                            String date = invoiceDetail.getDate();
                            // Keeps the text before the first space, so "A B" becomes "A". A value
                            // with no space is kept whole.
                            date=date.split(" ")[0];
                            String invoiceNum = invoiceDetail.getInvoiceNumber();
                            String invoiceStatus = invoiceDetail.getStatus();
                            String subTotal = invoiceDetail.getSubTotal();
                            String total = invoiceDetail.getTotal();
                            String pname=invoiceDetail.getProductName();

                            System.out.println("Total:"+total+ "subtotal+subtotaldes"+pname);
                            tvDate.setText(date);
                            tvGSTnum.setText("16594");
                            tvInvoiceNum.setText(invoiceNum);
                            tvInvoiceStatus.setText(invoiceStatus);
                            // Collects each product name followed by a newline. The text is only
                            // written to the log.
                            StringBuilder jobdescription=new StringBuilder("");
                            StringBuilder product_Price_Info=new StringBuilder("");
                            List<InvoiceDetail> lst = detailsResult.getFunctionResult().getInvoice().getInvoiceDetails();
                            String products_price_info="";
                            // Walks every detail. On each pass the tax text is taken from the
                            // first detail, invoiceDetail, not from c. products_price_info ends up
                            // holding the last detail's value.
                            for (InvoiceDetail c : lst) {

                                String productName=c.getProductName();
                                String productPrice=c.getSubTotal();
                                jobdescription.append(productName + "\n");

                                String GST = invoiceDetail.getGSTTaxInfo();
                                // Keeps the text after the last colon and then drops its last
                                // three characters, so "x:y:1234" gives "1". A last segment
                                // shorter than three characters makes substring throw
                                // StringIndexOutOfBoundsException.
                                String[] temp = GST.split(":");
                                GST = (temp[temp.length-1]);
                                GST=GST.substring(0,GST.length()-3);
                                System.out.println("GST" + GST);
                                products_price_info=c.getProductPriceInfo();
                            }
                            // indexOf returns -1 when the word is absent, and also for the empty
                            // starting value. Both positions are only printed.
                            int amount_1=products_price_info.indexOf("amount");
                            int custom_item_1=products_price_info.indexOf("custom_item");
                            System.out.println("int"+amount_1+","+custom_item_1);
                            Log.d(TAG, "onResponse3: "+jobdescription);

                            // The description and the amounts shown come from the first detail
                            // only, even when the list holds several products.
                            tvdesc.setText(pname);
                            tvdescAmmount.setText("PGK"+subTotal);
                            tvTotal.setText("PGK "+total);
                            // The tax shown is derived as total minus subtotal: a total of "110"
                            // and a subtotal of "100" give 10.0. A non-numeric string throws
                            // NumberFormatException, and null throws NullPointerException.
                            double gst = Double.parseDouble(total)- Double.parseDouble(subTotal);
                            String gst_str = String.valueOf(gst);

                            // The "##.##" pattern shows at most two decimals, drops trailing zeros
                            // and rounds half-even, so 10.0 shows as "10" and 10.5 as "10.5".
                            tvGST.setText("PGK " + new DecimalFormat("##.##").format(gst));
                            tvSubTotal.setText("PGK "+subTotal);

                            // Flattened in response order: all contracts of the first detail, then
                            // those of the next, and so on.
                            List<ContractList> contractLists = new ArrayList<>();
                            Log.d(TAG, "count::" + contractLists.size());

                            for (InvoiceDetail invoice : detailsResult.getFunctionResult().getInvoice().getInvoiceDetails()) {
                                Log.d(TAG, "Contr::" + invoiceDetail.getContractList());
                                // Each detail's contract list must be non-null, or the enhanced
                                // for loop throws NullPointerException.
                                for (ContractList contractList : invoice.getContractList()) {
                                    contractLists.add(contractList);
                                }
                            }

                            // The adapter keeps this same list instance for both its own lookups
                            // and ArrayAdapter's count.
                            JobAdvertAdapter jobAdvertAdapter = new JobAdvertAdapter(InvoiceDetailsActivity.this, R.layout.row_invoice_details_adverts, contractLists);
                            listView.setAdapter(jobAdvertAdapter);
                            Log.d(TAG, "onResponse1: " + contractLists.size());

                        }
                    } else {
                        Toast.makeText(InvoiceDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }
               
                @Override
                public void onFailure(Call<InvoiceDetailsResult> call, Throwable t) {
                    Log.d(TAG, "onFailure: "+t.getMessage());
                    Toast.makeText(InvoiceDetailsActivity.this,"Error",Toast.LENGTH_SHORT).show();
                }
            });
        }


    /**
     * Renders each contract as a numbered row with its job description and job id. As an inner
     * class, it holds a reference to the activity.
     */
    class JobAdvertAdapter extends ArrayAdapter<ContractList> {

        private List<ContractList> contractList;
        private final int resource;


        /**
         * objects is stored here and also handed to ArrayAdapter, so getView and getCount read the
         * same list.
         */
        public JobAdvertAdapter(Context context, int resource,  List<ContractList> objects) {
            super(context, resource, objects);
            this.contractList=objects;
            this.resource=resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Builds a fresh row from resource on each call and attaches it to the parent only
            // through the returned view.
            LayoutInflater inflater=LayoutInflater.from(getContext());
            View view=inflater.inflate(resource,parent,false);

            TextView tvAdvertNum=view.findViewById(R.id.tv_advert_num);
            TextView tvJobName=view.findViewById(R.id.tv_job_name);
            TextView tvJobID=view.findViewById(R.id.tv_job_id);

            ContractList contract=contractList.get(position);
            // Numbering is one-based, so position 0 shows "1." and position 4 shows "5.".
            tvAdvertNum.setText(position+1+".");
            tvJobName.setText(contract.getJobdescription());
            tvJobID.setText(contract.getJobid());

            return view;
        }
    }
    /**
     * Relabels and recolours the tab bar for employers and then wires a click handler on each of
     * the five tabs. It must run after setContentView, since every lookup here targets the
     * inflated layout.
     */
    private void initViews() {
        searchtab =  findViewById(R.id.searchbutton);
        savedjobtab = findViewById(R.id.savedjobsbutton);
        jobalerttab =  findViewById(R.id.jobalertsbutton);
        settingtab =  findViewById(R.id.settingsbutton);
        Home = findViewById(R.id.homebutton);

        // This null check guards only the relabelling. The click handlers below call
        // Settings.group.equals without it whenever Settings.value is 1.
        if (Settings.group!=null)
        {
            if (Settings.group.equals("Employer"))
            {
                TextView tvJobAlert=findViewById(R.id.tv_job_lerts);
                tvJobAlert.setText("Invoices");
                TextView tvSavedJobs=findViewById(R.id.tv_save_jobs);
                tvSavedJobs.setText("Applications");
                TextView tvSearchJob=findViewById(R.id.tv_search_jobs);
                tvSearchJob.setText("Products");
                TextView tvHome=findViewById(R.id.tv_home);
                tvHome.setText("My Jobs");




                // For employers, the settings tab always gets the grey background.
                settingtab.setBackground(getResources().getDrawable(R.drawable.settingsgrey));
                // A static flag picks the highlighted tab: 1 shows the product tab as active and
                // the invoice tab grey, and any other value does the reverse.
                if (ResultJobsRowprdoucts.pdt==1)
                {
                    searchtab.setBackground(getResources().getDrawable(R.drawable.product1));
                    jobalerttab.setBackground(getResources().getDrawable(R.drawable.invoicegreay));
                }
                else
                {
                    searchtab.setBackground(getResources().getDrawable(R.drawable.productgrey));
                    jobalerttab.setBackground(getResources().getDrawable(R.drawable.invoice2));
                }
            }


        }
        // The search tab acts only when Settings.value is 1, opening Products for "Employer" and
        // Search for "JobSeeker". When logged out, or for any other group, a tap does nothing.
        searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {
                            Intent i = new Intent(InvoiceDetailsActivity.this, Products.class);
                            startActivity(i);
                    }
                    else if(Settings.group.equals("JobSeeker")) {
                        Intent i = new Intent(InvoiceDetailsActivity.this, Search.class);
                        startActivity(i);
                    }

                }

            }
        });

        // A logged-in employer goes to Myjob and a job seeker to Latestjobslist. Any value other
        // than 1 also opens Latestjobslist, while a logged-in user with another group gets
        // nothing.
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Settings.value == 1) {
                    if (Settings.group.equals("Employer")) {
                            Intent i = new Intent(InvoiceDetailsActivity.this, Myjob.class);
                            startActivity(i);
                    }
                    else if(Settings.group.equals("JobSeeker")){
                        Intent i=new Intent(InvoiceDetailsActivity.this,Latestjobslist.class);
                        startActivity(i);
                    }
                }
                else {
                    Intent i=new Intent(InvoiceDetailsActivity.this,Latestjobslist.class);
                    startActivity(i);
                }



            }
        });
        savedjobtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, any group other than "Employer" opens SavedJobs. Otherwise a
                // login prompt is shown.
                if (Settings.value == 1)
                {
                    if (Settings.group.equals("Employer"))
                    {
                        Intent i=new Intent(InvoiceDetailsActivity.this, ViewApplicants.class);
                        startActivity(i);

                    }
                    else
                    {
                        Intent i=new Intent(InvoiceDetailsActivity.this, SavedJobs.class);
                        startActivity(i);
                    }

                }
                else {
                    // Builds the login prompt from the custom alert layout. Its OK button closes
                    // the dialog and opens Settings.
                    final Dialog dialog = new Dialog(InvoiceDetailsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView tvSub = (TextView) dialog.findViewById(R.id.sub);
                    tvSub.setText("Error");
                    TextView etMessage = (TextView) dialog.findViewById(R.id.message);
                    etMessage.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    // close the dialog and open the login settings
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(InvoiceDetailsActivity.this, Settings.class);
                            startActivity(it);
                        }
                    });

                    dialog.show();
                }
            }
        });
        jobalerttab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, this tab opens the invoice list for every group. Otherwise it
                // shows the same login prompt as the saved-jobs tab.
                if (Settings.value == 1)
                {
                    Intent i = new Intent(InvoiceDetailsActivity.this,InvoiceActivity.class);
                    startActivity(i);
                }
                else {
                    final Dialog dialog = new Dialog(InvoiceDetailsActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView tvSub = (TextView) dialog.findViewById(R.id.sub);
                    tvSub.setText("Error");
                    TextView etMessage = (TextView) dialog.findViewById(R.id.message);
                    etMessage.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    // close the dialog and open the login settings
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(InvoiceDetailsActivity.this, Settings.class);
                            startActivity(it);
                        }
                    });

                    dialog.show();
                }
            }
        });
        settingtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are two separate checks, so 0 opens Settings, 1 opens SettingLogin, and
                // any other value starts nothing.
                if (Settings.value == 0)
                {
                    Intent i = new Intent(InvoiceDetailsActivity.this, Settings.class);
                    startActivity(i);

                }
                if (Settings.value ==1){
                    Intent i=new Intent(InvoiceDetailsActivity.this,SettingLogin.class);
                    startActivity(i);
                }
            }
        });
    }
}
