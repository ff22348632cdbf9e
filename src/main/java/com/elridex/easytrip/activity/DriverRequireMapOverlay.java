/*
 * Places one marker on the Baidu map for the request in DriverRequireMap.requireData and opens its
 * info bubble straight away. The constructor turns the activity's latitude and longitude into a
 * GeoPoint and picks the driver or passenger icon by serviceMode. It then calls populate() so that
 * createItem and size serve the one-item list, and finally calls onTap(0). onTap fills the detail
 * and name texts from requireData, tags closeButton with a ContactInfo, animates the map to the
 * point and shows infoView anchored there.
 */
package com.elridex.easytrip.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.R;

import java.util.ArrayList;
import java.util.List;

final class DriverRequireMapOverlay
  extends ItemizedOverlay
{
  final DriverRequireMap map;
  private List items = new ArrayList();
  
  public DriverRequireMapOverlay(DriverRequireMap map)
  {
    // No default marker is given to the superclass; the single item carries its own drawable via
    // setMarker below.
    super(boundCenterBottom(null));
    
    this.map = map;
    
    // GeoPoint takes integer microdegrees: latitude 39.915 becomes 39915000, and the int cast
    // drops any digits past the sixth decimal.
    GeoPoint point = new GeoPoint((int)(map.latitude * 1000000.0D), (int)(map.longitude * 1000000.0D));
    OverlayItem overlayItem = new OverlayItem(point, "10086", null);
    Drawable mDrawablePP;
    if (EasyTripApplication.serviceMode == 1) {
      mDrawablePP = map.getResources().getDrawable(R.drawable.driver_icon);
    } else {
      mDrawablePP = map.getResources().getDrawable(R.drawable.passenger_icon);
    }
    overlayItem.setMarker(mDrawablePP);
    this.items.add(overlayItem);
    
    // Sets the drawable's bounds so its bottom centre sits on the point; the returned drawable is
    // not needed.
    boundCenterBottom(mDrawablePP);
    // populate() must follow filling items, since it builds the overlay by calling size() and
    // createItem().
    populate();
    // Opens the bubble at construction, which requires the item at index 0 to exist.
    onTap(0);
  }
  
  protected final OverlayItem createItem(int i)
  {
    return (OverlayItem)this.items.get(i);
  }
  
  public final void draw(Canvas canvas, MapView mapView, boolean shadow)
  {
    super.draw(canvas, mapView, shadow);
  }
  
  protected final boolean onTap(int i)
  {
    OverlayItem item = (OverlayItem)this.items.get(i);
    setFocus(item);
    if (EasyTripApplication.serviceMode == 1)
    {
      this.map.detailText.setVisibility(View.VISIBLE);
      // Mode 1 shows a fixed prefix plus the "name" value; other modes show a fixed label, and
      // every mode shows the "phone" value as the name text.
      this.map.detailText.setText("呼叫" + this.map.requireData.get("name").toString());
    }
    else
    {
      this.map.detailText.setText("乘客电话");
    }
    this.map.nameText.setText(this.map.requireData.get("phone").toString());
    
    ContactInfo contactInfo = new ContactInfo(this.map);
    // Mode 1 takes personId from the "did" value, other modes from "pid".
    if (EasyTripApplication.serviceMode == 1) {
      contactInfo.personId = this.map.requireData.get("did").toString();
    } else {
      contactInfo.personId = this.map.requireData.get("pid").toString();
    }
    contactInfo.phone = this.map.requireData.get("phone").toString();
    this.map.closeButton.setTag(contactInfo);
    this.map.mapView.getController().animateTo(item.getPoint());
    // Re-anchors infoView at the marker's point, bottom-centred, nudged by offsets -3 and -35.
    this.map.mapView.updateViewLayout(this.map.infoView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), -3, -35, MapView.LayoutParams.BOTTOM_CENTER));
    this.map.infoView.setVisibility(View.VISIBLE);
    
    return super.onTap(i);
  }
  
  public final boolean onTap(GeoPoint point, MapView mapView)
  {
    return super.onTap(point, mapView);
  }
  
  public final int size()
  {
    return this.items.size();
  }
}
