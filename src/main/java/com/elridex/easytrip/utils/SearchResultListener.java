/*
 * Receives Baidu map search callbacks and acts only on the reverse-geocoding result. It builds a
 * text address from the returned components and writes it into the departure box of the publish
 * screen that the current service mode selects. Street plus number is preferred; when both are
 * absent, city plus district is used instead. The route and POI callbacks do nothing.
 */
package com.elridex.easytrip.utils;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.activity.DriverPublishRequireActivity;
import com.elridex.easytrip.activity.PublishRequireActivity;

/**
 * @Description:百度地图搜索结果监听器
 */
public final class SearchResultListener implements MKSearchListener
{
    @Override
    public final void onGetAddrResult(MKAddrInfo info, int resultcode)
    {
        //根据反查到的地址填写出发地（模式1为乘客发布页，模式2为司机发布页）
        if (info != null)
        {
            // The result code is not checked; only a null info skips the update.
            StringBuffer str = new StringBuffer();
            if (info.addressComponents.street != null && !"".equals(info.addressComponents.street))
            {
                str.append(info.addressComponents.street);
            }
            if (info.addressComponents.streetNumber != null && !"".equals(info.addressComponents.streetNumber))
            {
                str.append(info.addressComponents.streetNumber);
            }
            // Parts are appended with no separator, so street "Main St" with number "5" gives
            // "Main St5"; with neither part present, the city and district branch runs.
            if (str.length() > 0)
            {
                // Mode 1 fills the passenger page and mode 2 the driver page; any other mode, or a
                // null static field for the selected page, writes nothing.
                if (EasyTripApplication.serviceMode == 1 && PublishRequireActivity.departureEdit != null)
                {
                    PublishRequireActivity.departureEdit.setText(str.toString());
                }
                else if (EasyTripApplication.serviceMode == 2 && DriverPublishRequireActivity.fromEdit != null)
                {
                    DriverPublishRequireActivity.fromEdit.setText(str.toString());
                }
            }
            else
            {
                if (info.addressComponents.city != null && !"".equals(info.addressComponents.city))
                {
                    str.append(info.addressComponents.city);
                }
                if (info.addressComponents.district != null && !"".equals(info.addressComponents.district))
                {
                    str.append(info.addressComponents.district);
                }
                // The text can still be empty here if city and district are also missing, and then
                // the box is cleared.
                if (EasyTripApplication.serviceMode == 1 && PublishRequireActivity.departureEdit != null)
                {
                    PublishRequireActivity.departureEdit.setText(str.toString());
                }
                else if (EasyTripApplication.serviceMode == 2 && DriverPublishRequireActivity.fromEdit != null)
                {
                    DriverPublishRequireActivity.fromEdit.setText(str.toString());
                }
            }
        }
    }

    @Override
    public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError)
    {
    }

    @Override
    public final void onGetPoiResult(MKPoiResult result, int type, int iError)
    {
    }

    @Override
    public final void onGetTransitRouteResult(MKTransitRouteResult result, int iError)
    {
    }

    @Override
    public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError)
    {
    }

}
