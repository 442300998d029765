/*
 * Popup entry for vivid light, attached only after showBlendPopup has created popupWindow. It
 * closes the popup, applies vivid light, relabels typeBtn and records index 12.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class VividLightListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    VividLightListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyVividLight();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_13));
        activity.blendIndex = 12;
    }
}
