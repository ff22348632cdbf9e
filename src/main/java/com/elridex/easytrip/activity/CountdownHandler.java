package com.elridex.easytrip.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

/**
 * Handles the per-second tick of secondsLeft.
 */
final class CountdownHandler extends Handler {

	/*package*/ final PassengerLoginActivity activity;
	
	CountdownHandler(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// At zero, this stops the countdown loop, shows the code layout and resets secondsLeft to
		// waitVerifyCodeDuration.
		if(activity.secondsLeft == 0) {
			activity.isEnabled = false;
			activity.hintView.setText("");
			activity.codeLayout.setVisibility(View.VISIBLE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.secondsLeft = EasyTripApplication.waitVerifyCodeDuration;
		} else {
			// Otherwise it shows the remaining count and keeps the code layout hidden.
			activity.hintView.setText(String.valueOf(activity.secondsLeft));
			activity.codeLayout.setVisibility(View.GONE);
		}
	}
}
