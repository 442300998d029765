package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem0Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem0Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mode 0 must match applyNormal, because later renders read the field.
        activity.mode = 0;
        activity.blendView.applyNormal();
    }
}
