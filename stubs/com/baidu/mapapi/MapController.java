/*
 * Stand-in for the Baidu map SDK's MapController, which can't be had here: only the members the app calls.
 * The renderer is a plain stand-in, so centring and zooming move nothing.
 */
package com.baidu.mapapi;

public class MapController {
	public int setZoom(int level) {
		return level;
	}

	public void animateTo(GeoPoint point) {
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
	}
}
