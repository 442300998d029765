package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem15Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem15Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mode = 15;
        // Keep mode 15 paired with applyDifference for the mask blend.
        activity.blendView.applyDifference();
    }
}
