/*
 * Hosts SettingActivity as an embedded child. onCreate clears the container LinearLayout and
 * starts the child with CLEAR_TOP under the id "SettingActivity" through the LocalActivityManager.
 * It then adds the child's decor view and stretches it to fill. SettingActivity.reloadSettings
 * repeats these steps with the same id.
 */
package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

public class SettingActivityGroup extends ActivityGroup
{
  private LinearLayout contentLayout;
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_act_group);
    
    // Volume keys on this screen adjust the music stream rather than the ringer.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
    EasyTripApplication.activities.add(this);
    
    this.contentLayout = ((LinearLayout)findViewById(R.id.container));
    // Emptied first so the child's decor view is the container's only content.
    this.contentLayout.removeAllViews();
    
    Intent intent = new Intent(this, SettingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Window subActivity = getLocalActivityManager().startActivity("SettingActivity", intent);
    View v = subActivity.getDecorView();
    this.contentLayout.addView(v);
    // This cast is valid only after addView into the LinearLayout. MATCH_PARENT makes the view fill the
    // container.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)v.getLayoutParams();
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
    v.setLayoutParams(layoutParams);
  }
  
  protected void onResume()
  {
    super.onResume();
  }
}
