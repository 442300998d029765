package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem2Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem2Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Keep mode 2 in step with applyLighten for later restores.
        activity.mode = 2;
        activity.blendView.applyLighten();
    }
}
