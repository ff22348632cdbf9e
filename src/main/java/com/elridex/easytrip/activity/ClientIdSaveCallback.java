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
		// A reply is stored as client_id, with has_saved_id set to true; a failed request (null)
		// stores nothing, so the next start asks again. commit() writes synchronously.
		if (response != null) {
			final SharedPreferences.Editor editor = EasyTripApplication.prefs.edit();
			editor.putString("client_id", response);
			editor.putBoolean("has_saved_id", true);
			editor.commit();
		}
	}
}
