/*
 * Location listener for the map. Each non-null fix is stored in EasyTripApplication.lastLocation,
 * which the locate and confirm handlers read, and then an extra-less LOCATION_UPDATE_ACTION
 * broadcast is sent. Null fixes are ignored.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.elridex.easytrip.EasyTripApplication;

/**
 * 监听地图定位变化并广播通知其它Activity
 */
final class MapLocationListener implements LocationListener {
	final MyMapActivity activity;
	MapLocationListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			EasyTripApplication.lastLocation = location;
			Intent serverIntent = new Intent(MyMapActivity.LOCATION_UPDATE_ACTION);
			activity.sendBroadcast(serverIntent);
		}
	}
}
