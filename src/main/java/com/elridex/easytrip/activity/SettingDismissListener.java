/*
 * Dialog button listener for the settings screen. It only dismisses the dialog, and no other
 * action follows the click.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

/**
 * 系统设置监听器
 */
final class SettingDismissListener implements DialogInterface.OnClickListener {
	SettingDismissListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	final SettingActivity activity;
}
