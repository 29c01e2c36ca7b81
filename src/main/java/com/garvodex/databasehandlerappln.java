package com.garvodex;

import android.content.Context;

/**
 * Local copy of the search results list (ResultJobssearch): the same seven columns as
 * databasehandlerlatestjobs, in a database of its own.
 */
public class databasehandlerappln extends databasehandlerlatestjobs {

	public databasehandlerappln(Context context) {
		super(context, "searchjobs.db");
	}
}
