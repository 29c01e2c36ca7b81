/*
 * Drives the country, province, state and distance pickers through Robolectric by building a
 * screen, tapping rows and checking the outcome. Rows are reached through row(), which forces a
 * fixed layout so the ListView has child views to click. tap() tries the list's item click before
 * the row's own click. Screens filled from a server reply are read only once loaded() has seen an
 * adapter. A pick is followed by starting the intent the picker fired. The tests share static
 * fields of Settings, Category and StateArrayAdapter, so each one first sets the fields its flow
 * reads.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The location pickers: Country, Province, States and Distance against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	@Before
	public void setUp() {
		// Runs before every test, so each screen's requests made during setup have a server to
		// answer them.
		TestServer.start();
	}

	/** Lays the list out and returns the row shown at the position. */
	static View row(ListView list, int position) {
		// Robolectric does not lay views out by itself. An exact 480 by 3000 measure gives the
		// list room to create children for its first rows, so getChildAt finds a view instead of
		// null.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 3000);
		// Children are indexed from the first visible position, so subtracting it maps an adapter
		// position to a child index. With nothing scrolled, both are the same.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Taps the row as the user does, then lays the list out again. */
	static void tap(ListView list, int position) {
		View row = row(list, position);
		// performItemClick returns false when the list has no item click listener. The row's own
		// click listener is then tried, which covers adapters that attach listeners to each row.
		if (!list.performItemClick(row, position, list.getItemIdAtPosition(position))) {
			row.performClick();
		}
		// Laying out again rebinds the rows, so a later ticked() check sees the state that the
		// click changed.
		row(list, position);
	}

	static boolean ticked(ListView list, int position) {
		// A row counts as picked when its tick view has a background drawable, and as not picked
		// when it has none.
		return row(list, position).findViewById(R.id.tick).getBackground() != null;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static Activity start(Intent intent) {
		// setup() runs create, start and resume, so the returned screen has its views and has
		// begun any request it makes on creation.
		return Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A component class that cannot be loaded fails the test as an AssertionError.
			throw new AssertionError(e);
		}
	}

	static ListView loaded(Activity activity, int id) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(id);
		// A non-null adapter shows that the reply has been bound to the list.
		TestServer.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void countryPickReturnsToTheProfileThatOpenedIt() throws Exception {
		// Both flags are zeroed so that values left by other tests do not change where the country
		// pick leads.
		Settings.regbtnemp = 0;
		Settings.regbtnjobseeker = 0;
		Activity profile = Robolectric.buildActivity(Empprofile.class).setup().get();
		profile.findViewById(R.id.getcountry).performClick();
		Activity country = start(shadowOf(profile).getNextStartedActivity());
		ListView list = loaded(country, R.id.mainListView);
		assertEquals("Papua New Guinea", text(row(list, 0), R.id.text2));
		// Tapping index 2 must tick that row and clear index 0. The return trip then puts "Fiji"
		// in the profile field, so index 2 is that country in the list's order.
		tap(list, 2);
		assertEquals(true, ticked(list, 2));
		assertEquals(false, ticked(list, 0));
		country.findViewById(R.id.search).performClick();
		Activity back = start(shadowOf(country).getNextStartedActivity());
		assertEquals(Empprofile.class, back.getClass());
		assertEquals("Fiji", ((TextView) back.findViewById(R.id.getcountry)).getText().toString());
	}

	@Test
	public void provincePickReturnsToTheJobSeekerProfile() {
		// The province picker is opened from a logged-in job seeker's profile, so the login
		// statics are set by hand.
		Settings.value = 1;
		Settings.group = "JobSeeker";
		Settings.userid = "3";
		Settings.user = "71000001";
		Activity profile = Robolectric.buildActivity(Jobseekprofile.class).setup().get();
		profile.findViewById(R.id.getprovince).performClick();
		Activity province = start(shadowOf(profile).getNextStartedActivity());
		ListView list = (ListView) province.findViewById(R.id.provincelist);
		tap(list, 3);
		assertEquals(true, ticked(list, 3));
		province.findViewById(R.id.search).performClick();
		Activity back = start(shadowOf(province).getNextStartedActivity());
		assertEquals(Jobseekprofile.class, back.getClass());
		assertEquals("East sepik", ((TextView) back.findViewById(R.id.getprovince)).getText().toString());
	}

	@Test
	public void statesListsTheServerStatesAndKeepsThePick() throws Exception {
		Activity states = Robolectric.buildActivity(States.class).setup().get();
		ListView list = loaded(states, R.id.mainListView);
		// The server returns four states. Tapping index 1 stores that state's name in the
		// adapter's static state field.
		assertEquals(4, list.getCount());
		tap(list, 1);
		assertEquals("Islands Region", StateArrayAdapter.state);
		states.findViewById(R.id.search).performClick();
		assertEquals(Search.class.getName(), shadowOf(states).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingStatesWhileItLoadsClosesItsLoadingDialog() throws Exception {
		ActivityController<States> controller = Robolectric.buildActivity(States.class).create();
		Dialog loading = ShadowDialog.getLatestDialog();
		// Only create has run, so the loading dialog is still open when the screen is destroyed,
		// and it must be closed by the destroy.
		controller.destroy(); // e.g. turned while the states load
		assertFalse(loading.isShowing());
		// Waiting for the adapter after destroy checks that the late reply is still bound without
		// throwing.
		loaded(controller.get(), R.id.mainListView); // the reply that comes afterwards is taken calmly
	}

	@Test
	public void distanceTicksItsOwnPickNotCategorys() throws Exception {
		// Resets the category counter so the distance ticks are not driven by an earlier category
		// pick.
		Category.counter = 0;
		Activity distance = Robolectric.buildActivity(Distance.class).setup().get();
		ListView list = loaded(distance, R.id.mainListView);
		tap(list, 2);
		// The third row (index 2) gives "25 km" with id "3", so the stored id is the position plus
		// one.
		assertEquals("25 km", Distance.selectedFromList);
		assertEquals("3", Distance.selectid);
		assertEquals(true, ticked(list, 2));
		assertEquals(false, ticked(list, 0));
		distance.findViewById(R.id.search).performClick();
		assertEquals(Search.class.getName(), shadowOf(distance).getNextStartedActivity().getComponent().getClassName());
	}
}
