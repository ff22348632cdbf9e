/*
 * Flips the passenger request notice setting on any row click and redraws the settings list with
 * the matching on or off icon.
 */
package com.elridex.easytrip.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;

import java.util.HashMap;

final class NoticeToggleClickListener
  implements AdapterView.OnItemClickListener
{
  final SettingActivity activity;

  NoticeToggleClickListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  /**
   * The clicked position is ignored, and the list always ends up with just this one row.
   */
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    HashMap localHashMap = new HashMap();
    localHashMap.put("content", "乘客要车通知");
    if (UserPrefs.isPassengerMsgEnabled())
    {
      UserPrefs.setPassengerMsgEnabled(false);
      localHashMap.put("triangle", Integer.valueOf(R.drawable.off));
    } 
    else
    {
      UserPrefs.setPassengerMsgEnabled(true);
      localHashMap.put("triangle", Integer.valueOf(R.drawable.on));
    }
    
    // Replacing the list contents and then notifying the adapter refreshes the row on screen.
    this.activity.items.clear();
    this.activity.items.add(localHashMap);
    this.activity.adapter.notifyDataSetChanged();
  }
}
