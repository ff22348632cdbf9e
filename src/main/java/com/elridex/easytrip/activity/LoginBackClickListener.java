/*
 * Back button on the driver login screen. It passes the activity and the label BacktoHomePage to
 * com.a.a.a.a, then finishes the screen.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class LoginBackClickListener
  implements View.OnClickListener
{
  final DriverLoginActivity activity;

  LoginBackClickListener(DriverLoginActivity paramDriverLoginActivity)
  {
    this.activity = paramDriverLoginActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    com.a.a.a.a(this.activity, "BacktoHomePage");
    this.activity.finish();
  }
}
