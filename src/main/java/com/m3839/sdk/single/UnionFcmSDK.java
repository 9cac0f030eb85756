package com.m3839.sdk.single;

import android.app.Activity;

/**
 * Entry points delegate to the UnionFcmManager singleton; only the deprecated initSDK starts
 * initialisation here.
 */
public class UnionFcmSDK {
   public static void init(Activity activity, UnionFcmParam param, UnionV2FcmListener listener) {
   }

   public static UnionFcmUser getUser() {
      return UnionFcmManager.getInstance().getUser();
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
      UnionFcmManager.getInstance().releaseSDK();
   }

   public static void setDebug(boolean enabled) {
      UnionFcmManager.getInstance().setDebug(enabled);
   }
}
