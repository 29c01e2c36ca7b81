/*
 * Shows the one-row list built by JobAlertClickAdapter for the alert tapped on JobAlert; the back
 * key is ignored.
 */
package com.garvodex;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

public class JobAlertClick extends Activity {
	ArrayList<String> jobalerts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jobalertclick);
		JobAlertClickAdapter adapt = new JobAlertClickAdapter(this);
		ListView list = (ListView) findViewById(R.id.mainListView);
		list.setAdapter(adapt);
		System.out.println("Alert Click Title:" + JobAlert.title);

	}

	@Override
	public void onBackPressed() {

	}

}
