/*
 * Click handler that calls openMapActivity on its RequireListActivity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class RequireListClickListener implements View.OnClickListener {
	
	/*package*/ final RequireListActivity activity;

	RequireListClickListener(RequireListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openMapActivity();
	}
}
