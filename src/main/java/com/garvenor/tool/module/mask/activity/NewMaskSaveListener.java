/*
 * Saves the edit and opens MatActivity for a result, by one of two paths chosen by the activity's
 * sourceType. With sourceType 0, it merges the matte view's alpha into the task bitmap's mask and
 * starts MatActivity with request code 100 and the tempChannel extra. With any other value, it
 * wraps baseBitmap in a new TJBitmap and starts MatActivity with request code 200. The request
 * code tells the activity's result handling which path ran.
 */
package com.garvenor.tool.module.mask.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.module.mat.activity.MatActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

class NewMaskSaveListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskSaveListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.sourceType == 0) {
            Bitmap bitmap = this.activity.matteView.getMatteAlphaImage();
            Bitmap masterBitmap = ImageSaver.copyBitmap(this.activity.tjBitmap.getMaskBitmap());
            Bitmap alphaChannel = ImageBasicOperation.readMaskchannelWithIndex(masterBitmap, 1);
            alphaChannel = ImageBasicOperation.combineTwoAlphas(alphaChannel, bitmap);
            // Channel 1 of the mask copy is combined with the edited alpha and written to channel
            // index 2. The whole mask is then handed to setTempMask.
            masterBitmap = ImageBasicOperation.writeMaskchannelWithIndex(masterBitmap, alphaChannel, 2);
            this.activity.tjBitmap.setTempMask(masterBitmap);
            Intent intent1 = new Intent(this.activity, MatActivity.class);
            intent1.putExtra("tempChannel", true);
            intent1.putExtra("info", this.activity.tjBitmap.getInfo());
            this.activity.startActivityForResult(intent1, 100);
            return;
        }

        // prepare runs before getInfo, so the info passed to MatActivity is read from the prepared
        // bitmap.
        TJBitmap resultBitmap = new TJBitmap(this.activity.getApplicationContext(), this.activity.baseBitmap, 1);
        resultBitmap.prepare();
        Intent intent = new Intent(this.activity, MatActivity.class);
        intent.putExtra("info", resultBitmap.getInfo());
        this.activity.startActivityForResult(intent, 200);
    }
}
