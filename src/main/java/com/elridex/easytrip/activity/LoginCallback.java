/*
 * Handles the verification-code login reply. It closes the progress dialog and stores the typed
 * phone. On "success" in verify_msg, it marks the phone as verified, fires the passenger login
 * request and replaces this screen with MainTabActivity. A null reply means a network toast.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.request.ResponseCallback;
import com.elridex.easytrip.request.RideRequests;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginCallback implements ResponseCallback {

	/*package*/ final PassengerLoginActivity activity;
	
	LoginCallback(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	public final void onResponse(String response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			// The phone is saved before the reply is parsed, so it is kept even when verification
			// fails.
			String phone = activity.phoneEdit.getText().toString();
			SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
			editor.putString("passenger_phone", phone);
			editor.commit();
			try {
				JSONObject obj = new JSONObject(response);
				// If the verify_msg key is missing, get throws JSONException. That exception is
				// only printed, so the user gets no toast.
				Object msg = obj.get("verify_msg");
				if ("success".equals(msg)) {
					EasyTripApplication.showToast("登录成功");
					SharedPreferences.Editor verifiedEditor = EasyTripApplication.prefs.edit();
					verifiedEditor.putBoolean("has_passenger_phone_verify", true);
					verifiedEditor.commit();
					// The request is not awaited; the main screen opens at once, whatever the
					// login reply turns out to be.
					RideRequests.requestPassengerLogin(new LoginSuccessCallback(LoginCallback.this));
					activity.startActivity(new Intent(activity, MainTabActivity.class));
					activity.finish();
				} else {
					EasyTripApplication.showToast("登录密码错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			EasyTripApplication.showToast("网络异常，请检测网络配置");
		}
	}
}
