/*
 * Dialog button that dismisses the dialog and opens the system location settings screen with
 * request code 0, so the map activity receives the result through onActivityResult.
 */
package com.elridex.easytrip.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsListener implements DialogInterface.OnClickListener {
	final MyMapActivity activity;
	LocationSettingsListener(MyMapActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0);
	}
}
