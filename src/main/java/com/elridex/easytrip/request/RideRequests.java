/*
 * Builds and sends two kinds of requests: a call request whose fields and endpoint depend on
 * EasyTripApplication.serviceMode, and a passenger login. Both hand the reply to the given
 * ResponseCallback through HttpRequestTask.
 */
package com.elridex.easytrip.request;

import com.elridex.easytrip.EasyTripApplication;
import com.elridex.easytrip.UserPrefs;
import com.elridex.easytrip.utils.CoordinateConverter;

import java.util.HashMap;

public final class RideRequests {
    // request methods
    /**
     * @param cid      value sent as "cid"
     * @param pid      driver id in mode 1, passenger id otherwise
     * @param callback Http response callback
     */
    public static void requestCall(final String cid, final String pid, double latitude, double longitude,
                                   final ResponseCallback callback) {
        // convert coordinates
        CoordinateConverter converter = new CoordinateConverter();
        converter.setBaiduLatitude(latitude);
        converter.setBaiduLongitude(longitude);

        // Must be set before the task below is constructed, because the constructor reads this
        // flag and clears it.
        HttpRequestTask.useShortTimeout = true;

        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("cid", cid);
        // In mode 1 the id goes under the key "did", and the passenger phone is added only if it
        // has been verified.
        if (EasyTripApplication.serviceMode == 1) {
            // passenger mode
            requestItems.put("did", pid);
            if (UserPrefs.hasPassengerPhoneVerify()) {
                requestItems.put("phone", UserPrefs.getPassengerPhone());
            }
        } else {
            // In any other mode the driver phone and name are added only when the driver's phone
            // is verified, and the id goes under the key "pid".
            if (UserPrefs.hasDriverPhoneVerify()) {
                requestItems.put("phone", UserPrefs.getDriverPhone());
                requestItems.put("name", UserPrefs.getDriverName());
            }
            requestItems.put("pid", pid);
        }
        requestItems.put("lat", String.valueOf(converter.getWgsLatitude()));
        requestItems.put("lon", String.valueOf(converter.getWgsLongitude()));

        HttpRequestTask task = new HttpRequestTask(callback);
        // A task is only executed in modes 1 and 2. In any other mode nothing is sent, yet the
        // short-timeout flag has already been cleared by the constructor.
        if (EasyTripApplication.serviceMode == 1) {
            task.execute("POST", "call_driver", requestItems);
        } else if (EasyTripApplication.serviceMode == 2) {
            task.execute("POST", "call_passenger", requestItems);
        }
    }

    /**
     * @param callback Http response callback
     */
    public static void requestPassengerLogin(final ResponseCallback callback) {
        HashMap<String, String> requestItems = new HashMap<String, String>();
        requestItems.put("pid", UserPrefs.getPid());
        // Sent as a GET, so pid appears in the query string. A null or empty pid is sent as a bare
        // "pid" key.
        new HttpRequestTask(callback).execute("GET", "passenger_login", requestItems);
    }
}
