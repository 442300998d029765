package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem16Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem16Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyExclusion();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_17));
        // Keep 16 in step with applyExclusion; the high-quality blend for the mask screen uses
        // this index.
        activity.blendIndex = 16;
    }
}
