/*
 * Save-button handler for ModifyNameActivity; it delegates to the static
 * ModifyNameActivity.saveName with its activity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class ModifyNameClickListener implements View.OnClickListener {
   final ModifyNameActivity activity;

   ModifyNameClickListener(ModifyNameActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View v) {
      ModifyNameActivity.saveName(this.activity);
   }
}
