/*
 * Positive button of the new-passenger dialog. It dismisses the dialog, cancels the dismiss
 * countdown and sets MyMapActivity.showNewPassenger. If another tab is showing, it swaps the map
 * activity into the tab container. If the map is showing, it recentres on the last fix, clears the
 * overlays, and either adds the single new passenger or reloads all passengers. In both cases the
 * pending passenger list is cleared at the end.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.GeoPoint;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.service.GetLoginPassengerReceiver;

/**
 * <p>
 * 文件描述：这个用于“出现乘客需要用车”，表示几个乘客按钮“现在联系”
 * </p>
 */
final class RequestDialogConfirmListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (MyMapActivity.dismissTimer != null) {
			MyMapActivity.dismissTimer.cancel();
		}
		// Set before the branch so it is in place either way; the several-passenger path clears it
		// again.
		MyMapActivity.showNewPassenger = true;
		// 不是在当前页面，跳转到地图
		if (!"MyMapActivity".equals(((ActivityGroup) EasyTripApplication.currentActivity.getParent())
				.getLocalActivityManager().getCurrentId())) {
			// 取得Container和Window对象
			LinearLayout container = (LinearLayout) ((ActivityGroup) EasyTripApplication.currentActivity.getParent())
					.getWindow().findViewById(R.id.container);
			container.removeAllViews();
			Intent i = new Intent(EasyTripApplication.currentActivity, MyMapActivity.class);
			// 设置Activity的Flag
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			View subWindow = ((ActivityGroup) EasyTripApplication.currentActivity.getParent())
					.getLocalActivityManager().startActivity("MyMapActivity", i).getDecorView();
			// 将Activity的视图装入容器
			container.addView(subWindow);
			LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) subWindow
					.getLayoutParams();
			p.width = LinearLayout.LayoutParams.FILL_PARENT;
			p.height = LinearLayout.LayoutParams.FILL_PARENT;
			subWindow.setLayoutParams(p);
		}
		// 在地图页面
		else {
			// lastLocation is read without a null check, so a fix must already exist whenever the
			// map tab is showing.
			double slatitude = EasyTripApplication.lastLocation.getLatitude();
			double slongitude = EasyTripApplication.lastLocation.getLongitude();
			// Microdegrees as in the locate button: a latitude of 31.2 becomes 31200000.
			GeoPoint currentPoint = new GeoPoint((int) (slatitude * 1E6), (int) (slongitude * 1E6));
			MyMapActivity.mapView.getController().animateTo(currentPoint);
			MyMapActivity.mapView.getOverlays().clear();
			// One passenger is added from the receiver's list directly; several trigger a full
			// loadPassengers with showNewPassenger cleared first.
			if (GetLoginPassengerReceiver.passengers.size() == 1) {
				MyMapActivity.addLoginPassenger((MyMapActivity) MyMapActivity.currentActivity);
			} else {
				MyMapActivity.showNewPassenger = false;
				((MyMapActivity) MyMapActivity.currentActivity).loadPassengers();
			}
		}
		// Cleared only after the size check above has chosen a branch.
		GetLoginPassengerReceiver.passengers.clear();
	}
}
