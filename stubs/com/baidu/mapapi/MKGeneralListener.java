/*
 * Stand-in for the Baidu map SDK's MKGeneralListener, which can't be had here: only the members the app calls.
 * The SDK's network and key state callbacks.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
