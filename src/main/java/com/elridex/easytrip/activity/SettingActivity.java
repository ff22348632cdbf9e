/*
 * Settings screen, embedded in SettingActivityGroup, that adapts to serviceMode. onCreate wires
 * the buttons. In mode 1 it shows either the info list alone, when the phone is verified, or the
 * main layout and service list. onResume rebuilds the info rows every time: phone only for mode 1,
 * name and phone otherwise. In mode 2 it also adds a notice row whose on/off icon follows the
 * stored preference. The static helpers open an exit confirmation and restart this activity inside
 * its group.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends Activity
{
  private ListView infoList, serviceList;
  private RelativeLayout mainLayout;
  private Button confirmButton;
  private TextView titleText;
  private ImageButton backButton;
  
  /**
   * Backs the service-list adapter; onResume clears and refills it each time.
   */
  List items = new ArrayList();
  
  /**
   * Assigned only in onResume's mode-2 branch; otherwise it stays null.
   */
  SimpleAdapter adapter = null;
  
  RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  
  // Asks the user to confirm before exiting; uses the parent group as dialog context when present
  static void showExitDialog(SettingActivity activity)
  {
    Activity parent = activity.getParent();
    // A dialog built on an embedded child's context can fail to attach its window, which is why
    // the group's context is preferred; standalone, getParent() is null and the activity itself is
    // used.
    Activity context = parent == null ? activity : parent;
    new AlertDialog.Builder(context).setIcon(null).setTitle("提醒").setMessage("确定退出")
      .setNegativeButton("取消", new SettingDismissListener(activity))
      .setPositiveButton("确定", new StopServiceClickListener(activity))
      .show();
  }
  
  // Restarts this activity inside the parent activity group's container
  static void reloadSettings(SettingActivity activity)
  {
    // Requires a parent ActivityGroup whose window holds a LinearLayout with id container;
    // standalone, getParent() is null and getWindow() throws.
    LinearLayout container = (LinearLayout)((ActivityGroup)activity.getParent()).getWindow().findViewById(R.id.container);
    // Emptying the container first keeps the old decor view from staying beside the new one.
    container.removeAllViews();
    
    Intent intent = new Intent(activity, SettingActivity.class);
    // With CLEAR_TOP, under the same id "SettingActivity", the existing
    // embedded instance is torn down and started again.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // LocalActivityManager.startActivity returns the embedded activity's Window; its decor view is
    // what gets shown.
    View v = ((ActivityGroup)activity.getParent()).getLocalActivityManager().startActivity("SettingActivity", intent).getDecorView();
    container.addView(v);
    // This cast holds only after addView into the LinearLayout. MATCH_PARENT makes the view
    // fills the container.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)v.getLayoutParams();
    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
    params.height = LinearLayout.LayoutParams.MATCH_PARENT;
    v.setLayoutParams(params);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_main);
    
    EasyTripApplication.activities.add(this);
    
    // Volume keys on this screen adjust the music stream rather than the ringer.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
    com.a.a.a.c(this);
    
    this.mainLayout = ((RelativeLayout)findViewById(R.id.layout_main));
    this.infoList = ((ListView)findViewById(R.id.info_list));
    this.serviceList = ((ListView)findViewById(R.id.service_list));
    this.titleText = ((TextView)findViewById(R.id.topbar_title));
    
    this.confirmButton = ((Button)findViewById(R.id.btn_login_confirm));
    this.confirmButton.setOnClickListener(new SettingBackListener(this));
    // In passenger mode, a verified phone shows only the info list; otherwise the main layout and
    // service list show.
    if (EasyTripApplication.serviceMode == 1)
    {
      if (UserPrefs.hasPassengerPhoneVerify())
      {
        this.mainLayout.setVisibility(View.GONE);
        this.infoList.setVisibility(View.VISIBLE);
        this.serviceList.setVisibility(View.GONE);
        
        LinearLayout serviceLayout = (LinearLayout)findViewById(R.id.service_layout);
        serviceLayout.setVisibility(View.GONE);
      }
      else
      {
        this.infoList.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.VISIBLE);
        this.serviceList.setVisibility(View.VISIBLE);
      }
    }
    this.backButton = ((ImageButton)findViewById(R.id.btn_topbar_back));
    this.backButton.setOnClickListener(new SettingActionListener(this));
    // Requires MainTabActivity.setRadio to be non-null; each new SettingActivity replaces the
    // listener set by the previous one.
    MainTabActivity.setRadio.setOnClickListener(new SettingTabListener(this));
  }
  
  protected void onPause()
  {
    com.a.a.a.a(this);
    super.onPause();
  }
  
  protected void onResume()
  {
    com.a.a.a.b(this);
    super.onResume();
    EasyTripApplication.currentActivity = this;
    
    // Rows are rebuilt on every resume, so a driver name changed on ModifyNameActivity shows when
    // the user returns.
    List infoItems = null;
    if (EasyTripApplication.serviceMode == 1)
    {
      this.titleText.setText("设置");
      
      infoItems = new ArrayList();
      Map phone = new HashMap();
      phone.put("content", "我的手机");
      // "triangle" holds a drawable resource id, bound by position to R.id.triangle.
      phone.put("triangle", Integer.valueOf(R.drawable.arrow_right));
      phone.put("value", UserPrefs.getPassengerPhone());
      infoItems.add(phone);
    }
    else
    {
      this.titleText.setText("我的信息");
      
      infoItems = new ArrayList();
      
      Map nameMap = new HashMap();
      nameMap.put("content", "我的名字");
      nameMap.put("triangle", Integer.valueOf(R.drawable.arrow_right));
      nameMap.put("value", UserPrefs.getDriverName());
      infoItems.add(nameMap);
      
      Map cellPhoneMap = new HashMap();
      cellPhoneMap.put("content", "我的手机");
      cellPhoneMap.put("triangle", Integer.valueOf(R.drawable.arrow_right));
      cellPhoneMap.put("value", UserPrefs.getDriverPhone());
      infoItems.add(cellPhoneMap);
    }
    // The from-keys and to-ids pair by index: content to text, triangle to triangle, value to
    // value.
    SimpleAdapter infoAdapter = new SimpleAdapter(this, infoItems, R.layout.setting_item, new String[] { "content", "triangle", "value" }, new int[] { R.id.text, R.id.triangle, R.id.value });
    this.infoList.setAdapter(infoAdapter);
    this.infoList.setOnItemClickListener(new SettingItemClickListener(this));
    
    // Clearing first stops a second resume from appending a duplicate notice row.
    this.items.clear();
    if (EasyTripApplication.serviceMode == 2)
    {
      Map noticeMap = new HashMap();
      noticeMap.put("content", "乘客要车通知");
      // The icon reflects UserPrefs.isPassengerMsgEnabled() at the moment of resume.
      if (UserPrefs.isPassengerMsgEnabled()) {
        noticeMap.put("triangle", Integer.valueOf(R.drawable.on));
      } else {
        noticeMap.put("triangle", Integer.valueOf(R.drawable.off));
      }
      this.items.add(noticeMap);
      this.adapter = new SimpleAdapter(this, this.items, R.layout.setting_notice, new String[] { "content", "triangle" }, new int[] { R.id.text, R.id.triangle });
      this.serviceList.setAdapter(this.adapter);
    }
    else
    {
      // This also hides the list that onCreate made visible for a mode-1 user without a verified
      // phone.
      this.serviceList.setVisibility(View.GONE);
    }
    // Set in every mode, though only the mode-2 list is visible to receive clicks.
    this.serviceList.setOnItemClickListener(new NoticeToggleClickListener(this));
  }
}
