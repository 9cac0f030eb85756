/*
 * Builds the headers and signed body for the check-config POST. The headers carry the host app's
 * package name and an SDK version string, plus whatever the global manager adds. The body carries
 * the game id, a millisecond timestamp and a signature over both. Both methods read the common SDK
 * singletons, so those must be set up before either is called.
 */
package app.check;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

public abstract class ApiParams {

    public static HashMap getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("packageName",
                CommonMananger.getInstance().getContext().getPackageName());

        String sdkVersion = "1.0.4.0";
        headers.put("sdkVersion", sdkVersion);
        GlobalManager.getInstance().handlerApiHeader(headers);
        return headers;
    }


    public static HashMap getSignedParams() {
        //gameId
        String gameId = CommonMananger.getInstance().getGameId();
        String uri = "game/forceSdk/getCheckConfig";
        //时间戳
        long time = System.currentTimeMillis();

        // The signature covers the same gameId and time placed in the map below, and this uri
        // matches the path CheckModel posts to.
        String sign = VerifyUtils.getVerifySign(gameId, "0", uri, String.valueOf(time),"YOUR_SIGN_KEY");
        HashMap<String,Object> params = new HashMap<>();
        params.put("gameId",gameId);
        params.put("time",time);
        params.put("sign",sign);
        return params;
    }
}
