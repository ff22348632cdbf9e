/*
 * Handles the passenger-role button on MainActivity: every click plays sound 1 and sets
 * serviceMode to 1. A passenger without a verified phone goes to PassengerLoginActivity. A
 * verified one has a login request fired and MainTabActivity opened at once, without waiting for
 * the reply.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.view.View;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.RideRequests;

final class PassengerClickListener implements View.OnClickListener {

   final MainActivity mainActivity;

   PassengerClickListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onClick(View v) {
      com.a.a.a.a(this.mainActivity, "IAMPassengerClicked");
      com.a.a.a.b(EasyTripApplication.instance, "PassengerServiceTime");
      MainActivity.playSound(1, 0);
      // Unlike the driver button, the mode is set before the verification check, so it holds even
      // when the login screen opens.
      EasyTripApplication.serviceMode = 1;
      if(!UserPrefs.hasPassengerPhoneVerify()) {
         Intent loginIntent = new Intent(this.mainActivity, PassengerLoginActivity.class);
         this.mainActivity.startActivity(loginIntent);
      } else {
         if(UserPrefs.getPassengerRequireId() == null && MainTabActivity.badgeView != null) {
            MainTabActivity.hideBadge();
         }

         RideRequests.requestPassengerLogin(new PassengerLoginCallback(this));
         Intent tabIntent = new Intent();
         tabIntent.setClass(this.mainActivity, MainTabActivity.class);
         this.mainActivity.startActivity(tabIntent);
      }

   }
}
