package com.zenvolio.app.third.wechat;

import com.zenvolio.core.openapi.wechat.WXLoginCallBackListener;

/**
 * Keeps the listener of a WeChat sign-in (state "finger_login").
 */
public class WXLoginUtils {
    private static WXLoginCallBackListener linstener;

    public static void setLinstener(WXLoginCallBackListener linstener) {
        WXLoginUtils.linstener = linstener;
    }

    public static WXLoginCallBackListener getLinstener() {
        return linstener;
    }
}
