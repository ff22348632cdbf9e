/*
 * Saves polling settings sent as JSON into the default SharedPreferences, under the same seven
 * keys that EasyTripApplication.onCreate reads. A null config is ignored. Each value is read with
 * getInt and committed on its own before the next one is read. A missing or non-numeric key
 * therefore stops the run with a JSONException: the keys before it stay saved and the ones after
 * it keep their old values. The static interval fields in EasyTripApplication are not touched, so
 * new values apply when onCreate next loads them.
 */
package com.elridex.easytrip;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import com.a.a.c;

final class PollingConfigListener implements c
{
  PollingConfigListener(EasyTripApplication application)
  {
	this.app = application;
  }

  @Override
  public final void a(JSONObject config)
  {
	if (config != null)
	{
		
		// 保存服务器下发的轮询配置
		try
	      {
			int driverReportPollingTime = config.getInt("DriverReportPositionPollingTime");        
			// This reads the static prefs, so EasyTripApplication.onCreate must have set it before
			// this callback fires.
			SharedPreferences.Editor driverReportEditor = EasyTripApplication.prefs.edit();
	        driverReportEditor.putInt("DriverReportPositionPollingTime", driverReportPollingTime);
	        driverReportEditor.commit();
	        
	        int passengerReportPollingTime = config.getInt("PassengerReportPositionPollingTime");      
	        SharedPreferences.Editor passengerReportEditor = EasyTripApplication.prefs.edit();
	        passengerReportEditor.putInt("PassengerReportPositionPollingTime", passengerReportPollingTime);
	        passengerReportEditor.commit();
	        
	        int callOutPollingTime = config.getInt("CallOutPollingTime");      
	        SharedPreferences.Editor callOutEditor = EasyTripApplication.prefs.edit();
	        callOutEditor.putInt("CallOutPollingTime", callOutPollingTime);
	        callOutEditor.commit();
	        
	        int driverCheckNewPassengersPollingTime = config.getInt("DriverCheckNewPassengersPollingTime");      
	        SharedPreferences.Editor checkPassengersEditor = EasyTripApplication.prefs.edit();
	        checkPassengersEditor.putInt("DriverCheckNewPassengersPollingTime", driverCheckNewPassengersPollingTime);
	        checkPassengersEditor.commit();
	        
	        int deleteAfterReportPollingTime = config.getInt("DeleteAfterReportPollingTime");            	          
	        SharedPreferences.Editor deleteAfterReportEditor = EasyTripApplication.prefs.edit();
	        deleteAfterReportEditor.putInt("DeleteAfterReportPollingTime", deleteAfterReportPollingTime);
	        deleteAfterReportEditor.commit();
	        
	        // The key text must match the one read in EasyTripApplication.onCreate letter for
	        // letter, or the saved value is never read.
	        int newPassengerDialogDismissPollingTime = config.getInt("NewPassnegerLoggedDialogDismissPollingTime");            
	        SharedPreferences.Editor dialogDismissEditor = EasyTripApplication.prefs.edit();
	        dialogDismissEditor.putInt("NewPassnegerLoggedDialogDismissPollingTime", newPassengerDialogDismissPollingTime);
	        dialogDismissEditor.commit();
	        
	        int waitVerifyCodeDuration = config.getInt("WaitVerifyCodeDuration");            
	        SharedPreferences.Editor verifyCodeEditor = EasyTripApplication.prefs.edit();
	        verifyCodeEditor.putInt("WaitVerifyCodeDuration", waitVerifyCodeDuration);
	        verifyCodeEditor.commit();
    
	      } catch (JSONException e)
	      {
	        // Only the trace is printed, and nothing already committed is rolled back.
	        e.printStackTrace();
	      }  
	}
  }

  private final EasyTripApplication app;
}
