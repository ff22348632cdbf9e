/*
 * Click handler on ModifyNameActivity that passes a fixed label to com.a.a.a.a, then finishes the
 * activity, returning to the previous screen.
 */
package com.elridex.easytrip.activity;

import android.view.View;


final class BackToHomeClickListener implements View.OnClickListener {
   final ModifyNameActivity activity;

   BackToHomeClickListener(ModifyNameActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      com.a.a.a.a(this.activity, "BacktoHomePage");
      this.activity.finish();
   }
}
