/*
 * Runs once from a Timer. It cancels that timer so the task does not repeat, then opens
 * MainActivity and finishes LoadingActivity.
 */
package com.elridex.easytrip.activity;

import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

final class LoadingTimerTask extends TimerTask {
   final LoadingActivity activity;
   private final Timer timer;

   LoadingTimerTask(LoadingActivity parent, Timer timer) {
      this.activity = parent;
      this.timer = timer;
   }

   public final void run() {
      this.timer.cancel();
      Intent intent = new Intent(this.activity, MainActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
