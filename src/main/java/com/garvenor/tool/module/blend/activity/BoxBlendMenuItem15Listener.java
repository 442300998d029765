/*
 * Dismisses the popup, applies difference on the view, labels typeBtn with blend_pop_up_16 and
 * stores index 15, which the mode runnables and the mask blend read back.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem15Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem15Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyDifference();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_16));
        activity.blendIndex = 15;
    }
}
