/*
 * Reports the current position to the server on each "REPORTDRIVERLOCATION" tick, for both roles.
 * In driver mode (2), it sends the did to driver_refresh, handled by DriverRefreshCallback. In
 * passenger mode (1), it sends the pid to passenger_refresh, handled by PassengerRefreshCallback.
 * Both requests carry "id" plus the converted lat/lon as strings, and their responses are only
 * logged. With no last location, or in any other mode, nothing is sent.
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

public class ReportDriverLocReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		/* 更新司机位置 */
		if (EasyTripApplication.serviceMode == 2 && EasyTripApplication.lastLocation != null) {

			String did = UserPrefs.getDid();

			ResponseCallback callback = new DriverRefreshCallback(this);

			HashMap params = new HashMap();

			// The driver id goes under "id" here, unlike the "did" key MsgReceiver uses for
			// call_result.
			params.put("id", did);

			double lat = EasyTripApplication.lastLocation.getLatitude();
			double lng = EasyTripApplication.lastLocation.getLongitude();
			CoordinateConverter cc = new CoordinateConverter();

			cc.setBaiduLatitude(lat);
			cc.setBaiduLongitude(lng);

			params.put("lat", String.valueOf(cc.getWgsLatitude()));
			params.put("lon", String.valueOf(cc.getWgsLongitude()));

			new HttpRequestTask(callback).execute("GET", "driver_refresh", params);

		} else if (EasyTripApplication.serviceMode == 1 && EasyTripApplication.lastLocation != null) {
			String pid = UserPrefs.getPid();
			ResponseCallback callback = new PassengerRefreshCallback(this);

			HashMap params = new HashMap();
			params.put("id", pid);

			double lat = EasyTripApplication.lastLocation.getLatitude();
			double lng = EasyTripApplication.lastLocation.getLongitude();
			CoordinateConverter cc = new CoordinateConverter();

			cc.setBaiduLatitude(lat);
			cc.setBaiduLongitude(lng);

			params.put("lat", String.valueOf(cc.getWgsLatitude()));
			params.put("lon", String.valueOf(cc.getWgsLongitude()));
			// Logs the converted values exactly as they are sent.
			System.out.println("lat-------------" + cc.getWgsLatitude());
			System.out.println("lng-------------" + cc.getWgsLongitude());
			new HttpRequestTask(callback).execute("GET", "passenger_refresh",
					params);

		}
	}

}
