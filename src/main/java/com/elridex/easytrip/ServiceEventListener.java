/*
 * Implements callback d: event code 0 passes the application instance to a.d, and every other code
 * is ignored.
 */
package com.elridex.easytrip;

import com.a.a.a;
import com.a.a.d;

final class ServiceEventListener implements d
{
  ServiceEventListener(EasyTripApplication application)
  {
	this.app = application;
  }

  @Override
  public final void a(int event)
  {
    switch (event)
    {

    case 0:
    	a.d(EasyTripApplication.instance);
    	break;
    default:
    	break;
    }
  }

  private final EasyTripApplication app;
}
