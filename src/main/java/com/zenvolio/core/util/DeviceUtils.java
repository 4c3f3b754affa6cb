/*
 * Reads the system display metrics, so no Context is needed; dip2px rounds to nearest: 2 dp at
 * density 1.5 gives 3 px.
 */
package com.zenvolio.core.util;

import android.content.res.Resources;

public class DeviceUtils {
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
