/*
 * Checkbox listener that stores isOpenLocationDialog = true in the shared preferences when
 * checked. Unchecking writes nothing, so once stored the value stays true.
 */
package com.elridex.easytrip.activity;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.elridex.easytrip.EasyTripApplication;

final class LocationDialogToggleListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			SharedPreferences.Editor ed = EasyTripApplication.prefs.edit();
			ed.putBoolean("isOpenLocationDialog", true);
			ed.commit();
		}
	}
	
	LocationDialogToggleListener(MyMapActivity activity) {
		this.activity = activity;
	}
	
	final MyMapActivity activity;
}
