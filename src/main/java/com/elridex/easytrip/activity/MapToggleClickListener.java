/*
 * Toggles the map's resumed flag. When the flag goes from false to true, the contact stored on
 * closeButton is used to send a request.
 */
package com.elridex.easytrip.activity;

import android.view.View;

final class MapToggleClickListener
  implements View.OnClickListener
{
  final DriverRequireMap map;

  MapToggleClickListener(DriverRequireMap paramDriverRequireMap)
  {
    this.map = paramDriverRequireMap;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.map.resumed)
    {
      // Clearing the flag sends nothing, so a second tap only resets it.
      this.map.resumed = false;
    }
    else
    {
      this.map.resumed = true;
      // The tag on closeButton must hold a ContactInfo, or the cast or the field reads fail.
      ContactInfo localContactInfo = (ContactInfo)this.map.closeButton.getTag();
      DriverRequireMap.sendRequest(this.map, localContactInfo.personId, localContactInfo.phone);
    }
  }
}
