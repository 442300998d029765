/*
 * Filter button handler. With chooseType 0 it calls the activity's openFilter. With any other
 * value it prepares the bitmap at selectedIndex in layerBitmaps and starts FilterActivity with its
 * info.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.filter.activity.FilterActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class FilterClickListener implements View.OnClickListener {
    final LayerActivity self;

    FilterClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.chooseType == 0) {
            this.self.openFilter();
            return;
        }
        TJBitmap tJBitmap = this.self.layerBitmaps.get(this.self.selectedIndex);
        tJBitmap.prepare();
        // This shares request code 200 with the crop, perspective and mask handlers, so all of
        // their results come back under the same code.
        this.self.launchActivityWithInfoForResult(FilterActivity.class, tJBitmap.getInfo(), 200);
    }
}
