/*
 * Shows the current user's stored resumes in a list and lets them pick one to apply with or upload
 * a new document. onCreate wires the bottom tab buttons, routing some of them by whether
 * Settings.group is "Employer", and starts GetDeptAyncTask. That task fetches the resume list on a
 * worker thread, parses it into deptList and binds it through Resumeadapter. A clicked row stores
 * its title and id in public static fields and opens Job_ApplyingNow. A document chosen through
 * the openGallery2 picker returns in onActivityResult, is streamed by Retrofit as a multipart
 * part, and handleResponse reacts to the server's text reply.
 */
package com.garvodex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvodex.invoice.InvoiceActivity;
import com.garvodex.invoice.network.RetrofitClient;
import com.garvodex.invoice.network.WebAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class ResumeListing extends Activity {
     /**
      * Request code that openGallery2 passes to startActivityForResult and that onActivityResult
      * matches.
      */
     private static final int FILE_SELECT_CODE = 0;
         public Button Home;
         static int listcount;
        public   Button addresume;
        /**
         * Stays 0 until a resume row is clicked, then becomes 1; onCreate sets it back to 0 each
         * time this screen is created.
         */
        static int resumeselectval=0;
        int typeBar;
        ProgressDialog progDialog;
        /**
         * ProgressThread sleeps delay ms between ticks and counts down from maxBarValue, so 200
         * ticks of 40 ms take about 8 seconds.
         */
        int delay = 40; //milliseconds
        int maxBarValue = 200;
        /**
         * Title of the last clicked resume row; the back button sends it to Job_ApplyingNow as the
         * "applyresumeselected" extra.
         */
        public static String selectedFromList;
        public static int count;
        public static int resumesel;
        public static int resumepage ;
        static  String resume_id;
        public static String idresume;
        static int counter=-1;
        ProgressThread progThread;
        private ProgressDialog Dialog;
        public Button searchtab;
        public Button savedjobtab;
        public Button jobalerttab;
        public Button settingtab;
        public static String Location;
        public static String user1;
        public static String type;
        /**
         * URL for the resume list request; executeAsyncTask supplies the function name and user id
         * in the hashtable that is passed with it.
         */
        public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?";
        public String salary;
        /**
         * Request code for the storage permission request, matched in onRequestPermissionsResult.
         */
        private final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3333;
        /**
         * Holds the last multipart part built in onActivityResult; each upload branch overwrites
         * it before enqueuing its call.
         */
        private MultipartBody.Part body = null;
        /**
         * Filled by GetDeptAyncTask on its worker thread and bound to the ListView in
         * onPostExecute.
         */
        ArrayList<Constant> deptList = new ArrayList<>();
    @Override
         public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.resumeselection);
                Button Save = (Button) findViewById(R.id.back);
                addresume = (Button)findViewById(R.id.addresum);
                resumepage =1;
                addresume.setOnClickListener(new OnClickListener()
                {

                    public void onClick(View arg0)
                    {	
                        // Adding a resume opens the server's upload page in a browser, with the
                        // current user id in the query, instead of the in-app picker.
                        Uri uri = Uri.parse(HelperHttp.SERVER + "app_resumeupload.php?userid="+Settings.userid);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    }
                });
                // onPostExecute is posted to the main thread, so it cannot run until onCreate
                // returns, and by then the list view and add button it uses exist.
                executeAsyncTask();
          resumeselectval = 0;
    	    searchtab=(Button)findViewById(R.id.searchbutton);
    	    savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
    	    jobalerttab=(Button)findViewById(R.id.jobalertsbutton); 
    	    settingtab=(Button)findViewById(R.id.settingsbutton);
    	    Home=(Button)findViewById(R.id.homebutton);
    	    
    	    Home.setOnClickListener(new OnClickListener() { 

		    		public void onClick(View arg0) {
		    			
		    			Intent i = new Intent(ResumeListing.this,Latestjobslist.class);
		    			startActivity(i);
		    		}
	    	});
			   
			   // This button, found by the id back, opens Job_ApplyingNow and passes along the
			   // title of the last selected resume.
			   Save.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent i1 = new Intent(ResumeListing.this,Job_ApplyingNow.class);
						i1.putExtra("applyresumeselected", selectedFromList);
						startActivity(i1);
				}
	    	});

    	    searchtab.setOnClickListener(new OnClickListener() {
   			 
    	    	public void onClick(View arg0) {
					Intent i = new Intent(ResumeListing.this,Search.class);
					startActivity(i);
			}
    	    	});
    	    savedjobtab.setOnClickListener(new OnClickListener() {
   			 
    	    public void onClick(View arg0) {
    	    	// Employers get an "Under construction" toast from this tab; every other group
    	    	// goes to JobseekerViewApplicantion.
    	    	if(Settings.group.equals("Employer"))
    	    	{
    	    		Toast.makeText(ResumeListing.this,"Under construction",Toast.LENGTH_SHORT).show();
    	    	}
    	    	else
    	    	{
    	    	Intent i = new Intent(ResumeListing.this,JobseekerViewApplicantion.class);
    	    	startActivity(i);
    	    	}
    	    	}
    	    });
    	    jobalerttab.setOnClickListener(new OnClickListener() {
      			 
        	    public void onClick(View arg0) {
        	    	
        	    	// Employers go to invoices and everyone else to JobseekerResume; the captions
        	    	// changed at the end of onCreate follow this split.
        	    	if(Settings.group.equals("Employer"))
        	    	{
        	    	
        	    	Intent i = new Intent(ResumeListing.this,InvoiceActivity.class);
        	    	startActivity(i);
        	    	}
        	    	else{
        	    		 Intent i = new Intent(ResumeListing.this,JobseekerResume.class);
        	        	 startActivity(i);
        	    		
        	    	}
        	    	}
        	    });
    	    settingtab.setOnClickListener(new OnClickListener() {
     			 
        	    public void onClick(View arg0) {
        	    	
        	    	Intent i = new Intent(ResumeListing.this,SettingLogin.class);
        	    	startActivity(i);
        	    }
        	    });
    	                // For employers, the captions of two tabs and the job-alerts icon are
    	                // changed to match the destinations set in the click handlers above.
    	                if ((Settings.group!= null) && Settings.group.equals("Employer")) {
                        TextView joball = (TextView) findViewById(R.id.tv_job_lerts);
                        joball.setText("Invoices");

                        TextView save_job_tv = (TextView) findViewById(R.id.tv_save_jobs);
                        save_job_tv.setText("Applications");

                        Button buttonJobalert = (Button) findViewById(R.id.jobalertsbutton);
                        buttonJobalert.setBackgroundResource(R.drawable.productgrey);
                    }
      }
        private void openGallery2() {
            // On API 23+ the read permission is requested at runtime, and one picker is started.
            // onRequestPermissionsResult calls back into this method when it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_STORAGE);
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setType("application/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    startActivityForResult(intent, FILE_SELECT_CODE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("application/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, FILE_SELECT_CODE);
                }
                // One picker is open; the chooser below is for older devices.
                return;
            }

            // Let the user pick a PDF/Doc document from any registered app
            Intent intent;
            // Reached only below API 23: from API 19 the intent is ACTION_OPEN_DOCUMENT with
            // multiple selection, and on older versions it is ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType("application/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
            }

            // Type, category and read grant are set after the branch, so whichever intent was
            // built carries them.
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "Select a Doc/PDF to Upload"), FILE_SELECT_CODE);
            // The check runs after the chooser is started; if no activity can handle the intent, a
            // toast says there are no documents.
            PackageManager manager = getPackageManager();
            List<ResolveInfo> activitiesPDF = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            boolean isIntentSafePDF;
            if (activitiesPDF.size() > 0) {
                isIntentSafePDF = true;
            } else {
                isIntentSafePDF = false;
            }
            if(!isIntentSafePDF){
                Toast.makeText(this,"There is no PDF/Doc Files",Toast.LENGTH_SHORT).show();
            }

        }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    // A cancelled picker returns another result code, and nothing happens.
                    if (resultCode == RESULT_OK) {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();

                        // A missing or empty URI is dropped without a message.
                        if(uri != null &&!uri.toString().isEmpty()){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (data.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
                                // Only the read-grant bit of the returned flags is kept.
                                // takePersistableUriPermission accepts only grant bits, and this
                                // keeps read access to the document after a restart. Only a
                                // persistable grant (ACTION_OPEN_DOCUMENT) can be kept; a
                                // get-content grant is not.
                                int takeFlags = data.getFlags();
                                takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                                getContentResolver().takePersistableUriPermission(uri, takeFlags);
                            }
                            // The document's name as its provider gives it, since a URI may end
                            // in an id rather than a file name.
                            Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                            // If the provider returns no row, the URI's last path segment is used
                            // as the name.
                            String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getLastPathSegment();
                            if (cursor != null) cursor.close();
                            // The part carries the document's own bytes, read from its provider
                            // when the request is sent.
                            RequestBody document = new RequestBody() {
                                @Override
                                public MediaType contentType() {
                                    return MediaType.parse("multipart/form-data");
                                }

                                @Override
                                public void writeTo(BufferedSink sink) throws IOException {
                                    // Each call to writeTo opens a new stream from the provider
                                    // and closes it afterwards, so a repeated write reads the
                                    // document again from its start.
                                    try (Source source = Okio.source(getContentResolver().openInputStream(uri))) {
                                        sink.writeAll(source);
                                    }
                                }
                            };
                            // The type is decided by how the name ends: "pdf", then "doc", then
                            // "docx". For example, "cv.docx" fails the "doc" test and reaches the
                            // third branch. A name without one of these endings goes to the
                            // invalid-document dialog.
                            if (path.endsWith("pdf")) {

                                // File only serves to take the text after the last "/": a name
                                // such as "Download/cv.pdf" is sent as "cv.pdf".
                                File file = new File(path);
                                RequestBody requestFile = document;
                                // Sent as the multipart part "resume", with the document's name.
                                body = MultipartBody.Part.createFormData("resume", file.getName(), requestFile);

                                // A new client is built for each upload, and the call runs off the
                                // main thread. Retrofit on Android delivers the callbacks on the
                                // main thread, so handleResponse can show toasts and start
                                // activities.
                                WebAPI service = new RetrofitClient().getService();
                                String number = Settings.userid;
                                Call<String> call = service.jobseekeraddresume(number, body,"jobseeker_addresume");
                                call.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        handleResponse(call, response);
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        // In this branch a failure is only logged; the doc and
                                        // docx branches also show an "Error" toast.
                                        Log.d(TAG, "onFailure: " + t.getMessage());
                                    }
                                });
                                System.out.println("Uri of selected pdf---->" + uri.toString());
                            } else if (path.endsWith("doc")) {

                                // Same upload as the pdf branch, with the same field name, user id
                                // and function name.
                                File file = new File(path);
                                RequestBody requestFile = document;
                                body = MultipartBody.Part.createFormData("resume", file.getName(), requestFile);

                                WebAPI service = new RetrofitClient().getService();
                                String number = Settings.userid;
                                Call<String> call = service.jobseekeraddresume(number, body,"jobseeker_addresume");
                                call.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        handleResponse(call, response);
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        Log.d(TAG, "onFailure: " + t.getMessage());
                                        Toast.makeText(ResumeListing.this, "Error", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                System.out.println("Uri of selected pdf---->" + uri.toString());
                            } else if (path.endsWith("docx")) {

                                File file = new File(path);
                                RequestBody requestFile = document;
                                body = MultipartBody.Part.createFormData("resume", file.getName(), requestFile);

                                WebAPI service = new RetrofitClient().getService();
                                String number = Settings.userid;
                                Call<String> call = service.jobseekeraddresume(number, body,"jobseeker_addresume");
                                call.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        handleResponse(call, response);
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        Log.d(TAG, "onFailure: " + t.getMessage());
                                        Toast.makeText(ResumeListing.this, "Error", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                System.out.println("Uri of selected pdf---->" + uri.toString());
                            } else {
                                // A name with none of the three endings gets a one-button dialog;
                                // its OK button closes it and reopens the picker through
                                // openGallery2.
                                final Dialog dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.customizedalertbox);
                                TextView subject = (TextView) dialog.findViewById(R.id.sub);
                                subject.setText("Invalid Document!");
                                TextView message = (TextView) dialog.findViewById(R.id.message);
                                message.setText("please choose PDF or DOC File!");
                                Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                                Button cancel_dialogButton = (Button) dialog.findViewById(R.id.cancelbutton);
                                cancel_dialogButton.setVisibility(View.GONE);
                                dialogButton.setOnClickListener(new OnClickListener() {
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
                    break;
                default:
                    break;
            }
        }

        private String getRealPathFromURI(Uri contentURI) {
            String res = null;
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(contentURI, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
            cursor.close();
            return res;
        }

        /**
         * Reads the upload reply through substring matches on its body. A body containing "User
         * registered" shows a toast and opens Search. Any other non-null body, apart from the
         * existing-mobile text, starts a new ResumeListing, whose onCreate fetches the list again
         * with the new resume. A null body does nothing, and a non-2xx status shows a retry toast.
         */
        private void handleResponse(Call<String> call, Response<String> response) {
            Log.d(TAG, "onResponse: " + call.request().toString());
            Log.d(TAG, "onResponse: " + response.body());
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    if (body.contains("User registered")) {

                        Toast.makeText(ResumeListing.this, "User registered", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ResumeListing.this, Search.class));

                    } else if (body.contains("Mobile number already exists, please try to login")) {
                        Toast.makeText(ResumeListing.this, "", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i1 = new Intent(ResumeListing.this, ResumeListing.class);
                        startActivity(i1);

                    }

                }
            } else {
                Toast.makeText(ResumeListing.this, "Error, try again later", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
            // Only the storage request code is handled; if it is denied or the result is empty,
            // the screen stays as it is.
            switch (requestCode) {
                case MY_PERMISSIONS_REQUEST_READ_STORAGE: {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        // Storage read permission granted, open the document picker again
                        openGallery2();
                    }
                }

            }
        }

        /**
         * Loads the user's resumes. onPreExecute shows a loading dialog, doInBackground fetches
         * and parses on a worker thread, and onPostExecute binds the list and then dismisses the
         * dialog.
         */
        private class GetDeptAyncTask extends AsyncTask<Hashtable<String,String>,Void,String>{
            @Override
            protected String doInBackground(Hashtable<String, String>... params) {
                Hashtable<String,String> ht = params[0];
                String result = "";
                // A null reply counts as failure and returns "Invalid Company Id". onPostExecute
                // does not display that text; it only dismisses the dialog.
                String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
                if(json!=null){
                    parseJsonString(deptList,json);
                    result= "SUCCESS";
                }else{
                    result= "Invalid Company Id";
                }
                return result;
            }
            /**
             * Expects an object whose "function_result" object holds an array under the key
             * "results=", with the equals sign part of the key. Each element gives "file_name",
             * "sid" and "activation_date", and each adds one Constant to deptList.
             */
            protected void parseJsonString(ArrayList<Constant> deptList,String json){
                try {
                    JSONObject resObj = new JSONObject(json);
                    JSONObject jsonObject = resObj.getJSONObject("function_result");
                    JSONArray data = jsonObject.getJSONArray("results=");
                    for(int i=0;i<data.length();i++){
                        JSONObject obj = data.getJSONObject(i);
                        Constant d = new Constant();
                        String title = obj.getString("file_name");
                        // For a JSON null, org.json's getString returns the text "null", so it is
                        // mapped to an empty title here.
                        if(title.equals("null")){
                            d.Title = "";
                        }else{
                            d.Title = title;

                        }
                        d.id = obj.getString("sid");
                        String date = obj.getString("activation_date");
                        if(date.equals("null")){
                            d.activation_date = "";
                        }else{
                            // Keeps the first 10 characters: a value shaped like "YYYY-MM-DD
                            // hh:mm:ss" becomes "YYYY-MM-DD". A shorter value is kept whole.
                            d.activation_date = date.substring(0,Math.min(10,date.length()));
                        }
                        deptList.add(d);
                        user1=d.user;

                    }
                } catch (JSONException e) {
                    // A JSONException ends the loop. Items added before it stay in deptList, and
                    // doInBackground still reports "SUCCESS".
                    e.printStackTrace();
                }
            }
            @Override
            protected void onPreExecute() {
                // The dialog is created and shown on the main thread before the request starts;
                // onPostExecute dismisses it whether the load succeeded or not.
                Dialog = new ProgressDialog(ResumeListing.this);
                count = 0;
                Dialog.setMessage(" Loading...");
                Dialog.show();
            }

            @Override
            protected void onPostExecute(String result) {
                // The comparison is by reference. It matches because doInBackground returns the
                // same "SUCCESS" literal, and Java interns string literals.
                if(result=="SUCCESS"){
                    Resumeadapter adapter = new Resumeadapter(ResumeListing.this,R.id.text2,deptList);
                    ListView listv = (ListView)findViewById(R.id.mainListView);
                    listv.setAdapter(adapter);
                    // With exactly 5 rows the add-resume button is hidden; any other count leaves
                    // it as it is.
                    listcount=listv.getAdapter().getCount();
                    if(listcount ==5){

                        addresume.setVisibility(View.GONE);
                    }

                    listv.setOnItemClickListener(new OnItemClickListener() {
                        public void onItemClick(AdapterView<?> listView, View view, final int position, long id) {

                            // Title and id are read from the clicked row's views, including the
                            // hidden id field, and kept in public static fields for later screens.
                            // Job_ApplyingNow is started without extras.
                            TextView tv = (TextView) view.findViewById(R.id.resume);
                            TextView text = (TextView) view.findViewById(R.id.id);
                            selectedFromList = tv.getText().toString();
                            idresume=text.getText().toString();
                            resume_id =text.getText().toString();
                            resumeselectval = 1;
                            Intent i1 = new Intent(ResumeListing.this,Job_ApplyingNow.class);
                            startActivity(i1);
                            System.out.println("resume"+resume_id);
                            System.out.println("ttt"+selectedFromList);
                            counter=position;
                        }
                    });


                }
                Dialog.dismiss();
            }
        }

        /**
         * Builds the request parameters: function "jobseeker_resumes", and the current user id
         * under the key "params[userid]".
         */
        private void executeAsyncTask(){
            Hashtable<String,String> ht = new Hashtable<String, String>();
            GetDeptAyncTask task = new GetDeptAyncTask();
            ht.put("function","jobseeker_resumes");
            ht.put("params[userid]",Settings.userid);
            task.execute(ht);
        }

    /**
     * The override is empty, so the back key leaves this screen open.
     */
    @Override
         public void onBackPressed() {
                
         }

         /**
          * Dialog id 0 builds a spinner and starts a ProgressThread that feeds handler, which
          * dismisses the dialog when the count reaches 0. Any other id returns null.
          */
         protected Dialog onCreateDialog(int id) {
                Dialog dialog = null;
                switch (id) {
                case 0:
                       progDialog = new ProgressDialog(this);
                       progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                       progDialog.setMessage("Loading...Please Wait");
                       progThread = new ProgressThread(handler);
                       progThread.start();
                       dialog = progDialog;
                       break;
                default:
                       dialog = null;
                }
                return dialog;
         }
         /**
          * Created during construction, so it handles messages on the main thread. Each message
          * sets the progress to the posted count. At 0 or below it dismisses dialog typeBar, whose
          * default of 0 matches the id built in onCreateDialog, and then sets the thread's state
          * to DONE.
          */
         final Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                       int total = msg.getData().getInt("total");
                       progDialog.setProgress(total);
                       if (total <= 0) {
                              dismissDialog(typeBar);
                              progThread.setState(ProgressThread.DONE);
                       }
                
                       
                }
         };
               
                /** Nested class that performs progress calculations (counting) */
                private class ProgressThread extends Thread {
                       Handler mHandler;
                       final static int DONE = 0;
                       final static int RUNNING = 1;
                       /**
                        * Written by the handler on the main thread and read by this thread's loop.
                        */
                       int mState;
                       int total;
                       ProgressThread(Handler h) {
                              mHandler = h;
                       }
                       /**
                        * Sleeps delay ms, posts the current total, then decrements, until the
                        * handler sets DONE. It posts 200 first, and 0 is the 201st message, about
                        * 8 seconds (201 × 40 ms) in. An interrupt is only logged and the loop goes
                        * on.
                        */
                       public void run() {
                              mState = RUNNING;
                              total = maxBarValue;
                              while (mState == RUNNING) {
                                     try {
                                            Thread.sleep(delay);
                                     } catch (InterruptedException e) {
                                            Log.e("ERROR", "Thread was Interrupted");
                                     }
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
          * Binds each Constant to a resume_row view and reuses convertView when one is given. Rows
          * are built in getView, not from the resource id passed to the superclass.
          */
         public class Resumeadapter extends ArrayAdapter<Constant>{
    public Context context;
    ArrayList<Constant> dataObject;
    public int PositionSelected ;  
      public Resumeadapter(Context context, int textViewResourceId,
      ArrayList<Constant> dataObject1) {
   super(context, textViewResourceId,dataObject1);
   this.context = context; 

 }
 public void setPositionSelected(int position){  
    PositionSelected = position;  
    notifyDataSetChanged();  
   }  
 @Override
  public View getView(int position, View convertView, ViewGroup parent) {
 
  View rowView = convertView;
  if (rowView == null) {
         LayoutInflater inflater = (LayoutInflater) context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          rowView = inflater.inflate(R.layout.resume_row, parent, false);
  }
 
          TextView txtTitle = (TextView) rowView.findViewById(R.id.resume);
          ImageView imageResumeSelected = (ImageView) rowView.findViewById(R.id.resumetick);
          // A leading space is added to the title. activation_date has already been cut to at most
          // 10 characters by parseJsonString.
          txtTitle.setText(" " + getItem(position).Title);
          TextView textdate = (TextView) rowView.findViewById(R.id.resume1);
          textdate.setText("Posted on "+ getItem(position).activation_date);

          // Hidden field carrying the resume id for the item click handler
          TextView text = (TextView) rowView.findViewById(R.id.id);
          // The hidden id is set on every bind, so a recycled row carries the id of its new
          // position, which the item click handler reads.
          text.setText(getItem(position).id);
          text.setVisibility(View.GONE);

          if(position%2 ==1){

          }
  return rowView;
  }
 }

}
