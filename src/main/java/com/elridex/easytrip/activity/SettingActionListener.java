package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 系统设置界面设置应用按钮触发监听器
 */
final class SettingActionListener implements View.OnClickListener {
	SettingActionListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// This forwards to showExitDialog with the owning activity, and nothing else happens here.
		SettingActivity.showExitDialog(activity);
	}

	final SettingActivity activity;
}
