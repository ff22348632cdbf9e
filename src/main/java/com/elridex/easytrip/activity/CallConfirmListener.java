/*
 * Positive button of the dialog CallDialogHandler shows when the location report fails. It closes
 * the dialog, then starts an ACTION_CALL for the stored number through the handler's activity,
 * logging and swallowing any Exception that start throws.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class CallConfirmListener implements DialogInterface.OnClickListener {
	CallConfirmListener(CallDialogHandler owner, String phoneNumber) {
		handler = owner;
		this.phoneNumber = phoneNumber;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
		try {
			handler.activity.startActivity(phoneIntent);
		} catch (Exception ex) {
			Log.e("system.err",ex.getMessage());
		}
	}
	
	final CallDialogHandler handler;
	private final String phoneNumber;
}
