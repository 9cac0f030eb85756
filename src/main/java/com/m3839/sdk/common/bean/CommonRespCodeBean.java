/*
 * Pairs a code with a message; static factories build the SDK's fixed errors, 2005, 2006, 2008 and
 * 2009.
 */
package com.m3839.sdk.common.bean;

/**
 * A code and message, with the SDK's own error codes.
 */
public class CommonRespCodeBean extends BaseBean {

    public CommonRespCodeBean(int code, String msg) {
        setCode(code);
        setMsg(msg);
    }

    /**
     * Each factory call returns a new object, so a caller may change its fields without affecting
     * later calls.
     */
    public static CommonRespCodeBean errorExitGame() {
        return new CommonRespCodeBean(2005, "Exit Game");
    }

    public static CommonRespCodeBean errorLoginRobbed() {
        return new CommonRespCodeBean(2006, "账号在其他设备登录");
    }

    public static CommonRespCodeBean errorLoginDataException() {
        return new CommonRespCodeBean(2008, "用户数据异常");
    }

    public static CommonRespCodeBean errorLoginCancel() {
        return new CommonRespCodeBean(2009, "用户取消登录");
    }
}
