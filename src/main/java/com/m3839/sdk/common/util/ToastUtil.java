package com.m3839.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

import com.m3839.sdk.common.CommonMananger;

/**
 * Short toasts on the SDK's application context.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Context context = CommonMananger.getInstance().getContext();
        if (context == null) {
            LogUtils.e("ToastUtil", "no context for toast: " + msg);
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
