/*
 * Lowers the passenger count shown in countEdit by one, never below 1.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class DecreaseCountListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	DecreaseCountListener(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.passengerCount = activity.getCount();
		// At a count of 1 nothing changes; at 3 the field becomes "2个".
		if(activity.passengerCount > 1) {
			activity.countEdit.setText(String.valueOf(activity.passengerCount-1)+"个");
		}
	}
}
