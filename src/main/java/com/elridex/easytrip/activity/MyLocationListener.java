/*
 * Keeps EasyTripApplication.lastLocation current for MapItemOverlay. Null fixes are dropped, so
 * the last good location stays in place.
 */
package com.elridex.easytrip.activity;

import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.elridex.easytrip.EasyTripApplication;

final class MyLocationListener
  implements LocationListener
{
  final DriverRequireMap map;

  MyLocationListener(DriverRequireMap paramDriverRequireMap)
  {
    this.map = paramDriverRequireMap;
  }

  @Override
  public final void onLocationChanged(Location paramLocation)
  {
    if (paramLocation != null)
      EasyTripApplication.lastLocation = paramLocation;
  }
}
