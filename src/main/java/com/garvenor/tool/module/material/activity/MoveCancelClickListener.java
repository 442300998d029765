/*
 * Closes MoveMTActivity without setting a result, so the caller sees the default canceled outcome.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

class MoveCancelClickListener implements View.OnClickListener {
    final MoveMTActivity activity;

    MoveCancelClickListener(MoveMTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
