/*
 * Runs the employer's product and invoice screens end to end: a real login through Settings, then
 * the tabs of the screen that login opens. Rows are read straight from each ListView's adapter.
 * Expected dates come from day(), so they are stated relative to today rather than fixed.
 * assertInvoice waits for the details request and then compares the header fields. Other tests set
 * the login statics directly with asEmployer, drop the network through the ConnectivityManager
 * shadow, or route requests through the default ProxySelector to a throwaway HttpServer that
 * forces error replies.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.garvodex.invoice.InvoiceActivity;
import com.garvodex.invoice.InvoiceDetailsActivity;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The employer's products and invoices (Products, InvoiceActivity, InvoiceDetailsActivity, Invoicelist). */
@RunWith(RobolectricTestRunner.class)
public class ProductsInvoicesTest {

	@Before
	public void setUp() {
		TestServer.start();
		// Robolectric's record of shown dialogs is cleared before each test.
		ShadowDialog.reset();
	}

	/** Logs in on the real Settings screen and returns the screen it opens. */
	private static Activity login(String user, String password) throws Exception {
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		((EditText) settings.findViewById(R.id.username)).setText(user);
		((EditText) settings.findViewById(R.id.password)).setText(password);
		shadowOf(settings).clearNextStartedActivities(); // wait for the login's own screen, not a leftover
		settings.findViewById(R.id.login).performClick();
		// The login reply arrives asynchronously. peek leaves the intent queued so that
		// getNextStartedActivity can take it on the next line.
		TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		return start(shadowOf(settings).getNextStartedActivity());
	}

	/** Employer 70000001 logged in, as Settings leaves it after the login. */
	private static void asEmployer() {
		Settings.value = 1;
		Settings.group = "Employer";
		Settings.userid = "1";
		Settings.user = "70000001";
	}

	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the intent names a class that is not an
		// Activity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Clicks a view of the activity and returns the intent it starts. */
	private static Intent click(Activity activity, View view) {
		view.performClick();
		// getNextStartedActivity returns null if the click started nothing, so a caller's later
		// getComponent or getStringExtra call fails the test.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<View> rows(ListView list) throws Exception {
		TestServer.waitFor(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built from the adapter with no recycled view, so every item is checked
			// even if the ListView lays out only some of them.
			rows.add(adapter.getView(i, null, list));
		}
		return rows;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String day(int daysAgo) {
		// Gives an ISO yyyy-mm-dd date. day(5) is five days before today, and a negative argument
		// gives a future date.
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	/** Waits for the invoice's details and checks the header fields. */
	private static void assertInvoice(Activity details, String number, String status, String product, String subTotal,
			String gst, String total) throws Exception {
		// An empty invoice number means the details have not arrived yet, so the checks wait until
		// it is filled.
		TestServer.waitFor(() -> text(details, R.id.tv_invoice_num).length() > 0);
		assertEquals(number, text(details, R.id.tv_invoice_num));
		assertEquals(status, text(details, R.id.tv_invoice_status));
		assertEquals(product, text(details, R.id.tv_desc));
		assertEquals("PGK " + subTotal, text(details, R.id.tv_sub_total_desc));
		assertEquals("PGK " + gst, text(details, R.id.tv_gst_desc));
		assertEquals("PGK " + total, text(details, R.id.tv_total_desc));
	}

	@Test
	public void employerListsProductsAndOpensAnInvoice() throws Exception {
		Activity myJobs = login("70000001", "emp1pass");
		Activity products = start(click(myJobs, myJobs.findViewById(R.id.searchbutton)));
		List<String> invoiceIds = new ArrayList<>();
		View tenPostings = null;
		for (View row : rows((ListView) products.findViewById(R.id.mainListView))) {
			invoiceIds.add(text(row, R.id.text4));
			if (text(row, R.id.text4).equals("71")) {
				tenPostings = row;
			}
		}
		// Invoices 71 and 72 are listed in that order, and no other invoice appears.
		assertEquals(List.of("71", "72"), invoiceIds); // employer 2's product (invoice 73) is not shown
		assertEquals("  10 Job Postings  ", text(tenPostings, R.id.text1));
		assertEquals(day(100), text(tenPostings, R.id.text2));
		// day(100 - 365) is day(-265), a date 265 days from now, which is one year after the
		// purchase date of 100 days ago, with a fixed time of day.
		assertEquals(day(100 - 365) + " 09:00:00", text(tenPostings, R.id.text3));
		assertEquals("1000.00", text(tenPostings, R.id.text6));
		assertEquals("Active", text(tenPostings, R.id.text7));
		assertEquals("10", text(tenPostings, R.id.text8));
		// text9 must equal 10 minus text5. For example, 3 in text5 requires 7 in text9.
		assertEquals(10 - Integer.parseInt(text(tenPostings, R.id.text5)), Integer.parseInt(text(tenPostings, R.id.text9)));

		Intent open = click(products, tenPostings);
		// The product row opens the details with its invoice id in the "invoice_id" string extra.
		assertEquals("71", open.getStringExtra("invoice_id"));
		Activity details = start(open);
		assertInvoice(details, "71", "Paid", "10 Job Postings", "1000.00", "100", "1100.00");
		assertEquals(Products.class.getName(),
				click(details, details.findViewById(R.id.bt_back)).getComponent().getClassName());
	}

	@Test
	public void employerListsInvoicesAndViewsOne() throws Exception {
		Activity myJobs = login("70000001", "emp1pass");
		Activity invoices = start(click(myJobs, myJobs.findViewById(R.id.jobalertsbutton)));
		ListView list = (ListView) invoices.findViewById(R.id.lv_invoices);
		List<View> rows = rows(list);
		assertEquals(2, rows.size());
		View unpaid = rows.get(0);
		assertEquals("72", text(unpaid, R.id.tv_invoice));
		// Each row of this list prefixes its value with a label, unlike the older Invoicelist rows
		// checked further down.
		assertEquals("Date : " + day(5), text(unpaid, R.id.tv30));
		assertEquals("Total : PGK 605.00", text(unpaid, R.id.tv_total));
		assertEquals("Payment Method : bank_transfer", text(unpaid, R.id.tv_pay_method));
		assertEquals("Unpaid", text(unpaid, R.id.tv_status));
		// An unpaid status is drawn in red.
		assertEquals(Color.RED, ((TextView) unpaid.findViewById(R.id.tv_status)).getCurrentTextColor());
		View paid = rows.get(1);
		assertEquals("Payment Method : Cash Payment", text(paid, R.id.tv_pay_method));

		Intent open = click(invoices, paid.findViewById(R.id.bt_view));
		assertEquals("71", open.getStringExtra("invoice_id"));
		Activity details = start(open);
		assertInvoice(details, "71", "Paid", "10 Job Postings", "1000.00", "100", "1100.00");
		assertEquals(day(100), text(details, R.id.tv_date));
		List<String> jobIds = new ArrayList<>();
		for (View advert : rows((ListView) details.findViewById(R.id.lv_invoice_details))) {
			jobIds.add(text(advert, R.id.tv_job_id));
		}
		// A null comparator sorts in natural String order, so the check does not depend on the
		// order of the server's rows. All ids have three digits, so string order matches numeric
		// order.
		jobIds.sort(null);
		assertEquals(List.of("104", "105", "106", "107", "108", "109", "110", "111"), jobIds);

		// The qualifier applies to screens created after this line. With only one row visible, the
		// list opened by Back must restore its scroll to index 1, the paid invoice that was just
		// viewed.
		RuntimeEnvironment.setQualifiers("+h240dp"); // a short screen: the list shows one row at a time
		Activity back = start(click(details, details.findViewById(R.id.bt_back)));
		ListView again = (ListView) back.findViewById(R.id.lv_invoices);
		rows(again);
		// Until the list has children, getFirstVisiblePosition is not yet meaningful, so the check
		// waits for them.
		TestServer.waitFor(() -> again.getChildCount() > 0);
		assertEquals(1, again.getFirstVisiblePosition());
	}

	@Test
	public void olderInvoiceListShowsEachFieldInItsOwnPlace() throws Exception {
		asEmployer();
		Activity invoices = Robolectric.buildActivity(Invoicelist.class).setup().get();
		View row = rows((ListView) invoices.findViewById(R.id.lv_invoices)).get(0);
		// The older list pads the invoice number with two spaces on each side, shows bare values
		// without labels, and puts the status in tv8.
		assertEquals("  72  ", text(row, R.id.tv_invoice));
		assertEquals(day(5), text(row, R.id.tv30));
		assertEquals("605.00", text(row, R.id.tv_total));
		assertEquals("bank_transfer", text(row, R.id.tv_pay_method));
		assertEquals("Unpaid", text(row, R.id.tv8));
		assertEquals("72", click(invoices, row).getStringExtra("invoice_id"));
	}

	@Test
	public void productAndInvoiceRowsShowTheirOwnItemOffline() throws Exception {
		asEmployer();
		ListView products = (ListView) Robolectric.buildActivity(Products.class).setup().get()
				.findViewById(R.id.mainListView);
		ListView invoices = (ListView) Robolectric.buildActivity(Invoicelist.class).setup().get()
				.findViewById(R.id.lv_invoices);
		View product = rows(products).get(0);
		View invoice = rows(invoices).get(0);
		// A null active network makes the device report that it is offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null); // the network drops while the lists are shown
		// Passing row 0 as the convertView for position 1 checks that a recycled view is rebound
		// to item 1 ("72" for products, "  71  " for invoices) instead of keeping item 0's data.
		assertEquals("72", text(products.getAdapter().getView(1, product, products), R.id.text4));
		assertEquals("  71  ", text(invoices.getAdapter().getView(1, invoice, invoices), R.id.tv_invoice));
	}

	@Test
	public void newEmployerHasNoProductsOrInvoices() throws Exception {
		// The remainder of nanoTime modulo 1000000 appended to "79" gives a number that changes
		// from run to run, so the registration below uses a new mobile number.
		String mobile = "79" + (System.nanoTime() % 1000000);
		Hashtable<String, String> ht = new Hashtable<>();
		ht.put("function", "empregister");
		ht.put("params[mobno]", mobile);
		ht.put("params[password]", "newpass");
		ht.put("params[company]", "Nine Ltd");
		// Registers directly through HelperHttp with the same form fields the app sends, then logs
		// in through the real screen.
		assertTrue(HelperHttp.getJSONResponseFromURL(Products.BaseUrl, ht).contains("User registered"));
		Activity myJobs = login(mobile, "newpass");

		Activity invoices = start(click(myJobs, myJobs.findViewById(R.id.jobalertsbutton)));
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		// The invoices tab, the older Invoicelist and the products tab each show their own wording
		// for an empty account. Note "Invoices" here and "Invoice" below.
		assertEquals("You do not have any Invoices", TestServer.dialogMessage());
		// With no invoices, no adapter is ever set on the list.
		assertNull(((ListView) invoices.findViewById(R.id.lv_invoices)).getAdapter());

		ShadowDialog.reset();
		Robolectric.buildActivity(Invoicelist.class).setup();
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals("You do not have any Invoice", TestServer.dialogMessage());

		ShadowDialog.reset();
		start(click(myJobs, myJobs.findViewById(R.id.searchbutton)));
		TestServer.waitFor(() -> TestServer.dialogMessage() != null);
		assertEquals("You do not have any products", TestServer.dialogMessage());
	}

	@Test
	public void guestAndJobSeekerDoNotReachTheEmployerTabs() throws Exception {
		Activity settings = Robolectric.buildActivity(Settings.class).setup().get();
		settings.findViewById(R.id.jobalertsbutton).performClick();
		// Without a login, the invoices tab shows a login dialog instead of starting a screen.
		assertEquals("You Need to Login", TestServer.dialogMessage());

		// For a job seeker, the same two tabs lead to the resume screen and to search.
		Activity latest = login("71000001", "71000001");
		assertEquals(JobseekerResume.class.getName(),
				click(latest, latest.findViewById(R.id.jobalertsbutton)).getComponent().getClassName());
		assertEquals(Search.class.getName(),
				click(latest, latest.findViewById(R.id.searchbutton)).getComponent().getClassName());
	}

	@Test
	public void invoiceOfAnotherEmployerShowsNothing() throws Exception {
		asEmployer();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailsActivity.class);
		open.putExtra("invoice_id", "73"); // employer 2's: the server answers "failed" with no details
		Activity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, open).setup().get();
		// A failed reply changes nothing on screen, so the wait watches the screen's log for the
		// reply instead.
		TestServer.waitFor(() -> ShadowLog.getLogsForTag("InvoiceDetailsActivity").stream()
				.anyMatch(log -> log.msg.equals("onResponse: failed")));
		// The fields stay empty and no toast is shown.
		assertEquals("", text(details, R.id.tv_invoice_num));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void invoiceListShowsErrorWhenTheServerFails() throws Exception {
		asEmployer();
		// Port 0 lets the system choose any free port. Its address is then used as the proxy
		// address.
		HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A one-element array lets the handler lambda read the code that the loop below changes.
		int[] status = {500};
		broken.createContext("/", exchange -> {
			// Only status 201 gets well-formed JSON, and that JSON holds an empty invoice list.
			// Statuses 500 and 200 get a body that is not JSON.
			byte[] body = (status[0] == 201 ? "{\"result\":\"success\",\"function_result\":{\"invoice\":[]}}" : "not json")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status[0], body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		broken.start();
		ProxySelector normal = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() { // Retrofit's requests go to the broken server
			@Override
			public List<Proxy> select(URI uri) {
				// Every URI is sent to the broken server as an HTTP proxy, whatever host the URI
				// names.
				return List.of(new Proxy(Proxy.Type.HTTP, broken.getAddress()));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			for (int code : new int[] {500, 200, 201}) { // a server error, an unreadable reply, an empty list
				status[0] = code;
				ShadowToast.reset();
				Robolectric.buildActivity(InvoiceActivity.class).setup();
				TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
				// A server error, an unreadable body and an empty list all end in the same "Error"
				// toast.
				assertEquals("Error", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// The finally block restores the default selector and stops the server even when an
			// assertion fails, so later tests reach TestServer again.
			ProxySelector.setDefault(normal);
			broken.stop(0);
		}
	}
}
