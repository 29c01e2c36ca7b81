package com.garvodex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class docview extends Activity {
	TextView Ring;
	String URL = "http://www.iiswc.org/iiswc2009/sample.doc";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before any content view is set, or Android throws. The screen is a web
		// view showing the document at URL.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(URL);

	}

	EditText phone, company, street, zipcode, country, comcity, province,
			first, addr, web;
	/**
	 * Separate request codes so a result can tell a picked image from a captured one.
	 */
	private static final int IMAGE_PICK = 1;
	private static final int IMAGE_CAPTURE = 2;
	Button savedjobtab;
	Button jobalerttab;
	Button addphot;
	Button settingtab;
	Button searchtab;
	Button done;
	ImageView photo;
	private Bitmap image;
	private PopupWindow mpopup;
}
