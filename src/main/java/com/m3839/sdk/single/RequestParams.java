/*
 * Builds request headers (package name, SDK version, then whatever GlobalManager adds) and signed
 * login-switch parameters for SDK requests.
 */
package com.m3839.sdk.single;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

public final class RequestParams {
   public static HashMap buildHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
      headers.put("sdkVersion", "1.2.3.0");
      GlobalManager.getInstance().handlerApiHeader(headers);
      return headers;
   }

   public static HashMap buildLoginSwitchParams(String gameId) {
      long time = System.currentTimeMillis();
      // The signature covers the game id, a fixed "0", the endpoint path and the same millisecond
      // time sent in params, so both must stay in step.
      String sign = VerifyUtils.getVerifySign(gameId, "0", "game/init/loginSwitch", String.valueOf(time), "YOUR_SIGN_KEY");
      HashMap params = new HashMap();
      params.put("gameId", gameId);
      params.put("time", time);
      params.put("sign", sign);
      return params;
   }
}
