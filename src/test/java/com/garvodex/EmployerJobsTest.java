/*
 * Drives the employer side of the app end to end under Robolectric, from the real login screen
 * through posted jobs, application counts and each applicant's card. Each step follows the intent
 * the app itself started, and lists are read from the adapter of the screen's mainListView once a
 * server load has set it. Seed data is written by calling the server's API directly through
 * HelperHttp, and the shared applicant accounts are made once per JVM and remembered in system
 * properties. setUp clears the static counters the screens share, together with the shadow dialog
 * and toast records, so no test sees another's leftovers.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.function.Predicate;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employer's posted jobs and their applicants, from the login on, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmployerJobsTest {
	/**
	 * The emptype values of employer 1's current jobs: eleven in all, so the current list fills
	 * one ten-row page and leaves exactly one row for the second page.
	 */
	static final List<String> EMP1_CURRENT = Arrays.asList("101", "102", "103", "104", "105", "106", "107", "108",
			"109", "115", "116");

	@Before
	public void setUp() {
		// The server must be up before any screen is built, because every login, list and action
		// in these tests goes through it.
		TestServer.start();
		// Resetting the shadow records lets dialog() and getTextOfLatestToast see only what this
		// test showed.
		ShadowDialog.reset();
		ShadowToast.reset();
		// The screens' static state as at the app's start.
		Myjob.currentval = Myjob.monthval = Myjob.olderval = 0;
		ViewApplicants.click = 0;
		ViewApplicantiondetail.viewdetail = 0;
		ResultJobsRowjobseekerappln.details = 0;
		JobDetails.detail = JobDetailsedit.detail = 0;
	}

	// ---- helpers

	/** Logs in on the real Settings screen and starts the screen it opens. */
	private Activity login(String user, String password) throws Exception {
		// setup() takes the screen through create, start and resume, so the views looked up below
		// already exist.
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		((EditText) settings.findViewById(R.id.username)).setText(user);
		((EditText) settings.findViewById(R.id.password)).setText(password);
		shadowOf(settings).clearNextStartedActivities(); // wait for the login's own screen, not a leftover
		settings.findViewById(R.id.login).performClick();
		// The login reply is handled asynchronously, so this waits until the click has led to a
		// started activity before reading it.
		TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		return next(settings);
	}

	/** Starts the screen the given one asked for, with the app's own intent. */
	private Activity next(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, so each call moves one step; the screen must
		// have started an activity since the last call, otherwise the intent is null and the next
		// line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent's component, so the test follows whichever screen the
		// app chose, and passing the intent on carries its extras into the new screen.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Activity tap(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return next(from);
	}

	private Adapter adapter(Activity screen) {
		return ((ListView) screen.findViewById(R.id.mainListView)).getAdapter();
	}

	/** The rows of the screen's list once a load newer than the given adapter has finished. */
	private List<Constant> rows(Activity screen, Adapter before) throws Exception {
		// With null, any adapter counts; with an earlier adapter, the load must have set a new
		// one, which is how a page change is told apart from the list already shown.
		TestServer.waitFor(() -> adapter(screen) != null && adapter(screen) != before);
		List<Constant> rows = new ArrayList<>();
		// Every item is cast to Constant, the row type all these lists use.
		for (int i = 0; i < adapter(screen).getCount(); i++) rows.add((Constant) adapter(screen).getItem(i));
		return rows;
	}

	private static int find(List<Constant> rows, Predicate<Constant> which) {
		for (int i = 0; i < rows.size(); i++) if (which.test(rows.get(i))) return i;
		// Throwing here makes a missing row fail the test, rather than passing -1 on to tapRow.
		throw new AssertionError("row not shown");
	}

	/** Taps the list row by the adapter's own row view. */
	private void tapRow(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.mainListView);
		// getView with a null convertView builds a fresh row, and clicking it fires the listener
		// the adapter puts on the row view itself, which ListView.performItemClick would not
		// reach.
		list.getAdapter().getView(position, null, list).performClick();
	}

	private void popup(int id) {
		// Clicks a button in the most recent popup window, so a row tap that opens the popup must
		// come first.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	private Dialog dialog() throws Exception {
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		// Returns the first showing dialog that has a message view, skipping other dialogs the
		// shadow still records.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.message) != null) return d;
		throw new AssertionError();
	}

	private String ok() throws Exception {
		Dialog d = dialog();
		// Tests often call ok() twice in a row: the first press accepts a confirmation, and the
		// second returns the result message.
		String message = ((TextView) d.findViewById(R.id.message)).getText().toString().trim();
		d.findViewById(R.id.okbutton).performClick();
		return message;
	}

	private static String call(String function, String... params) {
		Hashtable<String, String> ht = new Hashtable<>();
		ht.put("function", function);
		// The arguments are name/value pairs, each name wrapped as params[name]; for example
		// call("android_login", "username", "u", "password", "p") sends function=android_login,
		// params[username]=u and params[password]=p.
		for (int i = 0; i < params.length; i += 2) ht.put("params[" + params[i] + "]", params[i + 1]);
		// The server's base address comes from the garvodex.server system property.
		return HelperHttp.getJSONResponseFromURL(System.getProperty("garvodex.server") + "system/miscellaneous/api?", ht);
	}

	/** Registers an account with a mobile number unique in this JVM; returns that number. */
	private static String register(String function, String... more) {
		// The counter lives in a system property, so it keeps rising across every test in the JVM;
		// the first account gets 74800001 and the twelfth 74800012.
		int n = Integer.getInteger("employerjobs.accounts", 0) + 1;
		System.setProperty("employerjobs.accounts", String.valueOf(n));
		String mobile = String.format("7480%04d", n);
		// The mobile number goes first, and any extra pairs follow it.
		List<String> params = new ArrayList<>(Arrays.asList("mobno", mobile));
		params.addAll(Arrays.asList(more));
		call(function, params.toArray(new String[0]));
		return mobile;
	}

	/**
	 * The accounts from register use their mobile number as both username and password, as
	 * applicants() relies on when it passes the mobile twice.
	 */
	private static String sid(String user, String password) throws Exception {
		return new JSONObject(call("android_login", "username", user, "password", password))
				.getJSONObject("function_result").getString("sid");
	}

	/**
	 * Eleven new job seekers (no resume) who applied to listing 204 of employer 2, after job seeker
	 * 3 with resume 501; made once per JVM. Returns their mobile numbers in order of application.
	 */
	private static List<String> applicants() throws Exception {
		// The property is set only after all eleven applications, so the first caller seeds and
		// every later caller just reads the list back.
		if (System.getProperty("employerjobs.applicants") == null) {
			// Job seeker 3 applies first with resume 501, so listing 204 has one applicant with a
			// resume ahead of the new ones.
			call("apply_listing", "user_sid", "3", "listing_sid", "204", "attached_listing_sid", "501", "comment", "Seeker 3");
			List<String> mobiles = new ArrayList<>();
			// Eleven new applicants plus job seeker 3 make twelve, more than a ten-row page, so
			// the later ones spill onto a second page.
			for (int i = 0; i < 11; i++) {
				String mobile = register("jobseekregister");
				// The attached listing is empty, so these applicants have no resume, which
				// employerDownloadsAResume relies on.
				call("apply_listing", "user_sid", sid(mobile, mobile), "listing_sid", "204", "attached_listing_sid", "",
						"comment", "Letter of " + mobile);
				mobiles.add(mobile);
			}
			System.setProperty("employerjobs.applicants", String.join(",", mobiles));
		}
		return Arrays.asList(System.getProperty("employerjobs.applicants").split(","));
	}

	/** Employer 2 → Applications tab → ViewApplicants → the row of listing 204 → ViewApplicantiondetail. */
	private Activity applicantsOf204() throws Exception {
		// The applicants are seeded before employer 2's list loads, so its counts include them.
		applicants();
		Activity jobs = tap(login("70000002", "emp2pass"), R.id.savedjobsbutton);
		tapRow(jobs, find(rows(jobs, null), c -> c.Job_id.equals("204")));
		return next(jobs);
	}

	/** ViewApplicantiondetail → the applicant with this phone → ViewApplicantiondetailcv, loaded. */
	private Activity card(Activity detail, String phone) throws Exception {
		tapRow(detail, find(rows(detail, null), c -> c.PhoneNumber.equals(phone)));
		Activity cv = next(detail);
		// Checks that the card loaded the applicant that was tapped before any action is taken on
		// it.
		assertEquals(phone, rows(cv, null).get(0).PhoneNumber);
		return cv;
	}

	/** The card's popup action, which relaunches the card; returns the relaunched card. */
	private Activity act(Activity cv, int button) throws Exception {
		// The card's single row opens the popup; save approves, deactivate rejects and delete
		// downloads the resume, as the tests below use them.
		tapRow(cv, 0);
		popup(button);
		return next(cv);
	}

	// ---- posted jobs

	@Test
	public void employerListsOwnJobsOfEachPeriodTenAPage() throws Exception {
		Activity myjob = login("70000001", "emp1pass");
		Activity current = tap(myjob, R.id.listhead);
		List<String> page1 = new ArrayList<>();
		for (Constant c : rows(current, null)) page1.add(c.emptype);
		// Ten of the eleven current jobs fill the first page.
		assertEquals(10, page1.size());
		assertTrue(EMP1_CURRENT.containsAll(page1));
		Adapter before = adapter(current);
		current.findViewById(R.id.loadmore).performClick();
		// The second page holds the one current job the first page left out.
		List<Constant> page2 = rows(current, before);
		assertEquals(1, page2.size());
		assertTrue(EMP1_CURRENT.contains(page2.get(0).emptype) && !page1.contains(page2.get(0).emptype));
		assertEquals(10, before.getCount()); // the shown page's list is not refilled off the UI thread
		before = adapter(current);
		// loadmore1 steps back, and the reloaded first page starts with the same job as before.
		current.findViewById(R.id.loadmore1).performClick();
		assertEquals(page1.get(0), rows(current, before).get(0).emptype);

		// The older-jobs list of employer 1 holds only jobs 113 and 114.
		Activity older = tap(myjob, R.id.listhead3);
		List<String> old = new ArrayList<>();
		for (Constant c : rows(older, null)) old.add(c.emptype);
		assertEquals(Arrays.asList("113", "114"), old);
	}

	@Test
	public void postedJobsOfTheAccountPopupShowTheCurrentOnes() throws Exception {
		Activity settingLogin = tap(login("70000002", "emp2pass"), R.id.settingsbutton);
		// The account button opens a popup whose deactivate entry leads to a list of this
		// employer's posted jobs.
		settingLogin.findViewById(R.id.acc).performClick();
		popup(R.id.deactivate);
		List<String> shown = new ArrayList<>();
		for (Constant c : rows(next(settingLogin), null)) shown.add(c.emptype);
		assertFalse(shown.isEmpty());
		// Every row must be one of employer 2's current jobs.
		assertTrue(Arrays.asList("201", "202", "203", "204", "208").containsAll(shown));
	}

	@Test
	public void employerDeactivatesAPostedJob() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		tapRow(current, find(rows(current, null), c -> c.emptype.equals("208")));
		// The save entry opens the job's details screen, filled with the tapped job.
		popup(R.id.save);
		Activity details = next(current);
		assertEquals("Office Assistant", ((EditText) details.findViewById(R.id.title)).getText().toString());
		// Apply asks for confirmation first; the second ok() returns the result, and the
		// relaunched list must no longer hold job 208.
		details.findViewById(R.id.apply).performClick();
		ok();
		assertEquals("Deactivated", ok());
		for (Constant c : rows(next(details), null)) assertFalse(c.emptype.equals("208"));
	}

	@Test
	public void employerEditsAPostedJob() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		tapRow(current, find(rows(current, null), c -> c.emptype.equals("203")));
		// The map entry opens the edit screen for the tapped job.
		popup(R.id.map);
		Activity details = next(current);
		((EditText) details.findViewById(R.id.title)).setText("Finance Officer (Goroka)");
		((EditText) details.findViewById(R.id.jobdes)).setText("Keep the books and pay the growers.");
		// The requirements field is shown on this path, so it can be edited and sent.
		assertEquals(View.VISIBLE, details.findViewById(R.id.jobreqedit).getVisibility());
		((EditText) details.findViewById(R.id.jobreqedit)).setText("Accounting degree and three years.");
		details.findViewById(R.id.editjob).performClick();
		ok();
		assertEquals("Your Job Edited", ok());
		// After the edit the app relaunches the list, whose row for job 203 must carry all three
		// new fields.
		Activity list = next(details);
		List<Constant> rows = rows(list, null);
		Constant edited = rows.get(find(rows, c -> c.emptype.equals("203")));
		assertEquals("Finance Officer (Goroka)", edited.Title);
		assertEquals("Keep the books and pay the growers.", edited.JobDescription);
		assertEquals("Accounting degree and three years.", edited.JobRequirements);
		tapRow(list, find(rows, c -> c.emptype.equals("203")));
		popup(R.id.save);
		assertEquals("Finance Officer (Goroka)", ((EditText) next(list).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void jobDetailseditEditsWhenStarted() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		tapRow(current, find(rows(current, null), c -> c.emptype.equals("201")));
		popup(R.id.map); // fills ResultJobsRow's statics; the app opens JobDetails, nothing opens JobDetailsedit
		// Drops the JobDetails intent, so next(details) below reads the edit screen's own
		// relaunch.
		shadowOf(current).getNextStartedActivity();
		// The edit screen is built directly and fills itself from the statics the popup tap left
		// behind.
		Activity details = Robolectric.buildActivity(JobDetailsedit.class).setup().get();
		assertEquals(View.GONE, details.findViewById(R.id.jobreqedit).getVisibility()); // it neither fills nor sends it
		((EditText) details.findViewById(R.id.title)).setText("Farm Manager (Mount Hagen)");
		details.findViewById(R.id.editjob).performClick();
		ok();
		assertEquals("Your Job Edited", ok());
		List<Constant> rows = rows(next(details), null);
		assertEquals("Farm Manager (Mount Hagen)", rows.get(find(rows, c -> c.emptype.equals("201"))).Title);
	}

	/** The job that a details fetch opens: the fetch's relaunch of the given screen, started. */
	private Activity fetched(Activity screen) throws Exception {
		// The fetch relaunches the screen when it finishes, so this waits for that start before
		// following it.
		TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return next(screen);
	}

	@Test
	public void aJobViewedAfterADetailsFetchShowsItsOwnListing() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		int health = find(rows(current, null), c -> c.emptype.equals("204"));
		ResultJobsRowjobseekerappln.details = 1; // as a tap on an application row leaves it: the next details fetch job 202
		ResultJobsRowjobseekerappln.jobid = "202";
		tapRow(current, health);
		popup(R.id.save);
		// The fetch ignores the tapped row and opens job 202; the second tap must show job 204
		// again, so the fetch setting has to be cleared once used.
		Activity produce = fetched(next(current));
		assertEquals("Produce Buyer", ((EditText) produce.findViewById(R.id.title)).getText().toString());
		tapRow(current, health);
		popup(R.id.save);
		Activity shown = next(current);
		assertEquals("Community Health Worker", ((EditText) shown.findViewById(R.id.title)).getText().toString());
		// The Location field of the shown screen carries the listing id, so it confirms job 204
		// was opened.
		assertEquals("204", ((TextView) shown.findViewById(R.id.Location)).getText().toString());
	}

	@Test
	public void aDetailsFetchOfAMissingJobSaysSoAndOpensNothing() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		int health = find(rows(current, null), c -> c.emptype.equals("204"));
		ResultJobsRowjobseekerappln.details = 1;
		ResultJobsRowjobseekerappln.jobid = "999";
		tapRow(current, health);
		popup(R.id.save);
		Activity details = next(current);
		// A fetch of job 999 shows "No Result Found", starts no screen and sets the static back to
		// 0; the same is then checked for the edit screen.
		assertEquals("No Result Found", ok());
		assertNull(shadowOf(details).getNextStartedActivity());
		assertEquals(0, ResultJobsRowjobseekerappln.details);

		ResultJobsRowjobseekerappln.details = 1;
		Activity edit = Robolectric.buildActivity(JobDetailsedit.class).setup().get();
		assertEquals("No Result Found", ok());
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertEquals(0, ResultJobsRowjobseekerappln.details);
	}

	@Test
	public void jobDetailseditUpdateOfAFetchedJobKeepsItsDescription() throws Exception {
		Activity current = tap(login("70000002", "emp2pass"), R.id.listhead);
		tapRow(current, find(rows(current, null), c -> c.emptype.equals("204")));
		popup(R.id.map); // edit mode, as in jobDetailseditEditsWhenStarted
		shadowOf(current).getNextStartedActivity();
		ResultJobsRowjobseekerappln.details = 1;
		ResultJobsRowjobseekerappln.jobid = "205";
		// The edit screen fetches job 205 and relaunches, showing its description as plain text.
		Activity details = fetched(Robolectric.buildActivity(JobDetailsedit.class).setup().get());
		assertEquals("Deliver produce to markets.", ((EditText) details.findViewById(R.id.jobdes)).getText().toString().trim());
		details.findViewById(R.id.editjob).performClick();
		ok();
		assertEquals("Your Job Edited", ok());
		// Reads the saved listing straight from the API; "results=" is the key the reply uses.
		String saved = new JSONObject(call("android_viewjobs", "listid", "205")).getJSONObject("function_result")
				.getJSONArray("results=").getJSONObject(0).getString("JobDescription");
		// The description the server stored still holds its paragraph markup after the plain-text
		// edit was saved.
		assertEquals("<p dir=\"ltr\">Deliver produce to markets.</p>", saved.trim()); // the markup is kept
	}

	// ---- applications

	@Test
	public void employerSeesApplicationsPerJob() throws Exception {
		applicants();
		Activity jobs = tap(login("70000002", "emp2pass"), R.id.savedjobsbutton);
		List<Constant> rows = rows(jobs, null);
		Constant job = rows.get(find(rows, c -> c.Job_id.equals("204")));
		assertEquals("Community Health Worker", job.Title);
		// status holds the application count, at least twelve from the seeding; other tests may
		// add more, hence >=.
		assertTrue(Integer.parseInt(job.status) >= 12);
	}

	@Test
	public void employerWithoutApplicationsIsToldOnce() throws Exception {
		// A new employer with no jobs, so the applications list is empty.
		String mobile = register("empregister", "password", "pass8");
		Activity jobs = tap(login(mobile, "pass8"), R.id.savedjobsbutton);
		assertEquals("You do not have any applications", ok());
		rows(jobs, null);
		// Idling the main looper for a second gives any repeated load time to show a second
		// dialog, which the count then rules out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.message) != null).count());
	}

	@Test
	public void applicationsReopenOnTheLastPageNotPageZero() throws Exception {
		Activity myjob = login("70000001", "emp1pass");
		Activity jobs = tap(myjob, R.id.savedjobsbutton);
		rows(jobs, null);
		Adapter before = adapter(jobs);
		// Pages forward before reopening, so the reopened list starts from the page the last visit
		// left.
		jobs.findViewById(R.id.loadmore).performClick();
		assertFalse(rows(jobs, before).isEmpty());
		Activity again = tap(myjob, R.id.savedjobsbutton);
		assertFalse(rows(again, null).isEmpty());
		// No "no applications" dialog may appear on reopening.
		assertNull(TestServer.dialogMessage());
	}

	@Test
	public void employerListsTheApplicantsOfOneJobByPage() throws Exception {
		List<String> mine = applicants();
		Activity detail = applicantsOf204();
		List<Constant> page1 = rows(detail, null);
		assertEquals(10, page1.size());
		// A full first page, with at least one new applicant's cover letter shown in JobCategory.
		find(page1, c -> c.PhoneNumber.equals(mine.get(0)) && c.JobCategory.equals("Letter of " + mine.get(0)));
		Adapter before = adapter(detail);
		// jsave opens a page-number dialog, and entering 2 loads the second page, which holds the
		// eleventh new applicant.
		detail.findViewById(R.id.jsave).performClick();
		Dialog jump = dialog();
		((EditText) jump.findViewById(R.id.message1)).setText("2");
		jump.findViewById(R.id.okbutton).performClick();
		find(rows(detail, before), c -> c.PhoneNumber.equals(mine.get(10)));
	}

	@Test
	public void aPageNumberWithAKeypadSymbolIsAskedForAgain() throws Exception {
		Activity detail = applicantsOf204();
		rows(detail, null);
		detail.findViewById(R.id.jsave).performClick();
		Dialog jump = dialog();
		((EditText) jump.findViewById(R.id.message1)).setText("+");
		jump.findViewById(R.id.okbutton).performClick();
		assertEquals("please enter page number", ShadowToast.getTextOfLatestToast());
		assertTrue(jump.isShowing());
	}

	@Test
	public void jobWithoutApplicationsIsToldOnce() throws Exception {
		Activity jobs = tap(login("70000002", "emp2pass"), R.id.savedjobsbutton);
		List<Constant> rows = rows(jobs, null);
		int older = find(rows, c -> c.Job_id.equals("207")); // the older job 207, which nobody applied to
		// status "0" is the count for a job nobody applied to.
		assertEquals("0", rows.get(older).status);
		tapRow(jobs, older);
		Activity detail = next(jobs);
		assertEquals("You do not have any applications", ok());
		rows(detail, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the single dialog and a second of idling, no further message is waiting.
		assertNull(TestServer.dialogMessage());
	}

	@Test
	public void employerStepsThroughApplicantsInOrder() throws Exception {
		List<String> mine = applicants();
		Activity cv = card(applicantsOf204(), mine.get(0));
		Constant shown = rows(cv, null).get(0);
		assertEquals("Letter of " + mine.get(0), shown.JobCategory);
		// value holds the resume file name, here the text "null" because this applicant sent none.
		assertEquals("null", shown.value);
		cv.findViewById(R.id.jsave).performClick(); // the screen's other button must not move the place
		Adapter before = adapter(cv);
		// loadmore steps to the next applicant in application order, and loadmore1 steps back.
		cv.findViewById(R.id.loadmore).performClick();
		assertEquals(mine.get(1), rows(cv, before).get(0).PhoneNumber);
		before = adapter(cv);
		cv.findViewById(R.id.loadmore1).performClick();
		assertEquals(mine.get(0), rows(cv, before).get(0).PhoneNumber);
	}

	@Test
	public void employerApprovesAndRejectsApplicants() throws Exception {
		List<String> mine = applicants();
		Activity detail = applicantsOf204();
		// Approving relaunches the card, which must then show the new status.
		Activity approved = act(card(detail, mine.get(2)), R.id.save);
		assertEquals("You have approved this Applicant", ok());
		assertEquals("Approved", rows(approved, null).get(0).status);
		Adapter before = adapter(approved);
		approved.findViewById(R.id.loadmore).performClick();
		// From the approved card, loadmore reaches the next applicant, who is rejected next.
		assertEquals(mine.get(3), rows(approved, before).get(0).PhoneNumber);
		Activity rejected = act(approved, R.id.deactivate);
		assertEquals("You have rejected this Applicant", ok());
		assertEquals("Rejected", rows(rejected, null).get(0).status);

		// Sets the logged-in statics to the approved job seeker's account, then builds that
		// seeker's applications screen directly, which must show the approval.
		Settings.group = "JobSeeker";
		Settings.userid = sid(mine.get(2), mine.get(2));
		Settings.user = mine.get(2);
		Activity seekersList = Robolectric.buildActivity(JobseekerViewApplicantion.class).setup().get();
		assertEquals("Approved", rows(seekersList, null).get(0).status);
	}

	@Test
	public void approveOnTheSecondPageReloadsTheSameApplicant() throws Exception {
		List<String> mine = applicants();
		Activity detail = applicantsOf204();
		rows(detail, null);
		Adapter before = adapter(detail);
		detail.findViewById(R.id.loadmore).performClick();
		rows(detail, before);
		// The eleventh new applicant is picked from the second page; after approval the relaunched
		// card must still show that same applicant.
		Activity approved = act(card(detail, mine.get(10)), R.id.save);
		assertEquals("You have approved this Applicant", ok());
		Constant shown = rows(approved, null).get(0);
		assertEquals(mine.get(10), shown.PhoneNumber);
		assertEquals("Approved", shown.status);
	}

	@Test
	public void aCancelledApprovalIsNotSentForTheNextApplicant() throws Exception {
		List<String> mine = applicants();
		Activity detail = applicantsOf204();
		act(card(detail, mine.get(4)), R.id.save);
		// Cancelling the confirmation must leave the next applicant pending, with no message
		// waiting.
		dialog().cancel();
		Activity cv = card(detail, mine.get(5));
		assertEquals("Pending", rows(cv, null).get(0).status);
		assertNull(TestServer.dialogMessage());
	}

	@Test
	public void employerDownloadsAResume() throws Exception {
		List<String> mine = applicants();
		Activity detail = applicantsOf204();
		// This applicant came with a resume, so the card's value is its file name.
		Activity cv = card(detail, "71000001");
		String resume = rows(cv, null).get(0).value;
		// The delete action queues a DownloadManager request; the last URI in the queue must be
		// the server's files path plus that name.
		rows(act(cv, R.id.delete), null);
		DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor queued = manager.query(new DownloadManager.Query());
		String uri = null;
		while (queued.moveToNext()) uri = queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI));
		assertEquals(System.getProperty("garvodex.server") + "files/files/" + resume, uri);

		// An applicant without a resume gets a toast instead of a download.
		rows(act(card(detail, mine.get(6)), R.id.delete), null);
		assertEquals("There is no Resume", ShadowToast.getTextOfLatestToast());
	}
}
