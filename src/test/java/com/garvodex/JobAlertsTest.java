/*
 * Drives the job seeker's SMS alert screens through Robolectric against TestServer. Each test
 * signs in through static Settings fields, then walks the screens by clicking views and building
 * whichever activity the previous screen started. The helpers chain together: openAlerts reaches
 * JobAlert and waits for its list, newAlert opens SaveJobAlert with a name typed in, and save
 * confirms the charge and waits for the server's answer. Alert names end in System.nanoTime, so
 * one test's alert name differs from those other tests have already saved on the same server.
 * ShadowDialog.reset comes before each action whose message is read, so an older dialog cannot
 * answer in its place.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The job seeker's SMS job alerts (JobAlert, SaveJobAlert, DeleteAlert, ...) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertsTest {
	/**
	 * The exact text that save expects in the confirmation dialog before it presses OK; the cancel
	 * test checks it too.
	 */
	static final String CHARGE = "You will be charged 0.25t for each category, SMS alert daily.";

	@Before
	public void setUp() {
		// Runs before any screen is built, because JobAlert and the other screens start loading
		// their lists as soon as setup runs.
		TestServer.start();
		// Clears recorded dialogs, so that a message read later comes from this test's screens.
		ShadowDialog.reset();
		// As in a fresh app process (other tests may have left them set).
		Settings.regbtnjobseeker = 0;
		Jobseekprofile.pro = 0;
		// value 1, group JobSeeker and a userid make up the signed-in job seeker state that
		// JobAlert accepts; the guest and employer test overwrites these.
		Settings.value = 1;
		Settings.group = "JobSeeker";
		Settings.userid = "3";
		Settings.user = "71000001";
	}

	/** Builds the screen that {@code from} started last, with the intent the app built. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes and removes the latest started intent, so the next call sees only intents started
		// after this one. The check fails if the screen started some other class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Builds the screen from the app's own intent, so any extras it added reach the new
		// screen; setup runs create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static ListView loaded(Activity screen, int listId) throws Exception {
		ListView list = (ListView) screen.findViewById(listId);
		// The adapter stays null until the server's reply fills the list, so this polls until one
		// is set.
		TestServer.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** SettingLogin → "SMS Alerts" → JobAlert with its list loaded. */
	static JobAlert openAlerts() throws Exception {
		// Each call builds a fresh SettingLogin and JobAlert, so a list opened after a save shows
		// the server's current alerts.
		Activity settings = Robolectric.buildActivity(SettingLogin.class).setup().get();
		settings.findViewById(R.id.i2).performClick();
		JobAlert alerts = next(settings, JobAlert.class);
		loaded(alerts, R.id.mainlist);
		return alerts;
	}

	/** The row of the alert shown under this name, or null. */
	static View row(Activity screen, int listId, String name) {
		ListView list = (ListView) screen.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing a null convertView binds a new row view for each position. The first row
			// whose text1 equals the name wins.
			View row = adapter.getView(i, null, list);
			if (((TextView) row.findViewById(R.id.text1)).getText().toString().equals(name)) {
				return row;
			}
		}
		// Reached when no row's name matches; the cancel and delete tests rely on this null.
		return null;
	}

	/** JobAlert → Add Alert → SaveJobAlert with the name typed in. */
	static SaveJobAlert newAlert(JobAlert alerts, String name) {
		alerts.findViewById(R.id.Edit).performClick();
		SaveJobAlert form = next(alerts, SaveJobAlert.class);
		((EditText) form.findViewById(R.id.typedtext)).setText(name);
		return form;
	}

	/** Save → OK on the charge confirmation; returns the message of the server's answer. */
	static String save(SaveJobAlert form) throws Exception {
		// Without this reset, the charge check below could read a dialog left over from an earlier
		// save.
		ShadowDialog.reset();
		form.findViewById(R.id.save).performClick();
		// The charge confirmation appears as soon as Save is tapped, before any request is sent.
		assertEquals(CHARGE, TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		// The answer dialog appears only after the server replies, so this waits until a message
		// is available and returns it.
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		return TestServer.dialogMessage();
	}

	@Test
	public void jobSeekerListsOwnAlerts() throws Exception {
		// The nanoTime suffix keeps this name apart from alerts saved by earlier runs against the
		// same server.
		String name = "List" + System.nanoTime();
		assertEquals("Job Alert saved successfully", save(newAlert(openAlerts(), name)));
		View row = row(openAlerts(), R.id.mainlist, name);
		// The row's second text is the save date, which must equal today in LocalDate's yyyy-MM-dd
		// form.
		assertEquals(LocalDate.now().toString(), ((TextView) row.findViewById(R.id.text2)).getText().toString());
	}

	@Test
	public void guestAndEmployerGetThePromptInstead() throws Exception {
		// The guest state: no login value, no group and a null userid.
		Settings.value = 0;
		Settings.group = "";
		Settings.userid = null;
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.searchbutton).performClick();
		Search search = next(settings, Search.class);
		search.findViewById(R.id.jsearch).performClick();
		ResultJobssearch results = next(search, ResultJobssearch.class);
		// Guests still see the save-alert button on search results.
		assertTrue(results.findViewById(R.id.jsave).isShown());
		results.findViewById(R.id.jsave).performClick();
		assertEquals("You Need to login", TestServer.dialogMessage());
		// Tapping it only shows the login prompt; no screen is started.
		assertNull(shadowOf(results).getNextStartedActivity());
		// Lets the results request finish before the test goes on to the employer part.
		loaded(results, R.id.mainListView);

		ShadowDialog.reset();
		Settings.value = 1;
		Settings.group = "Employer";
		Settings.userid = "1";
		Activity alerts = Robolectric.buildActivity(JobAlert.class).setup().get();
		// An employer gets this message as soon as JobAlert is created, and the list below still
		// loads.
		assertEquals("This option is not available for Employer login", TestServer.dialogMessage());
		loaded(alerts, R.id.mainlist);
	}

	@Test
	public void jobSeekerCreatesAnAlertWithPickedCategories() throws Exception {
		String name = "Create" + System.nanoTime();
		SaveJobAlert form = newAlert(openAlerts(), name);
		form.findViewById(R.id.savedreceivealerts).performClick();
		Category1 categories = next(form, Category1.class);
		((ListView) categories.findViewById(R.id.mainListView)).setItemChecked(0, true);
		categories.findViewById(R.id.search).performClick();
		SaveJobAlert picked = next(categories, SaveJobAlert.class);
		assertEquals(categories.getResources().getStringArray(R.array.cat_class)[0],
				((TextView) picked.findViewById(R.id.savedreceivealerts)).getText().toString());

		assertEquals("Job Alert saved successfully", save(picked));
		// OK on the success dialog takes the user back to JobAlert.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		JobAlert alerts = next(picked, JobAlert.class);
		loaded(alerts, R.id.mainlist);
		assertNotNull(row(alerts, R.id.mainlist, name));
		// Saving the same form again is refused by the server, so one name cannot be saved twice.
		assertEquals("Already Exist", save(picked));
	}

	@Test
	public void saveAsksTheChargeFirstAndCancelSendsNothing() throws Exception {
		String name = "Cancel" + System.nanoTime();
		SaveJobAlert form = newAlert(openAlerts(), name);
		form.findViewById(R.id.savedreceivealerts).performClick();
		Category1 categories = next(form, Category1.class);
		// jsearch picks every category after an OK on its dialog, and the form then reads All
		// Category.
		categories.findViewById(R.id.jsearch).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		SaveJobAlert all = next(categories, SaveJobAlert.class);
		assertEquals("All Category", ((TextView) all.findViewById(R.id.savedreceivealerts)).getText().toString());

		ShadowDialog.reset();
		all.findViewById(R.id.save).performClick();
		assertEquals(CHARGE, TestServer.dialogMessage());
		// Cancel on the charge dialog; the list opened next must have no row with this name, which
		// shows nothing was saved.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelbutton).performClick();
		assertNull(row(openAlerts(), R.id.mainlist, name));
	}

	@Test
	public void frequencyButtonOpensThePickerWhosePickComesBack() throws Exception {
		SaveJobAlert form = newAlert(openAlerts(), "Frequency" + System.nanoTime());
		form.findViewById(R.id.alertsave).performClick();
		ReceiveAlertList picker = next(form, ReceiveAlertList.class);
		ListView rows = (ListView) picker.findViewById(R.id.receivealerts);
		// Taps the second frequency row, index 1, and checks that it shows as ticked.
		PickersTest.tap(rows, 1);
		assertTrue(PickersTest.ticked(rows, 1));
		picker.findViewById(R.id.alertback).performClick();
		next(picker, SaveJobAlert.class);
		// The pick comes back through the static selectedalert; row 1 is Weekly.
		assertEquals("Weekly", ReceiveAlertList.selectedalert);
	}

	@Test
	public void jobSeekerDeletesAnAlertAndARefusalListsTheAlerts() throws Exception {
		String gone = "Gone" + System.nanoTime();
		String kept = "Kept" + System.nanoTime();
		JobAlert alerts = openAlerts();
		save(newAlert(alerts, gone));
		save(newAlert(alerts, kept));

		// A fresh list that holds both saved alerts.
		JobAlert list = openAlerts();
		ViewGroup row = (ViewGroup) row(list, R.id.mainlist, gone);
		row.getChildAt(0).performClick(); // the bin icon shows the row's Delete button
		assertEquals(View.VISIBLE, row.getChildAt(1).getVisibility());
		shadowOf(list).clearNextStartedActivities(); // so the wait below reads DeleteAlert's own screen
		row.findViewById(R.id.delete).performClick();
		DeleteAlert delete = next(list, DeleteAlert.class);
		// DeleteAlert sends the request and starts JobAlert once the server answers, so waiting
		// for that start means the delete has finished.
		TestServer.waitFor(() -> shadowOf(delete).peekNextStartedActivity() != null);
		JobAlert after = next(delete, JobAlert.class);
		loaded(after, R.id.mainlist);
		assertNull(row(after, R.id.mainlist, gone));
		assertNotNull(row(after, R.id.mainlist, kept));

		// The stale row names an alert that no longer exists: the server refuses.
		ShadowDialog.reset();
		// The row still belongs to the old list, so its Delete names the removed alert a second
		// time.
		row.findViewById(R.id.delete).performClick();
		DeleteAlert refused = next(list, DeleteAlert.class);
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals("Job alert not deleted", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		// After OK on the refusal, DeleteJobAlert offers the alerts that are still left.
		DeleteJobAlert pick = next(refused, DeleteJobAlert.class);
		ListView left = loaded(pick, R.id.deletelist);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < left.getAdapter().getCount(); i++) {
			names.append(((Constant) left.getAdapter().getItem(i)).name).append(' ');
		}
		// Each item's name is followed by a dash, so matching on name plus dash keeps a name such
		// as Gone1 from matching Gone12.
		assertTrue(names.toString().contains(kept + "-"));
		assertFalse(names.toString().contains(gone + "-"));
	}

	@Test
	public void rowTapDeleteDeletesTheAlertOnTheServer() throws Exception {
		String gone = "Tapped" + System.nanoTime();
		save(newAlert(openAlerts(), gone));
		JobAlert list = openAlerts();
		ListView rows = (ListView) list.findViewById(R.id.mainlist);
		int at = 0;
		// Assumes the name is in the list; if it is not, getItem runs past the end.
		while (!((Constant) rows.getAdapter().getItem(at)).name.equals(gone)) {
			at++;
		}
		// The item click both opens JobAlertClick and shows the delete confirmation dialog.
		rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
		shadowOf(list).clearNextStartedActivities(); // the row also opened JobAlertClick
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
		// Tapping Yes starts DeleteAlert; this waits for that start.
		TestServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		DeleteAlert delete = next(list, DeleteAlert.class);
		TestServer.waitFor(() -> shadowOf(delete).peekNextStartedActivity() != null);
		JobAlert after = next(delete, JobAlert.class);
		loaded(after, R.id.mainlist);
		assertNull(row(after, R.id.mainlist, gone));
	}

	@Test
	public void deleteWithNoAlertPickedOffersTheDeleteList() throws Exception {
		JobAlertAdapter.searchsid = null; // as after the app's process is restored
		DeleteAlert delete = Robolectric.buildActivity(DeleteAlert.class).setup().get();
		// With no alert picked, the delete is refused just as for a stale row.
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals("Job alert not deleted", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		loaded(next(delete, DeleteJobAlert.class), R.id.deletelist);
	}

	@Test
	public void alertResultsRowOpensTheJobForAJobSeeker() throws Exception {
		// Uses the job seeker state from setUp; the first row must open JobDetailssearch with that
		// job's Title.
		JobAlertResultsJobs results = Robolectric.buildActivity(JobAlertResultsJobs.class).setup().get();
		ListView list = loaded(results, R.id.mainListView);
		Constant first = (Constant) list.getAdapter().getItem(0);
		list.getAdapter().getView(0, null, list).performClick();
		Activity details = next(results, JobDetailssearch.class);
		assertEquals(first.Title, ((TextView) details.findViewById(R.id.title)).getText().toString());
	}
}
