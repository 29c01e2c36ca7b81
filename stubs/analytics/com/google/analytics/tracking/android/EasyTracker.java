/*
 * Stand-in for EasyTracker of the Google Analytics v3 SDK for Android, which no package registry
 * serves. It has only the members the app calls, and it records and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EasyTracker {
	private static EasyTracker instance;

	public static EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void set(String key, String value) {
	}

	public void send(Map<String, String> params) {
	}

	public void activityStop(Activity activity) {
	}
}
