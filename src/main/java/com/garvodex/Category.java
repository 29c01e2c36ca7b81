/*
 * Fetches job categories from the server in a background task and lists them in checkbox rows,
 * saving the tapped row in public static fields that other screens read. onCreate wires the
 * buttons and calls executeAsyncTask. The task shows a progress dialog, fetches and parses JSON
 * into deptList off the UI thread, then on success sets adaptercategory over that list and closes
 * the dialog. The statics catval and getval are reset to 0 in onCreate. A row tap sets catval to
 * 1, and confirming the all-categories dialog sets getval to 1 and catval back to 0. Where the
 * buttons lead depends on flags in Settings, Jobseekeregister and Jobseekprofile.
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
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends Activity {
	public static String category;
	public static String miles;
	public static String state;
	public static String categoryselect;
	/**
	 * Set to 1 only when the all-categories dialog is confirmed.
	 */
	public static int getval=0;

	TextView textView1;
	public ListView listv;public Context context;
	public Button searchtab, settingtab, savedjobtab, jobalerttab;
	public Button Alloption,Home;
	/**
	 * This field shares its name with android.app.Dialog. In an expression such as Dialog.show()
	 * the name means this field, while new Dialog(...) still means the class.
	 */
	private ProgressDialog Dialog;
	ArrayList<Integer> checkedPositions;
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	/**
	 * The category query URL, built from HelperHttp.SERVER plus the get_categories function
	 * parameter.
	 */
	public static final String BaseUrl = HelperHttp.SERVER + "system/miscellaneous/api?function=get_categories";

	/**
	 * Becomes 1 once a row has been tapped, and 0 again on a new onCreate or on the all-categories
	 * OK.
	 */
	public static int catval = 0;
	public static int alloption = 0;
	public static String value;
	ArrayList<String> selectedStrings;
	public static String categorytext;
	/**
	 * Caption and id of the last tapped row, read from that row's views by the item click
	 * listener.
	 */
	public static String selectedFromList;
	public static String selectedFromListid;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category);
		listv = (ListView) findViewById(R.id.mainListView);
		final GetDeptAyncTask async = new GetDeptAyncTask();
		// Reset on each creation so that a selection from an earlier visit does not carry over.
		catval = 0;
		getval = 0;
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);
		Alloption = (Button) findViewById(R.id.jsearch);
		Home=(Button) findViewById(R.id.homebutton);

		Home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Category.this, Latestjobslist.class);
				startActivity(i);
			}
		});
		searchtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Category.this, Search.class);
				startActivity(i);
			}
		});

		savedjobtab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When Settings.value is 1, the Employer group goes to ViewApplicants and every
				// other group goes to JobseekerViewApplicantion; any other value shows the login
				// dialog.
				if (Settings.value == 1) {
					if(Settings.group.equals("Employer")){
						Intent i = new Intent(Category.this, ViewApplicants.class);
						startActivity(i);
					}
					else{
						Intent i = new Intent(Category.this, JobseekerViewApplicantion.class);
						startActivity(i);
					}
				} else {
					final Dialog dialog = new Dialog(Category.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");

					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					dialogButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Log.v(" ", "Dialog onclick");
									Intent it = new Intent(Category.this,
											Settings.class);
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
					// For the Employer group this tap does nothing; other groups go to
					// JobseekerResume.
					if(Settings.group.equals("Employer")){}
					else{
						Intent i1 = new Intent(Category.this, JobseekerResume.class);
						startActivity(i1);
					}
				} else {
					final Dialog dialog = new Dialog(Category.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView text = (TextView) dialog
							.findViewById(R.id.message);
					text.setText("You Need to Login");

					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					dialogButton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Log.v(" ", "Dialog onclick");
									Intent it = new Intent(Category.this,
											Settings.class);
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
				// These are two separate checks, so a Settings.value other than 0 or 1 starts no
				// screen.
				if (Settings.value == 1) {
					Intent i = new Intent(Category.this, SettingLogin.class);
					startActivity(i);
				}
				if (Settings.value == 0) {
					Intent i = new Intent(Category.this, Settings.class);
					startActivity(i);

				}

			}
		});
		final Button search = (Button) findViewById(R.id.search);

		// The adapter is attached later, in onPostExecute on the UI thread, so the list stays
		// empty until the fetch succeeds.
		executeAsyncTask();

		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Where to go is checked in order: Jobseekeregister.catselect, then
				// Jobseekprofile.catselect, then Search by default.
				if (Jobseekeregister.catselect == 1) {
					Intent i1 = new Intent(Category.this, Jobseekeregister.class);
					startActivity(i1);

				}else if(Jobseekprofile.catselect == 1){

					Intent i1 = new Intent(Category.this, Jobseekprofile.class);
					startActivity(i1);
				}
				else{

					Intent i1 = new Intent(Category.this, Search.class);
					startActivity(i1);
				}
			}
		});
		checkedPositions = new ArrayList<Integer>();
		listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> listView, View v,
					int position, long id) {




				// The id view is GONE, but it still holds the text that getView set, so it can be
				// read here.
				TextView tv1 = (TextView) v.findViewById(R.id.id);
				TextView tv = (TextView) v.findViewById(R.id.text2);

				selectedFromList = (tv.getText().toString());
				selectedFromListid = (tv1.getText().toString());
				catval = 1;


				CheckBox box = (CheckBox)v.findViewById(R.id.tick);

				// Each position lands in exactly one string, because the else-if is the plain
				// negation. For example, with three rows and positions 0 and 2 checked, s1 is
				// item0+"\n"+item2+"\n" and s2 is item1+"\n".
				int cntChoice = listv.getCount();
				String s1 = "";
				String s2 = "";

				SparseBooleanArray sparseBooleanArray = listv.getCheckedItemPositions();
				for(int i = 0; i < cntChoice; i++){
					if(sparseBooleanArray.get(i)) {
						s1 +=  listv.getItemAtPosition(i).toString() + "\n";
					}
					else if(!sparseBooleanArray.get(i)){
						s2 += listv.getItemAtPosition(i).toString() + "\n";
					}
				}

				System.out.println("ttt"+s1);
				// Kept in the static counter, which getView compares with each row's position.
				counter = position;


			}
		});
		Alloption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(Category.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView sub = (TextView) dialog.findViewById(R.id.sub);
				sub.setText("Job Category");
				TextView text = (TextView) dialog
						.findViewById(R.id.message);
				text.setText("select all category");

				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button dialogButton1 = (Button) dialog.findViewById(R.id.cancelbutton);
				// The cancel button is hidden, so OK is the only way to close this dialog.
				dialogButton1.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						getval = 1;
						catval=0;
						// Settings.regbtnjobseeker picks the destination: Jobseekeregister when it
						// is 1, Search otherwise.
						if(Settings.regbtnjobseeker == 1)
						{
							Intent i1 = new Intent(Category.this,Jobseekeregister.class);
							startActivity(i1);
						}
						else
						{
							Intent i1 = new Intent(Category.this,Search.class);
							startActivity(i1);
						}
					}
				});
				dialog.show();
			}
		});


	}

	/**
	 * Wraps an empty Hashtable as the task's only parameter; doInBackground reads it as params[0]
	 * and passes it to HelperHttp.
	 */
	private void executeAsyncTask() {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		// Then pass it as param for AsyncTask
		GetDeptAyncTask async = new GetDeptAyncTask();
		Hashtable[] ht_array = { ht };
		async.execute(ht_array);

	}

	@Override
	public void onBackPressed() {

	}

	/**
	 * Builds rows from category_row. Because getView is overridden, the resource id given to super
	 * does not shape the rows.
	 */
	public class adaptercategory extends ArrayAdapter<Constant> {

		ArrayList<Constant> dataObject;
		public int PositionSelected;

		public Context context;

		public adaptercategory(Context context, int textViewResourceId,
				ArrayList<Constant> dataObject) {
			super(context, textViewResourceId, dataObject);
			this.context = context;
		}

		public void setPositionSelected(int position) {
			this.PositionSelected = position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered and inflates a new one only otherwise.
			View rowView = convertView;
			if (rowView == null) {
				// Get a new instance of the row layout view
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				rowView = inflater.inflate(R.layout.category_row, parent, false);
			}
			// textView1 is an activity field that is overwritten for each row, so rowText keeps
			// this row's view for the listeners below.
			textView1 = (TextView) rowView.findViewById(R.id.text2);
			// The listeners read this row's own caption view
			final TextView rowText = textView1;


			// A new list is assigned on every getView call. The listeners read the field when they
			// fire, so they add to whichever list was made last.
			selectedStrings= new ArrayList<String>();

			final CheckBox tick = (CheckBox)rowView.findViewById(R.id.tick);
			// The click handler runs after the box has toggled, so isChecked already gives the new
			// state shown in the toast.
			tick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String listItemText = rowText.getText().toString();
					if(tick.isChecked())
					{
						Toast.makeText(getApplicationContext(), "Checked " + listItemText, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Unchecked " + listItemText, Toast.LENGTH_SHORT).show();
					}
				}
			});

			// remove takes out only the first equal caption, so two rows with the same caption
			// share entries.
			tick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					if(isChecked)
					{


						selectedStrings.add(rowText.getText().toString());
						System.out.println("ct+:"+ selectedStrings);
					}
					else
					{
						selectedStrings.remove(rowText.getText().toString());
					}
				}
			});

			// Concatenating with an empty string turns a null caption into the text "null" instead
			// of throwing.
			textView1.setText(""+ getItem(position).caption);

			TextView text = (TextView)rowView.findViewById(R.id.id);
			text.setText(getItem(position).id);
			text.setVisibility(View.GONE);

			if((position % 2) == 1){
			}

			if (position == counter){
			}

			return rowView;
		}

	}

	/**
	 * -1 means no row has been tapped; as a static, it keeps its value across instances of this
	 * activity.
	 */
	static int counter = -1;
	private class GetDeptAyncTask extends
	AsyncTask<Hashtable<String, String>, Void, String> {

		@SuppressWarnings("unused")
		@Override
		protected String doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> ht = params[0];
			String result = "";
			String jsonString = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			// A null response yields "Invalid Company Id", and onPostExecute then leaves the list
			// without an adapter.
			if (jsonString != null) {
				// Runs on the background thread and fills the same deptList that the adapter wraps
				// later in onPostExecute.
				parseJsonString(deptList, jsonString);
				result = "SUCCESS";
			} else {
				result = "Invalid Company Id";
			}
			return result;
		}

		protected void parseJsonString(ArrayList<Constant> deptList,
				String jsonString) {
			JSONArray data = null;
			try {

				// Expects an object whose "function_result" array holds objects with "id" and
				// "caption". A JSONException stops the loop, keeping earlier entries; for example,
				// if the third element lacks "id", the first two stay.
				JSONObject jsonObject = new JSONObject(jsonString);

				data = jsonObject.getJSONArray("function_result");
				for (int i = 0; i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					Constant d = new Constant();

					String id = obj.getString("id");

					d.caption = obj.getString("caption");
					d.id = obj.getString("id");
					deptList.add(d);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
			// Show Progress Bar Dialog
			Dialog = new ProgressDialog(Category.this);
			Dialog.setMessage(" Loading...");
			// The dialog is kept in a field so that onPostExecute can dismiss it.
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismiss Progress Bar Dialog
			if (result == "SUCCESS") {

				adaptercategory adapter = new adaptercategory(Category.this, R.id.text2, deptList);
				listv.setAdapter(adapter);
			}
			// Dismissed on both outcomes, so a failed fetch does not leave the spinner up.
			Dialog.dismiss();
		}
	}

}
