/*
 * Submit-button listener of the driver login screen; each click hands the owning
 * DriverLoginActivity to its static verifyDriver.
 */
package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 登录界面通过按钮提交登录信息
 */
final class VerifyDriverClickListener implements View.OnClickListener {
	VerifyDriverClickListener(DriverLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The click only forwards to verifyDriver with the owning activity.
		DriverLoginActivity.verifyDriver(activity);
	}

	final DriverLoginActivity activity;
}
