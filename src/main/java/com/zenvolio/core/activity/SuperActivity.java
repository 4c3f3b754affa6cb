/*
 * Base activity: it keeps an inflater and the bound iid from creation, and sends Volley requests
 * through the shared queue, showing at most one loading dialog at a time.
 */
package com.zenvolio.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Request;
import com.zenvolio.core.BaseApplication;

public class SuperActivity extends FragmentActivity implements View.OnClickListener {
    protected long bindIid;
    protected LayoutInflater layoutInflater;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        // Read once here, so this activity does not see a later change of the bound iid.
        bindIid = BaseApplication.getBindIid();
    }

    public long getBindIid() {
        return bindIid;
    }

    @Override
    public void onClick(View v) {
    }

    public void executeRequest(Request<?> request) {
        // Shows the loading dialog by default.
        executeRequest(request, true);
    }

    /**
     * With showLoading a loading dialog shows until the reply's listener closes it.
     */
    public void executeRequest(Request<?> request, boolean showLoading) {
        if (showLoading) {
            // Closes any earlier dialog first, so only one is open and none is left without a
            // reference.
            dismissLoading();
            loadingDialog = ProgressDialog.show(this, null, "加载中...");
        }
        BaseApplication.getRequestQueue().add(request);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
