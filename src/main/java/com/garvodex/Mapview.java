/*
 * Shows a WebView with JavaScript enabled under the app's tab bar, and each tab opens another
 * screen depending on Settings.value. When the value is 1, the search, saved jobs and job alerts
 * tabs open their screens, and settings opens SettingLogin. When it is 0, settings opens Settings.
 * For any value other than 1, saved jobs and job alerts show a "You Need to Login" dialog whose OK
 * button also opens Settings. The on-screen back button finishes the activity, while the system
 * back key is ignored.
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
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class Mapview extends Activity {
	
	WebView webView;
	public Button searchtab, savedjobtab, jobalerttab, settingtab, Home, back, savedjobs;
	private ProgressDialog Dialog;
	private static String myLocationnow;
	private static final String MAP_URL = "https://www.google.com/maps?q=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mapview);
		
		searchtab = (Button) findViewById(R.id.searchbutton);
	    savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
	    jobalerttab = (Button) findViewById(R.id.jobalertsbutton);
	    settingtab = (Button) findViewById(R.id.settingsbutton);
		// In this layout the back button has the id search.
		back = (Button) findViewById(R.id.search);
		
		// Must exist before setupWebView and onCreateOptionsMenu, since both call dismiss on it.
		Dialog = new ProgressDialog(this);
	    
		setupWebView();
		
		searchtab.setBackgroundResource(R.drawable.search);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}			
		});
		
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With any other value this tab does nothing.
				if (Settings.value == 1) {
					Intent i = new Intent(Mapview.this, Search.class);
					startActivity(i);
				} 
				
			}
		});
		Home = (Button) findViewById(R.id.homebutton);
		Home.setBackgroundResource(R.drawable.home);
		
		Home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Home always opens Latestjobslist, whatever Settings.value is.
				Intent i = new Intent(Mapview.this, Latestjobslist.class);
				startActivity(i);
			}
		});
		
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(Settings.value == 1){
					Intent i = new Intent(Mapview.this, SavedJobs.class);
					startActivity(i);
				}
				else
				{
					final Dialog dialog = new Dialog(Mapview.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Error");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
					       Message.setText("You Need to Login");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					
					// OK closes the alert and then opens Settings.
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it = new Intent(Mapview.this,Settings.class);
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
				if(Settings.value == 1){
					Intent i = new Intent(Mapview.this, JobAlert.class);
					startActivity(i);
				}
				else
				{
					final Dialog dialog = new Dialog(Mapview.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.customizedalertbox);
					
					TextView tv = (TextView) dialog.findViewById(R.id.sub);
					tv.setText("Error");
					
					TextView Message =(TextView) dialog.findViewById(R.id.message);			
					       Message.setText("You Need to Login");
					
					Button dialogButton = (Button) dialog.findViewById(R.id.okbutton);
					
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
														
							dialog.cancel();
							Log.v(" ","Dialog onclick");
							Intent it = new Intent(Mapview.this,Settings.class);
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
				   // Two separate checks, so values other than 0 and 1 open nothing.
				   if(Settings.value == 0)	{
					Intent i = new Intent(Mapview.this, Settings.class);
					startActivity(i);
				
					}
				 if(Settings.value == 1){
					 Intent i = new Intent(Mapview.this, SettingLogin.class);
						startActivity(i);
				 }
				
			}
		});
		
		
	}
	
	/**
	 * Returning true lets the inflated menu be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		Dialog.dismiss();
		return true;
	}
	
	private void setupWebView() {
		// Needs setContentView to have run first, because the view is looked up in the layout.
		webView = (WebView) findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		
		Dialog.dismiss();
	}

	
	
/**
 * super is not called, so the system back key does not finish this screen; only the on-screen back
 * button does.
 */
@Override
  public void onBackPressed() {
       // do nothing.
  }
	
}
