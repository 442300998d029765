/*
 * Asks for confirmation before merging down. Only the positive button runs
 * MergeLayerConfirmListener. The negative button has a null listener, so it just closes the
 * dialog.
 */
package com.garvenor.tool.module.layer.activity;

import android.app.AlertDialog;
import android.view.View;

class MergeLayerDialogListener implements View.OnClickListener {
    final LayerActivity activity;

    MergeLayerDialogListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity).setMessage("是否向下合并图层？").setPositiveButton("确定", new MergeLayerConfirmListener(this)).setNegativeButton("取消", null).show();
    }
}
