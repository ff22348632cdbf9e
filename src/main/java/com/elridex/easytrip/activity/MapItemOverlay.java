/*
 * Map overlay holding one marker at the last known location. The constructor builds the point,
 * picks the passenger or driver icon by service mode, then calls populate. After that, the map
 * reads the item back through size and createItem.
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

final class MapItemOverlay extends ItemizedOverlay
{
  final DriverRequireMap map;
  /**
   * After the constructor the list holds exactly one item, since nothing else adds to it.
   */
  private List items = new ArrayList();
  
  public MapItemOverlay(DriverRequireMap paramDriverRequireMap)
  {
    super(ItemizedOverlay.boundCenterBottom(null));
    this.map = paramDriverRequireMap;
    
    // Single marker at the last known location, in microdegrees
    GeoPoint localGeoPoint = new GeoPoint((int)(1000000.0D * EasyTripApplication.lastLocation.getLatitude()), (int)(1000000.0D * EasyTripApplication.lastLocation.getLongitude()));
    // EasyTripApplication.lastLocation must be set before construction. The cast truncates, so a
    // latitude of 39.9151234 becomes 39915123 in the point above.
    OverlayItem localOverlayItem = new OverlayItem(localGeoPoint, "10086", null);
    
    Drawable localDrawable;
    if (EasyTripApplication.serviceMode == 1)
      localDrawable = paramDriverRequireMap.getResources().getDrawable(R.drawable.passenger);
    else
      localDrawable = paramDriverRequireMap.getResources().getDrawable(R.drawable.driver);
    
    localOverlayItem.setMarker(localDrawable);
    this.items.add(localOverlayItem);
    MapItemOverlay.boundCenterBottom(localDrawable);
    // populate reads the items through size and createItem, so it has to come after the add.
    populate();
  }

  @Override
  protected final OverlayItem createItem(int paramInt)
  {
    return (OverlayItem)this.items.get(paramInt);
  }

  @Override
  public final int size()
  {
    return this.items.size();
  }
}
