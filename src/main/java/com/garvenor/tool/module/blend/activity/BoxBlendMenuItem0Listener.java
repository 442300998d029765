/*
 * Dismisses the popup, labels typeBtn with blend_pop_up_1, applies normal on the view and stores
 * index 0, which the mode runnables and the mask blend read back.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem0Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem0Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_1));
        activity.blendView.applyNormal();
        activity.blendIndex = 0;
    }
}
