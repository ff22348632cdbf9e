/*
 * Drives the verification-code countdown on DriverLoginActivity, one step per message. While
 * secondsLeft is nonzero it shows that number and hides the verify layout. At zero it clears the
 * hint, swaps the phone layout for the verify layout, marks the activity inactive and resets
 * secondsLeft to the configured wait.
 */
package com.elridex.easytrip.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elridex.easytrip.EasyTripApplication;

/**
 * Each message is one countdown step of secondsLeft.
 */
final class DriverLoginCountdownHandler
  extends Handler
{
  final DriverLoginActivity activity;
  
  DriverLoginCountdownHandler(DriverLoginActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    
    // This handler never decrements secondsLeft; it only reads it and resets it at zero.
    if (this.activity.secondsLeft == 0)
    {
      this.activity.isActive = false;
      this.activity.hintText.setText("");
      this.activity.verifyLayout.setVisibility(View.VISIBLE);
      this.activity.phoneLayout.setVisibility(View.GONE);
      this.activity.secondsLeft = EasyTripApplication.waitVerifyCodeDuration;
    }
    else
    {
      this.activity.hintText.setText(String.valueOf(this.activity.secondsLeft));
      this.activity.verifyLayout.setVisibility(View.GONE);
    }
  }
}
