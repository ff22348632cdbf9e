/*
 * Builds the map's marker layer from a shared list of lat/lon maps. It uses requestList in
 * serviceMode 1 and pendingList otherwise, and first prepends the current location. Entry 0 shows
 * the user's own icon. The other entries show the opposite role and are converted from GCJ to
 * Baidu coordinates. Tapping a marker fills and places MyMapActivity's overlayView bubble, and
 * tapping the map hides it.
 */
package com.elridex.easytrip.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;
import com.elridex.easytrip.service.GetLoginPassengerReceiver;
import com.elridex.easytrip.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class MarkerOverlay extends ItemizedOverlay {
	
	/**
	 * Built in the same order as the source list, so an item index is also a list index; onTap
	 * relies on this.
	 */
	private List items = new ArrayList();

	/*package*/ final MyMapActivity activity;

	public MarkerOverlay(MyMapActivity mapActivity) {
		super(boundCenterBottom(null));
		activity = mapActivity;
		List list;
		if(EasyTripApplication.serviceMode == 1) {
			HashMap<String, String> markerMap = new HashMap<String, String>();
			markerMap.put("lat", String.valueOf(EasyTripApplication.lastLocation.getLatitude()));
			markerMap.put("lon", String.valueOf(EasyTripApplication.lastLocation.getLongitude()));
			// Each construction inserts a fresh current-location entry at index 0 of the shared
			// list, ahead of every entry already in it.
			EasyTripApplication.requestList.add(0, markerMap);
			list = EasyTripApplication.requestList;
		} else {
			HashMap<String, String> markerMap = new HashMap<String, String>();
			markerMap.put("lat", String.valueOf(EasyTripApplication.lastLocation.getLatitude()));
			markerMap.put("lon", String.valueOf(EasyTripApplication.lastLocation.getLongitude()));
			// When the one new passenger of an announcement is shown, no current-location entry is
			// added to pendingList.
			if((MyMapActivity.showNewPassenger && GetLoginPassengerReceiver.passengers.size() != 1) 
						|| !MyMapActivity.showNewPassenger) {
				// This skip means index 0 is not the current location in the one-new-passenger
				// case.
				EasyTripApplication.pendingList.add(0, markerMap);
			}
			list = EasyTripApplication.pendingList;
		}
		
		// Each value is read back from its string form, so a missing or non-numeric lat or lon
		// throws.
		for(int i=0; i<list.size(); i++) {
			HashMap<String, String> markerMap = (HashMap<String, String>)list.get(i);
			double lat = Double.parseDouble(String.valueOf(markerMap.get("lat")));
			double lon = Double.parseDouble(String.valueOf(markerMap.get("lon")));
			Drawable marker = null;
			// Index 0 gets the icon of the user's own role: a driver in mode 1, a passenger
			// otherwise.
			if(i == 0) {
				if(EasyTripApplication.serviceMode == 1) {
					marker = activity.getResources().getDrawable(R.drawable.driver);
				} else {
					marker = activity.getResources().getDrawable(R.drawable.passenger);
				}
			} else {
				if(EasyTripApplication.serviceMode == 1) {
					marker = activity.getResources().getDrawable(R.drawable.passenger);
					CoordinateConverter converter = new CoordinateConverter();
					converter.setGcjLatitude(lat);
					converter.setGcjLongitude(lon);
					lat = converter.getBaiduLatitude();
					lon = converter.getBaiduLongitude();
				} else if(EasyTripApplication.serviceMode == 2) {
					marker = activity.getResources().getDrawable(R.drawable.driver);
					CoordinateConverter converter = new CoordinateConverter();
					converter.setGcjLatitude(lat);
					converter.setGcjLongitude(lon);
					lat = converter.getBaiduLatitude();
					lon = converter.getBaiduLongitude();
				}
			}
			// Microdegrees, as in the location receiver: 116.4 becomes 116400000.
			GeoPoint point = new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
			OverlayItem overlayItem = new OverlayItem(point, "10086", null);
			overlayItem.setMarker(marker);
			items.add(overlayItem);
			// boundCenterBottom sets the drawable's bounds in place so its bottom center sits on
			// the point; the return value is not needed.
			boundCenterBottom(marker);
		}
		// populate must run after items is filled, since it calls size and createItem to build the
		// overlay's items.
		populate();
		if(MyMapActivity.showNewPassenger) {
			if(GetLoginPassengerReceiver.passengers.size() == 1) {
				// Opens the bubble for the last list entry as if it had been tapped.
				onTap(list.size() - 1);
			}
			// The flag is cleared, so later rebuilds neither auto-open a bubble nor skip adding
			// the location entry.
			MyMapActivity.showNewPassenger = false;
		}
	}
	
	@Override
	protected final OverlayItem createItem(int i) {
		return (OverlayItem)items.get(i);
	}

	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
	}

	@Override
	protected final boolean onTap(int index) {
		boolean tapped;
		OverlayItem item = (OverlayItem) items.get(index);
		setFocus(item);
		// Index 0 only takes focus; no bubble is shown.
		if(index == 0) {
			tapped = super.onTap(index);
		} else {
			activity.closeButton.setVisibility(View.VISIBLE);
			HashMap<String, String> markerMap;
			if(EasyTripApplication.serviceMode == 1) {
				// The list is read again at tap time, so this holds only while the list is
				// unchanged since the overlay was built.
				markerMap = (HashMap<String, String>)EasyTripApplication.requestList.get(index);
			} else {
				markerMap = (HashMap<String, String>)EasyTripApplication.pendingList.get(index);
			}
			ItemInfo itemInfo = new ItemInfo(activity);
			// The id and phone keys must be present; a missing one throws NullPointerException.
			itemInfo.id = markerMap.get("id").toString();
			itemInfo.phone = markerMap.get("phone").toString();
			// A missing "ever" counts as "0" and leads to the call branch.
			String ever = markerMap.containsKey("ever") ? markerMap.get("ever").toString() : "0";
			// With "ever" equal to "1", the bubble shows an "eq" icon and isStarted becomes true.
			// In mode 2 the phone line is hidden and the name line moves down 10 px.
			if("1".equals(ever)) {
				if(EasyTripApplication.serviceMode == 2) {
					activity.phoneView.setVisibility(View.GONE);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 10, 0, 0);
					activity.nameView.setLayoutParams(params);
					activity.nameView.setText("我要搭车");
				} else {
					activity.phoneView.setVisibility(View.VISIBLE);
					activity.phoneView.setText(markerMap.get("name").toString());
					activity.nameView.setText("顺风车");
				} 
				activity.closeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.eq_icon));
				activity.isStarted = true;
			} else {
				// In every other case, the bubble shows a phone number, a call icon, and sets
				// isStarted to false.
				activity.phoneView.setVisibility(View.VISIBLE);
				if(EasyTripApplication.serviceMode == 2) {
					activity.phoneView.setText("乘客电话");
				} else {
					activity.phoneView.setText("呼叫"+markerMap.get("name").toString());
				}
				activity.nameView.setText(markerMap.get("phone").toString());
				activity.closeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.call_icon));
				activity.isStarted = false;
			}
			// The click handler of closeButton can read the tapped entry's id and phone from this
			// tag.
			activity.closeButton.setTag(itemInfo);
			MyMapActivity.mapView.getController().animateTo(item.getPoint());
			// Anchors the bubble's bottom center at the marker, shifted 3 px left and 35 px up.
			MapView.LayoutParams param = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, 
					item.getPoint(), -3, -35, MapView.LayoutParams.BOTTOM_CENTER);
			MyMapActivity.mapView.updateViewLayout(activity.overlayView, param);
			activity.overlayView.setVisibility(View.VISIBLE);
			tapped = super.onTap(index);
		}
		return tapped;
	}

	@Override
	public final boolean onTap(final GeoPoint point, MapView mapView) {
		// Tapping anywhere on the map hides an open bubble first.
		if (activity.overlayView != null) {
			activity.overlayView.setVisibility(View.GONE);
		}
		return super.onTap(point, mapView);
	}

	@Override
	public final int size() {
		return items.size();
	}
}
