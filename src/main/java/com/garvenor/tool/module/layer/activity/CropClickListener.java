/*
 * Crop button handler. With chooseType 0 the activity's own crop flow runs. Otherwise the selected
 * layer's bitmap is prepared and its info goes to CropActivity for a result.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.crop.activity.CropActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class CropClickListener implements View.OnClickListener {
    final LayerActivity self;

    CropClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.chooseType == 0) {
            this.self.openCrop();
            return;
        }
        TJBitmap tJBitmap = this.self.layerBitmaps.get(this.self.selectedIndex);
        tJBitmap.prepare();
        // Request code 200 is also used by the filter, perspective and mask handlers for a
        // selected layer.
        this.self.launchActivityWithInfoForResult(CropActivity.class, tJBitmap.getInfo(), 200);
    }
}
