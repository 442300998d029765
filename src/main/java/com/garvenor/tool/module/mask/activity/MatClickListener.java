/*
 * Opens MatActivity for further matte work, picking the request by MaskActivity.sourceType;
 * MaskActivity.onActivityResult reads the result back for code 100 or 200 and rebuilds the matte
 * view.
 */
package com.garvenor.tool.module.mask.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.module.mat.activity.MatActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

class MatClickListener implements View.OnClickListener {
    final MaskActivity activity;

    MatClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Combines channel 1 of the mask with the view's current matte, writes that into channel 2
        // and stores it as the temp mask, so the request-100 handler can read channel 2 back.
        if (activity.sourceType == 0) {
            Bitmap matteBitmap = activity.matteView.getMatteAlphaImage();
            Bitmap maskBitmap = ImageSaver.copyBitmap(activity.tjBitmap.getMaskBitmap());
            Bitmap alpha1Mask = ImageBasicOperation.readMaskchannelWithIndex(maskBitmap, 1);
            Bitmap mask2Channel = ImageBasicOperation.combineTwoAlphas(alpha1Mask, matteBitmap);
            maskBitmap = ImageBasicOperation.writeMaskchannelWithIndex(maskBitmap, mask2Channel, 2);
            activity.tjBitmap.setTempMask(maskBitmap);
            Intent intent = new Intent(activity, MatActivity.class);
            intent.putExtra("tempChannel", true);
            intent.putExtra("info", activity.tjBitmap.getInfo());
            activity.startActivityForResult(intent, 100);
        } else {
            // Otherwise a new TJBitmap is built from baseBitmap and saved, and only its info is
            // passed on; the result comes back under 200.
            TJBitmap info = new TJBitmap(activity.getApplicationContext(), activity.baseBitmap, 1);
            info.save();
            Intent intent = new Intent(activity, MatActivity.class);
            intent.putExtra("info", info.getInfo());
            activity.startActivityForResult(intent, 200);
        }
    }
}
