/*
 * Shows one form that registers or edits either an employer or a job seeker, and hides fields to
 * suit the mode. onCreate picks the mode from the static Settings flags and the EDIT extra. It
 * shows the selections that the Category, Country and Province screens left in static fields, and
 * wires the pickers and the bottom tab bar. In edit mode it fills the form from the profile
 * service before binding a submit listener. A file picked in onActivityResult is kept in the
 * shared `body` part, which the Retrofit register and edit calls send. Job-seeker edits go instead
 * through an AsyncTask that posts a Hashtable to BaseUrl and stores the reply's "result" in the
 * `result` field.
 */
package com.garvodex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.network.RetrofitClient;
import com.garvodex.invoice.network.WebAPI;
import com.garvodex.invoice.profile.ProfileResult;
import com.garvodex.invoice.profile.Results;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Empprofile extends Activity {

    /**
     * Form widgets. onCreate hides some of them depending on the mode, and the submit paths read
     * their text directly.
     */
    TextView tvUserName, tvPassword, tvConfirmPass, tvEmail, tvCompanyName, tvContactName, tvContactNumber, tvImageAttached;
    TextView title, tvfname, tvlname,titleim,getcategory,getcountry,getprovince,browseresume,uploadresume,tvaddress;
    public LinearLayout mail;
    /**
     * Log tag used by every Log call in this activity.
     */
    private static final String TAG = "Login";
    /**
     * Request code passed to requestPermissions by both pickers, and the only code that
     * onRequestPermissionsResult acts on.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3333;
    /**
     * Request code for the image chooser, matched in onActivityResult.
     */
    private int PICK_IMAGE = 4444;
    /**
     * Path of the picked image: its file-system path, or the path of its cache copy. verifyInput
     * refuses employer registration while it is null, and a PDF pick does not set it.
     */
    private String realImagePathFromURI = null;
    private Button btBack;
    /**
     * requestFile holds the image's request body built in onActivityResult.
     */
    private RequestBody requestFile, name,logo;
    /**
     * Multipart part sent by registerUser and registerjobseeker. It is null until a file is
     * picked, and the last pick wins: picking an image after a PDF replaces the "file" part with a
     * "logo" part.
     */
    private MultipartBody.Part body = null;
    ImageView btBrowse;
    /**
     * True only when the launching intent's extras carry EDIT=true. It switches the back target,
     * the button label, the profile prefill and the submit listener.
     */
    private boolean isEdit;
    /**
     * Endpoint that both AsyncTasks hand to HelperHttp together with their Hashtable of "function"
     * and "params[...]" entries.
     */
    public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
    Button register;
    /**
     * Intent extra key. When true, onCreate also applies the employer layout, whatever the
     * Settings flags are.
     */
    public final static String EDIT = "edit";
    /**
     * Written by parseJsonString on the AsyncTask's background thread and read in onPostExecute on
     * the main thread. It is compared with "success" to choose the dialog.
     */
    public String result;
    /**
     * Set to 1 when the matching picker screen is opened from here. They are static, and nothing
     * in this class resets them.
     */
    public static int catselect, provinceselect,countryselect;
    /**
     * Request code for the PDF chooser, matched in onActivityResult.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or Android throws when the feature
        // is requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        btBrowse = (ImageView) findViewById(R.id.bt_browse);
        tvUserName = (TextView) findViewById(R.id.username);
        tvPassword = (TextView) findViewById(R.id.password);
        tvConfirmPass = (TextView) findViewById(R.id.conformPassword);
        tvEmail = (TextView) findViewById(R.id.email);
        tvCompanyName = (TextView) findViewById(R.id.companyname);
        tvContactName = (TextView) findViewById(R.id.contactname);
        tvContactNumber = (TextView) findViewById(R.id.contactNumber);
        tvImageAttached = (TextView) findViewById(R.id.tv_image_attached);
        title = (TextView) findViewById(R.id.titletext);
        // uploadresume and browseresume both resolve R.id.bt_browseresume, so they are the same
        // view, and the later visibility call on either one wins.
        uploadresume = (TextView)findViewById(R.id.bt_browseresume);
        tvfname = (TextView) findViewById(R.id.fname);
        tvlname = (TextView) findViewById(R.id.lname);
        getcategory = (TextView)findViewById(R.id.getcategory);
        getprovince = (TextView)findViewById(R.id.getprovince);
        getcountry = (TextView)findViewById(R.id.getcountry);
        browseresume = (TextView) findViewById(R.id.bt_browseresume);
        titleim = (TextView) findViewById(R.id.titleim);
        mail= (LinearLayout) findViewById(R.id.mail);
        tvaddress =(TextView) findViewById(R.id.addr);

        // The employer's edit form (SettingLogin's View Profile) is laid out as its registration.
        if (Settings.regbtnemp == 1 || getIntent().getBooleanExtra(EDIT, false)) {
            title.setText("Employer Registeration");
            uploadresume.setVisibility(View.GONE);
            tvaddress.setVisibility(View.GONE);
            tvfname.setVisibility(View.GONE);
            tvlname.setVisibility(View.GONE);
            getprovince.setVisibility(View.GONE);
            getcategory.setVisibility(View.GONE);
            getcountry.setVisibility(View.GONE);
            browseresume.setVisibility(View.GONE);
            titleim.setVisibility(View.VISIBLE);
            // Clearing the job-seeker flag here makes getRegisterListener take the employer branch
            // (verifyInput, "empregister") in this mode. If neither flag is set and EDIT is false,
            // the layout stays as inflated.
            Settings.regbtnjobseeker = 0;

        } else if (Settings.regbtnjobseeker == 1) {
            // Job-seeker mode keeps only the contact number, the category picker and the resume
            // upload. The name fields are INVISIBLE rather than GONE, so they still take up their
            // space.
            uploadresume.setVisibility(View.VISIBLE);
            title.setText("Jobseeker Registeration");
            tvfname.setVisibility(View.INVISIBLE);
            // Clears the employer flag so a later onCreate does not fall into the employer branch
            // before this one.
            Settings.regbtnemp = 0;
            tvaddress.setVisibility(View.GONE);
            tvlname.setVisibility(View.INVISIBLE);
            tvUserName.setVisibility(View.GONE);
            tvEmail.setVisibility(View.GONE);
            tvPassword.setVisibility(View.GONE);
            mail.setVisibility(View.GONE);
            tvConfirmPass.setVisibility(View.GONE);
            getcountry.setVisibility(View.GONE);
            browseresume.setVisibility(View.VISIBLE);
            tvContactName.setVisibility(View.GONE);
            tvCompanyName.setVisibility(View.GONE);
            getprovince.setVisibility(View.GONE);
            getcategory.setVisibility(View.VISIBLE);
            btBrowse.setVisibility(View.GONE);
            titleim.setVisibility(View.GONE);

        }
        register = (Button) findViewById(R.id.register);

        btBack = (Button) findViewById(R.id.bt_back);

        // The back button goes to Settings here. In edit mode this listener is replaced further
        // down so that it goes to SettingLogin instead.
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Empprofile.this, Settings.class);
                startActivity(i);
            }
        });



        getcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The picker screens are started with startActivity, not for a result. Their
                // choice reaches this form only through the static fields read below when onCreate
                // runs again.
                catselect = 1;
                Intent i1 = new Intent(Empprofile.this, com.garvodex.Category.class);
                startActivity(i1);
            }
        });

        getcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                  countryselect= 1;
                  Intent i1 = new Intent(Empprofile.this, com.garvodex.Country.class);
                  startActivity(i1);
            }
        });

        // A chosen country is shown only when Country.catval is 1. Otherwise the field keeps its
        // layout text.
        if (Country.catval == 1) {
            getcountry.setText(Country.selectedFromList);

        }
        // There are three cases. When catval is 1 the chosen name is shown. When getval is 1 and
        // catval is 0, "All Category" is shown. Otherwise the field is empty, which makes
        // job-seeker registration stop with "please select your category".
        if (Category.catval == 1) {

            getcategory.setText(Category.selectedFromList);

        } else if (Category.getval == 1 && Category.catval == 0) {
            getcategory.setText("All Category");
        } else {
            getcategory.setText("");
        }


        // Same three cases as the category. When provinceval is 1 Province.states is shown, when
        // getval is 1 "All province" is shown, and otherwise the field is empty.
        if (Province.provinceval == 1) {
            getprovince.setText(Province.states);

        } else if (Province.getval == 1 && Province.provinceval == 0) {
            getprovince.setText("All province");
        } else {
            getprovince.setText("");
        }

        getprovince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                provinceselect = 1;
                Intent i1 = new Intent(Empprofile.this, com.garvodex.Province.class);
                startActivity(i1);
            }
        });

        // Wires the bottom tab bar, which works the same in every mode.
        initViews();
        btBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });

        // The resume control opens the PDF chooser. Its result comes back under FILE_SELECT_CODE.
        uploadresume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery2();
            }
        });


        // With no extras at all, isEdit stays false and the form registers.
        if (getIntent().getExtras()!=null) {
            isEdit = getIntent().getExtras().getBoolean(EDIT, false);
        }

        if (isEdit) {
            btBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent i = new Intent(Empprofile.this, SettingLogin.class);
                    startActivity(i);
                }
            });
            register.setText("Edit");
            // The profile is fetched for the user id that Settings holds.
            String userid = Settings.userid;

            // Retrofit runs this request off the main thread and calls back on it, so the fields
            // can be set directly. A null body on success leaves the form blank without a message.
            Call<ProfileResult> call = new RetrofitClient().getService().getMyProfile(userid);
            call.enqueue(new Callback<ProfileResult>() {
                @Override
                public void onResponse(Call<ProfileResult> call, Response<ProfileResult> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Results profile = response.body().getFunctionResult().getResults();
                            String username = profile.getUsername();
                            String email = profile.getEmail();
                            String contactName = profile.getContactName();
                            String companyName = profile.getCompanyName();
                            String contactNumber = profile.getContactNumber();

                            // The profile reply carries no password. The one stored in
                            // "loginPrefs" (default "") fills both password fields, so an
                            // unchanged form passes verifyInputForEdit's equality check.
                            SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
                            String password = prefs.getString("password", "");

                            tvUserName.setText(username);
                            tvEmail.setText(email);
                            tvCompanyName.setText(companyName);
                            tvContactName.setText(contactName);
                            tvContactNumber.setText(contactNumber);
                            tvPassword.setText(password);
                            tvConfirmPass.setText(password);
                        }
                    } else {
                        Toast.makeText(Empprofile.this, "Error fetching data", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ProfileResult> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                    Toast.makeText(Empprofile.this, "Error fetching data", Toast.LENGTH_SHORT).show();
                }
            });
            // The edit listener is bound only after the fetch is queued, so a quick tap can submit
            // before the fields are filled.
            register.setOnClickListener(getEditListener());

        } else {
            register.setOnClickListener(getRegisterListener());
        }


    }

    /**
     * Builds the submit listener for edit mode. A job seeker (Settings.group "JobSeeker") is sent
     * through executeAsyncTaskedit without validation. Any other group is validated by
     * verifyInputForEdit and sent through registerUser with the "empeditprofile" tag.
     */
    private View.OnClickListener getEditListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.group.equals("JobSeeker")) {
                    Empprofile.this.executeAsyncTaskedit();
                } else {
                    if (verifyInputForEdit()) {
                        String username = tvUserName.getText().toString();
                        String pass = tvPassword.getText().toString();
                        String confPass = tvConfirmPass.getText().toString();
                        String email = tvEmail.getText().toString();
                        String companyName = tvCompanyName.getText().toString();
                        String contactName = tvContactName.getText().toString();
                        String contactNum = tvContactNumber.getText().toString();

                        WebAPI service = new RetrofitClient().getService();
                        // The call reuses registerUser with a different function tag. body is null
                        // unless a file was picked in this session, because editing does not
                        // require a new image.
                        Call<String> call = service.registerUser(username, pass, companyName, email, contactName, contactNum, body,"empeditprofile");
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Log.d(TAG, "onResponse: " + response.body());
                                // The update counts as successful only when the reply text
                                // contains "User details updated". Any other body, including an
                                // error status with a null body, shows "Error".
                                if (response.body() != null && response.body().contains("User details updated")) {
                                    Toast.makeText(Empprofile.this, "User details updated", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Empprofile.this, "Error", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.d(TAG, "onResponse: " + t.getMessage());
                                Toast.makeText(Empprofile.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Builds the submit listener for registration. When Settings.regbtnjobseeker is 1 it needs a
     * mobile number and a category, checked in that order, and sends registerjobseeker with
     * "jobseekregister". Otherwise it runs verifyInput and sends registerUser with "empregister".
     * Both calls reply through handleResponse.
     */
    private View.OnClickListener getRegisterListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Settings.regbtnjobseeker == 1) {
                    if (tvContactNumber.getText().toString().equals("")) {
                        Toast.makeText(Empprofile.this, "please fill your mobile number", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                     if (getcategory.getText().toString().equals("")){
                            Toast.makeText(Empprofile.this, "please select your category", Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            String number = tvContactNumber.getText().toString();
                            String cat = getcategory.getText().toString();
                            WebAPI service = new RetrofitClient().getService();
                            // The category is sent as its shown text, which can be "All Category".
                            // body carries the picked resume, or null when none was chosen.
                            Call<String> call = service.registerjobseeker(number,cat ,body ,"jobseekregister");
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    handleResponse(call, response);
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    Log.d(TAG, "onFailure: " + t.getMessage());
                                    Toast.makeText(Empprofile.this, "Error", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    }
                } else {
                    if (verifyInput()) {
                        String username = tvUserName.getText().toString();
                        String pass = tvPassword.getText().toString();
                        String confPass = tvConfirmPass.getText().toString();
                        String email = tvEmail.getText().toString();
                        String companyName = tvCompanyName.getText().toString();
                        String contactName = tvContactName.getText().toString();
                        String contactNum = tvContactNumber.getText().toString();

                        WebAPI service = new RetrofitClient().getService();
                        Call<String> call = service.registerUser(username, pass, companyName, email, contactName, contactNum, body,"empregister");
                        call.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                handleResponse(call, response);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Log.d(TAG, "onFailure: " + t.getMessage());
                                Toast.makeText(Empprofile.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        };
    }

    /**
     * Shared reply handler for both register calls. It decides by substring. "User registered"
     * shows a toast and opens Search, and the duplicate-mobile text only shows a toast. Any other
     * successful body, or a null one, shows nothing, and a non-2xx status shows "Error, try again
     * later".
     */
    private void handleResponse(Call<String> call, Response<String> response) {
        Log.d(TAG, "onResponse: " + call.request().toString());
        Log.d(TAG, "onResponse: " + response.body());

        if (response.isSuccessful()) {
            String body = response.body();
            if (body != null) {
                if (body.contains("User registered")) {
                    Toast.makeText(Empprofile.this, "User registered", Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(Empprofile.this, Search.class));
                } else if (body.contains("Mobile number already exists, please try to login")) {
                    Toast.makeText(Empprofile.this, "Mobile number already exists, please try to login", Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            Toast.makeText(Empprofile.this, "Error, try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates employer registration in three steps: all seven fields are filled, the passwords
     * match, and an image has been picked. The first step that fails shows its toast and returns
     * false. For example, "abc" against "abd" passes the first step and stops at "Password not
     * equals".
     */
    private boolean verifyInput() {
        if (tvUserName.getText().toString().isEmpty() || tvPassword.getText().toString().isEmpty()
                || tvConfirmPass.getText().toString().isEmpty() || tvEmail.getText().toString().isEmpty()
                || tvCompanyName.getText().toString().isEmpty() || tvContactName.getText().toString().isEmpty()
                || tvContactNumber.getText().toString().isEmpty()) {
            Toast.makeText(Empprofile.this, "Form not filled", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!tvPassword.getText().toString().equals(tvConfirmPass.getText().toString())) {
            Toast.makeText(Empprofile.this, "Password not equals", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (realImagePathFromURI == null) {
            Toast.makeText(this, "Image not selected", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Validates an employer edit. It checks the same seven fields but does not require an image,
     * so an edit can keep the existing logo.
     */
    private boolean verifyInputForEdit() {
        if (tvUserName.getText().toString().isEmpty() || tvPassword.getText().toString().isEmpty()
                || tvConfirmPass.getText().toString().isEmpty() || tvEmail.getText().toString().isEmpty()
                || tvCompanyName.getText().toString().isEmpty() || tvContactName.getText().toString().isEmpty()
                || tvContactNumber.getText().toString().isEmpty()) {
            Toast.makeText(Empprofile.this, "Form not filled", Toast.LENGTH_SHORT).show();
            return false;
        }


        // Unlike isEmpty above, this catches a password made only of spaces. For example, "   "
        // passes the first check and stops here.
        if (tvPassword.getText().toString().trim().isEmpty()) {
            Toast.makeText(Empprofile.this, "Password is empty", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!tvPassword.getText().toString().equals(tvConfirmPass.getText().toString())) {
            Toast.makeText(Empprofile.this, "Password not equals", Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    /**
     * From Android M on, read access is a runtime permission. If it is not granted, the request is
     * made and this returns, and onRequestPermissionsResult reopens the picker once access is
     * granted. Below M the permission comes with installation, so the chooser opens at once.
     */
    private void openGallery() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                return;
            }
            else {
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image"), PICK_IMAGE);

            }
        }
        else {
            startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image"), PICK_IMAGE);

        }
    }
    /**
     * Opens a PDF chooser, with the same permission gate as openGallery. When no app can handle
     * the intent, ActivityNotFoundException is swallowed and nothing happens.
     */
    private void openGallery2() {


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                return;
            }
            else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                // Repeats the action already given to the constructor, so the intent is unchanged.
                intent.setAction(Intent.ACTION_GET_CONTENT);
                try {
                    startActivityForResult(      Intent.createChooser(intent, "Select a File to Upload"),FILE_SELECT_CODE);

                } catch (ActivityNotFoundException ex) {
                }
            }
        }
        else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            try {
                startActivityForResult(      Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);

            } catch (ActivityNotFoundException ex) {
            }

        }


    }

    /**
     * Handles the two pickers by request code. An image (PICK_IMAGE) becomes the "logo" part, and
     * a PDF (FILE_SELECT_CODE) becomes the "file" part. Both write the same `body` and the same
     * attachment label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImageUri = data.getData();
                if (null != selectedImageUri) {
                    realImagePathFromURI = getRealPathFromURI(selectedImageUri);
                    // A provider that gives no file-system path still gives the image itself: it is
                    // copied into the cache and sent from there. Unreadable, nothing is attached.
                    if (realImagePathFromURI == null) {
                        realImagePathFromURI = copyToCache(selectedImageUri);
                        if (realImagePathFromURI == null) {
                            return;
                        }
                    }
                    // The label shows only the last path element. For example,
                    // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
                    String[] split = realImagePathFromURI.split("/");
                    String imageName = split[split.length - 1];
                    tvImageAttached.setText(imageName);
                    File file = new File(realImagePathFromURI);
                    if (file.exists()) {
                        Log.d(TAG, "onActivityResult: file exist");
                    }
                    // Logs the size in thousands of bytes, using integer division. For example,
                    // 2500 bytes logs 2.
                    Log.d(TAG, "onActivityResult: " + file.length()/1000);
                    // The media type comes from the content resolver for the original URI, not for
                    // the file path.
                    requestFile = RequestBody.create(
                            MediaType.parse(getContentResolver().getType(selectedImageUri)),
                            file);

                    // The form-data field is named "logo", and the part carries the file's own
                    // name.
                    body = MultipartBody.Part.createFormData("logo", file.getName(), requestFile);
                }
            }
        }
        else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                // Get the Uri of the selected file
                Uri uri = data.getData();
                if (null != uri) {
                    // A content URI's path is no file-system path: the picked file is copied into
                    // the cache and sent from there. Unreadable, nothing is attached.
                    String path = copyToCache(uri);
                    if (path == null) {
                        return;
                    }

                    // Unlike the image branch, the label shows the whole cache path.
                    // executeAsyncTaskedit later sends this text as params[rtitle].
                    tvImageAttached.setText(path);
                    File file = new File(path);

                   // This local requestFile shadows the field, so the image's request body stays
                   // as it was. The PDF is sent as "multipart/form-data" under the field name
                   // "file".
                   RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);

                    body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                }
            }
        }
    }

    /**
     * Asks the provider for the legacy DATA column of the picked item. The value returned is a
     * file-system path or null.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String result = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentURI, proj, null, null, null);
        // A provider may give no cursor, row or path column: the result then stays null.
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0) {
                result = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Copies the picked content into the app's cache, under the last segment of its URI, and
     * returns the copy's path, or null when the content cannot be read.
     */
    private String copyToCache(Uri uri) {
        // getName keeps only the final name part of the last segment. For example, a segment
        // "docs/cv.pdf" gives "cv.pdf". A later pick with the same name overwrites the earlier
        // copy.
        File file = new File(getCacheDir(), new File(uri.getLastPathSegment()).getName());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // The content is copied in 8 KB chunks. read returns -1 at the end of the stream, and
            // only the n bytes read each time are written.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // try-with-resources closes both streams before the path is returned, so the copy is
            // fully flushed.
            return file.getPath();
        } catch (IOException e) {
            Log.d(TAG, "copyToCache: " + e.getMessage());
            return null;
        }
    }

    /**
     * Acts only on the storage request code. When the first result is granted it opens the image
     * chooser, whichever picker made the request. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        }
    }

    /**
     * Bottom tab-bar buttons, bound in initViews.
     */
    private Button Home;
    private Button savedjobtab, searchtab, jobalerttab, settingtab;

    /**
     * Binds the bottom tab bar and highlights the settings tab, since this screen belongs to it.
     * For employers, two tab labels read "Invoices" and "Products". Tabs other than search, home
     * and settings need Settings.value to be 1, and otherwise show a "You Need to Login" dialog
     * that leads to Settings.
     */
    private void initViews() {
        searchtab = (Button) findViewById(R.id.searchbutton);
        savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
        jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
        settingtab = (Button) findViewById(R.id.settingsbutton);
        Home = (Button) findViewById(R.id.homebutton);

        // The null check lets the relabelling be skipped before a group is known.
        if (Settings.group!=null && Settings.group.equals("Employer")){
            TextView jobAlerts = findViewById(R.id.tv_job_lerts);
            jobAlerts.setText("Invoices");
            TextView savedJobs = findViewById(R.id.tv_save_jobs);
            savedJobs.setText("Products");

        }


        // The two-argument getDrawable with a theme exists only from Lollipop on, so older devices
        // use the deprecated overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settingtab.setBackground(getResources().getDrawable(R.drawable.job_alerts_hover, null));
        } else {
            settingtab.setBackground(getResources().getDrawable(R.drawable.job_alerts_hover));
        }

        searchtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

              // Clears the static selection flags that onCreate reads, before Search is opened.
              Category.catval = 0;
              Province.provinceval = 0;
                Intent i1 = new Intent(Empprofile.this, Search.class);
                startActivity(i1);
            }
        });

        Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i1 = new Intent(Empprofile.this, Latestjobslist.class);
                startActivity(i1);
            }
        });

        savedjobtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Settings.value 1 is treated as logged in. Logged-in employers get only an "Under
                // construction" toast, and others open SavedJobs.
                if (Settings.value == 1) {

                    if (Settings.group.equals("Employer")) {
                        Toast.makeText(Empprofile.this,"Under construction", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(Empprofile.this, SavedJobs.class);
                        startActivity(i);
                    }


                } else {
                    final Dialog dialog = new Dialog(Empprofile.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog.findViewById(R.id.sub);
                    sub.setText("Error");

                    TextView text = (TextView) dialog.findViewById(R.id.message);
                    text.setText("You Need to Login");


                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Empprofile.this, Settings.class);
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
                    // Logged-in users are handed to StateUtils with this activity as context.
                    StateUtils.jobAlertTabClicked(Empprofile.this);
                } else {
                    final Dialog dialog = new Dialog(Empprofile.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog.findViewById(R.id.sub);
                    sub.setText("Error");

                    TextView text = (TextView) dialog.findViewById(R.id.message);
                    text.setText("You Need to Login");


                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Log.v(" ", "Dialog onclick");
                            Intent it = new Intent(Empprofile.this, Settings.class);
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
                // A value of 0 opens Settings and 1 opens SettingLogin. Any other value does
                // nothing.
                if (Settings.value == 0) {
                    Intent i = new Intent(Empprofile.this, Settings.class);
                    startActivity(i);
                }
                if (Settings.value == 1) {
                    Intent i = new Intent(Empprofile.this, SettingLogin.class);
                    startActivity(i);
                }

            }
        });
    }

    /**
     * Builds the job-seeker registration request for the AsyncTask. The category is sent as
     * Category.selectedFromListid. Hashtable refuses null values, so a null id makes put throw
     * NullPointerException.
     */
    private void executeAsyncTaskReg() {
        Hashtable<String, String> ht = new Hashtable<>();
        GetDeptAyncTaskRegister async = new GetDeptAyncTaskRegister();
        ht.put("function", "jobseekregister");
        ht.put("params[mobno]", tvContactNumber.getText().toString());
        ht.put("params[category]", Category.selectedFromListid);
        async.execute(ht);
    }

    /**
     * Builds the job-seeker edit request. "function", "params[userid]" and "params[cate]" are
     * always added, because Hashtable throws on null values, so Settings.userid and
     * Category.selectedFromListid must be non-null. The other fields are added only when their
     * text is non-empty, so empty fields are left out of the request.
     */
    private void executeAsyncTaskedit() {
        Hashtable<String, String> ht = new Hashtable<>();
        GetDeptAyncTaskEdit async = new GetDeptAyncTaskEdit();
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
                // The province is sent from Province.states, not from the shown text, even when
                // the field reads "All province".
                ht.put("params[prov]", Province.states);
            }
            if (!tvContactNumber.getText().toString().equals("")) {
                ht.put("params[mob]", tvContactNumber.getText().toString());
            }
            if (!tvImageAttached.getText().toString().equals("")) {
                // params[rtitle] carries the attachment label. After a PDF pick, that label is the
                // full cache path.
                ht.put("params[rtitle]", tvImageAttached.getText().toString());
            }

            ht.put("params[cate]", Category.selectedFromListid);

            async.execute(ht);

    }

    /**
     * Posts the edit Hashtable to BaseUrl on a background thread. A non-null reply is parsed into
     * `result` and reported as "SUCCESS". A null reply returns "Invalid Company Id", for which
     * onPostExecute shows nothing.
     */
    private class GetDeptAyncTaskEdit extends AsyncTask<Hashtable<String, String>, Void, String> {

        @Override
        protected String doInBackground(Hashtable<String, String>... params) {
            Hashtable<String, String> ht = params[0];
            String json = HelperHttp.getJSONResponseFromURL(Empprofile.BaseUrl, ht);
            if (json != null) {
                parseJsonString(deptList, json);
                return "SUCCESS";
            } else {
                return "Invalid Company Id";

            }
        }

        /**
         * Reads the "result" key into the outer field. When the JSON cannot be parsed or lacks the
         * key, the stack trace is printed and `result` keeps its earlier value.
         */
        protected void parseJsonString(ArrayList<Constant> deptlist, String json) {
            try {
                JSONObject jsonObj1 = new JSONObject(json);
                result = jsonObj1.getString("result");
                System.out.println("aa" + result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread. When the server's result is "success", it shows a confirmation
         * whose OK button resets ResultJobsRowapplicants.reject and opens Search. Otherwise it
         * shows an "Error" dialog with an empty message.
         */
        @Override
        protected void onPostExecute(String result) {
            if (result == "SUCCESS") {
                if ("success".equals(Empprofile.this.result)) {
                    final Dialog dialog1 = new Dialog(Empprofile.this);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog1.findViewById(R.id.sub);
                    sub.setText("JobPortal");

                    TextView text = (TextView) dialog1.findViewById(R.id.message);
                    text.setText("Your profile updated Successfully ");


                    Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
                    dialog1.show();
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.cancel();
                            ResultJobsRowapplicants.reject = 0;
                            Intent it = new Intent(Empprofile.this, Search.class);

                            startActivity(it);
                            Log.v(" ", "Dialog onclick");
                        }
                    });
                } else
                {
                    final Dialog dialog = new Dialog(Empprofile.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog.findViewById(R.id.sub);
                    sub.setText("Error");

                    TextView text = (TextView) dialog.findViewById(R.id.message);
                    text.setText("");


                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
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

    ArrayList<Constant> deptList = new ArrayList<Constant>();


    /**
     * Does the same work as GetDeptAyncTaskEdit for the job-seeker registration request built by
     * executeAsyncTaskReg. Only the success dialog's message differs.
     */
    private class GetDeptAyncTaskRegister extends AsyncTask<Hashtable<String, String>, Void, String> {

        @Override
        protected String doInBackground(Hashtable<String, String>... params) {
            Hashtable<String, String> ht = params[0];
            String json = HelperHttp.getJSONResponseFromURL(Empprofile.BaseUrl, ht);
            if (json != null) {
                parseJsonString(deptList, json);
                return "SUCCESS";
            } else {
                return "Invalid Company Id";

            }
        }

        protected void parseJsonString(ArrayList<Constant> deptlist, String json) {
            try {
                JSONObject jsonObj1 = new JSONObject(json);
                result = jsonObj1.getString("result");
                System.out.println("aa" + result);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // When the server's result is "success", the registration message is shown and OK
            // opens Search. Any other result gives an "Error" dialog with an empty message that
            // only closes.
            if (result == "SUCCESS") {
                if ("success".equals(Empprofile.this.result)) {
                    final Dialog dialog1 = new Dialog(Empprofile.this);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog1.findViewById(R.id.sub);
                    sub.setText("JobPortal");

                    TextView text = (TextView) dialog1.findViewById(R.id.message);
                    text.setText("You are Registered Successfully ");


                    Button dialogButton = (Button) dialog1.findViewById(R.id.okbutton);
                    dialog1.show();
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.cancel();
                            ResultJobsRowapplicants.reject = 0;
                            Intent it = new Intent(Empprofile.this, Search.class);

                            startActivity(it);
                            Log.v(" ", "Dialog onclick");
                        }
                    });
                } else {
                    final Dialog dialog = new Dialog(Empprofile.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.customizedalertbox);
                    TextView sub = (TextView) dialog.findViewById(R.id.sub);
                    sub.setText("Error");

                    TextView text = (TextView) dialog.findViewById(R.id.message);
                    text.setText("");


                    Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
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
