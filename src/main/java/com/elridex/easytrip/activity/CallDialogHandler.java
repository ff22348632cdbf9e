/*
 * Receives the result of the location report made before a call. A non-null response dials the
 * number at once. A null response counts as a failed report: a dialog asks the user to tell the
 * driver where they are by voice, and its cancel and call buttons go to CallHandlerCancelListener
 * and CallConfirmListener.
 */
package com.elridex.easytrip.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elridex.easytrip.request.ResponseCallback;

/**
 * 位置上报结果回调，成功则直接拨号，失败则提示后再拨号
 */
final class CallDialogHandler implements ResponseCallback {
	CallDialogHandler(ResponseMapActivity activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public final void onResponse(String responseStr) {
		if (responseStr != null) {
			Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
			try {  
				activity.startActivity(phoneIntent);
            } catch (Exception ex) {
				Log.e("system.err",ex.getMessage());
			}
		}
		else {
			// The dialog is built on the parent activity, so ResponseMapActivity has to be hosted
			// inside one for this to work.
			new AlertDialog.Builder(activity.getParent())
				.setIcon(null).setTitle("提醒")
			    .setMessage("由于网络原因您的位置上报失败，请您在通话中将您的具体位置告诉司机")
			    .setNegativeButton("取消", new CallHandlerCancelListener(this))
			    .setPositiveButton("呼叫", new CallConfirmListener(this, phoneNumber))
			    .show();
		}
	}
	
	final ResponseMapActivity activity;
	private final String phoneNumber;
}
