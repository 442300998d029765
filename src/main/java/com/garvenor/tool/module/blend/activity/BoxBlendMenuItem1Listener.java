/*
 * Dismisses the popup, labels typeBtn with blend_pop_up_3, applies darken on the view and stores
 * index 1, which the mode runnables and the mask blend read back.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem1Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem1Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_3));
        activity.blendView.applyDarken();
        activity.blendIndex = 1;
    }
}
