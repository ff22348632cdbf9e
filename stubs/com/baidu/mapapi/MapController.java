/*
 * Stand-in for the Baidu map SDK's MapController, which can't be had here: only the members the app calls.
 * It keeps the centre and zoom the app asks for; the renderer is a plain stand-in.
 */
package com.baidu.mapapi;

public class MapController {
	private GeoPoint center;
	private int zoom;

	public int setZoom(int level) {
		zoom = level;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
	}
}
