/*
 * Static, stateless helpers for screen metrics, run figures and image URLs; calories use a fixed
 * body weight rather than the user's.
 */
package com.zenvolio.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenvolio.core.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class BaseUtils {
    /**
     * Kilocalories a runner burns per kilogram of body weight and kilometre.
     */
    private static final double KCAL_PER_KG_KM = 1.036;
    /**
     * The body weight, in kilograms, that calories are counted for.
     */
    private static final double BODY_WEIGHT_KG = 60;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the height falls back
        // to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Seconds as HH:mm:ss.
     */
    public static String getRunTimeFormat(long seconds) {
        // Hours are not wrapped at 24: 3725 seconds gives "01:02:05", and 360000 gives
        // "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * At most two decimals: 2.5 shows as "2.5".
     */
    public static String getMainDouble(double value) {
        // Uses the default locale's decimal separator and rounds half-even: 2.125 gives "2.12",
        // 2.0 gives "2".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * At most one decimal.
     */
    public static String getNewDouble(double value) {
        return new DecimalFormat("0.#").format(value);
    }

    public static long getCal(double km) {
        // Example: 2.5 km gives 2.5 × 60 × 1.036 = 155.4, rounded to 155.
        return Math.round(km * BODY_WEIGHT_KG * KCAL_PER_KG_KM);
    }

    public static String getWeixinAppkey(Context context) {
        return context.getString(R.string.weixin_app_id);
    }

    /**
     * Asks the image server for a width x height px copy; an empty URL stays as it is.
     */
    public static String transformImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Appends with & when the URL already has a query: "a.jpg?v=1" at 100×80 becomes
        // "a.jpg?v=1&imageView2/1/w/100/h/80".
        return url + (url.contains("?") ? "&" : "?") + "imageView2/1/w/" + width + "/h/" + height;
    }
}
