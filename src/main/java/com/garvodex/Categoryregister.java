/*
 * Shows a multiple-choice list of job categories and turns the checked rows into shared static
 * results: display names come from R.array.cat_class and matching values from
 * R.array.cat_classvalue at the same positions. Three handlers build those results the same way:
 * the back button, the select-all button and the OK of the five-item limit dialog. Each then may
 * start another screen, chosen by static flags of Settings, SaveJobAlert and Jobseekprofile. The
 * tab buttons route by Settings.value and Settings.group, and the system back key is swallowed.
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

public class Categoryregister extends Activity {
	/**
	 * Row labels; a row position also indexes R.array.cat_classvalue, so both arrays must have the
	 * same length and order or the value lookup throws.
	 */
	String[] choice;
	String value;
	public Button Home, searchtab, savedjobtab, jobalerttab,settingtab;
	/**
	 * These statics outlive the activity so other screens can read the last selection; each
	 * collecting handler replaces them with fresh arrays rather than appending.
	 */
	public static String outputStrArr[];
	public static String outputStrArr1;
	public static String[] idarr;
	/**
	 * Set to 1 by the back button and the limit dialog, and to 0 by the select-all button.
	 */
	public static int sel;
	public static int getval;
	/**
	 * Reset to 1 on every onCreate and set to 0 only by the select-all button.
	 */
	public static int catval;
	ListView choiceList;
	int catcount = 0;
	/**
	 * Between taps this holds just the last tapped row's value; only the collecting handlers fill
	 * it with every checked row.
	 */
	public static ArrayList<String> selectedItemsval;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.category);
		choiceList = (ListView) findViewById(R.id.mainListView);
		choice = getResources().getStringArray(R.array.cat_class);
		searchtab=(Button) findViewById(R.id.searchbutton);
		savedjobtab= (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button) findViewById(R.id.jobalertsbutton);
		settingtab=(Button) findViewById(R.id.settingsbutton);

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_list_item_multiple_choice,  choice);
		final Button Alloption = (Button) findViewById(R.id.jsearch);
		Button back = (Button) findViewById(R.id.search);
		// Multiple mode makes the ListView keep its own checked positions, which
		// getCheckedItemPositions reads back later.
		choiceList.setChoiceMode(choiceList.CHOICE_MODE_MULTIPLE);
		choiceList.setAdapter(adapter);
		// Reset here so a select-all choice from an earlier visit does not carry into this one.
		catval=1;
		// The hint appears only when Settings.regbtnjobseeker is 1.
		if (Settings.regbtnjobseeker == 1) {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.customizedalertbox);
			TextView sub= (TextView) dialog.findViewById(R.id.sub);
			sub.setText("Job Category");
			TextView text = (TextView) dialog.findViewById(R.id.message);
			text.setText("select upto 5 categories only");

			Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
			Button CancelButton = (Button) dialog
					.findViewById(R.id.cancelbutton);
			// Hiding Cancel leaves OK as the single way to close the alert.
			CancelButton.setVisibility(View.GONE);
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

			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

				// Rebuilt on every tap, so it holds only this row's value, even when the tap
				// unchecked the row.
				selectedItemsval = new ArrayList<String>();

				value = getResources().getStringArray(R.array.cat_classvalue)[position];
				selectedItemsval.add(value);
				// The rows checked now; a tap that unchecks a row lowers it.
				catcount = choiceList.getCheckedItemCount();

				// After five selections the list is locked and the user is told
				if (catcount==5) {
					// Once the list is disabled it takes no more taps, so no more than 5 rows can be
					// checked by tapping.
					choiceList.setEnabled(false);
					// No code re-enables the list, so after this point the selection stays fixed
					// for the life of the activity.
					final Dialog dialog = new Dialog(Categoryregister.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub= (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Job Category");
					TextView text = (TextView) dialog.findViewById(R.id.message);
					text.setText("you are selected maximum limit");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button CancelButton = (Button) dialog
							.findViewById(R.id.cancelbutton);
					CancelButton.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");

							// Gathers the checked rows like the back button does, but starts a
							// screen only when Settings.regbtnjobseeker is 1; otherwise the user
							// stays on the locked list.
							sel = 1;
							getval = 0;
							selectedItemsval = new ArrayList<String>();
							SparseBooleanArray checked = choiceList
									.getCheckedItemPositions();
							ArrayList<String> selectedItems = new ArrayList<String>();
							// The sparse array can hold positions that were checked and then
							// unchecked with a false value, so only entries whose valueAt is true
							// are kept.
							for (int i = 0; i < checked.size(); i++) {
								// Item position in adapter
								int position = checked.keyAt(i);
								value = getResources().getStringArray(
										R.array.cat_classvalue)[position];
								// Add the item if it is checked
								if (checked.valueAt(i)) {
									selectedItems.add(adapter.getItem(position));
									selectedItemsval.add(value);
								}

							}

						
							System.out.println("count::"+ selectedItemsval.size());

							if ((selectedItemsval.size()) == 5) {
							}
							
						
							// Both arrays come from lists filled in the same loop step, so
							// idarr[k] is the value of the row named in outputStrArr[k].
							outputStrArr = new String[selectedItems.size()];
							idarr = new String[selectedItemsval.size()];
							for (int j = 0; j < selectedItemsval.size(); j++) {
								idarr[j] = (selectedItemsval.get(j));

							}
							for (int j = 0; j < selectedItems.size(); j++) {
								outputStrArr[j] = (selectedItems.get(j));

							}
							// Arrays.toString gives "[IT, Sales]" and the regex strips the
							// brackets, leaving "IT, Sales"; a label containing a bracket would
							// lose it too.
							outputStrArr1=Arrays.toString(outputStrArr).replaceAll(
									"\\[|\\]", "");;
							System.out.println("sele"
									+ Arrays.toString(outputStrArr).replaceAll(
											"\\[|\\]", ""));
							System.out.println("sele1"
									+ Arrays.toString(idarr).replaceAll("\\[|\\]",
											""));
							if (Settings.regbtnjobseeker == 1) {

								String text = Arrays.toString(outputStrArr);
								Intent i = new Intent(Categoryregister.this,Jobseekeregister.class);
								startActivity(i);
							}

						}

					});

					dialog.show();

				}
				
			
				// selectedItemsval has one element here, so the nested loops append that value
				// once followed by a comma; the result is only logged.
				StringBuilder stringBuilder=new StringBuilder();
				for(int i=0; i<selectedItemsval.size(); i++)
				{
				   for(String items : selectedItemsval){

				       stringBuilder.append(items.toString());
				       stringBuilder.append(",");

				   }
				}
				System.out.println("cat id"+ stringBuilder.toString());
System.out.println("cat count"+ catcount);
			}
			

		});

		
		// Collects the checked rows, then routes by the first flag that is 1, in order:
		// registration, job alert, profile; with none set it opens Search.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				sel = 1;
				getval = 0;
				selectedItemsval = new ArrayList<String>();
				SparseBooleanArray checked = choiceList
						.getCheckedItemPositions();
				ArrayList<String> selectedItems = new ArrayList<String>();
				// Example: check rows 2 and 4, then uncheck 2; keys are {2, 4} with values {false,
				// true}, so only row 4 is kept and both lists get one entry.
				for (int i = 0; i < checked.size(); i++) {
					// Item position in adapter
					int position = checked.keyAt(i);
					value = getResources().getStringArray(
							R.array.cat_classvalue)[position];
					// Add the item if it is checked
					if (checked.valueAt(i)) {
						selectedItems.add(adapter.getItem(position));
						selectedItemsval.add(value);
					}

				}

			
				System.out.println("count::"+ selectedItemsval.size());

				if ((selectedItemsval.size()) == 5) {
				}
				
			
				// The names and ids come only from checked rows, at the same positions.
				outputStrArr = new String[selectedItems.size()];
				idarr = new String[selectedItemsval.size()];
				for (int j = 0; j < selectedItemsval.size(); j++) {
					idarr[j] = (selectedItemsval.get(j));

				}
				for (int j = 0; j < selectedItems.size(); j++) {
					outputStrArr[j] = (selectedItems.get(j));

				}
				outputStrArr1=Arrays.toString(outputStrArr).replaceAll(
						"\\[|\\]", "");
				System.out.println("sele"
						+ Arrays.toString(outputStrArr).replaceAll(
								"\\[|\\]", ""));
				System.out.println("sele1"
						+ Arrays.toString(idarr).replaceAll("\\[|\\]",
								""));
				// Flags are tested in this order, so if regbtnjobseeker and alertval are both 1,
				// Jobseekeregister wins.
				if (Settings.regbtnjobseeker == 1) {

					String text = Arrays.toString(outputStrArr);
					Intent i = new Intent(Categoryregister.this,
							Jobseekeregister.class);
					startActivity(i);
				}
				 else if (SaveJobAlert.alertval == 1) {
					 Intent i = new Intent(Categoryregister.this,
					 SaveJobAlert.class);
					 startActivity(i);
				 }else if (Jobseekprofile.pro==1)
				 {
					 Intent i = new Intent(Categoryregister.this,
							 Jobseekprofile.class);
							 startActivity(i); 
							 }
				 
				 else {
					 Intent i = new Intent(Categoryregister.this,
							 Search.class);
							 startActivity(i);
				}
			}
		});
		Home=(Button)findViewById(R.id.homebutton);
		// Only a Settings.value of 1 with group "Employer" relabels Home; other cases keep the
		// layout's text.
		if(Settings.value==1&&Settings.group.equals("Employer"))
		{
			TextView menuname= (TextView) findViewById(R.id.tv_home);
			menuname.setText("My Jobs");			
		}
		// Employer goes to Myjob; JobSeeker, or any Settings.value other than 1, goes to
		// Latestjobslist; a value of 1 with any other group does nothing.
		Home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (Settings.value==1) {
					if(Settings.group.equals("Employer"))
					{
						Intent i = new Intent(Categoryregister.this,Myjob.class);
						startActivity(i);
					}else if(Settings.group.equals("JobSeeker")) {
							Intent i = new Intent(Categoryregister.this,Latestjobslist.class);
							startActivity(i);
					 }
				}else{
						Intent i = new Intent(Categoryregister.this,Latestjobslist.class);
						startActivity(i);
				}
			}
		});
		// The black icon is used only for a value-1 non-Employer user when neither regbtnjobseeker
		// nor Jobseekprofile.pro is 1; every other case is grey.
		if(Settings.value==1){
			if(Settings.group.equals("Employer")){
				searchtab.setBackgroundResource(R.drawable.searchgrey);
			}else{
				if (Settings.regbtnjobseeker == 1) {
					searchtab.setBackgroundResource(R.drawable.searchgrey);
				}else if (Jobseekprofile.pro==1)
				 {
					 searchtab.setBackgroundResource(R.drawable.searchgrey);
				}else{

					searchtab.setBackgroundResource(R.drawable.searchblack);
				}
			}
		}else{

			searchtab.setBackgroundResource(R.drawable.searchgrey);
		}
		// Taps do nothing unless Settings.value is 1 and the group is exactly Employer or
		// JobSeeker.
		searchtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (Settings.value==1) {
					if(Settings.group.equals("Employer"))
					{
						Intent i = new Intent(Categoryregister.this,Products.class);
						startActivity(i);
					}else if(Settings.group.equals("JobSeeker"))
					{
						Intent i = new Intent(Categoryregister.this,Search.class);
						startActivity(i);	
					 }
					}}
					});
		// With Settings.value 1, any group other than Employer opens JobseekerViewApplicantion;
		// otherwise a login prompt appears whose OK opens Settings.
		savedjobtab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (Settings.value==1) {
					if(Settings.group.equals("Employer"))
					{
						Intent i = new Intent(Categoryregister.this,ViewApplicants.class);
						startActivity(i);
					}else {
						Intent i = new Intent(Categoryregister.this,JobseekerViewApplicantion.class);
						startActivity(i);	
					 }
				}else{
					final Dialog dialog = new Dialog(Categoryregister.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub= (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView text = (TextView) dialog.findViewById(R.id.message);
					text.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button CancelButton = (Button) dialog
							.findViewById(R.id.cancelbutton);
					CancelButton.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Categoryregister.this,Settings.class);
							startActivity(it);

						}
					});

					dialog.show();
					}
				}							
		});		
					


		// An Employer tap falls into an empty branch and stays here; other groups open
		// JobseekerResume.
		jobalerttab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (Settings.value==1) {
					if(Settings.group.equals("Employer"))
					{

					}else {
						Intent i = new Intent(Categoryregister.this,JobseekerResume.class);
						startActivity(i);	
					 }
				}else{
					final Dialog dialog = new Dialog(Categoryregister.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub= (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");
					TextView text = (TextView) dialog.findViewById(R.id.message);
					text.setText("You Need to Login");

					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					Button CancelButton = (Button) dialog
							.findViewById(R.id.cancelbutton);
					CancelButton.setVisibility(View.GONE);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(Categoryregister.this,Settings.class);
							startActivity(it);

						}
					});

					dialog.show();
					}
				}							
		});	
		
	
		// Black marks the settings tab only for a value-1 Employer.
		if(Settings.value==1)
		{
			if(Settings.group.equals("Employer")){
				settingtab.setBackgroundResource(R.drawable.settingsblack);
			}else{
				settingtab.setBackgroundResource(R.drawable.settingsgrey);
			}
		}else{
		settingtab.setBackgroundResource(R.drawable.settingsgrey);
		}

		// Two separate checks: 1 opens SettingLogin, 0 opens Settings, and any other value does
		// nothing.
		settingtab.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0) {

				if (Settings.value==1) { 
					Intent i = new Intent(Categoryregister.this, SettingLogin.class);
					startActivity(i);		
				}
				if (Settings.value==0) {
					Intent i = new Intent(Categoryregister.this, Settings.class);
					startActivity(i);	
			}
	}
		});

		// This chooses all categories (getval 1 with catval 0, as Jobseekeregister reads them). It
		// navigates only in the registration flow.
		Alloption.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// Checked rows are still gathered below, so idarr can hold ids even while getval
				// is 1.
				sel = 0;
				getval = 1;
				catval = 0;
				selectedItemsval = new ArrayList<String>();
				SparseBooleanArray checked = choiceList
						.getCheckedItemPositions();
				ArrayList<String> selectedItems = new ArrayList<String>();
				for (int i = 0; i < checked.size(); i++) {
					// Item position in adapter
					int position = checked.keyAt(i);
					value = getResources().getStringArray(
							R.array.cat_classvalue)[position];
					// Add the item if it is checked
					if (checked.valueAt(i)) {
						selectedItems.add(adapter.getItem(position));
						selectedItemsval.add(value);
					}

				}

				System.out.println("count::"+ selectedItemsval.size());

				if ((selectedItemsval.size()) == 5) {
				}
				
			
				outputStrArr = new String[selectedItems.size()];
				idarr = new String[selectedItemsval.size()];
				for (int j = 0; j < selectedItemsval.size(); j++) {
					idarr[j] = (selectedItemsval.get(j));

				}
				for (int j = 0; j < selectedItems.size(); j++) {
					outputStrArr[j] = (selectedItems.get(j));

				}
				outputStrArr1=Arrays.toString(outputStrArr).replaceAll(
						"\\[|\\]", "");;
				System.out.println("sele"
						+ Arrays.toString(outputStrArr).replaceAll(
								"\\[|\\]", ""));
				System.out.println("sele1"
						+ Arrays.toString(idarr).replaceAll("\\[|\\]",
								""));
				// Outside registration the button only updates the statics and stays on this
				// screen.
				if (Settings.regbtnjobseeker == 1) {

					String text = Arrays.toString(outputStrArr);
					Intent i = new Intent(Categoryregister.this,
							Jobseekeregister.class);
					startActivity(i);
				}

			}
		});

	}

	/**
	 * Left empty without calling super, so the system back key does nothing and only the on-screen
	 * buttons leave this screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
