package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BlendMenuItem8Listener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMenuItem8Listener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mode 8 must match applyLinearDodge so that restores reproduce it.
        activity.mode = 8;
        activity.blendView.applyLinearDodge();
    }
}
