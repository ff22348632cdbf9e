/*
 * Map-screen list-mode button. In service mode 1 or 2 it passes a mode-specific tag string to
 * com.a.a.a.a and shows the requirement list; in every mode it clears MainTabActivity.userChecked.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

final class ListModeClickListener implements View.OnClickListener {
	final MyMapActivity activity;
	ListModeClickListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (EasyTripApplication.serviceMode == 1) {
			com.a.a.a.a(activity, "PassengerChangetoListMode");
		} else if (EasyTripApplication.serviceMode == 2) {
			com.a.a.a.a(activity, "DriverChangetoListMode");
		}
		// Cleared so that the next locate-button tap acts instead of only clearing the flag.
		MainTabActivity.userChecked = false;
		// 当前发布模式为乘客的时候执行此操作
		if (EasyTripApplication.serviceMode == 1) {
			MyMapActivity.showRequireList(activity);
		}
		// 当前发布模式为司机的时候执行此操作
		else if (EasyTripApplication.serviceMode == 2) {
			MyMapActivity.showRequireList(activity);
		}
	}
}
