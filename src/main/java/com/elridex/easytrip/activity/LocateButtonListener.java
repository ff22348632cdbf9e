/*
 * Locate button handler that toggles on MainTabActivity.userChecked. When the flag is clear, it
 * sets the flag and either recentres the map on the last fix and reloads drivers or passengers, or
 * switches the container to the map. When the flag is already set, a tap only clears it. The
 * response callbacks clear the flag after a load, so a tap made while a load is running just
 * clears it.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.elridex.easytrip.EasyTripApplication;

final class LocateButtonListener implements View.OnClickListener {
	final MyMapActivity activity;
	LocateButtonListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (!MainTabActivity.userChecked) {
			if (activity.overlayView != null) {
				activity.overlayView.setVisibility(View.GONE);
			}
			MainTabActivity.userChecked = true;
			// The parent ActivityGroup's current child id tells whether the map is already the
			// visible tab.
			if ("MyMapActivity".equals(((ActivityGroup) activity.getParent()).getLocalActivityManager().getCurrentId())) {
				// Needs a non-null lastLocation, which is set by MapLocationListener. Before the first
				// fix there is nothing to reload: the map is still waiting for it.
				if (EasyTripApplication.lastLocation == null) {
					// Returning here leaves userChecked set, so the next tap only clears it.
					return;
				}
				double slatitude = EasyTripApplication.lastLocation.getLatitude();
				double slongitude = EasyTripApplication.lastLocation.getLongitude();
				// GeoPoint takes microdegrees: a latitude of 39.915 becomes 39915000, with the
				// cast truncating any fraction.
				activity.currentPoint = new GeoPoint((int) (slatitude * 1E6), (int) (slongitude * 1E6));
				MyMapActivity.mapView.getController().animateTo(activity.currentPoint);
				// 设置缩放级别
				MyMapActivity.mapView.getController().setZoom(15);
				// All existing overlays are removed before the mode-specific reload.
				MyMapActivity.mapView.getOverlays().clear();
				// 当前发布模式为乘客的时候执行此操作
				if (EasyTripApplication.serviceMode == 1) {
					activity.loadDrivers();
				}
				// 当前发布模式为司机的时候执行此操作
				else if (EasyTripApplication.serviceMode == 2) {
					activity.loadPassengers();
				}
			}
			else {
				MyMapActivity.showMap(activity);
			}
		} else {
			MainTabActivity.userChecked = false;
		}
	}
}
