/*
 * Shows a multiple-choice list of job categories, and when Search is tapped, turns the checked
 * rows into parallel label and value arrays kept in static fields. It then starts the next screen,
 * chosen by static flags on Settings, SaveJobAlert and Jobseekprofile. An "all categories" button
 * skips the list, sets different flag values and follows the same routing. The bottom tab buttons
 * and their backgrounds depend on Settings.value and Settings.group, and a Settings.value other
 * than 1 gets a login alert on some tabs.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class Category1 extends Activity {

	
	public Button Home;
	ListView choiceList;
	/**
	 * Display labels loaded from the cat_class array; a row position indexes both this array and
	 * cat_classvalue.
	 */
	String[] choice; 
	/**
	 * Holds the most recent value looked up by position; each list tap and each search loop
	 * overwrites it.
	 */
	String value;
	/**
	 * These fields are static, so they outlive this activity instance and can be reached from
	 * other classes without an Intent extra.
	 */
	public static int sel;
	public static int getval;
	public static int catval;
	public static String[] idarr;
	public static String[] outputStrArr;
	public static ArrayList<String> selectedItemsval;
	public Button searchtab,savedjobtab,jobalerttab,settingtab;
	  @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must run before setContentView, because Android rejects window feature requests once
			// content has been set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.category);
			choiceList = (ListView) findViewById( R.id.mainListView );
		    choice=getResources().getStringArray( R.array.cat_class);
		    searchtab = (Button)findViewById(R.id.searchbutton);
		    savedjobtab = (Button)findViewById(R.id.savedjobsbutton);
		    jobalerttab = (Button)findViewById(R.id.jobalertsbutton);
		    settingtab = (Button)findViewById(R.id.settingsbutton);
	    // The multiple-choice row layout gives each row a check mark that follows the list's
	    // checked state.
	    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_multiple_choice, choice);
            Button jobbutton = (Button) findViewById(R.id.jsearch);
            Button search = (Button) findViewById(R.id.search);
            // Multiple choice mode makes the ListView keep per-position checked states, which the
            // Search handler later reads.
            choiceList.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE);
            choiceList.setAdapter(adapter);
            // Set to 1 on every creation; only the "all categories" confirmation sets it back to
            // 0.
            catval=1;
            // When Settings.regbtnjobseeker is 1, a one-button dialog shows the category hint as
            // soon as the screen opens.
            if (Settings.regbtnjobseeker==1) {
            	final Dialog dialog = new Dialog(Category1.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);
				TextView tv = (TextView) dialog.findViewById(R.id.sub);
				tv.setText("Job Category");
				TextView tv1 = (TextView) dialog.findViewById(R.id.message);
				tv1.setText("select upto 5 categories only");
				Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
				Button canclbtn = (Button) dialog.findViewById(R.id.cancelbutton);
				// The cancel button is hidden, so OK is the only way the dialog's buttons close
				// it.
				canclbtn.setVisibility(View.GONE);
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
					}
				});
				dialog.show();				
			}
            choiceList.setOnItemClickListener(new OnItemClickListener() {

    			@Override
    			public void onItemClick(AdapterView<?> parent, View arg1,
    					int position, long id) {
    				
    				// The list is rebuilt on every tap, so it holds only the tapped row's value,
    				// not the whole checked set; Search rebuilds it from the checked states.
    				selectedItemsval = new ArrayList<String>();
    				
    				// The tapped position indexes cat_classvalue directly, so that array needs at
    				// least as many entries as cat_class.
    				value = getResources().getStringArray( R.array.cat_classvalue )[position];
    				selectedItemsval.add(value);
    				StringBuilder sb = new StringBuilder();
    				for (int i = 0; i < selectedItemsval.size(); i++) {
    					for (String s : selectedItemsval) {
    						sb.append(s.toString());
    						sb.append(",");
    					}
    				}	
    				System.out.println("cat id"+sb.toString());
    			}
    		});
            
            
            search.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sel=1;
					getval=0;
					
					selectedItemsval = new ArrayList<String>();
					// In multiple choice mode, unchecking a row can leave an entry whose value is
					// false, so each entry is tested. For example, checking rows 0 and 2 and then
					// unchecking 0 gives keys {0, 2} with values {false, true}, and only row 2 is
					// collected.
					SparseBooleanArray checked = choiceList.getCheckedItemPositions();
					ArrayList<String> selectedItems = new ArrayList<String>();
					for (int i = 0; i < checked.size(); i++) {
						int position = checked.keyAt(i);
						// The value is looked up before the checked test, so unchecked entries are
						// looked up too; only checked ones are added.
						value = getResources().getStringArray( R.array.cat_classvalue )[position];
						if (checked.valueAt(i)) {
							// Labels and values are added together, so both lists stay the same
							// length and in the same ascending key order.
							selectedItems.add(adapter.getItem(position));
							selectedItemsval.add(value);
						}
					}
					System.out.println("count::"+selectedItemsval.size());
					if(selectedItemsval.size()==5){
						
					}
					
					
					
					
                    // Copying into fresh arrays replaces whatever an earlier search stored in
                    // these static fields; with nothing checked, both arrays are empty.
                    outputStrArr = new String[selectedItems.size()];
                    idarr = new String[selectedItemsval.size()];
                    
                    for (int i = 0; i < selectedItemsval.size(); i++) {
                   	 idarr[i]=selectedItemsval.get(i);
						
					}
                    for (int i = 0; i < selectedItems.size(); i++) {
                         outputStrArr[i] = selectedItems.get(i);
                    }
                    // The regex removes the brackets from Arrays.toString, so the log shows a
                    // comma-separated list.
                    System.out.println("sele"+Arrays.toString(outputStrArr).replaceAll("\\[|\\]", ""));
                    System.out.println("sele1"+Arrays.toString(idarr).replaceAll("\\[|\\]", ""));
                    
                    
                    // The first flag equal to 1 wins, in this order: registration, job alert,
                    // profile; if none is 1, the Search screen opens.
                    if (Settings.regbtnjobseeker==1) 
                    {
                    	Arrays.toString(outputStrArr);
						Intent intent = new Intent(Category1.this,Jobseekeregister.class);
	           			startActivity(intent);
					}
                    else if (SaveJobAlert.alertval==1) 
					{
                    	Intent intent = new Intent(Category1.this,SaveJobAlert.class);
	           			startActivity(intent);
					}
                    else if (Jobseekprofile.pro==1) 
					{
                    	Intent intent = new Intent(Category1.this,Jobseekprofile.class);
	           			startActivity(intent);
					}
					else{
	           	 			Intent intent = new Intent(Category1.this,Search.class);
	           	 			startActivity(intent);
					}
               	
				}
			});
            Home = (Button) findViewById(R.id.homebutton);
    		// When Settings.value is 1 and the group is Employer, the Home tab is labelled "My
    		// Jobs", matching its target Myjob below.
    		if(Settings.value==1){
    			if(Settings.group.equals("Employer"))
    			{
    				TextView tv_home=(TextView)findViewById(R.id.tv_home);
    				tv_home.setText("My Jobs");
    			}
    		}
    		// When Settings.value is 1, Employer goes to Myjob and JobSeeker to Latestjobslist,
    		// and any other group does nothing; for any other value, Latestjobslist opens.
    		Home.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(Settings.value==1){
    					if(Settings.group.equals("Employer"))
    					{
    						Intent intent = new Intent(Category1.this, Myjob.class);
        					startActivity(intent);
    					}
    					else if(Settings.group.equals("JobSeeker"))
    					{
    						Intent intent = new Intent(Category1.this, Latestjobslist.class);
        					startActivity(intent);
    					}
    				}
    				else
    				{
    				Intent intent = new Intent(Category1.this, Latestjobslist.class);
					startActivity(intent);
					
    				}
    			}
    		});
    		
    		
    		
    		
    		// The search tab is black only for a non-Employer group with Settings.value 1 and with
    		// both registration and profile flags other than 1; every other case is grey.
    		if(Settings.value==1){
    			if(Settings.group.equals("Employer"))
    			{
    				searchtab.setBackgroundResource(R.drawable.searchgrey);
    				
    			}
    			else
    			{
    			
    				if (Settings.regbtnjobseeker==1) {
    					searchtab.setBackgroundResource(R.drawable.searchgrey);
    				}
    				else if (Jobseekprofile.pro==1) {
    					searchtab.setBackgroundResource(R.drawable.searchgrey);
    				}
    				else{
    					searchtab.setBackgroundResource(R.drawable.searchblack);
    				}
    			}
    		}
    		else{
    			searchtab.setBackgroundResource(R.drawable.searchgrey);
    		}
    		
    		// Does nothing unless Settings.value is 1 and the group is exactly Employer or
    		// JobSeeker.
    		searchtab.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(Settings.value==1){
    					if(Settings.group.equals("Employer"))
    					{
    						Intent intent = new Intent(Category1.this,Products.class);
    	           			startActivity(intent);
    					}
    					else if(Settings.group.equals("JobSeeker"))
    					{
    						Intent intent = new Intent(Category1.this,Search.class);
    	           			startActivity(intent);
    					}
    				}
    			}
    		});	
 
    		// When Settings.value is 1, Employer opens ViewApplicants and any other group opens
    		// JobseekerViewApplicantion; otherwise a login alert appears.
    		savedjobtab.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(Settings.value==1){
    					if (Settings.group.equals("Employer")) {
    						Intent intent = new Intent(Category1.this, ViewApplicants.class);
    	           			startActivity(intent);
    	           			
    					}
    					else{
    						Intent intent = new Intent(Category1.this, JobseekerViewApplicantion.class);
    	           			startActivity(intent);
    	           			
    					}
    				}
    					else{
    						final Dialog dialog = new Dialog(Category1.this);
    						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    						dialog.setContentView(R.layout.customizedalertbox);
    						TextView tv = (TextView) dialog.findViewById(R.id.sub);
    						tv.setText("Alert!");
    						TextView tv1 = (TextView) dialog.findViewById(R.id.message);
    						tv1.setText("You Need to Login");
    						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
    						Button canlbtn=(Button) dialog.findViewById(R.id.cancelbutton);
    						canlbtn.setVisibility(View.GONE);
    						dialogButton.setOnClickListener(new OnClickListener() {
    							@Override
    							public void onClick(View v) {
    								dialog.cancel();
    								Log.v(" ", "Dialog onclick");
    								// Dismissing the login alert leads straight to the Settings
    								// screen.
    								Intent it = new Intent(Category1.this, Settings.class);
    								
    			           			startActivity(it);
    							}
    						});
    						dialog.show();
    					}
    			}
    		});
    		// When Settings.value is 1, only a non-Employer group opens JobseekerResume, and
    		// Employer taps do nothing; otherwise the same login alert appears as on the saved
    		// jobs tab.
    		jobalerttab.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				
    				if(Settings.value==1){
    					if (!Settings.group.equals("Employer")) {
    						Intent intent = new Intent(Category1.this, JobseekerResume.class);
            				startActivity(intent);
    					}
    				}
    				else{
    					final Dialog dialog = new Dialog(Category1.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.customizedalertbox);
						TextView tv = (TextView) dialog.findViewById(R.id.sub);
						tv.setText("Alert!");
						TextView tv1 = (TextView) dialog.findViewById(R.id.message);
						tv1.setText("You Need to Login");
						Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
						Button canlbtn=(Button) dialog.findViewById(R.id.cancelbutton);
						canlbtn.setVisibility(View.GONE);
						dialogButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.cancel();
								Log.v(" ", "Dialog onclick");
								Intent it = new Intent(Category1.this, Settings.class);
			           			startActivity(it);
							}
						});
						dialog.show();
    				} 
    			}
    		});
    		// The settings tab is black only for Employer with Settings.value 1.
    		if(Settings.value==1){
    			if(Settings.group.equals("Employer"))
    			{
    				settingtab.setBackgroundResource(R.drawable.settingsblack);
    				
    			}
    			else
    			{
    				settingtab.setBackgroundResource(R.drawable.settingsgrey);
    			}
    		}	
    		else
    		{
    			settingtab.setBackgroundResource(R.drawable.settingsgrey);
    		}
    		// The two checks are separate ifs, but one value cannot match both, so at most one
    		// screen opens; a value other than 0 or 1 opens nothing.
    		settingtab.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(Settings.value==1){	
    				Intent intent = new Intent(Category1.this,SettingLogin.class);
       			    startActivity(intent);
    				}
    				if(Settings.value==0){	
    					Intent intent = new Intent(Category1.this,Settings.class);
           			    startActivity(intent);
        				}
    			} 
    		});
    		// Selects every category by setting flags rather than by checking rows, and only after
    		// the dialog's OK.
    		jobbutton.setOnClickListener(new OnClickListener() {
				
				
            	@Override
	            public void onClick(View arg0) {
            		
            		final Dialog dialog = new Dialog(Category1.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Job Category");
					TextView tv1 = (TextView) dialog.findViewById(R.id.message);
					tv1.setText("select all category");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button canclbtn = (Button) dialog.findViewById(R.id.cancelbutton);
					canclbtn.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
							// These values are the reverse of the Search path (sel 1, getval 0)
							// and clear catval, which creation set to 1.
							getval=1;
							catval=0;
							sel=0;
							// Routing matches the Search handler, but idarr and outputStrArr are
							// not rebuilt here, so they keep what the last Search stored, or null
							// if Search never ran.
							if (Settings.regbtnjobseeker==1) 
		                    {
		                    	Arrays.toString(outputStrArr);
								Intent intent = new Intent(Category1.this,Jobseekeregister.class);
			           			startActivity(intent);
							}
		                    else if (SaveJobAlert.alertval==1) 
							{
		                    	Intent intent = new Intent(Category1.this,SaveJobAlert.class);
			           			startActivity(intent);
							}
		                    else if (Jobseekprofile.pro==1) 
							{
		                    	Intent intent = new Intent(Category1.this,Jobseekprofile.class);
			           			startActivity(intent);
							}
							else{
			           	 			Intent intent = new Intent(Category1.this,Search.class);
			           	 			startActivity(intent);
							}
						}
					});
					dialog.show();
					
					
            		
            		
	            	
            	}
            });
            
            
            
  
	  }

	// Back navigation is disabled on this screen
	@Override
	public void onBackPressed() {
	}

		
	
		
		
	}
