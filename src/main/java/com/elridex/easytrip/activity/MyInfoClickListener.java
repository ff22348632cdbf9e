/*
 * Tab click handler that reloads MyInfoActivity only when the parent ActivityGroup's current
 * embedded id is not "MyInfoActivity", so clicking while it shows does nothing.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.view.View;

final class MyInfoClickListener implements View.OnClickListener {
   final MyInfoActivity activity;

   MyInfoClickListener(MyInfoActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      if (!"MyInfoActivity".equals(((ActivityGroup) this.activity.getParent()).getLocalActivityManager().getCurrentId())) {
         MyInfoActivity.reload(this.activity);
      }

   }
}
