/*
 * Stand-in for the Baidu map SDK's Overlay, which can't be had here: only the members the app calls.
 * Something drawn over the map.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
