/*
 * Popup entry for soft light, attached only after showBlendPopup has created popupWindow. It
 * closes the popup, applies soft light, relabels typeBtn and records index 10.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class SoftLightListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    SoftLightListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applySoftLight();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_11));
        activity.blendIndex = 10;
    }
}
