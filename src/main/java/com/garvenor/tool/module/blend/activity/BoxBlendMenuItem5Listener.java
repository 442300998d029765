package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem5Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem5Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyLinearBurn();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_5));
        // Keep 5 in step with applyLinearBurn; the mask screen's blend is built from blendIndex.
        activity.blendIndex = 5;
    }
}
