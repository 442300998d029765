/*
 * Routes WebActivity's header back button through onBackPressed, so it acts like the system back
 * key.
 */
package com.garvenor.tool.module.common.web;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebBackClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
