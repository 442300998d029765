/*
 * Opens the blend-mode popup through showBlendPopup only when resultFlag is set; otherwise it
 * shows the add-image toast and returns without opening anything.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;
import android.widget.Toast;

class BoxBlendStartListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendStartListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            activity.showBlendPopup();
        }
    }
}
