/*
 * Robolectric tests that drive UnionFcmSDK's login through its server calls, policy dialog and
 * partner-app authorization, checking callbacks, dialogs, toasts, stored preferences and the
 * server's recorded request paths. A typical test calls init, waits for the policy dialog,
 * confirms it through agree (which installs the partner app and reads the intent the SDK started
 * for result), then feeds a reply through answer and waits for got to fill. Helpers share this
 * instance's controller, activity and got list, and JUnit builds a fresh instance for each test.
 * The order init, agree, answer is required because each step consumes what the previous one
 * produced.
 */
package com.m3839.sdk.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Process;

import com.cocos.game.SdkTestBase;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.login.ExitTipDialog;
import com.m3839.sdk.single.ui.ConfigErrorDialogFragment;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The anti-addiction login from the game's call, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmLoginTest extends SdkTestBase {

    /**
     * Kept as a controller, not just an activity, so recreate and receiveResult can reach
     * whichever activity is current after recreation.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    /**
     * Listener callbacks in arrival order: the UnionFcmUser itself on success, or a "code msg"
     * string on failure, so failures compare directly through got.toString().
     */
    private final List<Object> got = new ArrayList<>();
    private final UnionV2FcmListener listener = new UnionV2FcmListener() {
        public void onSucceed(UnionFcmUser user) {
            got.add(user);
        }

        public void onFailed(int code, String msg) {
            got.add(code + " " + msg);
        }
    };

    /** An activity whose assets lack hykb_anti.ini. */
    public static class NoAssets extends Activity {
        @Override
        public AssetManager getAssets() {
            // The system asset manager holds only framework assets, so the app's own asset files
            // cannot be found through it.
            return Resources.getSystem().getAssets();
        }
    }

    private static UnionFcmParam param(String gameId) {
        return new UnionFcmParam.Builder().setGameId(gameId).setOrientation(1).build();
    }

    private void init(UnionV2FcmListener listener) {
        // Every helper-based init uses game id 39330, the id whose entry the policy test reads
        // from the server data and whose number seeds the access token.
        UnionFcmSDK.init(activity, param("39330"), listener);
    }

    /** Installs the partner app, with its authorization screen if startable, and agrees to the policy. */
    private void agree(boolean startable) {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.xmcy.hykb";
        app.versionCode = 300;
        // Installing the package makes the partner app look present; its authorization activity
        // resolves only when added below, which the unstartable test leaves out.
        shadowOf(activity.getPackageManager()).installPackage(app);
        if (startable) {
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
                    new ComponentName(app.packageName, "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity"));
        }
        // The policy dialog appears only after init's server call returns, so it must be waited
        // for before confirm can be clicked.
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        click(dialog(activity, FcmLoginPolicyDialogFragment.class), R.id.tv_confirm);
    }

    /** Agrees with the partner app able to authorize and returns the intent it started. */
    private Intent agree() {
        agree(true);
        // Assumes agree launched the authorization screen; the queued request intent is what
        // answer later replies to.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The partner app's answer, its extras given as key/value pairs. */
    private void answer(Intent request, int code, String... extras) {
        Intent data = new Intent();
        // Extras come in key/value pairs, so an odd count indexes past the end. Each key gets the
        // user_info_sdk_ prefix: ("id", "10001") becomes user_info_sdk_id=10001.
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra("user_info_sdk_" + extras[i], extras[i + 1]);
        }
        // Uses controller.get() rather than the field so that, after recreate, the result is
        // delivered to the live activity, paired with the original request intent.
        shadowOf(controller.get()).receiveResult(request, code, data);
    }

    /** Answers with the stand-in's "ok" user; returns "uid/nick/type/accessToken" as derived. */
    private String answerOk(Intent request) throws Exception {
        // Takes the first entry of the server's users array; its uid, token, type and nick feed
        // both the reply extras and the expected string.
        JSONObject ok = server.data().getJSONArray("users").getJSONObject(0);
        answer(request, 100, "id", ok.getString("uid"), "token", ok.getString("token"),
                "type", ok.getString("type"), "nick", ok.getString("nick"));
        // The expected access token is the MD5 of access|gameId|uid|token, for example
        // access|39330|10001|tk-10001 for the stored user in the silent-login test.
        return ok.getString("uid") + "/" + ok.getString("nick") + "/" + ok.getString("type") + "/"
                + Md5Utils.md5("access|39330|" + ok.getString("uid") + "|" + ok.getString("token"));
    }

    private static String describe(Object user) {
        UnionFcmUser u = (UnionFcmUser) user;
        // Formats a user in the same shape answerOk returns, so the two compare with one
        // assertEquals; a failure string here would throw ClassCastException.
        return u.getUserId() + "/" + u.getNick() + "/" + u.getType() + "/" + u.getAccessToken();
    }

    /** A stored first login one minute ago (fake clock a day on), with that real-name status. */
    private void store(int realNameStatus) {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // user_state holds uid|type|token, which the silent check turns into user 10001, type 1,
        // token tk-10001 as the next test asserts; first_time is in seconds and commit writes
        // synchronously so init sees it at once.
        activity.getSharedPreferences("hykb_sdk", 0).edit().putString("user_state", "10001|1|tk-10001")
                .putString("user_nick", "小明").putLong("first_time", System.currentTimeMillis() / 1000 - 60)
                .putInt("real_name_status_10001", realNameStatus).commit();
    }

    @Test
    public void policyTextFromTheServerShowsAndRefusingExits() throws Exception {
        init(null);
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        FcmLoginPolicyDialogFragment policy = dialog(activity, FcmLoginPolicyDialogFragment.class);
        assertTrue(texts(policy).contains(server.data().getJSONObject("games").getJSONObject("39330")
                .getJSONObject("loginSwitch").getString("content")));
        click(policy, R.id.tv_exit_game);
        // Refusing the policy kills the process, which ShadowProcess records instead of ending the
        // test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Refusal makes no server call beyond the login-switch request.
        assertEquals("[game/init/loginSwitch]", server.requests().toString());
    }

    @Test
    public void storedUserWithinValidDaysIsCheckedSilentlyUnlessRealNameStatusIs3() {
        store(0);
        init(listener);
        // With status 0 and a login one minute old, no dialog is shown; the stored token goes to
        // user/grant and its success reaches the listener.
        waitFor(() -> !got.isEmpty());
        assertEquals("10001/小明/1/" + Md5Utils.md5("access|39330|10001|tk-10001"), describe(got.get(0)));
        assertTrue(dialogs(activity).isEmpty());
        assertEquals("[game/init/loginSwitch, user/grant]", server.requests().toString());
        // Calling store again moves the clock another day and rewrites first_time, so only the
        // status differs; with 3 the silent path is skipped and got keeps its single entry.
        store(3);
        init(listener);
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        assertEquals(1, got.size());
    }

    @Test
    public void missingConfigUnknownGameAndNoServer() throws Exception {
        // With its config file unreadable, the SDK only toasts: no dialog and no callback follow.
        Activity bare = Robolectric.setupActivity(NoAssets.class);
        UnionFcmSDK.init(bare, param("39330"), listener);
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        // Game id 1 has no entry on the server, which leads to a config-error dialog after the
        // single login-switch request.
        UnionFcmSDK.init(activity, param("1"), listener);
        waitFor(() -> dialog(activity, ConfigErrorDialogFragment.class) != null);
        assertEquals("[game/init/loginSwitch]", server.requests().toString());
        assertTrue(dialogs(bare).isEmpty() && got.isEmpty());

        String host = System.getProperty("sdk.api.host");
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening, so
        // requests to that host are refused rather than answered.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sdk.api.host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            init(listener);
            waitFor(() -> dialog(activity, NetworkBadDialog.class) != null);
        } finally {
            // Restored in finally so the rest of the test and later tests reach the working server
            // even if the wait fails.
            System.setProperty("sdk.api.host", host);
        }
        NetworkBadDialog bad = dialog(activity, NetworkBadDialog.class);
        assertTrue(texts(bad).contains(CommonMananger.getInstance().getNetworkBadContent()));
        // Confirming retries with the restored host; that retry succeeds, the network dialog is
        // dismissed and the policy dialog appears.
        click(bad, com.m3839.sdk.common.R.id.confirm_txt);
        waitFor(() -> dialog(activity, FcmLoginPolicyDialogFragment.class) != null);
        assertNull(dialog(activity, NetworkBadDialog.class));
    }

    @Test
    public void agreeAuthorizesInThePartnerAppAndTheGameGetsTheUser() throws Exception {
        init(listener);
        // The request must target the authorization activity and carry the game id, a 32-character
        // lowercase hex sign, the fixed quest string, and the app name and icon.
        Intent request = agree();
        assertEquals("com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity", request.getComponent().getClassName());
        assertEquals("39330", request.getStringExtra("app_id"));
        assertTrue(request.getStringExtra("sign_info").matches("[0-9a-f]{32}"));
        assertEquals("login_from_purchasesdk", request.getStringExtra("user_info_sdk_quest"));
        assertTrue(request.getExtras().keySet().containsAll(List.of("app_name", "app_icon")));
        String expected = answerOk(request);
        waitFor(() -> !got.isEmpty());
        // One grant call follows the app's answer, and user_state is saved as uid|type|token for a
        // later silent login.
        assertEquals("[game/init/loginSwitch, user/grant]", server.requests().toString());
        assertEquals("10001|1|tk-10001", PreferencesUtils.getUserState(activity));
        assertEquals(expected, describe(got.get(0)));
        assertEquals(expected, describe(UnionFcmSDK.getUser()));
        assertNull(dialog(activity, FcmLoginPolicyDialogFragment.class));
        assertNull(activity.getFragmentManager().findFragmentByTag("hykb_auth"));

        // After release no user is kept; setDebug then gates LogUtils output, so of the two i
        // calls only the one made while debug was on is logged.
        UnionFcmSDK.releaseSDK();
        assertNull(UnionFcmSDK.getUser());
        UnionFcmSDK.setDebug(true);
        LogUtils.i("t4", "on");
        UnionFcmSDK.setDebug(false);
        LogUtils.i("t4", "off");
        assertEquals(1, ShadowLog.getLogsForTag("t4").size());
        assertEquals("on", ShadowLog.getLogsForTag("t4").get(0).msg);
    }

    @Test
    public void authorizationPendingWhileTheGameIsRecreatedIsNotStartedAgainAndItsResultArrives() throws Exception {
        init(listener);
        Intent request = agree();
        // While authorization is pending, recreation must not launch the partner app a second
        // time.
        controller.recreate();
        Activity again = controller.get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        // The result for user 10002 still arrives at the recreated activity and brings up the
        // exit-tip dialog; confirming it starts authorization again, which the first server user
        // then completes.
        answer(request, 100, "id", "10002", "token", "tk-10002", "type", "1", "nick", "小红");
        waitFor(() -> dialog(again, ExitTipDialog.class) != null);
        click(dialog(again, ExitTipDialog.class), com.m3839.sdk.common.R.id.confirm_txt);
        String expected = answerOk(shadowOf(again).getNextStartedActivityForResult().intent);
        waitFor(() -> !got.isEmpty());
        assertEquals(expected, describe(got.get(0)));
        assertTrue(dialogs(again).isEmpty());
    }

    @Test
    public void agreeWithAnUnstartableAuthorizationScreenOnlyToasts() {
        // With checkActivities on, starting a component that does not resolve throws, so without
        // the authorization activity the SDK can only toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        init(listener);
        agree(false);
        assertEquals("无法唤起快爆app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No listener call and no server request beyond the login switch.
        assertTrue(got.isEmpty() && server.requests().size() == 1);
    }

    @Test
    public void appFailuresReachTheGameAndOnlyRealFailuresAreReported() {
        init(listener);
        // Three rounds in order: cancel, an app failure 2002 with its message, and a success code
        // carrying only an id; each agree needs the policy dialog to appear again.
        answer(agree(), Activity.RESULT_CANCELED);
        answer(agree(), 2002, "failmsg", "授权被拒绝");
        answer(agree(), 100, "id", "10001");
        // Cancelling is not reported, so two reports mark the end; the incomplete success reaches
        // the game as 2008.
        waitFor(() -> server.reports().size() == 2);
        assertEquals("[2009 用户取消登录, 2002 授权被拒绝, 2008 用户数据异常]", got.toString());
        // Each report goes on its own thread, so they may arrive in either order.
        List<String> reports = new ArrayList<>();
        for (Map<String, String> report : server.reports()) {
            // Only the part of errorMsg before the first colon is compared, so any detail after it
            // does not matter.
            reports.add(report.get("errorCode") + " " + report.get("errorMsg").split(":")[0]);
        }
        Collections.sort(reports);
        assertEquals("[2002 授权被拒绝, 2008 用户数据异常]", reports.toString());
    }

    @Test
    public void deprecatedInitSdkHearsLoginSuccess() throws Exception {
        List<String> fcm = new ArrayList<>();
        // initSDK takes a two-argument callback instead of UnionV2FcmListener, and a login success
        // reaches it as code 100 with "Login Success".
        UnionFcmSDK.initSDK(activity, param("39330"), (code, msg) -> fcm.add(code + " " + msg));
        answerOk(agree());
        waitFor(() -> !fcm.isEmpty());
        assertEquals("[100 Login Success]", fcm.toString());
    }
}
