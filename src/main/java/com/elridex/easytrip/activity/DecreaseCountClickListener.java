/*
 * Lowers the seat count shown in countEdit by one, never going below 1.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class DecreaseCountClickListener
  implements View.OnClickListener
{
  final DriverPublishRequireActivity activity;

  DecreaseCountClickListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // seatCount keeps the value from before the click, and only the text gets the new number. For
    // example, 3 becomes "2个", while 1 leaves the text unchanged.
    this.activity.seatCount = this.activity.getSeatCount();
    if (this.activity.seatCount > 1)
      this.activity.countEdit.setText((this.activity.seatCount - 1) + "个");
  }
}
