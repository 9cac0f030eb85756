/*
 * Builds request bodies for paths on one ApiHost and passes them to the HTTP manager held by
 * GlobalManager. The HashMap overload form-encodes params as UTF-8 and sends headers with them.
 * The JSON overload sends the object's text with no headers. The full URL is the host's base URL
 * followed by the path.
 */
package com.m3839.sdk.common.http.loader;

import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.env.ApiHost;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts form or JSON bodies to paths of one API host through the global HTTP manager.
 */
public class HttpLoader implements IHttpLoader {
    private static final String TAG = "HttpLoader";
    private final ApiHost host;

    public HttpLoader(ApiHost host) {
        this.host = host;
    }

    @Override
    public String getCurrentHost() {
        return host.baseUrl;
    }

    /**
     * Form-encoded body (UTF-8) from params; headers go as request headers.
     */
    public void requestPost(String path, HashMap params, HashMap headers, OnHttpRequestListener listener) {
        // The params map must be non-null, since its entries are read with no check; an empty map
        // gives an empty body.
        StringBuilder body = new StringBuilder();
        try {
            for (Object item : params.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                // "&" goes before every pair but the first, e.g. {a=1, b=x y} gives "a=1&b=x+y",
                // with the order from the HashMap's iteration.
                body.append(body.length() > 0 ? "&" : "")
                        .append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this throw marks a state that cannot occur.
            throw new AssertionError(e);
        }
        send(path, headers, "application/x-www-form-urlencoded", body.toString(), listener);
    }

    public void requestPost(String path, JSONObject body, OnHttpRequestListener listener) {
        // No headers go with JSON bodies; only the content type is set.
        send(path, null, "application/json", body.toString(), listener);
    }

    private void send(String path, Map headers, String contentType, String body, OnHttpRequestListener listener) {
        LogUtils.i(TAG, "requestPost " + host.baseUrl + path);
        // The base URL ends with '/' and paths have no leading slash, e.g. base + "game/init"
        // gives ".../game/init".
        GlobalManager.getInstance().getHttpManager().post(host.baseUrl + path, headers, contentType, body, listener);
    }
}
