/*
 * onCreate sets pro, clears catselect, restores the name and mobile fields from the profile
 * preferences and fills the category and province labels from the pickers' static fields. The
 * password field is not stored, so it starts empty whenever onCreate runs. Edit gathers the filled
 * fields into one jobseek_editprofile table for GetDeptAyncTaskEdit. Its onPostExecute reports the
 * outcome and, after a success, OK leads to Search.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The job seeker's profile editor, opened by SettingLogin's View Profile. The Category and Province
 * pickers start it again after a pick, and it reads the pick from their static fields. The typed
 * fields are kept in the "profile" preferences so that they survive those trips. Edit sends
 * jobseek_editprofile with the fields that are filled in.
 */
public class Jobseekprofile extends Activity {

    /** 1 while the profile is being edited; the pickers then return here. Search resets it. */
    public static int pro;
    /** 1 only while Category was opened from here, so that its Done returns here. */
    public static int catselect;
    public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    /**
     * autoSave stores the first name, last name and mobile fields; the password field is not
     * stored.
     */
    EditText tvfname, tvlname, tvPassword, tvContactNumber;
    TextView getcategory, getprovince;
    Button register, btBack;
    private Button Home, searchtab, savedjobtab, jobalerttab, settingtab;
    private SharedPreferences profilePreferences;
    /**
     * The reply's result value is set on the background thread and read in onPostExecute.
     */
    public String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jobseekprofile);
        // pro is set again on every create, since Search resets it.
        pro = 1;
        // Clearing catselect here keeps it at 1 only between a Category tap and the next create.
        catselect = 0;

        tvfname = (EditText) findViewById(R.id.fname);
        tvlname = (EditText) findViewById(R.id.lname);
        tvPassword = (EditText) findViewById(R.id.password);
        tvContactNumber = (EditText) findViewById(R.id.contactNumber);
        getcategory = (TextView) findViewById(R.id.getcategory);
        getprovince = (TextView) findViewById(R.id.getprovince);
        register = (Button) findViewById(R.id.register);
        btBack = (Button) findViewById(R.id.bt_back);

        // Every instance of this screen reads and writes this one private preferences file.
        profilePreferences = getSharedPreferences("profile", MODE_PRIVATE);
        autoSave(tvfname, "fname");
        autoSave(tvlname, "lname");
        autoSave(tvContactNumber, "mobile");

        // catval at 1 means Category has a pick. The label shows its text, while Edit sends the id
        // from Category.selectedFromListid.
        if (Category.catval == 1) {
            getcategory.setText(Category.selectedFromList);
        }
        // A picked province takes precedence over getval. With getval at 1 the label reads "All
        // province", and that text is what Edit sends as prov.
        if (Province.provinceval == 1) {
            getprovince.setText(Province.states);
        } else if (Province.getval == 1) {
            getprovince.setText("All province");
        }

        getcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category's Done tries Jobseekeregister first, whose flag stays 1 after a registration.
                Jobseekeregister.catselect = 0;
                catselect = 1;
                Intent i = new Intent(Jobseekprofile.this, Category.class);
                startActivity(i);
            }
        });
        getprovince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Province is opened without setting a flag; the pro field set in onCreate is what
                // brings it back here.
                Intent i = new Intent(Jobseekprofile.this, Province.class);
                startActivity(i);
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are not checked here; empty ones are left out of the request.
                executeAsyncTaskedit();
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves without sending anything, but the typed names and mobile stay in
                // preferences for the next visit.
                Intent i = new Intent(Jobseekprofile.this, SettingLogin.class);
                startActivity(i);
            }
        });

        // initViews wires the tab bar, and it runs last in onCreate.
        initViews();
    }

    /**
     * Shows the value stored under key, then stores every change to it.
     */
    private void autoSave(EditText field, final String key) {
        // The stored value is set before the watcher is added, so loading it does not write it
        // back. An absent key shows as empty.
        field.setText(profilePreferences.getString(key, ""));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the field's full text, so the stored value always matches the
                // field.
                profilePreferences.edit().putString(key, s.toString()).commit();
            }
        });
    }

    private void initViews() {
        searchtab = (Button) findViewById(R.id.searchbutton);
        savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
        jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
        settingtab = (Button) findViewById(R.id.settingsbutton);
        Home = (Button) findViewById(R.id.homebutton);
        // Gives the settings button the settingsblack image, as DeleteSavedJobs does.
        settingtab.setBackgroundResource(R.drawable.settingsblack);

        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Jobseekprofile.this, Latestjobslist.class);
                startActivity(i);
            }
        });
        searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Jobseekprofile.this, Search.class);
                startActivity(i);
            }
        });
        savedjobtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Jobseekprofile.this, JobseekerViewApplicantion.class);
                startActivity(i);
            }
        });
        jobalerttab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Jobseekprofile.this, JobseekerResume.class);
                startActivity(i);
            }
        });
        // The settings button opens SettingLogin, the same screen as Back.
        settingtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Jobseekprofile.this, SettingLogin.class);
                startActivity(i);
            }
        });
    }

    /**
     * Sends only the fields that are filled in; userid always. The category id goes with a
     * category picked in Category, and the province label's text with a province.
     */
    private void executeAsyncTaskedit() {
        Hashtable<String, String> ht = new Hashtable<String, String>();
        GetDeptAyncTaskEdit async = new GetDeptAyncTaskEdit();
        ht.put("function", "jobseek_editprofile");
        ht.put("params[userid]", Settings.userid);
        // Empty fields are left out of the table rather than sent as empty strings.
        if (!tvPassword.getText().toString().equals("")) {
            ht.put("params[password]", tvPassword.getText().toString());
        }
        if (!tvfname.getText().toString().equals("")) {
            ht.put("params[fn]", tvfname.getText().toString());
        }
        if (!tvlname.getText().toString().equals("")) {
            ht.put("params[ln]", tvlname.getText().toString());
        }
        // prov is the label's text, either a picked province or "All province".
        if (!getprovince.getText().toString().equals("")) {
            ht.put("params[prov]", getprovince.getText().toString());
        }
        if (!tvContactNumber.getText().toString().equals("")) {
            ht.put("params[mob]", tvContactNumber.getText().toString());
        }
        // This sends the id from Category, not the label; the label only decides whether a
        // category is sent.
        if (!getcategory.getText().toString().equals("")) {
            ht.put("params[cate]", Category.selectedFromListid);
        }
        // execute receives the single table as its varargs array, which is read as params[0].
        async.execute(ht);
    }

    /**
     * No progress dialog is shown for the edit; the user sees only the result dialog.
     */
    private class GetDeptAyncTaskEdit extends AsyncTask<Hashtable<String, String>, Void, String> {

        @Override
        protected String doInBackground(Hashtable<String, String>... params) {
            Hashtable<String, String> ht = params[0];
            String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
            if (json != null) {
                parseJsonString(json);
                return "SUCCESS";
            } else {
                return "Invalid Company Id";
            }
        }

        protected void parseJsonString(String json) {
            try {
                JSONObject jsonObj1 = new JSONObject(json);
                // The edit reply's outcome is read from result.
                result = jsonObj1.getString("result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String status) {
            // When the request fails with a null reply, nothing is shown and the screen stays as
            // it was.
            if ("SUCCESS".equals(status)) {
                // updated is final so that the OK listener below can read it.
                final boolean updated = "success".equals(result);
                final Dialog dialog = new Dialog(Jobseekprofile.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customizedalertbox);
                TextView sub = (TextView) dialog.findViewById(R.id.sub);
                TextView text = (TextView) dialog.findViewById(R.id.message);
                if (updated) {
                    sub.setText("Profile");
                    text.setText("Your profile updated Successfully");
                } else {
                    sub.setText("Error");
                    text.setText("Your profile is not updated");
                }
                Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                // Only OK is shown.
                no.setVisibility(View.GONE);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        Log.v(" ", "Dialog onclick");
                        // Only after a successful update does OK go on to Search; on an error the
                        // user stays to correct the fields.
                        if (updated) {
                            Intent it = new Intent(Jobseekprofile.this, Search.class);
                            startActivity(it);
                        }
                    }
                });
                dialog.show();
            }
        }
    }
}
