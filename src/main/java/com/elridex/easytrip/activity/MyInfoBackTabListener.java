/*
 * Click handler on MyInfoActivity that selects the nearby tab by checking
 * MainTabActivity.nearbyRadio.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class MyInfoBackTabListener implements View.OnClickListener {
   final MyInfoActivity activity;

   MyInfoBackTabListener(MyInfoActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      MainTabActivity.nearbyRadio.setChecked(true);
   }
}
