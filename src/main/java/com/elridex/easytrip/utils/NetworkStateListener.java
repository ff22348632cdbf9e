/*
 * Reacts to Baidu map SDK status callbacks: any network-state report, whatever its code, shows a
 * long toast, and any permission-state report marks the map as not ready.
 */
package com.elridex.easytrip.utils;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.elridex.easytrip.EasyTripApplication;

/**
 * @Description:百度地图SDK网络状态监听处理器
 */
public final class NetworkStateListener implements MKGeneralListener
{

    @Override
    public final void onGetNetworkState(int state)
    {
        Toast.makeText(EasyTripApplication.instance.getApplicationContext(), "网络不可用，请检查网络！", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int state)
    {
        EasyTripApplication.instance.mapReady = false;

    }

}
