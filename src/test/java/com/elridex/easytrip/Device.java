/*
 * Prepares the Robolectric application as a connected phone and reads back the number it dials.
 * onWifi grants the runtime permissions, installs one connected Wi-Fi NetworkInfo both as the
 * active network and as the Wi-Fi entry, and clears the app's last location. dialled waits through
 * Server.until until a call intent appears.
 */
package com.elridex.easytrip;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The phone the tests run the app on: on Wi-Fi, with the permissions the app asks for, no position yet. */
public final class Device {
	public static Application onWifi() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// The type name is set by reflection because newInstance has no argument for it; code
		// reading getTypeName then sees WIFI.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(wifi);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		EasyTripApplication.lastLocation = null;
		return app;
	}

	/** The number the app dials, once it does; null when it does not. */
	public static String dialled() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] call = new Intent[1];
		// getNextStartedActivity removes each intent it returns, so started intents that are not
		// ACTION_CALL are dropped while waiting. The wait is bounded by Server.until's ten
		// seconds.
		Server.until(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null
				&& Intent.ACTION_CALL.equals(call[0].getAction()));
		// When nothing more was started, call[0] ends up null and null is returned; otherwise the
		// intent's data, such as a tel: URI, is given as text.
		return call[0] == null ? null : call[0].getData().toString();
	}
}
