package com.garvenor.tool.module.mask.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.utils.ImageSaver;

class RevertClickListener implements View.OnClickListener {
    final MaskActivity activity;

    RevertClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    /**
     * Inverts the current matte and combines it with channel 0. The result replaces editableMatte,
     * and the view is rebuilt from it.
     */
    @Override
    public void onClick(View view) {
        Bitmap matteBitmap = activity.matteView.getMatteAlphaImage();
        Bitmap matteInv = ImageBasicOperation.inverseMaskChannel(matteBitmap, 0);
        Bitmap maskBitmap = ImageSaver.copyBitmap(activity.tjBitmap.getMaskBitmap());
        Bitmap alpha0Mask = ImageBasicOperation.readMaskchannelWithIndex(maskBitmap, 0);
        activity.editableMatte = ImageBasicOperation.combineTwoAlphas(matteInv, alpha0Mask);
        activity.addMatteView();
    }
}
