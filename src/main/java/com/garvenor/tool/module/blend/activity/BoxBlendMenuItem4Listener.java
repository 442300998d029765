/*
 * Dismisses the popup, applies color burn on blendView, labels typeBtn with blend_pop_up_4 and
 * records index 4 as the chosen mode, which the mode runnables and the high-quality mask blend
 * read back later.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem4Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem4Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyColorBurn();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_4));
        // Index 4 must match applyColorBurn; the transform runnable reapplies blendIndex after
        // setTransform.
        activity.blendIndex = 4;
    }
}
