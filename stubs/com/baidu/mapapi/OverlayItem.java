/*
 * Stand-in for the Baidu map SDK's OverlayItem, which can't be had here: only the members the app calls.
 * One marker.
 */
package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

public class OverlayItem {
	private final GeoPoint point;

	/**
	 * Title and snippet are dropped, unlike the SDK.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public void setMarker(Drawable marker) {
	}

	public GeoPoint getPoint() {
		return point;
	}
}
