/*
 * Popup entry for linear light, attached only after showBlendPopup has created popupWindow. It
 * closes the popup, applies linear light, relabels typeBtn and records index 13.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class LinearLightListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    LinearLightListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyLinearLight();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_14));
        activity.blendIndex = 13;
    }
}
