/*
 * Stand-in for the Baidu map SDK's MKLocationManager, which can't be had here: only the members the app calls.
 * Hands on to Android's LocationManager and passes each fix on in Baidu coordinates.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private final Context context;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		this.context = context;
	}

	private LocationManager system() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		removeUpdates(listener);
		android.location.LocationListener forward = new android.location.LocationListener() {
			@Override
			public void onLocationChanged(Location fix) {
				GeoPoint baidu = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(
						new GeoPoint((int) (fix.getLatitude() * 1e6), (int) (fix.getLongitude() * 1e6))));
				Location location = new Location(fix);
				location.setLatitude(baidu.getLatitudeE6() / 1e6);
				location.setLongitude(baidu.getLongitudeE6() / 1e6);
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		listeners.put(listener, forward);
		for (String provider : system().getAllProviders()) {
			// the passive provider only repeats the other providers' fixes
			if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				system().requestLocationUpdates(provider, 0L, 0f, forward, Looper.getMainLooper());
			}
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			system().removeUpdates(forward);
		}
	}
}
