/*
 * Handles a location broadcast. It closes the progress dialog. If EasyTripApplication has a last
 * location, it centers the map there, clears the overlays and loads drivers in serviceMode 1 or
 * passengers in mode 2; otherwise it shows a failure toast.
 */
package com.elridex.easytrip.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.GeoPoint;
import com.elridex.easytrip.EasyTripApplication;

/**
 * One-shot receiver: the first broadcast unregisters it and drops the map's reference to it, then recenters
 * the map.
 */
final class LocationReceiver extends BroadcastReceiver {

	/*package*/ final MyMapActivity activity;

	LocationReceiver(MyMapActivity mapActivity) {
		this.activity = mapActivity;
	}
	
	public final void onReceive(Context context, Intent intent) {
		// A later delivery sees null here and skips unregistering. This matters because
		// unregistering a receiver twice throws IllegalArgumentException.
		if(activity.locationReceiver != null) {
			activity.unregisterReceiver(activity.locationReceiver);
			MyMapActivity.clearLocationReceiver(activity);
		}
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (EasyTripApplication.lastLocation != null) {
			double lat = EasyTripApplication.lastLocation.getLatitude();
			double lon = EasyTripApplication.lastLocation.getLongitude();
			// GeoPoint takes microdegrees. A latitude of 39.9 becomes 39900000, and the cast drops
			// any fraction below one microdegree.
			activity.currentPoint = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			MyMapActivity.mapView.getController().animateTo(activity.currentPoint);
			// Old overlays go before the reload. With a serviceMode other than 1 or 2, the map
			// stays empty.
			MyMapActivity.mapView.getOverlays().clear();
			if(EasyTripApplication.serviceMode == 1) {
				activity.loadDrivers();
			} else if(EasyTripApplication.serviceMode == 2) {
				activity.loadPassengers();
			}
		} else {
			EasyTripApplication.showToast("定位失败");
		}	
	}
}
