package com.elridex.easytrip.activity;

import android.content.DialogInterface;

import com.elridex.easytrip.service.GetLoginPassengerReceiver;

final class RequestDialogCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The timer is cancelled without a null check, so it must already be set when this button is
		// pressed.
		dialog.dismiss();
		MyMapActivity.dismissTimer.cancel();
		GetLoginPassengerReceiver.passengers.clear();
	}
}
