/*
 * Schedules three repeating wake-up alarms when the service is created, broadcasting the actions
 * "GETMESSAGE", "REPORTDRIVERLOCATION" and "GETLOGINPASSENGER", and cancels them when it is
 * destroyed. Each alarm fires at once and then repeats at an interval read from
 * EasyTripApplication. The service does no polling itself; the receivers listening for these
 * actions do the network work on each tick.
 */
package com.elridex.easytrip.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elridex.easytrip.EasyTripApplication;

public class BestLocationListener extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// 获取消息
		AlarmManager am1 = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent msgIntent = new Intent("GETMESSAGE");
		// Every PendingIntent here uses request code 0, but each has a different action, so the
		// three alarms stay separate instead of replacing one another.
		PendingIntent msgSender = PendingIntent.getBroadcast(this, 0, msgIntent, 0);
		// The interval fields are in seconds and are scaled to milliseconds. For example, 10
		// becomes 10000 ms. RTC_WAKEUP wakes the device for each tick.
		am1.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				EasyTripApplication.callOutPollingTime * 1000, msgSender);

		// 定时上报司机位置
		AlarmManager am2 = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent driverLocIntent = new Intent("REPORTDRIVERLOCATION");
		PendingIntent locSender = PendingIntent.getBroadcast(this, 0, driverLocIntent, 0);
		am2.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				EasyTripApplication.driverReportPollingTime * 1000, locSender);

		// 检查新登录乘客
		AlarmManager am3 = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent getLoginPassengerIntent = new Intent("GETLOGINPASSENGER");
		PendingIntent pis = PendingIntent.getBroadcast(this, 0, getLoginPassengerIntent, 0);
		am3.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				EasyTripApplication.driverCheckNewPassengersPollingTime * 1000, pis);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent msgIntent = new Intent("GETMESSAGE");
		// Cancelling works because a PendingIntent rebuilt with the same action, request code and
		// flags matches the one registered in onCreate. If any of these differed, the alarm would
		// keep firing.
		PendingIntent msgSender = PendingIntent.getBroadcast(this, 0, msgIntent,0);
		am.cancel(msgSender);
		
		AlarmManager am2 = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent driverLocIntent = new Intent("REPORTDRIVERLOCATION");
		PendingIntent locSender = PendingIntent.getBroadcast(this, 0, driverLocIntent,0);
		am2.cancel(locSender);
		
		AlarmManager am3 = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent pisIntent = new Intent("GETLOGINPASSENGER");
		PendingIntent pis = PendingIntent.getBroadcast(this, 0, pisIntent,0);
		am3.cancel(pis);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {  
        // Only logs the start; all scheduling happens in onCreate.
        System.out.println("service-------------start-------------");
        super.onStart(intent, startId);  
    }  
}
