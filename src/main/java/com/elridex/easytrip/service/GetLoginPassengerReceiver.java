/*
 * Handles the periodic new-passenger check. In driver mode (serviceMode 2), it sends the converted
 * current position to passenger_login_list, but only when a location is known, passenger messages
 * are enabled and the app is initialised. PassengerLoginCallback then fills, filters and
 * deduplicates the shared static passengers list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetLoginPassengerReceiver extends BroadcastReceiver {
	/**
	 * Raw list of HashMap rows shared with PassengerLoginCallback. It is static, so rows persist
	 * across polls until removed, and the callback may replace it.
	 */
	public static List passengers = new ArrayList();

	/**
	 * New list keeping the first map per key value; maps without the key are dropped. Ids 3, 5, 3
	 * give 3, 5, and ids 13, 3 stay apart.
	 */
	public static List distinctByKey(List list, String key) {
		List l1 = new ArrayList();
		// Holds the key values already kept, joined by commas.
		String ss = "";
		for (Iterator it = list.iterator();it.hasNext();) {
			HashMap ll = (HashMap)it.next();
			if(ll.containsKey(key)) {
				if("".equals(ss)){
					ss = ll.get(key).toString();
					l1.add(ll);
				}else{
					// Wrapping both sides in commas matches whole values only. Searching ",3," in
					// ",13," fails, so 3 is still added.
					if(("," + ss + ",").indexOf("," + ll.get(key) + ",") == -1){
						ss += "," + ll.get(key);
						l1.add(ll);
					}
				}
			}
		}
		return l1;
	}
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		
		/*检查新登录乘客*/
		if(EasyTripApplication.serviceMode == 2 && EasyTripApplication.lastLocation != null 
				&& UserPrefs.isPassengerMsgEnabled() && EasyTripApplication.initialized) {
			
			ResponseCallback callback = new PassengerLoginCallback(this);

			HashMap params = new HashMap();

			double lat = 0.0;
			double lng = 0.0;

			// 定位失败，默认为0
			if (EasyTripApplication.lastLocation != null) {
				lat = EasyTripApplication.lastLocation.getLatitude();
				lng = EasyTripApplication.lastLocation.getLongitude();
			}

			// Passes the stored position through CoordinateConverter and sends its WGS getter
			// values as strings.
			CoordinateConverter cc = new CoordinateConverter();
			cc.setBaiduLatitude(lat);
			cc.setBaiduLongitude(lng);

			params.put("lat", String.valueOf(cc.getWgsLatitude()));
			params.put("lon", String.valueOf(cc.getWgsLongitude()));

			// The request runs asynchronously, so the passenger list changes later in
			// PassengerLoginCallback, not within this call.
			new HttpRequestTask(callback).execute("GET",
					"passenger_login_list", params);
		}
	}

}
