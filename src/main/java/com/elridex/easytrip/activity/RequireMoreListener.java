/*
 * Shows the next page of the request list when the footer is clicked. It works on carList and the
 * static carAdapter when serviceMode is 1, and on passengerList and the activity's
 * passengerAdapter otherwise.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

/**
 * 请求用车界面列表底部列表监听器
 */
final class RequireMoreListener implements View.OnClickListener {
	RequireMoreListener(RequireListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
    	// pageNumber rises before the check, so the new limit is pageNumber × pageSize. With
    	// pageSize 10, a click raising pageNumber to 2 shows all 15 entries and hides the footer.
    	// Exactly 20 entries show 20 and keep the footer until the next click finds the list
    	// short.
    	RequireListActivity.pageNumber++;
    	if (EasyTripApplication.serviceMode == 1) {
    		if (RequireListActivity.carList.size() < RequireListActivity.pageNumber * RequireListActivity.pageSize) {
        		RequireListActivity.carAdapter.setDisplayCount(RequireListActivity.carList.size());
        		RequireListActivity.carAdapter.notifyDataSetChanged();
                RequireListActivity.footerView.setVisibility(View.GONE);
        	}
        	else {
        		RequireListActivity.carAdapter.setDisplayCount(RequireListActivity.pageNumber * RequireListActivity.pageSize);
        		RequireListActivity.carAdapter.notifyDataSetChanged();
        	}
    	}
    	else {
    		if (RequireListActivity.passengerList.size() < RequireListActivity.pageNumber * RequireListActivity.pageSize) {
    			activity.passengerAdapter.setDisplayCount(RequireListActivity.passengerList.size());
    			activity.passengerAdapter.notifyDataSetChanged();
                RequireListActivity.footerView.setVisibility(View.GONE);
        	}
        	else {
        		activity.passengerAdapter.setDisplayCount(RequireListActivity.pageNumber * RequireListActivity.pageSize);
        		activity.passengerAdapter.notifyDataSetChanged();
        	}
    	}
	}

	final RequireListActivity activity;
}
