/*
 * Countdown that ticks once per second and posts each tick to MyMapActivity's static handler as
 * message 3, with whole seconds left in arg1. On finish it dismisses the passenger info dialog, if
 * any, and clears the received passenger list.
 */
package com.elridex.easytrip.activity;

import android.os.CountDownTimer;
import android.os.Message;

import com.elridex.easytrip.service.GetLoginPassengerReceiver;

final class CountdownTimer extends CountDownTimer {

	public CountdownTimer(long millisInFuture) {
		super(millisInFuture, 1000);
	}

	@Override
	public final void onFinish() {
		System.out.println("onFinish----------------------------");
		if(MyMapActivity.passengerInfoDialog != null) {
			MyMapActivity.passengerInfoDialog.dismiss();
		}
		GetLoginPassengerReceiver.passengers.clear();
	}

	@Override
	public final void onTick(long ms) {
		// Integer division truncates, so 4999 ms remaining gives arg1 = 4.
		int sec = (int)(ms/1000);
		System.out.println("onTick----------------------------");
		Message msg = new Message();
		msg.what = 3;
		msg.arg1 = sec;
		MyMapActivity.handler.sendMessage(msg);
	}
}
