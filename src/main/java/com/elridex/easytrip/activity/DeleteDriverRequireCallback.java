/*
 * Handles the server's reply to deleting the driver's published require, through the
 * ResponseCallback interface. A non-null reply counts as success and resets MyInfoActivity's list,
 * countdown, tab badge and stored require together. A null reply only shows the network-error
 * toast. Either way, the current map's progress dialog is closed first and the empty view is
 * refreshed last, so the screen matches the outcome.
 */
package com.elridex.easytrip.activity;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.ResponseCallback;

final class DeleteDriverRequireCallback implements ResponseCallback {
   final MyInfoActivity activity;
   private final String phone;

   DeleteDriverRequireCallback(MyInfoActivity activity, String phone) {
      this.activity = activity;
      this.phone = phone;
   }

   @Override
   public final void onResponse(String response) {
      // The progress dialog of the current MyMapActivity is closed when one exists.
      MyMapActivity currentActivity = (MyMapActivity) MyMapActivity.currentActivity;
      // currentActivity is static and cast to MyMapActivity, so it must hold a map activity or
      // null; when it holds a map activity, that activity's progressDialog must exist.
      if(currentActivity != null) {
         currentActivity.progressDialog.dismiss();
      }

      // On success, refreshTask and adapter must already exist. The countdown stops, the rows
      // clear, and the stored driver require is dropped.
      if(response != null) {
         this.activity.refreshTask.cancel();
         this.activity.items.clear();
         UserPrefs.clearDriverRequire();
         MainTabActivity.clearBadge();
         this.activity.adapter.notifyDataSetChanged();
         // Reset so a later countdown can expire again.
         MyInfoActivity.dataLoaded = false;
      } else {
         EasyTripApplication.showToast(this.activity.getResources().getString(R.string.network_exception));
      }

      // Runs on both outcomes.
      this.activity.updateEmptyView();
   }
}
