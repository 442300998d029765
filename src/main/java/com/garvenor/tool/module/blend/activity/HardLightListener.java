/*
 * Popup entry for hard light, attached only after showBlendPopup has created popupWindow. It
 * closes the popup, applies hard light, sets the matching label on typeBtn and records index 11.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class HardLightListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    HardLightListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyHardLight();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_12));
        activity.blendIndex = 11;
    }
}
