/*
 * Base success listener; a subclass overriding onResponse must call super, or a SuperActivity's
 * loading dialog stays open. Other Context types are left alone.
 */
package com.zenvolio.core.network.restful.api;

import android.content.Context;

import com.android.volley.Response;
import com.zenvolio.core.activity.SuperActivity;

/**
 * Closes the loading dialog of the screen that sent the request; a screen overrides onResponse.
 */
public class MyResponseListener<T> implements Response.Listener<T> {
    protected Context context;

    public MyResponseListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(T response) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).dismissLoading();
        }
    }
}
