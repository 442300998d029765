package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem14Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem14Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 14;
        // mode 14 must match applyPinLight, because later renders read the field.
        activity.blendView.applyPinLight();
    }
}
