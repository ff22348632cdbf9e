/*
 * Button listener that only calls returnToList on the map screen it was built with.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class MapRefreshClickListener
  implements View.OnClickListener
{
  final DriverRequireMap map;

  MapRefreshClickListener(DriverRequireMap paramDriverRequireMap)
  {
    this.map = paramDriverRequireMap;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.map.returnToList();
  }
}
