package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Click listener for the matting screen whose handler ignores every click.
 */
class MatNoOpClickListener implements View.OnClickListener {
    final MatActivity activity;

    MatNoOpClickListener(MatActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // does nothing
    }
}
