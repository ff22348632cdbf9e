/*
 * Receives the reply to the map's request and then places the call. A non-null reply dials at
 * once. A null reply opens a prompt whose Cancel and Call buttons are handled by
 * CallDialogCancelListener and CallDialogConfirmListener.
 */
package com.elridex.easytrip.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.elridex.easytrip.request.ResponseCallback;

final class CallDialogResponseCallback
  implements ResponseCallback
{
  /**
   * Both dialog listeners reach the map through this field.
   */
  final DriverRequireMap map;
  private final String phoneNumber;
  
  CallDialogResponseCallback(DriverRequireMap paramDriverRequireMap, String paramString)
  {
    this.map = paramDriverRequireMap;
    this.phoneNumber = paramString;
  }

  @Override
  public final void onResponse(String paramString)
  {
    // Any non-null reply counts as success, and its content is never read.
    if (paramString != null)
    {
      Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber));
      try
      {
        this.map.startActivity(localIntent);
      }
      catch (Exception localException)
      {
        Log.e("system.err", localException.getMessage());
      }
    }
    else
    {
      // Location report failed: ask before calling anyway
      new AlertDialog.Builder(this.map.getParent()).setIcon(null).setTitle("提醒").setMessage("由于网络原因您的位置上报失败，请您在通话中将您的具体位置告诉司机").setNegativeButton("取消", new CallDialogCancelListener(this)).setPositiveButton("呼叫", new CallDialogConfirmListener(this, this.phoneNumber)).show();
    }
  }
}
