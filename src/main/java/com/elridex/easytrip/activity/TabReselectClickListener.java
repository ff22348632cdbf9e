package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.view.View;

final class TabReselectClickListener implements android.view.View.OnClickListener {

	/*package*/ final PublishRequireActivity activity;
	
	TabReselectClickListener(PublishRequireActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Calls restart only when the group's current child is not
		// "PublishRequireActivity". The parent must be an ActivityGroup.
		if(!"PublishRequireActivity".equals(((ActivityGroup)activity.getParent()).getLocalActivityManager().getCurrentId())) {
			PublishRequireActivity.restart(activity);
		}
	}
}
