package com.garvodex;

import android.os.Environment;

public class CheckForSDCard {
	// Check If SDCard is present or not method
	public boolean isSDCardPresent() 
	{
		// Only MEDIA_MOUNTED counts as present. A read-only mount or removed media returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) 
		{
			return true;
		}
		return false;
	}
}
