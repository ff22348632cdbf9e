/*
 * Static getters and setters over the shared EasyTripApplication.prefs, each touching one key or a
 * fixed id-and-time pair. When a key is absent, getters fall back to a default: an empty string
 * for names, phones, did, pid and the history address; null for request ids and the client id; 0
 * for times and counters; false for the verify flags; and true for the passenger message switch.
 * Writers use commit, which saves to storage before returning, and its result is ignored. Every
 * call dereferences prefs, so it throws NullPointerException until EasyTripApplication.onCreate
 * has run.
 */
package com.elridex.easytrip;

import android.content.SharedPreferences;

public final class UserPrefs {

	public static String getDriverName() {
		return EasyTripApplication.prefs.getString(DRIVER_NAME_ATTR, "");
	}

	public static void setDriverName(String name) {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.putString(DRIVER_NAME_ATTR, name);
		editor.commit();
	}
	
	public static String getDriverPhone() {
		return EasyTripApplication.prefs.getString(DRIVER_PHONE_ATTR, "");
	}
	
	public static String getDid() {
		return EasyTripApplication.prefs.getString(DID_ATTR, "");
	}
	
	public static boolean hasDriverPhoneVerify() {
		return EasyTripApplication.prefs.getBoolean(HAS_DRIVER_PHONE_VERIFY, false);
	}
	
	public static String getHistoryAddress() {
		return EasyTripApplication.prefs.getString(HISTORY_ADDRESS_ATTR, "");
	}
	
	public static String getPassengerPhone() {
		return EasyTripApplication.prefs.getString(PASSENGER_PHONE_ATTR, "");
	}
	
	public static String getPid() {
		return EasyTripApplication.prefs.getString(PID_ATTR, "");
	}
	
	public static boolean hasPassengerPhoneVerify() {
		return EasyTripApplication.prefs.getBoolean(HAS_PASSENGER_PHONE_VERIFY, false);
	}
	
	/**
	 * Removes the id and its time together, so the 20-minute check in EasyTripApplication.onCreate
	 * sees no request afterwards.
	 */
	public static void clearDriverRequire() {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.remove(DRIVER_REQUIRED_ID_ATTR);
		editor.remove(DRIVER_REQUIRED_ID_TIME_ATTR);
		editor.commit();
	}

	public static void clearPassengerRequire() {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.remove(PASSENGER_REQUIRED_ID_ATTR);
		editor.remove(PASSENGER_REQUIRED_ID_TIME_ATTR);
		editor.commit();
	}
	
	/**
	 * null, not an empty string, marks that there is no request; onCreate tests for it.
	 */
	public static String getDriverRequireId() {
		return EasyTripApplication.prefs.getString(DRIVER_REQUIRED_ID_ATTR, null);
	}
	
	public static String getPassengerRequireId() {
		return EasyTripApplication.prefs.getString(PASSENGER_REQUIRED_ID_ATTR, null);
	}
	
	/**
	 * Returns 0 when unset, so an id saved without a time counts as 20 minutes old at once,
	 * because curTime − 0 exceeds 1200000.
	 */
	public static long getDriverRequireTime() {
		return EasyTripApplication.prefs.getLong(DRIVER_REQUIRED_ID_TIME_ATTR, 0L);
	}
	
	public static long getPassengerRequireTime() {
		return EasyTripApplication.prefs.getLong(PASSENGER_REQUIRED_ID_TIME_ATTR, 0L);
	}
	
	public static String getClientId() {
		return EasyTripApplication.prefs.getString(CLIENT_ID, null);
	}
	
	/**
	 * onCreate clears this together with the driver request, while REL_MESSAGE_NUMBER2 is cleared
	 * with the passenger request.
	 */
	public static int getRelMessageNumber() {
		return EasyTripApplication.prefs.getInt(REL_MESSAGE_NUMBER, 0);
	}
	
	public static void clearRelMessageNumber() {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.remove(REL_MESSAGE_NUMBER);
		editor.commit();
	}
	
	public static int getRelMessageNumber2() {
		return EasyTripApplication.prefs.getInt(REL_MESSAGE_NUMBER2, 0);
	}
	
	public static void clearRelMessageNumber2() {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.remove(REL_MESSAGE_NUMBER2);
		editor.commit();
	}
	
	public static boolean isPassengerMsgEnabled() {
		// The key here is a literal, not one of the constants below.
		return EasyTripApplication.prefs.getBoolean("Config_Passenger_Msg", true);
	}
	
	public static void setPassengerMsgEnabled(boolean isEnabled) {
		SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.putBoolean("Config_Passenger_Msg", isEnabled);
		editor.commit();
	}
	
	/**
	 * These strings are the stored key names, so changing one leaves data saved under the old name
	 * unread.
	 */
	final static String DRIVER_NAME_ATTR = "driver_name";
	final static String DRIVER_PHONE_ATTR = "driver_phone";
	final static String PASSENGER_PHONE_ATTR = "passenger_phone";
	final static String DID_ATTR = "did";
	final static String PID_ATTR = "pid";
	final static String HAS_DRIVER_PHONE_VERIFY = "has_driver_phone_verify";
	final static String HAS_PASSENGER_PHONE_VERIFY = "has_passenger_phone_verify";
	final static String PASSENGER_REQUIRED_ID_ATTR = "p_requrire_id";
	final static String DRIVER_REQUIRED_ID_ATTR = "d_requrire_id";
	final static String DRIVER_REQUIRED_ID_TIME_ATTR = "drid_time";
	final static String PASSENGER_REQUIRED_ID_TIME_ATTR = "prid_time";
	final static String CLIENT_ID = "client_id";
	final static String REL_MESSAGE_NUMBER = "rel_message_number";
	final static String REL_MESSAGE_NUMBER2 = "rel_message_number2";
	final static String HISTORY_ADDRESS_ATTR = "history_address";
	
}
