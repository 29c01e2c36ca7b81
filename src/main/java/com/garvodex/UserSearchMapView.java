/*
 * Shows a map of the point JobDetails.lat, JobDetails.lon in a web view, under the same bottom tab
 * bar as other screens. onCreate shows a loading dialog, loads the map page and wires each tab:
 * home opens Latestjobslist, and the back button closes this screen. Search, saved jobs and job
 * alerts open their screens only when Settings.value is 1. Otherwise saved jobs and job alerts
 * show a dialog asking the user to log in, and its OK button opens Settings, while search does
 * nothing.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class UserSearchMapView extends Activity {
	WebView webView;
	/**
	 * The loading dialog is shared by onCreate, setupWebView and onCreateOptionsMenu, which show
	 * or dismiss it.
	 */
	private ProgressDialog Dialog;
	public Button Home;
	public Button searchtab;
	public Button savedjobtab;
	public Button jobalerttab;
	public Button settingtab;
	public Button back;
	public Button savedjobs;
	private static String myLocationnow;
	private static final String MAP_URL = "https://www.google.com/maps?q=";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_map);
		searchtab=(Button)findViewById(R.id.searchbutton);
		savedjobtab=(Button)findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		settingtab=(Button)findViewById(R.id.settingsbutton);
		back = (Button) findViewById(R.id.search);
		// Shown before setupWebView, which dismisses it right after loading starts.
		Dialog = new ProgressDialog(this);
		Dialog.setMessage(" Loading...");
		Dialog.show();
		setupWebView();
		Home=(Button)findViewById(R.id.homebutton);
		Home.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(UserSearchMapView.this,Latestjobslist.class);
				startActivity(i);
				
			}
		});
		// The button with id search acts as back here: finish returns to the previous screen,
		// since the hardware back key is disabled below.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				// With no else branch, any value other than 1 leaves the tap without effect.
				if(Settings.value == 1)
				{
					
					
					Intent i = new Intent(UserSearchMapView.this,Search.class);
					startActivity(i);
					
				}
				
			}
		});
		savedjobtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				if(Settings.value == 1)
				{
					
					
					Intent i = new Intent(UserSearchMapView.this,SavedJobs.class);
					startActivity(i);
					
				}else{
					final Dialog dialog = new Dialog(UserSearchMapView.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub=(TextView)dialog.findViewById(R.id.sub);
					sub.setText("Error");
					TextView message=(TextView)dialog.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new android.view.View.OnClickListener() 
					{

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
							 Intent it = new Intent(UserSearchMapView.this, Settings.class);
							  startActivity(it);
						}
					});
					dialog.show(); 
				}
			}
		});
		
		jobalerttab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				if(Settings.value == 1)
				{
					
					
					Intent i = new Intent(UserSearchMapView.this,JobAlert.class);
					startActivity(i);
					
				}else{
					final Dialog dialog = new Dialog(UserSearchMapView.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					TextView sub=(TextView)dialog.findViewById(R.id.sub);
					sub.setText("Error");
					TextView message=(TextView)dialog.findViewById(R.id.message);
					message.setText("You Need to Login");
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					dialogButton.setOnClickListener(new android.view.View.OnClickListener() 
					{

						@Override
						public void onClick(View v) {
							dialog.cancel();
							Log.v(" ", "Dialog onclick");
							
							 Intent it = new Intent(UserSearchMapView.this, Settings.class);
							  startActivity(it);
						}
					});
					dialog.show(); 
				}
			}
		});
	
		settingtab.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
			
				// 0 opens Settings, 1 opens SettingLogin, and any other value does nothing.
				if(Settings.value == 0)
				{
					Intent i = new Intent(UserSearchMapView.this,Settings.class);
					
					startActivity(i);
				}
				if(Settings.value == 1)
				{
					Intent i = new Intent(UserSearchMapView.this,SettingLogin.class);
					
					startActivity(i);
				}
			}
		});
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Dismisses the loading dialog again; setupWebView has already closed it, and dismissing a
        // closed dialog has no effect.
        Dialog.dismiss();
        return true;
    }
	@Override
    public void onBackPressed() 
    {
        // The back key is ignored, so leaving this screen depends on the back button, which calls
        // finish.
        return;
    }// Nullify content of Back button by overriding its method.

	private void setupWebView() {
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The query is the two coordinates joined by a comma, so lat 12.97 and lon 77.59 append
		// 12.97,77.59 to MAP_URL. loadUrl returns before the page arrives, so the dismiss below
		// closes the dialog before the map is drawn.
		webView.loadUrl(MAP_URL + JobDetails.lat + "," + JobDetails.lon);
		Dialog.dismiss();
	}
}
