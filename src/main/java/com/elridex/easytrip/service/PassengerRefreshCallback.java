/*
 * Handles the passenger_refresh response sent by ReportDriverLocReceiver, ignoring the body and
 * only logging a line.
 */
package com.elridex.easytrip.service;

import com.elridex.easytrip.request.ResponseCallback;

final class PassengerRefreshCallback implements ResponseCallback {
	final ReportDriverLocReceiver receiver;
	
	PassengerRefreshCallback(ReportDriverLocReceiver receiver) {
        this.receiver = receiver;
    }
	
	@Override
	public final void onResponse(String data) {
		System.out.println("-----乘客司机位置");
	}
	
}
