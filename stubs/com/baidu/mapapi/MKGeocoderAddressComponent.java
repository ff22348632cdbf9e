/*
 * Stand-in for the Baidu map SDK's MKGeocoderAddressComponent, which can't be had here: only the members the app calls.
 * The parts of an address.
 */
package com.baidu.mapapi;

public class MKGeocoderAddressComponent {
	public String city;
	public String district;
	public String street;
	public String streetNumber;
}
