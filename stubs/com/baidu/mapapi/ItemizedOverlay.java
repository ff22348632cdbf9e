/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay, which can't be had here: only the members the app calls.
 * A list of markers; a tap on the map is a hit on the nearest marker within HIT_E6 microdegrees.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	static final int HIT_E6 = 500;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Sets the marker's bounds so that its bottom centre stands on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		if (marker != null) {
			int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
			marker.setBounds(-w / 2, -h, w - w / 2, 0);
		}
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public void setFocus(Item item) {
	}

	protected boolean onTap(int index) {
		return true;
	}

	/**
	 * A tap hits the nearest marker point inside a fixed box, whereas the SDK tests each marker's
	 * drawn bounds on screen.
	 */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		int hit = -1;
		long best = Long.MAX_VALUE;
		for (int i = 0; i < items.size(); i++) {
			GeoPoint p = items.get(i).getPoint();
			long dLat = Math.abs((long) p.getLatitudeE6() - point.getLatitudeE6());
			long dLon = Math.abs((long) p.getLongitudeE6() - point.getLongitudeE6());
			if (dLat <= HIT_E6 && dLon <= HIT_E6 && dLat + dLon < best) {
				best = dLat + dLon;
				hit = i;
			}
		}
		return hit >= 0 && onTap(hit);
	}

	/**
	 * Draws no markers, unlike the SDK's overlay.
	 */
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
