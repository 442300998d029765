/*
 * Asks the user to confirm a merge once images are loaded; the actual merge runs in
 * BoxBlendMergeDialogOkListener, and the negative button simply closes the dialog.
 */
package com.garvenor.tool.module.blend.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class BoxBlendMergeConfirmListener implements View.OnClickListener {
    /**
     * Package-private rather than private because BoxBlendMergeDialogOkListener reaches the
     * activity through parent.activity.
     */
    final BoxBlendActivity activity;

    BoxBlendMergeConfirmListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without loaded images, a toast replaces the dialog, so a merge can never start from an
        // empty view.
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog alertDialog1 = new AlertDialog.Builder(activity).setMessage("合并图像？")
                    .setPositiveButton("合并", new BoxBlendMergeDialogOkListener(this))
                    .setNegativeButton("取消", null).show();
        }
    }
}
