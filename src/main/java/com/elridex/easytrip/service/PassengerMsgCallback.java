/*
 * Handles the passenger's call_passenger_result poll. It logs the raw body, then, like the driver
 * path, sends any body other than null or "null" to MyMapActivity's handler as message 1 while the
 * map view exists.
 */
package com.elridex.easytrip.service;

import android.os.Message;

import com.elridex.easytrip.activity.MyMapActivity;
import com.elridex.easytrip.request.ResponseCallback;

final class PassengerMsgCallback implements ResponseCallback {
	final MsgReceiver receiver;
	
	PassengerMsgCallback(MsgReceiver receiver) {
        this.receiver = receiver;
    }
	
	@Override
	public final void onResponse(String data) {
		System.out.println("-------" + data);
		if(data != null && !"null".equals(data) && MyMapActivity.mapView != null) {
			Message m = new Message();
			m.what = 1;
			m.obj = data;
			MyMapActivity.handler.sendMessage(m);
		}
	}
}
