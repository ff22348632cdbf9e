package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class CallCancelListener2 implements DialogInterface.OnClickListener {
	CallCancelListener2(CallDialogHandler owner) {
		handler = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancel only closes the dialog, so no call is placed.
		dialog.dismiss();
	}
	
	final CallDialogHandler handler;
}
