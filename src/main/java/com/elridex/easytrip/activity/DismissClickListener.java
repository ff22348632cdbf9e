/*
 * Dialog button handler that only dismisses the dialog; its PassengerLoginActivity field is not
 * used in onClick.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	/*package*/ final PassengerLoginActivity activity;
	
	DismissClickListener(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
