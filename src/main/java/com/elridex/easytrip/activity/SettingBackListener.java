/*
 * Handles the settings back button. It calls com.a.a.a.a with the activity, then checks
 * MainTabActivity's static nearbyRadio button.
 */
package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 系统设置界面返回按钮监听器
 */
final class SettingBackListener implements View.OnClickListener {
	SettingBackListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		com.a.a.a.a(activity, "BacktoHomePage");
        MainTabActivity.nearbyRadio.setChecked(true);
	}

	final SettingActivity activity;
}
