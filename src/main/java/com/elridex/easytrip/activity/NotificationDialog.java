/*
 * Shows the bulletin notification layout as an activity and adds itself to the application's
 * activity list.
 */
package com.elridex.easytrip.activity;

import android.app.Activity;
import android.os.Bundle;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

public class NotificationDialog extends Activity{
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.bulletin_notification_dialog); 
		EasyTripApplication.activities.add(this);
	}
}
