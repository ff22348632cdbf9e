package com.elridex.easytrip.activity;

import android.app.ActivityGroup;
import android.view.View;

final class TabSwitchClickListener
  implements View.OnClickListener
{
  final DriverPublishRequireActivity activity;

  TabSwitchClickListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  /**
   * reloadPublishPage runs only when the parent group's current id differs, so clicking while this screen
   * is shown does nothing.
   */
  @Override
  public final void onClick(View paramView)
  {
    if (!"DriverPublishRequireActivity".equals(((ActivityGroup)this.activity.getParent()).getLocalActivityManager().getCurrentId()))
      DriverPublishRequireActivity.reloadPublishPage(this.activity);
  }
}
