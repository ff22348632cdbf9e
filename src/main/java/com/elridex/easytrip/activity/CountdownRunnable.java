package com.elridex.easytrip.activity;

final class CountdownRunnable implements Runnable {

	/*package*/ final SendCodeClickListener listener;
	
	CountdownRunnable(SendCodeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Sends a tick, then decrements secondsLeft every second until the handler clears isEnabled.
		while (listener.activity.isEnabled) {
			try {
				listener.activity.handler.sendEmptyMessage(0);
				Thread.sleep(1000);
				listener.activity.secondsLeft--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
