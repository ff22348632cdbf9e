/*
 * Handles the back button of the request list. When the "flag" extra is true it resets serviceMode
 * to 0 and finishes. Otherwise it opens the map activity. com.a.a.a.a is called in both cases.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

/**
 * 请求用车界面返回按钮按钮
 */
final class RequireBackListener implements View.OnClickListener {
	RequireBackListener(RequireListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
    	if (activity.intentExtras.getBoolean("flag")) {
            EasyTripApplication.serviceMode = 0;
        	activity.finish();
        }
        else {
        	activity.openMapActivity();
        }
    	com.a.a.a.a(activity, "BacktoHomePage");
	}

	final RequireListActivity activity;
}
