/*
 * Adds app helpers on top of the core utilities: a dp overload of the image URL transform and a
 * short toast.
 */
package com.zenvolio.app.util.common;

import android.content.Context;
import android.widget.Toast;

import com.zenvolio.core.util.DeviceUtils;

public class BaseUtils extends com.zenvolio.core.util.BaseUtils {
    /**
     * width and height in dp.
     */
    public static String transformImageUrl(String url, float width, float height) {
        // Converts dp to px, then calls the inherited px version.
        return transformImageUrl(url, DeviceUtils.dip2px(width), DeviceUtils.dip2px(height));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
