/*
 * After each edit of the field it watches, sets the right-hand icon of the static fromEdit field.
 * It shows a GPS point icon when the saved history is empty and a list icon otherwise.
 */
package com.elridex.easytrip.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class StaticDrawableTextWatcher
  implements TextWatcher
{
  final DriverPublishRequireActivity activity;

  StaticDrawableTextWatcher(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // fromEdit is a static field reached through the class, so the held activity is used only for
    // resources. Passing null for the other sides clears them.
    if ((HistoryStore.getHistory().isEmpty()) || (HistoryStore.getHistory().size() <= 0))
      DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_gps), null);
    else
      DriverPublishRequireActivity.fromEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_list), null);
  }

  /**
   * The before and on callbacks do nothing.
   */
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
