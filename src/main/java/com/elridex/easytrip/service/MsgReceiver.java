/*
 * Handles the periodic "GETMESSAGE" alarm by polling for call results in the active role. In
 * driver mode (2), it sends the driver id and converted position to call_result, handled by
 * MsgCallback. In passenger mode (1), it sends the pid to call_passenger_result, handled by
 * PassengerMsgCallback, but only once passenger phone verification is recorded. With no last
 * location, or in any other mode, nothing is sent.
 */
package com.elridex.easytrip.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.HttpRequestTask;
import com.elridex.easytrip.request.ResponseCallback;
import com.elridex.easytrip.utils.CoordinateConverter;

import java.util.HashMap;

public class MsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		/*检查订单*/
		if(EasyTripApplication.serviceMode == 2 && EasyTripApplication.lastLocation != null) {
			
			String did = UserPrefs.getDid();
			// Safe to read here because the branch condition already requires lastLocation to be
			// non-null.
			double lat1 = EasyTripApplication.lastLocation.getLatitude();
			double lng1 = EasyTripApplication.lastLocation.getLongitude();
			ResponseCallback callback = new MsgCallback(this);

			HashMap params = new HashMap();
			CoordinateConverter cc = new CoordinateConverter();

			cc.setBaiduLatitude(lat1);
			cc.setBaiduLongitude(lng1);

			// The driver id is sent under "did" here, whereas driver_refresh in
			// ReportDriverLocReceiver uses "id".
			params.put("did", did);
			params.put("lat", String.valueOf(cc.getWgsLatitude()));
			params.put("lon", String.valueOf(cc.getWgsLongitude()));
			new HttpRequestTask(callback).execute("GET", "call_result", params);
		}else if(EasyTripApplication.serviceMode == 1 && EasyTripApplication.lastLocation != null 
				&& UserPrefs.hasPassengerPhoneVerify()) {//判断是否验证了手机
			
			String pid = UserPrefs.getPid();
			double lat1 = EasyTripApplication.lastLocation.getLatitude();
			double lng1 = EasyTripApplication.lastLocation.getLongitude();
			ResponseCallback callback = new PassengerMsgCallback(this);

			HashMap params = new HashMap();
			CoordinateConverter cc = new CoordinateConverter();

			cc.setBaiduLatitude(lat1);
			cc.setBaiduLongitude(lng1);

			params.put("pid", pid);
			params.put("lat", String.valueOf(cc.getWgsLatitude()));
			params.put("lon", String.valueOf(cc.getWgsLongitude()));
			// Both branches end up sending the body to the map screen as message 1, so the handler
			// cannot tell the roles apart by message code.
			new HttpRequestTask(callback).execute("GET",
					"call_passenger_result", params);
		}
	}
}
