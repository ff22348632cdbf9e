/*
 * Click handler that passes "BacktoHomePage" to com.a.a.a.a, checks MainTabActivity's shared
 * nearbyRadio button, then hides the publishing screen's keyboard.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class BackHomeClickListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	BackHomeClickListener(PublishRequireActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(final View v) {
		com.a.a.a.a(activity, "BacktoHomePage");
		MainTabActivity.nearbyRadio.setChecked(true);
		activity.hideKeyboard();
	}
}
