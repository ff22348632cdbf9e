/*
 * Handles the server reply to a location report sent before calling. Any non-null reply dials the
 * stored phone number at once. A null reply shows a dialog asking whether to call anyway, and its
 * two buttons share this callback's activity and number.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elridex.easytrip.request.ResponseCallback;

/**
 * 响应服务器的返回数据
 * <ul>
 * <li>null：位置上报失败，提示用户后由用户决定是否呼叫</li>
 * <li>非null：直接拨打电话</li>
 * </ul>
 */
final class CallPassengerCallback implements ResponseCallback {
	final MyMapActivity activity;
	private final String phone;
	CallPassengerCallback(MyMapActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	@Override
	public void onResponse(String responseText) {
		if (responseText != null) {
			// ACTION_CALL dials without a confirmation screen; if starting it throws, the message
			// is only logged and no call is made.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			try {
				activity.startActivity(intent);
			} catch (Exception e) {
				Log.e("system.err", e.getMessage());
			}
		} else {
			// 优先使用父容器作为对话框的context
			Activity parent = activity.getParent();
			// An activity embedded in an ActivityGroup has a parent; a top-level one does not, so
			// the dialog falls back to the activity itself.
			if (parent == null) {
				parent = activity;
			}
			new AlertDialog.Builder(parent).setIcon(null)
					.setTitle("提醒")
					.setMessage("由于网络原因您的位置上报失败，请您在通话中将您的具体位置告诉司机")
					.setNegativeButton("取消", new CallCancelListener(this))
					.setPositiveButton("呼叫", new CallPhoneListener(this, phone))
					.show();
		}
	}
}
