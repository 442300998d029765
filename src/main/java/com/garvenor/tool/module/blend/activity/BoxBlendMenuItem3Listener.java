package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem3Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem3Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyMultiply();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_2));
        // blendIndex 3 must match applyMultiply so the posted runnables restore the same mode.
        activity.blendIndex = 3;
    }
}
