/*
 * Handles the driver's call_result poll. Any body other than null or the text "null" is passed to
 * MyMapActivity's handler as message 1, but only while the map view exists.
 */
package com.elridex.easytrip.service;

import android.os.Message;

import com.elridex.easytrip.activity.MyMapActivity;
import com.elridex.easytrip.request.ResponseCallback;

final class MsgCallback implements ResponseCallback {
	final MsgReceiver receiver;
	
	MsgCallback(MsgReceiver receiver) {
        this.receiver = receiver;
    }
	
	@Override
	public final void onResponse(String data) {
		if(data != null && !"null".equals(data) && MyMapActivity.mapView != null) {
			Message m = new Message();
			m.what = 1;
			m.obj = data;
			MyMapActivity.handler.sendMessage(m);
		}
	}
}
