/*
 * Shows the page whose address arrives in the starting intent under URL_EXTRA, with the page title
 * mirrored into a header TextView by TitleChromeClient. initViews configures the WebView and the
 * back button, and initEvents then loads the address into that WebView, so initViews must run
 * first.
 */
package com.garvenor.tool.module.common.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.welrodor.xcommon.activity.BaseActivity;

public class WebActivity extends BaseActivity {
    public static final String URL_EXTRA = "url";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Wide viewport together with overview mode scales a page laid out wider than the screen
        // down to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.requestFocusFromTouch();
        TitleChromeClient client = new TitleChromeClient(this, tvTitle);
        webView.setWebChromeClient(client);

        findViewById(R.id.back).setOnClickListener(new WebBackClickListener(this));
    }

    @Override
    protected void initEvents() {
        String url = getIntent().getStringExtra(URL_EXTRA);
        webView.loadUrl(url);
    }
}
