/*
 * Holds process-wide state in static fields and prepares it when the process starts. onCreate
 * stores the instance, opens the default SharedPreferences, passes a PollingConfigListener and a
 * ServiceEventListener to a.a, starts the BMapManager, loads seven intervals from preferences,
 * then drops any passenger or driver request saved 20 or more minutes ago. PollingConfigListener
 * writes the same preference keys but not these fields, so a value it saves is only loaded here on
 * a later onCreate.
 */
package com.elridex.easytrip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.a.a.a;
import com.baidu.mapapi.BMapManager;
import com.elridex.easytrip.utils.NetworkStateListener;

import java.util.ArrayList;
import java.util.List;

public class EasyTripApplication extends Application {

	public BMapManager mapManager = null;
	public static String mapApiKey = "YOUR_BAIDU_MAP_KEY";
	public boolean mapReady = false;
	public static boolean initialized = false;

	public static Location lastLocation = null;
	/**
	 * All are null until onCreate reads them. The fallbacks used when a key is absent are 10, 10,
	 * 10, 10, 1200, 99 and 30, in declaration order.
	 */
	public static Integer driverReportPollingTime = null,
			passengerReportPollingTime = null,
			callOutPollingTime = null,
			driverCheckNewPassengersPollingTime = null,
			deleteAfterReportPollingTime = null,
	        newPassengerDialogDismissPollingTime = null,
		    waitVerifyCodeDuration = null;
	
	public static SharedPreferences prefs = null;

	public static List requestList = new ArrayList();
	public static List messageList = new ArrayList();
	public static List pendingList = new ArrayList();
	public static List historyList = new ArrayList();
	/**
	 * finishAllActivities casts each non-null entry to Activity, so any other element type throws
	 * ClassCastException there.
	 */
	public static List activities = new ArrayList();
	public static Context appContext = null;
	public static Activity currentActivity = null;
	public static EasyTripApplication instance = null;
	public static DisplayMetrics displayMetrics = null;
	/**
	 * The values 1 and 2 select the name passed to a.c when finishing or terminating; any other
	 * value passes nothing.
	 */
	public static int serviceMode = 0;

	
	public static void showToast(String text) {
		Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
	}
	
	public static void finishAllActivities() {
		
		if (serviceMode == 1) {
			a.c(instance, "PassengerServiceTime");
		} else if (serviceMode == 2) {
			a.c(instance, "DriverServiceTime");
		}
		
		for (int i = 0; i < activities.size(); i++) {
			if (null != activities.get(i)) {
				((Activity) activities.get(i)).finish();
			}
		}
	}

	// 取得手机识别码
	public final String getImei() {
		String deviceId = "";
		TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		deviceId = mTm.getDeviceId();

		return deviceId;
	}

	@Override
	public void onCreate() {
		// This is set first so that the static helpers and the listeners registered below can
		// reach the application.
		instance = this;
		super.onCreate();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// 注册统计服务的回调
	      a.a(new PollingConfigListener(this));
	      a.a(new ServiceEventListener(this));
		// 初始化地图 初始化百度地图服务
		if (instance.mapManager == null) {
			
			instance.mapManager = new BMapManager(this);
			instance.mapManager.init(mapApiKey, new NetworkStateListener());
			
		}
		driverReportPollingTime = prefs.getInt("DriverReportPositionPollingTime", 10);
		passengerReportPollingTime = prefs.getInt("PassengerReportPositionPollingTime", 10);
		callOutPollingTime = prefs.getInt("CallOutPollingTime", 10);
		driverCheckNewPassengersPollingTime = prefs.getInt("DriverCheckNewPassengersPollingTime", 10);
		deleteAfterReportPollingTime = prefs.getInt("DeleteAfterReportPollingTime", 1200);
		
		newPassengerDialogDismissPollingTime = prefs.getInt("NewPassnegerLoggedDialogDismissPollingTime", 99);
		waitVerifyCodeDuration = prefs.getInt("WaitVerifyCodeDuration", 30);
		
        // 1200000 ms is 20 minutes. A request stored at time T is cleared by the first onCreate at
        // T + 1200000 or later. An id with no stored time reads as time 0 and is cleared at once.
        long curTime = System.currentTimeMillis();
        
        // 清除超过20分钟的需求记录
        if (UserPrefs.getPassengerRequireId() != null
         && curTime - UserPrefs.getPassengerRequireTime() >= 1200000L) {
        	
        	UserPrefs.getPassengerRequireId();
        	// Each cleared request also takes its paired counter: the passenger request goes with
        	// REL_MESSAGE_NUMBER2 and the driver request with REL_MESSAGE_NUMBER.
        	UserPrefs.clearPassengerRequire();
			UserPrefs.clearRelMessageNumber2();
		} 
		
        if (UserPrefs.getDriverRequireId() != null
            && curTime - UserPrefs.getDriverRequireTime() >= 1200000L) {
        	
        	UserPrefs.getDriverRequireId();
        	UserPrefs.clearDriverRequire();
			UserPrefs.clearRelMessageNumber();
		}
	}

	@Override
	public void onTerminate() {

		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		
		if (serviceMode == 1) {
			a.c(this, "PassengerServiceTime");
		} else if (serviceMode == 2) {
			a.c(this, "DriverServiceTime");
		}

		super.onTerminate();
	}
}
