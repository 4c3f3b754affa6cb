/*
 * Stores the application in a static field in onCreate, so its static helpers work from anywhere
 * after start-up. They hand out a shared Volley request queue and read the account preferences on
 * each call, so every call sees the latest saved values.
 */
package com.zenvolio.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The Application. Sign-in (a service outside this code) leaves the signed-in account in the
 * SharedPreferences file "account": access_token, iid (the bound iid), rid, nickname, img_path.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The app's one Volley queue, made on first use.
     */
    public static RequestQueue getRequestQueue() {
        // Created on the first call, which must come after onCreate has set instance.
        if (instance.requestQueue == null) {
            instance.requestQueue = Volley.newRequestQueue(instance);
        }
        return instance.requestQueue;
    }

    private static SharedPreferences getAccount() {
        return instance.getSharedPreferences("account", MODE_PRIVATE);
    }

    public static String getAccessToken() {
        // An empty string when no token is saved.
        return getAccount().getString("access_token", "");
    }

    public static long getBindIid() {
        // 0 when no iid is bound.
        return getAccount().getLong("iid", 0);
    }

    /**
     * The signed-in role of the given iid, or null when the account holds none for it.
     */
    public static UserRole getCurrentUserRole(long iid) {
        SharedPreferences account = getAccount();
        // A role exists only when rid is saved and the iid asked for is the bound one; with bound
        // iid 7, asking for 8 gives null.
        if (!account.contains("rid") || iid != getBindIid()) {
            return null;
        }
        return new UserRole(account.getLong("rid", 0), account.getString("nickname", ""), account.getString("img_path", ""));
    }

    public static class UserRole {
        private final long id;
        private final String nickname;
        private final String imgPath;

        UserRole(long id, String nickname, String imgPath) {
            this.id = id;
            this.nickname = nickname;
            this.imgPath = imgPath;
        }

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgPath() {
            return imgPath;
        }
    }
}
