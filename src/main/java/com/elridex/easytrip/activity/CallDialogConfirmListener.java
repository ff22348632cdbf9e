/*
 * Handles the Call button of the call prompt. It closes the dialog and dials the stored number
 * straight away through the map screen.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class CallDialogConfirmListener
  implements DialogInterface.OnClickListener
{
  final CallDialogResponseCallback dialog;
  /**
   * The number is appended to the tel: scheme exactly as given, with no formatting.
   */
  private final String phoneNumber;
  
  CallDialogConfirmListener(CallDialogResponseCallback paramCallDialogResponseCallback, String paramString)
  {
    this.dialog = paramCallDialogResponseCallback;
    this.phoneNumber = paramString;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    // ACTION_CALL dials without showing a confirmation screen, so the app needs call permission. A
    // missing permission or a missing handler surfaces as the exception caught below.
    Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber));
    try
    {
      this.dialog.map.startActivity(localIntent);
    }
    catch (Exception localException)
    {
      // A failure is only logged under the tag system.err, and the user sees no message.
      Log.e("system.err", localException.getMessage());
    }
  }
}
