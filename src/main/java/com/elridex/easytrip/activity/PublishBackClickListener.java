/*
 * Back button on the publish screen. It passes the label BacktoHomePage to com.a.a.a.a, checks the
 * nearby tab radio in MainTabActivity and hides the keyboard. Nothing here finishes the activity.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class PublishBackClickListener
  implements View.OnClickListener
{
  final DriverPublishRequireActivity activity;

  PublishBackClickListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    com.a.a.a.a(this.activity, "BacktoHomePage");
    MainTabActivity.nearbyRadio.setChecked(true);
    this.activity.hideKeyboard();
  }
}
