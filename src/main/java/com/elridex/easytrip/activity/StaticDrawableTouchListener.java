/*
 * On every touch, sets the static fromEdit field's right-hand icon by the same history rule as
 * StaticDrawableTextWatcher.
 */
package com.elridex.easytrip.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class StaticDrawableTouchListener
  implements View.OnTouchListener
{
  final DriverPublishRequireActivity activity;

  StaticDrawableTouchListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((HistoryStore.getHistory().isEmpty()) || (HistoryStore.getHistory().size() <= 0))
      DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_gps), null);
    else
      DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_list), null);
    
    // Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
    return false;
  }
}
