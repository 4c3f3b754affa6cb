/*
 * Eagerly created singleton holding one callback for the whole app; setting a new callback
 * replaces the old one, and getCallback returns null until one is set.
 */
package com.zenvolio.core.openapi.wechat;

/**
 * Keeps the callback of a WeChat share.
 */
public class WeixinShareUtils {
    private static final WeixinShareUtils INSTANCE = new WeixinShareUtils();
    private Callback callback;

    public static WeixinShareUtils getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
