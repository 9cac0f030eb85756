/*
 * Sends each POST on a cached pool thread with HttpURLConnection, then reports to the listener on
 * the main thread. Status 200 gives the full body to onResponseSuccess. Any other status gives
 * that status and its reason text to onResponseError. Any IOException gives -4000 and the
 * bad-network text from CommonMananger.
 */
package com.m3839.sdk.common;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.http.base.IHttpManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each POST with HttpURLConnection on a pool thread and answers on the main thread:
 * HTTP 200 gives the body, another status its message, no connection -4000.
 */
public class DefaultHttpManager implements IHttpManager {
    /**
     * One shared instance, so all requests use the same pool.
     */
    public static final DefaultHttpManager instance = new DefaultHttpManager();
    private static final String TAG = "DefaultHttpManager";
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * queue behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void post(String url, Map<String, String> headers, String contentType, String body,
                     OnHttpRequestListener listener) {
        LogUtils.i(TAG, "post " + url);
        executor.execute(() -> {
            int code;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                // Connect and read each time out after 15 000 ms; a timeout is an IOException and
                // ends in the -4000 branch.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                // The charset is appended to the caller's content type, e.g. "application/json"
                // becomes "application/json; charset=UTF-8".
                conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
                if (headers != null) {
                    // Keys and values are sent through String.valueOf, so a null value is sent as
                    // the text "null".
                    for (Map.Entry<?, ?> header : headers.entrySet()) {
                        conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    }
                }
                // try-with-resources closes the output stream before the response is read.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                code = conn.getResponseCode();
                if (code == 200) {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token; an empty body gives "".
                    Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
                    text = scanner.hasNext() ? scanner.next() : "";
                    scanner.close();
                } else {
                    // For non-200 answers the body is not read; only the status line's reason text
                    // is passed on.
                    text = conn.getResponseMessage();
                }
                conn.disconnect();
            } catch (IOException e) {
                LogUtils.e(TAG, "post " + url + " failed: " + e);
                // -4000 is the code NetworkBadDialog tests to pick the bad-network text over the
                // server-error text.
                code = -4000;
                text = CommonMananger.getInstance().getNetworkBadContent();
            }
            // Final copies are needed because the lambda below cannot capture the reassigned
            // locals.
            final int status = code;
            final String answer = text;
            // Posting to the main looper lets listeners touch views, since the request itself ran
            // on a pool thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (status == 200) {
                    listener.onResponseSuccess(answer);
                } else {
                    listener.onResponseError(status, answer);
                }
            });
        });
    }
}
