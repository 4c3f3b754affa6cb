package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

/**
 * Stand-in for WeChat's open SDK.
 */
public interface IWXAPI {
    /**
     * Only handleIntent exists here, unlike WeChat's full API.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
