/*
 * Chrome client for EventActivity's web view that copies each received page title into titleText
 * after the superclass has handled it.
 */
package com.garvenor.community.main.Ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EventWebChromeClient extends WebChromeClient {
    final EventActivity activity;

    EventWebChromeClient(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleText.setText(title);
    }
}
