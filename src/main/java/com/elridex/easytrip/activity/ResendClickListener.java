package com.elridex.easytrip.activity;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {

	/*package*/ final PassengerLoginActivity activity;

	ResendClickListener(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		// Does the same as ReturnClickListener and calls verifyPassenger.
		PassengerLoginActivity.verifyPassenger(activity);
	}
}
