/*
 * Sends a click to the activity's back handling, so this view acts like the system back key.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LayerActivity activity;

    BackClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
