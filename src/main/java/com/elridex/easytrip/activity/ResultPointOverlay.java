/*
 * Marks the other party's position on the response map and controls the info panel above it. The
 * icon is the opposite of CurrentLocationOverlay's: driver when serviceMode is 1, passenger
 * otherwise. When the activity already holds a non-empty phone number, the constructor taps item 0
 * itself so the panel opens at once.
 */
package com.elridex.easytrip.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点绘制点叠加类
 */
final class ResultPointOverlay extends ItemizedOverlay {
	public ResultPointOverlay(ResponseMapActivity activity, GeoPoint point) {
        super(boundCenterBottom(null));
        this.activity = activity;
        Drawable marker = null;
        if (EasyTripApplication.serviceMode == 1) {
            marker = EasyTripApplication.instance.getResources().getDrawable(R.drawable.driver);
        }
        else {
        	marker = EasyTripApplication.instance.getResources().getDrawable(R.drawable.passenger);
        }

        OverlayItem overlayitem = new OverlayItem(point, "10086", null);
        overlayitem.setMarker(marker);
        items.add(overlayitem);
        boundCenterBottom(marker);
        // populate runs after the item is added and before onTap(0), so the overlay already holds
        // its single item when the tap arrives.
        populate();
        System.out.println("-------------------------------------------" + activity.phoneNumber);
        if (activity.phoneNumber != null && activity.phoneNumber.length() > 0) {
        	onTap(0);
        }
    }
	
	@Override
	protected final OverlayItem createItem(int index) {
        return (OverlayItem) items.get(index);
    }
	
	@Override
	protected final boolean onTap(int index) {
    	boolean superResult;
    	// With no phone number, only the default item handling runs and the panel is left as it
    	// is.
    	if (activity.phoneNumber == null) {
    		superResult 
        	= super.onTap(index);
    	}
    	else {
    		OverlayItem item = (OverlayItem) items.get(index);
        	setFocus(item);
        	// A null userName falls back to the fixed label 乘客电话 on phoneView, and nameView
        	// receives the phone number.
        	if (activity.userName == null) {
        		activity.phoneView.setText("乘客电话");
        	}
        	else {
        		activity.phoneView.setText(activity.userName);
        	}
        	activity.nameView.setText(activity.phoneNumber);
        	ResponseMapActivity.mapView.getController().animateTo(item.getPoint());		 
        	// Anchors the panel bottom-centre at the tapped point, offset by -3, -35 pixels so it
        	// sits above the marker. infoPanel must already be a child of the static mapView.
        	ResponseMapActivity.mapView.updateViewLayout(activity.infoPanel, new MapView.LayoutParams(
        			LayoutParams.WRAP_CONTENT, 
        			LayoutParams.WRAP_CONTENT,
        			item.getPoint(), -3, -35, MapView.LayoutParams.BOTTOM_CENTER));
        	activity.infoPanel.setVisibility(View.VISIBLE);
        	superResult 
        		= super.onTap(index);
    	}
        return superResult;
    }
	
	@Override
    public final boolean onTap(GeoPoint p, MapView mapView) {
		//取消点击弹出层
		activity.infoPanel.setVisibility(View.GONE);
		//点击空白地方 隐藏弹出的图层
        return super.onTap(p, mapView);
    }
	
	@Override
	public final int size() {
        return items.size();
    }

    final ResponseMapActivity activity;
    private List items = new ArrayList();
}
