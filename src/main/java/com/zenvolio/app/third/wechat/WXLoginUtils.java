/*
 * Holds one sign-in callback in a static field so that the code receiving the result can find it;
 * setting a new listener replaces the old one.
 */
package com.zenvolio.app.third.wechat;

import com.zenvolio.core.openapi.wechat.WXLoginCallBackListener;

/**
 * Keeps the listener of a WeChat sign-in (state "finger_login").
 */
public class WXLoginUtils {
    private static WXLoginCallBackListener listener;

    public static void setListener(WXLoginCallBackListener listener) {
        WXLoginUtils.listener = listener;
    }

    public static WXLoginCallBackListener getListener() {
        return listener;
    }
}
