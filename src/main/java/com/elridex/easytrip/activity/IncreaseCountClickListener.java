/*
 * Raises the seat count shown in countEdit by one, going no higher than 5.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class IncreaseCountClickListener
  implements View.OnClickListener
{
  final DriverPublishRequireActivity activity;

  IncreaseCountClickListener(DriverPublishRequireActivity paramDriverPublishRequireActivity)
  {
    this.activity = paramDriverPublishRequireActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.seatCount = this.activity.getSeatCount();
    // Together with DecreaseCountClickListener, the buttons keep the shown count between 1 and 5.
    // For example, 4 becomes "5个", while 5 stays as it is.
    if (this.activity.seatCount < 5)
      this.activity.countEdit.setText((this.activity.seatCount + 1) + "个");
  }
}
