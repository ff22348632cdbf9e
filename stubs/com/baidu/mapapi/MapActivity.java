/*
 * Stand-in for the Baidu map SDK's MapActivity, which can't be had here: only the members the app calls.
 * A screen that hosts a MapView.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected boolean initMapActivity(BMapManager manager) {
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}
