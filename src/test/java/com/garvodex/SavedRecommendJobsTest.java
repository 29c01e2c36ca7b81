/*
 * Covers saving a job from the latest-job details, listing and deleting saved jobs, and the two
 * recommend forms, by walking the screens a user would tap through. Each step starts the following
 * screen with next(), which checks the intent's class before building it. Lists and dialogs that
 * depend on a server reply are awaited through TestServer.waitFor. Job seekers are registered
 * fresh from a static counter, so jobs saved in one test do not appear in another. Expected titles
 * and ids are read from static fields of the row classes. Printed recommendations are captured by
 * swapping System.out, and tearDown restores it together with the default uncaught exception
 * handler.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Saving, listing and deleting saved jobs, and recommending a job by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SavedRecommendJobsTest {
	/**
	 * Each newJobSeeker call takes the current value and then increments it, so two calls never
	 * register the same number.
	 */
	static int nextMobile = 75500001;
	Thread.UncaughtExceptionHandler handler;
	/**
	 * Collects what is printed once recommend redirects System.out to it.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout = System.out;

	@Before
	public void setUp() {
		TestServer.start();
		ShadowDialog.reset();
		// Saved before the test runs, so tearDown can put it back after SavedJobs replaces it.
		handler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@After
	public void tearDown() {
		// SavedJobs installs the app's crash handler (it ends the process) for every thread.
		Thread.setDefaultUncaughtExceptionHandler(handler);
		System.setOut(stdout);
	}

	/** Starts the screen the given one has just asked for, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void waitForMessage() throws InterruptedException {
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
	}

	static ListView loaded(Activity screen, int id) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(id);
		TestServer.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static void tapRow(ListView list, int position) {
		// Clicks the view the adapter builds rather than calling performItemClick, so a click
		// listener set on the row itself is the one that fires.
		list.getAdapter().getView(position, null, list).performClick();
	}

	static void popupButton(int id) {
		// Takes the most recent popup window the application has shown, and fails unless it is
		// still on screen.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id).performClick();
	}

	/** A job seeker of this test's own, registered and then logged in by the Settings screen. */
	static Latestjobslist newJobSeeker() throws Exception {
		// Registration sends only the mobile number, and the login below uses that number as the
		// password too.
		String mobile = String.valueOf(nextMobile++);
		Hashtable<String, String> form = new Hashtable<String, String>();
		form.put("function", "jobseekregister");
		form.put("params[mobno]", mobile);
		// The reply is not read. A failed registration would show up as a failed login.
		HelperHttp.getJSONResponseFromURL(HelperHttp.SERVER + "system/miscellaneous/api?", form);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		((EditText) settings.findViewById(R.id.username)).setText(mobile);
		((EditText) settings.findViewById(R.id.password)).setText(mobile);
		shadowOf(settings).clearNextStartedActivities(); // wait for the login's own screen, not a leftover
		settings.findViewById(R.id.login).performClick();
		TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		return next(settings, Latestjobslist.class);
	}

	/** Opens the first latest job's details. */
	static LatestJobDetailssearch firstLatestJob(Activity latest) throws Exception {
		tapRow(loaded(latest, R.id.mainListView), 0);
		return next(latest, LatestJobDetailssearch.class);
	}

	/** Saves the first latest job by the details' tools button; returns its title. */
	static String saveFirstLatestJob(LatestJobDetailssearch details) throws Exception {
		details.findViewById(R.id.tool).performClick();
		waitForMessage();
		assertEquals("Job successfully saved", TestServer.dialogMessage());
		// Cleared so that the next waitForMessage waits for a new dialog instead of returning on
		// this one.
		ShadowDialog.reset();
		// The row class keeps the title of the job that was opened in a static field, and that is
		// the job just saved.
		return LatestResultJobsRowsearch.title;
	}

	static SavedJobs savedJobs(Activity loggedIn) throws Exception {
		loggedIn.findViewById(R.id.settingsbutton).performClick();
		SettingLogin account = next(loggedIn, SettingLogin.class);
		// The i1 entry of the account screen opens the saved jobs.
		account.findViewById(R.id.i1).performClick();
		return next(account, SavedJobs.class);
	}

	static boolean listed(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (title.equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void jobSeekerSavesJobByToolsButtonAndPopup() throws Exception {
		LatestJobDetailssearch details = firstLatestJob(newJobSeeker());
		saveFirstLatestJob(details);
		// Saving the same job again through the popup is refused by the server.
		popupButton(R.id.save);
		waitForMessage();
		assertEquals("You are not allowed to save Job", TestServer.dialogMessage());
	}

	@Test
	public void guestIsAskedToLoginAndEmployerIsRefused() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.homebutton).performClick();
		LatestJobDetailssearch details = firstLatestJob(next(settings, Latestjobslist.class));
		details.findViewById(R.id.tool).performClick();
		// The tools click for a guest shows its own dialogs first. Clearing them lets the check
		// below read the popup's save message.
		ShadowDialog.reset();
		popupButton(R.id.save);
		assertEquals("You Need to Login", TestServer.dialogMessage());
		// The OK button of the login dialog sends the guest to Settings.
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals(Settings.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

		// With employer login statics, the tools button refuses straight away, without a popup
		// save.
		Settings.value = 1;
		Settings.group = "Employer";
		Settings.userid = "1";
		ShadowDialog.reset();
		details.findViewById(R.id.tool).performClick();
		assertEquals("This option is not available for Employer login", TestServer.dialogMessage());
	}

	@Test
	public void savedJobsListsTheSavedJobAndOpensIt() throws Exception {
		LatestJobDetailssearch details = firstLatestJob(newJobSeeker());
		String title = saveFirstLatestJob(details);
		SavedJobs saved = savedJobs(details);
		ListView list = loaded(saved, R.id.mainListView);
		assertTrue(listed(list, title));
		tapRow(list, 0);
		JobDetailssearch job = next(saved, JobDetailssearch.class);
		assertEquals(title, ((TextView) job.findViewById(R.id.title)).getText().toString());
		// Details opened from the saved list hide the tools button.
		assertEquals(View.GONE, job.findViewById(R.id.tool).getVisibility());
	}

	@Test
	public void deletedSavedJobIsGoneFromSavedJobs() throws Exception {
		LatestJobDetailssearch details = firstLatestJob(newJobSeeker());
		String title = saveFirstLatestJob(details);
		SavedJobs saved = savedJobs(details);
		loaded(saved, R.id.mainListView);
		saved.findViewById(R.id.save).performClick();
		DeleteSavedJobs delete = next(saved, DeleteSavedJobs.class);
		ListView list = loaded(delete, R.id.deletelist);
		// The delete list's items are the saved job titles themselves.
		assertEquals(title, list.getAdapter().getItem(0));
		// Item click with a null view and position 0 marks the first saved job for deletion.
		list.performItemClick(null, 0, 0);
		shadowOf(delete).clearNextStartedActivities(); // so the wait below reads Done's own screen
		delete.findViewById(R.id.done).performClick();
		TestServer.waitFor(() -> shadowOf(delete).peekNextStartedActivity() != null);
		// Done leads back to SavedJobs, and the reloaded list no longer holds the title.
		assertFalse(listed(loaded(next(delete, SavedJobs.class), R.id.mainListView), title));
	}

	/** Fills the recommend form (RecommendJobs' or RecommendJob_Latest's layout) and sends it. */
	void recommend(Activity form, String name, String email, String comment) {
		((EditText) form.findViewById(R.id.name)).setText(name);
		((EditText) form.findViewById(R.id.friendname)).setText("Ann");
		((EditText) form.findViewById(R.id.email)).setText(email);
		((EditText) form.findViewById(R.id.comment)).setText(comment);
		// Auto-flush is on, and the stream is set before Send, so the line printed on sending is
		// in out when it is checked.
		System.setOut(new PrintStream(out, true));
		form.findViewById(R.id.send).performClick();
	}

	/** A guest opens the first search result's details and its popup's "Recommend Job". */
	static RecommendJobs recommendSearchResult() throws Exception {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.searchbutton).performClick();
		Search search = next(settings, Search.class);
		search.findViewById(R.id.jsearch).performClick();
		ResultJobssearch results = next(search, ResultJobssearch.class);
		tapRow(loaded(results, R.id.mainListView), 0);
		JobDetailssearch details = next(results, JobDetailssearch.class);
		details.findViewById(R.id.tool).performClick();
		popupButton(R.id.deactivate);
		ShadowDialog.reset();
		return next(details, RecommendJobs.class);
	}

	@Test
	public void userRecommendsSearchResultToFriend() throws Exception {
		RecommendJobs form = recommendSearchResult();
		recommend(form, "Bob", "ann@mail.example", "search job for you");
		next(form, Email_SearchJob.class);
		waitForMessage();
		assertEquals("Recommendation successfully sent", TestServer.dialogMessage());
		// The printed line has the form "Job: <title> (<id>); Comment: <comment>", with the title
		// and id taken from the result row's statics.
		assertTrue(out.toString().contains("Job: " + ResultJobsRowsearch.title + " (" + ResultJobsRowsearch.id
				+ "); Comment: search job for you"));
	}

	@Test
	public void recommendFormRefusesEmptyField() throws Exception {
		RecommendJobs form = recommendSearchResult();
		recommend(form, "", "ann@mail.example", "hi");
		// An empty name is rejected at once with a dialog, with no wait for the server.
		assertEquals("Please enter your name", TestServer.dialogMessage());
	}

	@Test
	public void userRecommendsLatestJobToFriend() throws Exception {
		LatestJobDetailssearch details = firstLatestJob(newJobSeeker());
		saveFirstLatestJob(details);
		popupButton(R.id.deactivate);
		RecommendJob_Latest form = next(details, RecommendJob_Latest.class);
		recommend(form, "Bob", "ann@mail.example", "latest job for you");
		Email_LatestJob sent = next(form, Email_LatestJob.class);
		waitForMessage();
		assertEquals("Recommendation successfully sent", TestServer.dialogMessage());
		assertTrue(out.toString().contains("Job: " + LatestResultJobsRowsearch.title + " ("
				+ LatestResultJobsRowsearch.id + "); Comment: latest job for you"));
		// The sent screen's saved-jobs button leads to SavedJobs.
		sent.findViewById(R.id.savedjobsbutton).performClick();
		assertEquals(SavedJobs.class.getName(), shadowOf(sent).getNextStartedActivity().getComponent().getClassName());
	}
}
