/*
 * Dismisses the popup, applies color dodge on blendView, labels typeBtn with blend_pop_up_8 and
 * records index 7 as the chosen mode, which the high-quality mask blend also reads.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMenuItem7Listener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMenuItem7Listener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.blendView.applyColorDodge();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_8));
        // blendIndex 7 pairs with applyColorDodge; the mode runnable restores the view from it.
        activity.blendIndex = 7;
    }
}
