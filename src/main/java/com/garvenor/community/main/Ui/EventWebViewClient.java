/*
 * Loads every link the page navigates to in EventActivity's own webView and returns true, so the
 * navigation stays in that view.
 */
package com.garvenor.community.main.Ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EventWebViewClient extends WebViewClient {
    final EventActivity activity;

    EventWebViewClient(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);
        return true;
    }
}
