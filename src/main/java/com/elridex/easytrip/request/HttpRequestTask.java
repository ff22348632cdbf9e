/*
 * Sends one HTTP request in the background and hands the response body to a ResponseCallback on
 * the UI thread. execute takes three arguments: the method ("POST" or "GET"), a path that is
 * appended to the API base, and a HashMap of form or query fields. The constructor fixes the
 * timeouts and the proxy before the client is built. The static useShortTimeout flag applies to
 * only the next task constructed. After the callback runs the client is shut down, so each task,
 * like any AsyncTask, is used once.
 */
package com.elridex.easytrip.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.AsyncTask;
import android.util.Log;

import com.elridex.easytrip.EasyTripApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpRequestTask extends AsyncTask {
    /**
     * A static flag shared by every caller. The next constructor reads it and resets it to false,
     * so it must be set just before building the task it should affect.
     */
    public static boolean useShortTimeout = false;
    private DefaultHttpClient httpClient;
    private ResponseCallback callback;

    public HttpRequestTask(final ResponseCallback callback) {
        this.callback = callback;

        HttpParams httpParams = new BasicHttpParams();
        // Short mode gives 5 s for both the connection and socket timeouts. The default is 20 s
        // for each.
        if (useShortTimeout) {
            HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            useShortTimeout = false;
        } else {
            HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
            HttpConnectionParams.setSoTimeout(httpParams, 20000);
        }
        ConnectivityManager manager = (ConnectivityManager) EasyTripApplication
                .instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean hasProxy = false;
        // A proxy is only considered on an active network that is not WIFI. With no active
        // network, or on WIFI, the request connects directly.
        if (networkInfo != null && !"WIFI".equals(networkInfo.getTypeName())) {
            // CDMA subtypes use the system default proxy, but only when it has both a host and a
            // port other than -1.
            if (networkInfo.getSubtypeName().toLowerCase().contains("cdma")) {
                hasProxy = Proxy.getDefaultHost() == null ? false : (Proxy
                        .getDefaultPort() == -1 ? false : true);
            } else {
                // On other mobile networks, a proxy is assumed when the network's extra info
                // contains "wap". The system default host and port are then used below.
                hasProxy = networkInfo.getExtraInfo() != null && networkInfo.getExtraInfo().contains("wap");
            }
        }
        if (hasProxy) {
            String proxyHost = Proxy.getDefaultHost();
            int proxyPort = Proxy.getDefaultPort();
            // The proxy is set as the client's default route, so every request made by this task
            // goes through it.
            httpParams.setParameter("http.route.default-proxy", new HttpHost(
                    proxyHost, proxyPort));
        }
        httpClient = new DefaultHttpClient(httpParams);
    }

    /** The server's address: the system property easytrip.api, else the one the app was built for. */
    private static String apiBase() {
        return System.getProperty("easytrip.api", "http://backend.example/api/");
    }

    /**
     * The callback receives null in every failure case. That covers a method other than POST or
     * GET, no response, any status other than 200, and an error while reading the body.
     */
    private String sendRequest(final Object... params) {
        String method = params[0].toString();
        String actionStr = params[1].toString();
        HashMap<String, String> requestItems = (HashMap<String, String>) params[2];

        // send request
        HttpResponse response = null;
        if (method.equals("POST")) {
            response = postRequest(actionStr, requestItems);
        } else if (method.equals("GET")) {
            response = getRequest(actionStr, requestItems);
        }

        // Only status 200 counts as success. For example, a 404 reply still yields null, even if
        // it has a body.
        if (response != null && response.getStatusLine().getStatusCode() == 200) {
            try {
                return EntityUtils.toString(response.getEntity());
            } catch (final ParseException e) {
                e.printStackTrace();
                return null;
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Each map entry becomes one form pair. A HashMap has no fixed order, so the field order in
     * the body is arbitrary.
     */
    private HttpResponse postRequest(final String url, final Map<String, String> requestItems) {
        List<NameValuePair> networkRequests = new ArrayList<NameValuePair>();
        Iterator<Entry<String, String>> iter = requestItems.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, String> item = iter.next();
            NameValuePair nValuePair = new BasicNameValuePair(item.getKey(), item.getValue());
            networkRequests.add(nValuePair);
        }

        HttpResponse response = null;
        HttpPost post = new HttpPost(apiBase() + url);
        post.setHeader("Accept",
                "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        post.setHeader("Content-Type", "application/x-www-form-urlencoded");
        try {
            // The body is URL-encoded as UTF-8, which matches the Content-Type header set above.
            StringEntity entity = new UrlEncodedFormEntity(networkRequests, "utf-8");
            // the form may carry login data, so only the address is printed
            System.out.println(apiBase() + url);
            post.setEntity(entity);
            response = httpClient.execute(post);
        } catch (ClientProtocolException e) {
            Log.e("HttpRequest:", "ClientProtocolException+" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("HttpRequest:", "IOException+" + e.getMessage());
        }
        return response;
    }

    /**
     * Builds the query by hand. The first pair is preceded by "?" and every later one by "&", and
     * values are URL-encoded as UTF-8 while keys are left as they are. The pair order follows
     * HashMap iteration.
     */
    private HttpResponse getRequest(final String url, final Map<String, String> requestItems) {
        String networkRequest = apiBase() + url;
        int count = 0;
        Iterator<Entry<String, String>> iter = requestItems.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, String> item = iter.next();
            if (count == 0) {
                networkRequest += "?";
            } else {
                networkRequest += "&";
            }
            try {
                // An entry whose value is null or empty is sent as a bare key. For example, {did:
                // "7", msg: ""} gives verify_driver?did=7&msg (or msg&did=7).
                if (item.getValue() == null || "".equals(item.getValue())) {
                    networkRequest += item.getKey();
                } else {
                    networkRequest += item.getKey() + "="
                            + URLEncoder.encode(item.getValue(), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            count++;
        }
        HttpResponse response = null;
        HttpGet get = new HttpGet(networkRequest);
        // the query may carry verification codes, so only the path is logged
        Log.e("WebGetURL: ", apiBase() + url);
        try {
            response = httpClient.execute(get);
        } catch (ClientProtocolException e) {
            Log.e("HttpRequest:", "ClientProtocolException+" + e.getMessage());
        } catch (IOException e) {
            Log.e("HttpRequest:", "IOException+" + e.getMessage());
        }
        return response;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return sendRequest(params);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // A cancelled task skips onPostExecute, so its client is shut down here and the callback
        // is never called.
        httpClient.getConnectionManager().shutdown();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        super.onPostExecute(result);
        // Runs on the UI thread. The connection manager is shut down before the callback, so the
        // callback cannot reuse this client.
        httpClient.getConnectionManager().shutdown();
        callback.onResponse((String) result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
