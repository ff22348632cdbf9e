/*
 * On click, passes "BacktoHomePage" to com.a.a.a.a, then finishes the login activity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	/*package*/ final PassengerLoginActivity activity;

	HomeClickListener(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		com.a.a.a.a(activity, "BacktoHomePage");
		activity.finish();
	}
}
