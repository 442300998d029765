/*
 * Builds a GuideDialog for MaskActivity from six mask guide images, in order mask1 to mask6, each
 * time the title is tapped.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.garvenor.tool.R;
import com.welrodor.xcommon.view.GuideDialog;

class TemplatePickerClickListener implements View.OnClickListener {
    final MaskActivity activity;

    TemplatePickerClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] imgs = new int[]{R.mipmap.mask1, R.mipmap.mask2, R.mipmap.mask3, R.mipmap.mask4, R.mipmap.mask5, R.mipmap.mask6};
        new GuideDialog(activity, imgs, "抠图");
    }
}
