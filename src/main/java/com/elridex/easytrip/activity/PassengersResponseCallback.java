/*
 * Parses the nearby-passengers reply. The "passengers" array refills
 * EasyTripApplication.pendingList and "requirements" refills historyList, each element copied key
 * by key into a HashMap. After that a MarkerOverlay is added and the shared map view is redrawn. A
 * null reply shows a network toast instead.
 */
package com.elridex.easytrip.activity;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.request.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PassengersResponseCallback implements ResponseCallback {
	final MyMapActivity activity;
	PassengersResponseCallback(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(String responseText) {
		// Unlike the drivers callback, this dismisses the dialog only when it is showing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (responseText != null) {
			// Cleared first, so a JSONException part-way leaves the lists holding only what was
			// parsed and skips the overlay.
			EasyTripApplication.pendingList.clear();
			try {
				JSONObject jons = new JSONObject(responseText);
				JSONArray ja = jons.getJSONArray("passengers");
				for (int i = 0; i < ja.length(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					JSONObject jo = ja.optJSONObject(i);
					Iterator<?> it = jo.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						item.put(key, jo.get(key));
					}
					// Prints each passenger's lat and lon to standard output; a missing key prints
					// null.
					System.out.println("huoqulat---------" + item.get("lat"));
					System.out.println("huoqulng---------" + item.get("lon"));
					EasyTripApplication.pendingList.add(item);
				}
				EasyTripApplication.historyList.clear();
				ja = jons.getJSONArray("requirements");
				for (int i = 0; i < ja.length(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					JSONObject jo = ja.optJSONObject(i);
					Iterator<?> it = jo.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						item.put(key, jo.get(key));
					}
					EasyTripApplication.historyList.add(item);
				}
				// Reached only when both arrays parsed without error.
				MyMapActivity.mapView.getOverlays().add(
						new MarkerOverlay(activity));
				MyMapActivity.mapView.invalidate();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			EasyTripApplication.showToast("网络异常,请检查网络配置");
		}
		// Reset on every path so the locate button can start another load.
		MainTabActivity.userChecked = false;
	}
}
