package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem10Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem10Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mode 10 pairs with applySoftLight, and the posted runnables reapply it.
        activity.mode = 10;
        activity.blendView.applySoftLight();
    }
}
