package com.elridex.easytrip.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

/**
 * Handles the per-second tick. Here userType holds the seconds remaining.
 */
final class CountdownHandler extends Handler {

	/*package*/ final PassengerLoginActivity activity;
	
	CountdownHandler(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// At zero, this stops the countdown loop, shows the code layout and resets userType to
		// waitVerifyCodeDuration.
		if(activity.userType == 0) {
			activity.isEnabled = false;
			activity.hintView.setText("");
			activity.codeLayout.setVisibility(View.VISIBLE);
			activity.phoneLayout.setVisibility(View.GONE);
			activity.userType = EasyTripApplication.waitVerifyCodeDuration;
		} else {
			// Otherwise it shows the remaining count and keeps the code layout hidden.
			activity.hintView.setText(String.valueOf(activity.userType));
			activity.codeLayout.setVisibility(View.GONE);
		}
	}
}
