/*
 * Focus listener for the request list. It leaves every focus change without any effect on the
 * list.
 */
package com.elridex.easytrip.activity;

import android.view.View;

/**
 * 请求用车界面列表聚焦监听器
 */
final class RequireFocusListener implements View.OnFocusChangeListener {
	RequireFocusListener(RequireListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		//不处理焦点变化
	}

	final RequireListActivity activity;
}
