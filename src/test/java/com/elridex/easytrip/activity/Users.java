package com.elridex.easytrip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import backend.ApiServer;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.Server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Signed-up users: this phone's, through the app's screens, and other phones', straight on the stand-in.
 * The code screens' countdown threads are stopped once done: with no main looper running between tests,
 * they would tick on into the next ones.
 */
public final class Users {

	public static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	public static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	private static MainTabActivity tabs(Activity login) {
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
	}

	/** The app's first start: MainActivity, once it has stored the client id the server gave. */
	public static MainActivity firstStart() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Server.until(() -> EasyTripApplication.prefs.getBoolean("has_saved_id", false)));
		return main;
	}

	/** Signs this phone up as a passenger and opens the tab screen. */
	public static MainTabActivity passenger(ApiServer api, String phone) throws Exception {
		PassengerLoginActivity login = open(firstStart(), R.id.main_passenger_btn, PassengerLoginActivity.class);
		type(login, R.id.phone, phone);
		login.findViewById(R.id.back_button).performClick();
		assertTrue(Server.until(() -> EasyTripApplication.prefs.getBoolean("has_saved_passenger_id", false)));
		type(login, R.id.code, api.codeFor(phone));
		login.findViewById(R.id.ok_button).performClick();
		assertTrue(Server.until(login::isFinishing));
		login.isEnabled = false;
		return tabs(login);
	}

	/** Signs this phone up as a driver and opens the tab screen. */
	public static MainTabActivity driver(ApiServer api, String phone) throws Exception {
		DriverLoginActivity login = open(firstStart(), R.id.main_driver_btn, DriverLoginActivity.class);
		type(login, R.id.edit_driverName, "李");
		type(login, R.id.edit_phone, phone);
		login.findViewById(R.id.clearPhone_button).performClick();
		assertTrue(Server.until(() -> EasyTripApplication.prefs.getBoolean("has_saved_driver_id", false)));
		type(login, R.id.edit_code, api.codeFor(phone));
		login.findViewById(R.id.mode_button).performClick();
		assertTrue(Server.until(login::isFinishing));
		login.isActive = false;
		return tabs(login);
	}

	/** Back pressed on a screen in a group: the key goes down on it and comes up on what the group shows then. */
	public static void back(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Activity now = ((ActivityGroup) screen.getParent()).getLocalActivityManager().getCurrentActivity();
		now.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The phone's position fix, as the GPS gives it. */
	public static void at(double lat, double lon) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(manager).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Another phone signs up on the stand-in as "passenger" or "driver" at a position; gives its id. */
	public static String other(ApiServer api, String kind, String phone, String name, double lat, double lon)
			throws Exception {
		String id = String.valueOf(new JSONObject(call(api, "POST", kind + "_register",
				"cid=other" + phone + "&phone=" + phone + "&lat=" + lat + "&lon=" + lon)).getInt("id"));
		String key = kind.equals("driver") ? "did" : "pid";
		call(api, "GET", "verify_" + kind, key + "=" + id + "&phone=" + phone + "&name="
				+ URLEncoder.encode(name, StandardCharsets.UTF_8) + "&msg=" + api.codeFor(phone));
		return id;
	}

	/** One request to the stand-in, as another phone would send it; gives the reply's body. */
	public static String call(ApiServer api, String method, String action, String form) throws IOException {
		boolean post = method.equals("POST");
		HttpURLConnection c = (HttpURLConnection) new URL(api.address() + action + (post ? "" : "?" + form)).openConnection();
		c.setRequestMethod(method);
		if (post) {
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}
}
