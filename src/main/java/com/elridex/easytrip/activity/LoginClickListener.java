/*
 * Login button listener that hands the whole check to the static DriverLoginActivity.verifyDriver,
 * passing the activity it belongs to.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class LoginClickListener
  implements View.OnClickListener
{
  final DriverLoginActivity activity;

  LoginClickListener(DriverLoginActivity paramDriverLoginActivity)
  {
    this.activity = paramDriverLoginActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    DriverLoginActivity.verifyDriver(this.activity);
  }
}
