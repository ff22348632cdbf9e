package com.elridex.easytrip.activity;

final class DriverCountdownRunnable implements Runnable {

	/*package*/ final DriverLoginClickListener host;

	DriverCountdownRunnable(DriverLoginClickListener host) {
		this.host = host;
	}
	
	@Override
	public final void run() {
		// Sends a tick, then decrements secondsLeft every second while isActive stays true.
		while (host.activity.isActive) {
			try {
				host.activity.handler.sendEmptyMessage(0);
				Thread.sleep(1000);
				host.activity.secondsLeft--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
