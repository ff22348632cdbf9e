/*
 * Raises the passenger count shown in countEdit by one, never above 5.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class IncreaseCountListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	IncreaseCountListener(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.passengerCount = activity.getCount();
		// At 5 nothing changes; at 2 the field becomes "3个".
		if(activity.passengerCount < 5) {
			activity.countEdit.setText(String.valueOf(activity.passengerCount+1)+"个");
		}
	}
}
