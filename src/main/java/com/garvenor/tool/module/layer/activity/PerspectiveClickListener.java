/*
 * Perspective button handler. With chooseType 0 it calls the activity's openPerspective. With any
 * other value it prepares the selected layer's bitmap and starts PerspectiveActivity with its
 * info.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.perspective.activity.PerspectiveActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class PerspectiveClickListener implements View.OnClickListener {
    final LayerActivity self;

    PerspectiveClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.chooseType == 0) {
            this.self.openPerspective();
            return;
        }
        TJBitmap tJBitmap = this.self.layerBitmaps.get(this.self.selectedIndex);
        tJBitmap.prepare();
        // Request code 200 is also used by the crop, filter and mask handlers when a layer is
        // selected.
        this.self.launchActivityWithInfoForResult(PerspectiveActivity.class, tJBitmap.getInfo(), 200);
    }
}
