/*
 * Shares the current picture: the view's rendered result while resultFlag is set, otherwise
 * backBitmap, which after a merge holds the merged image.
 */
package com.garvenor.tool.module.blend.activity;

import android.graphics.Bitmap;
import android.view.View;

class BoxBlendSaveListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendSaveListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap result = activity.resultFlag ? activity.blendView.getResultImage() : activity.backBitmap;
        activity.shareResult(result);
    }
}
