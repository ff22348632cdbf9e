/*
 * Stand-in for the Baidu map SDK's MKSearch, which can't be had here: only the members the app calls.
 * The geocoder is a plain stand-in: no geocoding server can be reached here, so a reverse geocode is taken and never answered.
 */
package com.baidu.mapapi;

public class MKSearch {
	public boolean init(BMapManager manager, MKSearchListener listener) {
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		return 0;
	}
}
