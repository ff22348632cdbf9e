/*
 * Handles the driver-role button on MainActivity. After playing sound 2, it sends a driver without
 * a verified phone to DriverLoginActivity. A verified driver instead gets serviceMode set to 2 and
 * MainTabActivity opened.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.view.View;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;

final class DriverClickListener implements View.OnClickListener {
   final MainActivity mainActivity;

   DriverClickListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onClick(View v) {
      com.a.a.a.a(this.mainActivity, "IAMDriverClicked");
      com.a.a.a.b(EasyTripApplication.instance, "DriverServiceTime");
      MainActivity.playSound(2, 0);
      if(!UserPrefs.hasDriverPhoneVerify()) {
         Intent intent = new Intent(this.mainActivity, DriverLoginActivity.class);
         this.mainActivity.startActivity(intent);
      } else {
         // With no stored driver request id there is nothing to flag, so the tab badge is hidden;
         // the null check skips the call when no badgeView exists.
         if(UserPrefs.getDriverRequireId() == null && MainTabActivity.badgeView != null) {
            MainTabActivity.hideBadge();
         }

         // Set before the tab screen starts, so the screens it shows, such as settings and the
         // session timer, branch on mode 2.
         EasyTripApplication.serviceMode = 2;
         Intent intent = new Intent(this.mainActivity, MainTabActivity.class);
         this.mainActivity.startActivity(intent);
      }
   }
}
