package com.m3839.sdk.common.util;

import android.widget.Toast;

import com.m3839.sdk.common.CommonMananger;

/**
 * Short toasts on the SDK's application context.
 */
public class ToastUtil {

    /**
     * Relies on the context held by CommonMananger. Toast.makeText must be called on a thread with
     * a Looper.
     */
    public static void showToast(String msg) {
        Toast.makeText(CommonMananger.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
