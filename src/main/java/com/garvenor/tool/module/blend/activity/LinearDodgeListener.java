/*
 * Popup entry for linear dodge, attached only after showBlendPopup has created popupWindow. It
 * closes the popup, applies linear dodge, relabels typeBtn and records index 8.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.R;

class LinearDodgeListener implements View.OnClickListener{
    final BoxBlendActivity activity;

    LinearDodgeListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.blendView.applyLinearDodge();
        activity.typeBtn.setText(activity.getString(R.string.blend_pop_up_9));
        activity.blendIndex = 8;
    }
}
