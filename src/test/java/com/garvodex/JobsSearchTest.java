/*
 * Walks guest flows from the Settings start screen: latest jobs with paging, keyword and category
 * search, job details, and the offline cache, all through Robolectric against TestServer. The
 * helpers click a view, take the intent the screen started and build that class from it, so each
 * step lands on the screen the app chose. Expected detail values are read from the server's
 * listings.tsv rather than written into the tests. setUp resets the static page and filter fields,
 * because a test left on page 2 would shift the next test's first row. Offline tests load online
 * first to fill the cache, then remove the active network through the shadow ConnectivityManager.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Hashtable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Latest jobs, job search, job details and the offline cache, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class JobsSearchTest {

	@Before
	public void setUp() {
		TestServer.start();
		ShadowDialog.reset();
		// The screens keep their page and filter in statics; a fresh process starts with these.
		Latestjobslist.current_page = 1;
		LatestJobDetailssearch.det = 0;
		ResultJobssearch.current_page = 1;
		JobDetailssearch.detail = 0;
		Category1.catval = 0;
		Category1.sel = 0;
	}

	static Activity start(Intent intent) throws Exception {
		// Builds whatever class the intent names. A null intent, when nothing was started, fails
		// here with a NullPointerException.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The guest's start screen (Settings) and its tab that opens the given screen. */
	static Activity fromStart(int tab) throws Exception {
		return start(click(Robolectric.buildActivity(Settings.class).setup().get(), tab));
	}

	/** Waits until the list shows an adapter other than the one given. */
	static ListView loaded(Activity activity, ListAdapter before) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.mainListView);
		// Comparing against before lets a caller wait for a reload. Paging swaps in a new adapter,
		// so waiting only for a non-null adapter would return at once with page 1 still shown.
		TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
		return list;
	}

	static View row(ListView list, int position) {
		// A null convertView gives a newly bound row each time.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searches the whole window through its decor view.
		return text(activity.getWindow().getDecorView(), id);
	}

	static Constant item(ListView list, int position) {
		return (Constant) list.getAdapter().getItem(position);
	}

	static Intent tap(Activity activity, ListView list, int position) {
		row(list, position).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A row of the stand-in's listings.tsv: [2] age in days, [3] time, [7] employment type, [8] salary, [9] city, [10] state. */
	static String[] listing(String id) throws Exception {
		for (String line : Files.readAllLines(Paths.get("stubs/server/data/listings.tsv"))) {
			// Matching the id followed by a tab keeps id 12 from matching a line that starts with
			// 123.
			if (line.startsWith(id + "\t")) {
				return line.split("\t");
			}
		}
		// Fails the test when the listing file has no such job.
		throw new AssertionError("no listing " + id);
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network info, the app's connectivity check sees the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void ok() {
		ShadowDialog.getLatestDialog().findViewById(R.id.okbutton).performClick();
	}

	/** Search → keyword, and categories ticked in Category1 → Done → Search → search: the results screen. */
	static Activity search(String keyword, int... categories) throws Exception {
		Activity search = fromStart(R.id.searchbutton);
		((EditText) search.findViewById(R.id.keywords)).setText(keyword);
		// Category1 is opened only when categories are given; its Done button opens a new Search
		// screen.
		if (categories.length > 0) {
			Activity picker = start(click(search, R.id.getcategory));
			ListView choices = (ListView) picker.findViewById(R.id.mainListView);
			for (int category : categories) {
				// Each given position is ticked; positions follow the category list's order.
				choices.setItemChecked(category, true);
			}
			search = start(click(picker, R.id.search));
		}
		return start(click(search, R.id.jsearch));
	}

	@Test
	public void guestPagesThroughLatestJobsAndOpensOne() throws Exception {
		Activity latest = fromStart(R.id.homebutton);
		ListView list = loaded(latest, null);
		// A page of latest jobs holds 10 rows.
		assertEquals(10, list.getAdapter().getCount());
		String firstOfPage1 = item(list, 0).id;
		ListAdapter page1 = list.getAdapter();
		// loadmore fetches the next page, which replaces the adapter, and loadmore1 is shown from
		// then on.
		latest.findViewById(R.id.loadmore).performClick();
		list = loaded(latest, list.getAdapter());
		assertNotEquals(firstOfPage1, item(list, 0).id);
		assertEquals(View.VISIBLE, latest.findViewById(R.id.loadmore1).getVisibility());
		// The list on screen was not refilled off the UI thread behind its ListView's back.
		assertEquals(firstOfPage1, ((Constant) page1.getItem(0)).id);

		Constant job = item(list, 0);
		View row = row(list, 0);
		Activity details = start(tap(latest, list, 0));
		assertTrue(details instanceof LatestJobDetailssearch);
		// Column values for this job, used to check the salary, type, location and post date
		// shown.
		String[] l = listing(job.id);
		assertEquals(job.id, text(details, R.id.jobid1));
		assertEquals(text(row, R.id.text1), text(details, R.id.title));
		assertEquals(text(row, R.id.text3), text(details, R.id.cat));
		// The description and requirements are given to their WebViews through
		// loadDataWithBaseURL, so the raw HTML is compared.
		assertEquals(job.JobDescription, shadowOf((WebView) details.findViewById(R.id.jobdes)).getLastLoadDataWithBaseURL().data);
		assertEquals(job.JobRequirements, shadowOf((WebView) details.findViewById(R.id.jobreq)).getLastLoadDataWithBaseURL().data);
		assertEquals(l[8], text(details, R.id.sal1));
		assertEquals(l[8], text(details, R.id.sal));
		assertEquals(l[7], text(details, R.id.emptype));
		assertEquals(l[9], text(details, R.id.Location1));
		// The state is shown followed by a comma.
		assertEquals(l[10] + ",", text(details, R.id.Location));
		// The post date is today minus the listing's age in days, then its time. For example, an
		// age of 3 gives the date three days ago, a space, then column 3.
		assertEquals(LocalDate.now().minusDays(Integer.parseInt(l[2])) + " " + l[3], text(details, R.id.post));
	}

	@Test
	public void searchByKeywordAndCategoryShowsOnlyMatchesAndOpensOne() throws Exception {
		Activity results = search("lae", 19); // Transport
		ListView list = loaded(results, null);
		assertTrue(list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			assertTrue(text(row, R.id.text3).contains("Transport"));
			// The keyword may be in the title or in text4, compared case-insensitively, so Lae
			// matches lae.
			assertTrue((text(row, R.id.text1) + text(row, R.id.text4)).toLowerCase().contains("lae"));
		}
		Constant job = item(list, 0);
		Activity details = start(tap(results, list, 0));
		assertTrue(details instanceof JobDetailssearch);
		assertEquals(job.id, text(details, R.id.jobid1));
		assertEquals(job.Title, text(details, R.id.title));
		assertEquals(listing(job.id)[8], text(details, R.id.sal));
	}

	@Test
	public void searchWithNoMatchSaysNoResultFound() throws Exception {
		Activity results = search("nosuchjobanywhere");
		loaded(results, null);
		// A search with no matches still sets an adapter, and also shows this dialog.
		assertEquals("No Result Found", TestServer.dialogMessage());
	}

	@Test
	public void categoryFilterIsKeptOnTheNextPage() throws Exception {
		// Every category but Health: page 2 of all jobs would hold the stand-in's Health job.
		int[] allButHealth = new int[19];
		// Fills the 19 slots with 0 to 19, skipping 8: i only advances when c is not 8.
		for (int i = 0, c = 0; c < 20; c++) {
			if (c != 8) {
				allButHealth[i++] = c;
			}
		}
		Activity results = search("", allButHealth);
		ListView list = loaded(results, null);
		results.findViewById(R.id.loadmore).performClick();
		list = loaded(results, list.getAdapter());
		assertTrue(list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Page 2 must keep the filter; if it were dropped, the Health job would show here.
			assertNotEquals("Health", text(row(list, i), R.id.text3));
		}
	}

	@Test
	public void newSearchStartsOnPageOne() throws Exception {
		Activity results = search("");
		ListView list = loaded(results, null);
		String firstOfPage1 = item(list, 0).id;
		ListAdapter page1 = list.getAdapter();
		results.findViewById(R.id.loadmore).performClick();
		list = loaded(results, list.getAdapter());
		assertEquals(firstOfPage1, ((Constant) page1.getItem(0)).id); // not refilled behind the ListView's back
		// A job opened on page 2, then back to the results (page 2 again), then a new search.
		Activity details = start(tap(results, list, 0));
		Activity back = start(click(details, R.id.results));
		loaded(back, null);
		Activity again = start(click(start(click(back, R.id.search)), R.id.jsearch));
		list = loaded(again, null);
		assertEquals(firstOfPage1, item(list, 0).id);
		// On page 1, loadmore1 is hidden.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.loadmore1).getVisibility());
	}

	@Test
	public void offlineLatestJobsShowTheCacheAndApplyBySmsToThatJob() throws Exception {
		Activity latest = fromStart(R.id.homebutton);
		// Loading online first puts row 1 into the cache that the offline screen reads.
		Constant job = item(loaded(latest, null), 1);
		offline();
		// Opening latest jobs while offline shows a toast and the cached rows.
		Activity cached = start(click(latest, R.id.homebutton));
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		ListView list = (ListView) cached.findViewById(R.id.mainListView);
		assertEquals(job.Title, text(row(list, 1), R.id.text1));
		Activity details = start(tap(cached, list, 1));
		assertTrue(details instanceof jobdetailofflinelatest);
		assertEquals(job.Title, text(details, R.id.title));
		details.findViewById(R.id.apply).performClick();
		// The first OK confirms applying and the second confirms the SMS; only then is it sent.
		ok();
		ok();
		// The SMS body is APPLY followed by the job id; job 42 would send APPLY42.
		assertEquals("APPLY" + job.id, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// After sending, a dialog shows YES followed by the id.
		assertEquals("YES" + job.id, TestServer.dialogMessage());
	}

	@Test
	public void offlineSearchResultOpensThatJobWithItsId() throws Exception {
		Activity results = search("");
		Constant job = item(loaded(results, null), 1);
		offline();
		// A new search while offline shows the cached results on the results screen.
		Activity cached = start(click(start(click(results, R.id.search)), R.id.jsearch));
		ListView list = (ListView) cached.findViewById(R.id.mainListView);
		Activity details = start(tap(cached, list, 1));
		assertTrue(details instanceof jobdetailoffline);
		assertEquals(job.Title, text(details, R.id.title));
		details.findViewById(R.id.apply).performClick();
		ok();
		ok();
		assertEquals("APPLY" + job.id, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void guestOnOfflineJobIsAskedToLoginOnceOnlineAgain() throws Exception {
		Activity results = search("");
		loaded(results, null);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the same network can be restored later, on the offline details screen.
		NetworkInfo network = cm.getActiveNetworkInfo();
		offline();
		Activity cached = start(click(start(click(results, R.id.search)), R.id.jsearch));
		Activity details = start(tap(cached, (ListView) cached.findViewById(R.id.mainListView), 0));
		assertTrue(details instanceof jobdetailoffline);
		shadowOf(cm).setActiveNetworkInfo(network); // back online on the offline screen
		details.findViewById(R.id.jobalertsbutton).performClick();
		assertNull(shadowOf(details).getNextStartedActivity()); // no Resumes screen for a guest
		details.findViewById(R.id.tool).performClick(); // save: no request for a guest
		assertEquals("You Need to Login", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineRowsShowNoOtherJobsDescription() throws Exception {
		ListView latest = loaded(fromStart(R.id.homebutton), null);
		ListView found = loaded(search(""), null);
		View latestRow = row(latest, 0);
		View foundRow = row(found, 0);
		offline();
		// Scrolling binds another job into a recycled row.
		View recycled = latest.getAdapter().getView(1, latestRow, latest);
		assertEquals(item(latest, 1).Title, text(recycled, R.id.text1));
		// Offline rows leave text4 empty, even when a recycled row held text there from another
		// job.
		assertEquals("", text(recycled, R.id.text4));
		recycled = found.getAdapter().getView(1, foundRow, found);
		assertEquals(item(found, 1).Title, text(recycled, R.id.text1));
		assertEquals("", text(recycled, R.id.text4));
	}

	/** The employer's edit of a job's requirements (android_edit_listings), as JobDetails sends it. */
	static void editRequirements(String id, String requirements) {
		// The same form fields JobDetails sends, posted directly through HelperHttp; the reply is
		// not checked.
		Hashtable<String, String> form = new Hashtable<String, String>();
		form.put("function", "android_edit_listings");
		form.put("params[listid]", id);
		form.put("params[jreq]", requirements);
		HelperHttp.getJSONResponseFromURL(HelperHttp.SERVER + "system/miscellaneous/api?", form);
	}

	static String requirementsShown(Activity details) {
		return shadowOf((WebView) details.findViewById(R.id.jobreq)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void requirementsWithPercentSignReachTheDetailsWhole() throws Exception {
		Constant job = item(loaded(search(""), null), 0);
		String id = job.id, before = job.JobRequirements;
		// The added text holds % and #, which must reach every details screen unchanged.
		String requirements = before + "<p>Typing at 100% accuracy, #1 in class</p>";
		editRequirements(id, requirements);
		try {
			Activity latest = fromStart(R.id.homebutton);
			ListView list = loaded(latest, null);
			assertEquals(requirements, item(list, 0).JobRequirements);
			assertEquals(requirements, requirementsShown(start(tap(latest, list, 0))));
			Activity results = search("");
			list = loaded(results, null);
			assertEquals(requirements, requirementsShown(start(tap(results, list, 0))));
			offline();
			Activity cached = start(click(start(click(results, R.id.search)), R.id.jsearch));
			Activity details = start(tap(cached, (ListView) cached.findViewById(R.id.mainListView), 0));
			assertTrue(details instanceof jobdetailoffline);
			assertEquals(requirements, requirementsShown(details));
		} finally {
			editRequirements(id, before);
		}
	}

	static String mapAddress(Constant job) {
		// Joins state, city and address with plus signs and turns spaces into %20. For example,
		// state North Side, city Town and address 1 Main St give North%20Side+Town+1%20Main%20St.
		return (job.State + "+" + job.City + "+" + job.Location_Address).replace(" ", "%20");
	}

	static Intent viewOnMap(Activity details) {
		// The tool button opens a popup whose map entry starts the map intent.
		details.findViewById(R.id.tool).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.map).performClick();
		return shadowOf(details).getNextStartedActivity();
	}

	@Test
	public void latestJobPopupShowsTheJobAddressOnTheMap() throws Exception {
		Activity latest = fromStart(R.id.homebutton);
		ListView list = loaded(latest, null);
		Constant job = item(list, 0);
		Intent map = viewOnMap(start(tap(latest, list, 0)));
		assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());
		// The address must sit between address= and the next & in the map URI.
		assertTrue(map.getDataString().contains("address=" + mapAddress(job) + "&"));
	}

	@Test
	public void searchedJobPopupShowsTheJobAddressOnTheMap() throws Exception {
		Activity results = search("");
		ListView list = loaded(results, null);
		Constant job = item(list, 0);
		Intent map = viewOnMap(start(tap(results, list, 0)));
		assertTrue(map.getDataString().contains("address=" + mapAddress(job) + "&"));
	}
}
