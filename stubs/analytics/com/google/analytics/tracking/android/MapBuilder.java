/*
 * Stand-in for MapBuilder of the Google Analytics v3 SDK for Android, which no package registry
 * serves. It has only the members the app calls; the map it builds goes nowhere (see EasyTracker).
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		MapBuilder builder = new MapBuilder();
		builder.map.put("&t", "appview");
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
