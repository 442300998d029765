/*
 * Copies each page title the WebView reports into the supplied TextView, so WebActivity's header
 * follows the page that is loaded.
 */
package com.garvenor.tool.module.common.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

class TitleChromeClient extends WebChromeClient {
    final WebActivity activity;
    final TextView titleView;

    TitleChromeClient(WebActivity webActivity, TextView textView) {
        super();
        this.activity = webActivity;
        this.titleView = textView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        titleView.setText(title);
    }
}
