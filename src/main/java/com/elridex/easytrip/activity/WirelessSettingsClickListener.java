/*
 * Dialog-button handler for MainActivity: it dismisses the dialog and opens the system wireless
 * settings screen with request code 0, so MainActivity receives a result when the user returns.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
   final MainActivity mainActivity;

   WirelessSettingsClickListener(MainActivity activity) {
      this.mainActivity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
      this.mainActivity.startActivityForResult(intent, 0);
   }
}
