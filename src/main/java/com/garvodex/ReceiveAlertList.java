/*
 * Shows a three-item list of alert frequencies, Daily, Weekly and Monthly, for the user to pick
 * one, and stores the pick in static fields. selectedalert holds the row's text, receiveval is 1
 * once a row is tapped, and counter holds the ticked position. onCreate wires the back and tab
 * buttons and fills the list through fillData. It then binds that list to ReceiveAlertListAdapter,
 * whose getView draws the tick from counter. Tabs that need Settings.value to be 1 show a dialog
 * leading to Settings when it is not.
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

public class ReceiveAlertList extends Activity {
	ListView alertlist;
	ArrayList<String> alerts;
	Button back;
	/**
	 * Text of the last tapped row, kept across instances because it is static.
	 */
	public static String selectedalert;
	/**
	 * Position of the ticked row, where -1 means none; it is static and not reset in onCreate, so
	 * a reopened screen ticks the last picked position again.
	 */
	static int counter = -1;
	/**
	 * Becomes 1 when a row is tapped; onCreate puts it back to 0.
	 */
	static int receiveval = 0;
	ReceiveAlertListAdapter adapter;
	public Button states;
	public Button search;
	public Button distance;
	public Button Category;
	public Button jobalerttab;
	public Button savedjobtab;
	public Button searchtab;
	public Button settingtab;
	public Button Home;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.savealertlist);
		// Each creation starts with no pick recorded in this flag, while counter and selectedalert
		// keep their last values.
		receiveval = 0;
		alertlist = (ListView) findViewById(R.id.receivealerts);
		back = (Button) findViewById(R.id.alertback);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);

		Home = (Button) findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(ReceiveAlertList.this, Latestjobslist.class);
				startActivity(i);
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back starts SaveJobAlert as a new activity rather than finishing this one.
				Intent i = new Intent(ReceiveAlertList.this, SaveJobAlert.class);
				startActivity(i);

			}
		});

		searchtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(ReceiveAlertList.this, Search.class);
				startActivity(i);
			}
		});

		savedjobtab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A value of 1 is what this screen treats as signed in, as the dialog text shows;
				// any other value shows the dialog, whose OK button cancels it and then opens
				// Settings.
				if (Settings.value == 1) {
					Intent i = new Intent(ReceiveAlertList.this,
							JobseekerViewApplicantion.class);
					startActivity(i);
				} else {
					final Dialog dialog = new Dialog(ReceiveAlertList.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView dialogdata = (TextView) dialog
							.findViewById(R.id.message);
					dialogdata.setText("You Need to Login");

					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(ReceiveAlertList.this,
									Settings.class);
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
				// Same gating as the saved-jobs tab, but a value of 1 leads to JobseekerResume.
				if (Settings.value == 1) {
					Intent i = new Intent(ReceiveAlertList.this,
							JobseekerResume.class);
					startActivity(i);
				} else {
					final Dialog dialog = new Dialog(ReceiveAlertList.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					

					TextView sub = (TextView) dialog.findViewById(R.id.sub);
					sub.setText("Alert!");

					TextView dialogdata = (TextView) dialog
							.findViewById(R.id.message);
					dialogdata.setText("You Need to Login");

					Button dialogButton = (Button) dialog
							.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							Intent it = new Intent(ReceiveAlertList.this,
									Settings.class);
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
				if (Settings.value == 1) {
					Intent i = new Intent(ReceiveAlertList.this,
							SettingLogin.class);
					startActivity(i);
				}
				if (Settings.value == 0) {
					Intent i = new Intent(ReceiveAlertList.this, Settings.class);
					startActivity(i);
				}
			}
		});

		// This must run before the adapter is built, because the adapter keeps the list reference
		// and getCount would throw on a null list.
		fillData();

		adapter = new ReceiveAlertListAdapter(ReceiveAlertList.this, alerts);

		alertlist.setAdapter(adapter);

		alertlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				// The label is read back from the tapped row, so tapping position 2 sets
				// selectedalert to Monthly and counter to 2.
				TextView rowText = (TextView) view.findViewById(R.id.rowText);
				selectedalert = rowText.getText().toString();
				System.out.println("Selected Alert:" + selectedalert);
				receiveval = 1;
				// The rows are bound again so that the tick moves to this row.
				counter = position;
				adapter.notifyDataSetChanged();

			}
		});

	}

	/**
	 * Labels in display order, so each index matches the list position used by counter.
	 */
	private void fillData() {

		alerts = new ArrayList<String>();

		alerts.add("Daily");
		alerts.add("Weekly");
		alerts.add("Monthly");

	}

	/**
	 * Binds each label to a savealertlist_row view; the tick depends only on the static counter,
	 * so the activity must call notifyDataSetChanged after changing it.
	 */
	public class ReceiveAlertListAdapter extends BaseAdapter {
		public Activity context;
		public LayoutInflater inflater;
		public ArrayList<String> alert_names;

		public ReceiveAlertListAdapter(Activity context,
				ArrayList<String> alerts) {
			super();
			this.context = context;
			this.alert_names = alerts;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Kept in the row's tag so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			TextView alerts;
			ImageView tick;
		}

		@Override
		public int getCount() {
			return alert_names.size();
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
			// A row is inflated only when no recycled view is offered; otherwise the holder saved
			// in its tag is reused.
			if (convertview == null) {
				holder = new ViewHolder();

				convertview = inflater
						.inflate(R.layout.savealertlist_row, null);

				holder.alerts = (TextView) convertview
						.findViewById(R.id.rowText);
				holder.tick = (ImageView) convertview.findViewById(R.id.tick);
				convertview.setTag(holder);

			} else {
				holder = (ViewHolder) convertview.getTag();
			}

			// The label comes from alert_names by position; for example, position 0 shows Daily.
			holder.alerts.setText(alert_names.get(position));
			if (position % 2 == 1) {

			}

			// Tick only the currently selected row
			if (position == counter) {
				holder.tick.setBackgroundResource(R.drawable.tickmark);
			} else {
				// Clearing is needed because a recycled view may still show the tick from another
				// position; with counter at 1, only Weekly is ticked.
				holder.tick.setBackgroundDrawable(null);
			}

			return convertview;
		}
	}

}
