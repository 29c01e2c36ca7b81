/*
 * Shows a contact form prefilled from static fields of ResultJobsRow, and lets the user set a
 * photo from the gallery or the camera, pick a ringtone and confirm with a dialog that leads on to
 * JobDetails. Each picker is started with startActivityForResult, and onActivityResult sends its
 * answer on by request code. The gallery and camera handlers both end in updateImageView, which
 * passes the bitmap through BitmapProcessor and keeps the result in image. The popup sits in
 * mpopup so the two listener classes can dismiss it after they start their intent.
 */
package com.garvodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class AddContacts extends Activity {
	ImageView photo;
	EditText first;
	EditText company;
	EditText phone;
	EditText web;
	EditText addr;
	EditText street;
	EditText province;
	EditText comcity;
	EditText zipcode;
	EditText country;
	TextView Ring;
	Button done;
	Button searchtab,  savedjobtab, settingtab,jobalerttab, addphot;
	/**
	 * Request codes for the photo pickers; they must differ from each other and from the ringtone
	 * picker's 123 so that onActivityResult can tell the answers apart.
	 */
	private static final int IMAGE_PICK = 1;
	private static final int IMAGE_CAPTURE = 2;
	/**
	 * A new popup is assigned on every photo tap, and the listener classes dismiss whichever popup
	 * was made last.
	 */
	private PopupWindow mpopup;
	/**
	 * Holds the processed bitmap that the photo view is showing.
	 */
	private Bitmap image;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android refuses window features once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newcontact);
		searchtab = (Button) findViewById(R.id.searchbutton);
		savedjobtab = (Button) findViewById(R.id.savedjobsbutton);
		jobalerttab=(Button)findViewById(R.id.jobalertsbutton);
		settingtab = (Button) findViewById(R.id.settingsbutton);

		done=(Button)findViewById(R.id.done);
		photo=(ImageView)findViewById(R.id.imageview);


		first = (EditText) findViewById(R.id.first);
		company= (EditText) findViewById(R.id.cities);
		phone= (EditText) findViewById(R.id.phtext);
		web = (EditText) findViewById(R.id.comweb);
		addr=(EditText)findViewById(R.id.comaddr);
		street=(EditText)findViewById(R.id.comstreet);
		province=(EditText)findViewById(R.id.comprov);
		comcity=(EditText)findViewById(R.id.comcity);
		zipcode=(EditText)findViewById(R.id.compin);
		country=(EditText)findViewById(R.id.comcount);
		Ring=(TextView)findViewById(R.id.ringtone);

		// Fields are copied from ResultJobsRow's statics, so those must be set before this screen
		// starts; street has no source here and keeps its layout text.
		first.setText(ResultJobsRow.Contact);
		company.setText(ResultJobsRow.comapny);
		phone.setText(ResultJobsRow.phone);
		web.setText(ResultJobsRow.website);
		addr.setText(ResultJobsRow.Address);
		comcity.setText(ResultJobsRow.city);
		province.setText(ResultJobsRow.State);
		zipcode.setText(ResultJobsRow.zipcode);
		country.setText(ResultJobsRow.country_name);


		// Every tap inflates a fresh popup layout and wires its three buttons again.
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view1) {
				View popUpView = getLayoutInflater().inflate(R.layout.pop_add, null); // inflating popup layout
				// The last argument makes the popup focusable, so it takes key and touch input
				// while it is shown.
				mpopup = new PopupWindow(popUpView, LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT, true); //Creation of popup
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);    
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);   // Displaying popup
				Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel); 

				btnCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mpopup.dismiss();
					}
				});


				Button choosephoto = (Button) popUpView.findViewById(R.id.choosephoto); 

				// Both listener classes start their picker and then dismiss mpopup, so the popup
				// is gone by the time the result returns.
				choosephoto.setOnClickListener(new ImagePickListener());   


				addphot = (Button) popUpView.findViewById(R.id.addphoto); 
				addphot.setOnClickListener(new TakePictureListener());

			}
		});  


		Ring.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view1) {
				Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Ring Tone"); //the title that appears in its alert dialog, after opening
				// Preselects the external audio item with id 1. The pick comes back to
				// onActivityResult under request code 123.
				Uri curRing=ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,1);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false); 
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, curRing); //the preselected one (if any)
				// startActivityForResult returns at once, so the log below prints the preselected
				// URI and not the user's pick.
				startActivityForResult(intent,123);

				String nm=curRing.toString();
				System.out.println("nm" + nm);

			}
		});


		// The confirmation dialog only shows text; leaving goes through its OK button to
		// JobDetails.
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				System.out.println("Success Dialog");
				final Dialog dialog = new Dialog(AddContacts.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customizedalertbox);

				TextView sub = (TextView)dialog.findViewById(R.id.sub);
				sub.setText("Contacts");
				TextView text = (TextView)dialog.findViewById(R.id.message);
				text.setText("Contacts Successfully Saved");

				Button dialogButton = (Button)dialog.findViewById(R.id.okbutton);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
						Log.v(" ", "Dialog onclick");
						// The activity is not finished, so it stays on the back stack beneath
						// JobDetails.
						Intent i1 = new Intent(AddContacts.this, JobDetails.class);
						startActivity(i1);

					}
				});
				dialog.show();
			}
		});

		// The tab buttons each start their screen directly, with no login check.
		searchtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(AddContacts.this, Search.class);
				startActivity(i);

			}
		});
		savedjobtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(AddContacts.this, SavedJobs.class);
				startActivity(i);

			}
		});
		jobalerttab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(AddContacts.this, JobAlert.class);
				startActivity(i);

			}
		});
		settingtab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(AddContacts.this, Settings.class);
				startActivity(i);

			}
		});
	}


	/**
	 * Only RESULT_OK results are dispatched, so a cancelled pick or capture leaves the current
	 * photo unchanged. Codes other than IMAGE_PICK (1), IMAGE_CAPTURE (2) and the ringtone
	 * picker's 123 are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case IMAGE_PICK:
				// resultCode is always RESULT_OK at this point because of the guard above.
				imageFromGallery(resultCode, data);
				break;
			case IMAGE_CAPTURE:
				imageFromCamera(resultCode, data);
				break;
			case 123:
				// Shows the picked ringtone's title in place of the "Ringtone" label.
				Uri ring = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				// getRingtone can return null for a URI it cannot open, so the label is changed
				// only when a Ringtone was built.
				Ringtone tone = ring == null ? null : RingtoneManager.getRingtone(this, ring);
				if (tone != null)
					Ring.setText(tone.getTitle(this));
				break;
			}
	}
	/**
	 * Hands the bitmap to BitmapProcessor with the fixed arguments 1000, 1000 and 90, then shows
	 * whatever getBitmap returns and keeps it in image.
	 */
	private void updateImageView(Bitmap newImage) {
		BitmapProcessor bitmapProcessor = new BitmapProcessor(newImage, 1000, 1000, 90);
		image = bitmapProcessor.getBitmap();
		photo.setImageBitmap(image);
	}
	private void imageFromCamera(int resultCode, Intent data) {
		// With no output URI in the capture intent, the camera app returns a small bitmap in the
		// "data" extra, and that is what gets shown.
		updateImageView((Bitmap) data.getExtras().get("data"));;
	}
	private void imageFromGallery(int resultCode, Intent data) {
		// The image is looked up first as a file path in MediaStore's DATA column, and decoded
		// from a stream only if that fails.
		Uri selectedImage = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(selectedImage,
				filePathColumn, null, null, null); 
		String filePath = null;
		// move to first row; a chooser app's provider may give no cursor, row, path column or path
		if (cursor != null && cursor.moveToFirst()) {
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]); 
			if (columnIndex >= 0)
				filePath = cursor.getString(columnIndex); 
		}
		// The cursor is closed whether or not a path was found.
		if (cursor != null)
			cursor.close(); 
		Bitmap picked = filePath == null ? null : BitmapFactory.decodeFile(filePath);
		// Without a path it can read, the image is decoded from the provider's own stream.
		if (picked == null) {
			// try-with-resources closes the stream; a FileNotFoundException from openInputStream
			// is an IOException, so it lands in the catch and leaves picked null.
			try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
				picked = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A pick that gives no image leaves the current photo.
		if (picked != null)
			updateImageView(picked);
	}
	/**
	 * The empty body swallows the back key, so the user can only leave through the tabs or the
	 * done dialog.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Starts the camera under IMAGE_CAPTURE; the bitmap comes back through onActivityResult to
	 * imageFromCamera.
	 */
	class TakePictureListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, IMAGE_CAPTURE);
			mpopup.dismiss();
		}
	}

	/**
	 * Wraps a gallery pick in a chooser under IMAGE_PICK; the URI comes back through
	 * onActivityResult to imageFromGallery.
	 */
	class ImagePickListener implements OnClickListener {
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_PICK, 
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "Escolha uma Foto"), IMAGE_PICK);
			mpopup.dismiss();
		}
	}

}
