/*
 * Handles the reply to a passenger sign-up request. It closes the progress dialog, shows the
 * password-sent dialog and stores the numeric "id" as pid, with has_saved_passenger_id set. A null
 * reply shows the no-network string instead.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.request.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PassengerIdCallback implements ResponseCallback {

	/*package*/ final PassengerLoginActivity activity;
	
	PassengerIdCallback(PassengerLoginActivity activity) {
		this.activity = activity;
	}

	public final void onResponse(String response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			// Inside an ActivityGroup the dialog is built on the parent. A stand-alone activity
			// uses itself.
			Activity parent = activity.getParent();
			if (activity.getParent() == null) {
				parent = activity;
			}
			// The dialog is shown before parsing, so it appears even when the reply has no valid
			// id.
			activity.buildPasswordSentDialog(parent).show();
			JSONObject obj;
			try {
				obj = new JSONObject(response);
				// getInt accepts a number or numeric text; a missing or non-numeric id throws
				// JSONException, which is only printed, and nothing is saved.
				String pid = String.valueOf(obj.getInt("id"));
				System.out.println("pid------------"+pid);
				SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
				editor.putString("pid", pid);
				editor.putBoolean("has_saved_passenger_id", true);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			EasyTripApplication.showToast(activity.getResources().getString(R.string.main_activity_no_network));
		}
	}
}
