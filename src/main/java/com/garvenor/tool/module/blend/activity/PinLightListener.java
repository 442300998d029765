/*
 * Popup entry for pin light, attached only after showBlendPopup has created popupWindow. It closes
 * the popup, applies pin light, relabels typeBtn and records index 14.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class PinLightListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    PinLightListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyPinLight();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_15));
        activity.blendIndex = 14;
    }
}
