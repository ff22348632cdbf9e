/*
 * Calls the user shown on the response map when the call button is clicked. It hands callUser the
 * request id as a string and the stored phone number.
 */
package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 响应抢单界面拨打电话按钮监听器
 */
final class CallClickListener implements View.OnClickListener {
	CallClickListener(ResponseMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		ResponseMapActivity.callUser(activity, String.valueOf(activity.requestId), activity.phoneNumber);
	}

	final ResponseMapActivity activity;
}
