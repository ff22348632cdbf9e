/*
 * Handles the reply to publishing a ride request. It switches to the nearby tab, saves the reply
 * as the request id with the current time, refreshes the tab badge and shows a long success toast.
 * A null reply shows the no-network string.
 */
package com.elridex.easytrip.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.request.ResponseCallback;

final class PublishCallback implements ResponseCallback {

	/*package*/ final PublishRequireActivity activity;

	PublishCallback(PublishRequireActivity activity) {
		this.activity = activity;
	}

	public final void onResponse(String response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response != null) {
			MainTabActivity.tabHost.setCurrentTabByTag("nearby_tab");
			SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
			// The whole reply body is stored as the id, unparsed.
			editor.putString("p_requrire_id", response);
			// Stores the time in epoch milliseconds alongside the id.
			editor.putLong("prid_time", System.currentTimeMillis());
			editor.commit();
			// Marks the badge read, then shows it.
			MainTabActivity.markBadgeRead();
			MainTabActivity.showBadge();
			Toast toast = Toast.makeText(activity.getApplicationContext(), "发布成功，请到“我的”里面查看发布的信息", Toast.LENGTH_LONG);
			toast.show();
			MainTabActivity.nearbyRadio.setChecked(true);
		} else {
			EasyTripApplication
					.showToast(activity.getResources().getString(R.string.main_activity_no_network));
		}
	}
}
