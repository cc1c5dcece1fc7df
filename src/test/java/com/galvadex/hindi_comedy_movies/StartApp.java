/*
 * Starts ContentServer on stubs/content, launches the activity named by the package's launch
 * intent, and runs the main looper for about a second so background loads can land. It then prints
 * the visible screen top-down, one line for each text or image.
 */
package com.galvadex.hindi_comedy_movies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the content server stand-in on stubs/content, then the launcher activity that
 * the manifest names, under Robolectric; prints what that screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		HttpServer server = ContentServer.start(new File("stubs/content"));
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The launch intent comes from the manifest's launcher entry, so the class is found by
			// name rather than fixed here.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
			// Fifty rounds of a 20 ms sleep plus idle() give downloads about one second to post
			// their results.
			for (int n = 0; n < 50; n++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("== " + launcher.getSimpleName() + " shows:");
			print(screen.getWindow().getDecorView());
		} finally {
			// Stopped in finally so port 8765 is freed even when startup throws.
			server.stop(0);
		}
	}

	private static void print(View view) {
		// A hidden view hides its whole subtree. Buttons are TextViews, so they print their
		// labels, and an image prints [picture] only once a bitmap has arrived.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ImageView) {
			System.out.println(((ImageView) view).getDrawable() instanceof BitmapDrawable ? "[picture]" : "[placeholder]");
		} else if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n));
			}
		}
	}
}
