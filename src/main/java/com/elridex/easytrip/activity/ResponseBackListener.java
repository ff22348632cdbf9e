/*
 * Handles the back button on the response map. It calls com.a.a.a.a with the activity, then
 * returnToActivity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 响应抢单界面返回按钮监听器
 */
final class ResponseBackListener implements View.OnClickListener {
	ResponseBackListener(ResponseMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		com.a.a.a.a(activity, "BacktoHomePage");
		activity.returnToActivity();
	}

	final ResponseMapActivity activity;
}
