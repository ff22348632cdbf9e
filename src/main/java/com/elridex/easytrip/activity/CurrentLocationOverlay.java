/*
 * Draws a single marker at the device's last known position on the response map. The constructor
 * builds the item first and calls populate() last, because populate reads the item back through
 * size and createItem. It shows the passenger icon when serviceMode is 1 and the driver icon
 * otherwise.
 */
package com.elridex.easytrip.activity;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.OverlayItem;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前位置图标
 */
final class CurrentLocationOverlay extends ItemizedOverlay {
    public CurrentLocationOverlay(ResponseMapActivity activity) {
        super(boundCenterBottom(null));
        this.activity = activity;
        // lastLocation must already be set. Degrees are scaled by 1E6 and truncated to the integer
        // microdegrees GeoPoint takes, so a latitude of 40.5 becomes 40500000.
        GeoPoint point = new GeoPoint((int)(EasyTripApplication.lastLocation.getLatitude() * 1E6), (int) (EasyTripApplication.lastLocation.getLongitude() * 1E6));
    	OverlayItem overlayitem = new OverlayItem(point, "10086", null);
    	Drawable marker = null;
    	if (EasyTripApplication.serviceMode == 1) {
    		marker = activity.getResources().getDrawable(R.drawable.passenger);
    	}
    	else {
    		marker = activity.getResources().getDrawable(R.drawable.driver);
    	}
    	overlayitem.setMarker(marker);
    	items.add(overlayitem);
    	boundCenterBottom(marker);
        populate();
    }

    @Override
	protected final OverlayItem createItem(int index) {
        return (OverlayItem)items.get(index);
    }

    @Override
	public final int size() {
        return items.size();
    }

    final ResponseMapActivity activity;
    private List items = new ArrayList();
}
