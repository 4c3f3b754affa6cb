/*
 * Turns a jump object into navigation: only a url starting with "http" opens a page, and any other
 * value, or a missing url, which optString reads as empty, does nothing.
 */
package com.zenvolio.core.util.protocol;

import android.content.Intent;

import com.zenvolio.core.activity.AppBarActivity;
import com.zenvolio.core.activity.H5Activity;

import org.json.JSONObject;

/**
 * Opens the page a jump object names: a web address under "url" opens in H5Activity.
 */
public class ProtocolHandleManager {
    public static void jumpNextPageEvent(AppBarActivity activity, JSONObject jump) {
        String url = jump.optString("url");
        if (url.startsWith("http")) {
            activity.startActivity(new Intent(activity, H5Activity.class).putExtra("url", url));
        }
    }
}
