/*
 * Builds and sends the login SDK's network requests and failure reports. getCommonParams supplies
 * the package name, SDK version and whatever GlobalManager adds. grantUser uses it as headers, and
 * the log reports use it as their common part. grantUser and buildInitParams sign the game id, a
 * user id, the API name and the current millisecond time with VerifyUtils. requestAccessToken
 * instead posts a JSON body to a different host.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.EncryptHelper;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.helper.LogReportHelper;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginApi {

    /**
     * 创建通用请求参数
     */
    public static HashMap getCommonParams() {
        HashMap params = new HashMap();
        params.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.2.4.0");

        GlobalManager.getInstance().handlerApiHeader(params);
        return params;
    }


    /**
     * 上传授权失败日志信息
     */
    public static void reportAuthFailure(int errorCode, String errorMsg) {

        // Authorization failures have no request URL, so requestUrl is sent empty. The caller's
        // code and message go out unchanged, with no result callback.
        HashMap params = new HashMap();
        params.put("requestUrl", "");
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        params.put("action", "快爆app授权失败");
        params.put("bizType", "login");
        params.put("sdkVersion", "1.2.4.0");
        LogReportHelper.reportLog(params, getCommonParams(), null);
    }


    /**
     * 上传用户校验失败日志信息
     */
    public static void reportVerifyFailure(String requestUrl, int errorCode, String errorMsg) {

        HashMap params = new HashMap();
        params.put("requestUrl", requestUrl);
        params.put("errorCode", errorCode);
        params.put("errorMsg", errorMsg);
        params.put("action", "用户校验");
        params.put("bizType", "login");
        params.put("sdkVersion", "1.2.4.0");
        LogReportHelper.reportLog(params, getCommonParams(), null);
    }

    /**
     * 获取 accessToken
     */
    public static void requestAccessToken(String uid, String type, String token, AccessTokenListener listener) {
        // A JSONException is only printed, so the request is still posted with whatever fields
        // were added before the failure.
        JSONObject data = new JSONObject();
        try {
            data.put("c", "authgame");
            data.put("a", "getAccessToken");
            data.put("v", "1546");
            data.put("app_id", CommonMananger.getInstance().getGameId());
            data.put("uid", uid);
            data.put("type", type);
            data.put("user_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpLoader loader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiHykbHost());
        loader.requestPost("kuaibao/android/devsdk.php", data, listener);
    }

    /**
     * 用户校验
     */
    public static void grantUser(String uid, String type, String token, GrantListener listener) {
        final String apiName = "user/grant";
        String gameId = CommonMananger.getInstance().getGameId();
        // The same time value is signed and sent as time, so the two must stay in step.
        long timeSign = System.currentTimeMillis();
        String verify = VerifyUtils.getVerifySign(gameId, uid, apiName, String.valueOf(timeSign), "YOUR_SDK_SIGN_KEY");

        HashMap data = new HashMap();
        data.put("gameId", gameId);
        data.put("time", timeSign);
        data.put("sign", verify);

        HashMap header = getCommonParams();
        // Credentials travel in the KBU header as Base64 of uid, type and token joined by '|'. For
        // example, uid 42, type qq and token abc are encoded from 42|qq|abc.
        header.put("KBU", EncryptHelper.b64Encode(uid + "|" + type + "|" + token));

        HttpLoader loader = new HttpLoader(GlobalManager.getInstance().getApiConfig().apiSDK3839Host());
        // The same data map goes to HttpResponseListener, so the logged parameters match what was
        // posted.
        loader.requestPost(apiName, data, header, new HttpResponseListener(listener, loader, data));
    }


    /**
     * 初始化请求参数
     */
    public static HashMap buildInitParams() {
        String gameId = CommonMananger.getInstance().getGameId();
        long timeSign = System.currentTimeMillis();
        // Signs with a fixed uid of "0" and the API name game/init. The returned map has the same
        // three keys as grantUser's body.
        String verify = VerifyUtils.getVerifySign(gameId, "0", "game/init", String.valueOf(timeSign), "YOUR_SDK_SIGN_KEY");

        HashMap data = new HashMap();
        data.put("gameId", gameId);
        data.put("time", timeSign);
        data.put("sign", verify);
        return data;
    }
}
