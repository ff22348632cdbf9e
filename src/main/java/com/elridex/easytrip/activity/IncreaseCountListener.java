package com.elridex.easytrip.activity;

import android.view.View;

final class IncreaseCountListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	IncreaseCountListener(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Lowers the count by one and never below 1, keeping the "个" suffix.
		activity.retryCount = activity.getCount();
		if(activity.retryCount > 1) {
			activity.countEdit.setText(String.valueOf(activity.retryCount-1)+"个");
		}
	}
}
