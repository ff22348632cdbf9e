/*
 * Publish button handler. If the phone is verified and no earlier request is on record, it
 * publishes the form. It then saves both trimmed place fields to history. The keyboard is hidden
 * in every case.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.utils.HistoryStore;

final class PublishClickListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	PublishClickListener(PublishRequireActivity activity) {
		this.activity = activity;
	}

	@Override public final void onClick(View v) {
		com.a.a.a.a(activity, "PassengerPublished");
		// An unverified phone leads to no publish and no message.
		if (UserPrefs.hasPassengerPhoneVerify()) {
			if (UserPrefs.getPassengerRequireId() != null
					&& UserPrefs.getPassengerRequireTime() != 0) {
				EasyTripApplication.showToast("只能同时发布一条信息");
			} else {
				PublishRequireActivity.publishRequirement(activity);
				// Both trimmed fields go to history right after publishRequirement is called.
				HistoryStore.saveHistory(PublishRequireActivity.departureEdit.getText().toString().trim());
				HistoryStore.saveHistory(activity.destinationEdit.getText().toString().trim());
			}
		}
		activity.hideKeyboard();
	}
}
