/*
 * Fills MyInfoActivity's list from a JSON reply. It first dismisses any progress dialog, then
 * copies every top-level key and value into a HashMap, appends that map as one row, and binds a
 * fresh MyInfoAdapter. Finally it starts a SessionCountDownTimer for what remains of a 20-minute
 * window, measured from UserPrefs.getPassengerRequireTime().
 */
package com.elridex.easytrip.activity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.ResponseCallback;

final class DriverInfoCallback implements ResponseCallback {

   final MyInfoActivity activity;

   DriverInfoCallback(MyInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(String response) {
      if (this.activity.progressDialog != null) {
         this.activity.progressDialog.dismiss();
      }

      // A null reply leaves the list and timer untouched; a malformed body is only printed by the
      // catch below.
      try {
         if (response != null) {
            JSONObject json = new JSONObject(response);
            HashMap requireInfo = new HashMap();
            Iterator keys = json.keys();

            while (keys.hasNext()) {
               String key = keys.next().toString();
               requireInfo.put(key, json.get(key));
            }

            this.activity.items.add(requireInfo);
            this.activity.adapter = new MyInfoAdapter(this.activity, this.activity);
            this.activity.listView.setAdapter(this.activity.adapter);
            // 1200000 ms is 20 minutes: a time stored 5 minutes ago (300000 ms elapsed) gives a
            // 900000 ms timer. Past 20 minutes the duration is negative, and CountDownTimer then
            // calls onFinish at once on start.
            long elapsed = System.currentTimeMillis() - UserPrefs.getPassengerRequireTime();
            MyInfoActivity parent = this.activity;
            SessionCountDownTimer sessionCountDownTimer = new SessionCountDownTimer(this.activity, 1200000L - elapsed);
            parent.refreshTask = sessionCountDownTimer;
            this.activity.refreshTask.start();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
