package com.m3839.sdk.single;

import android.app.Activity;

/**
 * Entry points delegate to the UnionFcmManager singleton; init wraps the V2 listener in a
 * FcmListenerAdapter, the deprecated initSDK passes its listener on as it is.
 */
public class UnionFcmSDK {
   public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener listener) {
      UnionFcmManager.getInstance().init(activity, param, new FcmListenerAdapter(listener));
   }

   public static UnionFcmUser getUser() {
      return UnionFcmManager.getUser();
   }

   @Deprecated
   public static void initSDK(Activity activity, UnionFcmParam param, UnionFcmListener listener) {
      // A null param is replaced by a default-built one, since init reads param.getGameId() right
      // away.
      if (param == null) {
         param = (new UnionFcmParam.Builder()).build();
      }

      UnionFcmManager.getInstance().init(activity, param, listener);
   }

   public static void releaseSDK() {
      UnionFcmManager.releaseSDK();
   }

   public static void setDebug(boolean enabled) {
      UnionFcmManager.setDebug(enabled);
   }
}
