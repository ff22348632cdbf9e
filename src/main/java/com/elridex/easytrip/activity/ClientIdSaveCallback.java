package com.elridex.easytrip.activity;

import android.content.SharedPreferences;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.request.ResponseCallback;

final class ClientIdSaveCallback implements ResponseCallback{
	final MainActivity mainActivity;
	ClientIdSaveCallback(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}

	@Override
	public void onResponse(String response){
		// The response is stored unchecked as client_id, with has_saved_id set to true. commit()
		// writes synchronously.
		final SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
		editor.putString("client_id", response);
		editor.putBoolean("has_saved_id", true);
		editor.commit();
	}
}
