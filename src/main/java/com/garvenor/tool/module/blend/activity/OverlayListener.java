/*
 * Popup entry for overlay, attached only after showBlendPopup has created popupWindow. It closes
 * the popup, applies overlay, relabels typeBtn and records index 9, the activity's starting value.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class OverlayListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    OverlayListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyOverlay();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_10));
        activity.blendIndex = 9;
    }
}
