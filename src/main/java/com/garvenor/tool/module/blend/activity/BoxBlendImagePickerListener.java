package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;
import com.welrodor.xcommon.view.GuideDialog;

/**
 * Builds a GuideDialog from four blend preview images and a title; no activity state changes here.
 */
class BoxBlendImagePickerListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendImagePickerListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] img = new int[] {
                R.mipmap.blend1,
                R.mipmap.blend2,
                R.mipmap.blend3,
                R.mipmap.blend4
        };

        GuideDialog p = new GuideDialog(activity, img, "混合");
    }
}
