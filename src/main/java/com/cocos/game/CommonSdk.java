/*
 * Lazily created, synchronized singleton that forwards start-up to GoodGameQuickHotSdk's own
 * singleton.
 */
package com.cocos.game;

import android.content.Context;

public class CommonSdk {

    private static CommonSdk commonSdk = null;


    public static synchronized CommonSdk getInstance() {
        if (commonSdk == null) {
            commonSdk = new CommonSdk();
        }
        return commonSdk;
    }


    /**
     * The context must be an Activity, because the delegate casts it.
     */
    public void init(Context context) {
        GoodGameQuickHotSdk.getInstance().init(context);
    }
}
