/*
 * Inverts the edited mask. Channel index 0 of the matte view's current alpha image is inverted,
 * then combined with channel 0 read from a copy of the task bitmap's mask. The combined image
 * becomes editableMatte, and the matte view is rebuilt from it.
 */
package com.garvenor.tool.module.mask.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.utils.ImageSaver;

class NewMaskInvertListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskInvertListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap inverted = ImageBasicOperation.inverseMaskChannel(this.activity.matteView.getMatteAlphaImage(), 0);
        // The mask channel is read from the result of ImageSaver.copyBitmap, not from
        // getMaskBitmap() directly.
        Bitmap masterBitmap = ImageSaver.copyBitmap(this.activity.tjBitmap.getMaskBitmap());
        Bitmap alphaChannel = ImageBasicOperation.readMaskchannelWithIndex(masterBitmap, 0);
        // editableMatte is set before addMatteView runs, so the rebuilt view uses the inverted mask.
        this.activity.editableMatte = ImageBasicOperation.combineTwoAlphas(inverted, alphaChannel);
        this.activity.addMatteView();
    }
}
