/*
 * Single-method callback, so a lambda can act as the listener.
 */
package com.zenvolio.core.openapi.wechat;

/**
 * Gets the code of a WeChat sign-in, or null when it failed.
 */
public interface WXLoginCallBackListener {
    void loginCallBack(String code);
}
