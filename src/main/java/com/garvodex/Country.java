/*
 * Shows a list of countries fetched from the server and passes the user's pick to other screens
 * through static fields. onCreate wires the bottom tab buttons and starts GetDeptAyncTask. The
 * task downloads the list off the UI thread, turns each country name into a Constant in deptList
 * and, on success, binds adaptercategory to the ListView. Tapping a row stores its caption and
 * hidden id in statics, sets catval and moves the tick, while the all-option dialog sets getval
 * instead. Done returns to Empprofile or Search, and several tabs check Settings.value for a
 * logged-in user.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Country extends Activity {

	public Button Home;
	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;
	/**
	 * Caption of the last tapped row; it is static, so it outlives this activity instance.
	 */
	public static String selectedFromList;
	public static String category;
	public static String categoryselect;
	public static String categorytext;
	/**
	 * Text of the tapped row's hidden id view, set in the same tap as selectedFromList.
	 */
	public static String selectedFromListid;
	public static String miles;
	public static String state;
	public ListView listv;
	public static String value;
	private ProgressDialog Dialog;
	public Button Alloption;
	public Context context;
	/**
	 * Set to 1 by the all-option dialog's OK and reset to 0 in each onCreate.
	 */
	public static int getval=0;
	/**
	 * Position of the row that shows the tick, read by adaptercategory.getView; -1 matches no row,
	 * so nothing is ticked until a tap. Being static, it keeps the last pick when the screen opens
	 * again.
	 */
	static int counter=-1;
	/**
	 * Set to 1 by a row tap, and cleared by onCreate and by the all-option dialog.
	 */
	public static int catval = 0;
	public static int alloption = 0;

	/**
	 * Filled by parseJsonString on the worker thread, then handed to the adapter on the UI thread
	 * after doInBackground has returned.
	 */
	ArrayList<Constant>  deptList = new ArrayList<Constant>();
	/**
	 * The whole request is in this query string, so executeAsyncTask sends an empty parameter
	 * table.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?function=getcountry";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 

		setContentView(R.layout.category);

		listv = (ListView) findViewById(R.id.mainListView);
		new GetDeptAyncTask();

		
		// Each opening starts with no pick flagged, though selectedFromList and counter keep their
		// old values.
		catval = 0;
		getval = 0;
     	searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Alloption = (Button) findViewById(R.id.jsearch);

		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Country.this,Latestjobslist.class);
				startActivity(i);
			}});
		
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Country.this,Search.class);
				startActivity(i);
			}});


		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				// Settings.value 1 means logged in; any other value shows a login prompt whose OK
				// button opens Settings.
				if(Settings.value==1){
					Intent i = new Intent(Country.this,SavedJobs.class);
					startActivity(i);
				}
				else {
				     
						final Dialog dialog = new Dialog(Country.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView sub = (TextView) dialog.findViewById(R.id.sub);
						sub.setText("Error");
						TextView msg = (TextView) dialog.findViewById(R.id.message);
						msg.setText("You Need to Login");
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						Button dialogButtondismiss = (Button) dialog.findViewById(R.id.cancelbutton);
						// Hides the cancel button, so the prompt offers just OK.
						dialogButtondismiss.setVisibility(View.GONE);
						dialogButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Close dialog
								dialog.cancel();

								Log.v(" ", "Dialog onclick");
								Intent it = new Intent(Country.this,Settings.class); 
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
				// Same login check and prompt as the saved-jobs tab, except that the layout's
				// cancel button is left visible.
				if(Settings.value==1){
				Intent i = new Intent(Country.this,JobAlert.class);
				startActivity(i);
				}
				else{
					final Dialog dialog = new Dialog(Country.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Error");
					TextView msg = (TextView) dialog.findViewById(R.id.message);
					msg.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Close dialog
							dialog.cancel();

							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Country.this,Settings.class); 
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
				// Value 1 goes to SettingLogin and value 0 to Settings; any other value opens
				// nothing.
				if(Settings.value == 1){
					Intent i = new Intent(Country.this,SettingLogin.class);
					startActivity(i);
				}

				if(Settings.value == 0){
					Intent i = new Intent(Country.this,Settings.class);
					startActivity(i);
				}

		}
		});	

		
		Button search = (Button) findViewById(R.id.search);
		// Starts the country download; the list stays empty until onPostExecute sets the adapter.
		executeAsyncTask();
		
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empprofile sets countryselect when its country field opens this screen; Done returns there, else to Search.
				if(Empprofile.countryselect ==1){
				
				Intent i1 = new Intent(Country.this,Empprofile.class);
				startActivity(i1);
			}
			
				else{ 
				Intent i1 = new Intent(Country.this,Search.class);
				startActivity(i1);
			}}
		});
		
		// The row's texts are read back from its views rather than from deptList, so they are
		// whatever getView last wrote for that position.
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
			
				final TextView tv1= (TextView)view.findViewById(R.id.id);
				TextView tv = (TextView) view.findViewById(R.id.text2);
					selectedFromList = tv.getText().toString();
					selectedFromListid = tv1.getText().toString();
					catval = 1;
				
					System.out.println("ttt"+selectedFromList);

				// remembered so the adapter can draw the tick on this row
				counter = position;
				((adaptercategory) listView.getAdapter()).setPositionSelected(position);

		   }});	
		 
		
    	
      // Choosing all categories: OK sets getval, clears catval and opens Search, while dismissing
      // the dialog changes nothing.
      Alloption.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						Dialog dialog = new Dialog(Country.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView sub = (TextView) dialog.findViewById(R.id.sub);
						sub.setText("Job Category");
						TextView msg = (TextView) dialog.findViewById(R.id.message);
						msg.setText("select all category");
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);

						dialogButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Close dialog
								dialog.cancel();

								Log.v(" ", "Dialog onclick");
								getval = 1;
								catval = 0;
								Intent i1 = new Intent(Country.this,Search.class); 
								startActivity(i1);

							}
						});

						dialog.show();
						
					}

				});

		
 }
	
	/**
	 * Back does nothing here, so the user leaves only through the tab, Done or dialog buttons.
	 */
	@Override
	public void onBackPressed(){

	}
	    /**
	     * Runs GetDeptAyncTask with one empty parameter table, since doInBackground reads only
	     * arg0[0].
	     */
	    private void executeAsyncTask() {

			Hashtable<String, String> ht = new Hashtable<String, String>();

			//generate an async task
			GetDeptAyncTask async = new GetDeptAyncTask();

			//payload to be passed to execute
			Hashtable[] ht_array = {ht};
			async.execute(ht_array);
		}


		private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

			@Override
			protected String doInBackground(Hashtable<String, String>... arg0) {
				String status = null; 
				Hashtable<String, String> params = arg0[0];

				String json = HelperHttp.getJSONResponseFromURL(BaseUrl, params);

				if(json!=null){
					parseJsonString(deptList, json);
					status = "SUCCESS";
				}
				else{
					status = "Invalid Company Id";
				}

				return status;
			}

			/**
			 * Expects {function_result:{country:[{name:...},...]}} and adds one Constant per
			 * entry, setting only caption. On a JSONException the entries added so far stay in the
			 * list, so a bad third entry leaves two rows.
			 */
			protected void parseJsonString(ArrayList<Constant> deptList, String json) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					JSONObject fr = jsonObj.getJSONObject("function_result");
					JSONArray data = fr.getJSONArray("country");
					for (int i = 0; i < data.length(); i++) {
						JSONObject obj = data.getJSONObject(i);
						Constant d = new Constant();
						d.caption = obj.getString("name");
						deptList.add(d);
					}

				} catch (JSONException e) {
					e.printStackTrace();

				}
			}


			@Override
			protected void onPreExecute() {
				Dialog = new ProgressDialog(Country.this);
				Dialog.setMessage(" Loading...");
				Dialog.show();
			}

			@Override
			protected void onPostExecute(String result) {

				if(result=="SUCCESS"){
					adaptercategory adapter = new adaptercategory(Country.this, R.id.text2, deptList);
					listv.setAdapter(adapter);

				}

				Dialog.dismiss();

			}
			
		}
		
		/**
		 * Draws each Constant as a row with its caption, a hidden id view, and a tick on the row
		 * at counter.
		 */
		public class adaptercategory extends ArrayAdapter<Constant> {
			public Context context;
			ArrayList<Constant> dataObject;
			/**
			 * Stored and followed by notifyDataSetChanged, while getView itself compares against
			 * the static counter.
			 */
			public int PositionSelected;


			public adaptercategory(Context context, int textViewResourceId,ArrayList<Constant> dataObject) {
				super(context, textViewResourceId ,dataObject);
				this.context = context;

			}

			/**
			 * Called after a tap that has already set counter, so the redraw puts the tick on the
			 * new row and clears it from the old one.
			 */
			public void setPositionSelected(int position)
			{PositionSelected = position; 
			this.notifyDataSetChanged();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row keeps the background and tick of its last position, so both are
				// set again on every call below.
				View rowView = convertView;

				// reuse views
				if (rowView == null) {
					LayoutInflater inflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					rowView = inflater.inflate(R.layout.category_row, parent, false);

				}

				TextView textView1 = (TextView) rowView.findViewById(R.id.text2);
				View tick = (View) rowView.findViewById(R.id.tick);
				textView1.setText("" + getItem(position).caption);

				TextView text = (TextView) rowView.findViewById(R.id.id);

				// Copies the item's id into the hidden view that the item click listener reads
				// back.
				text.setText(getItem(position).id);
				
				text.setVisibility(View.GONE);
				
				// Backgrounds alternate by position: position 3 (3 % 2 == 1) gets the even
				// drawable, and position 4 gets the selector.
				if(position % 2 == 1){
					rowView.setBackgroundResource(R.drawable.even);
				}
				else{
					rowView.setBackgroundResource(R.drawable.selector);
				}
				
				// With counter 2, only row 2 gets the tick mark; every other row has its tick
				// background removed, which also clears recycled views.
				if (position == counter ) {
					tick.setBackgroundResource(R.drawable.tickmark);
		    }
				else {
					 tick.setBackgroundDrawable(null);
				}
				return rowView;
			}


		}

}
