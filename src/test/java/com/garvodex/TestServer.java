package com.garvodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import jobboard.StubServer;
import org.robolectric.shadows.ShadowDialog;

/** Starts the stand-in server once per test JVM, points the app at it, and waits for its replies. */
public final class TestServer {
	private TestServer() {
	}

	public static synchronized void start() {
		if (System.getProperty("garvodex.server") == null) {
			System.setProperty("garvodex.server", StubServer.start(0, "stubs/server/data"));
		}
		Settings.value = 0;
		Settings.group = "";
		Settings.userid = null;
		Settings.user = null;
	}

	/** Runs the main looper until the condition holds (AsyncTask work runs on real threads). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			Thread.sleep(20);
		}
	}

	/** The message of the newest customizedalertbox dialog, or null. */
	public static String dialogMessage() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView message = (TextView) dialog.findViewById(R.id.message);
			if (message != null && dialog.isShowing()) {
				return message.getText().toString();
			}
		}
		return null;
	}
}
