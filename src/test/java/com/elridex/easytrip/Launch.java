/*
 * Diagnostic test that boots the app from LoadingActivity and prints each screen's visible view
 * tree. It starts the test server, puts the device on Wi-Fi, builds LoadingActivity and waits
 * until it finishes. It then builds whichever activity LoadingActivity started, with that same
 * intent. Nothing is asserted; Server.until only bounds each wait to ten seconds.
 */
package com.elridex.easytrip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elridex.easytrip.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, on Robolectric against the server stand-in, and prints what the
 * screen shows: mvn -q -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		System.out.println("server stand-in: " + Server.start().address());
		Device.onWifi();
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		show(loading);
		Server.until(loading::isFinishing);
		Intent next = shadowOf(loading).getNextStartedActivity();
		// The next screen's class is looked up by name from the started intent, so the run follows
		// whatever screen LoadingActivity chose.
		Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(shown, next).setup().get();
		// The second screen is printed only after the app has stored has_saved_id as true, so the
		// client id printed below is the stored one.
		Server.until(() -> EasyTripApplication.prefs.getBoolean("has_saved_id", false));
		show(screen);
		System.out.println("client id: " + UserPrefs.getClientId());
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// An invisible view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view whose getId is not positive has no resource entry to look up, so it gets no
		// #name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		CharSequence words = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		// A group without an id is not printed itself, only its children one indent deeper; for
		// example, a nameless layout holding a TextView with id title prints just the TextView
		// line.
		if (!(view instanceof ViewGroup) || id.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
					+ (words == null || words.length() == 0 ? "" : " \"" + words + "\""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
