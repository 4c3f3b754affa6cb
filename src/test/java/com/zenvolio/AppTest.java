/*
 * Base class for the Robolectric tests: loading it starts one ApiServer for the whole JVM and
 * publishes its URL in the zenvolio.server property, and every test begins signed in as tok-1
 * through the account preferences.
 */
package com.zenvolio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvolio.core.BaseApplication;
import com.zenvolio.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Starts the API server stand-in on this machine with api-data.json, points the app at it, and signs
 * in with the account that data knows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The same object is handed to the server, so tests can read the server's changes in it.
     */
    static final JsonObject DATA = JsonParser.parseReader(new InputStreamReader(
            AppTest.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    static {
        try {
            System.setProperty("zenvolio.server", new ApiServer(0, DATA).getUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void signIn() {
        signIn("tok-1");
    }

    static void signIn(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("access_token", token)
                .putLong("iid", 101).putLong("rid", 7).putString("nickname", "跑者").putString("img_path", "").commit();
    }

    /**
     * Runs the main looper until every request on the app's queue has had its reply delivered.
     */
    static void awaitReplies() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // An array so the lambda can change it; starting at 1 makes the loop run at least once.
        int[] pending = {1};
        while (pending[0] > 0) {
            pending[0] = 0;
            // The filter counts each queued request and returns false, since a count starting at 0
            // is never below 0, so cancelAll cancels nothing and only counts.
            BaseApplication.getRequestQueue().cancelAll(request -> pending[0]++ < 0);
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling delivers replies Volley posted to the main thread, which may queue more
            // requests, hence the recount.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The app bar of an AppBarActivity: the title, then the right icon.
     */
    static ViewGroup appBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the layout: the content view's first child holds the app bar as its own first
        // child.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
