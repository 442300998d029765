package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem11Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem11Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Keep 11 here in step with applyHardLight for later re-renders.
        activity.mode = 11;
        activity.blendView.applyHardLight();
    }
}
