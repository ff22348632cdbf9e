/*
 * Handles the Cancel button of the call prompt. It closes the dialog and clears the map's resumed
 * flag.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;

final class CallDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final CallDialogResponseCallback dialog;

  CallDialogCancelListener(CallDialogResponseCallback paramCallDialogResponseCallback)
  {
    this.dialog = paramCallDialogResponseCallback;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // Clearing resumed means the next tap in MapToggleClickListener sends the request again
    // instead of only resetting the flag.
    this.dialog.map.resumed = false;
  }
}
