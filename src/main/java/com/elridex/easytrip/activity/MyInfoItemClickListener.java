/*
 * Click handler for the button on a MyInfoAdapter row that deletes the user's stored requirement.
 * In mode 1 it uses the passenger requirement id from UserPrefs, and in mode 2 the driver id;
 * other modes do nothing.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;

 final class MyInfoItemClickListener implements View.OnClickListener {

	MyInfoItemClickListener(MyInfoAdapter adapter) {
		this.adapter = adapter;
	}

	final MyInfoAdapter adapter;

	@Override
	public final void onClick(View v) {
		// 当前发布模式为乘客的时候执行此操作
		if (EasyTripApplication.serviceMode == 1) {
			MyInfoActivity.deletePassengerRequire(adapter.activity, UserPrefs.getPassengerRequireId());
		}
		// 当前发布模式为司机的时候执行此操作
		else if (EasyTripApplication.serviceMode == 2) {
			MyInfoActivity.deleteDriverRequire(adapter.activity, UserPrefs.getDriverRequireId());
		}
	}
}
