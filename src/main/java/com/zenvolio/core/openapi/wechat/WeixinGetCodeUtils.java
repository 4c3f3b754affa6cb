/*
 * One static slot for the whole process: each setListener replaces the previous listener, which
 * stays referenced until replaced.
 */
package com.zenvolio.core.openapi.wechat;

/**
 * Keeps the listener of a WeChat get-code request (state "finger_get_code").
 */
public class WeixinGetCodeUtils {
    private static WXLoginCallBackListener listener;

    public static void setListener(WXLoginCallBackListener listener) {
        WeixinGetCodeUtils.listener = listener;
    }

    public static WXLoginCallBackListener getListener() {
        return listener;
    }
}
