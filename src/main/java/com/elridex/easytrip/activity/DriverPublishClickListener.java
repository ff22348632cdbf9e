/*
 * Click handler for the driver's publish button. A click either refuses with a toast, when a
 * driver require is already stored, or publishes through DriverPublishRequireActivity's static
 * publishRequire and records the start and destination texts with HistoryStore. The keyboard is
 * hidden after either path.
 */
package com.elridex.easytrip.activity;

import android.view.View;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.utils.HistoryStore;

final class DriverPublishClickListener
  implements View.OnClickListener
{
  final DriverPublishRequireActivity activity;

  DriverPublishClickListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  /**
   * Passes the activity and a fixed label to com.a.a.a.a on every click, even when publishing is
   * refused.
   */
  @Override
  public final void onClick(View paramView)
  {
    com.a.a.a.a(this.activity, "DriverPublished");
    // Only one published requirement may exist at a time
    if ((UserPrefs.getDriverRequireId() != null) && (UserPrefs.getDriverRequireTime() != 0L)) {
      EasyTripApplication.showToast("只能同时发布一条信息");
    } else {
      DriverPublishRequireActivity.publishRequire(this.activity);
      // Start and destination text are trimmed and added to history on this click, right after
      // publishRequire.
      HistoryStore.saveHistory(DriverPublishRequireActivity.fromEdit.getText().toString().trim());
      HistoryStore.saveHistory(this.activity.destEdit.getText().toString().trim());
    }
    // The keyboard is hidden in both branches.
    this.activity.hideKeyboard();
  }
}
