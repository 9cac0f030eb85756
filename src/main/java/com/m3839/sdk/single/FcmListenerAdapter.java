/*
 * Turns code-based FCM callbacks into the V2 listener's succeed/fail calls; with a null listener
 * every callback is dropped.
 */
package com.m3839.sdk.single;

public final class FcmListenerAdapter implements UnionFcmListener {
   public final UnionV2FcmListener listener;

   public FcmListenerAdapter(UnionV2FcmListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onFcm(int code, String message) {
      // Only code 100 is success, with the user read from the SDK at that moment.
      if (100 == code) {
         UnionFcmUser user = UnionFcmSDK.getUser();
         if (this.listener != null) {
            this.listener.onSucceed(user);
         }
      } else if (this.listener != null) {
         this.listener.onFailed(code, message);
      }

   }
}
