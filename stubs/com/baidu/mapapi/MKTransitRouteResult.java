/*
 * Stand-in for the Baidu map SDK's MKTransitRouteResult, which can't be had here: only the members the app calls.
 * A route or search result; the app reads none of it.
 */
package com.baidu.mapapi;

public class MKTransitRouteResult {
}
