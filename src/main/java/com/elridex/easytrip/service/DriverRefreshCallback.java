/*
 * Handles the driver_refresh response sent by ReportDriverLocReceiver, ignoring the body and only
 * logging a line.
 */
package com.elridex.easytrip.service;

import com.elridex.easytrip.request.ResponseCallback;

final class DriverRefreshCallback implements ResponseCallback {
	final ReportDriverLocReceiver receiver;
	
	DriverRefreshCallback(ReportDriverLocReceiver receiver) {
        this.receiver = receiver;
    }
	
	@Override
	public final void onResponse(String data) {
		System.out.println("-----更新司机位置");
	}
	
}
