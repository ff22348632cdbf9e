package com.elridex.easytrip.activity;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {

	/*package*/ final PassengerLoginActivity activity;

	ReturnClickListener(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		// Does the same as ResendClickListener and calls verifyPassenger.
		PassengerLoginActivity.verifyPassenger(activity);
	}
}
