/*
 * Dismisses the popup, applies screen on the view, labels typeBtn with blend_pop_up_7 and stores
 * index 6, which the mode runnables and the mask blend read back.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem6Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem6Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyScreen();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_7));
        activity.blendIndex = 6;
    }
}
