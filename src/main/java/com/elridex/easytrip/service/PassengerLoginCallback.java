/*
 * Parses the passenger_login_list response and appends each passenger object, as a HashMap, to the
 * receiver's static passengers list. Only when the current activity's simple class name is
 * MyMapActivity does it drop rows whose "id" matches one in EasyTripApplication.pendingList. It
 * then deduplicates by id and, if any rows remain, sends empty message 2 to MyMapActivity's
 * handler. A JSONException is printed and swallowed, and rows added before it stay in the list.
 */
package com.elridex.easytrip.service;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.activity.MyMapActivity;
import com.elridex.easytrip.request.ResponseCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PassengerLoginCallback implements ResponseCallback {
	final GetLoginPassengerReceiver receiver;
	
	PassengerLoginCallback(GetLoginPassengerReceiver receiver) {
        this.receiver = receiver;
    }
	
	@Override
	public final void onResponse(String data) {
		try {
			if (data != null) {
				JSONObject jobj = new JSONObject(data);
				// Throws JSONException when "passengers" is absent; the catch below handles it.
				JSONArray jarys = jobj.getJSONArray("passengers");
				for (int i = 0; i < jarys.length(); i++) {
					HashMap map = new HashMap();
					JSONObject jo2 = jarys.optJSONObject(i);//获取每一条数据的内容
					Iterator it = jo2.keys();
					while(it.hasNext()){
						String key = it.next().toString();
						// Values keep their JSON types, so the id match below needs pendingList
						// ids of the same type. An Integer 5 does not equal the String "5".
						map.put(key, jo2.get(key));
					}
					receiver.passengers.add(map);
				}
				
				// On other screens, rows pile up unfiltered until a poll arrives while the map
				// screen is current.
				if("MyMapActivity".equals(EasyTripApplication.currentActivity.getClass().getSimpleName())){
					for (Iterator it1 = EasyTripApplication.pendingList.iterator();it1.hasNext();) {
						HashMap ll1 = (HashMap)it1.next();
						for(int i=0;i<receiver.passengers.size();i++){
							HashMap ll2 = (HashMap)receiver.passengers.get(i);
							if(ll2.get("id").equals(ll1.get("id"))){
								receiver.passengers.remove(ll2);
								// Stepping back after a removal re-checks the element that shifted
								// into slot i. Removing index 2 of [a,b,c,d] moves d to index 2.
								i--;
							}
						}
					}
					if(receiver.passengers.size() > 0){
						//去重
						if(receiver.passengers.size() > 1){
							// The deduplicated copy replaces the shared list.
							receiver.passengers = GetLoginPassengerReceiver.distinctByKey(receiver.passengers, "id");
						}
						MyMapActivity.handler.sendEmptyMessage(2);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
