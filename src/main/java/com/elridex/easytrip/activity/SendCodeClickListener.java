/*
 * Requests a verification code, shows the phone layout and starts a background countdown.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {

	/*package*/ final PassengerLoginActivity activity;
	
	SendCodeClickListener(PassengerLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		PassengerLoginActivity.requestVerifyCode(activity);
		// Set before the thread starts, because CountdownRunnable loops only while isEnabled is
		// true.
		activity.isEnabled = true;
		activity.phoneLayout.setVisibility(View.VISIBLE);
		Runnable runnable = new CountdownRunnable(this);
		// Each click starts another countdown thread.
		new Thread(runnable).start();
	}
}
