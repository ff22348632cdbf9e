/*
 * Dialog button handler that only dismisses the dialog; onClick never uses the activity reference
 * it holds.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	DismissDialogListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
