/*
 * Dialog button listener for the login screen that just closes the dialog it belongs to.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  final DriverLoginActivity activity;

  DismissDialogClickListener(DriverLoginActivity paramDriverLoginActivity)
  {
    this.activity = paramDriverLoginActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
