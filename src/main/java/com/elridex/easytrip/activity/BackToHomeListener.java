/*
 * Click handler that sets the shared service mode to 0 and finishes the map activity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

final class BackToHomeListener implements View.OnClickListener {
	final MyMapActivity activity;
	BackToHomeListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		com.a.a.a.a(activity, "BacktoHomePage");
		EasyTripApplication.serviceMode = 0;
		activity.finish();
	}
}
