/*
 * Runs whenever the new-passenger dialog closes. If a dismiss timer exists, it is cancelled and
 * the pending passenger list is cleared; with no timer, the list is left as it is.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

import com.elridex.easytrip.service.GetLoginPassengerReceiver;

/**
 * <p>
 * 对话框关闭后停止计时并清空乘客数据
 * </p>
 */
final class RequestDialogDismissListener implements DialogInterface.OnDismissListener {
	final MapMessageHandler handler;
	RequestDialogDismissListener(MapMessageHandler handler) {
		this.handler = handler;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (MyMapActivity.dismissTimer != null) {
			MyMapActivity.dismissTimer.cancel();
			GetLoginPassengerReceiver.passengers.clear();
		}
	}
}
