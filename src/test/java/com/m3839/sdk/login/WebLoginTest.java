/*
 * Runs the game-side UnionFcmSDK.init on a plain activity and agrees to the policy dialog, which
 * opens the WebLoginDialog. The tests then call the page's JavaScript bridge directly in place of
 * the page's script. Login reports go to the server's user/grant; depending on the user in its
 * data, the game hears success, a failure code, or nothing while an ExitTipDialog offers exit or
 * another login. Every outcome the game hears is recorded as a string in heard, and tests assert
 * on it, on the dialogs left showing and on the server's requests and reports.
 */
package com.m3839.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.cocos.game.SdkTestBase;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.dialog.AbstractWebDialog;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.single.UnionFcmParam;
import com.m3839.sdk.single.UnionFcmSDK;
import com.m3839.sdk.single.UnionFcmUser;
import com.m3839.sdk.single.UnionV2FcmListener;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * Login through the H5 page (no partner app installed) and the reset / switch / exit dialogs that
 * the stand-in's user/grant answers lead to, from the game's call.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest extends SdkTestBase {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and empty
     * heard list.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Outcomes as the listener receives them: "ok id nick type token" or "code msg".
     */
    private final List<String> heard = new ArrayList<>();

    /** The game's init, then agree on the policy: the H5 login dialog that shows. */
    private WebLoginDialog start() {
        // Orientation 1 shows up in the page URL as the orientaion parameter.
        UnionFcmSDK.init(activity, new UnionFcmParam.Builder().setGameId("39330").setOrientation(1).build(),
                new UnionV2FcmListener() {
                    public void onSucceed(UnionFcmUser u) {
                        heard.add("ok " + u.getUserId() + " " + u.getNick() + " " + u.getType() + " " + u.getAccessToken());
                    }

                    public void onFailed(int code, String msg) {
                        heard.add(code + " " + msg);
                    }
                });
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        return agree();
    }

    private WebLoginDialog agree() {
        // Agreeing again after a login dialog closed opens a new login dialog; this returns null
        // if none is showing.
        click(dialog(activity, FcmLoginPolicyDialogFragment.class), com.m3839.sdk.single.R.id.tv_confirm);
        return dialog(activity, WebLoginDialog.class);
    }

    private static WebView web(WebLoginDialog dialog) {
        return (WebView) dialog.getDialog().findViewById(R.id.common_dialog_web_webView);
    }

    private static AbstractWebDialog.JsBridge page(WebLoginDialog dialog) {
        // The bridge object the page registers as "hykbLogin" on the WebView.
        return (AbstractWebDialog.JsBridge) shadowOf(web(dialog)).getJavascriptInterface("hykbLogin");
    }

    /** The page reports a login of that user, then the main looper runs until the game hears. */
    private void pageLogin(WebLoginDialog dialog, String uid, String token) {
        int before = heard.size();
        // Status 100 with a user JSON, as the page sends for a completed login.
        page(dialog).onLoginCallback("{\"userId\":\"" + uid + "\",\"nick\":\"n" + uid + "\",\"token\":\"" + token
                + "\",\"loginType\":\"1\"}", 100, "");
        // Reset and switch users end in an ExitTipDialog with no callback, so the wait stops on
        // either.
        waitFor(() -> heard.size() > before || dialog(activity, ExitTipDialog.class) != null);
    }

    private String last() {
        return heard.get(heard.size() - 1);
    }

    @Test
    public void pageLoadsWithGameSettingsAndItsLoginIsGrantedToTheGame() {
        WebLoginDialog dialog = start();
        // The page URL carries orientation, game id, sign key and version as query parameters on
        // the configured host.
        assertEquals(System.getProperty("sdk.api.host") + "h5/login?orientaion=1&gid=39330&key=YOUR_SDK_SIGN_KEY&version=1.2.4.0",
                shadowOf(web(dialog)).getLastLoadedUrl());
        pageLogin(dialog, "10001", "tk-10001");
        assertEquals("[ok 10001 n10001 1 " + Md5Utils.md5("access|39330|10001|tk-10001") + "]", heard.toString());
        assertTrue(server.requests().contains("user/grant"));
        // A granted login leaves no dialog showing.
        assertTrue(dialogs(activity).isEmpty());
    }

    @Test
    public void pageFailureStatusCloseAndBackKeyReachTheGame() {
        WebLoginDialog dialog = start();
        // A non-100 status reaches the game as "300 " with an empty message, as the assertion
        // below shows.
        page(dialog).onLoginCallback("", 300, "fail");
        waitFor(() -> !heard.isEmpty());
        // The back key and onLoginClose both end in 2009.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> heard.size() == 2);
        assertNull(dialog(activity, WebLoginDialog.class));
        page(agree()).onLoginClose();
        waitFor(() -> heard.size() == 3);
        assertNull(dialog(activity, WebLoginDialog.class));
        assertEquals("[300 , 2009 用户取消登录, 2009 用户取消登录]", heard.toString());
        // No grant request was made, since no login reached status 100.
        assertEquals("[game/init/loginSwitch]", server.requests().toString());
    }

    @Test
    public void resetDialogLogsInAgainOrExitsTheGame() throws Exception {
        pageLogin(start(), "10002", "tk-10002");
        ExitTipDialog tip = dialog(activity, ExitTipDialog.class);
        // The tip text is users[1]'s msg from the server data, with exit and log-in-again buttons.
        assertEquals(server.data().getJSONArray("users").getJSONObject(1).getString("msg") + " | 退出游戏 | 重新登录", texts(tip));
        // Confirm closes the tip and opens the login dialog again for a second attempt.
        click(tip, R.id.confirm_txt);
        assertNull(dialog(activity, ExitTipDialog.class));
        pageLogin(dialog(activity, WebLoginDialog.class), "10002", "tk-10002");
        // The cancel comes soon after the confirm, so the clock is moved past the double-click
        // guard first.
        pastGuard();
        click(dialog(activity, ExitTipDialog.class), R.id.cancel_txt);
        assertNull(dialog(activity, ExitTipDialog.class));
        // Exit reports 2005 to the game and then kills the process.
        assertEquals("[2005 Exit Game]", heard.toString());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void switchDialogShowsTheTipAndLogsInAgain() throws Exception {
        pageLogin(start(), "10003", "tk-10003");
        ExitTipDialog tip = dialog(activity, ExitTipDialog.class);
        // The switch tip shows users[2]'s tipMsg instead of msg.
        assertEquals(server.data().getJSONArray("users").getJSONObject(2).getString("tipMsg") + " | 退出游戏 | 切换账号", texts(tip));
        click(tip, R.id.confirm_txt);
        assertNull(dialog(activity, ExitTipDialog.class));
        assertNotNull(dialog(activity, WebLoginDialog.class)); // the first closed on status 100
        assertTrue(heard.isEmpty());
    }

    @Test
    public void grantRefusalAndBrokenServerReachTheGameAndTheBrokenOneIsReported() throws Exception {
        // A token that does not match makes grant refuse with 2001.
        pageLogin(start(), "10001", "wrong");
        assertEquals("[2001 用户校验失败]", heard.toString());
        // Replacing the users array with a string breaks the server's grant handling, which
        // answers 500.
        server.data().put("users", "broken");
        pageLogin(agree(), "10001", "tk-10001");
        assertTrue(last(), last().startsWith("500 "));
        waitFor(() -> !server.reports().isEmpty());
        Map<String, String> report = server.reports().get(0);
        // The broken request is reported with its full URL and the 500 code.
        assertEquals(System.getProperty("sdk.api.host") + "user/grant", report.get("requestUrl"));
        assertEquals("500", report.get("errorCode"));
    }
}
