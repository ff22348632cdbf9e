/*
 * Stand-in for the Baidu map SDK's CoordinateConvert, which can't be had here: only the members the app calls.
 * Does the published WGS-84 -> GCJ-02 -> BD-09 arithmetic; the bundle holds the result in microdegrees.
 */
package com.baidu.mapapi;

import android.os.Bundle;

public class CoordinateConvert {
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static Bundle fromWgs84ToBaidu(GeoPoint point) {
		double[] gcj = wgsToGcj(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
		return gcjToBaidu(gcj[0], gcj[1]);
	}

	public static Bundle fromGcjToBaidu(GeoPoint point) {
		return gcjToBaidu(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
	}

	public static GeoPoint bundleDecode(Bundle bundle) {
		return new GeoPoint(bundle.getInt("lat"), bundle.getInt("lon"));
	}

	private static Bundle gcjToBaidu(double lat, double lon) {
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
		Bundle bundle = new Bundle();
		bundle.putInt("lat", (int) ((z * Math.sin(theta) + 0.006) * 1e6));
		bundle.putInt("lon", (int) ((z * Math.cos(theta) + 0.0065) * 1e6));
		return bundle;
	}

	private static double[] wgsToGcj(double lat, double lon) {
		double x = lon - 105.0, y = lat - 35.0;
		double wave = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + wave
				+ (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + wave
				+ (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		double radLat = lat / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { lat + dLat, lon + dLon };
	}
}
