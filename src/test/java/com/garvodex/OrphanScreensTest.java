/*
 * Exercises activities that no other screen starts by building them directly: two map views with
 * their tab bars, docview, menu and AddContacts' photo and ringtone pickers. Results for
 * startActivityForResult are handed back through the shadow activity. The content those screens
 * read comes from the shadow ContentResolver or from a content provider registered for the test.
 * opened turns a started intent into its short class name without the dot, or null when nothing
 * started, so tab targets can be compared by screen name.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** The screens nothing opens: the map views, docview, AddContacts and menu. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

	@Before
	public void setUp() {
		TestServer.start();
		ShadowDialog.reset();
	}

	static String opened(Activity activity, int button) {
		activity.findViewById(button).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		// For example, .Settings becomes Settings.
		return next == null ? null : next.getComponent().getShortClassName().replace(".", "");
	}

	static String url(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.WebView)).getLastLoadedUrl();
	}

	@Test
	public void mapViewsOpenWithTheirTabBars() {
		// The map URL is built from the static JobDetails.lat and lon, as q=lat,lon.
		JobDetails.lat = -9.47;
		JobDetails.lon = 147.15;
		Activity map = Robolectric.buildActivity(UserSearchMapView.class).setup().get();
		assertEquals("https://www.google.com/maps?q=-9.47,147.15", url(map));
		// The search tab on this map view starts nothing.
		assertEquals(null, opened(map, R.id.searchbutton));
		assertEquals("Settings", opened(map, R.id.settingsbutton));
		opened(map, R.id.savedjobsbutton);
		// Saved jobs without a login shows a login prompt instead of a screen.
		assertEquals("You Need to Login", TestServer.dialogMessage());

		// Signs in as a job seeker, so Mapview's tabs lead to the signed-in screens.
		Settings.value = 1;
		Settings.group = "JobSeeker";
		Settings.userid = "3";
		Settings.user = "71000001";
		Activity mapview = Robolectric.buildActivity(Mapview.class).setup().get();
		assertEquals("Latestjobslist", opened(mapview, R.id.homebutton));
		assertEquals("Search", opened(mapview, R.id.searchbutton));
		assertEquals("SavedJobs", opened(mapview, R.id.savedjobsbutton));
		assertEquals("JobAlert", opened(mapview, R.id.jobalertsbutton));
		assertEquals("SettingLogin", opened(mapview, R.id.settingsbutton));
		mapview.findViewById(R.id.search).performClick();
		// The search button closes the map view rather than opening a screen.
		assertEquals(true, mapview.isFinishing());
	}

	@Test
	public void docviewShowsItsDocument() {
		Activity doc = Robolectric.buildActivity(docview.class).setup().get();
		// docview's content view is the WebView itself, the first child of the content frame.
		WebView web = (WebView) ((android.view.ViewGroup) doc.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://www.iiswc.org/iiswc2009/sample.doc", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void menuShowsItsFiveLabels() {
		Activity menu = Robolectric.buildActivity(menu.class).setup().get();
		StringBuilder labels = new StringBuilder();
		// Reads lab1 to lab5 in order and joins them with a bar after each label.
		for (int id : new int[] {R.id.lab1, R.id.lab2, R.id.lab3, R.id.lab4, R.id.lab5}) {
			labels.append(((TextView) menu.findViewById(id)).getText()).append('|');
		}
		assertEquals("Activate|Deactivate|Delete|Make Default|Add|", labels.toString());
	}

	/** Taps the photo, then the popup's button, and hands back the result the screen asked for. */
	static Bitmap pick(Activity contacts, int button, Intent result) {
		contacts.findViewById(R.id.imageview).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		// The popup's button asks for a result; it is returned as RESULT_OK with the given intent.
		IntentForResult asked = shadowOf(contacts).getNextStartedActivityForResult();
		shadowOf(contacts).receiveResult(asked.intent, Activity.RESULT_OK, result);
		// Handling the result also dismisses the popup.
		assertEquals(false, popup.isShowing());
		return ((BitmapDrawable) ((ImageView) contacts.findViewById(R.id.imageview)).getDrawable()).getBitmap();
	}

	@Test
	public void addContactsShowsTheCameraOrGalleryPictureFittedTo1000() throws Exception {
		Activity contacts = Robolectric.buildActivity(AddContacts.class).setup().get();
		// The camera path returns its bitmap in the data extra.
		Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(3000, 1200, Bitmap.Config.ARGB_8888));
		Bitmap shown = pick(contacts, R.id.addphoto, camera);
		// The shown picture is turned and scaled so that its longer side is 1000: 3000x1200
		// shrinks by a third and turns to 400x1000.
		assertEquals(400 + "x" + 1000, shown.getWidth() + "x" + shown.getHeight());

		File file = new File(contacts.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri picked = Uri.parse("content://com.garvodex.test.gallery/images/7");
		RoboCursor row = new RoboCursor();
		// The gallery path looks up the DATA column for the picked URI and reads the file at that
		// path.
		row.setColumnNames(java.util.Arrays.asList(MediaStore.Images.Media.DATA));
		row.setResults(new Object[][] {{file.getPath()}});
		shadowOf(contacts.getContentResolver()).setCursor(picked, row);
		shown = pick(contacts, R.id.choosephoto, new Intent().setData(picked));
		// A 40x20 image is only turned, to 20x40, and not enlarged.
		assertEquals(20 + "x" + 40, shown.getWidth() + "x" + shown.getHeight());
	}

	@Test
	public void addContactsShowsAPictureFromAChooserThatGivesNoCursor() throws Exception {
		Activity contacts = Robolectric.buildActivity(AddContacts.class).setup().get();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://com.garvodex.test.chooser/images/9");
		// The chooser gives no cursor, so the screen must read the bytes from the URI's own
		// stream.
		shadowOf(contacts.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		Bitmap shown = pick(contacts, R.id.choosephoto, new Intent().setData(picked));
		assertEquals(20 + "x" + 40, shown.getWidth() + "x" + shown.getHeight());
	}

	/** The media provider's audio rows: a ringtone's id and title. */
	public static class Sounds extends AccountsTest.Gallery {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns this single row, whatever the URI or selection.
			MatrixCursor row = new MatrixCursor(new String[] {"_id", "title"});
			row.addRow(new Object[] {5, "Chimes"});
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return "audio/ogg";
		}
	}

	@Test
	public void addContactsShowsThePickedRingtone() {
		Activity contacts = Robolectric.buildActivity(AddContacts.class).setup().get();
		Uri chimes = Uri.parse("content://media/external/audio/media/5");
		Robolectric.setupContentProvider(Sounds.class, "media");
		// Gives the shadow player media info for this URI, so playing the ringtone does not fail.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(contacts, chimes), new MediaInfo(1000, 0)); // playable
		contacts.findViewById(R.id.ringtone).performClick();
		IntentForResult asked = shadowOf(contacts).getNextStartedActivityForResult();
		shadowOf(contacts).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chimes));
		// After the pick, the ringtone button shows the title from the provider's row.
		assertEquals("Chimes", ((TextView) contacts.findViewById(R.id.ringtone)).getText().toString());
	}
}
