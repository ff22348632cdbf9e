/*
 * Stand-in for the Baidu map SDK's LocationListener, which can't be had here: only the members the app calls.
 * Takes each position fix, in Baidu coordinates.
 */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
