/*
 * Shows the splash layout, then opens Settings about one second later by posting a delayed message
 * to a handler.
 */
package com.garvodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

public class SplashScreen extends Activity {
	/**
	 * Any message starts Settings; the splash activity is not finished, so it remains in the back
	 * stack.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			startActivity(new Intent(SplashScreen.this, Settings.class));
		};
	};
	
	/** Called when the activity is first created. */

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		// The delay is 1000 ms; handleMessage ignores the message code 1.
		handler.sendEmptyMessageDelayed(1, 1000);
	}
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
}
