/*
 * Default Volley error handler for screens: it hides the loading dialog only when the context is a
 * SuperActivity, and always shows a short toast, whatever the error was.
 */
package com.zenvolio.core.network.restful.api;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvolio.core.activity.SuperActivity;

/**
 * Closes the loading dialog and tells the user the request failed.
 */
public class MyResponseErrorListener implements Response.ErrorListener {
    protected Context context;

    public MyResponseErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (context instanceof SuperActivity) {
            ((SuperActivity) context).dismissLoading();
        }
        // The text is fixed, so the VolleyError's cause never reaches the user.
        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
    }
}
