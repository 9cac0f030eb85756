package com.m3839.sdk.common.base;

import android.app.Activity;

/**
 * Base of managers bound to an activity; finishing when there is none or it is finishing.
 */
public abstract class AbstractManager {
    public Activity activity;
    public final String TAG = getClass().getSimpleName();

    /**
     * True also when no activity is bound yet.
     */
    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }
}
