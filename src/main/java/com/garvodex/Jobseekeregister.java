/*
 * Registers a jobseeker by mobile number and chosen categories, with an optional attached
 * document. onCreate hides most of a shared form layout and fills the category and province labels
 * from static fields that the Categoryregister and Province screens leave behind. The register
 * button validates the form and builds a category id string. It then sends both with the multipart
 * part `body` through a Retrofit call, and handleResponse reacts to the reply text.
 * onActivityResult fills `body` after a gallery or document pick. A second, older path builds
 * Hashtable parameters for HelperHttp inside AsyncTasks, which store the parsed JSON "result" in
 * the shared `result` field for onPostExecute to read.
 */
package com.garvodex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;
import com.garvodex.invoice.network.RetrofitClient;
import com.garvodex.invoice.network.WebAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Jobseekeregister extends Activity {

    Button register;
    TextView tvaddress, tvfname, tvlname, browseresume, getcategory;
    ImageView btBrowse;
    public TextView title;
    TextView getprovince;
    TextView getcountry, titleim;
    /**
     * Static, so the value outlives this activity instance; set to 1 in the country click handler
     * below, which starts no screen.
     */
    public static int countryselect;
    /**
     * Static flag set to 1 just before the Province screen is started from the province label.
     */
    public static int provinceselect;
    /**
     * Static flag set to 1 before Categoryregister is opened, and reset to 0 when "All Category"
     * is restored in onCreate.
     */
    public static int catselect;
    TextView tvUserName, tvPassword, tvConfirmPass, tvEmail, tvCompanyName, tvContactName, tvContactNumber, tvImageAttached;
    LinearLayout uploadresume;
    private Button btBack;
    /**
     * Passed into both parseJsonString methods, which read only the JSON "result" key and leave
     * this list as it is.
     */
    ArrayList<Constant> deptList = new ArrayList<Constant>();
    /**
     * Written by parseJsonString on the AsyncTask worker thread and read by onPostExecute on the
     * main thread; stays null until a response has been parsed.
     */
    public String result;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the pickers once storage
     * access is granted.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3333;
    /**
     * Tells a gallery image result apart from FILE_SELECT_CODE (0) document results in
     * onActivityResult.
     */
    private int PICK_IMAGE = 4444;
    /**
     * Set from the media store DATA column after an image pick; verifyInput treats null as "Image
     * not selected".
     */
    private String realImagePathFromURI = null;
    private RequestBody name;
    private RequestBody logo;
    private boolean isEdit;
    /**
     * Multipart part for the chosen file, named "logo" for images and "resume" for documents; null
     * until a pick succeeds, and each new pick replaces it. Both network listeners send it as is,
     * so with no pick they pass null.
     */
    private MultipartBody.Part body = null;
    private static final int FILE_SELECT_CODE = 0;
    private RequestBody requestFile;
    private final static String TAG = "Login";

    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    private Button searchtab;

    private Button Home;
    public LinearLayout mail;

    private Button savedjobtab;

    private Button settingtab;

    /**
     * Endpoint that both AsyncTasks pass to HelperHttp together with their Hashtable parameters;
     * it ends in "?".
     */
    public final static String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    /**
     * Intent extra key read in onCreate to set isEdit; a missing extra leaves isEdit false.
     */
    public static final String EDIT = "edit";

    private Button jobalerttab;
    String cat;

    /**
     * Shows a short form with the mobile number, category picker and attachment label, restores
     * the labels from static picker state and saved input, and wires every listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.jobseekregister);

        // Only the browse icon, category picker, attachment label, title image and mobile number
        // stay visible; the other fields of this shared layout are set GONE.
        btBrowse = (ImageView) findViewById(R.id.bt_browse);
        btBrowse.setVisibility(View.VISIBLE);
        tvUserName = (TextView) findViewById(R.id.username);
        tvUserName.setVisibility(View.GONE);
        tvPassword = (TextView) findViewById(R.id.password);
        tvPassword.setVisibility(View.GONE);
        tvConfirmPass = (TextView) findViewById(R.id.conformPassword);
        tvConfirmPass.setVisibility(View.GONE);
        tvEmail = (TextView) findViewById(R.id.email);
        tvEmail.setVisibility(View.GONE);
        tvCompanyName = (TextView) findViewById(R.id.companyname);
        tvCompanyName.setVisibility(View.GONE);
        tvContactName = (TextView) findViewById(R.id.contactname);
        tvContactName.setVisibility(View.GONE);
        tvContactNumber = (TextView) findViewById(R.id.contactNumber);
        tvImageAttached = (TextView) findViewById(R.id.tv_image_attached);

        title = (TextView) findViewById(R.id.titletext);
        title.setText("Jobseeker Registeration");

        uploadresume = (LinearLayout) findViewById(R.id.log);
        tvfname = (TextView) findViewById(R.id.fname);
        tvfname.setVisibility(View.GONE);
        tvlname = (TextView) findViewById(R.id.lname);
        tvlname.setVisibility(View.GONE);
        getcategory = (TextView) findViewById(R.id.getcategory);
        getcategory.setVisibility(View.VISIBLE);
        uploadresume.setVisibility(View.GONE);
        getprovince = (TextView) findViewById(R.id.getprovince);
        getprovince.setVisibility(View.GONE);
        getcountry = (TextView) findViewById(R.id.getcountry);
        // Resets a static flag on the SaveJobAlert screen to 0 each time this screen is created.
        SaveJobAlert.alertval = 0;
        getcountry.setVisibility(View.GONE);
        browseresume = (TextView) findViewById(R.id.bt_browseresume);
        browseresume.setVisibility(View.GONE);
        browseresume.setText("Add resume");
        titleim = (TextView) findViewById(R.id.titleim);
        titleim.setVisibility(View.VISIBLE);
        mail = (LinearLayout) findViewById(R.id.mail);
        mail.setVisibility(View.GONE);
        tvaddress = (TextView) findViewById(R.id.addr);
        tvaddress.setVisibility(View.GONE);
        TextView tv = (TextView) findViewById(R.id.mn);
        tvImageAttached.setVisibility(View.VISIBLE);
        // Html renders the asterisk as a superscript to mark the field as required.
        tv.setText(Html.fromHtml("Mobile number<sup>*</sup>"));


        // Restores the typed number and attachment label under the same keys that
        // onSaveInstanceState writes; the number is then replaced by the stored preference just
        // below.
        if (savedInstanceState != null) {
            {
                tvContactNumber.setText(savedInstanceState.getString("text"));
                tvImageAttached.setText(savedInstanceState.getString("text1"));
            }
        }
        // The default preferences hold the last typed mobile number under "Save", so it survives
        // restarts; it is "" when nothing was stored.
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        tvContactNumber.setText(prefs.getString("Save", ""));
        tvContactNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // commit writes synchronously on every edit, keeping the preference equal to the
                // field at all times.
                prefs.edit().putString("Save", s.toString()).commit();
            }
        });

        register = (Button) findViewById(R.id.register);
        btBack = (Button) findViewById(R.id.bt_back);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts Settings as a new activity instead of finishing this one.
                Intent i = new Intent(Jobseekeregister.this, Settings.class);
                startActivity(i);
            }
        });

        getcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catselect = 1;
                Intent i = new Intent(Jobseekeregister.this, Categoryregister.class);
                startActivity(i);
            }
        });
        // With a selection made (sel == 1), the regex removes each bracketed run together with its
        // contents, so "[IT, Sales]" becomes ""; the label is set again from outputStrArr1 a few
        // lines below.
        if (Categoryregister.sel == 1) {
            getcategory.setText(Arrays.toString(Categoryregister.outputStrArr).replaceAll("\\[(.*?)\\]", ""));
        }
        // Categoryregister reports "everything" as getval 1 with catval 0.
        if (Categoryregister.getval == 1 && Categoryregister.catval == 0) {
            getcategory.setText("All Category");
        }

        // Only raises the static flag; no screen is started, and the country label is hidden
        // anyway.
        getcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryselect = 1;
            }
        });
        // The final category label: the picker's joined text when sel is 1, otherwise "All
        // Category" with catselect reset to 0 when the all-categories state holds; if neither
        // holds, the label keeps its layout text.
        if (Categoryregister.sel == 1) {
            getcategory.setText(Categoryregister.outputStrArr1);
        } else if (Categoryregister.getval == 1 && Categoryregister.catval == 0) {
            catselect = 0;
            getcategory.setText("All Category");
        }
        // provinceval 1 shows the picked states; getval 1 with provinceval 0 shows "All province";
        // any other state clears the label.
        if (Province.provinceval == 1) {
            getprovince.setText(Province.states);
        } else if (Province.getval == 1 && Province.provinceval == 0) {
            getprovince.setText("All province");
        } else getprovince.setText("");
        getprovince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provinceselect = 1;
                Intent i = new Intent(Jobseekeregister.this, Province.class);
                startActivity(i);
            }
        });

        // Wires the bottom tab bar; it reads Settings.group and Settings.value as they stand at
        // this moment.
        initViews();

        // uploadresume was set GONE above, so this click reaches openGallery2 only once the layout
        // is shown again.
        uploadresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery2();
            }
        });

        // getExtras is null when the intent carries no extras, which is why it is checked before
        // the flag is read.
        if (getIntent().getExtras() != null) {
            isEdit = getIntent().getExtras().getBoolean(EDIT, false);
        }

        register.setOnClickListener(getRegisterListener());
    }

    /**
     * Builds a click listener for profile editing. Settings.group must be non-null here, because
     * equals is called on it directly. "JobSeeker" goes through the AsyncTask path. Any other
     * group is validated with verifyInputForEdit and sent to "empeditprofile" together with the
     * current `body`.
     */
    private View.OnClickListener getEditListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Settings.group.equals("JobSeeker")) {
                    executeAsyncTaskedit();
                } else {
                    if (verifyInputForEdit()) {
                        String username = tvUserName.getText().toString();
                        String pass = tvPassword.getText().toString();
                        String confPass = tvConfirmPass.getText().toString();
                        String email = tvEmail.getText().toString();
                        String companyName = tvCompanyName.getText().toString();
                        String contactName = tvContactName.getText().toString();
                        String contactNum = tvContactNumber.getText().toString();

                        // enqueue runs the request off the main thread, and Retrofit on Android
                        // delivers the callbacks on the main thread.
                        WebAPI service = new RetrofitClient().getService();
                        Call<String> call = service.registerUser(username, pass, companyName, email, contactName, contactNum, body, "empeditprofile");
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Log.d(TAG, "onResponse: " + response.body());
                                if (response.body() != null) {
                                    if (response.body().contains("User details updated")) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.d(TAG, "onResponse: " + t.getMessage());
                            }
                        });

                    }
                }
            }
        };
    }

    /**
     * Builds the register click listener. The first empty check (mobile number, then category
     * label) shows its toast and stops. Otherwise the listener builds the category string and
     * sends the registration.
     */
    private View.OnClickListener getRegisterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvContactNumber.getText().toString().equals("")) {
                    Toast.makeText(Jobseekeregister.this, "please fill your mobile number", Toast.LENGTH_SHORT).show();
                } else if (getcategory.getText().toString().equals("")) {
                    Toast.makeText(Jobseekeregister.this, "please select your category", Toast.LENGTH_SHORT).show();
                } else {
                    String number = tvContactNumber.getText().toString();
                    if (Categoryregister.sel == 1) {
                        // Arrays.toString gives "[12, 34]" and the regex drops only the brackets,
                        // so the server receives "12, 34" with a comma and a space.
                        cat = Arrays.toString(Categoryregister.idarr).replaceAll("\\[|\\]", "");
                    }
                    // all category
                    if (Categoryregister.getval == 1 && Categoryregister.catval == 0) {
                        // A fixed id list that replaces any picked ids when the all-categories
                        // state is set, because this check runs after the one above.
                        cat = "343,344,722,718,348,363,721,676,677,368,723,678,687,681,355,719,717,720,350,353";
                    }
                    // `cat` is a field, so when neither case above applies it keeps the value from
                    // an earlier tap, or null on the first.
                    if (getcategory.getText().toString().equals("")) {
                        cat = "null";
                    }

                    WebAPI service = new RetrofitClient().getService();
                    // The multipart `body` goes along as is, so it is null when no file was
                    // picked, and "jobseekregister" names the server function.
                    Call<String> call = service.registerjobseeker(number, cat, body, "jobseekregister");
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            handleResponse(call, response);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Failures are only logged; the user sees no message.
                            Log.d(TAG, "onFailure: " + t.getMessage());
                        }
                    });
                }
            }
        };
    }

    /**
     * Tells outcomes apart by substrings of the reply body. A non-2xx status shows a generic error
     * toast. A 2xx body matching neither phrase, or a null body, produces no feedback.
     */
    private void handleResponse(Call<String> call, Response<String> response) {
        Log.d(TAG, "onResponse: " + call.request().toString());
        Log.d(TAG, "onResponse: " + response.body());
        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                // "User registered" shows the credentials dialog, whose OK opens Settings.
                if (body.contains("Mobile number already exists, please try to login")) {
                    Toast.makeText(this, "Mobile number already exists, please try to login", Toast.LENGTH_SHORT).show();
                } else if (body.contains("User registered")) {
                    android.content.SharedPreferences preferences;
                    android.content.SharedPreferences.Editor editor;

                    // Clearing both "loginPrefs" and "profile" before the dialog means the new
                    // account starts with no stored login or profile data from a previous one.
                    preferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.clear();
                    editor.commit();
                    android.content.SharedPreferences preferences1;
                    preferences1 = getSharedPreferences("profile", MODE_PRIVATE);
                    editor = preferences1.edit();
                    editor.clear();
                    editor.commit();

                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("PNGJOBSEEK");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    // The mobile number serves as both the username and the password shown to the
                    // user.
                    Message.setText("Your username and password is   " + tvContactNumber.getText().toString());
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes the dialog before Settings starts, so it is not left
                            // attached to this activity.
                            dialog.cancel();

                            Log.v(" ", "Dialog onclick");
                            Intent i = new Intent(Jobseekeregister.this, Settings.class);
                            startActivity(i);
                        }

                    });
                    dialog.show();
                }
            }
        } else {
            Toast.makeText(this, "Error, try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when all seven fields are non-empty, the password equals its confirmation,
     * and an image path was found; the first failing check shows its toast and returns false.
     */
    private boolean verifyInput() {
        boolean result = false;
        if (tvUserName.getText().toString().isEmpty() ||
                tvPassword.getText().toString().isEmpty() ||
                tvConfirmPass.getText().toString().isEmpty() ||
                tvEmail.getText().toString().isEmpty() ||
                tvCompanyName.getText().toString().isEmpty() ||
                tvContactName.getText().toString().isEmpty() ||
                tvContactNumber.getText().toString().isEmpty()) {
            Toast.makeText(this, "Form not filled", Toast.LENGTH_SHORT).show();
        } else if (!tvPassword.getText().toString().equals(tvConfirmPass.getText().toString())) {
            Toast.makeText(this, "Password not equals", Toast.LENGTH_SHORT).show();
        } else if (realImagePathFromURI == null) {
            Toast.makeText(this, "Image not selected", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Same field checks as verifyInput but without the image requirement. The trimmed check
     * catches whitespace-only passwords: "   " passes isEmpty yet trims to "", so it shows
     * "Password is empty".
     */
    private boolean verifyInputForEdit() {
        boolean result = false;
        if (tvUserName.getText().toString().isEmpty() ||
                tvPassword.getText().toString().isEmpty() ||
                tvConfirmPass.getText().toString().isEmpty() ||
                tvEmail.getText().toString().isEmpty() ||
                tvCompanyName.getText().toString().isEmpty() ||
                tvContactName.getText().toString().isEmpty() ||
                tvContactNumber.getText().toString().isEmpty()) {
            Toast.makeText(this, "Form not filled", Toast.LENGTH_SHORT).show();
        } else if (tvPassword.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Password is empty", Toast.LENGTH_SHORT).show();
        } else if (!tvPassword.getText().toString().equals(tvConfirmPass.getText().toString())) {
            Toast.makeText(this, "Password not equals", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The keys "text" and "text1" must match the ones onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("text", this.tvContactNumber.getText().toString());
        outState.putString("text1", this.tvImageAttached.getText().toString());
    }

    /**
     * Before Android M, and on M or later once storage is granted, it opens the gallery image
     * picker under PICK_IMAGE. On M or later without the grant it asks for READ_EXTERNAL_STORAGE
     * and at once launches a PDF document picker under FILE_SELECT_CODE.
     */
    private void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, FILE_SELECT_CODE);
                Toast.makeText(this, "Above 6.0", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE);
        }

    }

    private void openGallery2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_STORAGE);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType("application/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, FILE_SELECT_CODE);
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("application/*");
// Filter to only show results that can be "opened", such as a
// file (as opposed to a list of contacts or timezones)
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // setAction replaces the ACTION_OPEN_DOCUMENT given to the constructor with
                // ACTION_GET_CONTENT, while the type and the openable category stay.
                intent.setAction(Intent.ACTION_GET_CONTENT);

                startActivityForResult(intent, FILE_SELECT_CODE);
            }
        }

        Intent intent;
        // From KitKat on, ACTION_OPEN_DOCUMENT yields document URIs whose read grant
        // onActivityResult can make persistable; older versions fall back to ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("application/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        // EXTRA_LOCAL_ONLY asks pickers to offer only content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent,
                "Select a Doc/PDF to Upload"), FILE_SELECT_CODE);

        // Checks the raw intent, not the chooser, for a matching activity; the check runs after
        // the launch and shows a toast only when nothing matches.
        PackageManager packageManagerPDF = getPackageManager();
        List<ResolveInfo> activitiesPDF = packageManagerPDF.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafePDF = activitiesPDF.size() > 0;
        if (isIntentSafePDF) {
        } else {
            Toast.makeText(this, "There is no PDF/Doc Files", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles two request codes. PICK_IMAGE turns the gallery URI into a file path and a "logo"
     * part. FILE_SELECT_CODE accepts pdf, doc or docx document URIs as a "resume" part, or shows
     * an invalid-document dialog. Cancelled results leave `body` unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && null != data) {
                final Uri uri = data.getData();
                if (uri != null) {

                    // Expects the media store to return a path; the label becomes its last
                    // segment, e.g. "/sdcard/DCIM/a.jpg" splits to "a.jpg".
                    realImagePathFromURI = getRealPathFromURI(uri);
                    String[] chunks = realImagePathFromURI.split("/");
                    String imageName = chunks[chunks.length - 1];
                    tvImageAttached.setText(imageName);
                    File file = new File(realImagePathFromURI);
                    if (file.exists()) {
                        Log.d(TAG, "onActivityResult: file exist");
                    }
                    // Logs the size in thousands of bytes, e.g. 250000 bytes logs 250.
                    Log.d(TAG, "onActivityResult: " + file.length() / 1000);

                    // The MIME type comes from the content resolver for the picked URI, and the
                    // file content is read from the resolved path.
                    requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(uri)), file);
                    // MultipartBody.Part is used to send also the actual file name
                    body =
                            MultipartBody.Part.createFormData("logo", file.getName(), requestFile);
                }
            }
        } else if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null && !uri.toString().isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Masking keeps only the read grant from the result flags, and taking it as
                    // persistable keeps access to the URI after the app restarts.
                    final int takeFlags = data.getFlags()
                            & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);

                }

                String path = uri.getPath();
                tvImageAttached.setText(path);
                // Matches on the ending of the last URI segment: "cv.pdf" takes this branch, and
                // "cv.docx" fails both "pdf" and "doc" and takes the third branch; any other
                // ending opens the invalid-document dialog.
                if (uri.getLastPathSegment().endsWith("pdf")) {
                    File file = new File(path);
                    // The part's content is the text of uri.getPath() with type
                    // multipart/form-data, and its file name is the last element of that path.
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), uri.getPath());
                    // MultipartBody.Part is used to send also the actual file name
                    body =
                            MultipartBody.Part.createFormData("resume", file.getName(), requestFile);
                    System.out.println("Uri of selected pdf---->" + uri.toString());
                } else if (uri.getLastPathSegment().endsWith("doc")) {
                    File file = new File(path);
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), uri.getPath());
                    // MultipartBody.Part is used to send also the actual file name
                    body =
                            MultipartBody.Part.createFormData("resume", file.getName(), requestFile);
                    System.out.println("Uri of selected pdf---->" + uri.toString());
                } else if (uri.getLastPathSegment().endsWith("docx")) {
                    File file = new File(path);
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), uri.getPath());
                    // MultipartBody.Part is used to send also the actual file name
                    body =
                            MultipartBody.Part.createFormData("resume", file.getName(), requestFile);
                    System.out.println("Uri of selected pdf---->" + uri.toString());
                } else {
                    // Explains the rejection; OK closes the dialog and calls openGallery2 so the
                    // user can pick again.
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("Invalid Document!");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("please choose PDF or DOC File!");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();

                            openGallery2();
                            Log.v(" ", "Dialog onclick");
                        }

                    });
                    dialog.show();
                }
            }
        }

    }

    /**
     * Reads the media store DATA column for the URI and returns the first row's value, or null
     * when the cursor has no rows; the cursor is closed either way.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentURI, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    /**
     * Only a granted result for the storage request code acts, calling both openGallery and
     * openGallery2; a denial or any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
                openGallery2();
                return;
            }
        }
    }

    /**
     * Finds the bottom tab buttons and sets their labels and click targets from the static
     * Settings.group and Settings.value. Settings.value 1 unlocks the saved-jobs and job-alert
     * tabs; any other value shows a "You Need to Login" dialog leading to Settings.
     */
    private void initViews() {

        searchtab = (Button) findViewById(R.id.searchbutton);
        savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
        jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
        settingtab = (Button) findViewById(R.id.settingsbutton);
        Home = (Button) findViewById(R.id.homebutton);
        if (Settings.group != null) {
            if (Settings.group.equals("Employer")) {
                // employer
                TextView jobAlertText = (TextView) findViewById(R.id.tv_job_lerts);
                jobAlertText.setText("Invoices");
                TextView saveJobsText = (TextView) findViewById(R.id.tv_save_jobs);
                saveJobsText.setText("Products");
            }
        }
        // The grey settings icon marks this tab as the current one; Lollipop and later use the
        // theme-aware getDrawable overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settingtab.setBackground(getResources().getDrawable(R.drawable.settingsgrey, null));
        } else {
            settingtab.setBackground(getResources().getDrawable(R.drawable.settingsgrey));
        }
        searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Resets the static category and province selections before Search opens.
                Category.catval = 0;
                Province.provinceval = 0;
                Intent i1 = new Intent(Jobseekeregister.this, Search.class);
                startActivity(i1);
            }
        });
        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i1 = new Intent(Jobseekeregister.this, Latestjobslist.class);
                startActivity(i1);
            }
        });

        savedjobtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Settings.value == 1) {
                    // Settings.group must be non-null here, because equals is called on it
                    // directly.
                    if (Settings.group.equals("Employer")) {
                        // employer
                        Toast.makeText(Jobseekeregister.this, "Under construction", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(Jobseekeregister.this, JobseekerViewApplicantion.class);
                        startActivity(i);
                    }
                } else {
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("Alert!");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Jobseekeregister.this, Settings.class);
                            startActivity(it);
                        }

                    });
                    dialog.show();
                }

            }
        });
        jobalerttab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Settings.value == 1) {
                    // Employers go to invoices and jobseekers to their resumes, matching the tab
                    // labels set at the end of initViews.
                    if (Settings.group.equals("Employer")) {
                        Intent i = new Intent(Jobseekeregister.this, InvoiceActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(Jobseekeregister.this, JobseekerResume.class);
                        startActivity(i);
                    }
                } else {
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("Alert!");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("You Need to Login");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Jobseekeregister.this, Settings.class);
                            startActivity(it);
                        }

                    });
                    dialog.show();
                }
            }
        });

        settingtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Value 0 opens Settings and value 1 opens SettingLogin; any other value does
                // nothing.
                if (Settings.value == 0) {
                    Intent i = new Intent(Jobseekeregister.this, Settings.class);
                    startActivity(i);
                }
                if (Settings.value == 1) {
                    Intent i = new Intent(Jobseekeregister.this, SettingLogin.class);
                    startActivity(i);
                }
            }
        });

        // Runs after the earlier label block, so it decides the final text: "Invoices"/"Products"
        // for employers, and "Resumes"/"Applications" for everyone else, including a null group.
        if (Settings.group != null && Settings.group.equals("Employer")) {
            // employer
            TextView jobAlertText = (TextView) findViewById(R.id.tv_job_lerts);
            jobAlertText.setText("Invoices");
            TextView saveJobsText = (TextView) findViewById(R.id.tv_save_jobs);
            saveJobsText.setText("Products");
        } else {
            // jobseeker or not logged in
            TextView jobAlertText = (TextView) findViewById(R.id.tv_job_lerts);
            jobAlertText.setText("Resumes");
            TextView saveJobsText = (TextView) findViewById(R.id.tv_save_jobs);
            saveJobsText.setText("Applications");
        }

    }

    /**
     * Builds the form parameters for server function "jobseekregister".
     * Category.selectedFromListid must be non-null, because Hashtable.put throws
     * NullPointerException on null values.
     */
    private void executeAsyncTaskReg() {
        Hashtable<String, String> ht = new Hashtable<String, String>();
        GetDeptAyncTaskRegister deptTask = new GetDeptAyncTaskRegister();
        ht.put("function", "jobseekregister");
        ht.put("params[mobno]", tvContactNumber.getText().toString());
        ht.put("params[category]", Category.selectedFromListid);
        // AsyncTask.execute takes varargs, so the single table is wrapped in a one-element array;
        // generic array creation gives only an unchecked warning.
        Hashtable<String, String>[] ht_array = new Hashtable[1];
        ht_array[0] = ht;
        deptTask.execute(ht_array);
    }

    /**
     * Sends only non-empty fields, apart from userid and cate, which are always put and so must be
     * non-null for Hashtable. The province parameter carries Province.states rather than the label
     * text, and the attachment label goes as params[rtitle].
     */
    private void executeAsyncTaskedit() {
        Hashtable<String, String> ht = new Hashtable<String, String>();
        GetDeptAyncTaskEdit deptTask = new GetDeptAyncTaskEdit();

        ht.put("function", "jobseek_editprofile");
        ht.put("params[userid]", Settings.userid);
        if (!tvPassword.getText().toString().equals("")) {
            ht.put("params[password]", tvPassword.getText().toString());
        }
        if (!tvfname.getText().toString().equals("")) {
            ht.put("params[fn]", tvfname.getText().toString());
        }
        if (!tvlname.getText().toString().equals("")) {
            ht.put("params[ln]", tvlname.getText().toString());
        }
        if (!getcountry.getText().toString().equals("")) {
            ht.put("params[cou]", getcountry.getText().toString());
        }
        if (!getprovince.getText().toString().equals("")) {
            ht.put("params[prov]", Province.states);
        }
        if (!tvContactNumber.getText().toString().equals("")) {
            ht.put("params[mob]", tvContactNumber.getText().toString());
        }
        if (!tvImageAttached.getText().toString().equals("")) {
            ht.put("params[rtitle]", tvImageAttached.getText().toString());
        }
        ht.put("params[cate]", Category.selectedFromListid);
        Hashtable<String, String>[] ht_array = new Hashtable[1];
        ht_array[0] = ht;
        deptTask.execute(ht_array);
    }

    /**
     * Posts the edit parameters to BaseUrl on a worker thread and reports the outcome in a dialog
     * on the main thread.
     */
    private class GetDeptAyncTaskEdit extends AsyncTask<Hashtable<String, String>, Void, String> {

        @Override
        protected String doInBackground(Hashtable<String, String>[] params) {
            // Stays "Invalid Company Id" when HelperHttp returns null; onPostExecute shows nothing
            // in that case.
            String flag = "Invalid Company Id";
            Hashtable<String, String> ht = params[0];
            String jsonResponse = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);

            if (jsonResponse != null) {
                flag = "SUCCESS";
                parseJsonString(deptList, jsonResponse);
            }
            return flag;
        }

        /**
         * Stores the JSON "result" string in the activity's field; on a JSONException it only
         * prints the trace, so the field keeps its earlier value.
         */
        protected void parseJsonString(ArrayList<Constant> deptList,
                                       String jsonResponse) {
            try {
                JSONObject jsonObj1 = new JSONObject(jsonResponse);
                result = jsonObj1.getString("result");
                System.out.println("aa" + result);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // The == check holds because both sides are the same interned "SUCCESS" literal. The
            // parameter shadows the field, so the field is read through Jobseekeregister.this, and
            // it must already be non-null here.
            if (result == "SUCCESS") {
                if (Jobseekeregister.this.result.equals("success")) {
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("PNGJobseek");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("Your profile updated Successfully ");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    // Showing the dialog before the listener is attached is harmless, because taps
                    // can only arrive after this method returns.
                    dialog.show();
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();

                            // Resets a static flag on ResultJobsRowapplicants before opening
                            // Search.
                            ResultJobsRowapplicants.reject = 0;
                            Intent it = new Intent(Jobseekeregister.this, Search.class);
                            startActivity(it);
                            Log.v(" ", "Dialog onclick");
                        }

                    });
                } else {
                    // The error dialog has an empty message and only closes on OK, leaving the
                    // form as it was.
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("Error");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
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
            }
        }
    }

    /**
     * Same request and parse flow as the edit task, but for registration, with its own success
     * text.
     */
    private class GetDeptAyncTaskRegister extends AsyncTask<Hashtable<String, String>, Void, String> {

        @Override
        protected String doInBackground(Hashtable<String, String>[] params) {
            // Replaced by "SUCCESS" only when HelperHttp returned a non-null body, whatever that
            // body contains.
            String flag = "Invalid Company Id";
            Hashtable<String, String> ht = params[0];
            String jsonResponse = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);

            if (jsonResponse != null) {
                flag = "SUCCESS";
                parseJsonString(deptList, jsonResponse);
            }
            return flag;
        }

        /**
         * Copies the JSON "result" value into the activity field for onPostExecute; a body that is
         * not JSON is only printed, and the field is left unchanged.
         */
        protected void parseJsonString(ArrayList<Constant> deptList,
                                       String jsonResponse) {
            try {
                JSONObject jsonObj1 = new JSONObject(jsonResponse);
                result = jsonObj1.getString("result");
                System.out.println("aa" + result);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // Identity comparison works for the same reason as in the edit task: both are the
            // interned "SUCCESS" literal from this class.
            if (result == "SUCCESS") {
                if (Jobseekeregister.this.result.equals("success")) {
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("PNGJobseek");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("You are Registered Successfully ");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
                    dialog.show();
                    // if button is clicked, close the custom dialog
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the dialog, resets the static reject flag and opens Search,
                            // leaving this activity on the back stack.
                            dialog.cancel();

                            ResultJobsRowapplicants.reject = 0;
                            Intent it = new Intent(Jobseekeregister.this, Search.class);
                            startActivity(it);
                            Log.v(" ", "Dialog onclick");
                        }

                    });
                } else {
                    // Any server "result" other than "success" lands here, and the dialog gives no
                    // detail.
                    final Dialog dialog = new Dialog(Jobseekeregister.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.customizedalertbox);

                    TextView Headdeng = (TextView) dialog.findViewById(R.id.sub);
                    Headdeng.setText("Error");
                    TextView Message = (TextView) dialog.findViewById(R.id.message);
                    Message.setText("");
                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    Button no = (Button) dialog.findViewById(R.id.cancelbutton);
                    no.setVisibility(View.GONE);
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
            }
        }
    }
}
