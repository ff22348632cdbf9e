package com.elridex.easytrip.request;

/**
 * Used when reporting an http response is available.
 */
public interface ResponseCallback {
    /**
     * @param response the result of the http request
     */
    public void onResponse(String response);
}
