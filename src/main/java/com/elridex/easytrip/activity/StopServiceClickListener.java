/*
 * Dialog button that shuts the app down. It stops the service named by the action string, then
 * finishes every activity through EasyTripApplication.finishAllActivities.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.elridex.easytrip.EasyTripApplication;

final class StopServiceClickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  StopServiceClickListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent();
    // The service is chosen by this action string rather than by its class.
    localIntent.setAction("com.elridex.easytrip.service.BestLocationListener");
    this.activity.stopService(localIntent);
    EasyTripApplication.finishAllActivities();
  }
}
