/*
 * Cancel button of the failed-location dialog. It closes the dialog and clears the map activity's
 * isResumed flag, so the next map item tap can place a call again.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class CallCancelListener implements DialogInterface.OnClickListener {
	final CallPassengerCallback parent;
	CallCancelListener(CallPassengerCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.isResumed = false;
	}
}
