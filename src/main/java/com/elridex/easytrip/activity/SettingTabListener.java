/*
 * Handles the settings tab button. It reloads settings only when the parent ActivityGroup's
 * current local activity id is not "SettingActivity". The parent must be an ActivityGroup, or the
 * cast throws.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.view.View;

/**
 * 主界面系统设置按钮触发监听器
 */
final class SettingTabListener implements View.OnClickListener {
	SettingTabListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		if (! "SettingActivity".equals(((ActivityGroup)activity.getParent())
                .getLocalActivityManager().getCurrentId()))
			SettingActivity.reloadSettings(activity);
	}

	final SettingActivity activity;
}
