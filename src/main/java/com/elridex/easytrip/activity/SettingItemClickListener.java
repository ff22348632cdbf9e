/*
 * Opens the settings page that matches the tapped row. In passenger mode every row opens
 * PassengerLoginActivity in modify mode. In any other mode, row 0 opens ModifyNameActivity, row 1
 * opens DriverLoginActivity in modify mode, and any other row does nothing.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elridex.easytrip.EasyTripApplication;

final class SettingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SettingActivity activity;

  SettingItemClickListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Passenger mode has a single entry; driver mode has name and login entries
    if (EasyTripApplication.serviceMode == 1)
    {
      Intent localIntent2 = new Intent();
      // isModify is true in both login cases, while ModifyNameActivity gets no extras.
      localIntent2.putExtra("isModify", true);
      localIntent2.setClass(this.activity, PassengerLoginActivity.class);
      this.activity.startActivity(localIntent2);
    } 
    else if (paramInt == 0)
    {
      Intent localIntent1 = new Intent();
      localIntent1.setClass(this.activity, ModifyNameActivity.class);
      this.activity.startActivity(localIntent1);
    } 
    else if (paramInt == 1)
    {
      Intent localIntent = new Intent();
      localIntent.putExtra("isModify", true);
      localIntent.setClass(this.activity, DriverLoginActivity.class);
      this.activity.startActivity(localIntent);
    } 
  }
}
