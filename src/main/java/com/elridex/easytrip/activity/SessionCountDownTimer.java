/*
 * Counts down the current request shown in MyInfoActivity, ticking once a minute. Each tick writes
 * a minutes-left label into the activity's selectedId and refreshes the adapter. On finish, if
 * dataLoaded is still false, it deletes the passenger or driver request by serviceMode, clears the
 * tab badge and sets dataLoaded, so a later finish skips this cleanup.
 */
package com.elridex.easytrip.activity;

import android.os.CountDownTimer;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;

final class SessionCountDownTimer extends CountDownTimer {
    final MyInfoActivity activity;

    public SessionCountDownTimer(MyInfoActivity activity, long millisInFuture) {
        super(millisInFuture, 60000L);
        this.activity = activity;
    }

    public final void onFinish() {
        System.out.println("-------------------------------onfinish");
        if (!MyInfoActivity.dataLoaded) {
            if (EasyTripApplication.serviceMode == 1) {
                String pid = UserPrefs.getPassengerRequireId();
                MyInfoActivity.deletePassengerRequire(this.activity, pid);
            } else if (EasyTripApplication.serviceMode == 2) {
                String passengerRequireId = UserPrefs.getDriverRequireId();
                MyInfoActivity.deleteDriverRequire(this.activity, passengerRequireId);
            }

            MainTabActivity.clearBadge();
            this.activity.adapter.notifyDataSetChanged();
            MyInfoActivity.dataLoaded = true;
        }

    }

    public final void onTick(long millisUntilFinished) {
        // Minutes round up: 90000 ms is 90 s, giving 1 + 1 = 2; exactly 60000 ms also gives 2,
        // because whole minutes still add one.
        long seconds = millisUntilFinished / 1000L;
        long minutes = seconds / 60L + 1L;
        this.activity.selectedId = "本信息" + minutes + "分钟后失效";
        this.activity.adapter.notifyDataSetChanged();
    }
}
