/*
 * Drives registration, login, profile editing and the SettingLogin hub through the app's real
 * activities under Robolectric, against a TestServer started before each test. Screens are chained
 * by hand. open asserts that the started intent targets the expected class and then builds it;
 * register walks Settings, Settingoption and Settings again to reach a form; and login types
 * credentials and waits for the screen the async login starts. Static fields in Settings,
 * Jobseekeregister and Categoryregister carry state between screens and across tests, so tests set
 * or reset them where a flow depends on them. Gallery and Picker answer the content queries of the
 * image and resume pickers.
 */
package com.garvodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, the profiles and the logged-in Settings hub, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * Appended by unique, so two calls in the same millisecond still differ.
	 */
	static int made;

	/** The gallery's media provider: the picked image's row gives its file path, as MediaStore does. */
	public static class Gallery extends ContentProvider {
		/**
		 * The PNG that employerForm writes; Gallery reports its path, and the Picker test reads
		 * its bytes.
		 */
		static File image;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any query, whatever its projection or selection, answers one row holding the file's
			// path under MediaStore.Images.Media.DATA.
			MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			row.addRow(new Object[] {image.getPath()});
			return row;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A picker app's provider: the picked file has no path, only its content (registered per test). */
	public static class Picker extends Gallery {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The path column is null, so the attached name and the uploaded bytes have to come
			// from the Uri and the stream that the test registers for it.
			MatrixCursor row = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			row.addRow(new Object[] {null});
			return row;
		}
	}

	@Before
	public void setUp() {
		// Each test needs the server, and resetting ShadowDialog makes getLatestDialog see only
		// this test's dialogs.
		TestServer.start();
		ShadowDialog.reset();
	}

	/** A mobile number (username) that no other test uses. */
	private static String unique(String prefix) {
		// Registration needs a mobile number the server does not know; e.g. prefix "74", clock
		// remainder 12345 and made 0 give "74123450", and the next call in that millisecond gives
		// "74123451".
		return prefix + (System.currentTimeMillis() % 100000) + (made++);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails at once when a flow starts a different screen than the test expects, instead of
		// building the wrong activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String next(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each call returns the next
		// start in order; an empty queue gives null, and the NullPointerException fails the test.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static View click(ListView list, int position) {
		// The row is built through the adapter and passed to performItemClick, so the item
		// listener runs with a real row view, which is returned for callers to read.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		return row;
	}

	/** Settings → Register → Settingoption's choice → Settings, which starts the registration form. */
	private static Intent register(int option) {
		// A fresh Settings with no flags set, so this first instance forwards nowhere.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.register).performClick();
		Activity chooser = open(Settingoption.class, shadowOf(settings).getNextStartedActivity());
		// Settingoption's choice sets its flag and starts Settings; the second Settings consumes
		// the flag and starts the form whose intent is returned.
		chooser.findViewById(option).performClick();
		return shadowOf(open(Settings.class, shadowOf(chooser).getNextStartedActivity())).getNextStartedActivity();
	}

	private static Intent login(String user, String password) throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		type(settings, R.id.username, user);
		type(settings, R.id.password, password);
		shadowOf(settings).clearNextStartedActivities(); // wait for the login's own screen, not a leftover
		settings.findViewById(R.id.login).performClick();
		// The login reply arrives on another thread, so this polls until onPostExecute has started
		// a screen.
		TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		return shadowOf(settings).getNextStartedActivity();
	}

	private static void loggedIn(String group, String userid, String user) {
		// Sets the login statics directly, skipping the server login for tests of later screens.
		Settings.value = 1;
		Settings.group = group;
		Settings.userid = userid;
		Settings.user = user;
	}

	/** Taps the form's register (or Edit) button and returns the toast it leads to. */
	private static String submit(Activity form) throws Exception {
		// Counted before the tap, so the wait ends only at a toast this submit caused.
		int before = ShadowToast.shownToastCount();
		form.findViewById(R.id.register).performClick();
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > before);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The employer registration form filled in, with a small PNG picked from the gallery as logo. */
	private static Empprofile employerForm(String user, String password, String confirm) throws Exception {
		Empprofile form = open(Empprofile.class, register(R.id.employeroption));
		type(form, R.id.username, user);
		type(form, R.id.password, password);
		type(form, R.id.conformPassword, confirm);
		type(form, R.id.email, user + "@mail.example");
		type(form, R.id.companyname, "Company " + user);
		type(form, R.id.contactname, "Contact " + user);
		type(form, R.id.contactNumber, user);
		// A 2x2 PNG in the cache directory gives the gallery a real file to report.
		Gallery.image = new File(form.getCacheDir(), "logo.png");
		try (FileOutputStream out = new FileOutputStream(Gallery.image)) {
			Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Robolectric.setupContentProvider(Gallery.class, "media");
		// With the permission granted, browse goes straight to the picker instead of asking for
		// it.
		shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		form.findViewById(R.id.bt_browse).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).getNextStartedActivity(); // the chooser stands in the started list too
		// The result carries a media URI; the form shows the file name it resolves to, checked on
		// the next line.
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("logo.png", text(form, R.id.tv_image_attached));
		return form;
	}

	/** SettingLogin → Account → View Profile. */
	private static <T extends Activity> T viewProfile(Class<T> type) {
		SettingLogin hub = Robolectric.buildActivity(SettingLogin.class).setup().get();
		// R.id.save is the Account popup's View Profile entry.
		return open(type, popupEntry(hub, R.id.save));
	}

	private static Intent popupEntry(SettingLogin hub, int id) {
		hub.findViewById(R.id.acc).performClick();
		// Taps the entry by id in the latest popup window, the one the Account button just opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		return shadowOf(hub).getNextStartedActivity();
	}

	@Test
	public void employerRegistersWithLogoAndLogsIn() throws Exception {
		String user = unique("74");
		Empprofile form = employerForm(user, "pw" + user, "pw" + user);
		assertEquals("User registered", submit(form));
		// After registering, the employer form starts Search; a login with the new credentials
		// then lands on Myjob because the group is Employer.
		assertEquals(Search.class.getName(), next(form));
		assertEquals(Myjob.class.getName(), login(user, "pw" + user).getComponent().getClassName());
	}

	@Test
	public void employerFormShowsItsOwnAndTheServersMessages() throws Exception {
		// 70000001 is an account the server already has, so once the passwords match, the submit
		// gets the duplicate message.
		Empprofile form = employerForm("70000001", "a", "b");
		assertEquals("Password not equals", submit(form));
		type(form, R.id.conformPassword, "a");
		// The same form is reused: fixing the confirmation lets the submit reach the server's
		// duplicate check, and blanking the email then gives the form's own message.
		assertEquals("Mobile number already exists, please try to login", submit(form));
		type(form, R.id.email, "");
		assertEquals("Form not filled", submit(form));
	}

	@Test
	public void employerRegistersWithALogoFromAPickerThatGivesNoPath() throws Exception {
		String user = unique("78");
		Empprofile form = employerForm(user, "pw", "pw");
		// Picker sits under its own authority, so the form meets a null path column for this Uri.
		Robolectric.setupContentProvider(Picker.class, "com.garvodex.test.picker");
		Uri logo = Uri.parse("content://com.garvodex.test.picker/images/logo" + user + ".png");
		// The content behind the Uri is the same PNG; the name shown comes from the Uri's last
		// path segment.
		shadowOf(form.getContentResolver()).registerInputStream(logo, new FileInputStream(Gallery.image));
		form.findViewById(R.id.bt_browse).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(logo));
		assertEquals("logo" + user + ".png", text(form, R.id.tv_image_attached));
		assertEquals("User registered", submit(form));
	}

	@Test
	public void jobSeekerFormSendsAResumePickedAsContent() throws Exception {
		// Empprofile serves the job seeker form when regbtnjobseeker is 1 and regbtnemp is 0;
		// these are set directly instead of through Settings.
		Settings.regbtnemp = 0;
		Settings.regbtnjobseeker = 1; // Empprofile's job seeker form
		Empprofile form = Robolectric.buildActivity(Empprofile.class).setup().get();
		String mobile = unique("79");
		Robolectric.setupContentProvider(Picker.class, "com.garvodex.test.picker");
		Uri cv = Uri.parse("content://com.garvodex.test.picker/document/cv" + mobile + ".pdf");
		shadowOf(form.getContentResolver()).registerInputStream(cv,
				new ByteArrayInputStream(("%PDF resume of " + mobile).getBytes("UTF-8")));
		shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		form.findViewById(R.id.bt_browseresume).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(cv));
		type(form, R.id.contactNumber, mobile);
		type(form, R.id.getcategory, "Accounting");
		assertEquals("User registered", submit(form));
		// Reset right after, so later tests do not open Empprofile in job seeker mode.
		Settings.regbtnjobseeker = 0;
		// Reads the uploaded file back from the server's files path, proving that the bytes sent
		// were the picked content.
		try (InputStream in = new URL(HelperHttp.SERVER + "files/files/cv" + mobile + ".pdf").openStream()) {
			assertEquals("%PDF resume of " + mobile, new String(in.readAllBytes(), "UTF-8"));
		}
	}

	@Test
	public void jobSeekerRegistersAndLogsInWithTheMobileNumber() throws Exception {
		Jobseekeregister form = open(Jobseekeregister.class, register(R.id.jobseekeroption));
		form.findViewById(R.id.getcategory).performClick();
		Categoryregister picker = open(Categoryregister.class, shadowOf(form).getNextStartedActivity());
		click((ListView) picker.findViewById(R.id.mainListView), 0);
		// In the server's category list, row 0 is Accounting and row 2 is Agriculture, as the
		// assert below shows.
		click((ListView) picker.findViewById(R.id.mainListView), 2);
		picker.findViewById(R.id.search).performClick();
		form = open(Jobseekeregister.class, shadowOf(picker).getNextStartedActivity());
		assertEquals("Accounting, Agriculture", text(form, R.id.getcategory));
		String mobile = unique("75");
		type(form, R.id.contactNumber, mobile);
		// A profile typed in Jobseekprofile earlier on this device.
		form.getSharedPreferences("profile", 0).edit().putString("fname", "Earlier").commit();
		// Cleared so that dialogMessage reports the registration's dialog, not the picker's.
		ShadowDialog.reset();
		form.findViewById(R.id.register).performClick();
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		// Username and password are both the mobile number, which is why login below passes it
		// twice.
		assertEquals("Your username and password is   " + mobile, TestServer.dialogMessage());
		assertNull(shadowOf(form).getNextStartedActivity()); // Settings opens only from the dialog
		// Registration removes the earlier profile's fname from the profile preferences.
		assertFalse(form.getSharedPreferences("profile", 0).contains("fname"));
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals(Settings.class.getName(), next(form));
		assertEquals(Latestjobslist.class.getName(), login(mobile, mobile).getComponent().getClassName());
	}

	@Test
	public void registrationCategoriesAreTheCheckedRowsOrAll() {
		Jobseekeregister form = open(Jobseekeregister.class, register(R.id.jobseekeroption));
		form.findViewById(R.id.getcategory).performClick();
		Categoryregister picker = open(Categoryregister.class, shadowOf(form).getNextStartedActivity());
		ListView list = picker.findViewById(R.id.mainListView);
		click(list, 0);
		click(list, 1);
		click(list, 1); // unchecked again
		picker.findViewById(R.id.search).performClick();
		// Row 1 was tapped twice and so is unchecked, which leaves only row 0's id.
		assertArrayEquals(new String[] {"343"}, Categoryregister.idarr);
		form = open(Jobseekeregister.class, shadowOf(picker).getNextStartedActivity());
		form.findViewById(R.id.getcategory).performClick();
		picker = open(Categoryregister.class, shadowOf(form).getNextStartedActivity());
		// jsearch picks every category, shown on the form as "All Category".
		picker.findViewById(R.id.jsearch).performClick();
		form = open(Jobseekeregister.class, shadowOf(picker).getNextStartedActivity());
		assertEquals("All Category", text(form, R.id.getcategory));
	}

	@Test
	public void registrationLimitCountsTheCheckedRowsNotTheTaps() {
		Jobseekeregister form = open(Jobseekeregister.class, register(R.id.jobseekeroption));
		form.findViewById(R.id.getcategory).performClick();
		Categoryregister picker = open(Categoryregister.class, shadowOf(form).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick(); // "select upto 5"
		ListView list = picker.findViewById(R.id.mainListView);
		for (int row : new int[] {0, 1, 1, 2, 3}) {
			click(list, row); // five taps, three rows checked
		}
		// Five taps have left three rows checked, so the limit is not reached and no dialog is up.
		assertTrue(list.isEnabled());
		assertNull(TestServer.dialogMessage());
		click(list, 4);
		click(list, 5);
		// The fifth checked row disables the list and shows the limit dialog; idarr and
		// outputStrArr hold the five in row order.
		assertFalse(list.isEnabled());
		assertEquals("you are selected maximum limit", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertArrayEquals(new String[] {"343", "722", "718", "348", "363"}, Categoryregister.idarr);
		assertArrayEquals(new String[] {"Accounting", "Agriculture", "Banking", "Construction", "Customer Service"},
				Categoryregister.outputStrArr);
		// OK on the limit dialog returns to the registration form.
		assertEquals(Jobseekeregister.class.getName(), next(picker));
	}

	@Test
	public void logoTapAfterTheStoragePermissionOpensOnlyTheImagePicker() {
		Empprofile form = open(Empprofile.class, register(R.id.employeroption));
		form.findViewById(R.id.bt_browse).performClick();
		// Without the permission, the first tap only requests it.
		ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
		// Drains every start queued so far, so the check below sees only what the grant causes.
		while (shadowOf(form).getNextStartedActivityForResult() != null) {
			// the screens started on the way here, and the permission request itself
		}
		shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED});
		// Exactly one chooser starts, and it wraps an ACTION_PICK intent.
		Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertNull(shadowOf(form).getNextStartedActivityForResult());
	}

	@Test
	public void employerViewsAndEditsTheProfile() throws Exception {
		String user = unique("76");
		assertEquals("User registered", submit(employerForm(user, "pw", "pw")));
		login(user, "pw");
		Settings.regbtnemp = 0; // as in a later run of the app, when no registration flag is set
		Empprofile profile = viewProfile(Empprofile.class);
		// The profile loads asynchronously; once the username appears, the fields are filled.
		TestServer.waitFor(() -> text(profile, R.id.username).equals(user));
		assertEquals("pw", text(profile, R.id.password));
		// The employer profile hides the job seeker's first-name field.
		assertEquals(View.GONE, profile.findViewById(R.id.fname).getVisibility());
		type(profile, R.id.companyname, "Renamed " + user);
		assertEquals("User details updated", submit(profile));
		Empprofile again = viewProfile(Empprofile.class);
		// A fresh View Profile reloads from the server and shows the saved company name.
		TestServer.waitFor(() -> text(again, R.id.companyname).equals("Renamed " + user));
	}

	@Test
	public void jobSeekerEditsTheProfileWithPickedCategoryAndProvince() throws Exception {
		loggedIn("JobSeeker", "3", "71000001");
		Jobseekeregister.catselect = 1; // as a registration earlier in this run leaves it
		Jobseekprofile profile = viewProfile(Jobseekprofile.class);
		profile.findViewById(R.id.getcategory).performClick();
		Category category = open(Category.class, shadowOf(profile).getNextStartedActivity());
		ListView categories = category.findViewById(R.id.mainListView);
		// Categories load from the server, so the list has no adapter until they arrive.
		TestServer.waitFor(() -> categories.getAdapter() != null);
		// The picked row's text is read before leaving, since the server decides what row 1 holds.
		String picked = ((TextView) click(categories, 1).findViewById(R.id.text2)).getText().toString();
		category.findViewById(R.id.search).performClick();
		profile = open(Jobseekprofile.class, shadowOf(category).getNextStartedActivity());
		profile.findViewById(R.id.getprovince).performClick();
		Province province = open(Province.class, shadowOf(profile).getNextStartedActivity());
		click((ListView) province.findViewById(R.id.provincelist), 1);
		province.findViewById(R.id.search).performClick();
		profile = open(Jobseekprofile.class, shadowOf(province).getNextStartedActivity());
		assertEquals(picked, text(profile, R.id.getcategory));
		// Row 1 of the province list is "Central".
		assertEquals("Central", text(profile, R.id.getprovince));
		type(profile, R.id.fname, "Pat");
		profile.findViewById(R.id.register).performClick();
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals("Your profile updated Successfully", TestServer.dialogMessage());
	}

	@Test
	public void hubShowsTheRoleMenuAndLogoutReturnsToSettings() {
		loggedIn("JobSeeker", "3", "71000001");
		SettingLogin hub = Robolectric.buildActivity(SettingLogin.class).setup().get();
		// The greeting uses the user value that loggedIn set.
		assertEquals("logged in : 71000001", text(hub, R.id.text));
		hub.findViewById(R.id.i1).performClick();
		// For a job seeker, the first two buttons open SavedJobs and JobAlert.
		assertEquals(SavedJobs.class.getName(), next(hub));
		hub.findViewById(R.id.i2).performClick();
		assertEquals(JobAlert.class.getName(), next(hub));
		assertEquals(SavedJobs.class.getName(), popupEntry(hub, R.id.deactivate).getComponent().getClassName());
		assertEquals(JobAlert.class.getName(), popupEntry(hub, R.id.delete).getComponent().getClassName());

		loggedIn("Employer", "1", "70000001");
		hub = Robolectric.buildActivity(SettingLogin.class).setup().get();
		// The employer hub shows the add-logo button, and its first button opens Search.
		assertEquals(View.VISIBLE, hub.findViewById(R.id.addlogo).getVisibility());
		hub.findViewById(R.id.i1).performClick();
		assertEquals(Search.class.getName(), next(hub));
		assertEquals(ResultJobs.class.getName(), popupEntry(hub, R.id.deactivate).getComponent().getClassName());
		assertEquals(com.garvodex.invoice.InvoiceActivity.class.getName(), popupEntry(hub, R.id.map).getComponent().getClassName());
		assertEquals(ViewApplicants.class.getName(), popupEntry(hub, R.id.delete).getComponent().getClassName());

		// A saved password lets the last assert show that logout removes it.
		hub.getSharedPreferences("loginPrefs", 0).edit().putString("password", "emp1pass").commit();
		hub.findViewById(R.id.logout1).performClick();
		assertEquals(Settings.class.getName(), next(hub));
		assertEquals(0, Settings.value);
		assertEquals("", Settings.group);
		assertFalse(hub.getSharedPreferences("loginPrefs", 0).contains("password"));
	}

	@Test
	public void logoutLeavesTheNextJobSeekerNoneOfTheProfilePicksOrCachedApplications() throws Exception {
		loggedIn("JobSeeker", "3", "71000001");
		Jobseekprofile profile = viewProfile(Jobseekprofile.class);
		type(profile, R.id.fname, "Grace");
		profile.findViewById(R.id.getcategory).performClick();
		Category category = open(Category.class, shadowOf(profile).getNextStartedActivity());
		ListView categories = category.findViewById(R.id.mainListView);
		TestServer.waitFor(() -> categories.getAdapter() != null);
		click(categories, 1);
		category.findViewById(R.id.search).performClick();
		profile = open(Jobseekprofile.class, shadowOf(category).getNextStartedActivity());
		profile.findViewById(R.id.getprovince).performClick();
		click((ListView) open(Province.class, shadowOf(profile).getNextStartedActivity()).findViewById(R.id.provincelist), 1);
		// Picks this user's resume in ResumeListing, so a selection exists that the next user must
		// not see.
		ApplyJobsTest.tap(ApplyJobsTest.listOf(Robolectric.buildActivity(ResumeListing.class).setup().get()), "cv_71000001.txt");
		databasehandler cache = new databasehandler(profile);
		cache.open();
		// Caches one application row, as an earlier load would.
		cache.insert("204", "Community Health Worker", "2026-12-01 10:00:00", "Pending");
		cache.close();
		// Logout from a fresh hub; everything below is a new job seeker on the same device.
		Robolectric.buildActivity(SettingLogin.class).setup().get().findViewById(R.id.logout1).performClick();

		String mobile = unique("77");
		// Registers the next user straight through the API; the password is the mobile number.
		ApplyJobsTest.api("function", "jobseekregister", "params[mobno]", mobile);
		login(mobile, mobile);
		Jobseekprofile next = viewProfile(Jobseekprofile.class);
		assertEquals("", text(next, R.id.fname));
		assertEquals("", text(next, R.id.getcategory));
		assertEquals("", text(next, R.id.getprovince));
		ResumeListing picker = Robolectric.buildActivity(ResumeListing.class).setup().get();
		picker.findViewById(R.id.back).performClick();
		// Back from the resume picker carries no selected title.
		assertNull(shadowOf(picker).getNextStartedActivity().getStringExtra("applyresumeselected"));
		ApplyJobsTest.offline();
		// Offline, the applications screen reads the cache, so a missing adapter means no cached
		// row survived logout.
		Activity applications = Robolectric.buildActivity(JobseekerViewApplicantion.class).setup().get();
		assertNull(((ListView) applications.findViewById(R.id.mainListView)).getAdapter());
	}

	@Test
	public void addLogoOpensTheServersUploadPageForTheEmployer() throws Exception {
		loggedIn("Employer", "2", "70000002");
		SettingLogin hub = Robolectric.buildActivity(SettingLogin.class).setup().get();
		hub.findViewById(R.id.addlogo).performClick();
		Intent browser = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The upload page URL carries the employer's Settings.userid, here 2.
		assertEquals(HelperHttp.SERVER + "app_logoupload.php?userid=2", browser.getDataString());
	}

	@Test
	public void changePasswordOpensTheSmsAppFor10101() {
		loggedIn("JobSeeker", "3", "71000001");
		SettingLogin hub = Robolectric.buildActivity(SettingLogin.class).setup().get();
		hub.findViewById(R.id.changepwd).performClick();
		// The first dialog confirms, and the second takes the new password.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		Dialog enter = ShadowDialog.getLatestDialog();
		((TextView) enter.findViewById(R.id.message1)).setText("new1pw");
		enter.findViewById(R.id.okbutton).performClick();
		Intent sms = shadowOf(hub).getNextStartedActivity();
		// The SMS intent goes to 10101, with the body "CHPWD " followed by the new password.
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("10101", sms.getStringExtra("address"));
		assertEquals("CHPWD new1pw", sms.getStringExtra("sms_body"));
	}
}
