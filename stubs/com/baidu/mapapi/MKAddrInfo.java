/*
 * Stand-in for the Baidu map SDK's MKAddrInfo, which can't be had here: only the members the app calls.
 * A reverse geocoder's answer.
 */
package com.baidu.mapapi;

public class MKAddrInfo {
	public MKGeocoderAddressComponent addressComponents = new MKGeocoderAddressComponent();
}
