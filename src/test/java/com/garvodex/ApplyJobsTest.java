/*
 * Drives the job seeker's apply and resume screens with Robolectric, chaining screens by building
 * each activity from the intent the previous one started. Before each test, setUp starts the test
 * server and sets the static Settings to job seeker 3, so every screen acts as that user unless a
 * test logs in a new seeker. The helpers wait through TestServer.waitFor for lists and dialogs
 * that fill in later, and api makes or checks server data with the same parameter tables
 * HelperHttp takes. Tests that need their own data register a fresh seeker whose mobile number
 * comes from the clock.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Applying for jobs (online and by SMS), the job seeker's applications, and the resumes
 * (picker, upload page, Resumes tab, Latest_Applyjob). Each test applies only to its own listing of
 * employer 70000002: 202 (online apply), 201 (uploaded resume), 203 (Latest_Applyjob), 204 (list).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobsTest {

	/**
	 * Runs before each test because Settings, LatestResume and ShadowDialog hold static state that
	 * an earlier test may have changed.
	 */
	@Before
	public void setUp() {
		TestServer.start();
		ShadowDialog.reset();
		Settings.value = 1;
		Settings.group = "JobSeeker";
		Settings.userid = "3";
		Settings.user = "71000001";
		// A resume picked in LatestResume stays in this static field, so it is cleared to let
		// Latest_Applyjob begin with no pick.
		LatestResume.resume_id = null;
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views and click listeners are ready on return.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Intent next(Activity screen) {
		// Each started intent is taken off the shadow's queue when read, so it can be read only
		// once; the result is null if nothing was started.
		return shadowOf(screen).getNextStartedActivity();
	}

	static ListView listOf(Activity screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.mainListView);
		// Lists load after the screen opens, so this waits for an adapter with at least one item;
		// an empty list never meets the condition.
		TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** The index of the list item whose row text (R.id.text1 or R.id.resume) contains text. */
	static int index(ListView list, int textId, String text) {
		// getView with a null convertView inflates a fresh row per index, so rows that are not on
		// screen are checked too; the first row containing the text wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(textId)).getText().toString().contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	static View row(ListView list, int textId, String text) {
		return list.getAdapter().getView(index(list, textId, text), null, list);
	}

	/** Taps the row of a list that has an item click listener. */
	static void tap(ListView list, String text) {
		int i = index(list, R.id.resume, text);
		// Fires the list's OnItemClickListener with a detached row, passing the index as both
		// position and id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** From the job seeker's home (Latest Jobs) to the details of the job with this title. */
	static LatestJobDetailssearch latestDetails(String title) throws Exception {
		Latestjobslist home = open(Latestjobslist.class, new Intent());
		// Latest Jobs rows react to a click on the row view itself, not to the list's item click
		// that tap uses.
		row(listOf(home), R.id.text1, title).performClick();
		return open(LatestJobDetailssearch.class, next(home));
	}

	/** Taps a resume in ResumeListing opened from this apply screen; returns the next apply screen. */
	static Job_ApplyingNow pickResume(Job_ApplyingNow apply, String fileName) throws Exception {
		// The resume label opens ResumeListing, and tapping a resume there starts a new
		// Job_ApplyingNow, so the screen returned is a fresh activity and not apply.
		apply.findViewById(R.id.resumeselection).performClick();
		ResumeListing picker = open(ResumeListing.class, next(apply));
		tap(listOf(picker), fileName);
		return open(Job_ApplyingNow.class, next(picker));
	}

	/** Taps Apply and returns the message of the dialog that follows. */
	static String applyNow(Job_ApplyingNow apply) throws Exception {
		// Clears the dialog record so a dialog from an earlier step can't end the wait below.
		ShadowDialog.reset();
		apply.findViewById(R.id.save).performClick();
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		return TestServer.dialogMessage();
	}

	/** Calls the stand-in as the app's own HelperHttp does (to make or check data). */
	static String api(String... keysAndValues) {
		Hashtable<String, String> ht = new Hashtable<String, String>();
		// Arguments go in pairs, key at even index and value after it; for example ("function",
		// "x", "params[a]", "1") gives function=x and params[a]=1. An odd count throws
		// ArrayIndexOutOfBoundsException, and Hashtable throws NullPointerException on a null
		// value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			ht.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return HelperHttp.getJSONResponseFromURL(HelperHttp.SERVER + "system/miscellaneous/api?", ht);
	}

	/** Registers a new job seeker and logs in as it; returns its mobile number. */
	static String newSeeker(String prefix) throws Exception {
		// The remainder lies in 0 to 9999 and is appended to the prefix, so prefix "7601" with
		// remainder 42 gives "760142"; the length of the number varies.
		String mobile = prefix + System.nanoTime() % 10000;
		api("function", "jobseekregister", "params[mobno]", mobile);
		// Logs in with the mobile as both username and password and keeps the session id "sid"
		// from function_result as the user id the screens send.
		Settings.userid = new JSONObject(api("function", "android_login", "params[username]", mobile, "params[password]", mobile))
				.getJSONObject("function_result").getString("sid");
		Settings.user = mobile;
		return mobile;
	}

	/** The resume file of job seeker 3's application to the listing, as the employer's screens get it. */
	static String appliedResume(String listing) {
		// Asks as employer user 2 for the applications to the listing, the same data the
		// employer's screens read.
		String json = api("function", "android_eachjob_applications", "params[userid]", "2", "params[jobid]", listing);
		// Finds seeker 71000001's entry, then takes the first resume_filename after it, which
		// relies on that field following the mobile inside the entry.
		int at = json.indexOf("\"jobseeker_mobile\":\"71000001\"");
		assertTrue(json, at >= 0);
		// 19 is the length of the key with its quotes and colon, so from points at the first
		// character of the value, which ends at the next double quote.
		int from = json.indexOf("\"resume_filename\":\"", at) + 19;
		return json.substring(from, json.indexOf('"', from));
	}

	/** Types the cover letter in Latest_Applyjob, taps Apply and returns the title of the dialog that follows. */
	static String applyLatest(Latest_Applyjob apply, String letter) throws Exception {
		((EditText) apply.findViewById(R.id.coverletter)).setText(letter);
		// Cleared first so the wait only ends on the dialog that follows this tap.
		ShadowDialog.reset();
		apply.findViewById(R.id.save).performClick();
		// The wait needs a dialog with an R.id.sub view, whose text is the title returned.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.sub) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sub)).getText().toString();
	}

	/** Does what the browser does with the page ResumeListing's add opens: send a file through its form. */
	static void upload(Intent view, String fileName) throws Exception {
		// Opens the upload URL the app handed to the browser in the intent's data and sends a form
		// to it.
		HttpURLConnection post = (HttpURLConnection) new URL(view.getData().toString()).openConnection();
		post.setDoOutput(true);
		// The boundary named here must match the --XyZ delimiter lines written in the body.
		post.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream out = post.getOutputStream()) {
			// One form part named "resume" carries the given file name and the text "My resume";
			// the closing delimiter ends in "--".
			out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"resume\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: text/plain\r\n\r\nMy resume\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code makes the request go out and waits for the reply, so the
		// upload is stored before the test goes on.
		post.getResponseCode();
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, ConnectivityManager reports no connection to the app.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	// ---- apply online with a picked resume; a second application is refused

	@Test
	public void applyWithPickedResumeThenSecondApplicationIsRefused() throws Exception {
		// "Produce Buyer" is listing 202, the one used only by this test.
		LatestJobDetailssearch details = latestDetails("Produce Buyer");
		details.findViewById(R.id.apply).performClick();
		Job_ApplyingNow apply = pickResume(open(Job_ApplyingNow.class, next(details)), "cv_71000001_short.txt");
		// The label shows the picked file name after a leading space.
		assertEquals(" cv_71000001_short.txt", ((TextView) apply.findViewById(R.id.resumeselection)).getText().toString());
		((EditText) apply.findViewById(R.id.coverletter)).setText("I buy produce.");
		assertEquals("Application Successful", applyNow(apply));
		// Checks on the server that the application carries the picked file and not another
		// resume.
		assertEquals("cv_71000001_short.txt", appliedResume("202"));
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		// OK on the success dialog leads to the seeker's applications.
		assertEquals(JobseekerViewApplicantion.class.getName(), next(apply).getComponent().getClassName());

		// The same screen is tapped again for the same job, so the server refuses it.
		assertEquals("You have already applied to this job", applyNow(apply));
	}

	// ---- the resume passed back by ResumeListing's back button is the one shown

	@Test
	public void resumeListingBackKeepsThePickedResume() throws Exception {
		Job_ApplyingNow apply = pickResume(open(Job_ApplyingNow.class, new Intent()), "cv_71000001.txt");
		apply.findViewById(R.id.resumeselection).performClick();
		ResumeListing picker = open(ResumeListing.class, next(apply));
		// Back starts a new Job_ApplyingNow that must carry the resume picked before.
		picker.findViewById(R.id.back).performClick();
		Job_ApplyingNow back = open(Job_ApplyingNow.class, next(picker));
		assertEquals(" cv_71000001.txt", ((TextView) back.findViewById(R.id.resumeselection)).getText().toString());
	}

	// ---- no network, apply by SMS to the number the screen names

	@Test
	public void offlineApplySendsTheTwoSms() throws Exception {
		LatestJobDetailssearch details = latestDetails("Farm Manager");
		// Going offline after the details loaded makes only the apply step see no network.
		offline();
		details.findViewById(R.id.apply).performClick();
		assertEquals("Are sure you want to Apply this job using SMS", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals("Are you sure you want to send SMS to 16563 for Apply Job", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals("16563", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		// The first SMS is APPLY followed by the listing id, 201 for "Farm Manager".
		assertEquals("APPLY201", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// After the APPLY text is sent, a dialog shows the YES text, and its OK sends it as a
		// second SMS.
		assertEquals("YES201", TestServer.dialogMessage());
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals("YES201", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	// ---- the short "YES<id>" confirmation shows its OK button whole

	@Test
	public void shortConfirmationShowsBothButtons() throws Exception {
		LatestJobDetailssearch details = latestDetails("Farm Manager");
		offline();
		details.findViewById(R.id.apply).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
		assertEquals("YES201", TestServer.dialogMessage());
		// Waits until the dialog has been laid out, since widths are zero before layout.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > 0);
		TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.okbutton);
		// The OK button is only whole if its width holds the measured text plus the left and right
		// total padding.
		assertTrue(ok.getWidth() >= ok.getPaint().measureText("OK") + ok.getTotalPaddingLeft() + ok.getTotalPaddingRight());
	}

	// ---- own applications, offline from the cache, a row's job

	@Test
	public void applicationsListOfflineCacheAndOneApplication() throws Exception {
		// Applies seeker 3 to listing 204 through the API, with attached resume 501 and no
		// comment, so a known row exists.
		api("function", "apply_listing", "params[user_sid]", "3", "params[listing_sid]", "204",
				"params[attached_listing_sid]", "501", "params[comment]", "");
		Latestjobslist home = open(Latestjobslist.class, new Intent());
		// On the seeker's home this button opens JobseekerViewApplicantion.
		home.findViewById(R.id.savedjobsbutton).performClick();
		Intent applications = next(home);
		JobseekerViewApplicantion list = open(JobseekerViewApplicantion.class, applications);
		View row = row(listOf(list), R.id.text1, "Community Health Worker");
		// The date must be a four-digit year, then two-digit month and day, joined by dashes.
		assertTrue(((TextView) row.findViewById(R.id.text2)).getText().toString()
				.matches(" Job Applied on:  \\d{4}-\\d\\d-\\d\\d"));
		assertEquals("Status: Pending", ((TextView) row.findViewById(R.id.text4)).getText().toString());

		row.performClick();
		JobDetailsMyApplication job = open(JobDetailsMyApplication.class, next(list));
		// Details load later; the wait ends once the Location view shows the listing id.
		TestServer.waitFor(() -> "204".equals(((TextView) job.findViewById(R.id.Location)).getText().toString()));
		assertEquals("Community Health Worker", ((TextView) job.findViewById(R.id.title)).getText().toString());
		assertEquals(0, ResultJobsRowjobseekerappln.details); // a later JobDetails shows its own job

		listOf(open(JobseekerViewApplicantion.class, applications)); // a second load caches the page again
		offline();
		ListView cached = listOf(open(JobseekerViewApplicantion.class, applications));
		int rows = 0;
		for (int i = 0; i < cached.getAdapter().getCount(); i++) {
			// The page was loaded twice, so counting rows for listing 204 shows whether the cache
			// gained duplicates.
			if ("204".equals(((Constant) cached.getAdapter().getItem(i)).jobid)) {
				rows++;
			}
		}
		assertEquals(1, rows); // one cached row per job
		assertEquals("Status: Pending",
				((TextView) row(cached, R.id.text1, "Community Health Worker").findViewById(R.id.text4)).getText().toString());
	}

	// ---- the next page of applications is parsed apart from the page on screen

	@Test
	public void nextApplicationsPageLeavesTheShownPageAlone() throws Exception {
		// A fresh seeker has only the applications made below, so the counts are exact.
		newSeeker("7601");
		// Eleven listings: a page shows 10, so the next page holds the 11th alone.
		for (String listing : new String[] {"101", "102", "103", "104", "105", "106", "107", "108", "109", "115", "116"}) {
			assertTrue(api("function", "apply_listing", "params[user_sid]", Settings.userid, "params[listing_sid]", listing,
					"params[attached_listing_sid]", "", "params[comment]", "").contains("Success"));
		}
		Latestjobslist home = open(Latestjobslist.class, new Intent());
		home.findViewById(R.id.savedjobsbutton).performClick();
		JobseekerViewApplicantion applications = open(JobseekerViewApplicantion.class, next(home));
		ListView list = listOf(applications);
		// The shown adapter is kept so its items can be checked after the next page comes in.
		ListAdapter first = list.getAdapter();
		assertEquals(10, first.getCount());
		Object top = first.getItem(0);
		applications.findViewById(R.id.loadmore).performClick();
		// Load more sets a new adapter, so the wait compares adapters by identity.
		TestServer.waitFor(() -> list.getAdapter() != first);
		assertEquals(1, list.getAdapter().getCount());
		// The old adapter must keep its 10 items and the very same first item object.
		assertEquals(10, first.getCount());
		assertSame(top, first.getItem(0));
	}

	// ---- the Resumes tab and its popup actions on a resume uploaded here

	@Test
	public void resumesTabActionsChangeTheResume() throws Exception {
		ResumeListing picker = open(ResumeListing.class, new Intent());
		listOf(picker);
		// Add opens the upload page, where tabtest.txt is sent before the Resumes tab is opened.
		picker.findViewById(R.id.addresum).performClick();
		upload(next(picker), "tabtest.txt");

		Latestjobslist home = open(Latestjobslist.class, new Intent());
		// On the seeker's home this button opens JobseekerResume.
		home.findViewById(R.id.jobalertsbutton).performClick();
		JobseekerResume tab = open(JobseekerResume.class, next(home));
		// Each action reopens the tab from the intent it starts, so tab is replaced by the new
		// screen every time.
		tab = act(tab, R.id.deactivate, "Your resume is deactivated");
		assertEquals("Status: Inactive    Views: 0", text(tab, R.id.text4));
		tab = act(tab, R.id.save, "Your resume is activated");
		assertEquals("Status: Active    Views: 0", text(tab, R.id.text4));
		tab = act(tab, R.id.downloadbtn, "Your resume is now the default");
		View row = row(listOf(tab), R.id.text1, "tabtest.txt");
		// Once default, the resume's row is tinted blue_light.
		assertEquals(tab.getColor(R.color.blue_light), ((ColorDrawable) row.getBackground()).getColor());

		DownloadManager dm = (DownloadManager) tab.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager downloads = shadowOf(dm);
		// The count before the tap is kept so the check holds whatever downloads earlier steps
		// queued.
		int before = downloads.getRequestCount();
		row.performClick();
		// The popup's map button queues a download of the file and starts the tab again.
		clickPopup(R.id.map);
		tab = open(JobseekerResume.class, next(tab));
		assertEquals(before + 1, downloads.getRequestCount());
		// The download address is the server root plus "files/files/" and the file name.
		assertEquals(HelperHttp.SERVER + "files/files/tabtest.txt",
				shadowOf(downloads.getRequest(before)).getUri().toString());

		tab = act(tab, R.id.delete, "Your resume is deleted");
		ListView list = listOf(tab);
		// After delete, no row may still be titled tabtest.txt.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(!((Constant) list.getAdapter().getItem(i)).Title.equals("tabtest.txt"));
		}
	}

	static String text(Activity tab, int id) throws Exception {
		return ((TextView) row(listOf(tab), R.id.text1, "tabtest.txt").findViewById(id)).getText().toString();
	}

	static void clickPopup(int button) {
		// The row click shows a popup, and the latest one the application shadow recorded is the
		// one used.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
	}

	/** Opens the popup of the uploaded resume's row, taps the button, and opens the screen it starts. */
	static JobseekerResume act(JobseekerResume tab, int button, String done) throws Exception {
		row(listOf(tab), R.id.text1, "tabtest.txt").performClick();
		clickPopup(button);
		// Cleared before the new screen opens so the wait below sees only the message that screen
		// shows.
		ShadowDialog.reset();
		JobseekerResume again = open(JobseekerResume.class, next(tab));
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals(done, TestServer.dialogMessage());
		return again;
	}

	// ---- in the Resumes tab a row reused for a resume other than the default loses the tint

	@Test
	public void resumesTabReusedRowLosesTheDefaultsTint() throws Exception {
		Latestjobslist home = open(Latestjobslist.class, new Intent());
		home.findViewById(R.id.jobalertsbutton).performClick();
		ListView list = listOf(open(JobseekerResume.class, next(home)));
		int tinted = -1;
		int plain = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A caption of "1" marks the default resume; the last match of each kind is kept, and
			// if either kind is missing the index stays -1 and getView fails.
			if (((Constant) list.getAdapter().getItem(i)).caption.equals("1")) {
				tinted = i;
			} else {
				plain = i;
			}
		}
		// The tinted row is passed back as convertView for a plain item, so its tint must be
		// cleared to a null background when rebound.
		View reused = list.getAdapter().getView(plain, list.getAdapter().getView(tinted, null, list), list);
		assertNull(reused.getBackground());
	}

	// ---- the upload page adds a resume that can be attached to an application

	@Test
	public void uploadedResumeIsListedAndAttached() throws Exception {
		LatestJobDetailssearch details = latestDetails("Farm Manager");
		details.findViewById(R.id.apply).performClick();
		Job_ApplyingNow apply = open(Job_ApplyingNow.class, next(details));
		apply.findViewById(R.id.resumeselection).performClick();
		ResumeListing picker = open(ResumeListing.class, next(apply));
		listOf(picker);
		picker.findViewById(R.id.addresum).performClick();
		Intent browser = next(picker);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The upload page URL carries the logged-in user id, 3 here.
		assertEquals(HelperHttp.SERVER + "app_resumeupload.php?userid=3", browser.getData().toString());
		upload(browser, "uploaded_cv.txt");

		apply = pickResume(apply, "uploaded_cv.txt");
		assertEquals("Application Successful", applyNow(apply));
		assertEquals("uploaded_cv.txt", appliedResume("201"));
	}

	// ---- Latest_Applyjob applies as the user logged in now, not as the first one of the run

	@Test
	public void latestApplyjobAppliesAsTheUserLoggedInNow() throws Exception {
		// Opened once as seeker 3, so this checks that a later open uses the user logged in now.
		open(Latest_Applyjob.class, new Intent()); // opened by job seeker 3 first
		String mobile = "7600" + System.nanoTime() % 10000;
		api("function", "jobseekregister", "params[mobno]", mobile);
		Settings.userid = new JSONObject(api("function", "android_login", "params[username]", mobile, "params[password]", mobile))
				.getJSONObject("function_result").getString("sid");
		Settings.user = mobile;
		ResumeListing picker = open(ResumeListing.class, new Intent());
		picker.findViewById(R.id.addresum).performClick();
		upload(next(picker), "cv_" + mobile + ".txt");
		latestDetails("Finance Officer");
		Latest_Applyjob apply = open(Latest_Applyjob.class, new Intent());
		TextView label = (TextView) apply.findViewById(R.id.resumeselection);
		// The label fills in once the screen has loaded the user's default resume.
		TestServer.waitFor(() -> label.getText().length() > 0);
		assertEquals("You Successfully Applied to Job", applyLatest(apply, "I keep books too."));
	}

	// ---- Latest_Applyjob with LatestResume lists the resumes, takes a pick and applies

	@Test
	public void latestApplyjobPicksResumeAndApplies() throws Exception {
		latestDetails("Finance Officer");
		Latest_Applyjob apply = open(Latest_Applyjob.class, new Intent());
		TextView label = (TextView) apply.findViewById(R.id.resumeselection);
		TestServer.waitFor(() -> label.getText().length() > 0);
		// Tapping the label opens LatestResume, whose tap starts a new Latest_Applyjob with the
		// pick.
		label.performClick();
		LatestResume picker = open(LatestResume.class, next(apply));
		tap(listOf(picker), "cv_71000001_short.txt");
		apply = open(Latest_Applyjob.class, next(picker));
		TextView picked = (TextView) apply.findViewById(R.id.resumeselection);
		TestServer.waitFor(() -> picked.getText().toString().equals("cv_71000001_short.txt"));
		assertEquals("You Successfully Applied to Job", applyLatest(apply, "Numbers are my trade."));
		assertEquals("cv_71000001_short.txt", appliedResume("203"));
	}

	// ---- with no default resume listed and none picked, Latest_Applyjob asks for one

	@Test
	public void latestApplyjobWithoutDefaultResumeAsksForOne() throws Exception {
		String mobile = newSeeker("7602");
		ResumeListing picker = open(ResumeListing.class, new Intent());
		picker.findViewById(R.id.addresum).performClick();
		Intent page = next(picker);
		upload(page, "cv_" + mobile + "_a.txt");
		upload(page, "cv_" + mobile + "_b.txt");
		// The server names the resume array "results=".
		JSONArray resumes = new JSONObject(api("function", "jobseeker_resumes", "params[userid]", Settings.userid))
				.getJSONObject("function_result").getJSONArray("results=");
		for (int i = 0; i < resumes.length(); i++) {
			// Every resume marked default ("mdefault" of "1") is deactivated, so none is listed as
			// default.
			if (resumes.getJSONObject(i).getString("mdefault").equals("1")) {
				api("function", "jobseeker_deactivateresume", "params[userid]", Settings.userid,
						"params[resumeid]", resumes.getJSONObject(i).getString("sid"));
			}
		}
		latestDetails("Finance Officer");
		Latest_Applyjob apply = open(Latest_Applyjob.class, new Intent());
		// Waits until the latest dialog is no longer showing before Apply is tapped.
		TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// With no resume, Apply shows a dialog titled "Alert!" whose message asks for one.
		assertEquals("Alert!", applyLatest(apply, "I can start at once."));
		assertEquals("Please select your resume", TestServer.dialogMessage());
	}
}
