/*
 * Checks the splash screen hand-off and the Settings login against TestServer. A fresh Settings
 * screen is built before each test. login() fills both fields, clicks Login and waits until the
 * reply has either started a screen or shown a dialog, then returns the intent, or null if no
 * screen was started. A successful login leaves its state in static Settings fields and in the
 * loginPrefs preferences, which the tests read back.
 */
package com.garvodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start and the login screen (Settings) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	Settings settings;

	@Before
	public void setUp() {
		TestServer.start();
		ShadowDialog.reset();
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	private Intent login(String user, String password) throws Exception {
		((EditText) settings.findViewById(R.id.username)).setText(user);
		((EditText) settings.findViewById(R.id.password)).setText(password);
		shadowOf(settings).clearNextStartedActivities(); // wait for the login's own screen, not a leftover
		settings.findViewById(R.id.login).performClick();
		TestServer.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null
				|| TestServer.dialogMessage() != null);
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void startOpensSettings() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Advancing the main looper by one second runs the splash screen's delayed start of
		// Settings.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(Settings.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void jobSeekerLandsOnLatestJobs() throws Exception {
		Intent next = login("71000001", "71000001");
		assertEquals(Latestjobslist.class.getName(), next.getComponent().getClassName());
		assertEquals(1, Settings.value);
		assertEquals("JobSeeker", Settings.group);
		assertEquals("3", Settings.userid);
		// The login also stores the password in the private loginPrefs file under "password".
		assertEquals("71000001", settings.getSharedPreferences("loginPrefs", 0).getString("password", null));
	}

	@Test
	public void employerLandsOnMyJobs() throws Exception {
		Intent next = login("70000001", "emp1pass");
		assertEquals(Myjob.class.getName(), next.getComponent().getClassName());
		assertEquals("Employer", Settings.group);
		assertEquals("70000001", Settings.user);
	}

	@Test
	public void refusedLoginAndEmptyFieldShowTheirMessages() throws Exception {
		login("70000001", "wrong");
		assertEquals("Invalid username or password", TestServer.dialogMessage());
		// A refused login leaves Settings.value at 0.
		assertEquals(0, Settings.value);
		ShadowDialog.reset();
		login("70000001", "");
		// An empty password gives a different message from a wrong one.
		assertEquals("Please enter username and password", TestServer.dialogMessage());
	}

}
