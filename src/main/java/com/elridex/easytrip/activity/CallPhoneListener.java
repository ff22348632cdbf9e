/*
 * Dialog button handler that closes the dialog and starts a phone call to the number given at
 * construction, using the host callback's activity.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class CallPhoneListener implements DialogInterface.OnClickListener {

	private final String phone;
	
	/*package*/ final CallPassengerCallback host;

	CallPhoneListener(CallPassengerCallback host, String phone) {
		this.host = host;
		this.phone = phone;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission. Any exception
		// from startActivity, such as a refused permission, is only logged, so the user sees
		// nothing.
		Uri telUri = Uri.parse("tel:" + phone);				
		Intent intent = new Intent(Intent.ACTION_CALL, telUri);
		try {
			host.activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("system.err", e.getMessage());
		}
	}
}
