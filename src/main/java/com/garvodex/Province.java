/*
 * Shows a fixed list of provinces for the user to pick one, and keeps the result in static fields
 * that other classes can reach. states holds the picked row's text, provinceval is 1 after a
 * single pick, getval is 1 after the all-province choice, and counter holds the ticked row's
 * position. onCreate wires the tab buttons and fills the list through fillData. It then binds that
 * list to ProvinceAdapter, whose getView draws the tick from counter. The search and all-province
 * buttons move on to Jobseekprofile.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Province extends Activity{
	
	ListView provincelist;
	/**
	 * Text of the last tapped row; the all-province dialog leaves it unchanged.
	 */
	public static String states;
	/**
	 * Position of the ticked row, where -1 means none; being static and never reset in onCreate,
	 * it outlives this activity, so a reopened screen ticks the same position again.
	 */
	static int counter=-1;
	/**
	 * Becomes 1 when a row is tapped and returns to 0 in onCreate or when the all-province dialog
	 * is confirmed.
	 */
	static int provinceval=0;
	/**
	 * Becomes 1 only when the all-province dialog is confirmed; onCreate puts it back to 0.
	 */
	public static int getval=0;
	Button search;
	
	public Button jobalerttab;
	public Button savedjobtab;
	public Button searchtab;
	public Button Alloption;
	public Button settingtab;
	public Button Home;
	
	
	
	/**
	 * Built by fillData and handed to the adapter by reference, so it must exist before the
	 * adapter is created.
	 */
	ArrayList<String> province;
	ProvinceAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.province);
		
		
		provincelist=(ListView) findViewById(R.id.provincelist);
		search=(Button) findViewById(R.id.search);
		searchtab=(Button) findViewById(R.id.searchbutton);
		savedjobtab=(Button) findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button) findViewById(R.id.jobalertsbutton);
		settingtab=(Button) findViewById(R.id.settingsbutton);
		// A fresh visit starts with no pick recorded in these two flags, though counter and states
		// keep their earlier values.
		provinceval=0;
		getval=0;
		Alloption=(Button) findViewById(R.id.jsearch);
		
		
		Home=(Button)findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				Intent i=new Intent(Province.this,Latestjobslist.class);
				startActivity(i);
			}
		});
		
		searchtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				Intent i=new Intent(Province.this,Search.class);
				startActivity(i);
			}
		});
		
		savedjobtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A value of 1 is what this screen treats as signed in, as the dialog text shows;
				// any other value shows the dialog, whose OK button leads to Settings.
				if(Settings.value == 1)
				{
					Intent i=new Intent(Province.this,JobseekerViewApplicantion.class);
					startActivity(i);
				}
				else
				{
					final Dialog dialog = new Dialog(Province.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					

					TextView sub=(TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView dialogdata = (TextView) dialog.findViewById(R.id.message);
					dialogdata.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The dialog is cancelled before Settings starts so it is not still
							// showing when the user returns here.
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it=new Intent(Province.this,Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}
			}
		});
		
		jobalerttab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same gating as the saved-jobs tab, but a value of 1 leads to JobseekerResume and
				// the dialog title reads Error.
				if(Settings.value == 1)
				{
					Intent i=new Intent(Province.this,JobseekerResume.class);
					startActivity(i);
				}
				else
				{
					final Dialog dialog = new Dialog(Province.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					

					TextView sub=(TextView) dialog.findViewById(R.id.sub);
					sub.setText("Error");

					TextView dialogdata = (TextView) dialog.findViewById(R.id.message);
					dialogdata.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it=new Intent(Province.this,Settings.class);
							startActivity(it);
						}
					});
					dialog.show();
				}
			}
		});

		
		settingtab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// These are two separate checks: 1 opens SettingLogin, 0 opens Settings, and any
				// other value starts nothing.
				if(Settings.value == 1)
				{
					Intent i=new Intent(Province.this,SettingLogin.class);
					startActivity(i);
				}
				if(Settings.value == 0)
				{
					Intent i=new Intent(Province.this,Settings.class);
					startActivity(i);
				}
			}
		});
		
		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Jobseekprofile.pro==1)
				{
					Intent i=new Intent(Province.this,Jobseekprofile.class);
					startActivity(i);
				}
				else
				{
					Intent i=new Intent(Province.this,Jobseekprofile.class);
					startActivity(i);
				}
				
				
			}
		});
		
		// This must run before the adapter is built, because the adapter keeps the list reference
		// and getCount would throw on a null list.
		fillData();
		
		adapter=new ProvinceAdapter(Province.this, province);
		
		provincelist.setAdapter(adapter);
		
		provincelist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,int position, long arg3) {

				// The name is read back from the tapped row's own text view, so states holds
				// exactly the shown label; for example, tapping position 1 sets states to Central
				// and counter to 1.
				TextView rowText=(TextView) view.findViewById(R.id.rowText);
				states=rowText.getText().toString();
				System.out.println("Selected Province:"+states);
				provinceval=1;
				// The rows are bound again so that the tick moves to this row.
				counter=position;
				adapter.notifyDataSetChanged();

			}
		});
		
		Alloption.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Dialog dialog = new Dialog(Province.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				

				
TextView sub=(TextView) dialog.findViewById(R.id.sub);
				
				
				sub.setText("Province");
				
				TextView dialogdata = (TextView) dialog.findViewById(R.id.message);
				dialogdata.setText("select all Province");
 
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ","Dialog onclick");
						// Confirming sets getval and clears provinceval, so a reader sees the
						// all-province choice instead of a single pick, while states and counter
						// still hold any earlier pick.
						getval=1;
						provinceval=0;
						Intent i=new Intent(Province.this,Jobseekprofile.class);
						startActivity(i);
						
						
					}
				});
				dialog.show();
			}
		});
		
		
	}

	/**
	 * Builds eighteen labels in display order; list position n is index n here, which counter and
	 * getView rely on.
	 */
	private void fillData() {

		province = new ArrayList<String>();

		province.add("Bouganville");
		province.add("Central");
		province.add("Easter Highlands");
		province.add("East sepik");
		province.add("Eastern Highlands");
		province.add("Enga");
		province.add("Hela");
		province.add("Jiwaka");
		province.add("Madang");
		province.add("Manus");
		province.add("Milne Bay");
		province.add("Morobe");
		province.add("National Capital District");
		province.add("New Ireland");
		province.add("Northern");
		province.add("Outside PNG");
		province.add("Simbu");
		province.add("Southern Highlands");




	}

	/**
	 * Binds each label to a province_row view; the tick depends only on the static counter, so
	 * after changing counter the activity must call notifyDataSetChanged for rows to redraw.
	 */
	public class ProvinceAdapter extends BaseAdapter{

		public Activity context;
		public LayoutInflater inflater;
		public ArrayList<String> province_names;

		public ProvinceAdapter(Activity context,ArrayList<String> album_names)
		{
			super();
			this.context=context;
			this.province_names=album_names;
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Kept in the row's tag so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder
		{
			TextView province;
			ImageView tick;

		}

		@Override
		public int getCount() {

			return province_names.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {

			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// in its tag is reused.
			if(convertview==null)
			{
				holder=new ViewHolder();
				convertview=inflater.inflate(R.layout.province_row, null);
				holder.province=(TextView) convertview.findViewById(R.id.rowText);
				holder.tick=(ImageView) convertview.findViewById(R.id.tick);


				convertview.setTag(holder);
			}
			else
			{
				holder=(ViewHolder) convertview.getTag();
			}

			// The label comes from province_names by position; for example, position 0 shows
			// Bouganville.
			holder.province.setText(province_names.get(position));
		    if(position%2==1)
		    {
		    	
		    }
		    
		    // Tick only the currently selected row
		    if(position==counter)
		    {
		    	holder.tick.setBackgroundResource(R.drawable.tickmark);
		    }
		    else
		    {
		    	// Clearing is needed because a recycled view may still carry the tick from another
		    	// position; with counter at 3, only the East sepik row shows it.
		    	holder.tick.setBackgroundDrawable(null);
		    }

			return convertview;



		}




	}
}
