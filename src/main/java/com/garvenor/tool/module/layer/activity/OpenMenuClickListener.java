/*
 * On click, has the activity save the composite; this listener keeps only the activity reference.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

class OpenMenuClickListener implements View.OnClickListener {
    final LayerActivity activity;

    OpenMenuClickListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveComposite();
    }
}
