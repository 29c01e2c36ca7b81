/*
 * Shows a list of distance options fetched from the server, lets the user pick one, and provides a
 * bottom tab bar. onCreate wires the tabs and the list, then starts GetDeptAyncTask. The task
 * shows a progress dialog, downloads the JSON in the background, parses it into deptList and, on
 * success, binds deptList to an adapterdistance. Tapping a row copies its caption and id into
 * static fields, sets counter to the row position and asks the adapter to redraw, so the tick mark
 * moves to that row. The saved-jobs and job-alert tabs open only when Settings.value is 1;
 * otherwise a dialog sends the user to Settings.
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

public class Distance extends Activity {
	public Button searchtab,savedjobtab,jobalerttab,settingtab;
	ListView listv;
	/**
	 * Filled on the background thread by parseJsonString, then handed to the adapter on the UI
	 * thread in onPostExecute; the adapter works over this same list.
	 */
	ArrayList<Constant> deptList = new ArrayList<Constant>();
	public static final String BaseUrl=HelperHttp.SERVER + "system/miscellaneous/api?function=get_distances";
	/**
	 * Stays 0 until a row is tapped, then becomes 1; being static, it keeps that value for later
	 * instances of this screen.
	 */
	public static int distval = 0;
	/**
	 * Position of the tapped row, which adapterdistance.getView uses to place the tick. It starts
	 * at -1 so no row matches before the first tap; being static, a reopened screen ticks the same
	 * position again.
	 */
	static int counter=-1;
	private ProgressDialog Dialog;
	/**
	 * Caption and id of the tapped row; static, so they outlive this activity.
	 */
	public static String selectedFromList;
	public static String value;
	public static String selectid;
    /** Called when the activity is first created. */
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.distance);
        
        
            Button search = (Button) findViewById(R.id.search);

  	    	searchtab = (Button)findViewById(R.id.searchbutton);
  	    	savedjobtab = (Button)findViewById(R.id.savedjobsbutton);
  	    	jobalerttab = (Button)findViewById(R.id.jobalertsbutton);
  	    	settingtab = (Button)findViewById(R.id.settingsbutton);
            listv = (ListView) findViewById(R.id.mainListView); 

  	    	searchtab.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  				
  	                    	Intent i = new Intent (Distance.this,Search.class);
  	                    	Distance.this.startActivity(i);
  	                    
  	                

  				}
  	    	 });
  	    	
  	    	savedjobtab.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  					
  						// A Settings.value of 1 opens saved jobs; any other value shows a login
  						// prompt whose OK button closes it and opens Settings.
  						if(Settings.value == 1)
  						{
  							Intent i = new Intent (Distance.this,SavedJobs.class);
  	                    	Distance.this.startActivity(i);
  						}
  						else
  						{
  							Dialog dialog = new Dialog(Distance.this);
                         	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        	dialog.setContentView(R.layout.customizedalertbox);
                        	TextView Subject = (TextView) dialog.findViewById(R.id.sub);
                        	Subject.setText("Error");
                         	TextView Message = (TextView) dialog.findViewById(R.id.message);
                        	Message.setText("You Need to Login");
                         	Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                         	dialogButton.setOnClickListener(new View.OnClickListener(){
                         		@Override
                         		public void onClick(View v) {
                         			dialog.cancel();
                         			Log.v(" ", "Dialog onclick");
                         			Intent it = new Intent(Distance.this,Settings.class);
    								Distance.this.startActivity(it);
                         		}
                         	});
                        	dialog.show();
  						}

  				}
  	    	 });
  	    	
  	    	jobalerttab.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  					// Same login check as the saved-jobs tab, opening JobAlert when Settings.value
  					// is 1.
  					if(Settings.value == 1)
  					{
  						Intent i = new Intent (Distance.this,JobAlert.class);
  	                    Distance.this.startActivity(i);
  					}
  					else
  					{
  						Dialog dialog = new Dialog(Distance.this);
                     	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    	dialog.setContentView(R.layout.customizedalertbox);
                    	TextView Subject = (TextView) dialog.findViewById(R.id.sub);
                    	Subject.setText("Error");
                     	TextView Message = (TextView) dialog.findViewById(R.id.message);
                    	Message.setText("You Need to Login");
                     	Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
                     	dialogButton.setOnClickListener(new View.OnClickListener(){
                     		@Override
                     		public void onClick(View v) {
                     			dialog.cancel();
                     			Log.v(" ", "Dialog onclick");
                     			Intent it = new Intent(Distance.this,Settings.class);
								Distance.this.startActivity(it);
                     		}
                     	});
                    	dialog.show();
  				}
  					
  				}
  	    	 });
  	    	
  	    	settingtab.setOnClickListener(new View.OnClickListener() {

  				@Override
  				public void onClick(View arg0) {
  					
  					// A value of 1 opens SettingLogin and 0 opens Settings; any other value does
  					// nothing.
  					if(Settings.value == 1)
  					{
  						Intent i = new Intent (Distance.this,SettingLogin.class);
  	                    Distance.this.startActivity(i);
  					}
  					if(Settings.value == 0)
  					{
  						Intent i = new Intent (Distance.this,Settings.class);
  	                    Distance.this.startActivity(i);
  					}

  					 
  				}
  	    	 });
  	    	
        // Rows exist only after onPostExecute sets the adapter, so the item listener below is in
        // place before any row can be tapped.
        executeAsyncTask();
       
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i1 = new Intent(Distance.this,Search.class);
            
                startActivity(i1);
            } });
    
        listv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> listView, View view,
                    int position, long id) {
                // The hidden id view in each row carries the entry's id, written by getView.
                TextView tv1 = (TextView)view.findViewById(R.id.id);
                TextView tv = (TextView)view.findViewById(R.id.text2);
                selectedFromList = tv.getText().toString();
                selectid = tv1.getText().toString();
                // Marks that a distance has been chosen.
                distval=1;
                System.out.println("ttt"+selectedFromList);
                // counter must be set before setPositionSelected, because its notifyDataSetChanged
                // redraws the rows and getView compares each position with counter; the cast holds
                // because onPostExecute installs an adapterdistance.
                counter=position;
                ((adapterdistance) listView.getAdapter()).setPositionSelected(position);
            }
        }
        );
    }

    private void executeAsyncTask() {
    	Hashtable<String, String> ht = new Hashtable<String, String>();
    	GetDeptAyncTask async = new GetDeptAyncTask();
    	// execute takes a varargs array of a generic type, so the table is wrapped in a raw
    	// Hashtable array, which needs the unchecked suppression.
    	@SuppressWarnings("unchecked")
		Hashtable<String, String>[] ht_array = new Hashtable[]{ht};
    	async.execute(ht_array);
    }

    /**
     * Closes the loading dialog with the screen, so a load that ends later dismisses nothing.
     */
    @Override
    protected void onDestroy() {
        if (Dialog != null)
            Dialog.dismiss();
        super.onDestroy();
    }

    /**
     * An empty body that does not call super keeps the back key from finishing this activity.
     */
    public void onBackPressed()
	   {
		   
	   }
    /**
     * Row adapter for the distance list; it marks the chosen row with a tick and leaves clicks to
     * the list's item listener.
     */
    public class adapterdistance extends ArrayAdapter<Constant> {
        public Context context;
        public int PositionSelected;
  	  ArrayList<Constant> dataObject;
  	  
  	 public adapterdistance(Context context, int textViewResourceId,
        ArrayList<Constant> dataObject) {
            super(context, textViewResourceId, dataObject);
      this.context = context;
        }
        
        /**
         * Redraws the visible rows so the tick follows counter.
         */
        public void setPositionSelected(int position) {
      PositionSelected = position;
      notifyDataSetChanged();
        }
  	  
  	  @Override
  	  public View getView(int position, View convertView, ViewGroup parent) {

  		  // Recycled rows come back through convertView, so caption, id, stripe and tick are all
  		  // set again below; otherwise a reused row would keep another entry's values.
  		  View rowView = convertView;
    TextView textView1 ;
    View tick;
        // reuse views
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.category_row, parent, false);
            
        } 
       			textView1 = (TextView) rowView.findViewById(R.id.text2);	
       			tick = (View) rowView.findViewById(R.id.tick);
                     textView1.setText(""+ getItem(position).caption);

                     TextView text = (TextView) rowView.findViewById(R.id.id);
                     text.setText(getItem(position).id);
                     
                     // Kept only to carry the id back to onItemClick.
                     text.setVisibility(View.GONE);
          // Stripes alternate by position: 0 uses selector, 1 uses even, 2 uses selector again.
          if(position % 2 == 1){
                rowView.setBackgroundResource(R.drawable.even);
             }else{
                 rowView.setBackgroundResource(R.drawable.selector);
           }
           // With counter at -1 no row gets the tick; after a tap on row 3, only position 3 does,
           // and every other row has its background cleared.
           if(position == counter)
           {
                 tick.setBackgroundResource(R.drawable.tickmark);
           }
           else
           {
                 tick.setBackgroundDrawable(null);
           }
                     

  		  return rowView;
  	  } 
     }
    
    /**
     * The download runs off the UI thread; onPreExecute and onPostExecute run on the UI thread
     * around it, so the progress dialog opens before the request and closes after the list is
     * bound.
     */
    private class GetDeptAyncTask extends AsyncTask<Hashtable<String, String>, Void, String> {

		@Override
		protected String doInBackground(Hashtable<String, String>... params) {

			Hashtable<String, String> ht = params[0];
			String result = "";
			// A null response takes the failure branch, so onPostExecute leaves the list empty and
			// only dismisses the dialog.
			String json = HelperHttp.getJSONResponseFromURL(BaseUrl, ht);
			if(json != null) {
				parseJsonString(deptList, json);
				// Success means only that a response arrived: parse errors are caught inside
				// parseJsonString, and any entries added before the error are kept.
				result = "SUCCESS";
			}
			else {
				result = "Invalid Company Id";
			}
			return result;
		}

		/**
		 * Appends one entry per element of "function_result", with its "id" and "caption".
		 */
		protected void parseJsonString(ArrayList<Constant> deptList, String jsonString) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);

				JSONArray data = jsonObj.getJSONArray("function_result");
				for(int i=0;i<data.length();i++) {
					JSONObject c = data.getJSONObject(i);
					Constant d = new Constant();
					// getString throws JSONException for a missing key, which ends the loop at
					// that element.
					d.id = c.getString("id");
					d.caption =c.getString("caption");					
					deptList.add(d);
				}
			} catch (JSONException e) {				
				e.printStackTrace();
				
			}
		}

		@Override
		protected void onPreExecute() {
			
			// Kept in the activity field so that onDestroy can dismiss it if the screen closes
			// while loading.
			Dialog = new ProgressDialog(Distance.this);
			Dialog.setMessage(" Loading...");
			Dialog.show();
		}

		@Override
		protected void onPostExecute(String result) {
			if(result == "SUCCESS") {
				// Built on the UI thread after parsing has finished, over the same deptList the
				// task filled.
				adapterdistance adapter = new adapterdistance(Distance.this, R.id.text2,deptList);
				listv.setAdapter(adapter);
			}
			Dialog.dismiss();
		}

    }
}
