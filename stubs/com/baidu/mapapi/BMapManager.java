/*
 * Stand-in for the Baidu map SDK's BMapManager, which can't be had here: only the members the app calls.
 * The map-key server is a plain stand-in: as no key server can be reached here, every key is refused through onGetPermissionState.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	/** The state the key server would send for a key it refuses. */
	public static final int PERMISSION_REFUSED = 300;

	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context);
	}

	public boolean init(String key, MKGeneralListener listener) {
		// Runs at once inside init, while the SDK's key check answers later.
		listener.onGetPermissionState(PERMISSION_REFUSED);
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public void destroy() {
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
