/*
 * Leaves the mosaic preview: shows the border view again, hides the preview and re-enables the
 * buttons that MatMosaicClickListener disabled.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class RestoreClickListener implements View.OnClickListener {
    final MatActivity activity;

    RestoreClickListener(MatActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.borderView.setVisibility(View.VISIBLE);
        activity.previewView.setVisibility(View.INVISIBLE);
        activity.enableButtons();
    }
}
