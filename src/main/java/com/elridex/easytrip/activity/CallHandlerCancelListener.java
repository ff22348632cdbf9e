/*
 * Handles the cancel button of a call dialog by closing that dialog, so no call is placed; it
 * keeps the CallDialogHandler it was built with.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class CallHandlerCancelListener implements DialogInterface.OnClickListener {
	CallHandlerCancelListener(CallDialogHandler owner) {
		handler = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancel only closes the dialog, so no call is placed.
		dialog.dismiss();
	}
	
	final CallDialogHandler handler;
}
