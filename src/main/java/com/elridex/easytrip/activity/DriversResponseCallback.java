/*
 * Parses the nearby-drivers reply. The "drivers" array refills EasyTripApplication.requestList and
 * "requirements" refills messageList, each element copied key by key into a HashMap. After that a
 * MarkerOverlay is added to the shared map view and the map is redrawn. A null reply shows a
 * network toast instead.
 */
package com.elridex.easytrip.activity;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.request.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DriversResponseCallback implements ResponseCallback {
	final MyMapActivity activity;
	DriversResponseCallback(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(String responseText) {
		// Dismissed whenever the dialog exists, whether or not it is showing.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (responseText != null) {
			// Cleared before parsing, so a JSONException part-way leaves only the items added so
			// far and skips the overlay.
			EasyTripApplication.requestList.clear();
			try {
				JSONObject jons = new JSONObject(responseText);
				JSONArray ja = jons.getJSONArray("drivers");
				for (int i = 0; i < ja.length(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					JSONObject jo = ja.optJSONObject(i);
					Iterator<?> it = jo.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						// Values keep their JSON types (String, Integer, JSONObject.NULL and so
						// on), so readers of the list must convert them.
						item.put(key, jo.get(key));
					}
					EasyTripApplication.requestList.add(item);
				}
				EasyTripApplication.messageList.clear();
				ja = jons.getJSONArray("requirements");
				for (int i = 0; i < ja.length(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					JSONObject jo = ja.optJSONObject(i);
					Iterator<?> it = jo.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						item.put(key, jo.get(key));
					}
					EasyTripApplication.messageList.add(item);
				}
				MyMapActivity.mapView.getOverlays().add(new MarkerOverlay(activity));
				MyMapActivity.mapView.invalidate();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			EasyTripApplication.showToast("网络异常,请检查网络配置");
		}
		// Reset on success, parse failure and null reply alike, so the next locate-button tap
		// starts a fresh load instead of only clearing the flag.
		MainTabActivity.userChecked = false;
	}
}
