/*
 * Shows a web page in a WebView built in code, with JavaScript on; updateData reloads the same
 * URL.
 */
package com.zenvolio.app.module.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvolio.core.fragment.SuperFragment;

/**
 * A trip web page: loads its URL, and again on updateData.
 */
public class TripH5Fragment extends SuperFragment {
    private String url;
    private WebView webView;

    public static TripH5Fragment newInstance(int type, String id, String url, String title) {
        TripH5Fragment fragment = new TripH5Fragment();
        fragment.url = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        rootView = webView;
        return rootView;
    }

    @Override
    public void updateData(Object data) {
        // Null before onCreateView runs, and then the call does nothing; the first load happens in
        // onCreateView.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
