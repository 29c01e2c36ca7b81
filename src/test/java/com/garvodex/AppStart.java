/*
 * Boots the test server, builds SplashScreen with Robolectric, lets the main looper run so the
 * splash can start its next activity, and then builds that activity from the captured intent. It
 * walks the shown screen's view tree to print each non-empty visible text, then draws the decor
 * view into an ARGB bitmap that it writes out as a PNG.
 */
package com.garvodex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's host here: starts the stand-in server, launches SplashScreen, follows it to the screen it
 * opens, prints that screen's visible texts and saves its picture as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		TestServer.start();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The main looper is paused under Robolectric, so idleFor moves its clock one second ahead
		// and runs tasks posted with a delay up to then; if none starts an activity, next is null
		// and next.getComponent() throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(screen, next).setup().get();
		// Runs tasks queued during setup so texts set on the main thread are in place before
		// printing and drawing.
		shadowOf(Looper.getMainLooper()).idle();
		View root = shown.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getSimpleName());
		printTexts(root);
		// createBitmap throws IllegalArgumentException on a zero width or height, so the decor
		// view must have been laid out by setup.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	private static void printTexts(View v) {
		// isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
		// skipped whole.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
