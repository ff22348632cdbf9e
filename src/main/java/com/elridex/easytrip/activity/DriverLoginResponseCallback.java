/*
 * Handles the reply to the driver login request. Any non-null reply first saves the entered phone
 * and name, and then the verify_msg field decides the outcome. The value "success" marks the phone
 * as verified, switches the service mode and opens the main tabs, while any other value shows a
 * wrong-password toast. A null reply shows a network error toast.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.request.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class DriverLoginResponseCallback
  implements ResponseCallback
{
  final DriverLoginActivity activity;

  DriverLoginResponseCallback(DriverLoginActivity paramDriverLoginActivity)
  {
    this.activity = paramDriverLoginActivity;
  }

  @Override
  public final void onResponse(String paramString)
  {
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.dismiss();
    
    if (paramString != null)
    {
      // The phone and name are saved before the verify result is read, so they are kept even when
      // the password is rejected.
      String phone = this.activity.phoneEdit.getText().toString();
      SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
      editor.putString("driver_phone", phone);
      editor.commit();
      // The stored name is the name field followed by the suffix text, joined with no space
      // between them.
      UserPrefs.setDriverName(this.activity.nameEdit.getText().toString() + this.activity.suffixText.getText());
      try
      {
        // get throws when verify_msg is absent, and the catch then ends the call with no toast at
        // all.
        Object localObject = new JSONObject(paramString).get("verify_msg");
        // Calling equals on the literal gives false for a non-string value, which leads to the
        // wrong-password branch.
        if ("success".equals(localObject))
        {
          EasyTripApplication.showToast("登录成功");
          SharedPreferences.Editor verifiedEditor = EasyTripApplication.prefs.edit();
          verifiedEditor.putBoolean("has_driver_phone_verify", true);
          verifiedEditor.commit();
          // Other listeners test serviceMode == 1 for passenger mode, so 2 selects the driver icon
          // and the driver settings rows.
          EasyTripApplication.serviceMode = 2;
          this.activity.startActivity(new Intent(this.activity, MainTabActivity.class));
          // Finishing removes the login screen, so back does not return to it.
          this.activity.finish();
        }
        else
        {
          EasyTripApplication.showToast("登录密码错误");
        }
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
