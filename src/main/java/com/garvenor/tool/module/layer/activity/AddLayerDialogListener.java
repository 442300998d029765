/*
 * Shows an image-or-text chooser on click; the choice goes to AddLayerChoiceListener, which
 * reaches the activity through this object.
 */
package com.garvenor.tool.module.layer.activity;

import android.app.AlertDialog;
import android.view.View;

class AddLayerDialogListener implements View.OnClickListener {
    final LayerActivity activity;

    AddLayerDialogListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity).setItems(new String[]{"图片", "文字"}, new AddLayerChoiceListener(this)).create().show();
    }
}
