/*
 * Handles the reply to publishing a driver requirement. A non-null reply is saved as the
 * requirement id together with the current time, then the badge calls run and the nearby tab is
 * selected. A null reply shows the network exception string.
 */
package com.elridex.easytrip.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.request.ResponseCallback;

final class PublishResponseCallback
  implements ResponseCallback
{
  final DriverPublishRequireActivity activity;

  PublishResponseCallback(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void onResponse(String paramString)
  {
    if (this.activity.progressDialog != null) {
      this.activity.progressDialog.dismiss();
    }
    if (paramString != null)
    {
      Toast.makeText(this.activity.getApplicationContext(), "发布成功，请到“我的”里面查看发布的信息", Toast.LENGTH_LONG).show();
      SharedPreferences.Editor localEditor = EasyTripApplication.prefs.edit();
      // The raw reply string is stored as it is, under the key spelled d_requrire_id.
      localEditor.putString("d_requrire_id", paramString);
      // The time is in milliseconds since the epoch, taken when the reply arrives rather than when
      // the request was sent.
      localEditor.putLong("drid_time", System.currentTimeMillis());
      localEditor.commit();
      MainTabActivity.markBadgeRead();
      MainTabActivity.showBadge();
      MainTabActivity.nearbyRadio.setChecked(true);
    } 
    else
    {
      EasyTripApplication.showToast(this.activity.getResources().getString(R.string.network_exception));
    }
  }
}
