/*
 * After each edit of the field it watches, sets destEdit's right-hand icon from the saved history.
 * It shows a GPS point icon when the history is empty and a list icon otherwise.
 */
package com.elridex.easytrip.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elridex.easytrip.R;
import com.elridex.easytrip.utils.HistoryStore;

final class PublishDrawableTextWatcher
  implements TextWatcher
{
  final DriverPublishRequireActivity activity;

  PublishDrawableTextWatcher(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Both tests give the same answer. Passing null for the other three sides clears any left, top
    // or bottom icon.
    if ((HistoryStore.getHistory().isEmpty()) || (HistoryStore.getHistory().size() <= 0))
      this.activity.destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_gps), null);
    else
      this.activity.destEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.drawable.et_point_list), null);
  }

  /**
   * Only afterTextChanged does any work, and the other two callbacks are left empty.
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
