/*
 * Handles the reply to the driver id request. It closes the progress dialog, shows the password
 * dialog and saves the returned id in the shared preferences under the key did.
 */
package com.elridex.easytrip.activity;

import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.request.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class DriverIdResponseCallback
  implements ResponseCallback
{
  final DriverLoginActivity activity;

  DriverIdResponseCallback(DriverLoginActivity paramDriverLoginActivity)
  {
    this.activity = paramDriverLoginActivity;
  }

  @Override
  public final void onResponse(String paramString)
  {
    // The progress dialog may never have been created, hence the null check.
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.dismiss();

    if (paramString != null)
    {
      try
      {
        // The dialog is shown before parsing. A reply without an integer id still shows it, but
        // nothing is saved, because getInt throws first.
        this.activity.createPasswordDialog(this.activity).show();
        // The numeric id is stored as a string, so {"id": 42} saves "42".
        String str = String.valueOf(new JSONObject(paramString).getInt("id"));
        SharedPreferences.Editor localEditor = EasyTripApplication.prefs.edit();
        localEditor.putString("did", str);
        // This flag records that a driver id has now been saved.
        localEditor.putBoolean("has_saved_driver_id", true);
        localEditor.commit();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    else
    {
      EasyTripApplication.showToast("网络异常，请检测网络配置");
    }
  }
}
