/*
 * DialogFragment that loads getUrl() in a WebView with JavaScript on and a JsBridge registered as
 * "hykbLogin". The page's calls and the back key go to overridable hooks, which by default only
 * log. Subclasses supply the URL and override the hooks.
 */
package com.m3839.sdk.common.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.LogUtils;

/**
 * Not-cancelable dialog showing the page of getUrl(). The page calls back through the JavaScript
 * object "hykbLogin"; the back key calls onKeyCodeBackListener().
 */
public abstract class AbstractWebDialog extends DialogFragment {
    private final String TAG = getClass().getSimpleName();

    public AbstractWebDialog() {
        // Not cancelable, so touching outside does not dismiss it; the dialog closes only when
        // code dismisses it.
        setCancelable(false);
    }

    public abstract String getUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hykb_common_dialog_abstract_web, container, false);
        WebView webView = root.findViewById(R.id.common_dialog_web_webView);
        // JavaScript must be on, or the page cannot call the bridge below.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsBridge(), "hykbLogin");
        // The key listener is set on the dialog created for this fragment, so getDialog() must be
        // non-null here, as it is when the fragment is shown as a dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only ACTION_UP calls the hook, so one press gives one call, not two.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                onKeyCodeBackListener();
            }
            // Back is consumed on both down and up, so the system never dismisses the dialog with
            // it; other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // getUrl() is called once per view creation, e.g. again when the view is recreated.
        String url = getUrl();
        LogUtils.i(TAG, "load " + url);
        webView.loadUrl(url);
        return root;
    }

    /**
     * Default hooks only log; subclasses override them to act on back, login result and close.
     */
    public void onKeyCodeBackListener() {
        LogUtils.i(TAG, "onKeyCodeBackListener");
    }

    public void onLoginCallback(String username, int status, String msg) {
        LogUtils.i(TAG, "onLoginCallback status:" + status + ",msg:" + msg);
    }

    public void onLoginClose() {
        LogUtils.i(TAG, "onLoginClose");
    }

    /**
     * Object the page calls; each call is passed on to the dialog on the main thread.
     */
    public final class JsBridge {
        /**
         * JavascriptInterface methods run on a WebView background thread, so each call is posted
         * to the main looper before it reaches the dialog.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void onLoginCallback(String username, int status, String msg) {
            main.post(() -> AbstractWebDialog.this.onLoginCallback(username, status, msg));
        }

        @JavascriptInterface
        public void onLoginClose() {
            main.post(AbstractWebDialog.this::onLoginClose);
        }
    }
}
