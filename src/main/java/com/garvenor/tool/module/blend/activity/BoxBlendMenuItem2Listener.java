/*
 * Dismisses the popup, labels typeBtn with blend_pop_up_6, applies lighten on blendView and
 * records index 2 as the chosen mode, which the mode runnables and the high-quality mask blend
 * read back later.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem2Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem2Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_6));
        activity.blendView.applyLighten();
        // Index 2 must match applyLighten, because the mask step passes blendIndex to
        // getHQBlend.
        activity.blendIndex = 2;
    }
}
