/*
 * Opens MatMaskWithOutlineActivity. If the layout's chooseType is nonzero, the selected layer's
 * info is sent under request 200. Otherwise the background layer's info is sent under request 400.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.Intent;
import android.view.View;

import com.garvenor.tool.module.mat.activity.MatMaskWithOutlineActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class MatMaskClickListener implements View.OnClickListener {
    final LayerActivity self;

    MatMaskClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.layerLayout.getChooseType() != 0) {
            TJBitmap tJBitmap = this.self.layerBitmaps.get(this.self.selectedIndex);
            tJBitmap.prepare();
            this.self.launchActivityWithInfoForResult(MatMaskWithOutlineActivity.class, tJBitmap.getInfo(), 200);
            return;
        }
        // The background data is prepared before either of the two launch paths reads its info.
        this.self.bgLayerData.prepare();
        if (!this.self.matted) {
            // When matted is false, the shared launch helper is used.
            this.self.launchActivityWithInfoForResult(MatMaskWithOutlineActivity.class, this.self.bgLayerData.getInfo(), 400);
            return;
        }
        // Once matted is true, the intent is built by hand so that matTitle can travel as the
        // "title" extra next to "info".
        Intent intent = new Intent(this.self, MatMaskWithOutlineActivity.class);
        intent.putExtra("title", this.self.matTitle);
        intent.putExtra("info", this.self.bgLayerData.getInfo());
        this.self.startActivityForResult(intent, 400);
    }
}
