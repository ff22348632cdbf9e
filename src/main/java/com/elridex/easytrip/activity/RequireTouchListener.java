/*
 * Touch listener for the request list. Returning false leaves every touch unconsumed, so the
 * list's own scrolling and clicks still happen.
 */
package com.elridex.easytrip.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 请求用车界面列表触摸监听器
 */
final class RequireTouchListener implements View.OnTouchListener {
	RequireTouchListener(RequireListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        return false;
	}

	final RequireListActivity activity;
}
