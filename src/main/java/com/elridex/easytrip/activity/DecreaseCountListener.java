package com.elridex.easytrip.activity;

import android.view.View;

final class DecreaseCountListener implements View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	DecreaseCountListener(PublishRequireActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Raises the count by one and never above 5, keeping the "个" suffix.
		activity.retryCount = activity.getCount();
		if(activity.retryCount < 5) {
			activity.countEdit.setText(String.valueOf(activity.retryCount+1)+"个");
		}
	}
}
