/*
 * On every touch, updates destEdit's right-hand icon using the same rule as
 * PublishDrawableTextWatcher.
 */
package com.elridex.easytrip.activity;

import android.view.MotionEvent;
import android.view.View;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class PublishDrawableTouchListener
  implements View.OnTouchListener
{
  final DriverPublishRequireActivity activity;

  PublishDrawableTouchListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // The right-hand icon depends on whether any history entries exist
    if ((HistoryStore.getHistory().isEmpty()) || (HistoryStore.getHistory().size() <= 0))
      this.activity.destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_gps), null);
    else
      this.activity.destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_list), null);
    
    // Returning false leaves the touch unconsumed, so the view still handles it as usual, for
    // example by focusing the field.
    return false;
  }
}
