/*
 * Click handler on the driver login screen: requests a password, marks the activity active, shows
 * the phone layout and starts a countdown on a new thread.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class DriverLoginClickListener implements View.OnClickListener {
	final DriverLoginActivity activity;
	DriverLoginClickListener(DriverLoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		DriverLoginActivity.requestPassword(activity);
		activity.isActive = true;
		activity.phoneLayout.setVisibility(View.VISIBLE);
		new Thread(new DriverCountdownRunnable(this)).start();
	}
}
