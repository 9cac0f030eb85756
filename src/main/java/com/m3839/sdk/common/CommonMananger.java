/*
 * Process-wide store of SDK state: init flag, application context, game and channel ids,
 * orientation, display texts and the environment enum. One instance is reached through
 * getInstance; callers write values through setters and read them back through getters. setContext
 * does more than store: it also installs a crash handler and passes the context to CrashFileUtils.
 * The network-bad and server-error getters fall back to string resources when nothing was set.
 */
package com.m3839.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.CrashFileUtils;
import com.m3839.sdk.common.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class CommonMananger {

    /**
     * 是否初始化成功
     */
    private AtomicBoolean isInitSucceed = new AtomicBoolean(false);
    /**
     * 应用的上下文
     */
    private Context context;
    /**
     * 游戏id
     */
    private String gameId;

    /**
     * 渠道类型
     */
    private int channelType;

    /**
     * 游戏方向,1竖版，2横版
     */
    private static int orientation;

    /**
     * 防沉迷状态
     */
    private int antiStatus;


    /**
     * 游戏名称
     */
    private String gameName;

    /**
     * 游戏图标
     */
    private String gameIcon;

    /**
     * qq群地址
     */
    private String qqGroupUrl;

    private int election;

    /**
     * 网络不好的时候的提示
     */
    private String networkBadContent;

    /**
     * 服务器异常的时候的提示
     */
    private String serverError;

    /**
     * 网络不好时下方提示
     */
    private String networkBadTips;

    private String hykbGameId;

    private String device;

    /**
     * Starts as PAY until setAntiEnvEnum replaces it.
     */
    private AntiEnvEnum antiEnvEnum = AntiEnvEnum.PAY;

    private CommonMananger() {
    }

    public AntiEnvEnum getAntiEnvEnum() {
        return antiEnvEnum;
    }

    public void setAntiEnvEnum(AntiEnvEnum antiEnvEnum) {
        this.antiEnvEnum = antiEnvEnum;
    }

    /**
     * Holder is loaded only on the first call to getInstance. JVM class initialization then runs
     * the private constructor exactly once, even under concurrent calls, without explicit locks.
     */
    public static final class Holder {
        public static final CommonMananger instance = new CommonMananger();
    }

    public static CommonMananger getInstance() {
        return CommonMananger.Holder.instance;
    }


    public String getSDKVersion() {
        return "1.0.3.0";
    }


    public void setLog(boolean isDebug) {
        LogUtils.setDebug(isDebug);
    }

    public boolean isInitOk() {
        return isInitSucceed.get();
    }

    public void setInitOk(boolean isInitOk) {
        isInitSucceed.set(isInitOk);
    }


    public Context getContext() {
        return context;
    }

    /**
     * A null context returns early, so nothing is stored and the crash handler is left untouched.
     * Otherwise the application context is kept instead of the caller's, and the CrashHandler
     * singleton is created lazily with double-checked locking on CrashHandler.class.
     */
    public void setContext(Context context) {
        if (null != context) {
            this.context = context.getApplicationContext();
        } else {
            return;
        }

        // 设置crash上报
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler();
                }
            }
        }
        CrashHandler handler = CrashHandler.instance;
        handler.context = context.getApplicationContext();
        // Runs on every non-null call, not only the first.
        CrashFileUtils.reportCrashLog(handler.context);
        // The previous default handler is kept on the CrashHandler so it can be chained to; a
        // second call leaves it alone, so the handler never chains to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * orientation is a static field, so this writes the class-wide value that getOrientation
     * returns.
     */
    public void setOrientation(int orientation) {
        CommonMananger.orientation = orientation;
    }

    public int getAntiStatus() {
        return antiStatus;
    }

    public void setAntiStatus(int antiStatus) {
        this.antiStatus = antiStatus;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getQqGroupUrl() {
        return qqGroupUrl;
    }

    public void setQqGroupUrl(String qqGroupUrl) {
        this.qqGroupUrl = qqGroupUrl;
    }

    public int getElection() {
        return election;
    }

    public void setElection(int election) {
        this.election = election;
    }

    /**
     * When the field is null or empty and a context has been set, the resource text is loaded once
     * and cached in the field. Before setContext, this returns whatever was set, possibly null.
     */
    public String getNetworkBadContent() {
        if (TextUtils.isEmpty(networkBadContent) && null != context) {
            networkBadContent = context.getResources().getString(R.string.hykb_common_network_bad_content);
        }
        return networkBadContent;
    }

    public void setNetworkBadContent(String networkBadContent) {

        this.networkBadContent = networkBadContent;
    }

    /**
     * Unlike the two content getters, there is no resource fallback: this returns null until a
     * value is set.
     */
    public String getNetworkBadTips() {

        return networkBadTips;
    }

    public void setNetworkBadTips(String networkBadTips) {

        this.networkBadTips = networkBadTips;
    }

    /**
     * Same lazy caching rule as getNetworkBadContent, but using the server-error string resource.
     */
    public String getServerErrorContent() {
        if (TextUtils.isEmpty(serverError) && null != context) {
            serverError = context.getResources().getString(R.string.hykb_common_sever_error_content);
        }

        return serverError;
    }

    public String getHykbGameId() {
        return hykbGameId;
    }

    public void setHykbGameId(String hykbGameId) {
        this.hykbGameId = hykbGameId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
