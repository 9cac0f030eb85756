/*
 * Drives the SDK's startup gate through ForceSdkLauncher.launch on a fresh Robolectric activity,
 * and edits the server's JSON data before launching to steer each branch. Each test records the
 * callback's outcomes as strings in calls. It finds the showing tip or action dialog through the
 * base class helpers and clicks its confirm or cancel view. It then asserts on the recorded calls,
 * the request paths the server saw, the next started activity and whether the process was marked
 * killed. pastGuard comes before clicks that the SDK's double-click guard could otherwise swallow.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;

import com.cocos.game.SdkTestBase;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.dialog.TipDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import app.callback.ResultCallback;
import app.dialog.ActionDialog;

/**
 * The startup gate from the game's call (ForceSdkLauncher.launch), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupGateTest extends SdkTestBase {
    /**
     * The string onFailed records as "code msg" when a check dialog stops the game; tests compare
     * calls against one or more copies of it.
     */
    private static final String FAILED = "3002 快爆判断检测弹窗弹出";
    /**
     * Filled by the callback on the main looper, so tests read it only after waitCalls or waitFor
     * has idled the looper.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Starts the gate for game id "39330" and returns the same activity, so a test can write
     * tip(launch(activity()), ...) in one expression.
     */
    private Activity launch(Activity activity) {
        ForceSdkLauncher.launch(activity, "39330", 0, new ResultCallback() {
            public void onSucceed() {
                calls.add("ok");
            }

            public void onFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }
        });
        return activity;
    }

    /**
     * A new created, started and resumed activity on each call; tests that launch twice use a
     * second one so that find and dialog only see the dialogs of the new launch.
     */
    private static Activity activity() {
        return Robolectric.setupActivity(Activity.class);
    }

    /**
     * Waits for at least count entries, not exactly count, and fails through waitFor's assertion
     * if they never arrive.
     */
    private void waitCalls(int count) {
        waitFor(() -> calls.size() >= count);
    }

    /** Waits for the showing tip dialog that holds the text. */
    private static TipDialog tip(Activity activity, String text) {
        // Looks the dialog up again after the wait because waitFor keeps no value from the
        // condition it checks.
        waitFor(() -> find(activity, text) != null);
        return find(activity, text);
    }

    /**
     * Returns the first showing TipDialog, in the order the dialogs were added, whose joined texts
     * contain text anywhere, so a prefix such as "检测到" matches the whole illegal-app message.
     */
    private static TipDialog find(Activity activity, String text) {
        for (DialogFragment dialog : dialogs(activity)) {
            if (dialog instanceof TipDialog && texts(dialog).contains(text)) {
                return (TipDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Tests put or remove keys on the returned object before launching, which changes what the
     * server answers for game 39330 on the next request.
     */
    private JSONObject game(String entry) throws Exception {
        return server.data().getJSONObject("games").getJSONObject("39330").getJSONObject(entry);
    }

    /**
     * Calling this again for a package already installed, with another versionCode, changes what
     * the SDK reads on its next look, as the force-update test does between two clicks.
     */
    private static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * One entry of the checkApp or illegalApp arrays in the check config.
     */
    private static JSONObject app(String pkg, String name) throws Exception {
        return new JSONObject().put("packageName", pkg).put("appName", name);
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call consumes one and is
     * checked right after the click that started it.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getAction() + " " + intent.getDataString();
    }

    /**
     * A null info leaves the activity with no active network.
     */
    private static void setNetwork(Activity activity, NetworkInfo info) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void noNetworkTipRetriesOnceConnectedAndItsCancelExits() {
        Activity activity = activity();
        // Kept so the same network can be restored once the offline tip is showing.
        NetworkInfo online = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        setNetwork(activity, null);
        TipDialog tip = tip(launch(activity), "网络提示");
        assertEquals("网络提示 | 当前网络不可用，请检查设备联网状态后重试。 | 取消 | 确定", texts(tip));
        // The guard's last pass survives across tests, so the clock is moved on before the first
        // click.
        pastGuard();
        click(tip, R.id.confirm_txt);
        // Confirm while still offline keeps the same tip up instead of closing it.
        assertTrue(tip.isVisible());
        setNetwork(activity, online);
        // Taken once so both taps below hit the same view with no looper idle between them, unlike
        // click(), which idles after each tap.
        View confirm = tip.getDialog().findViewById(R.id.confirm_txt);
        pastGuard();
        confirm.performClick();
        confirm.performClick(); // a fast second tap starts no second request
        waitCalls(1);
        assertEquals("[ok]", calls.toString());
        // The offline first attempt sent no request, and the two taps produced a single init,
        // check, init sequence.
        assertEquals("[game/init, game/forceSdk/getCheckConfig, game/init]", server.requests().toString());
        assertNull(find(activity, "网络提示"));

        Activity other = activity();
        setNetwork(other, null);
        // Cancel on the offline tip ends the game instead of retrying.
        click(tip(launch(other), "网络提示"), R.id.cancel_txt);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void fastCheckOutsideQuickPlayRuntimeOnlyOffersExit() throws Exception {
        // fastCheck 1, with the partner package installed at version 300, makes the gate refuse a
        // process outside that package.
        game("init").put("fastCheck", 1);
        install("com.xmcy.hykb", 300);
        TipDialog exit = tip(launch(activity()), "该游戏目前仅支持在快爆快玩环境下运行");
        assertEquals("提示 | 该游戏目前仅支持在快爆快玩环境下运行 | 退出游戏", texts(exit));
        click(exit, R.id.confirm_txt);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        Activity inside = activity();
        // A process name under the installed package makes the same config pass.
        inside.getApplicationInfo().processName = "com.xmcy.hykb:game";
        launch(inside);
        waitCalls(1);
        assertEquals("[ok]", calls.toString()); // the first launch never called back
        assertEquals("[game/init, game/init, game/forceSdk/getCheckConfig, game/init]",
                server.requests().toString()); // nor asked for the check
    }

    @Test
    public void forceUpdateOpensDownloadOrWebAndItsCancelGoesOnOrExits() throws Exception {
        // count 1 on forceUpdate makes init answer with the update dialog.
        JSONObject update = game("init").getJSONObject("forceUpdate").put("count", 1);
        install("com.xmcy.hykb", 199);
        Activity activity = launch(activity());
        // ActionDialog is not a TipDialog, so it is found by type with dialog() instead of tip().
        waitFor(() -> dialog(activity, ActionDialog.class) != null);
        ActionDialog dialog = dialog(activity, ActionDialog.class);
        assertEquals("发现新版本，更新后体验更好。 | 以后再说 | 立即更新", texts(dialog));
        // With version code 199 installed, confirm opens the game's web page.
        click(dialog, R.id.confirm_txt);
        assertEquals(Intent.ACTION_VIEW + " https://www.gamebox.example/game/39330", opened(activity));
        // After reinstalling at 200, the same still-showing dialog's confirm opens the download
        // link instead.
        install("com.xmcy.hykb", 200);
        click(dialog, R.id.confirm_txt);
        assertEquals(Intent.ACTION_VIEW + " https://download.gamebox.example/39330/latest.apk", opened(activity));
        // Cancel on this update type lets the flow go on to check config and success.
        click(dialog, R.id.cancel_txt);
        waitCalls(1);
        assertEquals("[ok]", calls.toString());
        assertEquals("[game/init, game/forceSdk/getCheckConfig, game/init]", server.requests().toString());

        // Type 2 with both links empty: confirm falls back to the site root and cancel ends the
        // game.
        update.put("type", 2).put("downloadUrl", "").put("webUrl", "");
        Activity other = launch(activity());
        waitFor(() -> dialog(other, ActionDialog.class) != null);
        click(dialog(other, ActionDialog.class), R.id.confirm_txt);
        assertEquals(Intent.ACTION_VIEW + " http://www.gamebox.example", opened(other));
        click(dialog(other, ActionDialog.class), R.id.cancel_txt);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void initFailureEndsTheFlowButNoAnswerOffersRetry() throws Exception {
        // Saved so the finally block can point the SDK back at the working server.
        String host = System.getProperty("sdk.api.host");
        TipDialog tip;
        // Port 0 gets a free port from the system; closing the socket before launching leaves
        // nothing listening there, so init's connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sdk.api.host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            closed.close();
            tip = tip(launch(activity()), "网络提示"); // -4000
        } finally {
            // Restored before the retry click, so the retry's requests reach the working server
            // and the flow succeeds.
            System.setProperty("sdk.api.host", host);
        }
        pastGuard();
        click(tip, R.id.confirm_txt);
        waitCalls(1);
        assertEquals("[ok]", calls.toString());

        // With the game entry removed, init answers 1101 and the flow ends in onFailed with no
        // retry tip, as the second recorded call.
        server.data().getJSONObject("games").remove("39330");
        launch(activity());
        waitCalls(2);
        assertEquals("1101 游戏配置不存在", calls.get(1));
    }

    @Test
    public void missingChannelAppOrInstalledIllegalAppsStopTheGame() throws Exception {
        // checkApp requires one channel package; illegalApp lists three packages whose names fill
        // the warning text.
        game("checkConfig").put("checkApp", new JSONArray().put(app("com.channel.store", "渠道商店")))
                .put("illegalApp", new JSONArray().put(app("com.bad.one", "加速器"))
                        .put(app("com.bad.two", "修改器")).put(app("com.bad.three", "脚本精灵")));
        Activity activity = launch(activity());
        TipDialog channel = tip(activity, "请从官方渠道下载本游戏。");
        assertEquals("请从官方渠道下载本游戏。 | 退出游戏 | 前往官网下载", texts(channel));
        // Confirm opens the official site and leaves the tip up, so cancel can be clicked next on
        // the same dialog.
        click(channel, R.id.confirm_txt);
        assertEquals(Intent.ACTION_VIEW + " https://www.gamebox.example/", opened(activity));
        click(channel, R.id.cancel_txt);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("[" + FAILED + "]", calls.toString());

        // The channel package now passes, and two of the three listed packages are installed.
        install("com.channel.store", 1);
        install("com.bad.one", 1);
        install("com.bad.three", 1);
        TipDialog illegal = tip(launch(activity()), "检测到");
        // Only the installed packages are named, in list order, joined with "、".
        assertEquals("检测到您安装了加速器、脚本精灵，请卸载后再进入游戏。 | 退出游戏", texts(illegal));
        // No click was made on this tip, yet the second failure was already recorded.
        assertEquals("[" + FAILED + ", " + FAILED + "]", calls.toString());
    }

    @Test
    public void unansweredOrRefusedCheckShowsTheNetworkExitTip() throws Exception {
        // The path of the check request; its sign key is removed, then replaced, to break only
        // that request.
        String check = "game/forceSdk/getCheckConfig";
        server.data().getJSONObject("signKeys").remove(check); // the stand-in answers HTTP 404
        TipDialog tip = tip(launch(activity()), "当前网络异常");
        assertEquals("网络提示 | 当前网络异常，请检查设备联网状态后重试 | 退出游戏", texts(tip));
        // This tip offers only exit; its confirm kills the process.
        click(tip, R.id.confirm_txt);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        server.data().getJSONObject("signKeys").put(check, "OTHER_KEY"); // init passes, check: 1003
        tip(launch(activity()), "当前网络异常");
        assertEquals("[" + FAILED + ", " + FAILED + "]", calls.toString());
    }

    @Test
    public void passingTheChecksLoadsGameDataAndSucceeds() throws Exception {
        // Cleared first so the assertion below proves the successful launch set the value.
        CommonMananger.getInstance().setQqGroupUrl(null);
        launch(activity());
        waitCalls(1);
        assertEquals("[ok]", calls.toString());
        assertEquals("gbqq-39330-key", CommonMananger.getInstance().getQqGroupUrl());

        Object[] got = new Object[2];
        // The callback writes into an array because a lambda can only capture effectively final
        // locals; got[0] doubles as the done flag for waitFor.
        GameDataFlow flow = new GameDataFlow((data, code, msg) -> {
            got[0] = data;
            got[1] = code;
        });
        flow.setCode(10000);
        flow.start();
        waitFor(() -> got[0] != null);
        GameData data = (GameData) got[0];
        // The callback's code argument, 10001, differs from the code 10000 the data object
        // carries.
        assertEquals(10001, got[1]);
        assertEquals(10000, data.getCode());
        // Page links are indexed from the server's answer; entry 1 carries a kb link and entry 2
        // an H5 link.
        assertEquals("https://m.gamebox.example/gift/39330", data.getPageLinks().get(1).getKbLink());
        assertEquals("https://www.gamebox.example/forum/39330", data.getPageLinks().get(2).getH5Link());

        game("init").remove("qqKey"); // the startup flow passes, the data flow fails
        launch(activity());
        waitCalls(2);
        // The failure passes on the org.json message for the missing key, with code -1.
        assertEquals("-1 No value for qqKey", calls.get(1));
    }
}
